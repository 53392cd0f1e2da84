/*
 * Drives the money transfer flow against the test server from the base class: log in, pick the
 * drawer entry, enter a sender's mobile and proceed. Whether the server knows that sender decides
 * the fragment that lands in the container: the beneficiary list or the registration form. The
 * helpers must run in order. validate comes before beneficiaries, and add or delete comes before
 * otp, which reads the code last texted to the sender. The transfer test also reads the dealer's
 * balance with a direct HTTP GET to the same server.
 */
package com.mobile.shree.naina.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.fragments.FragmentDMTBenifiList;
import com.mobile.shree.naina.recharge.fragments.FragmentDMTRegistration;
import com.veltaria.zaprecharge.PhoneContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The drawer's Money Transfer entry: validate, register, beneficiaries and transfer. */
@RunWith(RobolectricTestRunner.class)
public class NainaMoneyTransferTest extends NainaTest {

	private Fragment screen() {
		// Tests check this fragment's class to learn which step of the flow was reached.
		return nav.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Logs in, opens Money Transfer and proceeds with the sender's number. */
	private void validate(String mobile, String pin, String sender) throws Exception {
		login(mobile, pin, false);
		drawer("Money Transfer");
		type(nav, R.id.dmtedtmobile, sender);
		click(nav.findViewById(R.id.dmtbtnproceed));
		settle();
		// settle only waits for the request's progress dialog to close; idling the looper then
		// runs the fragment change posted after the reply.
		ShadowLooper.idleMainLooper();
	}

	private ListView beneficiaries() throws Exception {
		ListView list = nav.findViewById(R.id.lvbenilist);
		// The adapter is filled asynchronously, so this polls until at least one row exists; a
		// sender with no beneficiaries would time out here.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	private static String row(ListView list, int i) {
		// Row i is rendered fresh through getView, and only spinnerTarget1 is read, the text that
		// the assertions search for names.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.spinnerTarget1)).getText().toString();
	}

	private void otp(String sender) throws Exception {
		((EditText) top().findViewById(R.id.edtotp)).setText(server.lastSms(sender).replaceAll("\\D", ""));
		// The OTP typed into the dialog is the last SMS to the sender with every non-digit
		// removed, so the SMS wording does not matter.
		click(top().findViewById(R.id.btnotpsend));
		settle();
	}

	@Test
	public void knownSenderOpensTheBeneficiaryList() throws Exception {
		validate("9000000001", "1234", "9811111111");
		assertTrue(screen() instanceof FragmentDMTBenifiList);
		ListView list = beneficiaries();
		// The known sender is expected to have exactly two beneficiaries.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row(list, 0), row(list, 0).contains("Arun Bose"));
	}

	@Test
	public void validateOnAPhoneWithoutADeviceIdSendsTheAppsDefault() throws Exception {
		login("9000000001", "1234", false);
		// The device id is cleared after login but before validation, so the request is built
		// while TelephonyManager returns null. The test passes only if the beneficiary list still
		// opens.
		shadowOf((android.telephony.TelephonyManager) nav.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(null);
		drawer("Money Transfer");
		type(nav, R.id.dmtedtmobile, "9811111111");
		click(nav.findViewById(R.id.dmtbtnproceed));
		settle();
		ShadowLooper.idleMainLooper();
		assertTrue(screen() instanceof FragmentDMTBenifiList);
	}

	@Test
	public void validateRefusesANumberThatIsNotTenDigits() throws Exception {
		// Nine digits, one short of ten; the test expects a toast to refuse it.
		validate("9000000001", "1234", "981111111");
		assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void validatePhoneBookFillsTheNumber() throws Exception {
		PhoneContacts.install();
		login("9000000001", "1234", false);
		drawer("Money Transfer");
		click(nav.findViewById(R.id.dmtbtnphbook));
		ListView contacts = top().findViewById(R.id.ListView01);
		// Clicking row 0 with its own view simulates the tap that copies the contact's number into
		// the sender field.
		contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
		assertEquals("9876543219", ((EditText) nav.findViewById(R.id.dmtedtmobile)).getText().toString());
	}

	@Test
	public void newSenderRegistersAndReachesTheList() throws Exception {
		validate("9000000001", "1234", "9833333333");
		assertTrue(screen() instanceof FragmentDMTRegistration);
		// The registration form comes prefilled with the number entered at validation.
		assertEquals("9833333333", ((EditText) nav.findViewById(R.id.dmtedtmobileno)).getText().toString());
		type(nav, R.id.dmtedtname, "Neha Gupta");
		type(nav, R.id.dmtedtaddress, "12 Park Street");
		type(nav, R.id.dmtedtcity, "Kolkata");
		type(nav, R.id.dmtedtpincode, "700016");
		((Spinner) nav.findViewById(R.id.dmtspinstate)).setSelection(30);
		// The state was chosen by position 30, so this step depends on the order of the state
		// list.
		click(nav.findViewById(R.id.dmtbtnsubmitreg));
		settle();
		ShadowLooper.idleMainLooper();
		assertTrue(screen() instanceof FragmentDMTBenifiList);
	}

	/** Submits the add form with that name and account, and the OTP that the sender got. */
	private void add(String name, String account, String sender) throws Exception {
		type(nav, R.id.dmtedtaccnamebb, name);
		type(nav, R.id.dmtedtaccnobb, account);
		click(nav.findViewById(R.id.dmtbtnsubmitaddbb));
		settle();
		otp(sender);
	}

	@Test
	public void addBeneficiaryWithBankCodeAndOtp() throws Exception {
		validate("9000000001", "1234", "9811111111");
		ListView list = beneficiaries();
		click(nav.findViewById(R.id.linlayhrzstvbb));
		Spinner banks = nav.findViewById(R.id.dmtspinbankbb);
		// The bank list loads asynchronously; waiting for at least two entries makes position 1
		// valid.
		await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 1);
		banks.setSelection(1); // State Bank of India: a bank code serves, no IFSC
		// Idling delivers the spinner's selection callback, which decides whether the IFSC row
		// shows. settle then waits for any request it starts.
		ShadowLooper.idleMainLooper();
		settle();
		assertEquals(View.GONE, nav.findViewById(R.id.linlaydmtifsccode).getVisibility());
		add("Kiran Mehta", "778899001122", "9811111111");
		// The new beneficiary is expected as the third row, index 2.
		await(() -> list.getAdapter().getCount() == 3);
		assertTrue(row(list, 2), row(list, 2).contains("Kiran Mehta"));

		click(nav.findViewById(R.id.linlayhrzstvbb)); // the form's mobile number changed to another sender of the retailer
		// Entering another sender's number in the form sends the add under that sender, so the
		// list then shows that sender's single beneficiary.
		type(nav, R.id.dmtedtmobilenoaddbb, "9822222222");
		add("Lata Iyer", "112233445566", "9822222222");
		await(() -> list.getAdapter().getCount() == 1);
		assertTrue(row(list, 0), row(list, 0).contains("Lata Iyer"));
	}

	@Test
	public void deleteBeneficiaryWithOtp() throws Exception {
		validate("9000000001", "1234", "9811111111");
		ListView list = beneficiaries();
		// The delete icon of the second row is clicked; after the OTP, the first row is expected
		// to remain.
		click(list.getAdapter().getView(1, null, list).findViewById(R.id.imagedeletebene));
		settle();
		otp("9811111111");
		await(() -> list.getAdapter().getCount() == 1);
		assertTrue(row(list, 0), row(list, 0).contains("Arun Bose"));
	}

	/** Opens the first beneficiary's transfer dialog and sends the amount with the Proceed that it shows. */
	private void transfer(ListView list, String amount) {
		// The button is found in a freshly rendered row, so its click listener is the one that
		// getView attached.
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.btntransfer));
		((EditText) top().findViewById(R.id.dmtedtamnt)).setText(amount);
		View proceed = top().findViewById(R.id.dmtbtntfrproceed);
		// isShown is false if the view or any ancestor is hidden, so this catches a Proceed button
		// that never appears.
		assertTrue("Proceed shows", proceed.isShown());
		click(proceed);
	}

	@Test
	public void transferGoesOutInChunksOfFiveThousand() throws Exception {
		setDeviceId("device-dealer-1");
		validate("9000000009", "4321", "9844444444");
		ListView list = beneficiaries();
		transfer(list, "3000");
		// One toast is expected for each transfer request's reply.
		await(() -> ShadowToast.shownToastCount() >= 1);
		transfer(list, "12000");
		// Four toasts in total: one for 3000, then three for 12000, sent as 5000, 5000 and 2000.
		await(() -> ShadowToast.shownToastCount() >= 4);
		assertEquals(4, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("IMPS transfer of Rs "));
		// 3000 in one request, then 12000 in three, 5000 + 5000 + 2000, each with its fee: 20000 - 3030 - 12120
		String balance = com.veltaria.zaprecharge.CustomHttpClient.executeHttpGet("http://127.0.0.1:" + server.port()
				+ "/SmsRechargeRequest?Mob=9000000009&message=Bal+4321");
		// The message Bal+4321 is form-encoded, so the server receives "Bal 4321" with the
		// dealer's PIN, and the balance is read without going through the UI.
		assertEquals("Your balance is 4850.00", balance);
	}
}
