/*
 * Handles electricity bill payment: the user picks a board, enters account details and an amount,
 * and the request is sent as a "BP" text message over HTTP to one of three recharge servers,
 * chosen by a stored preference. A second button fetches bill details for the account from a
 * plan-lookup service on a worker thread and shows them in dialogs. A phone-book picker can fill
 * the mobile field. When the view is created, and on each refresh, the last transactions are
 * fetched and listed with colored status text. The operator spinner's position indexes the
 * parallel provider arrays, and one shared progress dialog covers both AsyncTask subclasses.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for electricity bill payment; its views are injected by ButterKnife in onCreateView, so
 * no bound field may be used before that call.
 */
public class ElerechargeFragment extends Fragment {
    /**
     * Log tag used by the operator-position log line in onClick.
     */
    private String TAG = "PPrechargeFragment";
    /**
     * Mobile number field; it is required only for boards other than Uhbvn, and the phone-book
     * picker writes into it.
     */
    @BindView(R.id.special)
    TextInputEditText special;
    /**
     * Account or service number; it is needed both for payment and for the customer-info lookup,
     * where it is sent as the tel value.
     */
    @BindView(R.id.accountspecial)
    TextInputEditText accountspecial;
    @BindView(R.id.amount_special)
    TextInputEditText amountSpecial;
    @BindView(R.id.spinner_special_operator)
    Spinner spinnerSpecialOperator;

    /**
     * Starts the bill-details lookup for the entered account number.
     */
    @BindView(R.id.button_custinfo)
    Button button_custinfo;
    @BindView(R.id.button_specialrecharge)
    Button buttonSpecialrecharge;
    @BindView(R.id.btn_phonebook)
    Button btn_phonebook;

    /**
     * Re-runs DownloadLast259 to reload the transaction list shown in lvtransaction123.
     */
    @BindView(R.id.refreshlast10)
    Button refreshlast10;
    @BindView(R.id.lvtransaction123)
    ListView lvtransaction123;

    @BindView(R.id.input_special)
    TextInputLayout inputSpecial;
    @BindView(R.id.inputspecialaccount)
    TextInputLayout inputspecialaccount;
    @BindView(R.id.input_special_amount)
    TextInputLayout inputSpecialAmount;


    /**
     * Created in onCreateView and shown or closed by both Downloader and DownloadLast259; the
     * customer-info branch uses its own local dialog with the same name instead.
     */
    ProgressDialog progressDialog;
    /**
     * Confirmation text shown to the user; it matches the sent message except that the PIN is
     * written as asterisks.
     */
    String Message_2;
    /**
     * Full request URL built by the payment branch of onClick and handed to Downloader when the
     * user confirms.
     */
    String url;

    @BindView(R.id.name_special)
    TextInputEditText namespecial;
    @BindView(R.id.input_special_name)
    TextInputLayout inputspecialname;
    /**
     * Wrapper of the mobile number row; hidden for Uhbvn boards.
     */
    @BindView(R.id.linmob)
    LinearLayout linmob;
    /**
     * Wrapper of the customer name row; hidden together with linmob.
     */
    @BindView(R.id.linname)
    LinearLayout linname;
    CustomAdapter adapter;

    /**
     * ContactBean entries read from the phone book by FetchFromContact; cleared and refilled on
     * each call.
     */
    private List<ContactBean> listc = new ArrayList<ContactBean>();
    /**
     * Display rows for the contact picker in the form "name\nnumber"; this list, not listc, backs
     * adapterc.
     */
    private List<String> nameListc = new ArrayList<String>();
    private ArrayAdapter<String> adapterc;
    /**
     * Raw text of the last picked contact row from the newline onward; FetchFromContact returns
     * it.
     */
    private String cnumberc = "";
    /**
     * Working copy of the picked number while it is reduced to digits; reset to empty after each
     * pick.
     */
    private String fetchednumberc = "";

    @BindView(R.id.linear_special)
    LinearLayout linearSpecial;

