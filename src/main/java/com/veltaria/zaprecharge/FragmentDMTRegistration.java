/*
 * Registers a money-transfer sender in two steps over HTTP GET. The form is checked field by field
 * and turned into a registration URL. A reply with result "1" saves the registration id and opens
 * an OTP dialog, whose entry is sent in a second request. doRequest and doRequestOTP each show a
 * blocking progress dialog, make the call on a worker thread and hand the raw reply to a Handler
 * on the UI thread, which parses it and picks the next step. The steps share state through default
 * SharedPreferences: the saved registration id, the stored mobile number, username, pin and server
 * choice.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One screen serves both steps; the form widgets and the OTP dialog are fields so the click
 * listeners and reply handlers created later can reach them.
 */
public class FragmentDMTRegistration extends Activity
{
    /**
     * Mobile number is prefilled from the "valimob" preference; after a successful registration
     * reply the mobile, first name and last name fields are cleared while the proof number keeps
     * its text.
     */
    private EditText dmtedtmobileno,dmtedtfirstname,dmtedtlastname,dmtedtproofno;
    /**
     * Position 0 is refused, positions 1 to 6 map to the one-letter codes sent as prooftype, and
     * any later position yields no code and is refused too.
     */
    private Spinner dmtspinprooftype;
    /**
     * Holds this activity so anonymous listeners and handlers can use it as the Context for
     * toasts, preferences and dialogs.
     */
    private Context contfrginquiry;
    /**
     * Kept as a field so both OTP buttons can dismiss it; a new dialog replaces it on every
     * successful registration reply.
     */
    private Dialog viewDialog112;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frgmntdmtregi);
        contfrginquiry = this;
        try
        {
            // Lifts StrictMode thread checks on API levels above Gingerbread so work done on the
            // UI thread is not flagged; any failure while setting the policy is ignored.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

        }
        catch (Exception ep)
        {
        }

        dmtedtmobileno = (EditText) findViewById(R.id.dmtedtmobileno);
        dmtedtfirstname=(EditText)findViewById(R.id.dmtedtfirstname);
        dmtedtlastname=(EditText)findViewById(R.id.dmtedtlastname);
        dmtspinprooftype = (Spinner) findViewById(R.id.dmtspinprooftype);
        dmtedtproofno=(EditText)findViewById(R.id.dmtedtproofno);
        Button dmtbtnsubmitreg=(Button)findViewById(R.id.dmtbtnsubmitreg);

        // Username and pin are copied into the AppUtils statics that fill the Mob and pin query
        // values; the OTP step reloads them from the same keys before building its own URL.
        final SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
        String valdmob = sharedPrefsdd.getString("valimob","");
        AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString("username","");
        AppUtils.RECHARGE_REQUEST_PIN  = sharedPrefsdd.getString("pin","");

        dmtedtmobileno.setText(""+valdmob);
        dmtedtfirstname.setText("");
        dmtedtlastname.setText("");

        // Checks run in a fixed order and stop at the first failure with one toast, so a request
        // is built only after every check passes.
        dmtbtnsubmitreg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                String mobval = dmtedtmobileno.getText().toString().trim();
                // The trimmed text must be exactly 10 characters; " 9999999999 " trims to 10 and
                // passes, a 9-character entry fails.
                if(mobval.length() != 10)
                {
                    Toast.makeText(contfrginquiry,"Invalid Mobile No.",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String fistnm = dmtedtfirstname.getText().toString().trim();
                    if(fistnm.length() <= 0)
                    {
                        Toast.makeText(contfrginquiry,"Invalid First Name.",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        String lastnm = dmtedtlastname.getText().toString().trim();
                        if(lastnm.length() <= 0)
                        {
                            Toast.makeText(contfrginquiry,"Invalid Last Name.",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Position 0 is rejected here, before the proof number is even read.
                            int prftyp = dmtspinprooftype.getSelectedItemPosition();
                            if (prftyp == 0)
                            {
                                Toast.makeText(contfrginquiry,"Invalid Proof Type.",Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                String prfno = dmtedtproofno.getText().toString().trim();
                                if(prfno.length() <= 0)
                                {
                                    Toast.makeText(contfrginquiry,"Invalid Proof Number.",Toast.LENGTH_SHORT).show();

                                }
                                else
                                {
                                    // Maps the spinner position to the proof code; a position
                                    // above 6 matches no branch and leaves the code empty, which
                                    // the check below rejects.
                                    String strprftyp="";
                                    if(prftyp == 0) {
                                        strprftyp = "";
                                    }
                                    else if(prftyp == 1)
                                    {
                                        strprftyp="A";
                                    }
                                    else if(prftyp == 2)
                                    {
                                        strprftyp="D";
                                    }
                                    else if(prftyp == 3)
                                    {
                                        strprftyp="I";
                                    }
                                    else if(prftyp == 4)
                                    {
                                        strprftyp="P";
                                    }
                                    else if(prftyp == 5)
                                    {
                                        strprftyp="V";
                                    }
                                    else if(prftyp == 6)
                                    {
                                        strprftyp="J";
                                    }
                                    if(strprftyp.equalsIgnoreCase(""))
                                    {
                                        Toast.makeText(contfrginquiry,"Invalid Proof Type.",Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                        final SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                        // server_pref 1 picks the first URL and 2 the second; any
                                        // other value keeps the first, because URL starts as
                                        // serverurl12. Both keys fall back to the same host:port
                                        // when unset.
                                        final int serverpos = sharedPrefsrr.getInt("server_pref", 1);
                                        final String serverurl12 = sharedPrefsrr.getString("server_pref1url", "203.0.113.57:8292");
                                        final String serverurl22 = sharedPrefsrr.getString("server_pref2url", "203.0.113.57:8292");
                                        String URL = new String(serverurl12);
                                        if (serverpos == 1) {
                                            URL = new String(serverurl12);
                                        } else if (serverpos == 2) {
                                            URL = new String(serverurl22);
                                        }

                                        String imei="";
                                        try
                                        {
                                            // Above API 28 the ANDROID_ID setting is used;
                                            // otherwise TelephonyManager supplies the device id,
                                            // with a fixed fallback when it returns null or a
                                            // SecurityException is thrown. The value is sent as
                                            // auth_key.
                                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                            {
                                                imei = Settings.Secure.getString(
                                                        contfrginquiry.getContentResolver(),
                                                        Settings.Secure.ANDROID_ID);
                                            }
                                            else
                                            {
                                                TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                                imei = mTelephonyMgr.getDeviceId();
                                                if (imei == null) imei = "12345678901234";
                                            }
                                        }
                                        catch (SecurityException j)
                                        {
                                            j.printStackTrace();
                                            imei = "12345678901234";
                                        }

                                        // Each <...> placeholder is swapped for a value below;
                                        // replaceAll takes its first argument as a regex, but
                                        // these placeholders hold no special characters, so each
                                        // matches literally.
                                        String parameter = new String(
                                                "http://<ipurl>/senderRegRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&fname=<first_name>&lname=<last_name>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>&prooftype=<ptype>&proofno=<pno>");
                                        // Only the names, proof type and proof number pass through
                                        // URLEncoder, so a first name of "Ana Maria" goes out as
                                        // Ana+Maria; the mobile numbers, pin and device id are
                                        // inserted as they stand, and the host:port goes in last.
                                        parameter   = parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
                                        parameter     = parameter.replaceAll("<validation_mobileno>",mobval);
                                        parameter = parameter.replaceAll("<pinno>",AppUtils.RECHARGE_REQUEST_PIN);
                                        parameter  = parameter.replaceAll("<first_name>",URLEncoder.encode(fistnm));
                                        parameter = parameter.replaceAll("<imei>",imei);
                                        parameter = parameter.replaceAll("<last_name>",URLEncoder.encode(lastnm));
                                        parameter  = parameter.replaceAll("<ptype>",URLEncoder.encode(strprftyp));
                                        parameter = parameter.replaceAll("<pno>",URLEncoder.encode(prfno));
                                        parameter = parameter.replaceAll("<ipurl>",URL);
                                        try
                                        {
                                            // doRequest returns as soon as its worker thread
                                            // starts, so this catch covers only failures while
                                            // setting up the progress dialog; network errors are
                                            // handled inside the thread.
                                            doRequest(parameter);
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                            Toast.makeText(contfrginquiry,"Error in sending request.",Toast.LENGTH_LONG).show();
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        });


    }
    /**
     * Shows a progress dialog, then starts a thread that waits briefly, makes the registration GET
     * and posts the reply text as message 2 to a Handler. That Handler parses the reply on the UI
     * thread, dismisses the dialog and either reports an error or saves the registration id and
     * opens the OTP dialog.
     */
    private void doRequest(final String message) throws Exception {
        final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
        View mn = LayoutInflater.from(this).inflate(R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
        int height = getResources().getDisplayMetrics().heightPixels;
        // Moves the dialog down by a quarter of the screen height; on a 1920-pixel-tall display y
        // becomes 480.
        wmlp.y = height / 4;
        progressDialog.getWindow().setAttributes(wmlp);
        // The dialog cannot be dismissed with Back, so it stays until the Handler dismisses it
        // when the reply arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();

        (new Thread() {

            // Built in the field initializer of the anonymous Thread, which runs on the thread
            // calling doRequest, the UI thread; the no-argument Handler binds to that thread's
            // Looper, so handleMessage runs where views and dialogs may be touched.
            private Handler grpmessageHandler2 = new Handler() {
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);

                    // Only what == 2, the code the worker thread sets, is acted on.
                    switch (grpmsg2.what) {
                        case 2:
                            String res = grpmsg2.getData().getString("text");
                            System.out.println("res==" + res);
                            progressDialog.dismiss();
                            String result12 = "";
                            String regid12 = "";
                            String rspdes12 = "";
                            // Removes every parenthesis and wraps the text in brackets so it
                            // parses as a JSON array: a body such as ({"result":"1"}) becomes
                            // [{"result":"1"}], and an empty reply becomes [], which holds no
                            // objects and leaves result empty. Parentheses inside text values are
                            // removed as well.
                            res = "[" + res.replace("(","").replace(")","") + "]";

                            if (res != null && res.length() > 0) {
                                try
                                {
                                    JSONArray ja = new JSONArray(res);
                                    // If the array holds several objects, the last one's values
                                    // win; a missing key throws, and the catch resets result so
                                    // the reply counts as a failure.
                                    for (int i = 0; i < ja.length(); i++)
                                    {
                                        JSONObject jo = ja.getJSONObject(i);
                                        result12 = jo.getString("result").trim();
                                        regid12 = jo.getString("registrationId").trim();
                                        rspdes12 = jo.getString("responseDesc").trim();
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    result12="";
                                }
                            }
                            else
                            {
                                result12="";
                            }
                            final String result = result12;
                            final String regid = regid12;
                            final String rspdes = rspdes12;

                            // "2" shows the server's responseDesc, "1" saves the id and opens the
                            // OTP dialog, and anything else, including empty or unparsable
                            // replies, shows the connection error toast.
                            if (result.equalsIgnoreCase("2"))
                            {
                                Toast.makeText(contfrginquiry,""+rspdes,Toast.LENGTH_LONG).show();
                            }
                            else if (result.equalsIgnoreCase("1"))
                            {
                                Toast.makeText(contfrginquiry,"OTP send successfully.",Toast.LENGTH_LONG).show();
                                final SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                final SharedPreferences.Editor editor1 = sharedPrefs1.edit();
                                // commit writes synchronously, so the id is stored before the OTP
                                // dialog can read it back under the same key.
                                editor1.putString("registerid",regid);
                                editor1.commit();

                                dmtedtmobileno.setText("");
                                dmtedtfirstname.setText("");
                                dmtedtlastname.setText("");


                                // Custom dialog asking for the OTP
                                viewDialog112 = new Dialog(contfrginquiry);
                                // Dims the screen behind, shows no title, cannot be dismissed with
                                // Back and spans the full width, so the user leaves it only
                                // through its two buttons.
                                viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                LayoutInflater lin1 = (LayoutInflater) contfrginquiry.getSystemService(contfrginquiry.LAYOUT_INFLATER_SERVICE);
                                final View dialogView112 = lin1.inflate(R.layout.otp, null);
                                viewDialog112.setContentView(dialogView112);
                                viewDialog112.setCancelable(false);
                                viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
                                try
                                {
                                    // Background and animation are set in a try whose failure is
                                    // ignored, so a problem with these styles still lets the
                                    // dialog show.
                                    viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                }
                                catch(Exception ply)
                                {
                                }
                                viewDialog112.show();

                                final EditText edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
                                final Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
                                final Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);


                                btnotpsend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The OTP is only checked for being non-empty before
                                        // sending.
                                        final String strotp=edtotp.getText().toString().trim();
                                        if(strotp.length() <= 0)
                                        {
                                            Toast.makeText(contfrginquiry,"Incorrect OTP.",Toast.LENGTH_LONG).show();
                                        }
                                        else
                                        {
                                            final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                            // Mobile number and registration id come from
                                            // preferences, not the form, which was just cleared;
                                            // the registration request sent whatever was typed in
                                            // the mobile field, while this step sends the stored
                                            // "valimob" value.
                                            String valdmob = sharedPrefs.getString("valimob","");
                                            String otpref = sharedPrefs.getString("registerid","");
                                            AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username","");
                                            AppUtils.RECHARGE_REQUEST_PIN  = sharedPrefs.getString("pin","");

                                            // The stored number must be exactly 10 characters and
                                            // the saved registration id non-empty, or a toast is
                                            // shown and nothing is sent.
                                            if(valdmob.length() != 10)
                                            {
                                                Toast.makeText(contfrginquiry,"Invalid Mobile No.",Toast.LENGTH_LONG).show();
                                            }
                                            else if(otpref.length() <= 0)
                                            {
                                                Toast.makeText(contfrginquiry,"Invalid Registration ID.",Toast.LENGTH_LONG).show();
                                            }
                                            else
                                            {
                                                final SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                                                // Same server choice as the registration step: 2
                                                // picks the second URL, any other value the first.
                                                final int serverpos = sharedPrefsrr.getInt("server_pref", 1);
                                                final String serverurl12 = sharedPrefsrr.getString("server_pref1url", "203.0.113.57:8292");
                                                final String serverurl22 = sharedPrefsrr.getString("server_pref2url", "203.0.113.57:8292");
                                                String URL = new String(serverurl12);
                                                if (serverpos == 1) {
                                                    URL = new String(serverurl12);
                                                } else if (serverpos == 2) {
                                                    URL = new String(serverurl22);
                                                }

                                                String imei="";
                                                try
                                                {
                                                    // Same device id rule as the registration request,
                                                    // so both requests carry the same auth_key on a
                                                    // given device.
                                                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                                    {
                                                        imei = Settings.Secure.getString(
                                                                contfrginquiry.getContentResolver(),
                                                                Settings.Secure.ANDROID_ID);
                                                    }
                                                    else
                                                    {
                                                        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                                        imei = mTelephonyMgr.getDeviceId();
                                                        if (imei == null) imei = "12345678901234";
                                                    }
                                                }
                                                catch (SecurityException j)
                                                {
                                                    j.printStackTrace();
                                                    imei = "12345678901234";
                                                }


                                                String parameter = new String(
                                                        "http://<ipurl>/senderRegOtpRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&otp=<otp>&reg_id=<otp_ref_code>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>");
                                                // No value in this URL goes through URLEncoder.
                                                // <otp_ref_code> is replaced before <otp>, but the
                                                // order has no effect since "<otp>" is not contained
                                                // in "<otp_ref_code>".
                                                parameter = parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<validation_mobileno>",valdmob).replaceAll("<imei>",imei);
                                                parameter = parameter.replaceAll("<pinno>",AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<otp_ref_code>",otpref).replaceAll("<otp>",strotp).replaceAll("<ipurl>",URL);
                                                try
                                                {
                                                    doRequestOTP(parameter);
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                                // The OTP dialog closes as soon as the request
                                                // starts, before any reply; the reply is reported
                                                // through doRequestOTP's own toasts.
                                                viewDialog112.dismiss();
                                            }

                                        }
                                    }
                                });

                                // Cancel closes the dialog without sending; the saved registerid
                                // stays in preferences.
                                btnotpcancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        viewDialog112.dismiss();
                                    }
                                });

                            }
                            else
                            {
                                Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.",Toast.LENGTH_LONG).show();
                            }
                            break;
                        default:
                            break;
                    }

                }
            };

            @Override
            public void run() {
                // The existing delay is three 100 ms sleeps, about 300 ms; an interrupt ends the
                // wait early and the request still goes ahead.
                int waited = 0;
                // Short delay while the progress dialog is shown
                while (waited < 300) {
                    try {
                        sleep(100);
                        waited += 100;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // The handler performs the request and dismisses the progress dialog
                Message grpresp = Message.obtain();
                // Matches the only case the Handler acts on.
                grpresp.what = 2;
                String res = "";
                try {
                    // The blocking GET runs on this worker thread, not in the Handler; any
                    // exception becomes an empty reply, which the Handler turns into the error
                    // toast.
                    res = CustomHttpClient.executeHttpGet(message);
                } catch (Exception e) {
                    res = "";
                    e.printStackTrace();
                }
                String grptext = res;
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                // Queues the message on the UI thread's Looper, where handleMessage dismisses the
                // progress dialog and reads the reply.
                grpmessageHandler2.sendMessage(grpresp);
            }
        }).start();


    }

    /**
     * Works like doRequest: progress dialog, short wait, GET on a worker thread, reply posted as
     * message 2 to a Handler made on the UI thread. Only the reply handling differs: it reads
     * result and responseDesc, with no registration id.
     */
    private void doRequestOTP(final String message) throws Exception {
        final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
        View mn = LayoutInflater.from(this).inflate(R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
        int height = getResources().getDisplayMetrics().heightPixels;
        wmlp.y = height / 4;
        progressDialog.getWindow().setAttributes(wmlp);
        progressDialog.setCancelable(false);
        progressDialog.show();

        (new Thread() {

            // Like the Handler in doRequest, created on the calling UI thread, so its
            // handleMessage runs there.
            private Handler grpmessageHandler2 = new Handler() {
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);

                    switch (grpmsg2.what) {
                        case 2:
                            String res = grpmsg2.getData().getString("text");
                            System.out.println("res==" + res);
                            progressDialog.dismiss();
                            String result1 = "";
                            String respdec1 = "";
                            // Same wrapping as in the registration reply: parentheses are removed
                            // and brackets added, and an empty reply becomes [] with no objects,
                            // leaving result empty.
                            res = "[" + res.replace("(","").replace(")","") + "]";

                            if (res != null && res.length() > 0) {
                                try
                                {
                                    JSONArray ja = new JSONArray(res);
                                    // With several objects the last one wins; a missing key resets
                                    // result and the reply counts as a failure.
                                    for (int i = 0; i < ja.length(); i++)
                                    {
                                        JSONObject jo = ja.getJSONObject(i);
                                        result1 = jo.getString("result").trim();
                                        respdec1 = jo.getString("responseDesc").trim();
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    result1="";
                                }
                            }
                            else
                            {
                                result1="";
                            }
                            final String result = result1;
                            final String respdec = respdec1;

                            // "2" shows the server's description and keeps this screen open; "1"
                            // shows it, then moves on; any other result, empty included, shows the
                            // connection error toast.
                            if (result.equalsIgnoreCase("2"))
                            {
                                Toast.makeText(contfrginquiry,""+respdec,Toast.LENGTH_LONG).show();
                            }
                            else if (result.equalsIgnoreCase("1"))
                            {

                                Toast.makeText(contfrginquiry,""+respdec,Toast.LENGTH_LONG).show();
                                // This screen finishes before the activation screen starts, so it
                                // is not left behind it on the back stack.
                                FragmentDMTRegistration.this.finish();
                                Intent inten1 = new Intent(FragmentDMTRegistration.this,FragmentDMTActivation.class);
                                startActivity(inten1);
                            }
                            else
                            {
                                Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.",Toast.LENGTH_LONG).show();
                            }

                            break;
                        default:
                            break;
                    }

                }
            };

            @Override
            public void run() {
                int waited = 0;
                // Short delay while the progress dialog is shown
                while (waited < 300) {
                    try {
                        sleep(100);
                        waited += 100;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // The handler performs the request and dismisses the progress dialog
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String res = "";
                try {
                    res = CustomHttpClient.executeHttpGet(message);
                } catch (Exception e) {
                    res = "";
                    e.printStackTrace();
                }
                String grptext = res;
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                grpmessageHandler2.sendMessage(grpresp);
            }
        }).start();


    }



    /**
     * Back always leads to the validation screen rather than to whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        // The default handling finishes this activity; the explicit finish below repeats it before
        // the validation screen is started.
        super.onBackPressed();
        FragmentDMTRegistration.this.finish();
        Intent inten1 = new Intent(FragmentDMTRegistration.this,FragmentDMTValidate.class);
        startActivity(inten1);
    }
}
