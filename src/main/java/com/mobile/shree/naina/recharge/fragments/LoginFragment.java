/*
 * Shows the login form, fills it from remembered credentials and the saved server choice, and on
 * the login button sends a GET request carrying the mobile number and an "Auth" message with the
 * password to one of three servers. onCreateView must run first: it binds the views, creates the
 * progress dialog and loads mPrefs, which onClick, the remember-me helpers and the background task
 * all use. onClick checks the input, saves or clears remembered credentials, stores the server
 * choice, builds login_url and starts GetLoginDetails. That task fetches the URL off the UI
 * thread, and when the reply contains "True" it writes session values to preferences and opens
 * NavigationDrawerActivity.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseActivity;
import com.mobile.shree.naina.recharge.activity.NavigationDrawerActivity;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.net.URLEncoder;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.login_img)
    ImageView loginImg;
    @BindView(R.id.login_Email)
    TextInputEditText loginEmail;
    @BindView(R.id.input_email)
    TextInputLayout inputEmail;
    @BindView(R.id.login_Password)
    TextInputEditText loginPassword;
    @BindView(R.id.input_password)
    TextInputLayout inputPassword;
    @BindView(R.id.checkbox_remember)
    CheckBox checkboxRemember;
    @BindView(R.id.Login_btn)
    Button LoginBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Balance is never assigned in this class, so the later putString of "un_amt" passes null,
     * which SharedPreferences treats as removing that key.
     */
    String UserName, Balance;
    /**
     * Set only from a reply that splits into exactly three comma-separated parts; otherwise it
     * keeps any earlier value, or stays null.
     */
    String usertype;
    @BindView(R.id.radioButtonServer1)
    RadioButton radioButtonServer1;
    @BindView(R.id.radioButtonServer2)
    RadioButton radioButtonServer2;
    @BindView(R.id.radioButtonServer3)
    RadioButton radioButtonServer3;
    /**
     * Created in onCreateView, shown by the task's onPreExecute and dismissed in onPostExecute.
     */
    ProgressDialog progressDialog;
    SharedPreferences mPrefs;
    private Button btn_submit;
    private View view;
    private String status;
    private String login_url;
    private Context cont;
    /**
     * Copied from the inputs in onClick and later read by saveLoginDetails, removeLoginDetails and
     * the task, so onClick must set them before any of those run.
     */
    private String userName = "", pass = "";

    private String TAG = "LoginFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(com.mobile.shree.naina.recharge.R.layout.fragment_login, container, false);


        // The container's context is read here, so a null container would throw.
        cont = container.getContext();

        ButterKnife.bind(this, view);

        AppUtils.pagepos = 1;

        Log.e(TAG, "position : " + AppUtils.pagepos);

        // Not cancelable, so the user cannot dismiss it while a request is running; only
        // onPostExecute closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);


        // Relaxes the thread policy so that disk or network work on the main thread is not flagged
        // by StrictMode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The keys read here are written by saveLoginDetails and cleared by removeLoginDetails.
        boolean rememberMe = mPrefs.getBoolean("rememberMe", false);
        if (rememberMe) {
            String login = mPrefs.getString("mobile", "");
            String upass = mPrefs.getString("pasw", "");
            System.out.println("Receive Login:--" + login);
            if (login != null && upass != null) {
                loginEmail.setText(login);
                loginPassword.setText(upass);
                checkboxRemember.setChecked(true);
            }
        }
        // Any stored value other than 2 or 3 selects server 1; for example a missing key gives the
        // default 1 and a stored 5 also falls to the else branch.
        int serverpos = mPrefs.getInt("serverselection", 1);
        if (serverpos == 2) {
            radioButtonServer1.setChecked(false);
            radioButtonServer3.setChecked(false);
            radioButtonServer2.setChecked(true);
        } else if (serverpos == 3) {
            radioButtonServer1.setChecked(false);
            radioButtonServer2.setChecked(false);
            radioButtonServer3.setChecked(true);
        } else {
            radioButtonServer1.setChecked(true);
            radioButtonServer2.setChecked(false);
            radioButtonServer3.setChecked(false);
        }


        return view;
    }

    /**
     * The binding class calls this through a debouncing listener, so quick repeated taps do not
     * start several requests.
     */
    @OnClick(R.id.Login_btn)
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.Login_btn:

                // Only the password is trimmed: a password of spaces alone becomes "" and is
                // rejected, while a mobile number of spaces alone passes the blank check.
                userName = loginEmail.getText().toString();
                pass = loginPassword.getText().toString().trim();


                if (userName == null || userName.equals("")) {
                    Toast.makeText(getActivity(), "Mobile Number field is blank.", Toast.LENGTH_SHORT).show();
                } else if (pass == null || pass.equals("")) {
                    Toast.makeText(getActivity(), "Password field is blank.", Toast.LENGTH_SHORT).show();
                } else {

                    // Runs before the request, so the remember-me choice is stored whether or not
                    // the login later succeeds.
                    boolean isChecked = checkboxRemember.isChecked();
                    if (isChecked) {
                        saveLoginDetails();
                    } else {
                        removeLoginDetails();
                    }

                    // Starts as the server 1 address, so it is used if none of the three radio
                    // buttons is checked.
                    String REQUESTURL = new String("http://api2.recharge-service.example/recharge-app/SmsRechargeRequest?");

                    // Each branch also stores the choice under "serverselection" with a
                    // synchronous commit, so onCreateView restores the same button next time.
                    if (radioButtonServer1.isChecked()) {
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

                        SharedPreferences.Editor editor = sharedPrefs.edit();

                        editor.putInt("serverselection", 1);

                        editor.commit();

                        REQUESTURL = new String("http://api2.recharge-service.example/recharge-app/SmsRechargeRequest?");
                    } else if (radioButtonServer2.isChecked()) {
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

                        SharedPreferences.Editor editor = sharedPrefs.edit();

                        editor.putInt("serverselection", 2);

                        editor.commit();

                        REQUESTURL = new String("http://203.0.113.10:8292/SmsRechargeRequest?");
                    } else if (radioButtonServer3.isChecked()) {
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

                        SharedPreferences.Editor editor = sharedPrefs.edit();

                        editor.putInt("serverselection", 3);

                        editor.commit();

                        REQUESTURL = new String("http://ssh1.sms-gateway.example:5403/SmsRechargeRequest?");
                    }

                    // Copies the number and password into shared static fields in AppUtils.
                    AppUtils.RECHARGE_REQUEST_MOBILENO = userName;
                    AppUtils.RECHARGE_REQUEST_PIN = pass;
                    // For mobile "9876543210" and password "1234", param becomes
                    // "Mob=9876543210&message=Auth+1234&source=GPRSAPP": the message is
                    // URL-encoded, but the mobile number is inserted as typed.
                    String message = "Auth " + pass;
                    String param = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");

                    param = param.replaceAll("<message>", URLEncoder.encode(message));
                    param = param.replaceAll("<mobile_number>", userName);
                    login_url = REQUESTURL + param;
                    // The message parameter carries the PIN, so it is masked in the log
                    Log.i("login", ":" + login_url.replaceAll("message=[^&]*", "message=***"));

                    // With no network, no task starts and the dialog is never shown.
                    if (!AppUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                    } else {
                        GetLoginDetails task = new GetLoginDetails();
                        // From API 11 on, executeOnExecutor uses the thread pool rather than the
                        // default serial executor, so other AsyncTasks do not hold this request in
                        // a queue.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            task.execute();
                        }

                    }

                }


                break;
        }


    }

    /**
     * Runs one login request: doInBackground fetches login_url, and onPostExecute reads the reply
     * on the UI thread.
     */
    private class GetLoginDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null when the request throws, and onPostExecute reports a null reply as a
            // network error.
            String response = null;
            try {
                Log.e("login_url : ", login_url.replaceAll("message=[^&]*", "message=***"));
                response = CustomHttpClient.executeHttpGet(login_url);
            } catch (Exception e) {
                Log.e(TAG, "Login :  " + e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            Log.e(TAG, "response : " + res);
            if (res == null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Removes all whitespace first, so "True, A, B" becomes "True,A,B"; success
                    // means "True" appears anywhere in what remains.
                    res = res.replaceAll("\\s+", "");
                    Log.i("Response :: ", res);
                    if (res == null || res.equals("") || res.indexOf("True") == -1) {
                        Toast.makeText(getActivity(), "Sorry!! Incorrect Mobile Number or Password.", Toast.LENGTH_SHORT).show();
                    } else {

                        // For "True,A,B" the split gives three parts and usertype becomes "A";
                        // with two or four parts usertype is left as it was.
                        String[] arr = res.split(",");
                        if (arr.length == 3) {
                            usertype = arr[1].trim();

                            SharedPreferences usertypePrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

                            SharedPreferences.Editor usertypeEditor = usertypePrefs.edit();

                            usertypeEditor.putString("ut_type", usertype);

                            usertypeEditor.commit();

                        }

                        // The first two keys are the values put into AppUtils in onClick, that is,
                        // the mobile number and password themselves, each stored under its own
                        // value.
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

                        SharedPreferences.Editor editor = sharedPrefs.edit();

                        editor.putString(AppUtils.RECHARGE_REQUEST_MOBILENO, userName);
                        editor.putString(AppUtils.RECHARGE_REQUEST_PIN, pass);
                        editor.putString("un_name", userName);
                        editor.putString("un_amt", Balance);
                        editor.putString("ut_type", usertype);
                        editor.putString("username", userName);
                        editor.putString("pin", pass);

                        editor.commit();
                        // Open the home screen
                        Intent i = new Intent(getActivity(), NavigationDrawerActivity.class);
                        i.putExtra("usertype", usertype);
                        startActivity(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Placed after the try so the dialog closes after a success, a rejected login or
                // an exception alike.
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Uses mPrefs, so it needs onCreateView to have run; "ut" gets usertype as it stands before
     * this request, which is null until a three-part reply has arrived.
     */
    private void saveLoginDetails() {
        SharedPreferences.Editor e = mPrefs.edit();
        e.putBoolean("rememberMe", true);
        e.putString("mobile", userName);
        e.putString("pasw", pass);
        e.putString("ut", usertype);
        System.out.println("in save login: " + userName);
        e.commit();
    }

    /**
     * Clears only the remember-me flag and credentials; "ut" and "serverselection" stay.
     */
    private void removeLoginDetails() {
        SharedPreferences.Editor e = mPrefs.edit();
        e.putBoolean("rememberMe", false);
        e.remove("mobile");
        e.remove("pasw");
        e.commit();
    }

    /**
     * Casts the host activity to BaseActivity, so this fragment must be hosted by one; it hides
     * the app bar for the login screen.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseActivity) getActivity()).getAppbarLayout().setVisibility(View.GONE);
    }

}
