/*
 * Drives a prepaid recharge screen: the user enters a 10-digit number (typed or picked from the
 * phone's contacts), picks an operator from a spinner whose row 0 is a placeholder, and enters an
 * amount. On confirmation, a text command carrying the PIN is URL-encoded into a GET request. The
 * request goes to one of three endpoints chosen by the "serverselection" preference and runs on
 * the Downloader task, whose reply is shown in a dialog before the screen moves to
 * RechargeFragment. Separately, DownloadLast259 requests a "Last25" report when the view is
 * created and on each refresh tap, then parses it into HTML rows that TansAdapter shows in the
 * list. Both tasks share one progress dialog.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.shree.naina.recharge.R;
import com.veltaria.zaprecharge.CustomAdapter;
import com.veltaria.zaprecharge.ContactBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;
import com.mobile.shree.naina.recharge.webservices.Download;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Views are injected by ButterKnife in onCreateView, so every bound view field is null before that
 * call.
 */
public class PPrechargeFragment extends Fragment{


    @BindView(R.id.special)
    TextInputEditText special;
    @BindView(R.id.input_special)
    TextInputLayout inputSpecial;
    @BindView(R.id.spinner_special_operator)
    Spinner spinnerSpecialOperator;
    @BindView(R.id.amount_special)
    TextInputEditText amountSpecial;
    @BindView(R.id.input_special_amount)
    TextInputLayout inputSpecialAmount;
    @BindView(R.id.button_specialrecharge)
    Button buttonSpecialrecharge;
    @BindView(R.id.linear_special)
    LinearLayout linearSpecial;
    @BindView(R.id.btn_phonebook)
    Button btn_phonebook;
    @BindView(R.id.lvtransaction123)
    ListView lvtransaction123;
    @BindView(R.id.refreshlast10)
    Button refreshlast10;
    /**
     * Spinner adapter pairing each operator label with the drawable at the same index.
     */
    CustomAdapter adapter;
    private String TAG = PPrechargeFragment.class.getSimpleName();

    /**
     * Shared by Downloader and DownloadLast259, so whichever task finishes first hides or
     * dismisses it, even if the other is still running.
     */
    ProgressDialog progressDialog;
    /**
     * Message is the masked text shown for confirmation; url is kept in a field because the
     * dialog's OK listener reads it after onClick has returned.
     */
    String Message,url;
    /**
     * Indexed in step with ppproviders; entry 0 is 0 for the placeholder row, so both arrays must
     * keep the same length and order.
     */
    static final Integer[] mobileProviderArrayImagesPP = {0,
            R.drawable.vodafone,
            R.drawable.idea,
            R.drawable.airtel,
            R.drawable.docomo,
            R.drawable.bsnl,
            R.drawable.reliancejio,
    };

    /**
     * Spinner labels; the selected label goes into the recharge command verbatim, which is why
     * position 0 is rejected in onClick.
     */
    static final String[] ppproviders = new String[]{
            "SELECT OPERATOR",
            "VODAFONE",
            "IDEA",
            "AIRTEL",
            "DOCOMO",
            "BSNL",
            "RELIANCEJIO"};

