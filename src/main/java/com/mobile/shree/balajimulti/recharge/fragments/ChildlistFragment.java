/*
 * Shows a list of child accounts, each with a name, mobile number and balance, fetched from a
 * remote server. onCreateView inflates the layout, builds the shared progress dialog, wires the
 * refresh button and the swipe-to-refresh gesture, and starts a GetTransactionList task when a
 * network is available. The refresh button and the swipe repeat the same check-and-start step. The
 * task shows the progress dialog, sends an HTTP GET whose query is built from an AppUtils template
 * with the mobile number and PIN filled in, and parses the "Data" array into ChildNameBean
 * objects. It then installs a new ChildbalAdapter on the RecyclerView. The dialog must exist
 * before any task starts, because onPreExecute shows it.
 */
package com.mobile.shree.balajimulti.recharge.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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

import com.mobile.shree.balajimulti.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;
import com.mobile.shree.naina.recharge.fragments.BaseFragment;
import com.mobile.shree.naina.recharge.model.ChildNameBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildlistFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    ChildbalAdapter childbadptr;

    FloatingActionButton fab_refresh;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String transaction_url;
    private String TAG = "Last10transacationFragment";
    /**
     * Shared by the fragment and every GetTransactionList task, which show and dismiss this same
     * dialog.
     */
    ProgressDialog progressDialog;

    /**
     * Stores the given text under the key "msg" in the fragment's arguments bundle.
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

    /**
     * Casts the host activity to BaseNavigationActivity, so hosting this fragment in any other
     * activity throws ClassCastException here. Sets the child-list title and hides both tab bars.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.chlist));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_last10transaction, container, false);

        // Writes the shared static page position in AppUtils each time this view is created.
        AppUtils.pagepos = 50;

        // Built before initComponent and before any task starts, because each task's onPreExecute
        // calls show on this field.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        initComponent(view);

        // Without a network only a toast appears, and the list stays empty until a refresh
        // succeeds.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {

            GetTransactionList task = new GetTransactionList();
            // On Honeycomb and later, the thread-pool executor lets this task run alongside other
            // AsyncTasks instead of queuing on the serial default. Older versions use execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                task.execute();
            }
        }

        return view;
    }

    /**
     * Finds the RecyclerView and refresh button, makes the button repeat the network check and
     * fetch, then sets up swipe-to-refresh.
     */
    private void initComponent(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);
        fab_refresh = (FloatingActionButton) v.findViewById(R.id.fab);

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


    /**
     * On a pull, waits 100 ms, stops the swipe spinner, and then starts a fetch, so the progress
     * dialog replaces the spinner as the busy indicator.
     */
    private void swiperefresh(View v) {

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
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
                }
        );

        // Scheme colors for animation
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorPrimaryDark
        );
    }

    /**
     * Shows one row per ChildNameBean, holding the list passed in by reference together with the
     * context.
     */
    public class ChildbalAdapter extends RecyclerView.Adapter<ChildbalAdapter.CreditHolder> {
        ProgressDialog progressDialog;
        List<ChildNameBean> transactionList1;
        Context context;
        String TAG = "ChildbalAdapter1";

        public ChildbalAdapter(List<ChildNameBean> transactionList, Context ctx) {
            this.transactionList1 = transactionList;
            this.context = ctx;
        }

        @Override
        public CreditHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.childbal_row, null);

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait.....");
            progressDialog.setCancelable(false);

            CreditHolder viewHolder = new CreditHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final CreditHolder holder1, int i) {

            // Copies the bean's name, phone number and balance strings into the row's three text
            // views.
            holder1.tv1.setText(transactionList1.get(i).getName1());
            holder1.tv2.setText(transactionList1.get(i).getPhoneNo1());
            holder1.tv3.setText(transactionList1.get(i).getChbal());


        }


        @Override
        public int getItemCount() {
            // A null list is reported as zero rows rather than throwing.
            return transactionList1 != null ? transactionList1.size() : 0;
        }

        /**
         * Holds the username, mobile and balance text views, looked up once when the row is
         * created.
         */
        public class CreditHolder extends RecyclerView.ViewHolder {


            private TextView tv1, tv2, tv3;

            public CreditHolder(View itemView) {
                super(itemView);

                tv1 = (TextView) itemView.findViewById(R.id.tv_username);
                tv2 = (TextView) itemView.findViewById(R.id.tv_mobile);
                tv3 = (TextView) itemView.findViewById(R.id.tv_balance);


            }

        }


    }

    /**
     * Fetches the child list off the main thread and returns the raw response, or null when the
     * request throws.
     */
    private class GetTransactionList extends AsyncTask<Void, Void, String> {

        String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... voids) {

            try {

                // The parameter template's "<mob>" and "<pin>" markers are replaced with the
                // stored mobile number and PIN. replaceAll treats them as regex patterns and
                // treats "$" and "\" in the replacement specially.
                String URL = new String("http://recharge-api.example:5062/");
                String parameter = new String(AppUtils.GETCHILD_URL_PARAMETERS1);
                parameter = parameter.replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                parameter = parameter.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
                String transaction_list_url = URL + parameter;
                Log.e(TAG, "transaction_list_url url up " + URL);
                // Any exception from building or sending the request is logged and turns into a
                // null result, which onPostExecute reports as a network error.
                response = CustomHttpClient.executeHttpGet(transaction_list_url);

            } catch (Exception e) {

                Log.e(TAG, "Credit List Error :  " + e);
                response = null;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Log.e(TAG, "response : " + res);
            // Once the fragment is detached, getActivity can be null, so only the dialog is
            // dismissed and nothing else is touched.
            if (!isAdded()) {
                progressDialog.dismiss();
                return;
            }

            List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();
            chldlist.clear();
            if (res == null) {

                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    System.out.println("res=" + res);


                    // "Data" is read as a string and parsed again. org.json's getString returns
                    // the array's text even when the server sends the array inline, so both an
                    // inline array and an escaped JSON string parse.
                    String dtat=new JSONObject(res).getString("Data");
                    JSONArray ja=new JSONArray(dtat);

                    // Each element must have "UserName", "MobileNo" and "Balance". A missing key
                    // throws, ends the loop, and keeps the entries added before it.
                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject jo = (JSONObject) ja.get(i);

                        ChildNameBean chb = new ChildNameBean();

                        chb.setName1(jo.getString("UserName"));
                        chb.setPhoneNo1(jo.getString("MobileNo"));
                        chb.setChbal(jo.getString("Balance"));


                        chldlist.add(chb);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty list covers both a response with no entries and one whose parsing
                // failed before the first entry.
                if (chldlist.size() <= 0) {

                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Child Data Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.dismiss();
                    // Each successful fetch builds a new adapter and layout manager, replacing
                    // whatever the RecyclerView showed before.
                    childbadptr = new ChildbalAdapter(chldlist, getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setAdapter(childbadptr);
                    recyclerView.scrollToPosition(chldlist.size());
                }
            }
        }
    }

}
