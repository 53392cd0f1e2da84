/*
 * Covers the tiles of the retail home grid after a retailer login: recharges of each kind,
 * landline bill with amount lookup, balance, status search, last transactions with a complaint,
 * credit and debit lists, phone book, and the change-login, about and exit tiles. The recharge
 * helper fills a tile's number and amount, confirms, and returns the confirmed command. The info
 * helper reads the message of whichever dialog the reply opened. Tile indexes map to grid
 * positions, so reordering the grid changes every test.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeMenuTest extends HomeTest {

	@Before
	public void open() throws Exception {
		// Every test starts logged in with the banner showing the balance.
		openHome();
	}

	/** Fills the form of a recharge tile (provider left at the first one) and confirms it; returns the confirmed text. */
	private String recharge(int tile, String number, String amount) throws Exception {
		tile(home.findViewById(R.id.gridView1), tile);
		Dialog form = top();
		field(form, R.id.tableRow2, 0).setText(number);
		field(form, R.id.tableRow3, 0).setText(amount);
		return confirm(form);
	}

	private String info() {
		return text(top(), R.id.textViewmsg1);
	}

	@Test
	public void bannerShowsTheBalanceOnOpening() {
		assertEquals("Balance : Rs. 5000.00", banner());
	}

	@Test
	public void mobileRechargeDebitsTheBalance() throws Exception {
		// Tile 0 with the first provider confirms "Rr AIRTEL" plus the number and amount; the
		// balance then drops from 5000.00 by 10 to 4990.00.
		assertEquals("Rr AIRTEL 9876543210 10 ****", recharge(0, "9876543210", "10"));
		assertTrue(info().startsWith("Recharge successful: AIRTEL 9876543210 Rs 10.00."));
		// The banner refreshes after the reply, so the test waits for the new value before
		// asserting it.
		await(() -> banner().equals("Balance : Rs. 4990.00"));
		assertEquals("Balance : Rs. 4990.00", banner());
	}

	@Test
	public void dthRecharge() throws Exception {
		assertEquals("DTH AirtelDTH 3000000001 299 ****", recharge(1, "3000000001", "299"));
		assertTrue(info().startsWith("Recharge successful: AirtelDTH 3000000001 Rs 299.00."));
	}

	@Test
	public void specialRecharge() throws Exception {
		assertEquals("Stv BSNL 9400000001 97 ****", recharge(2, "9400000001", "97"));
		assertTrue(info().startsWith("Recharge successful: BSNL 9400000001 Rs 97.00."));
	}

	@Test
	public void postpaidBill() throws Exception {
		assertEquals("PP AIRTEL 9876543211 599 ****", recharge(3, "9876543211", "599"));
		assertTrue(info().startsWith("Recharge successful: AIRTEL 9876543211 Rs 599.00."));
	}

	@Test
	public void landlineBillTakesTheDueAmountFromCustomerInfo() throws Exception {
		tile(home.findViewById(R.id.gridView1), 4);
		Dialog form = top();
		// The landline form takes the STD code and the number in separate rows.
		field(form, R.id.tableRow2, 0).setText("011");
		field(form, R.id.tableRow3, 0).setText("2345678");
		form.findViewById(R.id.BTN_custinfo).performClick();
		awaitReply();
		Dialog customer = top();
		assertTrue(text(customer, R.id.textdthcustname).contains("Mohan Lal"));
		customer.findViewById(R.id.textdthcustclose).performClick();
		// Closing the customer dialog copies the due amount 455.00 into tableRow33's field.
		assertEquals("455.00", field(form, R.id.tableRow33, 0).getText().toString());

		// The number is sent as 112345678: "011" and "2345678" joined, with the leading zero
		// dropped.
		assertEquals("BP BSNL 112345678 455.00 ****", confirm(form));
		assertTrue(info().startsWith("Recharge successful: BSNL 112345678 Rs 455.00."));
	}

	@Test
	public void mainBalance() throws Exception {
		tile(home.findViewById(R.id.gridView1), 5);
		assertEquals("Bal ****", confirm(null));
		assertEquals("Your balance is 5000.00", info());
	}

	@Test
	public void searchStatusShowsTheNumbersLatestRecharge() throws Exception {
		recharge(0, "9876543210", "10");
		// Tile 7 searches status by number; its reply names the latest recharge made above.
		tile(home.findViewById(R.id.gridView1), 7);
		Dialog form = top();
		field(form, R.id.tableRow1, 0).setText("9876543210");

		assertEquals("Status 9876543210 ****", confirm(form));
		assertTrue(info().startsWith("Status of 9876543210: SUCCESS. AIRTEL Rs 10.00 on "));
	}

	@Test
	public void lastTransactionsListTheRechargeAndTakeAComplaint() throws Exception {
		recharge(0, "9876543210", "10");
		// Pulls the digits that follow "Recharge ID " in the success message, to match against the
		// list row and the complaint.
		String rechargeId = info().replaceAll(".*Recharge ID (\\d+).*", "$1");
		tile(home.findViewById(R.id.gridView1), 6);
		confirm(null);
		ListView list = top().findViewById(R.id.lvtransaction123);
		android.view.View row = list.getAdapter().getView(0, null, list);
		String shown = ((TextView) row.findViewById(R.id.spinnerTarget1)).getText().toString();
		assertTrue(shown, shown.contains("Mobile No : 9876543210\nOperator : AIRTEL\nAmount : 10.00"));
		assertTrue(shown, shown.contains("Recharge ID : " + rechargeId));

		// The row's complaint icon opens a remark dialog; a registered complaint then opens a chat
		// through a VIEW intent.
		row.findViewById(R.id.imagecomplaint).performClick();
		Dialog complaint = top();
		((TextView) complaint.findViewById(R.id.edtremark)).setText("not credited");
		complaint.findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		assertTrue(ShadowToast.getTextOfLatestToast().matches("Complaint C\\d+ registered for Recharge ID " + rechargeId + "\\."));
		Intent whatsapp = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
		// The remark typed in the dialog is passed as the text query parameter of the chat intent.
		assertEquals("not credited", whatsapp.getData().getQueryParameter("text"));

		server.stop(); // a complaint that does not reach the server opens no chat
		row.findViewById(R.id.imagecomplaint).performClick();
		top().findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		// With the server stopped the reply fails, and only this error toast appears.
		assertEquals("Error to get response.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void creditAndDebitLists() throws Exception {
		// Tile 8 is the credit list, whose only entry is the 5000.00 credit from Dealer One, and
		// tile 9 is the debit list, which is empty.
		tile(home.findViewById(R.id.gridView1), 8);
		assertEquals("crlist ****", confirm(null));
		assertTrue(info(), info().contains("Amount : 5000.00\nCurrent Amt : 5000.00\nTrans.Type : Credit\nUserName : Dealer One"));

		tile(home.findViewById(R.id.gridView1), 9);
		assertEquals("drlist ****", confirm(null));
		assertEquals("No record found.", info());
	}

	@Test
	public void phoneBookFillsTheLastTenDigits() throws Exception {
		PhoneContacts.install();
		tile(home.findViewById(R.id.gridView1), 0);
		Dialog form = top();
		((android.view.ViewGroup) form.findViewById(R.id.tableRow2)).getChildAt(2).performClick();
		Dialog contacts = top();
		ListView list = contacts.findViewById(R.id.ListView01);
		android.view.View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);

		// "+91 98765-43219" has digits 919876543219, of which the last ten, 9876543219, fill the
		// field.
		assertEquals("9876543219", field(form, R.id.tableRow2, 0).getText().toString());
	}

	@Test
	public void changeLoginAboutUsAndExit() throws Exception {
		// Tile 13 opens the about dialog, and tile 14 opens the exit confirm titled Exit.
		tile(home.findViewById(R.id.gridView1), 13);
		assertTrue(top().isShowing());
		top().dismiss();

		tile(home.findViewById(R.id.gridView1), 14);
		assertEquals("Exit", text(top(), R.id.textViewtitle1));
		top().findViewById(R.id.BTN_OK1).performClick();
		assertTrue(home.isFinishing());

		// Tile 11 logs out: it starts LoginActivity and clears the stored login.
		tile(home.findViewById(R.id.gridView1), 11);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The default "x" shows that the key is still present but now holds an empty username; the
		// PIN is emptied in the same way.
		assertEquals("", prefs().getString("username", "x"));
		assertFalse(prefs().getString("pin", "x").length() > 0);
	}
}
