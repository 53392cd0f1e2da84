package com.veltaria.zaprecharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubs.RechargeServer;

/** Base of the tests that drive the app against the stand-in server of stubs/, started afresh for each test. */
public abstract class StubTest {
	protected RechargeServer server;

	@Before
	public void startServer() throws Exception {
		server = RechargeServer.start(0, Paths.get("stubs"));
		String hostPort = "127.0.0.1:" + server.port();
		prefs().edit().putString("server_pref1url", hostPort).putString("server_pref2url", hostPort).commit();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		setDeviceId("device-retailer-1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	public static void setDeviceId(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	/** Runs the main looper, letting background work finish, until the condition holds (at most 10 s). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 1000 && !condition.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Logs in through LoginActivity as the given account and mode button, and starts the screen it opens. */
	protected static Activity login(String mobile, String pin, int modeButton) throws Exception {
		return next(tryLogin(mobile, pin, modeButton));
	}

	/** Types the login into LoginActivity with the mode button checked, presses Login and waits for the reply. */
	protected static LoginActivity tryLogin(String mobile, String pin, int modeButton) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_un)).setText(mobile);
		((EditText) login.findViewById(R.id.et_pw)).setText(pin);
		((RadioButton) login.findViewById(modeButton)).setChecked(true);
		login.findViewById(R.id.btn_login).performClick();
		awaitReply();
		return login;
	}

	/** Starts the activity that the given one started last, as the system would. */
	protected static Activity next(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(activityClass(next), next).setup().get();
	}

	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper while a progress dialog of the app shows (a ProgressDialog, or a dialog with a ProgressBar), at most 10 s. */
	protected static void awaitReply() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 1000 && progressShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static boolean progressShowing() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && holdsProgressBar(dialog.getWindow().getDecorView())) {
				return true;
			}
		}
		return false;
	}

	private static boolean holdsProgressBar(View view) {
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (holdsProgressBar(((ViewGroup) view).getChildAt(i))) {
				return true;
			}
		}
		return view instanceof ProgressBar;
	}

	/** The texts of a view and the views in it, in order. */
	public static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
			}
		}
		return all.toString().trim();
	}
}
