/*
 * Checks a 10-digit mobile number before the money-transfer screens. The number is typed or picked
 * from a searchable contacts dialog. Proceed sends it in a GET request on a worker thread, which
 * puts the raw reply in a shared field and signals a handler. The handler parses the JSON status
 * and result, saves the number under "valimob" in default shared preferences, and swaps in either
 * the registration screen or the beneficiary list.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;
import com.veltaria.zaprecharge.ContactBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that holds the number-entry field, the phone-book button and the proceed button.
 */
public class FragmentDMTValidate extends BaseFragment {


    private EditText dmtedtmobile;
    private Button dmtbtnphbook;
    private Button dmtbtnproceed;
    private ArrayAdapter<String> adapterc;
    /**
     * Contacts read on the last phone-book open, one bean per phone row; rebuilt each time the
     * dialog opens.
     */
    private List<ContactBean> listc = new ArrayList<>();
    /**
     * Display strings for the dialog list, each "name\nphone", kept index-aligned with listc when
     * built.
     */
    private List<String> nameListc = new ArrayList<>();
    /**
     * Text of the last clicked contact row from its newline onward; this is what FetchFromContact
     * returns.
     */
    private String cnumberc = "";
    /**
     * Scratch copy of the picked number while it is reduced to digits; reset to empty once written
     * to the field.
     */
    private String fetchednumberc = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frgmntdmtvalidate, container, false);
        // Records this screen's position in the shared AppUtils.pagepos field.
        AppUtils.pagepos = 14;

        dmtedtmobile = (EditText) view.findViewById(R.id.dmtedtmobile);
        dmtbtnphbook = (Button) view.findViewById(R.id.dmtbtnphbook);
        dmtbtnproceed = (Button) view.findViewById(R.id.dmtbtnproceed);

        // Starts each newly created view with an empty number.
        dmtedtmobile.setText("");


        dmtbtnphbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // to open contact list
                FetchFromContact(dmtedtmobile);

            }
        });

        dmtbtnproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mobval = dmtedtmobile.getText().toString().trim();

                // Only the trimmed length is checked, not the characters, so any 10-character text
                // is sent.
                if (mobval.length() != 10) {

                    Toast.makeText(getActivity(), "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The first argument is the fixed AppUtils value, which fills Mob; the
                        // typed number becomes goproc_mobileno and is later saved.
                        doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, mobval);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Error in sending request.", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        return view;
    }


    /**
     * Shows a progress dialog, then runs the HTTP call off the UI thread and hands the reply to a
     * handler through the thread's own res field.
     */
    private void doRequest(String mobileNumber, final String message) throws Exception {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Thread grpthread = new Thread() {
            String res = "";
            // Built in the thread's field initializer, so it is created on the thread that calls
            // doRequest and binds to that thread's Looper; handleMessage therefore runs there, not
            // on the worker.
            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2: {
                            progressDialog.dismiss();
                            // The dialog is dismissed first so it never stays up; the rest touches
                            // views and the fragment manager, so it stops if the fragment is
                            // detached.
                            if (!isAdded()) return;
                            res = res.replace("(", "");
                            res = res.replace(")", "");
                            res = res.trim();

                            String status = "";
                            String result = "";

                            if (res != null && res.length() > 0) {

                                if (res.contains("[")) {

                                } else res = "[" + res + "]";

                                try {
                                    JSONArray ja = new JSONArray(res);
                                    // Both values are reset for every element, so after the loop
                                    // they hold only the last element's fields; a missing key
                                    // leaves an empty string.
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        // now we have to check the transaction status and result given by the server
                                        status = "";
                                        try {
                                            status = jo.getString("status").trim();
                                        } catch (Exception ee) {
                                        }

                                        result = "";
                                        try {

                                            result = jo.getString("result").trim();
                                        } catch (Exception ee) {
                                        }
                                    }
                                } catch (Exception e) {
                                    // A reply that is not valid JSON is shown as is and leaves
                                    // status and result empty, so neither navigation branch runs.
                                    Toast.makeText(getActivity(), "Error!!! " + res, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Error to get response.", Toast.LENGTH_LONG).show();
                            }

                            // Status "2" is checked first and leads to registration; a SUCCESS
                            // result leads to the beneficiary list only when the status is not
                            // "2". Any other reply just closes the dialog.
                            if (status.equalsIgnoreCase("2")) {

                                // Saves the checked number under "valimob" before switching
                                // screens. commit writes synchronously.
                                SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                SharedPreferences.Editor editor1 = sharedPrefs1.edit();
                                editor1.putString("valimob", message);
                                editor1.commit();

                                dmtedtmobile.setText("");
                                replaceFragment(new FragmentDMTRegistration(), R.id.container, FragmentDMTRegistration.class.getName());

                            }
                            else if (result.equalsIgnoreCase("SUCCESS")) {


                                SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                SharedPreferences.Editor editor1 = sharedPrefs1.edit();
                                editor1.putString("valimob", message);
                                editor1.commit();

                                dmtedtmobile.setText("");
                                replaceFragment(new FragmentDMTBenifiList(), R.id.container, FragmentDMTBenifiList.class.getName());

                            }
                            break;
                        }
                    }
                }
            };


            @Override
            public void run() {
                try {
                    // Picks the base URL from the stored "serverselection" value: 3 and 2 choose
                    // alternate servers, and any other value, including the default 1, keeps the
                    // first.
                    int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
                    String sURL = new String("http://api2.gateway.example/topup/");
                    if (serverpos == 3)
                        sURL = new String("http://ssh1.backup.example:5403/");
                    else if (serverpos == 2)
                        sURL = new String("http://203.0.113.10:8292/");
                    else
                        sURL = new String("http://api2.gateway.example/topup/");

                    // This fixed default is sent as auth_key when the device ID is null or reading
                    // it throws SecurityException.
                    String imei = "12345678901234";
                    try {
                        TelephonyManager mTelephonyMgr;
                        mTelephonyMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                        String deviceId = mTelephonyMgr.getDeviceId(); // Requires
                        // READ_PHONE_STATE
                        if (deviceId != null) {
                            imei = deviceId;
                        }
                    } catch (SecurityException tt) {
                        tt.printStackTrace();
                    }

                    String parameter = new String("dmr_detail_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP");

                    // Each placeholder in the query template is swapped for its value. The pin
                    // comes from AppUtils.
                    parameter = parameter.replaceAll("<mobile_number>", mobileNumber);
                    parameter = parameter.replaceAll("<validation_mobileno>", message);
                    parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<imei>", imei);

                    // the full request carries the pin and device id, so only the server is logged
                    System.out.println(sURL);
                    try {
                        res = CustomHttpClient.executeHttpGet(sURL + parameter);
                        System.out.println("res==" + res);
                    } catch (Exception e) {
                        // A failed request leaves res empty, which the handler reports as "Error
                        // to get response."
                        res = "";
                        e.printStackTrace();
                    }

                    System.out.println("res==" + res);

                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                // Always sent, even after an exception, so the handler always runs and dismisses
                // the progress dialog. The handler reads only what == 2.
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }
        };
        grpthread.start();
    }


    /**
     * Replaces whatever is in the given container with an enter/exit animation. The fragment's
     * toString is used as the back-stack name, so Back returns to this screen.
     */
    void replaceFragment(Fragment mFragment, int id, String tag) {

        FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        mTransaction.replace(id, mFragment);
        mTransaction.addToBackStack(mFragment.toString());
        mTransaction.commit();

    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.mnytfr));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }


    /**
     * Opens a full-screen dialog listing every phone row from the contacts provider. Typing in the
     * search box filters the list, and tapping a row writes that number into edt. The dialog stays
     * open until a row is tapped.
     */
    public String FetchFromContact(final EditText edt) {

        // to fetch mobile number from phone book

        final Dialog viewDialog = new Dialog(getActivity());

        viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the
        // tile bar
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.contactsearch, null);
        viewDialog.setContentView(view);
        viewDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        viewDialog.show();

        ListView lst = (ListView) view.findViewById(R.id.ListView01);
        // Both lists are cleared first so reopening the dialog does not duplicate entries.
        listc.clear();
        nameListc.clear();
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {

            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactBean contact = new ContactBean();
            contact.setName(name);
            contact.setPhoneNo(phone);
            listc.add(contact);
            // A contact with several numbers gives one row per number because the query is on
            // phone rows.
            nameListc.add(name + "\n" + phone);
        }

        cursor.close();

        // The adapter shows nameListc, so the list appears in query order.
        adapterc = new ArrayAdapter<String>(getActivity(), R.layout.contactrow, nameListc);
        lst.setAdapter(adapterc);
        lst.setTextFilterEnabled(true);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                cnumberc = ((TextView) view).getText().toString();
                cnumberc = cnumberc.substring(cnumberc.indexOf("\n"));

                // to seperate fetched mobile number
                fetchednumberc = cnumberc;

                // added to remove &Space from Mobile Number AND Try to Find Just Mobile No
                fetchednumberc = fetchednumberc.trim();
                fetchednumberc = SplRemoverInt(fetchednumberc);
                viewDialog.dismiss();
                if (fetchednumberc.length() > 10)
                    fetchednumberc = fetchednumberc.substring(fetchednumberc.length() - 10);

                edt.setText(fetchednumberc, TextView.BufferType.EDITABLE);
                fetchednumberc = "";

            }
        });

        EditText inputSearch = (EditText) view.findViewById(R.id.EditText01);
        // Each keystroke passes the search text to the ArrayAdapter's filter, which narrows the
        // shown rows to matching name/phone strings.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                FragmentDMTValidate.this.adapterc.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Sorts the bean list by name with String.compareTo, which is case-sensitive.
        if (listc != null && listc.size() != 0) {
            Collections.sort(listc, new Comparator<ContactBean>() {

                @Override
                public int compare(ContactBean first, ContactBean second) {
                    return first.getName().compareTo(second.getName());
                }
            });
        }

        // Returns as soon as the dialog is shown, before any tap, so the value is whatever the
        // previous pick left in cnumberc, or "" at first.
        return cnumberc;
    }

    /**
     * Removes every non-digit character, e.g. "+91-98765 43210" becomes "919876543210".
     */
    public String SplRemoverInt(String input) {
        return input.replaceAll("[^\\d]", "");
    }
}
