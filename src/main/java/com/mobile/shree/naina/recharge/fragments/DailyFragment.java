/*
 * Shows one day's account statement. The user picks a date, which defaults to today, and the
 * submit handler builds a request URL for the server chosen in shared preferences. The
 * GetDailyReport task then fetches JSON off the main thread and fills the list view. The click
 * handler and the task share state through fields: Daily_report_url must be set before the task
 * starts, and daily_statement_list is replaced in the background step and read back in
 * onPostExecute. The shared progressDialog is shown before each request and dismissed when it
 * ends.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.adapter.LazyAdapterDailyStatementGridView;
import com.veltaria.zaprecharge.ModelClassDailyStatements;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.mobile.shree.naina.recharge.utils.ServiceHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyFragment extends Fragment {

    private View view;
    private Button btnsubmitdaily;
    private EditText et_startdate;
    private String Daily_report_url;
    LazyAdapterDailyStatementGridView adapterDailyStmt;
    ProgressDialog progressDialog;
    private ArrayList<ModelClassDailyStatements> daily_statement_list;
    private ModelClassDailyStatements dailyStatementsModel;
    ListView lazyList;
    private String TAG = "DailyFragment";
    /**
     * Holds the date last picked in the dialog. It starts at the moment the fragment object is
     * built and seeds the picker each time it opens, so reopening the picker shows the previous
     * choice rather than today.
     */
    Calendar myCalendar = Calendar.getInstance();

    public DailyFragment() {

    }

    /**
     * Stores text under the "msg" argument key; nothing in this class reads the arguments back.
     */
    public static DailyFragment newInstance(String text) {
        DailyFragment fragment = new DailyFragment();
        Bundle args = new Bundle();
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_daily, container, false);
        AppUtils.pagepos = 26;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        // initComponents must run before showStart, because showStart writes to et_startdate,
        // which stays null until it is found in the inflated view.
        initComponents(view);
        showStart();

        et_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the chosen year, zero-based month and day into myCalendar, then rewrites
                // the field through updateLabelStart; a month index of 2 comes out as 03 in the
                // MM/dd/yyyy text.
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabelStart();
                    }
                };
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btnsubmitdaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String startdate = et_startdate.getText().toString().trim();
                    // The field is pre-filled by showStart, so this only fires when the text has
                    // been cleared or holds only spaces, which trim reduces to nothing.
                    if (startdate.length() == 0) {
                        Toast.makeText(getActivity(), "Please select Date",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // server chosen in preferences, 1 is the default
                    int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
                    String requrl;
                    // Any stored value other than 2 or 3 falls through to the last base URL.
                    if (serverpos == 2) {
                        requrl = "http://203.0.113.10:8292/";
                    } else if (serverpos == 3) {
                        requrl = "http://host3.example:5403/";
                    } else {
                        requrl = "http://api.example/client/";
                    }
                    // Both StartDate and EndDate receive the same picked date, so the request
                    // covers a single day, sent as the MM/dd/yyyy text shown in the field.
                    String parameter = new String("myDailyStatementDateWise_Android?MobileNo=<mobile_number>&PinNo=<pinno>&source=GPRSAPP&StartDate=<dt1>&EndDate=<dt2>");
                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<dt1>", startdate).replaceAll("<dt2>", startdate);
                    Daily_report_url = requrl + parameter;
                    // The regex replaces everything from PinNo= up to the next ampersand, so
                    // "PinNo=1234&source" is logged as "PinNo=****&source" and the PIN stays out
                    // of the log.
                    Log.d("Daily_report_url", Daily_report_url.replaceAll("PinNo=[^&]*", "PinNo=****"));
                    if (!AppUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(),
                                "Internet Connection Not Available",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        GetDailyReport task = new GetDailyReport();
                        // From API 11 onward plain execute() runs tasks one at a time, so the
                        // thread pool executor lets this request run alongside other AsyncTasks;
                        // older versions take the execute() branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else task.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return view;
    }

    private void updateLabelStart() {
        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps ASCII digits and the MM/dd/yyyy order whatever the device locale,
        // matching the format showStart writes.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        et_startdate.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Fills the field with the current date from a fresh Calendar, so myCalendar, and with it the
     * picker's starting date, is left untouched.
     */
    private void showStart() {
        Calendar c = Calendar.getInstance();
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        et_startdate.setText(sdf.format(c.getTime()));
    }

    private void initComponents(View view) {

        et_startdate = (EditText) view.findViewById(R.id.et_startdate);
        btnsubmitdaily = (Button) view.findViewById(R.id.btnsubmitdaily);
        lazyList = (ListView) view.findViewById(R.id.lazyList);
    }

    /**
     * Takes no parameters and returns no result: it reads Daily_report_url and writes
     * daily_statement_list through the outer fragment's fields.
     */
    private class GetDailyReport extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            Log.d("Daily_report_url", Daily_report_url.replaceAll("PinNo=[^&]*", "PinNo=****"));
            ServiceHelper serviceHelper = new ServiceHelper();
            // A new list is assigned on every run, so no earlier result carries over; the clear()
            // that follows acts on a list that is already empty.
            daily_statement_list = new ArrayList<ModelClassDailyStatements>();
            daily_statement_list.clear();
            try {
                String res = serviceHelper.getInfoData(Daily_report_url);
                Log.d("Daily_report_url", Daily_report_url.replaceAll("PinNo=[^&]*", "PinNo=****"));
                Log.d("JSON DATA", res);
                Log.e("JSON DATA", res);

                if (res != null) {
                    // Only a response containing '[' is parsed. Any other reply leaves the list
                    // empty, which leads to the "No Data Found" toast.
                    if (res.contains("[")) {
                        final JSONObject jobj = new JSONObject(res);
                        // getString returns the JSON text of the "Data" value, which new JSONArray
                        // then parses as the array of daily rows.
                        String dtat = jobj.getString("Data");
                        final JSONArray ja = new JSONArray(dtat);

                        // Every element must hold all ten keys. A missing key throws
                        // JSONException, which ends the loop and keeps only the rows already
                        // added.
                        for (int i = 0; i < ja.length(); i++) {
                            final JSONObject jo = (JSONObject) ja.get(i);
                            ModelClassDailyStatements plb = new ModelClassDailyStatements();
                            plb.setDate(jo.getString("Date"));
                            plb.setOpenBalance(jo.getString("OpenBalance"));
                            plb.setCloseBalance(jo.getString("CloseBalance"));
                            plb.setRechargeMinus(jo.getString("RechargeMinus"));
                            plb.setPaymentPlus(jo.getString("PaymentPlus"));
                            plb.setPaymentMinus(jo.getString("PaymentMinus"));
                            plb.setRevertPlus(jo.getString("RevertPlus"));
                            plb.setRevertMinus(jo.getString("RevertMinus"));
                            plb.setRefundPlus(jo.getString("RefundPlus"));
                            plb.setRefundMinus(jo.getString("RefundMinus"));
                            daily_statement_list.add(plb);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog is dismissed before the isAdded check so that it closes even when the
            // fragment was detached during the request. The check then keeps a detached fragment
            // from reaching getActivity() for the Toast or the adapter.
            progressDialog.dismiss();
            if (!isAdded()) return;
            if (daily_statement_list.size() <= 0) {
                Toast.makeText(getActivity(), "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();
            } else {
                // A new adapter is built around the freshly assigned list on each successful load,
                // replacing any earlier result shown in lazyList.
                adapterDailyStmt = new LazyAdapterDailyStatementGridView(
                        getActivity(), daily_statement_list);
                lazyList.setAdapter(adapterDailyStmt);
                progressDialog.dismiss();
                adapterDailyStmt.notifyDataSetChanged();
            }
        }
    }
}
