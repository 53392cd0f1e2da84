/*
 * Tests the dealer sub-menu of the home grid, starting each test from the dealer's home through
 * openDealerHome. dealer opens tile 10 and then a sub-menu tile by position, and returns the form
 * dialog. As used here, positions 0 to 7 are reset PIN, change PIN, activate, deactivate,
 * transfer, revert, create and child list. The tests expect confirm to return the submitted
 * command, and the reply text appears in textViewmsg1. childList reads the children's rows so
 * balances left by earlier steps can be checked.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealerMenuTest extends HomeTest {

	@Before
	public void open() throws Exception {
		openDealerHome();
	}

	/** Opens Dealer Option and the sub-menu item at that position; returns its form. */
	private Dialog dealer(int position) {
		// Tile 10 of the home grid opens the option menu, and its own grid is then in the top
		// dialog.
		tile(home.findViewById(R.id.gridView1), 10);
		tile(top().findViewById(R.id.gridView1), position);
		return top();
	}

	private String info() {
		return text(top(), R.id.textViewmsg1);
	}

	/** The child list's rows, as the dealer sees them. */
	private String childList() throws Exception {
		dealer(7);
		// The child list loads by request, so its reply is awaited before rows are read.
		awaitReply();
		ListView list = top().findViewById(R.id.ListView01);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row's text holds the name with an id in brackets, then the mobile number, then
			// the balance, on separate lines.
			rows.append(text(row(top(), R.id.ListView01, i), R.id.spinnerTarget56)).append('\n');
		}
		return rows.toString();
	}

	@Test
	public void resetPinOfAChild() throws Exception {
		Dialog form = dealer(0);
		field(form, R.id.tableRow1, 0).setText("9000000002");
		assertEquals("RESET 9000000002 ****", confirm(form));
		// The new PIN is known only from the SMS, so its digits are taken from there.
		String newPin = server.lastSms("9000000002").replaceAll("\\D", "");
		assertEquals("PIN of MobileNo 9000000002 has been reset to " + newPin + ".", info());
	}

	@Test
	public void changePinSavesTheNewPin() throws Exception {
		Dialog form = dealer(1);
		field(form, R.id.tableRow1, 0).setText("4321");
		field(form, R.id.tableRow2, 0).setText("5555");
		confirm(form);
		assertEquals("PIN change successfully. New PIN of MobileNo 9000000009 is 5555", info());
		assertEquals("5555", prefs().getString("pin", ""));
		// The new PIN must be stored both in preferences and in the static used for requests, or
		// later commands would still carry the old one.
		assertEquals("5555", AppUtils.RECHARGE_REQUEST_PIN);
	}

	@Test
	public void changePinWithAWrongOldPinIsRefusedByTheForm() {
		Dialog form = dealer(1);
		field(form, R.id.tableRow1, 0).setText("1111");
		field(form, R.id.tableRow2, 0).setText("5555");
		form.findViewById(R.id.BTN_OK).performClick();
		// A wrong old PIN is caught by the form itself, so no request is sent and the error sits
		// on the field.
		assertEquals("Please Enter Correct Pin", field(form, R.id.tableRow1, 0).getError().toString());
	}

	@Test
	public void deactivatedChildCannotLogInUntilActivated() throws Exception {
		Dialog form = dealer(3);
		field(form, R.id.tableRow1, 0).setText("9000000002");
		assertEquals("Deact 9000000002 ****", confirm(form));
		assertEquals("User Sita Devi (9000000002) deactivated.", info());
		// The child logs in from its own device id; the same is done again before the successful
		// login.
		setDeviceId("device-retailer-2");
		tryLogin("9000000002", "5678", R.id.radioButtonServer1dmr);
		assertEquals("Sorry!! Incorrect Mobile Number or Password.", ShadowToast.getTextOfLatestToast());

		// The login attempt replaced the home screen, so it is reopened before activating.
		openDealerHome();
		form = dealer(2);
		field(form, R.id.tableRow1, 0).setText("9000000002");
		assertEquals("Act 9000000002 ****", confirm(form));
		assertEquals("User Sita Devi (9000000002) activated.", info());
		setDeviceId("device-retailer-2");
		login("9000000002", "5678", R.id.radioButtonServer1dmr);
	}

	@Test
	public void transferAndRevertMoveBalanceToAndFromTheChild() throws Exception {
		Dialog form = dealer(4);
		field(form, R.id.tableRow1, 0).setText("9000000001");
		field(form, R.id.tableRow2, 0).setText("500");
		assertEquals("TFR 9000000001 500 ****", confirm(form));
		assertTrue(info().startsWith("Rs 500.00 transferred to Ravi Kumar (9000000001)."));

		form = dealer(5);
		field(form, R.id.tableRow1, 0).setText("9000000001");
		field(form, R.id.tableRow2, 0).setText("200");
		assertEquals("RET 9000000001 200 ****", confirm(form));
		// From the 5000.00 shown in the search test, 500 in and 200 back leaves 5300.00.
		assertTrue(childList().contains("Ravi Kumar (2)\n9000000001\n5300.00"));
	}

	@Test
	public void createDealerAddsAChild() throws Exception {
		Dialog form = dealer(6);
		field(form, R.id.tableRow1, 0).setText("Asha Rani");
		field(form, R.id.tableRow2, 0).setText("9000000005");
		// The space in the name is sent form-encoded as +.
		assertEquals("Reg Asha+Rani 9000000005 ****", confirm(form));
		assertEquals("Retailer Asha Rani created with MobileNo 9000000005. The PIN has been sent by SMS.", info());
		assertTrue(childList().contains("Asha Rani (4)\n9000000005\n0.00"));
	}

	@Test
	public void childListIsSearchable() throws Exception {
		String rows = childList();
		assertTrue(rows, rows.contains("Ravi Kumar (2)\n9000000001\n5000.00") && rows.contains("Sita Devi (3)\n9000000002\n750.00"));
		ListView list = top().findViewById(R.id.ListView01);
		((EditText) top().findViewById(R.id.EditText01)).setText("sita");
		// Filtering is asynchronous, and the lowercase query is expected to match a capitalised
		// name.
		await(() -> list.getAdapter().getCount() == 1);
		assertTrue(text(row(top(), R.id.ListView01, 0), R.id.spinnerTarget56).startsWith("Sita Devi"));
	}
}
