/*
 * Checks that six list adapters each turn a list of two models into two readable rows, under
 * Robolectric with a bare Activity as context. BaseAdapter subclasses are rendered through
 * listRows, which calls getView for each position. RecyclerView adapters go through recyclerRows
 * and NainaTest.rows, which create and bind one holder per position. Each test builds two models
 * that differ in one field and passes the joined row text to assertRows. The spinner test instead
 * combines one closed view and one drop-down view.
 */
package com.mobile.shree.naina.recharge;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mobile.shree.naina.recharge.adapter.LazyAdapterRechargeReportGridView;
import com.mobile.shree.naina.recharge.adapter.LazyAdapterStatementGridView;
import com.mobile.shree.naina.recharge.adapter.MyTopUpListAdapter;
import com.mobile.shree.naina.recharge.adapter.MydownLinePaymentAdapter;
import com.mobile.shree.naina.recharge.adapter.RefundListAdapter;
import com.mobile.shree.naina.recharge.adapter.SimpleSpinnerAdapter;
import com.mobile.shree.naina.recharge.model.MydownLinePaymentModel;
import com.mobile.shree.naina.recharge.model.PlanListBean;
import com.veltaria.zaprecharge.ModelClassRechargeReport;
import com.veltaria.zaprecharge.ModelClassRefundReport;
import com.veltaria.zaprecharge.ModelClassStatement;
import com.veltaria.zaprecharge.topupListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The report adapters that no screen uses yet: each shows one row per model. */
@RunWith(RobolectricTestRunner.class)
public class NainaAdaptersTest {
	/**
	 * Context for every adapter and parent view; it is rebuilt before each test, so no view state
	 * carries from one test to the next.
	 */
	private Activity activity;

	@Before
	public void setUp() {
		// setup() takes the Activity through create, start and resume, so views inflated against
		// it get a live, themed context.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Passing null as convertView makes each row inflate fresh rather than reuse a view. Every
	 * row's text ends with a newline, so two items give at least two lines.
	 */
	private String listRows(BaseAdapter adapter) {
		// A real ListView is the parent, so adapters inflate their rows with list layout params,
		// as they would on screen.
		ListView parent = new ListView(activity);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			all.append(NainaTest.texts(adapter.getView(i, null, parent))).append('\n');
		}
		return all.toString();
	}

	private String recyclerRows(RecyclerView.Adapter<?> adapter) {
		RecyclerView list = new RecyclerView(activity);
		// The adapter must be set on the list because NainaTest.rows reads it back from there;
		// with no adapter, rows returns an empty string.
		list.setAdapter(adapter);
		return NainaTest.rows(list);
	}

	private static void assertRows(String rows, String first, String second) {
		// The whole row text is the failure message, so a failed check prints what was rendered.
		// split drops trailing empty strings, so "a\nb\n" counts as two lines. Because contains
		// works on the joined text, an expected fragment may span a newline, as in the downline
		// test.
		assertTrue(rows, rows.split("\n").length >= 2 && rows.contains(first) && rows.contains(second));
	}

	@Test
	public void rechargeReportRows() {
		ArrayList<ModelClassRechargeReport> items = new ArrayList<>();
		for (String id : new String[] {"R1", "R2"}) {
			ModelClassRechargeReport m = new ModelClassRechargeReport();
			m.setAutono(id);
			// substring(1) keeps the digit after "R", so R1 gives 987654321 and R2 gives
			// 987654322; each expected fragment is the id, a space, then that number.
			m.setMob("98765432" + id.substring(1));
			items.add(m);
		}
		assertRows(listRows(new LazyAdapterRechargeReportGridView(activity, items)), "R1 987654321", "R2 987654322");
	}

	@Test
	public void statementRows() {
		ArrayList<ModelClassStatement> items = new ArrayList<>();
		for (String debit : new String[] {"10.00", "25.00"}) {
			ModelClassStatement m = new ModelClassStatement();
			m.setDate("02-12-2026");
			m.setDebit(debit);
			items.add(m);
		}
		assertRows(listRows(new LazyAdapterStatementGridView(activity, items)), "02-12-2026 10.00", "02-12-2026 25.00");
	}

	@Test
	public void topUpRows() {
		ArrayList<topupListBean> items = new ArrayList<>();
		for (String name : new String[] {"Ravi", "Sita"}) {
			topupListBean m = new topupListBean();
			m.setUName(name);
			m.setPaymentType("Transfer");
			m.setBeforeBalance("0.00");
			m.setAfterBalance("500.00");
			items.add(m);
		}
		// The names and payment type are mixed case in the models but upper case in the expected
		// text, so the test expects the adapter to upper-case them.
		assertRows(recyclerRows(new MyTopUpListAdapter(items, activity)), "RAVI TRANSFER", "SITA TRANSFER");
	}

	@Test
	public void downlinePaymentRows() {
		ArrayList<MydownLinePaymentModel> items = new ArrayList<>();
		for (String name : new String[] {"Ravi(9000000001)", "Sita(9000000002)"}) {
			MydownLinePaymentModel m = new MydownLinePaymentModel();
			m.setI("1");
			m.setCurrentAmount("500.00");
			m.setCreditTypeName("Credit");
			m.setPaymentTypeName("Transfer");
			m.setRemark("Balance transfer");
			m.setAmount("500.00");
			m.setRechargeId("P1001");
			m.setInvoiceName("INVP1001");
			m.setInvoiceUrl("");
			m.setUserName(name);
			// The two timestamps differ by 18000000 ms, which is five hours; the second assertion
			// relies on this gap to tell the two rows apart by time.
			m.setCreatedDate(name.startsWith("Ravi") ? "/Date(1796211000000)/" : "/Date(1796229000000)/");
			items.add(m);
		}
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		// The default zone is forced to UTC only while the rows are bound, so the formatted times
		// do not depend on the machine. The saved zone is restored before any assertion runs.
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
		String rows = recyclerRows(new MydownLinePaymentAdapter(items, activity));
		java.util.TimeZone.setDefault(zone);
		assertRows(rows, "RAVI\n9000000001", "SITA\n9000000002");
		assertRows(rows, "02/12/2026 11:30:00", "02/12/2026 16:30:00"); // morning and afternoon told apart
	}

	@Test
	public void refundRows() {
		ArrayList<ModelClassRefundReport> items = new ArrayList<>();
		for (String id : new String[] {"1003", "1007"}) {
			ModelClassRefundReport m = new ModelClassRefundReport();
			m.setPaymentType("Refund");
			m.setAmount("20.00");
			m.setRechargeId(id);
			items.add(m);
		}
		assertRows(recyclerRows(new RefundListAdapter(items, activity)), "1003", "1007");
	}

	@Test
	public void planCategorySpinnerRows() {
		ArrayList<PlanListBean> items = new ArrayList<>();
		for (String name : new String[] {"TOPUP", "3G/4G"}) {
			PlanListBean m = new PlanListBean();
			m.setSname(name);
			items.add(m);
		}
		// R.layout.spinnerwhitedth is passed as the row layout; both views below are inflated from
		// the adapter.
		SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(activity, R.layout.spinnerwhitedth, items);
		ListView parent = new ListView(activity);
		// getView at position 0 covers the closed spinner and getDropDownView at position 1 covers
		// the open list, so both code paths are checked. Joining them with a newline gives
		// assertRows its two lines.
		assertRows(NainaTest.texts(adapter.getView(0, null, parent)) + "\n" + NainaTest.texts(adapter.getDropDownView(1, null, parent)), "TOPUP", "3G/4G");
	}
}
