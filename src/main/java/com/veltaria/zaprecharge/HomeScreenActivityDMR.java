/*
 * Drives a grid menu of money-transfer actions. onCreate loads the stored login and PIN into
 * AppUtils, starts a background balance request whose reply fills the header, and binds tile taps.
 * Exit, About Us and Child List are matched by label; every other tile goes through getDialog,
 * which uses the static selectedMenuIndex either to confirm a command at once, to collect values
 * in an input dialog, or to open another activity. Commands take the form keyword, values, PIN;
 * getCommandString builds them by indexing GPRScommands, the confirm dialog shows them with the
 * PIN masked, and doRequest sends them on a worker thread whose Handler formats the reply on the
 * UI thread, shows it and refreshes the balance. selectedMenuIndex must be set before any of these
 * run, and the input fields are shared between the dialog that fills them and the command builder
 * that reads and clears them.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivityDMR extends Activity {

    /**
     * Tile icons, matched to menu labels by position: both this array and defaultMenuItemsGPRS
     * hold 11 entries, so icon n sits under label n in the grid.
     */
    static final Integer[] mThumbIds2 = {
            R.drawable.balanceinquiry, R.drawable.dmt, R.drawable.paymenttransfer, R.drawable.paymentrevart, R.drawable.lasttentransaction, R.drawable.rechargeinquiry, R.drawable.creditlist, R.drawable.debitlist, R.drawable.ic_abtus_sms, R.drawable.network, R.drawable.exit
    };


    /**
     * Icons handed to the grid adapter; empty until onCreate points it at mThumbIds2.
     */
    static Integer[] mThumbIdsfinal = new Integer[0];
    /**
     * Menu items available for GPRS
     */
    static final String[] defaultMenuItemsGPRS = {
            "DMR Balance", "Money Transfer", "Payment Transfer", "Revert Payment", "Last Transaction", "Search Status", "Credit List", "Debit List", "Child List", "About Us", "Exit"
    };
    /**
     * Labels actually shown and dispatched on. Every handler maps a tile position to a label or
     * command through this array, so its order must match mThumbIdsfinal and GPRScommands.
     */
    static String[] menuItems = new String[0];

    /**
     * Command list for GPRS
     */
    static final String[] GPRScommands = {
            "Bal", "", "TFR", "RET", "Last25", "Status", "crlist", "drlist"
    };
    /**
     * Position of the last tapped tile, -1 until the first tap. getDialog, getCommandString,
     * getMyDialog's title and doRequest's reply formatting all read it, and doRequest's Handler
     * reads it only when the reply arrives. Positions 0 to 7 index GPRScommands, whose entry 1 is
     * empty because Money Transfer opens another screen instead of sending a command.
     */
    private static int selectedMenuIndex = -1;
    /**
     * Contacts read by FetchFromContact, cleared and refilled on each call; the on-screen list is
     * built from nameList instead.
     */
    private final List<ContactBean> list = new ArrayList<ContactBean>();
    /**
     * One "name\nnumber" string per phone row, sorted and shown through adapter; the contact click
     * handler splits on that newline.
     */
    private final List<String> nameList = new ArrayList<String>();
    /**
     * Input dialog for menu items that need extra values
     */
    private Dialog myDialog;
    /**
     * Input fields of the current value dialog. They are null until the first such dialog is
     * built, are replaced each time one is built, and are cleared by reset after getCommandString
     * reads them.
     */
    private EditText editText1, editText2;
    /**
     * Phone book icon placed next to editText1 in the payment dialog.
     */
    private ImageView imgViewphone;

    /**
     * Digits taken from the picked contact, emptied again once they are written into the target
     * field.
     */
    private String fetchednumber = "";
    /**
     * Raw row text of the last picked contact, from the newline onward.
     */
    private String cnumber = "";

    /**
     * Stored for childListDialog and doRequest, which reach the content resolver through it from
     * their worker code.
     */
    private Context conthmdmr;
    /**
     * Adapter over nameList; the contact search box filters through it.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Header showing the balance parsed by DownloadWebPageTask, hidden when a reply holds none.
     */
    private TextView textbalance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homegrid);


        conthmdmr = this;
        try {
            // Above Gingerbread the thread policy is replaced with one that permits everything, so
            // network or disk work on the main thread does not raise a StrictMode error such as
            // NetworkOnMainThreadException. Any failure here is ignored.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
        } catch (Exception e2) {
        }

        GridView gv = (GridView) findViewById(R.id.gridView1);

        textbalance = (TextView) findViewById(R.id.textbalance);


        // Login number and PIN come from the default preferences and are empty when absent. They
        // go into AppUtils statics that every command and URL builder in this class reads.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");
        // The label and icon arrays are paired here, and positions in both must stay aligned.
        menuItems = defaultMenuItemsGPRS;
        mThumbIdsfinal = mThumbIds2;

        // Rebuilds menuItems by splitting the joined text on commas. None of the labels contains a
        // comma, and each tile position must still reach the same label afterwards, since dispatch
        // goes by position.
        menuItems = AppUtils.arrayToString(menuItems).split(",");

        //by default call balance

        textbalance.setVisibility(View.VISIBLE);
        // Same command that getCommandString builds for tile 0, sent at start so the header shows
        // a balance before any tap.
        final String frmt = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;


        // server_pref picks the host. A value of 1 uses server_pref1url and 2 uses
        // server_pref2url. Any other value keeps the first URL, because URL starts as serverurl1.
        // Both keys share the same default host.
        int ss = sharedPrefs.getInt("server_pref", 1);
        String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
        String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");


        String URL = new String(serverurl1);
        if (ss == 1) {
            URL = new String(serverurl1);
        } else if (ss == 2) {
            URL = new String(serverurl2);
        }

        // Device id sent as auth_key. When SDK_INT is greater than P it is ANDROID_ID; below that
        // it is TelephonyManager.getDeviceId, which needs the phone-state permission. A null id or
        // a SecurityException falls back to a fixed id.
        String imei1 = "";
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                imei1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager mTelephonyMgr;
                mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                imei1 = mTelephonyMgr.getDeviceId();
                if (imei1 == null) imei1 = "12345678901234";
            }
        } catch (SecurityException se) {
            se.printStackTrace();
            imei1 = "12345678901234";
        }
        // Fills the request template by placeholder. replaceAll reads its first argument as a
        // regex and treats $ and backslash as special in the replacement. Only the message is
        // URL-encoded: with PIN 1234, "Bal 1234" becomes "Bal+1234", while the mobile number, id
        // and host go in as they are.
        String parameter = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&mode=dmt&auth_key=<imei>");
        parameter = parameter.replaceAll("<message>", URLEncoder.encode(frmt));
        parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
        parameter = parameter.replaceAll("<imei>", imei1);
        parameter = parameter.replaceAll("<ipurl>", URL);
        // Runs the request off the main thread; onPostExecute then sets or hides textbalance.
        DownloadWebPageTask task = new DownloadWebPageTask();
        task.execute(new String[]{parameter});

        Log.i("GTNO", "::" + AppUtils.RECHARGE_REQUEST_MOBILENO);

        // Grid adapter built from the paired label and icon arrays.
        MenuArrayAdapter maa = new MenuArrayAdapter(getApplicationContext(), menuItems, mThumbIdsfinal, "");
        gv.setAdapter(maa);
        maa.notifyDataSetChanged();
        // Labels are checked first, ignoring case, so Exit, About Us and Child List never reach
        // getDialog. selectedMenuIndex is stored before the branch because getDialog and the
        // dialogs it opens read it.
        gv.setOnItemClickListener(new OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedMenuIndex = position;
                final String selectedMenu = menuItems[position];
                if (selectedMenu.equalsIgnoreCase("Exit")) {
                    exitMethod();
                } else if (selectedMenu.equalsIgnoreCase("About Us")) {
                    aboutusMethod();
                } else if (selectedMenu.equalsIgnoreCase("Child List")) {
                    childListDialog();
                } else {
                    getDialog();
                }
            }
        });

    }

    /**
     * Fetches the caller's child accounts on a worker thread and shows them in a searchable
     * full-screen list, or shows an info dialog when none come back. The outer and inner catches
     * only print the stack trace, so a failure while building the request shows nothing.
     */
    private void childListDialog() {

        try {
            // Credentials are reloaded from preferences so that a changed login applies without
            // restarting the screen.
            SharedPreferences sharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString(
                    "username", "");
            AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");


            // Same host choice as onCreate: 2 selects the second URL and anything else the first.
            int ss = sharedPrefs.getInt("server_pref", 1);

            String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
            String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");


            String URL = new String(serverurl1);
            if (ss == 1) {
                URL = new String(serverurl1);
            } else if (ss == 2) {
                URL = new String(serverurl2);
            }

            // Device id is chosen as in onCreate, with the same fixed fallback for a null id or a
            // SecurityException.
            String imei1 = "";
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    imei1 = Settings.Secure.getString(conthmdmr.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager mTelephonyMgr;
                    mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    imei1 = mTelephonyMgr.getDeviceId();
                    if (imei1 == null) imei1 = "12345678901234";
                }
            } catch (SecurityException se) {
                se.printStackTrace();
                imei1 = "12345678901234";
            }
            // The template is held in AppUtils with <pin>, <mob>, <imei> and <ipurl> placeholders;
            // here the PIN is inserted without URL encoding.
            String parameter = new String(AppUtils.GETCHILD_URL_PARAMETERS1);

            parameter = parameter.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
            parameter = parameter.replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
            parameter = parameter.replaceAll("<imei>", imei1);
            parameter = parameter.replaceAll("<ipurl>", URL);
            // Final copy so the anonymous thread below can read it.
            final String parameter11 = parameter;

            try {
                // Borderless, non-cancelable progress dialog shown while the request runs; only
                // the Handler closes it.
                final Dialog progressDialog = new Dialog(this,
                        R.style.TransparentProgressDialogWithPngImage);
                LayoutInflater mInflater = LayoutInflater.from(this);
                final View mn = mInflater.inflate(
                        R.layout.remove_border_pdialog, null);
                progressDialog.getWindow().setBackgroundDrawableResource(
                        R.color.transparent);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(mn);
                WindowManager.LayoutParams wmlp = progressDialog.getWindow()
                        .getAttributes();
                // Moves the dialog down from its gravity position by a quarter of the screen
                // height, for example 480 px on a display 1920 px tall.
                int height = getResources().getDisplayMetrics().heightPixels;
                wmlp.y = height / 4;
                progressDialog.getWindow().setAttributes(wmlp);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The worker stores the reply in res and posts message 2; the Handler then reads
                // the same res field on the UI thread.
                new Thread() {
                    String res = "";

                    public void run() {
                        try {
                            // Any exception leaves res empty, which the Handler turns into the
                            // "Child not available." dialog.
                            res = CustomHttpClient.executeHttpGet(parameter11);
                        } catch (Exception e) {
                            res = "";
                            e.printStackTrace();
                        }
                        // The Handler acts only on what == 2; it does not read the bundle text.
                        Message grpresp = Message.obtain();
                        grpresp.what = 2;
                        String grptext = "done";
                        Bundle b = new Bundle();
                        b.putString("text", grptext);
                        grpresp.setData(b);
                        grpmessageHandler2.sendMessage(grpresp);
                    }

                    // This field is initialised while the Thread object is constructed, which
                    // happens on the UI thread, so the no-argument Handler binds to the main
                    // Looper and handleMessage can touch dialogs.
                    private Handler grpmessageHandler2 = new Handler() {
                        @Override
                        public void handleMessage(Message grpmsg2) {

                            super.handleMessage(grpmsg2);
                            switch (grpmsg2.what) {
                                case 2: {


                                    // Dismissed before parsing so the spinner goes away on every
                                    // outcome.
                                    progressDialog.dismiss();

                                    List<ChildBean> detaillist = new ArrayList<ChildBean>();

                                    String result1 = "";
                                    String data1 = "";

                                    if (res != null && !res.equals("")) {
                                        try {
                                            // The reply is one JSON object; wrapping it in
                                            // brackets turns {"Status":"True","Data":"[...]"} into
                                            // a one-element array. If several objects came back,
                                            // the loop would keep only the last one's Status and
                                            // Data.
                                            res = "[" + res + "]";
                                            JSONArray ja = new JSONArray(res);
                                            for (int i = 0; i < ja.length(); i++) {
                                                JSONObject jo = ja.getJSONObject(i);
                                                result1 = jo.getString("Status").trim();
                                                data1 = jo.getString("Data").trim();

                                            }

                                            // Data is itself JSON text holding an array, so it is
                                            // parsed a second time. Status is compared with "True"
                                            // ignoring case.
                                            if (result1.equalsIgnoreCase("True")) {
                                                detaillist.clear();
                                                JSONArray ja1 = new JSONArray(data1);
                                                for (int i1 = 0; i1 < ja1.length(); i1++) {
                                                    JSONObject jo1 = ja1.getJSONObject(i1);

                                                    ChildBean mcc = new ChildBean();

                                                    // Uid, UserName and MobileNo are required. getString
                                                    // throws JSONException when one is missing, the
                                                    // outer catch then empties detaillist, and the whole
                                                    // list is reported as unavailable.
                                                    mcc.setUserId(jo1.getString("Uid").trim());
                                                    mcc.setUserName(jo1.getString("UserName").trim());

                                                    mcc.setMobileNo(jo1.getString("MobileNo").trim());

                                                    // Balance is optional and shows as "0" when it is
                                                    // missing or unreadable.
                                                    try {
                                                        mcc.setBalance(jo1.getString("Balance").trim());
                                                    } catch (Exception e) {
                                                        mcc.setBalance("0");
                                                    }

                                                    detaillist.add(mcc);

                                                }


                                            } else {
                                                // A false Status gives an empty list and the same
                                                // "not available" dialog.
                                                detaillist.clear();
                                            }
                                        } catch (Exception e1) {

                                            detaillist.clear();
                                        }
                                    } else {
                                        detaillist.clear();
                                    }

                                    // Only a non-empty list opens the search dialog, which reuses
                                    // the contactsearch layout also used for contacts.
                                    if (detaillist.size() > 0) {

                                        final Dialog viewDialog1123 = new Dialog(
                                                HomeScreenActivityDMR.this);

                                        viewDialog1123
                                                .getWindow()
                                                .setFlags(
                                                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                                        viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        LayoutInflater lin1 = (LayoutInflater) HomeScreenActivityDMR.this
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View dialogView1123 = lin1.inflate(
                                                R.layout.contactsearch, null);
                                        viewDialog1123.setContentView(dialogView1123);
                                        viewDialog1123.getWindow().setLayout(
                                                LayoutParams.MATCH_PARENT,
                                                LayoutParams.MATCH_PARENT);
                                        try {
                                            // Transparent window so the layout's own background
                                            // shows; the animation style is set on the window
                                            // attributes.
                                            viewDialog1123.getWindow()
                                                    .setBackgroundDrawable(
                                                            new ColorDrawable(
                                                                    android.graphics.Color.TRANSPARENT));

                                            WindowManager.LayoutParams wmlp = viewDialog1123
                                                    .getWindow().getAttributes();

                                            wmlp.windowAnimations = R.style.DialogAnimation_2;
                                        } catch (Exception e) {
                                        }
                                        viewDialog1123.show();
                                        final EditText EditText01 = (EditText) dialogView1123
                                                .findViewById(R.id.EditText01);
                                        ListView listView33 = (ListView) dialogView1123
                                                .findViewById(R.id.ListView01);

                                        EditText01.setText("");

                                        // The same list goes in both as the rows shown and as the
                                        // source the filter searches; filtering later replaces
                                        // only the shown list.
                                        final ChildAdapter adapterChild = new ChildAdapter(
                                                HomeScreenActivityDMR.this,
                                                detaillist,detaillist
                                        );


                                        listView33.setAdapter(adapterChild);
                                        adapterChild.notifyDataSetChanged();


                                        EditText01.addTextChangedListener(new TextWatcher() {

                                            public void afterTextChanged(Editable s) {
                                            }

                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            // The text is trimmed, so clearing the box or typing
                                            // only spaces restores the full list. Filter.filter
                                            // searches on a background thread and publishes the
                                            // result on the UI thread.
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                String fil = EditText01.getText().toString().trim();
                                                // "-" makes the filter show the whole list
                                                if (fil.length() <= 0) {
                                                    adapterChild.getFilter().filter("-");

                                                } else {
                                                    adapterChild.getFilter().filter(fil);

                                                }

                                            }
                                        });

                                    } else {

                                        // Reached alike for no children, a false Status, a failed
                                        // request or a parse error.
                                        getInfoDialog("Child not available.");
                                    }
                                    break;
                                }
                            }
                        }
                    };
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the aboutus layout in a full-screen dialog with a dimmed background. Nothing inside is
     * wired up here and setCancelable is not called, so Back closes it.
     */
    protected void aboutusMethod() {
        final Dialog viewDialog112 = new Dialog(HomeScreenActivityDMR.this);

        viewDialog112.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // requestWindowFeature must come before setContentView, which otherwise throws
        // AndroidRuntimeException.
        viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater lin112 = (LayoutInflater) HomeScreenActivityDMR.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView112 = lin112
                .inflate(R.layout.aboutus, null);
        viewDialog112.setContentView(dialogView112);
        viewDialog112.getWindow().setLayout(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        try {
            viewDialog112
                    .getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(
                                    android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = viewDialog112
                    .getWindow().getAttributes();

            wmlp.windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        viewDialog112.show();
    }




    /**
     * Exit confirmation built on the shared customdialog layout, with the title, message and
     * button text overridden.
     */
    protected void exitMethod() {


        final Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        // Full screen width, with a height that fits the content.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        try {
            dialog.getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = dialog.getWindow()
                    .getAttributes();

            wmlp.windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        TextView text = (TextView) dialog.findViewById(R.id.textViewtitle1);
        text.setText("Exit");
        TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
        textmsg.setText("Are you sure want to exit?.");
        Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
        buttonOK.setText("Exit");
        buttonOK.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
                // finish ends this activity, and moveTaskToBack(true) then sends the whole task to
                // the background even when this is not its root activity.
                HomeScreenActivityDMR.this.finish();
                moveTaskToBack(true);
            }
        });

        Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setText("Cancel");

        buttonCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With this handler empty, the screen is left only through the Exit tile's dialog or the Money
     * Transfer tile, which both finish this activity.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * Populate the dialog
     */
    private void getDialog() {
        System.out.println("selectedMenuIndex=" + selectedMenuIndex);

        // Positions 8 to 10 are handled by label before this is called, and any other unmatched
        // value does nothing. Tiles 0, 4, 6 and 7 need only the PIN, so they go straight to
        // confirmation.
        switch (selectedMenuIndex) {

            case 0://bal
                createConfirmDialog(getCommandString());
                break;


            case 1: {//money transfer
                // Finishing before starting FragmentDMTValidate drops this screen from the back
                // stack; startActivity still works on the finishing instance.
                finish();
                Intent inten=new Intent(this,FragmentDMTValidate.class);
                startActivity(inten);
            }
            break;

            case 2://pay transfer
                // Transfer and revert share one input dialog; getCommandString picks TFR or RET
                // from the index.
                getPaymentDialog();
                break;
            case 3://pay revert
                getPaymentDialog();
                break;
            case 4://last transation
                createConfirmDialog(getCommandString());
                break;
            case 5://get status
                // Asks for a mobile number, then sends the Status command.
                getSearchMobile();
                break;
            case 6://credit list
                createConfirmDialog(getCommandString());
                break;
            case 7://debit list
                createConfirmDialog(getCommandString());
                break;
        }
    }

    /**
     * Returns the command string based on the selected menu item
     */
    private String getCommandString() {
        // Values start empty, so a field that was never created adds an empty token instead of
        // throwing.
        String command = "";
        String value1 = "";
        String value2 = "";

        if (editText1 != null)
            value1 = editText1.getText().toString();
        if (editText2 != null)
            value2 = editText2.getText().toString();
        Log.d("command", " : value1 >" + value1 + " :value2>" + value2);
        Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
        // With PIN 1234, tile 0 gives "Bal 1234", tile 5 with 5550101 typed gives "Status 5550101
        // 1234", and tile 2 with R7 and 500 gives "TFR R7 500 1234". Any other index, such as 1 or
        // -1, returns an empty string. Values are not trimmed, so an empty field leaves two spaces
        // in a row.
        if (selectedMenuIndex == 0 || selectedMenuIndex == 4 || selectedMenuIndex == 6 || selectedMenuIndex == 7) {
            // balance inquiry, last transactions, credit and debit lists
            command = GPRScommands[selectedMenuIndex] + " "
                    + AppUtils.RECHARGE_REQUEST_PIN;

        } else if (selectedMenuIndex == 5) {// search mobile
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " "
                    + AppUtils.RECHARGE_REQUEST_PIN;

        } else if (selectedMenuIndex == 2 || selectedMenuIndex == 3) {// pay transfer
            command = GPRScommands[selectedMenuIndex] + " " + value1 + " " + value2
                    + " " + AppUtils.RECHARGE_REQUEST_PIN;
        }
        // Fields are cleared after being read, so a second call in a row gets empty values.
        reset();
        return command;
    }

    /**
     * Empties both fields when they exist; the views stay attached to their dialog.
     */
    private void reset() {
        if (editText1 != null)
            editText1.setText("");
        if (editText2 != null)
            editText2.setText("");
    }

    /**
     * Dialog shown to confirm details
     */
    private void createConfirmDialog(final String message) {
        // Shows the command with the PIN masked and, on OK, sends the unmasked command through
        // doRequest.
        final Dialog dialog2 = new Dialog(this);
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        try {
            dialog2.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = dialog2.getWindow()
                    .getAttributes();

            wmlp.windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle1);
        text.setText("Confirm Details");
        TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);

        // mask the PIN in the displayed message
        String maskedPw = "";
        // One asterisk per PIN character. Every space followed by the PIN is replaced, so with PIN
        // 1234, "TFR 12 1234 1234" shows as "TFR 12 **** ****", including an amount that equals
        // the PIN. An empty PIN leaves the text unchanged.
        for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++)
            maskedPw = maskedPw + "*";
        String msg = message.replace(
                " " + AppUtils.RECHARGE_REQUEST_PIN,
                " " + maskedPw);
        textmsg.setText(msg);

        // Not cancelable, so only OK or Cancel closes it.
        dialog2.setCancelable(false);
        final Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabled on the first tap so a double tap cannot send the request twice.
                buttonOK.setEnabled(false);
                try {
                    // The original message is sent, not the masked text. Only the dialog setup
                    // inside doRequest can throw here, because network errors are caught in its
                    // worker.
                    HomeScreenActivityDMR.this.doRequest(
                            AppUtils.RECHARGE_REQUEST_MOBILENO, message
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error in sending request.", Toast.LENGTH_LONG)
                            .show();
                }
                // Dismissed whether or not sending started.
                dialog2.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    /**
     * Dialog to display server response
     */
    private void getInfoDialog(final String message) {
        // Shows server replies and status text on the customdialog layout; OK and Cancel both just
        // close it.
        final Dialog dialog2 = new Dialog(this);
        dialog2.getWindow();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        try {
            dialog2.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = dialog2.getWindow()
                    .getAttributes();

            wmlp.windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        TextView text = (TextView) dialog2.findViewById(R.id.textViewtitle1);
        text.setText("Info");
        TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);
        // Lets long replies, such as transaction lists, scroll inside the message view.
        textmsg.setMovementMethod(new ScrollingMovementMethod());
        dialog2.setCancelable(false);
        Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);
        buttonOK.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    /**
     * Builds the input dialog for tile 5 with one numeric field of at most 16 digits; its OK
     * button is wired in getMyDialog.
     */
    private void getSearchMobile() {
        // Must be stored in myDialog before it is shown, because the buttons wired in getMyDialog
        // dismiss myDialog rather than their own local.
        myDialog = getMyDialog();
        TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
        editText1 = getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        tableRow1.addView(getTextView("Mobile Number "));
        tableRow1.addView(editText1);
        myDialog.show();
    }

    /**
     * Input dialog for tiles 2 and 3. It takes a retailer id in editText1 (any characters, at most
     * 16) with a phone book icon beside it, and an amount in editText2 (digits only, at most 8).
     */
    private void getPaymentDialog() {
        // Stored in myDialog for the same reason as in getSearchMobile.
        myDialog = getMyDialog();

        editText1 = getEditText1();
        editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});


        TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
        tableRow1.addView(getTextView("Retialer ID "));
        tableRow1.addView(editText1);

        imgViewphone = getImgViewphone();
        tableRow1.addView(imgViewphone);

        imgViewphone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Fills editText1 from a picked contact; "pay" is not "dth", so only the last 10
                // digits are kept.
                FetchFromContact(editText1, "pay");

            }
        });

        editText2 = getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
        tableRow2.addView(getTextView("Amount "));
        tableRow2.addView(editText2);
        myDialog.show();
    }

    /**
     * Builds the shared value dialog; callers add their rows to tableRow1 and tableRow2 and then
     * show it.
     */
    private Dialog getMyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mydialog);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = dialog.getWindow()
                    .getAttributes();

            wmlp.windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
        // The title is the label of the tapped tile, so selectedMenuIndex must be a valid position
        // here.
        text.setText(menuItems[selectedMenuIndex]);
        dialog.setCancelable(false);
        Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
        buttonOK.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // getCommandString reads and then clears the fields, so the confirm dialog
                // receives the values typed here. No field is checked, so an empty entry is sent
                // as an empty token.
                createConfirmDialog(getCommandString());
                myDialog.dismiss();
            }
        });

        Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
        buttonCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Cancel clears nothing; the fields are replaced when the next dialog is built.
                myDialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Returns an editText component
     */
    private EditText getEditText1() {
        editText1 = new EditText(this);
        editText1.setMaxLines(1);
        editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText1;
    }

    private EditText getEditText2() {
        // Same as getEditText1, for the second field.
        editText2 = new EditText(this);
        editText2.setMaxLines(1);
        editText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return editText2;
    }

    /**
     * Returns a TextView with the given label
     */
    private TextView getTextView(String label) {
        // Labels use 16 sp, slightly smaller than the 18 sp inputs.
        TextView textView = new TextView(this);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }


    /**
     * Send the request to the server selected in the settings and show the response
     */
    private void doRequest(final String mobileNumber, final String message)
            throws Exception {

        // Same spinner as in childListDialog; only the Handler below dismisses it.
        final Dialog progressDialog = new Dialog(this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mInflater = LayoutInflater.from(this);
        final View mn = mInflater.inflate(R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow()
                .getAttributes();
        int height = getResources().getDisplayMetrics().heightPixels;
        wmlp.y = height / 4;
        progressDialog.getWindow().setAttributes(wmlp);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // All network work runs in this worker. res is shared with the Handler, which reads it
        // after message 2.
        new Thread() {
            String res = "";

            public void run() {
                try {


                    // Host and device id are resolved per request, so changes in settings apply at
                    // once.
                    SharedPreferences sharedPrefs = PreferenceManager
                            .getDefaultSharedPreferences(HomeScreenActivityDMR.this);
                    int ss = sharedPrefs.getInt("server_pref", 1);

                    String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
                    String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");


                    String URL = new String(serverurl1);
                    if (ss == 1) {
                        URL = new String(serverurl1);
                    } else if (ss == 2) {
                        URL = new String(serverurl2);
                    }

                    String imei = "";
                    try {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            imei = Settings.Secure.getString(conthmdmr.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } else {
                            TelephonyManager mTelephonyMgr;
                            mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            imei = mTelephonyMgr.getDeviceId();
                            if (imei == null) imei = "12345678901234";
                        }
                    } catch (SecurityException se) {
                        se.printStackTrace();
                        imei = "12345678901234";
                    }
                    // Same template as in onCreate; the message is URL-encoded, so "TFR R7 500
                    // 1234" becomes "TFR+R7+500+1234".
                    String parameter = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&mode=dmt&auth_key=<imei>");
                    parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));


                    parameter = parameter.replaceAll("<mobile_number>",
                            mobileNumber);
                    parameter = parameter.replaceAll("<imei>", imei);
                    parameter = parameter.replaceAll("<ipurl>", URL);

                    Log.i("HTTP", mobileNumber);


                    // A failed call leaves res empty, so the info dialog then shows no text.
                    try {
                        res = CustomHttpClient.executeHttpGet(parameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted even after a failure, so the spinner is always dismissed.
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String grptext = "done";
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }

            // Created together with the Thread on the UI thread, so handleMessage runs there and
            // may update dialogs.
            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2: {


                            Log.i("doRequest", "Mode :: GPRS");
                            progressDialog.dismiss();
                            // The reply layout is chosen by selectedMenuIndex at the time the
                            // reply arrives, not at send time.
                            if (selectedMenuIndex == 4) {

                                // format the last transactions
                                StringBuilder sb = new StringBuilder();
                                System.out.println("res=" + res);
                                // Records are separated by "||". Turning it into "#" and splitting
                                // with limit -1 keeps the trailing empty piece, so "a*b*c*d*e||"
                                // splits into "a*b*c*d*e" and "", and the loop stops before the
                                // last piece, printing one record.
                                res = res.replace("||", "#");
                                System.out.println("res=" + res);
                                if (res != null && res.indexOf("#") >= 0) {
                                    String[] trnxArr = res
                                            .split("#", -1);
                                    System.out.println("trnxArr.length="
                                            + trnxArr.length);
                                    for (int i = 0; i < trnxArr.length - 1; i++) {
                                        sb.append("\n( " + (i + 1) + " )\n");
                                        // Inside a record, '*' and ',' both separate fields, and
                                        // at least five are needed. Field 0 is printed directly
                                        // before "Mobile No : " with no separator.
                                        trnxArr[i] = trnxArr[i].replace("*",
                                                ",");
                                        System.out.println("trnxArr[i]="
                                                + trnxArr[i]);
                                        String[] txnItemsArr = trnxArr[i]
                                                .split("\\,");

                                        System.out
                                                .println("txnItemsArr.length="
                                                        + txnItemsArr.length);
                                        // A short record keeps only its "( n )" header and gets no
                                        // divider.
                                        if (txnItemsArr.length < 5) continue;
                                        sb.append("" + txnItemsArr[0]);

                                        sb.append("Mobile No : " + txnItemsArr[1]);
                                        sb.append("\nOperator : "
                                                + txnItemsArr[2]);
                                        sb.append("\nAmount : "
                                                + txnItemsArr[3]);
                                        sb.append("\nTransaction ID : "
                                                + txnItemsArr[4]);

                                        // i never exceeds length - 2 in this loop, so every
                                        // printed record gets a divider.
                                        if ((i + 1) < trnxArr.length) {
                                            sb.append("\n---------------------------");
                                        }
                                    }
                                    // A reply without any "#" is shown as received.
                                    res = sb.toString();

                                }
                            }


                            // Every tile except 6 and 7 refreshes the header balance after its
                            // reply, including the balance tile itself.
                            if (selectedMenuIndex != 6 && selectedMenuIndex != 7) {
                                // refresh the balance

                                final String frmt = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;


                                // Host and id are rebuilt exactly as for the main request.
                                SharedPreferences sharedPrefs7 = PreferenceManager
                                        .getDefaultSharedPreferences(HomeScreenActivityDMR.this);
                                int ss = sharedPrefs7.getInt("server_pref", 1);

                                String serverurl11 = sharedPrefs7.getString("server_pref1url", "203.0.113.10:8292");
                                String serverurl21 = sharedPrefs7.getString("server_pref2url", "203.0.113.10:8292");


                                String URL = new String(serverurl11);
                                if (ss == 1) {
                                    URL = new String(serverurl11);
                                } else if (ss == 2) {
                                    URL = new String(serverurl21);
                                }

                                String imei = "";
                                try {
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        imei = Settings.Secure.getString(conthmdmr.getContentResolver(), Settings.Secure.ANDROID_ID);
                                    } else {
                                        TelephonyManager mTelephonyMgr;
                                        mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                        imei = mTelephonyMgr.getDeviceId();
                                        if (imei == null) imei = "12345678901234";
                                    }
                                } catch (SecurityException se) {
                                    se.printStackTrace();
                                    imei = "12345678901234";
                                }
                                // Placeholders are filled in a different order than in onCreate;
                                // each marker appears once, so the resulting URL is the same.
                                String parameter = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&mode=dmt&auth_key=<imei>");
                                parameter = parameter.replaceAll("<message>", URLEncoder.encode(frmt));
                                parameter = parameter.replaceAll("<imei>", imei);
                                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                                parameter = parameter.replaceAll("<ipurl>", URL);
                                // A fresh task each time, since an AsyncTask instance can execute
                                // only once.
                                DownloadWebPageTask task = new DownloadWebPageTask();
                                task.execute(new String[]{parameter});


                            } else {

                                // format the credit / debit list
                                StringBuilder sb = new StringBuilder();
                                // Credit and debit entries are separated by "</br>", and each
                                // entry is a comma list. The piece after the final separator is
                                // skipped.
                                if (res != null && res.indexOf("</br>") >= 0) {
                                    String[] trnxArr = res
                                            .split("</br>", -1);

                                    for (int i = 0; i < trnxArr.length - 1; i++) {
                                        sb.append("\n( " + (i + 1) + " )\n");

                                        String[] txnItemsArr = trnxArr[i]
                                                .split("\\,");



                                        // Seven fields print all labels. Six fields, or more than
                                        // seven, print the first six and an empty Remark. Five or
                                        // fewer print only the header and divider. For
                                        // "100,900,CR,u1,cash,t1,ok</br>", one entry with all
                                        // seven values is shown.
                                        if (txnItemsArr.length==7){

                                            sb.append("Amount : " + txnItemsArr[0]);
                                            sb.append("\nCurrent Amt : " + txnItemsArr[1]);
                                            sb.append("\nTrans.Type : "+ txnItemsArr[2]);

                                            sb.append("\nUserName : "
                                                    + txnItemsArr[3]);
                                            sb.append("\nPaymentType : "
                                                    + txnItemsArr[4]);
                                            sb.append("\nDate-time : "
                                                    + txnItemsArr[5]);
                                            sb.append("\nRemark : "
                                                    + txnItemsArr[6]);
                                        }
                                        else if (txnItemsArr.length>5)
                                        {
                                            sb.append("Amount : " + txnItemsArr[0]);
                                            sb.append("\nCurrent Amt : " + txnItemsArr[1]);
                                            sb.append("\nTrans.Type : "+ txnItemsArr[2]);
                                            sb.append("\nUserName : "
                                                    + txnItemsArr[3]);
                                            sb.append("\nPaymentType : "
                                                    + txnItemsArr[4]);
                                            sb.append("\nDate-time : "
                                                    + txnItemsArr[5]);
                                            sb.append("\nRemark : "
                                            );
                                        }

                                        if ((i + 1) < trnxArr.length) {
                                            sb.append("\n---------------------------");
                                        }
                                    }
                                    res = sb.toString();

                                }
                            }


                            // Any "</br>" markers left in other replies become divider lines;
                            // formatted credit and debit text no longer contains them.
                            res = res.replace("</br>", "\n------------------------\n");

                            getInfoDialog(res);

                        }
                        break;
                    }

                }
            };
        }.start();
    }

    /**
     * Creates a new icon on each call and also stores it in imgViewphone.
     */
    private ImageView getImgViewphone() {
        imgViewphone = new ImageView(this);
        imgViewphone.setImageResource(R.drawable.phbook);
        return imgViewphone;
    }

    /**
     * Opens a searchable list of every phone entry from the contacts provider, which needs the
     * READ_CONTACTS permission. A tap writes the digits of the picked number into dmtedtmobile and
     * closes the list.
     */
    public String FetchFromContact(final EditText dmtedtmobile, final String typerech) {


        final Dialog viewDialog1123 = new Dialog(
                HomeScreenActivityDMR.this);

        viewDialog1123
                .getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater lin1 = (LayoutInflater) HomeScreenActivityDMR.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView1123 = lin1.inflate(R.layout.contactsearch, null);
        viewDialog1123.setContentView(dialogView1123);
        viewDialog1123.getWindow().setLayout(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        try {
            viewDialog1123
                    .getWindow()
                    .setBackgroundDrawable(
                            new ColorDrawable(
                                    android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams wmlp = viewDialog1123
                    .getWindow().getAttributes();

            wmlp.windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        viewDialog1123.show();
        ListView listView = (ListView) dialogView1123
                .findViewById(R.id.ListView01);



        // Both lists are rebuilt from scratch so repeated opens do not duplicate entries.
        list.clear();
        nameList.clear();
        ContentResolver contentResolver = getContentResolver();

        // Queries every phone row, so a contact with two numbers appears twice.
        Cursor cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);

        while (cursor.moveToNext()) {
            String name = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactBean contact = new ContactBean();
            contact.setName(name);
            contact.setPhoneNo(number);
            list.add(contact);
            // list keeps name and number apart; the rows shown come only from nameList.
            nameList.add(name + "\n" + number);



        }
        cursor.close();

        // Collections.sort is case-sensitive, so names starting with a capital letter come first;
        // for example, "Zebra" sorts before "apple".
        if (nameList != null && nameList.size() != 0)
            Collections.sort(nameList);

        // With this constructor, ArrayAdapter needs contactrow to be a single TextView, which the
        // click handler also relies on when it casts view.
        adapter = new ArrayAdapter<String>(this,
                R.layout.contactrow, nameList);


        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);


        listView.setOnItemClickListener(new OnItemClickListener()

        {

            public void onItemClick(AdapterView<?> parent,

                                    View view, int position, long id) {
                // Row text is "name\nnumber". The substring starts at the first newline, and
                // trimming and then stripping non-digits leaves only digits, so "+1 (555)
                // 010-9999" becomes "15550109999".
                cnumber = ((TextView) view).getText().toString();
                // keep the number part after the name
                cnumber = cnumber.substring(cnumber.indexOf("\n"));
                fetchednumber = cnumber;
                fetchednumber = fetchednumber.trim();
                fetchednumber = SplRemoverInt(fetchednumber);
                viewDialog1123.dismiss();

                // keep only the last 10 digits unless it is a DTH number
                if (!typerech.equalsIgnoreCase("dth")) {
                    // More than 10 digits keeps the last 10, so "15550109999" becomes
                    // "5550109999"; a "dth" type keeps all digits.
                    if (fetchednumber.length() > 10) {
                        fetchednumber = fetchednumber.substring(fetchednumber.length() - 10);
                    }
                }
                dmtedtmobile.setText(fetchednumber,
                        TextView.BufferType.EDITABLE);

                // Cleared so the next pick starts empty; cnumber still holds the row text.
                fetchednumber = "";
            }
        });
        EditText inputSearch = (EditText) dialogView1123
                .findViewById(R.id.EditText01);
        inputSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(
                    Editable s) {

            }

            public void beforeTextChanged(
                    CharSequence s,
                    int start, int count,
                    int after) {
            }

            public void onTextChanged(
                    CharSequence s,
                    int start, int before,
                    int count) {

                // ArrayAdapter's own filter ignores case and keeps rows that start with the typed
                // text or have a space-separated word that starts with it.
                adapter.getFilter().filter(s);
            }
        });


        // The dialog is still open here, so the value returned is whatever an earlier pick left in
        // cnumber, empty before the first pick. The new number reaches the caller through
        // dmtedtmobile.
        return cnumber;
    }

    /**
     * Keeps digits only: "555-0109" gives "5550109", and text with no digits yields an empty
     * string.
     */
    public String SplRemoverInt(String text)

    {

        return text.replaceAll("[^\\d]", "");

    }

    /**
     * List adapter for child accounts with a search filter. items is what the list shows, and
     * items22 is the full list the filter searches, so narrowing the view never loses entries.
     */
    public class ChildAdapter extends BaseAdapter {
        private Context activity;

        private List<ChildBean> items, items22;

        private LayoutInflater inflater;

        /**
         * Created on the first getFilter call and reused after that.
         */
        private Filter fRecords;

        public ChildAdapter(Context context, List<ChildBean> detaillist, List<ChildBean> detaillist22) {
            activity = context;
            items = detaillist;
            this.items22 = detaillist22;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Row count follows the current, possibly filtered, list.
         */
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public Filter getFilter() {

            if (fRecords == null) {
                fRecords = new RecordFilter();
            }

            return fRecords;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

                // Reuses convertView when the ListView offers one and inflates contactrow
                // otherwise.
                View vi = convertView;

                if (convertView == null)
                    vi = inflater.inflate(R.layout.contactrow, null);

                TextView spinnerTarget1 = (TextView) vi
                        .findViewById(R.id.spinnerTarget56);

                ChildBean vmp = items.get(position);
                // Each row has three lines: "name (id)", the mobile number and the balance.
                String nmm = vmp.getUserName() + " (" + vmp.getUserId() + ")";
                spinnerTarget1.setText(nmm+ "\n" + vmp.getMobileNo()+ "\n" + vmp.getBalance());

                return vi;

        }

        /**
         * Matches child accounts for the search box. performFiltering runs on a background thread
         * and publishResults on the UI thread.
         */
        private class RecordFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                // A null constraint or "-" returns the full list. The search box sends "-" for
                // empty text, and typing a lone "-" has the same effect.
                if (constraint != null && !constraint.equals("-")) {

                    List<ChildBean> fRecords = new ArrayList<ChildBean>();

                    for (ChildBean s : items22) {
                        // Case-insensitive substring match on user name or mobile number; "55"
                        // keeps every child whose mobile number contains 55.
                        if (s.getUserName().toUpperCase()
                                .contains(constraint.toString().toUpperCase())
                                || s.getMobileNo().toUpperCase()
                                .contains(constraint.toString().toUpperCase())) {

                            fRecords.add(s);
                        }
                    }

                    results.values = fRecords;
                    results.count = fRecords.size();

                } else {

                    List<ChildBean> fRecords = items22;
                    results.values = fRecords;
                    results.count = fRecords.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Both branches swap in the result list, so zero matches shows an empty list.
                if (results.count == 0) {

                    items = (List<ChildBean>) results.values;

                    notifyDataSetChanged();

                } else {

                    items = (List<ChildBean>) results.values;
                    notifyDataSetChanged();
                }
            }
        }


    }



    /**
     * Fetches a balance reply in the background and writes the parsed amount into textbalance.
     */
    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            // With several URLs only the last reply is returned, and a failed fetch resets it to
            // empty.
            for (String url : urls) {
                try {


                    String res = CustomHttpClient.executeHttpGet(url);

                    response =
                            res.toString()

                    ;
                    System.out.println("bal=" + response);
                } catch (Exception e) {
                    response = "";
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // Replies that do not mention "balance", in any case, hide the header.
                if(result!=null && result.toLowerCase().contains("balance")) {
                    String ball = "";
                    if (result.toLowerCase().contains("and")) {
                        // Takes the text from the last "balance" up to the last "and", then strips
                        // words. For "Your balance is 1500.00 and more", the slice "balance is
                        // 1500.00 " becomes "1500.00" after removing "balance", "is" and then
                        // every i and s. Positions come from the lowercased copy but index the
                        // original reply.
                        ball = result.substring(result.toLowerCase().lastIndexOf("balance"), result.toLowerCase().lastIndexOf("and")
                        );

                        ball = ball.toLowerCase().replace("balance", "").replace("is", "").replace("i", "").replace("s", "").replace("and", "");
                        ball = ball.trim();
                    } else {
                        // Without "and", the slice runs to the end, so "Balance 250" gives "250".
                        ball = result.substring(result.toLowerCase().lastIndexOf("balance"), result.length()
                        );
                        ball = ball.toLowerCase().replace("balance", "").replace("is", "").replace("i", "").replace("s", "").replace("and", "");
                        ball = ball.trim();
                    }
                    textbalance.setVisibility(View.VISIBLE);
                    textbalance.setText("Balance : Rs. " + ball.trim());
                }
                else
                {
                    textbalance.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // If the last "and" comes before the last "balance", substring throws
                // StringIndexOutOfBoundsException and the header is hidden here.
                e.printStackTrace();

                textbalance.setVisibility(View.GONE);
            }

        }
    }

}