    /**
     * Factory that attaches param1 under the "msg" argument key, which the system keeps when it
     * recreates the fragment.
     */
    public static PPrechargeFragment newInstance(String param1) {
        PPrechargeFragment fragment = new PPrechargeFragment();
        Bundle args = new Bundle();
        args.putString("msg", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public PPrechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specialrecharge, container, false);
        // Must run before any use of the annotated fields; it throws if a required id is missing
        // from the inflated layout.
        ButterKnife.bind(this, view);
        initComponent(view);

        adapter = new CustomAdapter(getActivity(), R.layout.spinner, ppproviders, mobileProviderArrayImagesPP);
        spinnerSpecialOperator.setAdapter(adapter);
        // Created here because both tasks call show on it, and the first DownloadLast259 starts a
        // few lines below.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Loads the transaction list as soon as the view exists; THREAD_POOL_EXECUTOR lets it run
        // alongside a recharge request instead of queuing behind it on the serial executor that
        // execute() uses from Honeycomb on.
        DownloadLast259 tasklst = new DownloadLast259();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tasklst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            tasklst.execute();
        }
        return view;
    }
    private void initComponent(View v) {
    }

    /**
     * One handler for the three bound buttons, dispatched on view id.
     */
    @OnClick({R.id.btn_phonebook, R.id.button_specialrecharge,R.id.refreshlast10})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_phonebook:

                FetchFromContact(special);
                break;

            case R.id.button_specialrecharge:
                // Position 0 is the placeholder and -1 means nothing is selected, so both fail the
                // sId<=0 check below.
                int sId = spinnerSpecialOperator.getSelectedItemPosition();
                Log.e(TAG, "SID : " + sId);

                // Checks run in order and only the first failure is reported; the length test
                // counts characters, not digits.
                if (special.getText().length() !=10) {
                    Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
                }else if(sId<=0){
                    Toast.makeText(getActivity(), "Please Select Operator.", Toast.LENGTH_LONG).show();
                }
                else if(amountSpecial.getText().length() <=0){
                    Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                }
                else if (special.getText().length() == 10 && amountSpecial.getText().length() >= 0 && sId >= 0) {
                    // Full command including the PIN; e.g. AIRTEL, number 9876543210 and amount 50
                    // give "PP AIRTEL 9876543210 50 " followed by the PIN.
                    String showconfirmstr = "PP " + spinnerSpecialOperator.getSelectedItem() + " " + special.getText().toString() + " " + amountSpecial.getText().toString() + " "+AppUtils.RECHARGE_REQUEST_PIN;
                    String requrl="";
                    // A missing preference defaults to 1; values 2 and 3 choose the alternate
                    // hosts, and every other value falls back to the last branch.
                    int serverpos=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
                    if(serverpos==2)
                        requrl= "http://203.0.113.10:8292/SmsRechargeRequest?";
                    else if(serverpos==3)
                        requrl= "http://backup.example:5403/SmsRechargeRequest?";
                    else
                        requrl= "http://api.example/service/SmsRechargeRequest?";
                    // The placeholders are replaced below; the single-argument URLEncoder.encode
                    // uses the platform default charset, so spaces in the command become '+'.
                    String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
                    parameter = parameter.replaceAll("<message>", URLEncoder.encode(showconfirmstr));
                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    url =  requrl + parameter;
                    // Same text as the command but with the PIN shown as ****, so the confirmation
                    // dialog never displays it.
                    Message = "PP " + spinnerSpecialOperator.getSelectedItem() + " " + special.getText().toString() + " " + amountSpecial.getText().toString() + " ****"+"";
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm Details");
                    builder.setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Connectivity is checked only when OK is pressed; on failure the
                            // entered values are left in place so the user can retry.
                            if(!AppUtils.isNetworkAvailable(getActivity()))
                            {
                                Toast.makeText(getActivity(),"Internet Connection Not Available",Toast.LENGTH_SHORT).show();
                            }
                            else {

                                Downloader task = new Downloader();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                                }
                                else {
                                    task.execute(url);
                                }
                                // Fields are cleared right after the task starts; the request
                                // already holds the url built earlier, so clearing does not affect
                                // it.
                                special.setText("");
                                amountSpecial.setText("");
                                Message="";
                            }
                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;

            case R.id.refreshlast10:
                // A new task is created on each tap because an AsyncTask instance can be executed
                // only once.
                DownloadLast259 tasklst = new DownloadLast259();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    tasklst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else {
                    tasklst.execute();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Replaces the fragment in container id with slide animations and records it on the back stack
     * under mFragment.toString(); getActivity() is used directly, so this must run while the
     * fragment is attached.
     */
    void replaceFragment(Fragment mFragment, int id, String tag) {
        FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        mTransaction.replace(id, mFragment);
        mTransaction.addToBackStack(mFragment.toString());
        mTransaction.commit();
    }

    /**
     * Sends the recharge GET on a worker thread and shows the server's reply text in a dialog.
     */
    class Downloader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return Download.getText(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            // Hides the dialog before the isAdded check so that it is not left showing if the
            // fragment was detached during the request.
            progressDialog.hide();
            if (!isAdded()) return;
            System.out.println("------>naina"+s);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The screen changes only after the user acknowledges the reply; Back returns
                    // here because the transaction is added to the back stack.
                    replaceFragment(new RechargeFragment(), R.id.container, RechargeFragment.class.getName());

                }
            });
            builder.create().show();
        }
    }
/**
 * Contacts read by FetchFromContact, cleared and rebuilt on every call.
 */
private List<ContactBean> listc = new ArrayList<ContactBean>();
/**
 * Display rows of the form name, newline, number; these back the dialog's list and its text
 * filter.
 */
private List<String> nameListc = new ArrayList<String>();
private ArrayAdapter<String> adapterc;
/**
 * cnumberc and fetchednumberc are scratch values for the tapped row; fetchednumberc is reset to
 * empty after it is written to the field.
 */
