/*
 * Robolectric tests that drive the app from login through the navigation drawer against a local
 * stub server reached at server.port(), using helpers inherited from NainaTest such as login,
 * drawer, type, click, confirm and message. Several tests call CustomHttpClient.executeHttpGet on
 * the server directly to change its state behind the app, then check that the screen shows the new
 * data after a refresh.
 */
package com.mobile.shree.naina.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NainaAccountTest extends NainaTest {

	@Test
	public void loginRemembersTheAccountForTheNextVisit() throws Exception {
		login("9000000001", "1234", true);
		// Logging in with remember set opens the next screen as nav with usertype Retailer and
		// stores the PIN in preferences.
		assertEquals("Retailer", nav.getIntent().getStringExtra("usertype"));
		assertEquals("1234", prefs().getString("pin", ""));

		// A fresh MainActivity must prefill the number, PIN and checkbox from what the first login
		// saved; idling the main looper lets its posted work run before the fields are read.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("9000000001", ((EditText) again.findViewById(R.id.login_Email)).getText().toString());
		assertEquals("1234", ((EditText) again.findViewById(R.id.login_Password)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.checkbox_remember)).isChecked());
	}

	@Test
	public void loginWithABlankPasswordIsRefused() throws Exception {
		// login returns null when the app refuses to go on, and the refusal shows as a toast.
		assertNull(login("9000000001", "", false));
		assertEquals("Password field is blank.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePinStoresTheNewPinAndReturnsToLogin() throws Exception {
		login("9000000001", "1234", false);
		drawer("Change PIN");
		assertEquals("Change PIN", ((TextView) nav.findViewById(R.id.toolbar_title)).getText().toString());
		type(nav, R.id.et_oldpin, "1234");
		type(nav, R.id.et_newpin, "4321");
		click(nav.findViewById(R.id.btn_submit));
		// The confirm text masks the old PIN as **** and shows the new one.
		assertEquals("Chgpin **** 4321", confirm());
		assertEquals("PIN change successfully. New PIN of MobileNo 9000000001 is 4321", message());
		((AlertDialog) top()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The new PIN is stored only after OK on the reply dialog, which then starts MainActivity
		// and finishes this screen.
		assertEquals("4321", prefs().getString("pin", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
		assertTrue(nav.isFinishing());
	}

	@Test
	public void changePinWithAWrongOldPinShowsTheServersAnswer() throws Exception {
		login("9000000001", "1234", false);
		// Sets the server's PIN to 9999 first, so the old PIN 1234 the app sends no longer
		// matches.
		com.veltaria.zaprecharge.CustomHttpClient.executeHttpGet("http://127.0.0.1:" + server.port()
				+ "/SmsRechargeRequest?Mob=9000000001&message=Chgpin+1234+9999"); // changed meanwhile on another phone
		drawer("Change PIN");
		type(nav, R.id.et_oldpin, "1234");
		type(nav, R.id.et_newpin, "4321");
		click(nav.findViewById(R.id.btn_submit));
		confirm();
		assertEquals("PIN not changed: wrong mobile number or old PIN.", message());
		// A refused change leaves AppUtils.RECHARGE_REQUEST_PIN at 1234.
		assertEquals("1234", com.mobile.shree.naina.recharge.utils.AppUtils.RECHARGE_REQUEST_PIN);
	}

	@Test
	public void complaintAndItsStatus() throws Exception {
		login("9000000001", "1234", false);
		drawer("Complaint");
		type(nav, R.id.edit_recharge, "1003"); // the failed recharge of stubs/recharges.csv
		type(nav, R.id.edit_remarks, "amount not refunded");
		click(nav.findViewById(R.id.button_complaint));
		top().onBackPressed(); // the confirm dialog closed with Back takes its progress dialog along
		ShadowLooper.idleMainLooper();
		// After Back no progress dialog may remain; the complaint is then submitted again for
		// real.
		assertFalse(progressShowing());
		click(nav.findViewById(R.id.button_complaint));
		// Spaces in the remark become underscores, amount not refunded giving amount_not_refunded,
		// and the PIN is masked.
		assertEquals("com 1003 amount_not_refunded ****", confirm());
		String reply = message();
		assertTrue(reply, reply.matches("Complaint C\\d+ registered for Recharge ID 1003\\."));
		top().dismiss();

		drawer("Complaint Status");
		// The complaint id is the second word of the reply, so a reply starting Complaint C12
		// gives C12.
		type(nav, R.id.edit_complaint, reply.split(" ")[1]);
		click(nav.findViewById(R.id.button_complaintok));
		top().onBackPressed();
		ShadowLooper.idleMainLooper();
		assertFalse(progressShowing());
		click(nav.findViewById(R.id.button_complaintok));
		confirm();
		// The status reply echoes the recharge behind the complaint and the remark as stored, with
		// underscores.
		assertTrue(message(), message().contains("for Recharge ID 1003 (VODAFONE 9812345678 Rs 20.00): Open. Remark: amount_not_refunded"));
	}

	@Test
	public void childListRefreshesWithTheFab() throws Exception {
		// The dealer tests set the device id to device-dealer-1 before logging in as 9000000009.
		setDeviceId("device-dealer-1");
		login("9000000009", "4321", false);
		drawer("Child List");
		RecyclerView list = nav.findViewById(R.id.rv_Debit);
		// The list fills asynchronously, so the test waits for the row before checking it.
		await(() -> rows(list).contains("Sita Devi"));
		assertTrue(rows(list), rows(list).contains("Sita Devi 9000000002 750.00"));

		com.veltaria.zaprecharge.CustomHttpClient.executeHttpGet("http://127.0.0.1:" + server.port()
				+ "/SmsRechargeRequest?Mob=9000000009&message=TFR+9000000002+50+4321");
		click(nav.findViewById(R.id.fab));
		await(() -> rows(list).contains("800.00"));
		assertTrue(rows(list), rows(list).contains("Sita Devi 9000000002 800.00"));
	}

	@Test
	public void debitListShowsTheTransfersAndRefreshesOnSwipe() throws Exception {
		setDeviceId("device-dealer-1");
		login("9000000009", "4321", false);
		drawer("Debit List");
		RecyclerView list = nav.findViewById(R.id.rv_Debit);
		// Waits for the adapter, since the rows arrive after the screen opens.
		await(() -> list.getAdapter() != null);
		String rows = rows(list);
		// Each row is text laid out as Amount, Current Amt, Trans.Type and UserName lines.
		assertTrue(rows, rows.contains("Amount : 5000.00\nCurrent Amt : 20750.00\nTrans.Type : Debit\nUserName : Ravi Kumar"));
		assertTrue(rows, rows.contains("Amount : 750.00"));

		com.veltaria.zaprecharge.CustomHttpClient.executeHttpGet("http://127.0.0.1:" + server.port()
				+ "/SmsRechargeRequest?Mob=9000000009&message=TFR+9000000002+60+4321");
		// A transfer of 60 made on the server shows up only after the swipe refresh reloads the
		// list.
		swipe(nav.findViewById(R.id.mSwipeRefreshLayout));
		await(() -> rows(list).contains("Amount : 60.00"));
		assertTrue(rows(list), rows(list).contains("Amount : 60.00\nCurrent Amt : 19940.00"));
	}

	@Test
	public void dailyReportForAChosenDate() throws Exception {
		login("9000000001", "1234", false);
		drawer("Daily Report");
		click(nav.findViewById(R.id.et_startdate));
		DatePickerDialog picker = (DatePickerDialog) top();
		// DatePicker months count from 0, so month 11 is December and the row is expected to carry
		// month 12.
		picker.updateDate(2026, 11, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		click(nav.findViewById(R.id.btnsubmitdaily));
		settle();
		ListView list = nav.findViewById(R.id.lazyList);
		String row = texts(list.getAdapter().getView(0, null, list));
		assertTrue(row, row.contains("2026-12-02") && row.contains("20.00"));
	}

	/** Opens Transfer or Revert, picks Sita Devi from the child search, types the amount and confirms. */
	private String moveBalance(String entry, int button, String amount) throws Exception {
		setDeviceId("device-dealer-1");
		login("9000000009", "4321", false);
		drawer(entry);
		click(nav.findViewById(R.id.btn_search));
		await(() -> top() != null && top().findViewById(R.id.ListView01) != null);
		ListView children = top().findViewById(R.id.ListView01);
		// The child sought is the second row of the search list, index 1; clicking it must fill
		// et_mobile with 9000000002.
		int sita = 1;
		children.performItemClick(children.getAdapter().getView(sita, null, children), sita, sita);
		assertEquals("9000000002", ((EditText) nav.findViewById(R.id.et_mobile)).getText().toString());
		type(nav, R.id.et_amount, amount);
		click(nav.findViewById(button));
		return confirm();
	}

	@Test
	public void transferToAChildFromTheChildSearch() throws Exception {
		// From the 750.00 the child holds at the start, a transfer of 100 leaves 850.00; the PIN
		// is masked in the confirm text.
		assertEquals("TFR 9000000002 100 ****", moveBalance("Transfer", R.id.btn_paymenttransfer, "100"));
		assertTrue(message(), message().startsWith("Rs 100.00 transferred to Sita Devi (9000000002). Sita Devi now has Rs 850.00"));
	}

	@Test
	public void revertFromAChildFromTheChildSearch() throws Exception {
		// A revert of 50 takes the child from 750.00 to 700.00.
		assertEquals("RET 9000000002 50 ****", moveBalance("Revert", R.id.btn_paymentrevert, "50"));
		assertTrue(message(), message().startsWith("Rs 50.00 reverted from Sita Devi (9000000002). Sita Devi now has Rs 700.00"));
	}

	@Test
	public void turningTheDeviceWhileARequestRunsKeepsTheApp() throws Exception {
		login("9000000001", "1234", false);
		// rotateDuring recreates the activity while the debit list request runs; the app must
		// survive and report a network error.
		rotateDuring(() -> drawer("Debit List"));
		assertEquals("Sorry!! Network Error Please Try Again.", ShadowToast.getTextOfLatestToast()); // from the screen made anew

		drawer("Complaint");
		type(nav, R.id.edit_recharge, "1003");
		type(nav, R.id.edit_remarks, "late");
		click(nav.findViewById(R.id.button_complaint));
		// Confirming the complaint during a rotation must leave ComplaintinFragment in the
		// container.
		rotateDuring(() -> {
			((AlertDialog) top()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		});
		assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.container)
				instanceof com.mobile.shree.naina.recharge.fragments.ComplaintinFragment);

		drawer("Money Transfer");
		type(nav, R.id.dmtedtmobile, "9811111111");
		// Pressing proceed during a rotation must still land on FragmentDMTValidate.
		rotateDuring(() -> click(nav.findViewById(R.id.dmtbtnproceed)));
		assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.container)
				instanceof com.mobile.shree.naina.recharge.fragments.FragmentDMTValidate);
	}
}
