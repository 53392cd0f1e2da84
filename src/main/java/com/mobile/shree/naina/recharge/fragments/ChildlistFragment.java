/*
 * Fetches the child accounts of the signed-in user from a server chosen in preferences and lists
 * each account's user name, mobile number and balance. A GetTransactionList task starts on view
 * creation, from the floating refresh button and from swipe-to-refresh, each only when the network
 * is available. The task fills AppUtils.GETCHILD_URL_PARAMETERS1 with the stored mobile number and
 * PIN and calls CustomHttpClient.executeHttpGet. It then parses a JSON object whose "Data" value
 * holds the account array. onPostExecute installs a new ChildbalAdapter over the parsed list, and
 * every path through it dismisses the progressDialog that each task shows.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;
import com.mobile.shree.naina.recharge.model.ChildNameBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildlistFragment extends BaseFragment {
    private String TAG = "Last10transacationFragment";
    private View view;
    FloatingActionButton fab_refresh;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog ;
    ChildbalAdapter childbadptr;
    private String transaction_url;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Stores the text under "msg" in the arguments; this class never reads it back.
     */
    public static ChildlistFragment newInstance(String text) {

        ChildlistFragment f = new ChildlistFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity)getActivity()).getTextViewToolBarTitle().setText(this.getString(R.string.chlist));
        ((BaseNavigationActivity)getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity)getActivity()).getTabs1().setVisibility(View.GONE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the transaction layout, which supplies the rv_Debit list, the fab button and
        // mSwipeRefreshLayout used below.
        view = inflater.inflate(R.layout.fragment_last10transaction, container, false);
        // Records this screen as 50 in shared static state on AppUtils.
        AppUtils.pagepos=50;
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        initComponent(view);

        // The first load starts here; with no network only a toast is shown and the list stays
        // empty until a refresh.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {


            GetTransactionList task = new GetTransactionList();
            // On API 11 and later tasks run on the thread pool, so overlapping refreshes are not
            // queued behind each other.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                task.execute();
            }
        }
        return view;

    }
    private void initComponent(View v) {

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);
        fab_refresh = (FloatingActionButton) v.findViewById(R.id.fab);
        // Repeats the network check and task start from onCreateView; taps made while a load is
        // running start further independent tasks that share one progressDialog.
        fab_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                    GetTransactionList task = new GetTransactionList();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        task.execute();
                    }


                }

            }
        });
        swiperefresh(v);

    }


    private void swiperefresh(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Runs 100 ms after the swipe and stops the swipe spinner first, so
                        // loading is shown by progressDialog instead.
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                mSwipeRefreshLayout.setRefreshing(false);
                                if (!AppUtils.isNetworkAvailable(getActivity())) {
                                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                                } else {
                                    GetTransactionList task = new GetTransactionList();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    } else {
                                        task.execute();
                                    }
                                }

                            }
                        }, 100);
                    }
                });


        // The same color is passed twice, so the refresh spinner uses a single color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimaryDark); //Changing the color of refresh icon

    }

    /**
     * Takes no input; the server, mobile number and PIN are all read when doInBackground runs.
     */
    private class GetTransactionList extends AsyncTask<Void,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // Defaults to 1 when never saved; 2 and 3 select alternate hosts and any other
                // value uses the last branch. Each prefix ends with "/", so the parameter string
                // is appended directly.
                int serverpos = (PreferenceManager
                        .getDefaultSharedPreferences(getActivity())).getInt("serverselection", 1);

                String requrl;
                if(serverpos ==2)
                    requrl = "http://203.0.113.10:8292/";
                    else if(serverpos ==3) {
                    requrl = "http://ssh1.backup-host.example:5403/";
                }
                    else
                    requrl = "http://api2.primary-host.example/app/";

                    // <mob> and <pin> are filled with replaceAll, which reads "$" and backslash in
                    // the replacement specially.
                    String parameters = AppUtils.GETCHILD_URL_PARAMETERS1 ;
                    String parameter =new String(parameters);
                    parameter = parameter.replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    parameter = parameter.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
                    String transaction_list_url = requrl + parameter;

                Log.e(TAG, "transaction_list_url url up " + requrl);

                // Any exception while building or sending the request is logged and yields null,
                // which onPostExecute reports as a network error.
                return CustomHttpClient.executeHttpGet(transaction_list_url);
            } catch (Exception e1) {
                Log.e(TAG, "Credit List Error :  " + e1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Log.e(TAG, "response : " + res);
            // When the fragment is detached, only the dialog is dismissed, since the code below
            // needs getActivity and the views.
            if (!isAdded()) {
                progressDialog.dismiss();
                return;
            }
            // A fresh list for each response, so a refresh replaces the rows instead of appending
            // to them.
            List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();
            chldlist.clear();
            if (res == null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    System.out.println("res=" + res);
                    JSONObject json = new JSONObject(res);
                    // "Data" is read through getString, which also returns the text of a nested
                    // array, and that text is parsed again as a JSONArray.
                    String dtat = json.getString("Data");
                    JSONArray ja = new JSONArray(dtat);
                    // Each element needs UserName, MobileNo and Balance; a missing key throws,
                    // which ends the loop but keeps entries already added.
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = (JSONObject) ja.get(i);

                        ChildNameBean chb = new ChildNameBean();
                        chb.setName1(jo.getString("UserName"));
                        chb.setPhoneNo1(jo.getString("MobileNo"));
                        chb.setChbal(jo.getString("Balance"));
                        chldlist.add(chb);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // An empty list, whether from an empty array or a failure before the first entry,
                // shows "Child Data Not Found" and keeps the previous adapter.
                if (chldlist.size() <= 0) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Child Data Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.dismiss();
                    // A new adapter is installed on each successful load, replacing the previous
                    // one together with the layout manager.
                    childbadptr = new ChildbalAdapter(chldlist, getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setAdapter(childbadptr);
                    recyclerView.scrollToPosition(chldlist.size());
                }
            }
        }
    }

    /**
     * Binds each ChildNameBean's name, phone number and balance into a childbal_row view.
     */
    public class ChildbalAdapter extends RecyclerView.Adapter<ChildbalAdapter.CreditHolder> {
        List<ChildNameBean> transactionList1;
        Context context;
        String TAG = "ChildbalAdapter1";
        ProgressDialog progressDialog ;

        public ChildbalAdapter(List<ChildNameBean> transactionList,Context context) {
            this.transactionList1 = transactionList;
            this.context = context;
        }

        @Override
        public ChildbalAdapter.CreditHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.childbal_row, null);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait.....");
            progressDialog.setCancelable(false);
            CreditHolder viewHolder = new CreditHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CreditHolder creditHolder, int position) {
            creditHolder.tv1.setText(transactionList1.get(position).getName1());
            creditHolder.tv2.setText(transactionList1.get(position).getPhoneNo1());
            creditHolder.tv3.setText(transactionList1.get(position).getChbal());
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return (transactionList1 != null) ? transactionList1.size() : 0;
        }

        /**
         * Caches the three text views of a row so binding does not repeat the findViewById
         * lookups.
         */
        public class CreditHolder extends RecyclerView.ViewHolder {
            private TextView tv1;
            private TextView tv2;
            private TextView tv3;

            public CreditHolder(View itemView) {
                super(itemView);
                tv1 = (TextView) itemView.findViewById(R.id.tv_username);
                tv2 = (TextView) itemView.findViewById(R.id.tv_mobile);
                tv3 = (TextView) itemView.findViewById(R.id.tv_balance);
            }
        }
    }
}