private String cnumberc = "";
private String fetchednumberc = "";
/**
 * Opens a full-screen, searchable contact picker and writes the tapped row's number into edt. The
 * value returned is cnumberc as it stands when this method returns, because the tap happens later
 * in the listener; the picked number reaches the caller only through edt.
 */
public String FetchFromContact(EditText edt) {
        final EditText edt1=edt;
final	Dialog viewDialog1123 = new Dialog(getActivity());
        final	Window window123 = viewDialog1123.getWindow();
        window123.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater mInflater11 = (LayoutInflater) getActivity()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView1123 = mInflater11.inflate(R.layout.contactsearch, null);
        viewDialog1123.setContentView(dialogView1123);
        // Size is set after setContentView so the dialog fills the screen.
        viewDialog1123.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
        viewDialog1123.show();

final        ListView listView = (ListView) dialogView1123.findViewById(R.id.ListView01);
        listc.clear();
        nameListc.clear();
        // Queries phone entries, so a contact with several numbers appears once per number.
        Cursor cursor = getActivity()
        .getContentResolver()
        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        null, null, null, null);
        while (cursor.moveToNext()) {

final        String name = cursor
        .getString(cursor
        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

final        String number = cursor
        .getString(cursor
        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

final        ContactBean contact = new ContactBean();
        contact.setName(name);
        contact.setPhoneNo(number);

        listc.add(contact);

        nameListc.add(name + "\n" + number);
        }
        cursor.close();

adapterc = new ArrayAdapter<String>(getActivity(),
        R.layout.contactrow, nameListc);
        listView.setAdapter(adapterc);
        // Enables typed filtering on the list itself; the search box below drives the same adapter
        // filter.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> parent, View view,
        int position, long id) {
        cnumberc = ((TextView) view).getText()
        .toString();
        // Keeps the text from the newline on. E.g. a row "Home", newline, "+91 98765-43210" yields
        // a newline followed by "+91 98765-43210". Trim then gives "+91 98765-43210", digit
        // stripping gives "919876543210" (12 digits), and the last-10 cut gives "9876543210".
        cnumberc=cnumberc.substring( cnumberc.indexOf("\n") );
        fetchednumberc=cnumberc;
        fetchednumberc=fetchednumberc.trim();
        fetchednumberc=SplRemoverInt(fetchednumberc);
        viewDialog1123.dismiss();

    // Numbers of 10 digits or fewer are kept as they are, so a short number still reaches the
    // field and then fails the 10-length check in onClick.
    if(fetchednumberc.length()>10)
    {
        fetchednumberc=fetchednumberc.substring(fetchednumberc.length()-10);
    }


        edt1.setText(fetchednumberc,TextView.BufferType.EDITABLE);
        fetchednumberc="";

}
        });

        EditText inputSearch = (EditText) dialogView1123.findViewById(R.id.EditText01);

        // Re-filters the adapter's rows on each keystroke, using ArrayAdapter's built-in filter on
        // the row text.
        inputSearch.addTextChangedListener(new TextWatcher() {
@Override
public void onTextChanged(CharSequence s, int start, int before,
        int count) {
        // When user changed the Text

adapterc.getFilter().filter(s);

        }

@Override
public void beforeTextChanged(CharSequence s, int start, int count,
        int after) {

        }

@Override
public void afterTextChanged(Editable s) {
        }
        });
        if (listc != null && listc.size() != 0) {
        // Sorts listc by name with case-sensitive String.compareTo, so uppercase initials come
        // before lowercase ones.
        Collections.sort(listc, new Comparator<ContactBean>() {
@Override
public int compare(ContactBean arg0, ContactBean arg1) {
final int num = arg0.getName().compareTo(
        arg1.getName());
        return (num);
        }
        });
        }
        return cnumberc;
        }
/**
 * Strips every non-digit; e.g. "+91 (98) 765-43210" gives "919876543210".
 */
