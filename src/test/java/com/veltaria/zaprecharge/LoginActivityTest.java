/*
 * Checks LoginActivity with no server reply involved. The tests cover how stored preferences fill
 * the login fields and both server radio groups when the screen opens, and how the settings gear
 * dialog saves two server addresses and shows them again when reopened. They also check that a
 * blank mobile number or password is refused with a toast. Each test builds the activity through
 * Robolectric's full lifecycle, so preferences seeded before setup are read during creation and
 * anything the activity writes can be read back afterwards.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * The activity reads and writes this same default store, so a test can seed it before building
	 * the activity and inspect it after a click.
	 */
	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void opensWithStoredLoginAndServerChoices() {
		// With server_pref 2 and server_prefdmr false, the checks below expect the second radio of
		// each group to be checked and the first left clear.
		prefs().edit().putString("username", "9000000001").putString("pin", "1234")
				.putInt("server_pref", 2).putBoolean("server_prefdmr", false).commit();
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

		assertEquals("9000000001", ((EditText) activity.findViewById(R.id.et_un)).getText().toString());
		assertEquals("1234", ((EditText) activity.findViewById(R.id.et_pw)).getText().toString());
		assertFalse(((RadioButton) activity.findViewById(R.id.radioButtonServer1)).isChecked());
		assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonServer2)).isChecked());
		assertFalse(((RadioButton) activity.findViewById(R.id.radioButtonServer1dmr)).isChecked());
		assertTrue(((RadioButton) activity.findViewById(R.id.radioButtonServer2dmr)).isChecked());
	}

	@Test
	public void settingsGearSavesBothServersAndShowsThemAgain() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.imagesett).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edtserver1url)).setText("127.0.0.1:8080");
		((EditText) dialog.findViewById(R.id.edtserver2url)).setText("127.0.0.1:8081");
		// Idling the main looper after the save click lets work posted to it, such as the dialog's
		// dismissal, run before the asserts.
		dialog.findViewById(R.id.btnotpsend).performClick();
		ShadowLooper.idleMainLooper();

		assertFalse(dialog.isShowing());
		assertEquals("127.0.0.1:8080", prefs().getString("server_pref1url", ""));
		assertEquals("127.0.0.1:8081", prefs().getString("server_pref2url", ""));

		// Opening the gear a second time checks that the addresses reach the dialog's fields from
		// preferences, the same keys asserted just above.
		activity.findViewById(R.id.imagesett).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertEquals("127.0.0.1:8080", ((EditText) again.findViewById(R.id.edtserver1url)).getText().toString());
		assertEquals("127.0.0.1:8081", ((EditText) again.findViewById(R.id.edtserver2url)).getText().toString());
	}

	@Test
	public void blankMobileOrPasswordIsRefusedBeforeAnythingIsSent() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText mobile = activity.findViewById(R.id.et_un);
		EditText password = activity.findViewById(R.id.et_pw);

		mobile.setText("");
		password.setText("1234");
		activity.findViewById(R.id.btn_login).performClick();
		// The mobile number is checked first; the second attempt fills the mobile number so that
		// only the password check can fire.
		assertEquals("Mobile Number field is blank.", ShadowToast.getTextOfLatestToast());

		mobile.setText("9000000001");
		password.setText("");
		activity.findViewById(R.id.btn_login).performClick();
		assertEquals("Password field is blank.", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt stored a username, so the blank checks return before the login
		// is saved to preferences.
		assertFalse(prefs().contains("username"));
	}
}
