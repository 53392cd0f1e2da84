/*
 * Exercises the four tabs of the recharge screen against the test server, after a login and drawer
 * pick that run before every test. Most tests fill the fields, choose an operator by spinner
 * position and press the tab's button. send then confirms, keeps both the confirmation text and
 * the reply, and presses OK, which should leave a new RechargeFragment in the container. The
 * confirmation text is the SMS-style command ending in ****, so the assertions fix its prefix,
 * operator code, number and amount. Other tests open the helper dialogs for offers, plans,
 * customer info, phone book and recent transactions, and check that picking a row fills the right
 * field.
 */
package com.mobile.shree.naina.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.fragments.RechargeFragment;
import com.veltaria.zaprecharge.PhoneContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Recharge entry: the Mobile, DTH, Postpaid and Electricity tabs. */
@RunWith(RobolectricTestRunner.class)
public class NainaRechargeTest extends NainaTest {

	@Before
	public void open() throws Exception {
		// remember is false, so no saved login carries into the next test.
		login("9000000001", "1234", false);
		drawer("Recharge");
		settle();
	}

	private void tab(int position) throws Exception {
		TabLayout tabs = nav.findViewById(R.id.tabs);
		// Positions follow the tab order in the class comment: 0 mobile, 1 DTH, 2 postpaid, 3
		// electricity.
		tabs.getTabAt(position).select();
		ShadowLooper.idleMainLooper();
		// Idling runs the page switch, and settle waits out any request the new tab starts.
		settle();
	}

	private void operator(int id, int position) {
		((Spinner) nav.findViewById(id)).setSelection(position);
		// Idling delivers onItemSelected, which can change which fields show, as the electricity
		// tests check with linmob. Because the choice is by position, results depend on the order
		// of the operator list.
		ShadowLooper.idleMainLooper();
	}

	private String text(int id) {
		return ((TextView) nav.findViewById(id)).getText().toString();
	}

	/** Confirms the recharge, reads the reply and presses its OK, which returns to a new RechargeFragment. */
	private String send(int button) throws Exception {
		click(nav.findViewById(button));
		// confirm returns the command text shown before OK; message then reads the reply from the
		// dialog that follows.
		String confirmed = confirm();
		String reply = message();
		((AlertDialog) top()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The OK is pressed on the reply dialog; idling lets its handler swap in the new fragment
		// that the next line checks.
		ShadowLooper.idleMainLooper();
		assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RechargeFragment);
		return confirmed + "\n" + reply;
	}

	/** The rows of the list in the dialog on top. */
	private ListView dialogList(int id) {
		return top().findViewById(id);
	}

	@Test
	public void mobilePrepaidRecharge() throws Exception {
		type(nav, R.id.login_mobile, "9876543210");
		operator(R.id.spinner_recharge_operator, 1);
		type(nav, R.id.amount, "10");
		String sent = send(R.id.rechargebutton);
		// The first line is the command with prefix Rr; the second is the reply, with the amount
		// shown to two decimals.
		assertTrue(sent, sent.startsWith("Rr AIRTEL 9876543210 10 ****\nRecharge successful: AIRTEL 9876543210 Rs 10.00."));
		// The toolbar title must read Recharge again after the fragment is replaced.
		assertEquals("Recharge", text(R.id.toolbar_title));
	}

	@Test
	public void mobilePostpaidChoiceSendsPp() throws Exception {
		click(nav.findViewById(R.id.radiopostpaids));
		// Choosing postpaid hides the offer button before anything is typed.
		assertEquals(View.GONE, nav.findViewById(R.id.rechbtprepaidroffer).getVisibility());
		type(nav, R.id.login_mobile, "9876543211");
		operator(R.id.spinner_recharge_operator, 3);
		type(nav, R.id.amount, "599");
		// The operator code matches the prepaid test, but the command prefix becomes PP.
		assertTrue(send(R.id.rechargebutton).startsWith("PP AIRTEL 9876543211 599 ****\nRecharge successful"));
	}

	@Test
	public void mobileROfferFillsTheAmount() throws Exception {
		type(nav, R.id.login_mobile, "9876543210");
		operator(R.id.spinner_recharge_operator, 1);
		click(nav.findViewById(R.id.rechbtprepaidroffer));
		settle();
		assertEquals("9876543210 - Airtel", ((TextView) top().findViewById(R.id.txtHeaderoff)).getText().toString());
		// The click passes a null view, so the list's listener must work from the position alone.
		// Row 0 is expected to copy 149 into the amount.
		dialogList(R.id.ListViewoff).performItemClick(null, 0, 0);
		assertEquals("149", text(R.id.amount));
	}

	@Test
	public void mobilePlansOfACircleFillTheAmount() throws Exception {
		operator(R.id.spinner_recharge_operator, 1);
		click(nav.findViewById(R.id.rechbtprepaidplan));
		((Spinner) top().findViewById(R.id.spinplancircle)).setSelection(4);
		// Circle position 4 is chosen before submitting; the submit loads the plan categories.
		click(top().findViewById(R.id.btn_frgtsubmit));
		settle();
		Spinner categories = top().findViewById(R.id.spinnerplancategory);
		int topup = 0;
		// The TOPUP category is found by name, not by position. If no item matches, the index runs
		// past the end and the adapter throws.
		while (!"TOPUP".equals(((com.mobile.shree.naina.recharge.model.PlanListBean) categories.getAdapter().getItem(topup)).getSname())) {
			topup++;
		}
		categories.setSelection(topup);
		ShadowLooper.idleMainLooper();
		ListView plans = dialogList(R.id.listplans);
		// Each plan row is one string of price, talktime and validity, but picking it copies only
		// the bare price into the amount field.
		assertEquals("Rs 10\nTalktime Rs 7.47\nValidity : NA", plans.getAdapter().getItem(0));
		plans.performItemClick(null, 0, 0);
		assertEquals("10", text(R.id.amount));
	}