public String SplRemoverInt(String text) {

        return text.replaceAll("[^\\d]", "");
        }


    // This is to show the last 25 transactions of the user

    private class DownloadLast259 extends AsyncTask<String, Void, String> {

        /**
         * show() is guarded so that an exception from showing the dialog is only logged and the
         * request still runs.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try{
                progressDialog.show();
            }catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(String... urls) {
            // Any exception in the lookup or HTTP call leaves the response empty, which
            // onPostExecute renders as an empty list.
            String response = "";
            try{

                String requrl="";
                int serverpos= PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
                if(serverpos==2)
                    requrl="http://203.0.113.10:8292/SmsRechargeRequest?";
                else if(serverpos==3)
                    requrl="http://backup.example:5403/SmsRechargeRequest?";
                else
                    requrl="http://api.example/service/SmsRechargeRequest?";
                // Report command: "Last25 " plus the PIN, sent through the same template and
                // server choice as a recharge.
                String message="Last25 " + AppUtils.RECHARGE_REQUEST_PIN;
                final String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
                final String parameter1 = parameter.replaceAll("<message>",
                        URLEncoder.encode(message));
                final String parameter2 = parameter1.replaceAll(
                        "<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);

                final String res=CustomHttpClient.executeHttpGet(requrl + parameter2);
                response = res.toString();
                System.out.println("last25="+response);

            }catch(Exception e)
            {
                response="";
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            try{
                // Dismissed before the isAdded check so the dialog does not outlive a detached
                // fragment.
                progressDialog.dismiss();
            }catch(Exception e)
            {
                e.printStackTrace();
            }
            if (!isAdded()) return;
            try{

                String res=result.toString();

                // Records are separated by "||", and mapping it to "#" lets split work without
                // escaping pipes. E.g. "R1||R2||tail" gives pieces R1, R2 and tail, and the loop
                // stops before the last piece, so only R1 and R2 are rendered. A response with no
                // separator renders nothing. A trailing "||" adds no empty piece, because split
                // drops trailing empty strings.
                res=res.replace("||","#");
                String trnxArr[]=null;
                List<String> detaillist = new ArrayList<String>();
                if(res!=null && res.indexOf("#")>=0)
                {
                    trnxArr=res.split("#");
                    for(int i=0;i<trnxArr.length-1;i++)
                    {
                        StringBuilder sb = new StringBuilder();

                        sb.append("( " + (i+1) + " ). ");

                        // '*' and ',' both act as field separators. Field 0 is the status, fields
                        // 1 to 3 are shown as "2 : 1 : 3", and field 6 is shown when present.
                        trnxArr[i]=trnxArr[i].replace("*", ",");
                        final String txnItemsArr[] = trnxArr[i].split("\\,");
                        // E.g. "Status : Success" becomes "Success".
                        String stt = txnItemsArr[0].trim().replace("Status", "").replace(":", "").trim();

                        // Keywords are matched case-insensitively in this order, so a status
                        // containing both "succ" and "fail" counts as success; any status
                        // containing "time" is shown as InProcess.
                        if (stt.toLowerCase().contains("succ"))
                            sb.append("Status : <font color=#00b200>"+stt+"</font>");
                        else if (stt.toLowerCase().contains("fail"))
                            sb.append("Status : <font color=#e50000>"+ stt +"</font>");
                        else if (stt.toLowerCase().contains("pend"))
                            sb.append("Status : <font color=#ffa500>"+ stt +"</font>");
                        else if (stt.toLowerCase().contains("time"))
                            sb.append("Status : <font color=#0000ff>InProcess</font>");
                        else
                            sb.append("Status : <font color=#000000>"+stt+"</font>");


                        if(txnItemsArr.length>6)
                            sb.append("<br>"+txnItemsArr[6]);
                        // A record with fewer than four fields throws here; the catch below then
                        // drops the whole list update, leaving the previous adapter in place.
                        sb.append("<br>"+txnItemsArr[2]);
                        sb.append(" : "+txnItemsArr[1].trim());
                        sb.append(" : "+txnItemsArr[3]);

                        detaillist.add(sb.toString());
                    }

                }

                // Null after unbind clears the bindings, so the list is updated only while the
                // view is bound.
                if(lvtransaction123!=null)
                {
                    final TansAdapter adapter = new TansAdapter(getActivity(),detaillist);
                    lvtransaction123.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }


        }

    }
    /**
     * Renders each prebuilt HTML row string into the translist layout.
     */
    public class TansAdapter extends BaseAdapter {


        private Context context;
        private LayoutInflater inflater;

        private List<String> translst11;
        public TansAdapter(Context homeScreenActivity,
                           List<String> translst) {
            this.context = homeScreenActivity;
            this.translst11 = translst;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {

            return translst11.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself rather than the row string.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private ViewHolder holder;
        public class ViewHolder {

            public TextView row00;

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows reuse the ViewHolder stored in their tag, which avoids a findViewById
            // on each bind.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.translist, parent, false);
                holder = new ViewHolder();

                holder.row00 = (TextView) convertView.findViewById(R.id.txtrow1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Html.fromHtml applies the font colours and br breaks built by DownloadLast259.
            holder.row00.setText(Html.fromHtml(""+translst11.get(position)));


            return convertView;
        }

    }


}
