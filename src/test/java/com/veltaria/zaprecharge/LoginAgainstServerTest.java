/*
 * Drives LoginActivity against the server run by StubTest, through its tryLogin helper. Each test
 * then checks which activity the login started, if any, and what it stored. The DMR radio choice
 * decides between the retail home and the money-transfer home. A wrong PIN leaves the screen in
 * place with a toast. A device id the server does not know brings up an OTP dialog, and the login
 * finishes only after the right code is entered.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAgainstServerTest extends StubTest {

	@Test
	public void retailLoginOpensHomeScreenAndStoresTheLogin() throws Exception {
		// Success stores the mobile number, the PIN and the user type Retailer in preferences, so
		// the next start can prefill the form.
		LoginActivity activity = tryLogin("9000000001", "1234", R.id.radioButtonServer1dmr);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("9000000001", prefs().getString("username", ""));
		assertEquals("1234", prefs().getString("pin", ""));
		assertEquals("Retailer", prefs().getString("ut_type", ""));
	}

	@Test
	public void dmrLoginOpensMoneyTransferHome() throws Exception {
		LoginActivity activity = tryLogin("9000000001", "1234", R.id.radioButtonServer2dmr);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeScreenActivityDMR.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void wrongPinIsRefusedAndStaysOnLogin() throws Exception {
		LoginActivity activity = tryLogin("9000000001", "9999", R.id.radioButtonServer1dmr);

		assertEquals("Sorry!! Incorrect Mobile Number or Password.", ShadowToast.getTextOfLatestToast());
		// No intent was started, so the refusal keeps the user on the login screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unknownDeviceLogsInWithTheOtpFromTheServer() throws Exception {
		setDeviceId("new-phone");
		LoginActivity activity = tryLogin("9000000001", "1234", R.id.radioButtonServer1dmr);
		Dialog otpDialog = ShadowDialog.getLatestDialog();
		assertTrue(otpDialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A resend is asked for first; the code is then read from the last SMS the server recorded
		// for that number, keeping its digits only.
		otpDialog.findViewById(R.id.btnotpresend).performClick();
		awaitReply();
		assertEquals("A new OTP has been sent to your registered mobile number.", ShadowToast.getTextOfLatestToast());
		String otp = server.lastSms("9000000001").replaceAll("\\D", "");

		((EditText) otpDialog.findViewById(R.id.edtotp)).setText(otp.equals("111111") ? "222222" : "111111");
		otpDialog.findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		assertEquals("InvalidOTP.", ShadowToast.getTextOfLatestToast());
		// After the refusal the latest dialog must still be showing, so the user can retry, and no
		// activity has started yet.
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		((EditText) again.findViewById(R.id.edtotp)).setText(otp);
		again.findViewById(R.id.btnotpsend).performClick();
		awaitReply();
		assertEquals(HomeScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
