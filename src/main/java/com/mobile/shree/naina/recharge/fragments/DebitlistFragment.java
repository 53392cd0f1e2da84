/*
 * Fetches and shows the user's debit transaction list. View setup builds a request URL carrying a
 * "drlist" command with the PIN, and GetDebitList downloads the plain-text reply off the main
 * thread. Each record in the reply becomes one multi-line string for the RecyclerView. The request
 * runs once when the view is created and again on each pull-to-refresh, both reusing the URL
 * stored in debit_url. Records are split on "<br>" and fields on '*', and the shared
 * progressDialog covers every request.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.adapter.DebitListAdapter;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.net.URLEncoder;
import java.util.ArrayList;

public class DebitlistFragment extends Fragment {
    ProgressDialog progressDialog;
    String status;
    private View view;
    String TAG = "DebitlistFragment";
    private String debit_url;
    /**
     * Holds the formatted text of each record. It is created once in initComponent and cleared and
     * refilled on each non-null reply, so every adapter is built on this same list object.
     */
    ArrayList<String> debitListArrayList;
    RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    DebitListAdapter debitListAdapter;

    public DebitlistFragment() {
        // Required empty public constructor
    }

    public static DebitlistFragment newInstance(String text) {

        DebitlistFragment fragment = new DebitlistFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_debitlist, container, false);
        // Runs first so that the list exists and the refresh listener is attached before the first
        // request starts below.
        initComponent(view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // The command carries the PIN, which is why the message parameter is masked in the logs;
        // the mobile number travels separately in Mob.
        String command = "drlist " + AppUtils.RECHARGE_REQUEST_PIN;
        // server chosen in preferences, 1 is the default
        int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
        String requrl;
        if (serverpos == 2) {
            requrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
        } else if (serverpos == 3) {
            requrl = "http://host3.example:5403/SmsRechargeRequest?";
        } else {
            requrl = "http://api.example/client/SmsRechargeRequest?";
        }
        String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
        // URLEncoder.encode turns the space into '+', so a PIN of 1234 is sent as
        // message=drlist+1234; this one-argument form uses the platform default charset.
        parameter = parameter.replaceAll("<message>", URLEncoder.encode(command));
        parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

        debit_url = requrl + parameter;

        // The regex masks everything from message= up to the next '&', hiding the PIN carried in
        // the command.
        Log.e(TAG, "debit_url url up " + debit_url.replaceAll("message=[^&]*", "message=****"));


        // The request starts as soon as the view is created. Without a network only a toast
        // appears, and the list stays empty until a later refresh.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            GetDebitList task = new GetDebitList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else task.execute();
        }


        return view;
    }

    private void initComponent(View v) {
        debitListArrayList = new ArrayList<>();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);
        swiperefresh(v);
    }

    private void swiperefresh(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 100 ms the swipe spinner is stopped before the new request, and the
                // progress dialog then serves as the busy indicator.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                        } else {
                            // A fresh task is created because an AsyncTask instance can be
                            // executed only once.
                            GetDebitList task = new GetDebitList();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            else task.execute();
                        }
                    }
                }, 100);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);
    }

    private class GetDebitList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Any exception, including a network failure, leaves res null, which onPostExecute
            // reports as a network error.
            String res = null;
            try {
                Log.d("debit_url : ", debit_url.replaceAll("message=[^&]*", "message=****"));
                res = CustomHttpClient.executeHttpGet(debit_url);
            } catch (Exception e) {
                Log.e(TAG, "Credit List Error :  " + e);
            }
            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Log.e(TAG, "response : " + res);
            // Dismissing before the isAdded check closes the dialog even when the fragment was
            // detached mid-request. A null reply then leaves the list and its adapter untouched,
            // so earlier rows stay on screen.
            progressDialog.dismiss();
            if (!isAdded()) return;
            if (res == null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.dismiss();
                debitListArrayList.clear();

                if (res != null) {
                    try {
                        if (res.indexOf("<br>") >= 0) {
                            // records are separated by <br>, fields by '*':
                            // amount*current amount*type*user name*payment type*date-time*remark
                            String[] trnxArr = res.split("<br>", -1);
                            for (int i = 0; i < trnxArr.length - 1; i++) {
                                StringBuilder sb = new StringBuilder();
                                // Each entry opens with its 1-based position, so the first record
                                // is headed "( 1 )".
                                sb.append("\n" + "( " + (i + 1) + " )" + "\n");
                                String[] txnItemsArr = trnxArr[i].split("\\*");

                                // Exactly seven fields fill every label. Six fields, or more than
                                // seven, show the first six with an empty remark. With fewer than
                                // six fields only the numbered header is built, and it is still
                                // added to the list.
                                if (txnItemsArr.length == 7) {
                                    sb.append("Amount : " + txnItemsArr[0]);
                                    sb.append("\nCurrent Amt : " + txnItemsArr[1]);
                                    sb.append("\nTrans.Type : " + txnItemsArr[2]);
                                    sb.append("\nUserName : " + txnItemsArr[3]);
                                    sb.append("\nPaymentType : " + txnItemsArr[4]);
                                    sb.append("\nDate-time : " + txnItemsArr[5]);
                                    sb.append("\nRemark : " + txnItemsArr[6]);
                                } else if (txnItemsArr.length > 5) {
                                    sb.append("Amount : " + txnItemsArr[0]);
                                    sb.append("\nCurrent Amt : " + txnItemsArr[1]);
                                    sb.append("\nTrans.Type : " + txnItemsArr[2]);
                                    sb.append("\nUserName : " + txnItemsArr[3]);
                                    sb.append("\nPaymentType : " + txnItemsArr[4]);
                                    sb.append("\nDate-time : " + txnItemsArr[5]);
                                    sb.append("\nRemark : ");
                                }

                                debitListArrayList.add(sb.toString());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                Log.e(TAG, String.valueOf(debitListArrayList.size()));
                // An empty list, including one from a reply with no <br>, shows a toast and leaves
                // the RecyclerView as it was.
                if (debitListArrayList.size() <= 0) {
                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    // A new adapter and layout manager are attached on each load that produced
                    // rows.
                    debitListAdapter = new DebitListAdapter(debitListArrayList, getActivity());
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
                    mRecyclerView.setAdapter(debitListAdapter);
                    mRecyclerView.scrollToPosition(debitListArrayList.size());
                }

            }

        }
    }
}
