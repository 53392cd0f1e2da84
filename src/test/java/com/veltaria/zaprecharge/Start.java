package com.veltaria.zaprecharge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import stubs.RechargeServer;

/**
 * The program's host on this machine: starts the stand-in server of stubs/ and LoginActivity (or, with -Dapp=naina,
 * the naina app's MainActivity) in Robolectric, as a device would, prints what the screen shows and takes the user's actions from the console, one a line:
 * {@code type <field> [text]}, {@code click <view>}, {@code select <spinner> <item text>}, {@code back}, {@code quit}, where
 * a view is the number printed before it, its id or its text. The device has an IMEI, and -Dcontacts names a file of
 * its phone book (name, number a line). The screen is tall enough to lay out every row. A link the app opens prints as
 * {@code Opens: <link>} and the app stays on show; a finished screen gives way to the one it started or to the one
 * below it, and when none is left the app has closed and Start ends.
 * The actions come from the terminal (/dev/tty), or from a file named by -Dinput. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h10000dp")
public class Start {
	private final List<View> numbered = new ArrayList<>();
	/** The activities that have started and not finished, the one on show first, as a device's back stack. */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/** The links the app handed to the phone since the last screen was printed. */
	private final List<String> opened = new ArrayList<>();

	@Test
	public void start() throws Exception {
		RechargeServer server = RechargeServer.start(Integer.getInteger("stub.port", 0), Paths.get("stubs"));
		String hostPort = "127.0.0.1:" + server.port();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		StubTest.prefs().edit().putString("server_pref1url", hostPort).putString("server_pref2url", hostPort).commit();
		String device = System.getProperty("device", "this-machine");
		StubTest.setDeviceId(device);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
		if (System.getProperty("contacts") != null) {
			PhoneContacts.people.clear();
			for (String line : Files.readAllLines(Paths.get(System.getProperty("contacts")))) {
				if (line.contains(",")) {
					PhoneContacts.people.add(line.trim().split("\\s*,\\s*", 2));
				}
			}
			PhoneContacts.install();
		}
		System.out.println("Stand-in server on " + hostPort + "; type, click, select, back or quit.");
		Class<? extends Activity> start = "naina".equals(System.getProperty("app"))
				? com.mobile.shree.naina.recharge.activity.MainActivity.class : LoginActivity.class;
		screens.push(Robolectric.buildActivity(start).setup());
		StubTest.awaitReply();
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
			if (w[0].equals("type") && w.length >= 2) {
				View field = find(root, w[1]);
				if (field instanceof EditText) {
					((EditText) field).setText(w.length == 3 ? w[2] : "");
				} else {
					System.out.println("No field: " + w[1]);
				}
			} else if (w[0].equals("click") && w.length >= 2) {
				click(root, line.trim().substring(6).trim());
			} else if (w[0].equals("select") && w.length == 3) {
				select(find(root, w[1]), w[2]);
			} else if (w[0].equals("back")) {
				Dialog dialog = dialog();
				if (dialog != null) {
					dialog.onBackPressed();
				} else {
					activity().onBackPressed();
				}
			}
			StubTest.awaitReply();
			for (Intent next; (next = shadowOf(activity()).getNextStartedActivity()) != null; ) {
				if (next.getComponent() == null) {
					opened.add("Opens: " + next.getData());
					continue;
				}
				if (activity().isFinishing()) {
					screens.pop();
				} else {
					screens.peek().pause().stop();
				}
				screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
				StubTest.awaitReply();
			}
			if (activity().isFinishing()) {
				screens.pop();
				if (screens.isEmpty()) {
					System.out.println("The app has closed.");
					break;
				}
				screens.peek().restart().resume();
				StubTest.awaitReply();
			}
			show();
		}
		server.stop();
	}

	/** The activity on show. */
	private Activity activity() {
		return screens.peek().get();
	}

	/** The dialog of this activity that was shown last and still shows, or null. */
	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context owner = shown.get(i).getContext();
			while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (owner == activity() && shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private View top() {
		Dialog dialog = dialog();
		return (dialog != null ? dialog.getWindow() : activity().getWindow()).getDecorView();
	}

	private void show() {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : ""));
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		opened.forEach(System.out::println);
		opened.clear();
		numbered.clear();
		print(top(), false);
	}

	private static String idName(View view) {
		return view.getId() == View.NO_ID || view.getId() < 0x7f000000 ? "" : view.getResources().getResourceEntryName(view.getId());
	}

	/** The view with that number, or else every shown view with that id or text, in the order of the screen. */
	private List<View> matches(View root, String key) {
		String number = key.startsWith("#") ? key.substring(1) : key;
		if (number.matches("\\d+") && Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= numbered.size()) {
			return Collections.singletonList(numbered.get(Integer.parseInt(number) - 1));
		}
		List<View> found = new ArrayList<>();
		collect(root, key, found);
		return found;
	}

	private static void collect(View view, String key, List<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		if (key.equals(idName(view)) || key.equalsIgnoreCase(text) || Arrays.asList(text.toLowerCase().split("\\s*\n\\s*")).contains(key.toLowerCase())) {
			found.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), key, found);
		}
	}

	private View find(View root, String key) {
		List<View> found = matches(root, key);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Clicks the first view with that key that takes a click: itself, a row of a list, or a clickable parent. */
	private void click(View root, String key) {
		for (View view : matches(root, key)) {
			for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
				if (v instanceof Spinner) {
					select(v, null);
					return;
				}
				if (v.getParent() instanceof AdapterView && !(v.getParent() instanceof Spinner)) {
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
		}
		System.out.println("Nothing to click: " + key);
	}

	/** Selects the spinner's item with that text; with no text, or none that matches, prints its items. */
	private static void select(View view, String item) {
		if (!(view instanceof Spinner)) {
			System.out.println("No spinner");
			return;
		}
		Spinner spinner = (Spinner) view;
		StringBuilder items = new StringBuilder("Items:");
		for (int i = 0; i < spinner.getCount(); i++) {
			String text = StubTest.texts(spinner.getAdapter().getView(i, null, spinner));
			if (text.equalsIgnoreCase(item)) {
				spinner.setSelection(i);
				return;
			}
			items.append(i == 0 ? " " : " | ").append(text);
		}
		System.out.println(items);
	}

	/** Prints the shown views that hold text or take input (a list's row as one line); those that take input or a click get a number. */
	private void print(View view, boolean inRow) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		boolean row = view.getParent() instanceof AdapterView && !(view.getParent() instanceof Spinner);
		boolean takes = row || view instanceof EditText || view instanceof Spinner || (view.isClickable() && !(view instanceof AdapterView));
		String line = "  " + (takes ? "#" + (numbered.size() + 1) + " " : "") + view.getClass().getSimpleName() + " " + idName(view);
		if (takes) {
			numbered.add(view);
		}
		if (row) {
			System.out.println(line + ": " + StubTest.texts(view).replace("\n", " / "));
		} else if (view instanceof TextView && (takes || !inRow)) {
			TextView text = (TextView) view;
			String hint = text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : "";
			String checked = view instanceof Checkable ? (((Checkable) view).isChecked() ? "(x) " : "( ) ") : "";
			String error = text.getError() != null ? " <" + text.getError() + ">" : "";
			System.out.println(line + ": " + checked + text.getText().toString().replace("\n", " / ") + hint + error);
		} else if (takes) {
			System.out.println(line + (view instanceof Spinner ? ": " + StubTest.texts(((Spinner) view).getSelectedView()) : ""));
		}
		for (int i = 0; view instanceof ViewGroup && !(view instanceof Spinner) && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), inRow || row);
		}
	}
}
