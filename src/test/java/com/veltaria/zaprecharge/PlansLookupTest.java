/*
 * Covers the plan and customer look-up buttons of the recharge form dialogs: R-offer, plans by
 * circle, customer info, Jio name and OTP check, DTH offers and plans, and postpaid bill info.
 * Each test logs in as the retailer first, then uses form to open a tile and pick a provider and
 * number. It then checks what the look-up dialog shows, and for offers and plans that tapping a
 * price copies it into the form's amount field.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The plans API look-ups of the recharge dialogs, answered by the stand-in server's plans table. */
@RunWith(RobolectricTestRunner.class)
public class PlansLookupTest extends HomeTest {
	/**
	 * The form dialog opened by the latest form call; amount and click both act on it.
	 */
	private Dialog form;

	@Before
	public void open() throws Exception {
		// Every test starts from the retail home with the balance banner loaded.
		openHome();
	}

	/** Opens a recharge tile's form with the provider at that spinner position and the number typed. */
	private void form(int tile, int provider, String number) {
		tile(home.findViewById(R.id.gridView1), tile);
		form = top();
		((Spinner) ((android.view.ViewGroup) form.findViewById(R.id.tableRow1)).getChildAt(1)).setSelection(provider);
		// The number field is the first EditText the code added to tableRow2.
		field(form, R.id.tableRow2, 0).setText(number);
	}

	private String amount() {
		return field(form, R.id.tableRow3, 0).getText().toString();
	}

	/**
	 * Waits for the reply after the click; a check that is refused locally is clicked directly,
	 * with no wait.
	 */
	private void click(int buttonId) throws Exception {
		form.findViewById(buttonId).performClick();
		awaitReply();
	}

	@Test
	public void rOfferForTheNumberFillsTheAmount() throws Exception {
		form(0, 0, "9876543210");
		click(R.id.BTN_roffer);
		Dialog offers = top();
		// The offers header pairs the number with the operator picked at spinner position 0.
		assertEquals("9876543210 - Airtel", text(offers, R.id.txtHeaderoff));
		// Tapping the price of the first offer copies 149 into the amount field.
		row(offers, R.id.ListViewoff, 0).findViewById(R.id.textrs).performClick();
		assertEquals("149", amount());
	}

	@Test
	public void rOfferRefusesANumberThatIsNotTenDigits() throws Exception {
		form(0, 0, "987654321");
		// Nine digits are refused with a toast before any request, so there is no reply to wait
		// for.
		form.findViewById(R.id.BTN_roffer).performClick();
		assertEquals("Invalid Mobile Number.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void plansOfTheChosenCircleFillTheAmount() throws Exception {
		form(0, 0, "9876543210");
		form.findViewById(R.id.BTN_plans).performClick();
		Dialog circle = top();
		((Spinner) circle.findViewById(R.id.spinplancircle)).setSelection(4);
		circle.findViewById(R.id.btn_frgtsubmit).performClick();
		awaitReply();
		Dialog plans = top();
		assertEquals("FULLTT", text(plans, R.id.textViewcategory));
		// The plans dialog opens on the FULLTT category, and this tab switches to the top-up list,
		// whose first plan fills an amount of 10.
		plans.findViewById(R.id.textViewtopup).performClick();
		View first = row(plans, R.id.lazyList1, 0);
		assertEquals("Talktime Rs 7.47", ((TextView) first.findViewById(R.id.textdesc)).getText().toString());
		first.findViewById(R.id.textrs).performClick();
		assertEquals("10", amount());
	}

	@Test
	public void bsnlCustomerInfo() throws Exception {
		form(0, 1, "9400000001");
		form.findViewById(R.id.BTN_custinfo).performClick();
		top().findViewById(R.id.btn_frgtsubmit).performClick();
		awaitReply();
		// BSNL customer info goes through a confirm dialog, and its reply shows the plan
		// description.
		assertTrue(text(top(), R.id.textViewmsg1).contains("9400000001\nDescription :\nPrepaid plan 187 active till 2027-01-14"));
	}

	@Test
	public void jioNameAndOtpCheck() throws Exception {
		form(0, 3, "7000000001");
		click(R.id.BTN_jio);
		assertTrue(text(top(), R.id.textViewmsg1).contains("Customer Name :\nAnil Sharma"));

		click(R.id.BTN_jiootp);
		assertEquals("OTP sent to 7000000001", ShadowToast.getTextOfLatestToast());
		Dialog otp = top();
		((TextView) otp.findViewById(R.id.edtotp)).setText(server.lastSms("7000000001").replaceAll("\\D", ""));
		otp.findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		assertTrue(text(top(), R.id.textdthcustname).contains("Anil Sharma"));
		assertTrue(text(top(), R.id.textdthstatus).contains("Jio 239"));
	}

	@Test
	public void dthCustomerInfo() throws Exception {
		// Tile 1 is the DTH form; position 0 with a subscriber id.
		form(1, 0, "3000000001");
		click(R.id.BTN_custinfo);
		assertTrue(text(top(), R.id.textdthcustname).contains("Asha Verma"));
		assertTrue(text(top(), R.id.textdthbalance).contains("45.50"));
	}

	@Test
	public void dthROfferAndPlansFillTheAmount() throws Exception {
		form(1, 0, "3000000001");
		click(R.id.BTN_roffer);
		row(top(), R.id.lazyList1, 0).findViewById(R.id.textrs).performClick();
		assertEquals("1499", amount());

		click(R.id.BTN_plans);
		View plan = row(top(), R.id.lazyList1, 0);
		assertEquals("Value Sports", ((TextView) plan.findViewById(R.id.textplanname)).getText().toString());
		// Tapping the one-month price of the first plan sets the amount to 299, replacing the 1499
		// set from the R-offer.
		plan.findViewById(R.id.text1month).performClick();
		assertEquals("299", amount());
	}

	@Test
	public void postpaidBillInfo() throws Exception {
		form(3, 0, "9876543211");
		// On the postpaid tile the customer-info button reads "Bill Info".
		assertEquals("Bill Info", ((TextView) form.findViewById(R.id.BTN_custinfo)).getText().toString());
		click(R.id.BTN_custinfo);
		assertTrue(text(top(), R.id.textViewmsg1).contains("Billamount : 599.00"));

		top().dismiss();
		field(form, R.id.tableRow2, 0).setText("9876543212"); // two bills: a dialog each, with its own bill alone
		// With two bills the latest dialog holds the second one alone, ending with its amounts,
		// dates and description.
		click(R.id.BTN_custinfo);
		String bill = text(top(), R.id.textViewmsg1);
		assertTrue(bill, bill.endsWith("9876543212\nBillamount : 480.00\nNetamount : 480.00\nBilldate : 2026-12-05\nDuedate : 2026-12-25\nDesc : December bill"));
	}
}