	@Test
	public void mobilePhoneBookAndLastTransactions() throws Exception {
		PhoneContacts.install();
		click(nav.findViewById(R.id.btn_phonebook));
		// The first contact's row is clicked with its own view, as in the money transfer test.
		dialogList(R.id.ListView01).performItemClick(dialogList(R.id.ListView01).getAdapter().getView(0, null, dialogList(R.id.ListView01)), 0, 0);
		assertEquals("9876543219", text(R.id.login_mobile));

		click(nav.findViewById(R.id.refreshlast10));
		settle();
		ListView last = nav.findViewById(R.id.lvtransaction123);
		// Each recent-transaction item is expected to render as operator, number and amount
		// separated by " : ".
		assertTrue(last.getAdapter().getItem(0).toString(), last.getAdapter().getItem(0).toString().contains("VODAFONE : 9812345678 : 20.00"));
	}

	@Test
	public void dthRecharge() throws Exception {
		tab(1);
		operator(R.id.spinner_dth_operator, 1);
		type(nav, R.id.customer, "3000000001");
		type(nav, R.id.dth_amount, "299");
		assertTrue(send(R.id.button_dth).startsWith("DTH AIRTELDTH 3000000001 299 ****\nRecharge successful: AIRTELDTH 3000000001 Rs 299.00."));
	}

	@Test
	public void dthCustomerInfo() throws Exception {
		tab(1);
		operator(R.id.spinner_dth_operator, 1);
		type(nav, R.id.customer, "3000000001");
		click(nav.findViewById(R.id.dthbtncustinfo));
		settle();
		// The customer info dialog shows the account holder's name after the "Name : " label.
		assertEquals("Name : Asha Verma", ((TextView) top().findViewById(R.id.textdthcustname)).getText().toString());
	}

	@Test
	public void dthPlansFillTheAmount() throws Exception {
		tab(1);
		operator(R.id.spinner_dth_operator, 1);
		click(nav.findViewById(R.id.rechbtprepaidplandth));
		settle();
		ListView plans = dialogList(R.id.ListViewoff);
		assertEquals("Value Sports (Plan) - 3 MONTHS Rs 849", plans.getAdapter().getItem(1));
		// The position and id are both 1, matching the row checked above, so the amount becomes
		// 849.
		plans.performItemClick(null, 1, 1);
		assertEquals("849", text(R.id.dth_amount));
	}

	@Test
	public void dthPhoneBookKeepsEveryDigit() throws Exception {
		PhoneContacts.install();
		tab(1);
		click(nav.findViewById(R.id.btn_phonebook));
		dialogList(R.id.ListView01).performItemClick(dialogList(R.id.ListView01).getAdapter().getView(0, null, dialogList(R.id.ListView01)), 0, 0);
		// The mobile tab got 9876543219 from the same contact, but the DTH field keeps all digits,
		// including the leading 91.
		assertEquals("919876543219", text(R.id.customer));
	}

	@Test
	public void postpaidBill() throws Exception {
		tab(2);
		operator(R.id.spinner_special_operator, 3);
		type(nav, R.id.special, "9876543211");
		type(nav, R.id.amount_special, "599");
		// The postpaid tab builds the same PP command as the postpaid choice on the mobile tab.
		assertTrue(send(R.id.button_specialrecharge).startsWith("PP AIRTEL 9876543211 599 ****\nRecharge successful"));
	}

	@Test
	public void postpaidWithoutOperatorIsRefused() throws Exception {
		tab(2);
		type(nav, R.id.special, "9876543211");
		type(nav, R.id.amount_special, "599");
		click(nav.findViewById(R.id.button_specialrecharge));
		// The refusal is a toast raised before any request, so no settle is needed.
		assertEquals("Please Select Operator.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void electricityBillInfoThenPayment() throws Exception {
		tab(3);
		operator(R.id.spinner_special_operator, 3);
		// Operator position 3 makes the mobile row linmob visible.
		assertEquals(View.VISIBLE, nav.findViewById(R.id.linmob).getVisibility());
		type(nav, R.id.accountspecial, "5550001111");
		click(nav.findViewById(R.id.button_custinfo));
		settle();
		assertTrue(((TextView) top().findViewById(R.id.textdthcustname)).getText().toString().contains("Harish Patel"));
		// The info dialog is closed as a user would before filling the rest of the form.
		top().dismiss();
		type(nav, R.id.name_special, "Harish Patel");
		type(nav, R.id.special, "9876543210");
		type(nav, R.id.amount_special, "1250");
		// The BP command joins account, name and mobile with hyphens, and the space in the name
		// becomes an underscore.
		assertTrue(send(R.id.button_specialrecharge).startsWith("BP UGVCL 5550001111-Harish_Patel-9876543210 1250 ****\nRecharge successful"));
	}

	@Test
	public void electricityUhbvnTakesTheAccountOnly() throws Exception {
		tab(3);
		operator(R.id.spinner_special_operator, 1);
		// Operator position 1 hides linmob, so the command carries the account number only.
		assertEquals(View.GONE, nav.findViewById(R.id.linmob).getVisibility());
		type(nav, R.id.accountspecial, "7770002222");
		type(nav, R.id.amount_special, "860");
		assertTrue(send(R.id.button_specialrecharge).startsWith("BP Uhbvn 7770002222 860 ****\nRecharge successful"));
	}
}
