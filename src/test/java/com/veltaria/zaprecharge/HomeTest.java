package com.veltaria.zaprecharge;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Base of the tests of the retail home screen, reached by logging in as retailer 9000000001. */
public abstract class HomeTest extends StubTest {
	protected HomeScreenActivity home;

	protected void openHome() throws Exception {
		home = (HomeScreenActivity) login("9000000001", "1234", R.id.radioButtonServer1dmr);
		await(() -> banner().startsWith("Balance :"));
	}

	/** Logs in as the dealer 9000000009 from the dealer's phone. */
	protected void openDealerHome() throws Exception {
		setDeviceId("device-dealer-1");
		home = (HomeScreenActivity) login("9000000009", "4321", R.id.radioButtonServer1dmr);
		await(() -> banner().startsWith("Balance :"));
	}

	/** A row of a list as its adapter makes it. */
	protected static View row(Dialog dialog, int listId, int position) {
		ListView list = dialog.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected String banner() {
		return ((TextView) home.findViewById(R.id.textbalance)).getText().toString();
	}

	/** Clicks the menu tile at that position of the grid. */
	protected static void tile(View grid, int position) {
		((GridView) grid).performItemClick(null, position, position);
	}

	protected static Dialog top() {
		return ShadowDialog.getLatestDialog();
	}

	/** The index-th EditText that the code added to a row of the form dialog. */
	protected static EditText field(Dialog dialog, int rowId, int index) {
		ViewGroup row = dialog.findViewById(rowId);
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i) instanceof EditText && index-- == 0) {
				return (EditText) row.getChildAt(i);
			}
		}
		throw new AssertionError("no field " + index);
	}

	protected static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Presses OK on the form, then OK on the confirm dialog, and returns the confirmed text; waits for the reply. */
	protected static String confirm(Dialog form) throws Exception {
		if (form != null) {
			form.findViewById(R.id.BTN_OK).performClick();
		}
		Dialog confirm = top();
		String shown = text(confirm, R.id.textViewmsg1);
		confirm.findViewById(R.id.BTN_OK1).performClick();
		awaitReply();
		return shown;
	}
}
