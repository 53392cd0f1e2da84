/*
 * Drives the DTH tab: onCreateView fills the operator spinner and the recent-transactions list,
 * and onClick dispatches on the clicked view's id. The recharge button checks operator, customer
 * ID and amount before handing a "DTH" command to confirmAndSend. The info and plans buttons build
 * URLs from AppUtils templates, fetch them via get(), and show a customer-info dialog or a plan
 * picker that fills the amount. Lookups use parallel operator arrays indexed by spinner position.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The DTH tab: recharge, customer info and plans by operator. */
public class DthFragment extends RechargeTab {
    TextInputEditText customer;
    TextInputLayout inputCustomer;
    Spinner spinnerDthOperator;
    TextInputEditText dthAmount;
    TextInputLayout inputDthAmount;
    Button buttonDth;
    Button dthbtncustinfo;
    Button rechbtprepaidplandth;
    ListView lvtransaction123;
    Button refreshlast10;
    LinearLayout linearDth;

    /**
     * Parallel arrays indexed by spinner position. Index 0 is the placeholder, which onClick
     * rejects with operator <= 0. An empty string in dthInfo or dthPlans marks an operator with no
     * lookup, e.g. BIGTV at index 2 gets the "Not Available" toast. All four must stay the same
     * length and order.
     */
    static final String[] dthProviders = {"SELECT OPERATOR", "AIRTELDTH", "BIGTV", "DISHTV", "SUNDIRECT", "TATASKY", "VIDEOCON"};
    static final Integer[] dthImages = {0, R.drawable.airtel_dth, R.drawable.bigtv_dth, R.drawable.dishtv_dth, R.drawable.sun_dth,
            R.drawable.tatasky_dth, R.drawable.videocon_dth};
    static final String[] dthInfo = {"", "Airteldth", "", "Dishtv", "Sundirect", "TataSky", "Videocon"};
    static final String[] dthPlans = {"", "Airtel dth", "", "Dish TV", "Sun Direct", "Tata Sky", "Videocon"};
    /**
     * Durations looked up in each plan's price object, in this order, which also orders a plan's
     * rows.
     */
    static final String[] durations = {"1 MONTHS", "3 MONTHS", "6 MONTHS", "1 YEAR"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);
        ButterKnife.bind(this, view);
        spinnerDthOperator.setAdapter(new CustomAdapter(getActivity(), R.layout.spinner, dthProviders, dthImages));
        loadLast25(lvtransaction123);
        return view;
    }

    public void onClick(View v) {
        // Read once before the switch; the plans branch ignores it, and the recharge and info
        // branches reject it when empty after trimming.
        String id = customer.getText().toString().trim();
        int operator = spinnerDthOperator.getSelectedItemPosition();
        switch (v.getId()) {
            case R.id.btn_phonebook:
                // true keeps every digit of the picked contact's number, so a DTH customer ID is
                // not cut to ten digits like a mobile number.
                fetchFromContact(customer, true);
                break;
            case R.id.refreshlast10:
                loadLast25(lvtransaction123);
                break;
            case R.id.button_dth:
                if (operator <= 0) {
                    toast("Please Select Operator.");
                } else if (id.length() <= 0) {
                    toast("Invalid Customer ID.");
                } else if (dthAmount.getText().toString().trim().length() <= 0) {
                    toast("Invalid Amount.");
                } else {
                    // The command is "DTH", the selected spinner item, the ID and the trimmed
                    // amount joined by single spaces; confirmAndSend appends the PIN only after
                    // confirmation.
                    confirmAndSend("DTH " + spinnerDthOperator.getSelectedItem() + " " + id + " " + dthAmount.getText().toString().trim());
                }
                break;
            case R.id.dthbtncustinfo:
                if (operator <= 0) {
                    toast("Please Select Operator.");
                } else if (dthInfo[operator].isEmpty()) {
                    toast("Customer Info Not Available For " + dthProviders[operator]);
                } else if (id.length() <= 0) {
                    toast("Invalid Customer ID.");
                } else {
                    // Both values are URL-encoded before replacing the <mobi> and <optr>
                    // placeholders; the operator goes in as its dthInfo spelling, not the spinner
                    // label.
                    customerInfo(AppUtils.DTH_INFO_URL.replaceAll("<mobi>", URLEncoder.encode(id)).replaceAll("<optr>", URLEncoder.encode(dthInfo[operator])));
                }
                break;
            case R.id.rechbtprepaidplandth:
                if (operator <= 0) {
                    toast("Please Select Operator.");
                } else if (dthPlans[operator].isEmpty()) {
                    toast("Plans Not Available For " + dthProviders[operator]);
                } else {
                    // Only <optr> is filled, with the dthPlans spelling, so plans depend on the
                    // operator alone and not on the customer ID.
                    plans(AppUtils.DTH_PLANSIMPLE_URL.replaceAll("<optr>", URLEncoder.encode(dthPlans[operator])));
                }
                break;
            default:
                break;
        }
    }

    private void customerInfo(String url) {
        get(url, new Reply() {
            @Override
            public void onReply(String body) {
                try {
                    // Wrapping the body in brackets and taking element 0 parses it as one object;
                    // an empty body becomes "[]" and throws into the catch below.
                    JSONObject reply = new JSONArray("[" + body + "]").getJSONObject(0);
                    // "records" holds the JSON array as a string, so it is parsed again and only
                    // its first entry is shown; any missing key throws before the dialog is shown.
                    JSONObject record = new JSONArray(reply.getString("records")).getJSONObject(0);
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dthcustinfodialog);
                    ((TextView) dialog.findViewById(R.id.textcustinfottl)).setText("DTH Customer Info");
                    ((TextView) dialog.findViewById(R.id.textdthoperator)).setText(reply.getString("tel") + " - " + reply.getString("operator"));
                    ((TextView) dialog.findViewById(R.id.textdthcustname)).setText("Name : " + record.getString("customerName"));
                    ((TextView) dialog.findViewById(R.id.textdthstatus)).setText("Status : " + record.getString("status"));
                    ((TextView) dialog.findViewById(R.id.textdthmonthrech)).setText("Monthly Recharge : " + record.getString("MonthlyRecharge"));
                    ((TextView) dialog.findViewById(R.id.textdthbalance)).setText("Balance : " + record.getString("Balance"));
                    ((TextView) dialog.findViewById(R.id.textdthplan)).setText("Plan : " + record.getString("planname"));
                    ((TextView) dialog.findViewById(R.id.textdthnextrech)).setText("Next Recharge : " + record.getString("NextRechargeDate"));
                    dialog.findViewById(R.id.textdthcustclose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    toast("Customer Info Not Available");
                }
            }
        });
    }

    /** One row a plan and duration: "plan (category) - duration Rs price"; tapping it fills the amount. */
    private void plans(String url) {
        get(url, new Reply() {
            @Override
            public void onReply(String body) {
                // rows and amounts grow together, so a row's index is also its price's index for
                // pickAmount.
                List<String> rows = new ArrayList<>();
                List<String> amounts = new ArrayList<>();
                try {
                    JSONObject records = new JSONObject(body).getJSONObject("records");
                    for (Iterator<String> keys = records.keys(); keys.hasNext(); ) {
                        String category = keys.next();
                        JSONArray plans = records.getJSONArray(category);
                        for (int i = 0; i < plans.length(); i++) {
                            JSONObject plan = plans.getJSONObject(i);
                            // "rs" is a string holding a JSON object that maps duration to price.
                            // For example, plan "Basic" in category "Hindi" with {"1
                            // MONTHS":"250","1 YEAR":"2500"} gives rows "Basic (Hindi) - 1 MONTHS
                            // Rs 250" and "Basic (Hindi) - 1 YEAR Rs 2500", with amounts 250 and
                            // 2500.
                            JSONObject prices = new JSONObject(plan.getString("rs"));
                            for (String duration : durations) {
                                if (prices.has(duration)) {
                                    amounts.add(prices.getString(duration));
                                    rows.add(plan.getString("plan_name") + " (" + category + ") - " + duration + " Rs " + prices.getString(duration));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // One bad plan discards the whole list: the return skips pickAmount even when
                    // some rows were built.
                    toast("Plan Not Available");
                    return;
                }
                pickAmount("DTH Plans", rows, amounts, dthAmount);
            }
        });
    }
}
