/*
 * Drives the Mobile tab: a prepaid/postpaid radio pair chooses which operator arrays fill the
 * spinner, and onClick dispatches on the clicked view's id. Recharge checks for a ten-character
 * number, an operator and an amount, then sends an "Rr" (prepaid) or "PP" (postpaid) command
 * through confirmAndSend. Prepaid also offers R-offers for the number and circle-based plans. Both
 * fetch JSON via get() and end in a list whose tap puts the chosen price into the amount field.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.adapter.SimpleSpinnerAdapter;
import com.mobile.shree.naina.recharge.model.PlanListBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The Mobile tab: prepaid (Rr) or postpaid (PP) recharge, R-offers and plans for prepaid. */
public class MobileFragment extends RechargeTab {
    RadioButton radioprepaid;
    RadioButton radiopostpaids;
    RadioGroup rechargegroup;
    TextInputEditText loginMobile;
    TextInputLayout inputEmail;
    Spinner spinnerRechargeOperator;
    TextInputEditText amount;
    TextInputLayout inputAmount;
    Button btn_phonebook;
    Button rechargebutton;
    LinearLayout linearMobile;
    Button rechbtprepaidroffer;
    Button rechbtprepaidplan;
    ListView lvtransaction123;
    Button refreshlast10;

    /**
     * Prepaid arrays are parallel by spinner position, with 0 the placeholder. An empty
     * prepaidRoffer entry (RELIANCEJIO at 4) means no R-offer, and prepaidSimple gives the
     * operator spelling sent for plans.
     */
    static final String[] prepaidProviders = {"SELECT OPERATOR", "AIRTEL", "BSNL", "IDEA", "RELIANCEJIO", "VODAFONE"};
    static final Integer[] prepaidImages = {0, R.drawable.airtel, R.drawable.bsnl, R.drawable.idea, R.drawable.reliancejio, R.drawable.vodafone};
    static final String[] prepaidRoffer = {"", "Airtel", "BSNL", "Idea", "", "Vodafone"};
    static final String[] prepaidSimple = {"", "Airtel", "Bsnl", "Idea", "Jio", "Vodafone"};
    /**
     * Postpaid has its own order and no lookup arrays, since the offer and plan buttons are hidden
     * in postpaid mode.
     */
    static final String[] postpaidProviders = {"SELECT OPERATOR", "VODAFONE", "IDEA", "AIRTEL", "DOCOMO", "BSNL", "RELIANCEJIO"};
    static final Integer[] postpaidImages = {0, R.drawable.vodafone, R.drawable.idea, R.drawable.airtel, R.drawable.docomo, R.drawable.bsnl, R.drawable.reliancejio};
    /**
     * Circle names shown in the plan dialog and sent URL-encoded as <cirl>; the circle spinner's
     * position indexes this array.
     */
    static final String[] circles = {"Andhra Pradesh Telangana", "Assam", "Bihar Jharkhand", "Chennai", "Delhi NCR", "Gujarat",
            "Haryana", "Himachal Pradesh", "Jammu Kashmir", "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh Chhattisgarh",
            "Maharashtra Goa", "Mumbai", "North East", "Orissa", "Punjab", "Rajasthan", "Tamil Nadu", "UP East", "UP West", "West Bengal"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile, container, false);
        ButterKnife.bind(this, view);
        // Starts in prepaid mode so the spinner and the visible buttons agree with the checked
        // radio.
        radioprepaid.setChecked(true);
        setOperators(true);
        loadLast25(lvtransaction123);
        return view;
    }

    /**
     * Sets a new adapter over the chosen arrays and shows the R-offer and plan buttons only for
     * prepaid. This keeps the later prepaid-array lookups in onClick within the prepaid list.
     */
    private void setOperators(boolean prepaid) {
        spinnerRechargeOperator.setAdapter(new CustomAdapter(getActivity(), R.layout.spinner,
                prepaid ? prepaidProviders : postpaidProviders, prepaid ? prepaidImages : postpaidImages));
        rechbtprepaidroffer.setVisibility(prepaid ? View.VISIBLE : View.GONE);
        rechbtprepaidplan.setVisibility(prepaid ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        // Read once before the switch; only the recharge and R-offer branches check it.
        String mobile = loginMobile.getText().toString().trim();
        int operator = spinnerRechargeOperator.getSelectedItemPosition();
        switch (v.getId()) {
            case R.id.radioprepaid:
                setOperators(true);
                break;
            case R.id.radiopostpaids:
                setOperators(false);
                break;
            case R.id.btn_phonebook:
                // false trims the picked number to its last ten digits so it can pass the
                // ten-character check below.
                fetchFromContact(loginMobile, false);
                break;
            case R.id.refreshlast10:
                loadLast25(lvtransaction123);
                break;
            case R.id.rechargebutton:
                // Only the trimmed length is checked, not that every character is a digit.
                if (mobile.length() != 10) {
                    toast("Invalid Mobile Number.");
                } else if (operator <= 0) {
                    toast("Please Select Operator.");
                } else if (amount.getText().toString().trim().length() <= 0) {
                    toast("Invalid Amount.");
                } else {
                    // The command is the prefix "Rr " for prepaid or "PP " for postpaid, then the
                    // selected spinner item, the number and the trimmed amount, space-separated;
                    // confirmAndSend adds the PIN after confirmation.
                    confirmAndSend((radioprepaid.isChecked() ? "Rr " : "PP ") + spinnerRechargeOperator.getSelectedItem() + " "
                            + mobile + " " + amount.getText().toString().trim());
                }
                break;
            case R.id.rechbtprepaidroffer:
                if (mobile.length() != 10) {
                    toast("Invalid Mobile Number.");
                } else if (operator <= 0) {
                    toast("Please Select Operator.");
                } else if (prepaidRoffer[operator].isEmpty()) {
                    toast("Offer Not Available For " + prepaidProviders[operator]);
                } else {
                    // The number goes in unencoded after the length check, and the operator as its
                    // prepaidRoffer spelling, URL-encoded.
                    rOffer(AppUtils.ROFFER_URL.replaceAll("<mobi>", mobile).replaceAll("<optr>", URLEncoder.encode(prepaidRoffer[operator])));
                }
                break;
            case R.id.rechbtprepaidplan:
                // No number check here, since plans depend only on operator and circle. The button
                // is visible only in prepaid mode, so the position indexes prepaidSimple.
                if (operator <= 0) {
                    toast("Please Select Operator.");
                } else {
                    chooseCircle(prepaidSimple[operator]);
                }
                break;
            default:
                break;
        }
    }

    /** R-offers for the number: "tel - operator" and rows of rs and desc. */
    private void rOffer(String url) {
        get(url, new Reply() {
            @Override
            public void onReply(String body) {
                try {
                    // Brackets turn the body into a one-element array so its single object can be
                    // taken; an empty body gives "[]" and throws into the catch.
                    JSONObject reply = new JSONArray("[" + body + "]").getJSONObject(0);
                    JSONArray records = new JSONArray(reply.getString("records"));
                    List<String> rows = new ArrayList<>();
                    List<String> amounts = new ArrayList<>();
                    for (int i = 0; i < records.length(); i++) {
                        amounts.add(records.getJSONObject(i).getString("rs"));
                        // amounts.get(i) is the value just added, so row i and amount i stay
                        // paired; e.g. rs 199 gives the row "Rs 199", a newline and the
                        // description.
                        rows.add("Rs " + amounts.get(i) + "\n" + records.getJSONObject(i).getString("desc"));
                    }
                    // The dialog title is "tel - operator" from the reply; any missing key or bad
                    // JSON shows the toast instead.
                    pickAmount(reply.getString("tel") + " - " + reply.getString("operator"), rows, amounts, amount);
                } catch (Exception e) {
                    toast("Offer Not Available");
                }
            }
        });
    }

    private void chooseCircle(final String operator) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simpleplandialog);
        ((TextView) dialog.findViewById(R.id.textoperator)).setText(operator);
        final Spinner circle = (Spinner) dialog.findViewById(R.id.spinplancircle);
        circle.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinnerwhitedth, circles));
        dialog.findViewById(R.id.btn_frgtsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the selected circle and the operator fill <cirl> and
                // <optr>, both URL-encoded.
                dialog.dismiss();
                plans(AppUtils.SIMPLE_PLAN_URL.replaceAll("<cirl>", URLEncoder.encode(circles[circle.getSelectedItemPosition()]))
                        .replaceAll("<optr>", URLEncoder.encode(operator)));
            }
        });
        dialog.findViewById(R.id.btn_frgtcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Plans by category: the category spinner chooses which plans the list shows; tapping one fills the amount. */
    private void plans(String url) {
        get(url, new Reply() {
            @Override
            public void onReply(String body) {
                final JSONObject records;
                final List<PlanListBean> categories = new ArrayList<>();
                try {
                    // records maps each category name to its array of plans; only the names are
                    // read now, and a category's plans are read when it is selected.
                    records = new JSONObject(body).getJSONObject("records");
                    for (Iterator<String> keys = records.keys(); keys.hasNext(); ) {
                        PlanListBean category = new PlanListBean();
                        category.setSname(keys.next());
                        categories.add(category);
                    }
                } catch (Exception e) {
                    // Bad JSON or no "records" object stops here without a dialog; an empty
                    // records object still opens the dialog with no categories.
                    toast("Plan Not Available");
                    return;
                }
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.plancategorydialog);
                final ListView list = (ListView) dialog.findViewById(R.id.listplans);
                // One list is shared with fillOnTap and cleared and refilled on each selection
                // rather than replaced, so taps always read the amounts of the rows on show.
                final List<String> amounts = new ArrayList<>();
                Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerplancategory);
                spinner.setAdapter(new SimpleSpinnerAdapter(getActivity(), R.layout.spinnerwhitedth, categories));
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        List<String> rows = new ArrayList<>();
                        amounts.clear();
                        try {
                            // A bad plan stops the loop with a toast, but the rows built so far
                            // are still shown and match the amounts filled so far.
                            JSONArray plans = records.getJSONArray(categories.get(position).getSname());
                            for (int i = 0; i < plans.length(); i++) {
                                JSONObject plan = plans.getJSONObject(i);
                                amounts.add(plan.getString("rs"));
                                // E.g. rs 149, desc "1GB/day" and validity "28 days" give three
                                // lines: "Rs 149", the description and "Validity : 28 days".
                                rows.add("Rs " + plan.getString("rs") + "\n" + plan.getString("desc") + "\nValidity : " + plan.getString("validity"));
                            }
                        } catch (Exception e) {
                            toast("Plan Not Available");
                        }
                        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.contactrow, rows));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                fillOnTap(list, amounts, amount, dialog);
                dialog.show();
            }
        });
    }
}
