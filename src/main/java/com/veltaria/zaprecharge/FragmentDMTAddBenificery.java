/*
 * Collects beneficiary details in a form, checks them field by field, and sends them as one GET
 * request to a server address chosen from shared preferences. onCreate reads the stored validation
 * mobile, username and pin into the form and into AppUtils, then wires the submit button. A click
 * that passes every check builds the request URL and hands it to doRequest. doRequest shows a
 * blocking progress dialog, runs the request on a worker thread and posts the reply to a Handler
 * tied to the UI thread, which parses it, shows a toast and switches to FragmentDMTBenifiList,
 * while back navigation opens FragmentDMTValidate instead.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTAddBenificery extends Activity {

/**
 * Form fields, looked up once in onCreate and read again on each submit click.
 */
private EditText dmtedtmobilenoadd, dmtedtaccno, dmtedtaccfirstname, dmtedtacclastname, dmtedtbenmobile, dmtedtifsc;
    /**
     * Holds this activity as the Context for preferences, toasts and system services used from
     * inner classes.
     */
    private Context contfrginquiry;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frgmntdmtaddbenif);
        contfrginquiry=this;
        try
        {
            // Replaces the UI thread's StrictMode policy with one that permits everything, so disk
            // or network work done on this thread is not flagged; any failure here is ignored and
            // setup goes on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
        }
        catch(Exception e)
        {}
        dmtedtmobilenoadd = (EditText)findViewById(R.id.dmtedtmobilenoadd);
        dmtedtaccno = (EditText)findViewById(R.id.dmtedtaccno);
        dmtedtaccfirstname = (EditText)findViewById(R.id.dmtedtaccfirstname);
        dmtedtacclastname = (EditText)findViewById(R.id.dmtedtacclastname);
        dmtedtbenmobile = (EditText)findViewById(R.id.dmtedtbenmobile);
        dmtedtifsc = (EditText)findViewById(R.id.dmtedtifsc);
        final Button dmtbtnsubmitadd = (Button)findViewById(R.id.dmtbtnsubmitadd);
        SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
        // Empty string when the key is absent. This value fills the first field and is also
        // captured by the click listener for the val_mob parameter, so a click uses the value read
        // here rather than re-reading preferences.
        String valdmob=sharedPrefsdd.getString("valimob","");
        // Stored in static AppUtils fields so the click listener can read them when building the
        // request.
        AppUtils.RECHARGE_REQUEST_MOBILENO=sharedPrefsdd.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN=sharedPrefsdd.getString("pin", "");
        dmtedtmobilenoadd.setText(valdmob);

        // The remaining fields start empty each time the screen is created.
        dmtedtaccno.setText("");
        dmtedtaccfirstname.setText("");
        dmtedtacclastname.setText("");
        dmtedtbenmobile.setText("");
        dmtedtifsc.setText("");
        dmtbtnsubmitadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
                String mobval1 =dmtedtmobilenoadd.getText().toString().trim();
                // Checks run one at a time in form order; only the first failing field is reported
                // and nothing is sent. The length check here applies to the edit box text, while
                // the request's val_mob comes from the value loaded in onCreate.
                if(mobval1.length()!=10)
                {
                    Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String accnmff =dmtedtaccfirstname.getText().toString().trim();

                    if (accnmff.length()<=0)
                    {
                        Toast.makeText(contfrginquiry,"Invalid First Name.", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        String accnmll =dmtedtacclastname.getText().toString().trim();
                        if (accnmll.length()<=0)
                        {
                            Toast.makeText(contfrginquiry,"Invalid Last Name.", Toast.LENGTH_SHORT).show();
                        }

                        else {
                            String benmob =dmtedtbenmobile.getText().toString().trim();
                            if (benmob.length()!=10)
                            {
                                Toast.makeText(contfrginquiry,"Invalid Beneficiary Mobile No.", Toast.LENGTH_SHORT).show();
                            }

                            else {
                                String accno =dmtedtaccno.getText().toString().trim();
                                // Account number and IFSC only need more than three characters
                                // after trimming, e.g. "1234" passes and "123" fails; no other
                                // format check is done.
                                if (accno.length()<=3)
                                {
                                    Toast.makeText(contfrginquiry,"Invalid Account Number.", Toast.LENGTH_SHORT).show();
                                }

                                else
                                {
                                    String ifsc =dmtedtifsc.getText().toString().trim();
                                    if (ifsc.length()<=3)
                                    {
                                        Toast.makeText(contfrginquiry,"Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The sender id must already be stored in preferences; it
                                        // is not taken from the form.
                                        String sendidd = sharedPrefsrr.getString("senderid", "");
                                        if (sendidd.length()<=0)
                                        {
                                            Toast.makeText(contfrginquiry,"Invalid Sender ID.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // server_pref selects which stored address goes into
                                            // the URL: 2 picks the second, while 1 (the default)
                                            // or any other number keeps the first.
                                            final int serverpos = sharedPrefsrr.getInt("server_pref", 1);
                                            final String serverurl12 = sharedPrefsrr.getString("server_pref1url", "203.0.113.57:8292");
                                            final String serverurl22 = sharedPrefsrr.getString("server_pref2url", "203.0.113.57:8292");
                                            String URL = new String(serverurl12);
                                            if (serverpos == 1) {
                                                URL = new String(serverurl12);
                                            } else if (serverpos == 2) {
                                                URL = new String(serverurl22);
                                            }

                                            String imei = "";
                                            try {
                                                // Above API level P the ANDROID_ID setting is used
                                                // as the auth key; on older levels the telephony
                                                // device id is used, and a null id or a
                                                // SecurityException (missing permission) falls back
                                                // to the fixed string.
                                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                                    imei = Settings.Secure.getString(contfrginquiry.getContentResolver(),
                                                            Settings.Secure.ANDROID_ID);
                                                } else {
                                                    final TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                                    imei = mTelephonyMgr.getDeviceId();
                                                    if (imei == null) imei = "12345678901234";

                                                }
                                            } catch (SecurityException j) {
                                                j.printStackTrace();
                                                imei = "12345678901234";
                                            }

                                            // Template whose angle-bracket placeholders are
                                            // substituted one by one below; relation and source
                                            // are fixed values.
                                            String parameter = new String("http://<ipurl>/beneAddRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&fname=<benificiary_nameff>&lname=<benificiary_namell>&ben_mob=<beneficiary_mobileno>&acc_no=<bank_account_no>&ifsc=<bank_ifsc>&pin=<pinno>&sender_id=<sendid>&relation=Friend&source=GPRSAPP&auth_key=<imei>");
                                            // replaceAll treats its replacement as a regex
                                            // replacement string, where $ and backslash are
                                            // special. URLEncoder output uses only letters, digits
                                            // and . - * _ + %, so the encoded form values go in
                                            // literally; the mobile number, pin, auth key and
                                            // server address are inserted as stored, unencoded.
                                            parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                                            parameter = parameter.replaceAll("<validation_mobileno>", valdmob);
                                            parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                                            parameter = parameter.replaceAll("<imei>", imei);
                                            parameter = parameter.replaceAll("<benificiary_nameff>", URLEncoder.encode(accnmff));
                                            parameter = parameter.replaceAll("<benificiary_namell>", URLEncoder.encode(accnmll));
                                            parameter = parameter.replaceAll("<beneficiary_mobileno>", URLEncoder.encode(benmob));
                                            parameter = parameter.replaceAll("<bank_account_no>", URLEncoder.encode(accno));
                                            parameter = parameter.replaceAll("<bank_ifsc>", URLEncoder.encode(ifsc));
                                            parameter = parameter.replaceAll("<sendid>", URLEncoder.encode(sendidd));
                                            parameter = parameter.replaceAll("<ipurl>", URL);

                                            try {
                                                // doRequest returns as soon as its thread starts, so
                                                // this catch only sees errors raised while building
                                                // and showing the dialog.
                                                doRequest(parameter);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(contfrginquiry, "Error in sending request.", Toast.LENGTH_LONG).show();
                                            }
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
     * Runs one request: shows the dialog, starts a worker thread that fetches the URL, and lets
     * the handler close the activity with the outcome.
     */
    private void doRequest(final String message) throws Exception
    {
        // Not cancelable, so the user cannot dismiss it; it stays until the handler's case 2
        // dismisses it.
        final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
        View mn = LayoutInflater.from(this).inflate(R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;

        // Moves the dialog down by a quarter of the screen height, e.g. 480 px on a 1920 px
        // screen.
        wmlp.y = height /4;
        progressDialog.getWindow().setAttributes(wmlp);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Thread thread = new Thread()
        {

            // Created in a field initializer, which runs when the thread object is built in
            // doRequest on the UI thread, so the no-argument Handler binds to the main looper.
            // handleMessage therefore runs on the UI thread, where the dialog, toasts and activity
            // changes are allowed.
            private Handler grpmessageHandler2 = new Handler()
            {
                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch(grpmsg2.what)
                    {

                        // The worker sends only what 2, carrying the response text under "text"
                        // (empty if the request threw).
                        case 2:
                            String res = grpmsg2.getData().getString("text");
                            System.out.println("res=="+res);
                            progressDialog.dismiss();
                            // Removes every parenthesis and wraps the rest in brackets so it
                            // parses as a JSON array, e.g. ({"result":"1","responseDesc":"Added"})
                            // becomes [{"result":"1","responseDesc":"Added"}]. An empty reply
                            // becomes [], which parses to no objects and leaves result1 empty.
                            res="["+res.replace("(","").replace(")","")+"]";
                            String result1="",responseDesc1="";
                            if(res!=null)
                                if(res.length()>0)
                                {
                                    try
                                    {
                                        JSONArray ja = new JSONArray(res);
                                        // When the array holds several objects, the values from
                                        // the last one win. A parse error or a missing key clears
                                        // result1.
                                        for(int i=0;i<ja.length();i++)
                                        {
                                            JSONObject jo = ja.getJSONObject(i);
                                            result1 = jo.getString("result").trim();
                                            responseDesc1 = jo.getString("responseDesc").trim();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        result1="";
                                    }
                                }
                                else
                                {
                                    result1="";
                                }
                            else
                            {
                                result1="";
                            }
                            // An empty result1 means no usable reply. Otherwise the server's
                            // description is shown, whatever the result value is.
                            if(result1.equalsIgnoreCase(""))
                                Toast.makeText(contfrginquiry, "Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(contfrginquiry, ""+responseDesc1, Toast.LENGTH_LONG).show();
                            // The activity is closed and the beneficiary list opened whether the
                            // add succeeded or not.
                            finish();
                            Intent inten1 = new Intent(FragmentDMTAddBenificery.this, FragmentDMTBenifiList.class);
                            startActivity(inten1);

                            break;
                        default:
                            break;
                    }
                }
            };
            // Waits briefly, then lets the handler send the request on the UI thread
            public void run()
            {
                // The loop sleeps three times for 100 ms (j = 0, 100, 200), about 300 ms before
                // the request. An interrupt ends the wait early, and the request still goes out.
                int QueryTimeOut = 300;
                try {
                    for(int j=0;j < QueryTimeOut;j+=100)
                    {
                        sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message grpresp = Message.obtain();
                grpresp.what = 2;
                String res="";
                try {
                    // The request runs here on the worker thread; any exception becomes an empty
                    // reply, which the handler reports as a connection error.
                    res = CustomHttpClient.executeHttpGet(message);
                } catch (Exception e) {
                    res="";
                    e.printStackTrace();
                }
                String grptext = res;
                Bundle b = new Bundle();
                b.putString("text", grptext);
                grpresp.setData(b);
                // Hands the reply to the UI-thread handler; the thread ends after this.
                grpmessageHandler2.sendMessage(grpresp);
            }
        };
        thread.start();
    }

    @Override
    public void onBackPressed() {
        // Closes this screen and explicitly starts FragmentDMTValidate.
        super.onBackPressed();
        finish();
        Intent inten1 = new Intent(FragmentDMTAddBenificery.this, FragmentDMTValidate.class);
        startActivity(inten1);
    }
}
