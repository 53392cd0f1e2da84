/*
 * Covers the money-transfer side, reached by logging in with the second DMR radio. One part is the
 * DMR home grid: balance, ledgers, dealer transfer and revert, the child list, and exit. The other
 * part is the flow from sender validation through registration, activation, beneficiary add, fee
 * quote, transfer and delete. The helpers chain these steps: validate logs in and submits a
 * sender, next takes the activity each screen started, and rows polls the beneficiary list until
 * its adapter is filled. OTPs always come from the last SMS the server recorded for that mobile
 * number.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The money-transfer side: the DMR home and the FragmentDMT* screens, reached by logging in with the DMR choice. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest extends HomeTest {
	/**
	 * The DMR home of the latest openDmr call; dmrBanner and every tile click read it, so openDmr
	 * must run first in each test.
	 */
	private Activity dmr;

	private void openDmr(String mobile, String pin) throws Exception {
		dmr = login(mobile, pin, R.id.radioButtonServer2dmr);
		// The banner is filled when the balance reply arrives, so the test waits until it reads
		// "Balance :" before checking anything.
		await(() -> dmrBanner().startsWith("Balance :"));
	}

	private String dmrBanner() {
		return ((TextView) dmr.findViewById(R.id.textbalance)).getText().toString();
	}

	/**
	 * Logs in as retailer 9000000001, opens tile 1 of the DMR grid, types the sender and proceeds,
	 * then waits for the reply. It returns the validation screen so the caller can see which
	 * activity it started next.
	 */
	private Activity validate(String sender) throws Exception {
		openDmr("9000000001", "1234");
		tile(dmr.findViewById(R.id.gridView1), 1);
		Activity validate = next(dmr);
		((EditText) validate.findViewById(R.id.dmtedtmobile)).setText(sender);
		validate.findViewById(R.id.dmtbtnproceed).performClick();
		awaitReply();
		return validate;
	}

	/** The beneficiary list of sender 9811111111, loaded. */
	private FragmentDMTBenifiList beneficiaries() throws Exception {
		FragmentDMTBenifiList list = (FragmentDMTBenifiList) next(validate("9811111111"));
		// The list loads after it opens, so the helper returns only once at least one row is
		// present.
		await(() -> rows(list) > 0);
		return list;
	}

	/**
	 * Returns 0 while no adapter is set yet, so await can poll before the list has loaded.
	 */
	private static int rows(Activity list) {
		ListView view = list.findViewById(R.id.lvbenilist);
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	private static String rowText(Activity list, int i) {
		ListView view = list.findViewById(R.id.lvbenilist);
		return text(view.getAdapter().getView(i, null, view), R.id.spinnerTarget1);
	}

	private static String otp(StubTest test, String mobile) {
		return test.server.lastSms(mobile).replaceAll("\\D", "");
	}

	@Test
	public void dmrHomeShowsAndAsksTheBalance() throws Exception {
		openDmr("9000000001", "1234");
		assertEquals("Balance : Rs. 5000.00", dmrBanner());
		tile(dmr.findViewById(R.id.gridView1), 0);
		// Passing null skips the form and presses OK straight on the confirm dialog; the confirmed
		// command here is "Bal" followed by ****.
		assertEquals("Bal ****", confirm(null));
		assertEquals("Your balance is 5000.00", text(top(), R.id.textViewmsg1));
	}

	@Test
	public void dmrHomeLedgerLists() throws Exception {
		openDmr("9000000001", "1234");
		tile(dmr.findViewById(R.id.gridView1), 4);
		confirm(null);
		// Tile 4 lists recharges; the ledger entry for 9812345678 shows operator VODAFONE and
		// amount 20.00.
		assertTrue(text(top(), R.id.textViewmsg1).contains("Mobile No : 9812345678\nOperator : VODAFONE\nAmount : 20.00"));

		tile(dmr.findViewById(R.id.gridView1), 5);
		field(top(), R.id.tableRow1, 0).setText("9812345678");
		confirm(top());
		assertTrue(text(top(), R.id.textViewmsg1).startsWith("Status of 9812345678: FAILED."));

		tile(dmr.findViewById(R.id.gridView1), 6);
		confirm(null);
		assertTrue(text(top(), R.id.textViewmsg1).contains("Amount : 5000.00\nCurrent Amt : 5000.00\nTrans.Type : Credit"));

		tile(dmr.findViewById(R.id.gridView1), 7);
		confirm(null);
		assertEquals("No record found.", text(top(), R.id.textViewmsg1));
	}

	@Test
	public void dmrHomeTransferRevertAndChildList() throws Exception {
		// The dealer logs in from the dealer's own device id, set before openDmr so that login
		// uses it and no OTP dialog appears.
		setDeviceId("device-dealer-1");
		openDmr("9000000009", "4321");
		tile(dmr.findViewById(R.id.gridView1), 2);
		Dialog form = top();
		field(form, R.id.tableRow1, 0).setText("9000000002");
		field(form, R.id.tableRow2, 0).setText("100");
		// Tile 2 sends a transfer to child 9000000002; the confirmed text is the TFR command with
		// the child's number and amount.
		assertEquals("TFR 9000000002 100 ****", confirm(form));
		tile(dmr.findViewById(R.id.gridView1), 3);
		form = top();
		field(form, R.id.tableRow1, 0).setText("9000000002");
		field(form, R.id.tableRow2, 0).setText("40");
		// Tile 3 reverts 40 from the same child, confirmed as a RET command.
		assertEquals("RET 9000000002 40 ****", confirm(form));

		tile(dmr.findViewById(R.id.gridView1), 8);
		// Tile 8 opens its list with no confirm step, so the test waits for the reply directly.
		awaitReply();
		// Row 1 of the child list shows the child's name and count, then the number, then the
		// balance after the transfer and revert above.
		String child = text(row(top(), R.id.ListView01, 1), R.id.spinnerTarget56);
		assertTrue(child, child.startsWith("Sita Devi (3)\n9000000002\n810.00"));
	}

	@Test
	public void dmrHomeAboutUsAndExit() throws Exception {
		openDmr("9000000001", "1234");
		tile(dmr.findViewById(R.id.gridView1), 9);
		assertTrue(top().isShowing());
		top().dismiss();
		tile(dmr.findViewById(R.id.gridView1), 10);
		top().findViewById(R.id.BTN_OK1).performClick();
		// Pressing OK on the exit confirm finishes the DMR home.
		assertTrue(dmr.isFinishing());
	}

	@Test
	public void validateRoutesKnownUnknownAndKycDueSenders() throws Exception {
		// Three senders take three routes: a known sender goes to the beneficiary list, an unknown
		// one goes to registration, and one with KYC due gets a VIEW intent.
		Activity validate = validate("9811111111");
		assertEquals(FragmentDMTBenifiList.class.getName(), shadowOf(validate).getNextStartedActivity().getComponent().getClassName());

		validate = validate("9833333333");
		assertEquals(FragmentDMTRegistration.class.getName(), shadowOf(validate).getNextStartedActivity().getComponent().getClassName());

		validate = validate("9822222222");
		Intent kyc = shadowOf(validate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, kyc.getAction());
		// For the KYC case the validation screen stays open, unlike a plain hand-off.
		assertFalse(validate.isFinishing());
	}

	@Test
	public void validateRefusesANumberThatIsNotTenCharacters() throws Exception {
		// A nine-character number is refused with a toast.
		validate("981111111");
		assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void validatePhoneBookFillsTheNumber() throws Exception {
		// The provider is installed before login so that the phone-book dialog's contacts query
		// reaches it.
		PhoneContacts.install();
		openDmr("9000000001", "1234");
		tile(dmr.findViewById(R.id.gridView1), 1);
		Activity validate = next(dmr);
		validate.findViewById(R.id.dmtbtnphbook).performClick();
		ListView contacts = top().findViewById(R.id.ListView01);
		contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
		// The contact is stored as "+91 98765-43219"; its digits are 919876543219, and the field
		// gets the last ten, 9876543219.
		assertEquals("9876543219", ((EditText) validate.findViewById(R.id.dmtedtmobile)).getText().toString());
	}

	@Test
	public void newSenderRegistersActivatesAndAddsABeneficiary() throws Exception {
		Activity registration = next(validate("9833333333"));
		// Registration opens with the validated sender's number already filled in.
		assertEquals("9833333333", ((EditText) registration.findViewById(R.id.dmtedtmobileno)).getText().toString());
		((EditText) registration.findViewById(R.id.dmtedtfirstname)).setText("Neha");
		((EditText) registration.findViewById(R.id.dmtedtlastname)).setText("Gupta");
		((Spinner) registration.findViewById(R.id.dmtspinprooftype)).setSelection(1);
		((EditText) registration.findViewById(R.id.dmtedtproofno)).setText("123412341234");
		// Submitting registration sends an OTP to the sender; the code is read back from that
		// sender's last SMS.
		registration.findViewById(R.id.dmtbtnsubmitreg).performClick();
		awaitReply();
		assertEquals("OTP send successfully.", ShadowToast.getTextOfLatestToast());
		Dialog otpDialog = top();
		((EditText) otpDialog.findViewById(R.id.edtotp)).setText(otp(this, "9833333333"));
		otpDialog.findViewById(R.id.btnotpsend).performClick();
		awaitReply();

		// The activation screen requests its own OTP on opening, so the test waits for that reply
		// and the toast before any click.
		Activity activation = next(registration);
		awaitReply();
		assertEquals("OTP send successfully.", ShadowToast.getTextOfLatestToast());
		((EditText) activation.findViewById(R.id.dmtedtactotp)).setText(otp(this, "9833333333"));
		activation.findViewById(R.id.dmtbtnsubmitreg).performClick();
		awaitReply();
		assertEquals("Sender Neha Gupta activated.", ShadowToast.getTextOfLatestToast());

		// Activation leads straight to adding a beneficiary, and the add leads on to the list with
		// the new beneficiary as its only row.
		Activity add = next(activation);
		((EditText) add.findViewById(R.id.dmtedtaccfirstname)).setText("Ravi");
		((EditText) add.findViewById(R.id.dmtedtacclastname)).setText("Das");
		((EditText) add.findViewById(R.id.dmtedtbenmobile)).setText("9000000044");
		((EditText) add.findViewById(R.id.dmtedtaccno)).setText("445566778899");
		((EditText) add.findViewById(R.id.dmtedtifsc)).setText("ICIC0004455");
		add.findViewById(R.id.dmtbtnsubmitadd).performClick();
		awaitReply();
		assertEquals("Beneficiary Ravi Das added.", ShadowToast.getTextOfLatestToast());

		Activity list = next(add);
		await(() -> rows(list) > 0);
		// Each row's text is the name, mobile, bank and account number on separate lines; the bank
		// name is shown for IFSC ICIC0004455.
		assertEquals("Name: Ravi Das\nMobile No: 9000000044\nBank: ICICI Bank\nAcc No: 445566778899", rowText(list, 0));
	}

	@Test
	public void beneficiaryListTabsAddABeneficiaryAndActivateTheSender() throws Exception {
		FragmentDMTBenifiList list = beneficiaries();
		// Sender 9811111111 starts with two beneficiaries.
		assertEquals(2, rows(list));
		// This tab shows the add form inside the list activity itself, so its fields are found on
		// the list screen.
		list.findViewById(R.id.linlayhrzstvbb).performClick();
		((EditText) list.findViewById(R.id.dmtedtaccfirstname)).setText("Kiran");
		((EditText) list.findViewById(R.id.dmtedtacclastname)).setText("Mehta");
		((EditText) list.findViewById(R.id.dmtedtbenmobile)).setText("9000000055");
		((EditText) list.findViewById(R.id.dmtedtaccno)).setText("778899001122");
		((EditText) list.findViewById(R.id.dmtedtifsc)).setText("UTIB0000777");
		list.findViewById(R.id.dmtbtnsubmitadd).performClick();
		awaitReply();
		assertEquals("Beneficiary Kiran Mehta added.", ShadowToast.getTextOfLatestToast());
		// The list reloads after the add, so the test waits for the third row.
		await(() -> rows(list) == 3);
		assertEquals(3, rows(list));

		// The other tab holds the activate-sender button, whose OTP arrives by SMS and is entered
		// in a dialog.
		list.findViewById(R.id.linlayhrztrbb).performClick();
		list.findViewById(R.id.dmtbtnactsender).performClick();
		awaitReply();
		Dialog otpDialog = top();
		((EditText) otpDialog.findViewById(R.id.edtotp)).setText(otp(this, "9811111111"));
		otpDialog.findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		assertEquals("Sender Sender One activated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transferQuotesTheFeeThenDebitsTheRetailer() throws Exception {
		FragmentDMTBenifiList list = beneficiaries();
		ListView view = list.findViewById(R.id.lvbenilist);
		// Row 0's transfer button opens a dialog for an amount to Arun Bose.
		view.getAdapter().getView(0, null, view).findViewById(R.id.btntransfer).performClick();
		Dialog transfer = top();
		((EditText) transfer.findViewById(R.id.dmtedtamnt)).setText("1000");
		// Proceed stays hidden until a fee has been quoted for the amount.
		assertFalse(transfer.findViewById(R.id.dmtbtntfrproceed).isShown());
		transfer.findViewById(R.id.dmtbtnprocessfee).performClick();
		awaitReply();
		// A 1000 transfer is quoted a fee of 10.00, after which proceed is shown.
		assertEquals("10.00", ((EditText) transfer.findViewById(R.id.dmtedtamntfees)).getText().toString());
		assertTrue(transfer.findViewById(R.id.dmtbtntfrproceed).isShown());
		transfer.findViewById(R.id.dmtbtntfrproceed).performClick();
		awaitReply();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Rs 1000.00 sent to Arun Bose (State Bank of India 123456789012) for Sender One. Fee Rs 10.00."));

		openDmr("9000000001", "1234");
		// Logging in again re-reads the balance: 5000.00 minus 1000.00 minus the 10.00 fee is
		// 3990.00.
		assertEquals("Balance : Rs. 3990.00", dmrBanner());
	}

	@Test
	public void deleteBeneficiaryWithTheOtp() throws Exception {
		FragmentDMTBenifiList list = beneficiaries();
		ListView view = list.findViewById(R.id.lvbenilist);
		view.getAdapter().getView(1, null, view).findViewById(R.id.imagedeletebene).performClick();
		// OK on the confirm dialog asks the server for an OTP before the delete can go ahead.
		top().findViewById(R.id.BTN_OK1).performClick();
		awaitReply();
		assertEquals("OTP send successfully.", ShadowToast.getTextOfLatestToast());
		Dialog otpDialog = top();
		((EditText) otpDialog.findViewById(R.id.edtotp)).setText(otp(this, "9811111111"));
		otpDialog.findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		// After the OTP the list reloads to one row, and that row is Arun Bose, so the beneficiary
		// at row 1 was removed.
		await(() -> rows(list) == 1);
		assertEquals(1, rows(list));
		assertTrue(rowText(list, 0).startsWith("Name: Arun Bose"));
	}
}