    /**
     * Spinner labels; index 0 is the placeholder, and every array below is indexed by the same
     * spinner position, so all four must keep the same length and order.
     */
    private final String eleProviders[] = {"SELECT OPERATOR","Uhbvn Rural", "Uhbvn Urban", "UGVCL", "PGVCL"};
    /**
     * Operator codes sent to the customer-info service; index 0 is empty, so a lookup with no
     * board chosen sends an empty operator.
     */
    private final String eleProvidersinfo[] = {"","UHBVN", "UHBVNU", "UGVCL", "PGVCL"};

    private final String eleProvidersShortCode[] = {"","Uhbvn", "Uhbvn", "UGVCL", "PGVCL"};

    /**
     * Spinner icons passed to CustomAdapter; 0 at index 0 gives the placeholder no drawable
     * resource.
     */
    private final Integer eleProvidersImages[] = {0,R.drawable.uhbvn, R.drawable.uhbvn, R.drawable.ugvcl, R.drawable.pgvcl};

    /**
     * Builds the fragment with the given text stored in its arguments under the key "msg".
     */
    public static ElerechargeFragment newInstance(String msg) {
        ElerechargeFragment fragment = new ElerechargeFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds views, fills the operator spinner, prepares the shared progress
     * dialog and starts loading the transaction list at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_electricityrech,
                container, false);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this, rootView);
        initComponent(rootView);



        // CustomAdapter gets the labels and the icon array side by side, so position n shows
        // eleProviders[n] with eleProvidersImages[n].
        adapter = new CustomAdapter(getActivity(), R.layout.spinner, eleProviders, eleProvidersImages);
        spinnerSpecialOperator.setAdapter(adapter);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Shows or hides the mobile and name rows to match what the chosen board needs in the
        // payment message.
        spinnerSpecialOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // The case-sensitive match is true only for "Uhbvn Rural" and "Uhbvn Urban"; the
                // placeholder and the other boards show both rows.
                if(eleProviders[arg2].contains("Uhbvn")){
                    linmob.setVisibility(View.GONE);
                    linname.setVisibility(View.GONE);
                }else{
                    linname.setVisibility(View.VISIBLE);
                    linmob.setVisibility(View.VISIBLE);
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // First load of the transaction history, run as soon as the view exists.
        DownloadLast259 tasklst = new DownloadLast259();
        // From Honeycomb on, execute() runs tasks one after another on a serial executor, so the
        // thread pool lets this task run alongside other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tasklst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            tasklst.execute();
        }

        return rootView;
    }

    /**
     * One handler for the four bound buttons, told apart by view id.
     */
    @OnClick({R.id.btn_phonebook, R.id.button_specialrecharge,R.id.refreshlast10,R.id.button_custinfo})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_phonebook:
                // Opens the contact picker, which later writes the picked number into the mobile
                // field.
                FetchFromContact(special);

                break;

            case R.id.button_specialrecharge:
                String mob = special.getText().toString().trim();
                String amnt = amountSpecial.getText().toString().trim();
                String accno = accountspecial.getText().toString().trim();
                String cnm = namespecial.getText().toString().trim();

                // The spinner position indexes eleProviders; the check below rejects 0, the
                // placeholder.
                int sId = spinnerSpecialOperator.getSelectedItemPosition();

                Log.e(TAG, "SID : " + sId);

                // The display label, such as "UGVCL", is what goes into the message as the
                // operator word.
                String oppddd = eleProviders[sId];

                // Checks run in order: operator, account, amount; only the first failing check
                // shows its toast.
                if (sId <= 0) {
                    Toast.makeText(getActivity(), "Please Select Operator.", Toast.LENGTH_LONG).show();
                } else if (!(accno.length() > 0)) {
                    Toast.makeText(getActivity(), "Invalid Account/Service Number.", Toast.LENGTH_LONG).show();
                } else if (!(amnt.length() > 0)) {
                    Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                }else{
                    String showconfirmstr="";
                    // Uhbvn boards send only account and amount; for example account 12345 and
                    // amount 500 give "BP Uhbvn 12345 500" followed by the PIN.
                    if(oppddd.contains("Uhbvn")){
                        Message_2 = "BP Uhbvn " + accno + " " + amnt + " ****";
                        showconfirmstr = "BP Uhbvn " + accno + " " + amnt + " " + AppUtils.RECHARGE_REQUEST_PIN;
                    }
                    else{
                        // Inside the switch, these break statements leave the whole case, so no
                        // dialog is built when the mobile or name check fails.
                        if(mob.length() != 10){
                            Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
                            break;
                        }
                        else if (!(cnm.length() > 0)) {
                            Toast.makeText(getActivity(), "Invalid Name.", Toast.LENGTH_LONG).show();
                            break;
                        }
                        else{
                            // Other boards pack account, name and mobile into one dash-joined
                            // token, with spaces in the name changed to underscores so the word
                            // count stays fixed; for example "BP UGVCL 12345-Ram_Kumar-9876543210
                            // 500 ****".
                            Message_2 = "BP " + oppddd + " " + accno+ "-"+cnm.replace(" ","_")+ "-"+mob+ " " + amnt + " ****";
                            showconfirmstr = "BP " + oppddd + " " + accno+ "-"+cnm.replace(" ","_")+ "-"+mob+ " " + amnt + " " + AppUtils.RECHARGE_REQUEST_PIN;
                        }
                    }

                    SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // Server choice is stored as 1, 2 or 3 with 1 as the default; any value other
                    // than 2 or 3 falls to the last host.
                    int serverpos = sharedPrefsrr.getInt("serverselection", 1);

                    String requrl = "";
                    if (serverpos == 2) {
                        requrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
                    } else if (serverpos == 3) {
                        requrl = "http://sms1.example:5403/SmsRechargeRequest?";
                    } else {
                        requrl = "http://api.example/recharge-app/SmsRechargeRequest?";
                    }



                    // Template whose placeholders are filled next; replaceAll treats its first
                    // argument as a regex, and these placeholders contain no regex metacharacters.
                    String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
                    // The message carries the real PIN and is URL-encoded because it holds spaces;
                    // the mobile number is inserted as it stands.
                    parameter = parameter.replaceAll("<message>", URLEncoder.encode(showconfirmstr));
                    parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    url = requrl + parameter;

                    // Nothing is sent until the user confirms; the dialog shows Message_2, so the
                    // PIN stays hidden.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity());
                    builder.setTitle("Confirm Details");
                    builder.setMessage(
                            Message_2)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {

                                            // The network check runs at confirm time, so a failed
                                            // check keeps the fields filled for another try.
                                            if (!AppUtils
                                                    .isNetworkAvailable(getActivity())) {
                                                Toast.makeText(
                                                        getActivity(),
                                                        "Internet Connection Not Available",
                                                        Toast.LENGTH_SHORT).show();

                                            } else {

                                                // Downloader shows the shared progress dialog, sends
                                                // url and shows the server's reply.
                                                Downloader task = new Downloader();
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                    task
                                                            .executeOnExecutor(
                                                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                                                    url);

                                                } else {
                                                    task
                                                            .execute(url);

                                                }

                                                // Only the mobile and amount fields are cleared;
                                                // account and name stay filled for another payment.
                                                special.setText("");
                                                amountSpecial.setText("");
                                                Message_2 = "";

                                            }
                                        }
                                    })
                            .setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.dismiss();

                                        }
                                    });
                    builder.create().show();

                }
                break;

            case R.id.refreshlast10:
                DownloadLast259 tasklst = new DownloadLast259();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    tasklst.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    tasklst.execute();
                }
                break;

            case R.id.button_custinfo:


                // The account number is sent as the tel value of the lookup.
                final String mob2= accountspecial.getText().toString().trim();





                if (!(mob2.length() > 0)) {
                    Toast.makeText(getActivity(),"Invalid Account/Service Number.", Toast.LENGTH_LONG).show();
                }
                else {
                    int optselection = spinnerSpecialOperator.getSelectedItemPosition();
                    // Spinner position maps to the service's operator code; position 0 gives an
                    // empty code.
                    String oppd = eleProvidersinfo[optselection];

                    String urloperator = "http://plans.example/MPLAN/Services/API.asmx/ELECTRICITY_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";


                    // The account number goes into the URL unencoded, while the operator code is
                    // URL-encoded.
                    urloperator = urloperator.replaceAll("<mobi>", mob2);
                    urloperator = urloperator.replaceAll("<optr>", URLEncoder.encode(oppd));

                    final String parameter22 = urloperator;




                    // Local dialog for this lookup only; it hides the shared progressDialog field
                    // inside this branch.
                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setTitle("Sending Request!!!");
                    progressDialog.setMessage("Please Wait...");

                    // show it
                    progressDialog.show();

                    // The HTTP call runs on this worker thread, and the result goes back to the UI
                    // thread through the handler below.
                    Thread checktrue = new Thread() {
                        private String resp = "";
                        // One Message is taken from the pool and sent once at the end of run.
                        Message grpresp = Message.obtain();


                        // The no-argument Handler binds to the looper of the thread that builds
                        // it; this field is set up while onClick builds the Thread on the UI
                        // thread, so handleMessage runs there and may touch views.
                        private Handler grpmessageHandler2 = new Handler() {

                            @Override
                            public void handleMessage(Message grpmsg2) {
                                super.handleMessage(grpmsg2);

                                switch (grpmsg2.what) {
                                    // run sets what to 2 on both the success and the failure path,
                                    // so this case always closes the dialog.
                                    case 2:
                                        progressDialog.dismiss();

                                        if (!resp.equalsIgnoreCase("")) {


                                            try {
                                                // The reply is a single JSON object; wrapping it in
                                                // brackets lets it be read as a one-element array.
                                                resp = "[" + resp + "]";
                                                JSONArray ja = new JSONArray(resp);
                                                for (int i = 0; i < ja.length(); i++) {
                                                    JSONObject jo = ja.getJSONObject(i);
                                                    // getString throws if a key is missing; the catch
                                                    // below turns that into the not-available toast.
                                                    String tel1 = jo.getString("tel");
                                                    String operator1 = jo.getString("operator");
                                                    String records1 = jo.getString("records");
                                                    String status1 = jo.getString("status");
                                                    tel1=tel1.trim();
                                                    operator1=operator1.trim();
                                                    records1=records1.trim();
                                                    status1=status1.trim();
                                                    // Only status "1" carries records; any other status
                                                    // shows the not-available toast.
                                                    if(status1.equalsIgnoreCase("1")){

                                                        // records comes back as the text of a JSON array and
                                                        // is parsed a second time here.
                                                        JSONArray jarr = new JSONArray(records1);


                                                        // Each record opens its own full-screen dialog, so a
                                                        // reply with several records stacks several dialogs.
                                                        for (int i5=0; i5<jarr.length(); i5++) {

                                                            JSONObject jorr = jarr.getJSONObject(i5);
                                                            String Balance1 = jorr.getString("Billamount").trim();

                                                            String customerName1 = jorr.getString("CustomerName").trim();

                                                            String NextRechargeDate1 = jorr.getString("Duedate").trim();

                                                            // Despite its variable name, this holds the Billdate
                                                            // value and is shown as "Bill Date".
                                                            String planname1 = jorr.getString("Billdate").trim();





                                                            // Reuses the DTH customer-info layout; its labels
                                                            // are replaced with electricity wording, and the
                                                            // unused status and next-recharge rows are blanked.
                                                            final Dialog dialog = new Dialog(getActivity());
                                                            dialog.getWindow();
                                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                            dialog.setContentView(R.layout.dthcustinfodialog);
                                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                            dialog.setCancelable(true);

                                                            TextView textcustinfottl = (TextView)dialog.findViewById(R.id.textcustinfottl);
                                                            TextView textdthoperator = (TextView)dialog.findViewById(R.id.textdthoperator);
                                                            TextView textdthcustname=(TextView)dialog.findViewById(R.id.textdthcustname);
                                                            TextView textdthstatus=(TextView)dialog.findViewById(R.id.textdthstatus);
                                                            TextView textdthmonthrech=(TextView)dialog.findViewById(R.id.textdthmonthrech);
                                                            TextView textdthbalance=(TextView)dialog.findViewById(R.id.textdthbalance);
                                                            TextView textdthplan=(TextView)dialog.findViewById(R.id.textdthplan);
                                                            TextView textdthnextrech=(TextView)dialog.findViewById(R.id.textdthnextrech);

                                                            Button textdthcustclose=(Button)dialog.findViewById(R.id.textdthcustclose);

                                                            textcustinfottl.setText("Electricity Customer Info");

                                                            textdthoperator.setText(tel1 + " - "+ operator1);

                                                            textdthcustname.setText("Name : "+customerName1);
                                                            textdthstatus.setText("");
                                                            textdthmonthrech.setText("Bill Amount : "+Balance1.replace("\\u00a0",""));
                                                            textdthbalance.setText("Bill Date : "+planname1);
                                                            textdthplan.setText("Due Date : "+NextRechargeDate1);
                                                            textdthnextrech.setText("");

                                                            textdthcustclose.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    dialog.dismiss();
                                                                }
                                                            });


                                                            dialog.show();

                                                        }

                                                }
                                                else{
                                                        Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                                    }

                                            }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();

                                            }


                                        }
                                        else{
                                            Toast.makeText(getActivity(), "Customer Info Not Available", Toast.LENGTH_LONG).show();
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }


                        };

                        // Runs off the UI thread: the request is made and the message is posted
                        // whether it succeeds or fails.
                        public void run() {

                            try {



                                grpresp.what = 2;

                                // An exception here leaves resp empty, and the handler then shows
                                // the not-available toast.
                                resp = CustomHttpClient.executeHttpGet(parameter22);

                                System.out.println("oper==" + resp);

                                Bundle b = new Bundle();
                                b.putString("text", "");

                                grpresp.setData(b);

                            } catch (Exception e) {

                                Bundle b = new Bundle();
                                b.putString("text", "");

                                grpresp.setData(b);

                                e.printStackTrace();
                                resp = "";

                            }

                            // Posting to the UI-thread handler hands resp over for parsing and for
                            // the dialogs.
                            grpmessageHandler2.sendMessage(grpresp);
                        }
                    };

                    checktrue.start();


                }


                break;
        }
    }

    private void initComponent(View v) {

    }

    /**
     * Swaps the given fragment into containerid with slide animations and adds it to the back
     * stack under fragment.toString(); the tag argument plays no part in the transaction.
     */
    void replaceFragment(Fragment fragment, int containerid, String tag) {
        FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        mTransaction.replace(containerid, fragment);
        mTransaction.addToBackStack(fragment.toString());
        mTransaction.commit();
    }

    /**
     * Shows a searchable full-screen list of phone-book numbers; picking one writes its last 10
     * digits into edt. The dialog does not block, so the returned value is whatever cnumberc held
     * when the call was made, not the coming pick.
     */
    public String FetchFromContact(final EditText edt) {

        final Dialog viewDialog1123 = new Dialog(getActivity());
        viewDialog1123.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater1123 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView1123 = inflater1123.inflate(R.layout.contactsearch, null);
        viewDialog1123.setContentView(dialogView1123);
        viewDialog1123.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewDialog1123.show();

        final ListView listView = (ListView) dialogView1123.findViewById(R.id.ListView01);


        // Both lists are rebuilt on each open so repeated calls do not add duplicates.
        listc.clear();
        nameListc.clear();
        // Reads every phone row, so a contact with several numbers appears once per number.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactBean contact = new ContactBean();
            contact.setName(name);
            contact.setPhoneNo(number);
            listc.add(contact);
            // Name and number share one row on separate lines; the click handler depends on that
            // newline.
            nameListc.add(name + "\n" + number);
        }
        cursor.close();


        adapterc = new ArrayAdapter<String>(getActivity(), R.layout.contactrow, nameListc);


        listView.setAdapter(adapterc);
        // Filtering is driven by the search box's TextWatcher, which passes each change to the
        // adapter filter.
        listView.setTextFilterEnabled(true);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's own text is read instead of indexing listc, so the pick still works
                // when the list is filtered.
                cnumberc = ((TextView) view).getText().toString();

                // keep only the number part after the name line
                cnumberc = cnumberc.substring(cnumberc.indexOf("\n"));


                fetchednumberc = cnumberc;
                fetchednumberc = fetchednumberc.trim();
                // Strips everything but digits; for example "+91 98765-43210" becomes
                // "919876543210", and the cut below keeps "9876543210".
                fetchednumberc = SplRemoverInt(fetchednumberc);
                viewDialog1123.dismiss();

                if (fetchednumberc.length() > 10) {
                    fetchednumberc = fetchednumberc.substring(fetchednumberc.length() - 10);

                }
                edt.setText(fetchednumberc, TextView.BufferType.EDITABLE);

                fetchednumberc = "";


            }
        });

        EditText inputSearch = (EditText) dialogView1123.findViewById(R.id.EditText01);

        inputSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapterc.getFilter().filter(s);
            }
        });

        // Sorts listc by name; the visible rows come from nameListc, which keeps the order of the
        // query.
        if ((listc != null) && (listc.size() != 0)) {
            Collections.sort(listc, new Comparator<ContactBean>() {
                public int compare(ContactBean first, ContactBean second) {
                    return first.getName().compareTo(second.getName());
                }


            });

        }

        return cnumberc;
    }

    /**
     * Removes every non-digit character; for example "98-76 54" becomes "987654", and a string
     * with no digits becomes empty.
     */
    public String SplRemoverInt(String text) {
        return text.replaceAll("[^\\d]", "");
    }

    /**
     * Sends a payment request URL and shows the server reply; after the user presses OK, the
     * screen moves to RechargeFragment.
     */
    class Downloader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the shared dialog built in onCreateView, so this task must not start before the
            // view exists.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the full request URL built in onClick.
            return Download.getText(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.hide();
            // The dialog and the fragment swap need an attached activity; a reply that comes after
            // detach is dropped.
            if (!isAdded()) return;
            System.out.println("------>response" + result);


            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            builder.setTitle("Info");
            builder.setMessage(
                    result)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                    dialog.dismiss();

                                    // Goes back to RechargeFragment in R.id.container once the
                                    // reply has been read.
                                    replaceFragment(new RechargeFragment(), R.id.container, RechargeFragment.class.getName());

                                }
                            });
            builder.create().show();


        }
    }

    /**
     * List adapter for transaction rows; each string is HTML built by DownloadLast259 and is
     * rendered with its font colors.
     */
    public class TansAdapter extends BaseAdapter {
        private Context context;
        private List<String> translst11;
        private LayoutInflater inflater;


        public TansAdapter(Context homeScreenActivity, List<String> translst) {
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

            // Returns the position instead of the row string; callers get only an index from it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holder for the row being bound; getView reassigns it on every call.
         */
        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {


            // New rows are inflated once and keep their TextView in the tag; recycled rows reuse
            // it and skip findViewById.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.translist, parent,
                        false);
                holder = new ViewHolder();
                holder.row00 = (TextView) convertView.findViewById(R.id.txtrow1);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }


            StringBuilder sb = new StringBuilder();
            sb.append("" + translst11.get(position).toString());

            // Html.fromHtml turns the font color tags and br breaks into styled text.
            holder.row00.setText(Html.fromHtml(sb.toString()));


            return convertView;
        }

        public class ViewHolder {
            public TextView row00;

        }
    }

    /**
     * Fetches the last transactions by sending the "Last25" command with the PIN to the selected
     * server, then formats each record as an HTML row for lvtransaction123.
     */
    private class DownloadLast259 extends
            AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Guarded so a failure to show the shared dialog does not stop the fetch.
            try {

                progressDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            try {

                // Same server choice as the payment path, so history comes from the server that
                // takes payments.
                SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(getActivity());
                int serverpos = sharedPrefsrr.getInt("serverselection", 1);

                String requrl = "";
                if (serverpos == 2) {
                    requrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
                } else if (serverpos == 3) {
                    requrl = "http://sms1.example:5403/SmsRechargeRequest?";
                } else {
                    requrl = "http://api.example/recharge-app/SmsRechargeRequest?";
                }
                String message = "Last25 " + AppUtils.RECHARGE_REQUEST_PIN;

                String parameter = new String(
                        "Mob=<mobile_number>&message=<message>&source=GPRSAPP");
                parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
                parameter = parameter.replaceAll("<mobile_number>",
                        AppUtils.RECHARGE_REQUEST_MOBILENO);

                // Any failure, including a null reply failing on toString, turns into an empty
                // response, so onPostExecute never gets null.
                String res = CustomHttpClient.executeHttpGet(requrl + parameter);

                response = res.toString();
                System.out.println("last25=" + response);

            } catch (Exception e) {

                response = "";
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Past this point views are touched, so a result that comes after detach is ignored.
            if (!isAdded()) return;
            try {

                String res = result;
                String spli = "#";
                // Records are divided by "||"; they are turned into "#" so one plain split
                // separates them.
                res = res.replace("||", spli);

                List<String> detaillist = new ArrayList<String>();

                // A reply with no separator, such as an empty one, adds no rows, and the list is
                // set empty.
                if (res != null && (res.indexOf("#")) >= 0) {

                    String trnxArr[] = res.split("#");

                    // The loop stops before the last split piece; for example "A||B||C" splits
                    // into A, B and C, and only A and B become rows. String.split also drops
                    // trailing empty pieces.
                    for (int i = 0; i < (trnxArr.length - 1); i++) {

                        StringBuilder sb = new StringBuilder();
                        sb.append("( " + (i + 1) + " ). ");

                        String spli1 = ",";
                        // Fields may be divided by "*" or ","; both become commas before the
                        // split.
                        trnxArr[i] = trnxArr[i].replace("*", spli1);


                        String txnItemsArr[] = trnxArr[i].split("\\,");
                        String stt = txnItemsArr[0];
                        stt = stt.trim();
                        // The status text has its "Status" label and colon removed; for example
                        // "Status: Success" becomes "Success".
                        stt = stt.replace("Status", "").replace(":", "").trim();

                        // Matched by lowercase substring: success is green, failure red, pending
                        // orange, anything with "time" is shown as blue InProcess, and the rest
                        // black.
                        if (stt.toLowerCase().contains("succ")) {
                            sb.append("Status : <font color=#00b200>" + stt + "</font>");
                        } else if (stt.toLowerCase().contains("fail")) {
                            sb.append("Status : <font color=#e50000>" + stt + "</font>");
                        } else if (stt.toLowerCase().contains("pend")) {
                            sb.append("Status : <font color=#ffa500>" + stt + "</font>");
                        } else if (stt.toLowerCase().contains("time")) {
                            sb.append("Status : <font color=#0000ff>InProcess</font>");
                        } else {
                            sb.append("Status : <font color=#000000>" + stt + "</font>");
                        }


                        // The seventh field is shown only when present; indexes 1 to 3 are read
                        // with no length check.
                        if (txnItemsArr.length > 6) {
                            sb.append("<br>" + txnItemsArr[6]);
                        }

                        // Shows field 2, then field 1 trimmed, then field 3; a record with fewer
                        // than four fields throws, the catch below takes it, and no adapter is set
                        // on that refresh.
                        sb.append("<br>" + txnItemsArr[2]);
                        sb.append(" : " + txnItemsArr[1].trim());
                        sb.append(" : " + txnItemsArr[3]);


                        detaillist.add(sb.toString());

                    }
                }


                // Guards against the bound list view being missing before a new adapter replaces
                // the old rows.
                if (lvtransaction123 != null) {
                    TansAdapter adapter = new TansAdapter(getActivity(), detaillist);
                    lvtransaction123.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
