package com.mobile.shree.naina.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.activity.MainActivity;
import com.mobile.shree.naina.recharge.activity.NavigationDrawerActivity;
import com.veltaria.zaprecharge.StubTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Base of the tests of the naina screens: MainActivity's login, then the drawer of NavigationDrawerActivity. */
public abstract class NainaTest extends StubTest {
	protected MainActivity main;
	protected NavigationDrawerActivity nav;
	protected org.robolectric.android.controller.ActivityController<NavigationDrawerActivity> navController;

	protected static void click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Starts MainActivity and logs in on server 1; returns the drawer screen it opens, or null. */
	protected NavigationDrawerActivity login(String mobile, String pin, boolean remember) throws Exception {
		shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("device-" + mobile);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		type(main, R.id.login_Email, mobile);
		type(main, R.id.login_Password, pin);
		((CheckBox) main.findViewById(R.id.checkbox_remember)).setChecked(remember);
		click(main.findViewById(R.id.Login_btn));
		settle();
		Intent next = shadowOf(main).peekNextStartedActivity();
		if (next == null) {
			return null;
		}
		navController = Robolectric.buildActivity(NavigationDrawerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		nav = navController.get();
		return nav;
	}

	/** Picks the drawer entry with that label. */
	protected void drawer(String entry) {
		ListView list = nav.findViewById(R.id.drawer_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (entry.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no drawer entry " + entry);
	}

	/** Turns the device while the request that the action sends is under way on a slow network, which then drops it. */
	protected void rotateDuring(Runnable action) throws Exception {
		try (java.net.ServerSocket slow = new java.net.ServerSocket(0)) {
			slow.setSoTimeout(10000);
			System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
			action.run();
			java.net.Socket request = slow.accept();
			navController.recreate();
			nav = navController.get();
			request.close();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		awaitReply();
	}

	/** Runs the main looper until no progress dialog is showing on top. */
	protected static void settle() throws Exception {
		await(() -> !(top() instanceof android.app.ProgressDialog) || !top().isShowing());
	}

	protected static Dialog top() {
		return ShadowDialog.getLatestDialog();
	}

	/** The text of the message of the dialog on top (AlertDialog or ProgressDialog). */
	protected static String message() {
		return ((TextView) top().findViewById(android.R.id.message)).getText().toString();
	}

	/** Presses OK on the confirm dialog on top and waits for the reply's dialog; returns the confirmed text. */
	protected static String confirm() throws Exception {
		Dialog confirm = top();
		String text = message();
		((android.support.v7.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> top() != confirm && !(top() instanceof android.app.ProgressDialog) && top().isShowing());
		return text;
	}

	/** Pulls the list down, as a user's swipe does: the layout's refresh listener runs. */
	protected static void swipe(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
		java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** The text of each row of a RecyclerView, as its adapter binds it. */
	protected static String rows(RecyclerView list) {
		StringBuilder all = new StringBuilder();
		RecyclerView.Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
			RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
			adapter.bindViewHolder(holder, i);
			all.append(texts(holder.itemView)).append('\n');
		}
		return all.toString();
	}
}
