package com.veltaria.zaprecharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.file.Paths;

import stubs.RechargeServer;

/**
 * The program's host on this machine: starts the stand-in server of stubs/ and LoginActivity (or, with -Dapp=naina,
 * the naina app's MainActivity) in Robolectric, as a device would, prints what the screen shows and takes the user's actions from the console, one a line:
 * {@code type <view id> <text>}, {@code click <view id or its text>}, {@code back}, {@code quit}.
 * The actions come from the terminal (/dev/tty), or from a file named by -Dinput. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private Activity activity;

	@Test
	public void start() throws Exception {
		RechargeServer server = RechargeServer.start(Integer.getInteger("stub.port", 0), Paths.get("stubs"));
		String hostPort = "127.0.0.1:" + server.port();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		StubTest.prefs().edit().putString("server_pref1url", hostPort).putString("server_pref2url", hostPort).commit();
		StubTest.setDeviceId(System.getProperty("device", "this-machine"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
		System.out.println("Stand-in server on " + hostPort + "; type, click, back or quit.");
		Class<? extends Activity> start = "naina".equals(System.getProperty("app"))
				? com.mobile.shree.naina.recharge.activity.MainActivity.class : LoginActivity.class;
		activity = Robolectric.buildActivity(start).setup().get();
		show();
		BufferedReader in;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("input", "/dev/tty"))));
		} catch (FileNotFoundException noConsole) {
			in = new BufferedReader(new StringReader(""));
		}
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			String[] w = line.trim().split("\\s+", 3);
			View root = top();
			if (w[0].equals("type") && w.length == 3) {
				((EditText) find(root, w[1])).setText(w[2]);
			} else if (w[0].equals("click") && w.length >= 2) {
				click(root, line.trim().substring(6).trim());
			} else if (w[0].equals("back")) {
				activity.onBackPressed();
			}
			StubTest.awaitReply();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				StubTest.awaitReply();
			}
			show();
		}
		server.stop();
	}

	private View top() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	private void show() {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName() + (top() != activity.getWindow().getDecorView() ? " (dialog)" : ""));
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		print(top());
	}

	private static String idName(View view) {
		return view.getId() == View.NO_ID || view.getId() < 0x7f000000 ? "" : view.getResources().getResourceEntryName(view.getId());
	}

	private static View find(View view, String key) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (key.equals(idName(view)) || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(View root, String key) {
		View view = find(root, key);
		for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.isClickable() || v instanceof Checkable) {
				v.performClick();
				return;
			}
		}
		System.out.println("Nothing to click: " + key);
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String hint = text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : "";
			String checked = view instanceof Checkable ? (((Checkable) view).isChecked() ? "(x) " : "( ) ") : "";
			System.out.println("  " + view.getClass().getSimpleName() + " " + idName(view) + ": " + checked + text.getText() + hint);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
