/*
 * Builds a screen that sends a revert request for a mobile number and amount, with pickers that
 * fill the number from the phone's contacts or from a server list. The click handler checks both
 * fields and builds a space-separated message that ends with the request PIN. It shows that
 * message with the PIN masked for confirmation, and on OK runs Downloader against a URL whose host
 * comes from the "serverselection" preference. GetTransactionList uses the same host mapping to
 * fetch a JSON list, and its picker, like the contact picker, writes a ten-digit number back into
 * et_mobile. Both background tasks share the one progressDialog built in onCreateView, and each
 * returns before building dialogs once the fragment is no longer added.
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
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.model.ChildNameBean;
import com.veltaria.zaprecharge.ContactBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;
import com.mobile.shree.naina.recharge.webservices.Download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RevertFragment extends Fragment implements View.OnClickListener {

    private String TAG = RevertFragment.class.getSimpleName();
    private Button btn_payment_revert, btn_phonebook, btn_search;
    private EditText et_mobile, et_amount;
    private ProgressDialog progressDialog;
    /**
     * Cleared and refilled on each FetchFromContact call, with one entry per phone-number row of
     * the contacts provider.
     */
    private List<ContactBean> listc = new ArrayList<ContactBean>();
    /**
     * Display strings of the form name, newline, number that back adapterc; the item click handler
     * splits on that newline to get the number back.
     */
    private List<String> nameListc = new ArrayList<String>();
    /**
     * Raw row text from the newline onward; FetchFromContact returns this field when the dialog
     * opens, so the value comes from an earlier pick, not the one about to be made.
     */
    private String cnumberc = "";
    private String fetchednumberc = "";
    private ArrayAdapter<String> adapterc;
    /**
     * Set in onClick before the confirmation dialog and read by the OK handler and by Downloader,
     * so it holds the URL of the most recent validated request.
     */
    String revert_url;
    private View view;


    /**
     * Stores the message under the "msg" key, while onCreateView reads only the "mobile" key from
     * the same arguments.
     */
    public static RevertFragment newInstance(String message) {
        RevertFragment fragment = new RevertFragment();
        Bundle args = new Bundle();
        args.putString("msg", message);
        fragment.setArguments(args);
        return fragment;
    }

    public RevertFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_revert, container, false);

        // One dialog per created view, shown by both Downloader and GetTransactionList in
        // onPreExecute and hidden in onPostExecute; it is not cancelable, so the user waits for
        // the response.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        initComponents(view);
        addComponents();

        Bundle bundle1 = getArguments();
        Log.e(TAG, "bundle: " + bundle1);

        // Only when arguments exist is the mobile field prefilled, from the "mobile" entry.
        if (bundle1 != null) {
            String mobileNumer = bundle1.getString("mobile");
            et_mobile.setText(mobileNumer);
            Log.e(TAG, "mobile: " + mobileNumer);
        }

        return view;
    }


    private void initComponents(View view) {
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        et_amount = (EditText) view.findViewById(R.id.et_amount);
        btn_payment_revert = (Button) view.findViewById(R.id.btn_paymentrevert);
        btn_phonebook = (Button) view.findViewById(R.id.btn_phonebook);
        btn_search = (Button) view.findViewById(R.id.btn_search);
    }

    private void addComponents() {
        btn_payment_revert.setOnClickListener(this);
        btn_phonebook.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    /**
     * Hides the request PIN in text that is written to the log.
     */
    private String maskPin(String text) {
        // Every occurrence of the PIN becomes exactly four stars whatever its length. A null text,
        // or a null or empty PIN, returns the input unchanged; an empty target would otherwise
        // make replace insert stars between every character.
        String pin = AppUtils.RECHARGE_REQUEST_PIN;
        if (text == null || pin == null || pin.length() == 0) {
            return text;
        }
        return text.replace(pin, "****");
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but a clicked view can equal only one button, so at
        // most one branch runs.
        if (v == btn_phonebook) {
            FetchFromContact(et_mobile);
        }

        if (v == btn_search) {
            loadChild(et_mobile);
        }

        if (v == btn_payment_revert) {
            // Both fields are trimmed first, so surrounding spaces neither count toward the length
            // checks nor reach the message.
            String mobile = et_mobile.getText().toString().trim();
            String amount = et_amount.getText().toString().trim();

            // Validation is by length only: exactly ten characters for the mobile and at least one
            // for the amount.
            if (!(mobile.length() == 10)) {
                Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
            } else if (amount.length() <= 0) {
                Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
            } else if (mobile.length() == 10 && amount.length() >= 0) {

                /**
                 * Get message for payment revert
                 */
                String m = "RET " + mobile + " " + amount + " " + AppUtils.RECHARGE_REQUEST_PIN;
                // For mobile 9876543210, amount 50 and PIN 1234 the message is "RET 9876543210 50
                // 1234". The loop adds one star per PIN character, so the confirmation text reads
                // "RET 9876543210 50 ****".
                String maskedPw = "";
                for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
                    maskedPw = maskedPw + "*";
                }
                String msg = m.replace(AppUtils.RECHARGE_REQUEST_PIN, maskedPw);

                // Spaces become "+" for the query string, giving "RET+9876543210+50+1234"; this
                // unmasked form goes to the server, while only msg is logged and shown.
                String send_msg = m.replace(" ", "+");
                Log.e(TAG, "msg " + msg);

                /**
                 * Getting server position
                 */
                int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);

                /**
                 * Get REQUEST SEND URL
                 */

                String requrl;

                // The preference defaults to 1. Values 2 and 3 pick other hosts, and every other
                // value, 1 included, falls to the last branch. GetTransactionList repeats this
                // mapping with the same hosts but without the request path.
                if (serverpos == 2) {
                    requrl = "http://203.0.113.25:8292/SmsRechargeRequest?";
                } else if (serverpos == 3) {
                    requrl = "http://ssh1.sms-gateway.example:5403/SmsRechargeRequest?";
                } else {
                    requrl = "http://api.recharge-service.example/recharge-app/SmsRechargeRequest?";
                }

                // The placeholders are filled with replaceAll, whose replacement string treats "$"
                // and backslash specially; the "+" signs in send_msg pass through unchanged.
                String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
                parameter = parameter.replaceAll("<message>", send_msg);
                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                revert_url = requrl + parameter;

                // Logged through maskPin because the URL carries the unmasked PIN.
                Log.e(TAG, "Payment revert Url : " + maskPin(revert_url));

                // The request is sent only from the OK button; CANCEL just closes the dialog and
                // leaves both fields filled.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirm Details");
                builder.setMessage(msg)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // Connectivity is checked when the user confirms, so a
                                        // connection lost after validation still stops the request
                                        // here.
                                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Downloader thread = new Downloader();
                                            // From Honeycomb on, execute() runs tasks one after
                                            // another on a single thread; the thread pool executor
                                            // lets this request run alongside a GetTransactionList
                                            // task.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                thread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, revert_url);
                                            } else {
                                                thread.execute(revert_url);
                                            }

                                            // The fields are cleared on the UI thread as soon as
                                            // the task starts, before any response arrives.
                                            et_mobile.setText("");
                                            et_amount.setText("");
                                        }
                                    }
                                }
                        ).setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                AlertDialog alert = builder.create();
                alert.show();

            }

        }
    }


    /**
     * Starts GetTransactionList, whose picker writes the chosen number into the fragment's own
     * et_mobile field.
     */
    private void loadChild(EditText et_mobile) {
        GetTransactionList trnslist = new GetTransactionList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            trnslist.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            trnslist.execute();
        }
    }


    public String FetchFromContact(final EditText edt) {

        // The dialog is shown before the contacts query, and the list fills once the loop below
        // finishes on the UI thread.
        final Dialog viewDialog = new Dialog(getActivity());
        viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vieww = factory2.inflate(R.layout.contactsearch, null);
        viewDialog.setContentView(vieww);
        viewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        viewDialog.show();
        final ListView lvv = (ListView) vieww.findViewById(R.id.ListView01);
        // Both lists are emptied first so that reopening the picker does not append duplicate
        // rows.
        listc.clear();
        nameListc.clear();
        // Query the phone numbers
        Cursor c = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);

        // Collect every contact's name and number
        while (c.moveToNext()) {
            // The query returns one row per phone-number entry, so a contact with several numbers
            // appears several times.
            String name = c
                    .getString(c
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = c.getString(c
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactBean c1 = new ContactBean();
            c1.setName(name);
            c1.setPhoneNo(number);
            listc.add(c1);
            nameListc.add(name + "\n" + number);
        }
        c.close();
        // adapterc wraps nameListc, so the search box filter below matches against the combined
        // name and number strings.
        adapterc = new ArrayAdapter<String>(getActivity(), R.layout.contactrow, nameListc);
        lvv.setAdapter(adapterc);
        lvv.setTextFilterEnabled(true);
        lvv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long k) {
                // For a row "Name", newline, "+91 98765-43210", the substring from the newline is
                // the newline plus "+91 98765-43210". Trimming and stripping non-digits gives
                // "919876543210", and keeping the last ten characters yields "9876543210".
                cnumberc = ((TextView) v).getText().toString();
                cnumberc = cnumberc.substring(cnumberc.indexOf("\n"));
                fetchednumberc = cnumberc;
                fetchednumberc = fetchednumberc.trim();
                fetchednumberc = SplRemoverInt(fetchednumberc);
                viewDialog.dismiss();
                if (fetchednumberc.length() > 10) {
                    fetchednumberc = fetchednumberc.substring(fetchednumberc.length() - 10);
                }
                edt.setText(fetchednumberc, TextView.BufferType.EDITABLE);
                // Only fetchednumberc is reset after the pick; cnumberc keeps the raw row text.
                fetchednumberc = "";
            }
        });
        EditText inputSearch = (EditText) vieww.findViewById(R.id.EditText01);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the visible rows as the user types; the click handler reads the tapped
                // view's own text, so a filtered list still yields the right number.
                adapterc.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sorts listc by name; nameListc and the adapter keep the query order.
        if (listc != null && listc.size() != 0) {
            Collections.sort(listc, new Comparator<ContactBean>() {
                @Override
                public int compare(final ContactBean object1, final ContactBean object2) {
                    final int num = object1.getName().compareTo(object2.getName());
                    return num;
                }
            });
        }
        return cnumberc;
    }

    public String SplRemoverInt(String text) {
        // Removes every character outside 0-9, such as "+", spaces and dashes.
        return text.replaceAll("[^\\d]", "");
    }

    /**
     * Builds a full-width dialog from the customdialog layout with a fixed "Info" title and a
     * scrolling message. OK and CANCEL both only dismiss it, and the back key cannot close it.
     */
    private void getInfoDialog(String msgText) {
        final Dialog dialog;
        dialog = new Dialog(getActivity());
        final Window window = dialog.getWindow();
        // requestFeature must come before setContentView, otherwise the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView text1 = (TextView) dialog.findViewById(R.id.textViewtitle1);
        text1.setText("Info");
        TextView text2 = (TextView) dialog.findViewById(R.id.textViewmsg1);
        text2.setText(msgText);
        text2.setMovementMethod(new ScrollingMovementMethod());
        dialog.setCancelable(false);
        Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button buttonCancel = (Button) dialog
                .findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Sends the URL given as its first argument and shows the server's reply text in an Info
     * dialog.
     */
    class Downloader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only strings[0] is used; the one caller in this class passes revert_url.
            return Download.getText(strings[0]);
        }

        @Override
        protected void onPostExecute(final String text) {
            progressDialog.hide();
            // The dialog builder needs an attached activity, so a reply that arrives after the
            // fragment is detached is dropped once the progress dialog is hidden.
            if (!isAdded()) return;
            System.out.println("------>response" + text);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(text)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // OK only logs the masked URL before dismissing; both buttons
                                    // just close the dialog.
                                    System.out.println("------>revert_url " + maskPin(revert_url));
                                    dialog.dismiss();
                                }
                            }
                    ).setNegativeButton("CANCEL",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.dismiss();
                        }
                    }
            );
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    /**
     * Fetches a list from the server and shows it in a picker whose choice fills et_mobile.
     */
    private class GetTransactionList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Making a request to url and getting response

                /**
                 * Getting server position
                 */
                int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);

                /**
                 * Get REQUEST SEND URL
                 */

                String requrl;

                if (serverpos == 2) {
                    requrl = "http://203.0.113.25:8292/";
                } else if (serverpos == 3) {
                    requrl = "http://ssh1.sms-gateway.example:5403/";
                } else {
                    requrl = "http://api.recharge-service.example/recharge-app/";
                }

                // The template's <mob> and <pin> placeholders get the request mobile number and
                // PIN, and the full URL is printed only through maskPin.
                String urlp = new String(AppUtils.GETCHILD_URL_PARAMETERS1);
                urlp = urlp.replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                urlp = urlp.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN);

                System.out.println(maskPin(requrl + urlp));
                return CustomHttpClient.executeHttpGet(requrl + urlp);
            } catch (Exception ex) {
                Log.e(TAG, "Credit List Error :  " + ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.e(TAG, "response : " + response);

            try {
                progressDialog.hide();
            } catch (Exception t) {
                t.printStackTrace();
            }
            if (!isAdded()) return;
            List<ChildNameBean> chldlist = new ArrayList<ChildNameBean>();
            String data;
            // The reply must be a JSON object whose "Data" member's text parses as a JSON array,
            // and each element needs UserName, MobileNo and Balance. A parse error part way
            // through keeps the entries already added.
            if (response != null && !response.equals("")) {
                try {
                    JSONObject jMainObj = new JSONObject(response);
                    data = jMainObj.getString("Data");
                    JSONArray ja = new JSONArray(data);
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
            }

            // An empty list shows a toast instead of the picker; this covers a null, empty or
            // unparsable reply and an empty array.
            if (chldlist.size() > 0) {

                final Dialog dialog = new Dialog(getActivity());

                Window window = dialog.getWindow();
                // As in getInfoDialog, the title feature is dropped before the content view is
                // set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.contactsearch);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                ListView lv = (ListView) dialog.findViewById(R.id.ListView01);
                EditText inputSearch = (EditText) dialog.findViewById(R.id.EditText01);
                // The contactsearch layout is reused here, with its search box hidden because this
                // list has no filter.
                inputSearch.setVisibility(View.GONE);

                TansAdapter2 adapter2 = new TansAdapter2(getActivity(), chldlist);
                lv.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                        ChildNameBean chbn = chldlist.get(position);
                        String phn = chbn.getPhoneNo1().trim();
                        // Numbers of ten or more characters keep their last ten, so "919876543210"
                        // becomes "9876543210"; shorter numbers show a toast and leave the dialog
                        // open.
                        if (phn.length() > 9) {
                            phn = phn.substring(phn.length() - 10);
                            String phchild = phn;
                            try {
                                et_mobile.setText("" + phchild);
                            } catch (Exception r) {

                            }
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialog.show();
            } else {
                Toast.makeText(getActivity(), "Data Not Available.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Adapter for the child account list
     */

    public class TansAdapter2 extends BaseAdapter {
        private Context context;

        public TansAdapter2(Context context, List<ChildNameBean> objects) {
            this.context = context;
            // Keeps the caller's list itself rather than a copy, so later changes to it show after
            // notifyDataSetChanged.
            items = objects;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private List<ChildNameBean> items;
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean; the click handler reads the bean from
            // chldlist by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled. A new row is inflated, and its three TextViews cached in a
            // ViewHolder tag, only when convertView is null; a reused row gets its holder back
            // from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.childrow, parent, false);
                holder = new ViewHolder();
                holder.row11 = (TextView) convertView.findViewById(R.id.textname);
                holder.row22 = (TextView) convertView.findViewById(R.id.textphone);
                holder.row33 = (TextView) convertView.findViewById(R.id.textbal);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ChildNameBean rm = items.get(position);
            // The "" + prefix turns a null field into the text "null" instead of failing.
            holder.row11.setText("" + rm.getName1());
            holder.row22.setText("" + rm.getPhoneNo1());
            holder.row33.setText("" + rm.getChbal());
            return convertView;
        }

        public class ViewHolder {
            public TextView row11;
            public TextView row22;
            public TextView row33;
        }
    }

}
