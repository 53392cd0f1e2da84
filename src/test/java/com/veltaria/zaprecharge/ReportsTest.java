/*
 * Drives each report of the Reports grid against the local server of stubs/ and checks cells of
 * its rows by view id. Most tests first make a Rs 10 recharge or a 250 transfer, then open a
 * report by its grid position, submit it and read the rows. Some reports put values in views whose
 * ids name other columns.
 */
package com.veltaria.zaprecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends HomeTest {

	/** Recharges 9876543210 for Rs 10 through the Recharge tile; returns its recharge id. */
	private String recharge() throws Exception {
		tile(home.findViewById(R.id.gridView1), 0);
		Dialog form = top();
		field(form, R.id.tableRow2, 0).setText("9876543210");
		field(form, R.id.tableRow3, 0).setText("10");
		confirm(form);
		// Keeps only the digits after "Recharge ID " in the message, e.g. "Done, Recharge ID
		// 1001." gives "1001"; text without that phrase comes back whole.
		return text(top(), R.id.textViewmsg1).replaceAll(".*Recharge ID (\\d+).*", "$1");
	}

	/** Opens Reports and the report at that position; returns its dialog. */
	private Dialog report(int position) {
		// Tile 12 of the home grid opens Reports, whose own grid then picks the report; the tests
		// use positions 0 to 5.
		tile(home.findViewById(R.id.gridView1), 12);
		tile(top().findViewById(R.id.gridView1), position);
		return top();
	}

	private static int rows(Dialog dialog, int listId) {
		ListView list = dialog.findViewById(listId);
		// A list with no adapter yet counts as empty, so a report that found nothing reads 0
		// instead of failing.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static Dialog submit(Dialog report) throws Exception {
		report.findViewById(R.id.btnSubmit).performClick();
		// Waits while a progress dialog shows, so the rows are filled before they are read.
		awaitReply();
		return report;
	}

	@Test
	public void dailyReportSumsTodaysRecharges() throws Exception {
		openHome();
		recharge();
		Dialog report = submit(report(0));
		View today = row(report, R.id.lazyList, 0);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(today, R.id.textdate));
		// The opening balance is 5000.00, and the Rs 10 recharge leaves 4990.00 at close.
		assertEquals("5000.00", text(today, R.id.textopnbal));
		assertEquals("4990.00", text(today, R.id.textclsbal));
		assertEquals("10.00", text(today, R.id.textrechminus));
	}

	@Test
	public void detailReportListsTheRecharge() throws Exception {
		openHome();
		String id = recharge();
		Dialog report = submit(report(1));
		// The recharge just made is the last row; this report holds its amount in textopnbal, the
		// balance after it in textrechminus and its id in textrvtplus.
		View last = row(report, R.id.lazyList, rows(report, R.id.lazyList) - 1);
		assertEquals("10.00", text(last, R.id.textopnbal));
		assertEquals("4990.00", text(last, R.id.textrechminus));
		assertEquals(id, text(last, R.id.textrvtplus));
	}

	@Test
	public void rechargeReportListsTheRechargeNewestFirst() throws Exception {
		openHome();
		String id = recharge();
		Dialog report = submit(report(2));
		assertEquals(id, text(row(report, R.id.lazyList, 0), R.id.textdate));
	}

	@Test
	public void topupReportShowsOnlyTheChosenDates() throws Exception {
		openHome();
		Dialog report = submit(report(3));
		// The dates the form opens with match no top-up.
		assertEquals("No Data Found for Selected Dates..!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(report, R.id.ListViewCrDr));

		report.findViewById(R.id.edtStartDT).performClick();
		DatePickerDialog picker = (DatePickerDialog) top();
		// Months count from 0, so 11 is the twelfth month, which the field shows as 12 in
		// month-day-year order.
		picker.updateDate(2026, 11, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the date choice posted to the main thread before the field is read.
		ShadowLooper.idleMainLooper();
		assertEquals("12-01-2026", text(report, R.id.edtStartDT));
		submit(report);
		assertEquals(1, rows(report, R.id.ListViewCrDr));
		assertEquals("12/01/2026 10:00:00", text(row(report, R.id.ListViewCrDr, 0), R.id.textdate));
	}

	@Test
	public void downlineReportListsPaymentsToChildren() throws Exception {
		openDealerHome();
		tile(home.findViewById(R.id.gridView1), 10);
		tile(top().findViewById(R.id.gridView1), 4);
		Dialog form = top();
		field(form, R.id.tableRow1, 0).setText("9000000002");
		field(form, R.id.tableRow2, 0).setText("250");
		confirm(form);

		Dialog report = submit(report(4));
		assertEquals(1, rows(report, R.id.lazyList));
		assertTrue(text(row(report, R.id.lazyList, 0), R.id.textopnbal).startsWith("250.00\nCredit (Transfer)"));
	}

	@Test
	public void refundReportOpensWithTheRefunds() throws Exception {
		openHome();
		Dialog report = report(5);
		// This report loads on opening, with no submit, so the test polls until its list has rows.
		await(() -> rows(report, R.id.ListViewCrDr) > 0);
		View refund = row(report, R.id.ListViewCrDr, 0);
		assertEquals("Refund", text(refund, R.id.textdate));
		assertEquals("20.00", text(refund, R.id.textclsbal));
	}
}
