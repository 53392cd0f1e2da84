package com.veltaria.zaprecharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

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

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	protected static void setDeviceId(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	/** Runs the main looper until the progress dialog that is showing now has been dismissed by the reply. */
	protected static void awaitReply() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 1000 && progress != null && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
