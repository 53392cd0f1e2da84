/*
 * Lets the user change their recharge PIN by sending a text-style command to a server picked from
 * saved preferences. A button click checks the old PIN against AppUtils.RECHARGE_REQUEST_PIN and
 * builds a "Chgpin old new" command. It shows that command with the stored PIN masked in a confirm
 * dialog, and starts a Downloader task only from that dialog's OK button. The task fetches the
 * reply through Download.getText off the main thread. When the reply reports success and a new PIN
 * can be read from it, the PIN goes into default preferences and AppUtils and MainActivity is
 * restarted. The progressDialog built in onCreateView is shared with the task, so the view must
 * exist before any click.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;
import com.mobile.shree.naina.recharge.activity.MainActivity;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.mobile.shree.naina.recharge.webservices.Download;

public class ChangepinFragment extends BaseFragment implements View.OnClickListener{
    private String TAG = "ChangepinFragment";
    private EditText et_oldpin,et_newpin;
    private Button btn_changepin;
    private View view;
    /**
     * Holds the unmasked command from the latest valid click; it is not cleared afterwards.
     */
    String comm;
    ProgressDialog progressDialog ;
    /**
     * Kept as a field because the dialog's OK listener reads it later; each valid click overwrites
     * it, so OK sends whatever URL the latest click built.
     */
    private String changepin_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_changepin, container, false);
        // Records this screen as 11 in shared static state on AppUtils.
        AppUtils.pagepos=11;
        // Not cancelable, so it stays on screen from onPreExecute until onPostExecute hides it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        initComponent(view);
        addComponent();
        return view;
    }

    private void initComponent(View view) {
        et_oldpin= (EditText) view.findViewById(R.id.et_oldpin);
        et_newpin= (EditText) view.findViewById(R.id.et_newpin);
        btn_changepin= (Button) view.findViewById(R.id.btn_submit);
    }

    private void addComponent() {
         btn_changepin.setOnClickListener(this);
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity)getActivity()).getTextViewToolBarTitle().setText(this.getString(R.string.changepin));
        ((BaseNavigationActivity)getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity)getActivity()).getTabs1().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is given this listener in addComponent.
        if(v==btn_changepin){
                String oldpin=et_oldpin.getText().toString();
                String newpin=et_newpin.getText().toString();
            // The old PIN must match the locally stored PIN before anything is sent; a mismatch
            // only sets the field error.
            if (!oldpin.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)) {
                et_oldpin.setError("Please Enter Correct Pin");
            } else if (newpin.length()<=0) {
                et_newpin.setError("Please Enter Pin");
            } else {
                // Space-separated, e.g. old 1234 and new 5678 give "Chgpin 1234 5678".
                comm = "Chgpin" + " " + oldpin + " " + newpin;
                String maskedPw = "";
                // One asterisk per character of the stored PIN, so a 4-character PIN gives "****".
                for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
                    maskedPw += "*";
                }
                // Every occurrence of the stored PIN is masked for display, so "Chgpin 1234 5678"
                // becomes "Chgpin **** 5678"; the new PIN stays readable in the dialog.
                String msg = comm.replace(AppUtils.RECHARGE_REQUEST_PIN, maskedPw);
                // Spaces become "+" so the command can sit in a query value, e.g.
                // "Chgpin+1234+5678".
                String send_msg = comm.replace(" ", "+");
                // The new PIN is masked in the log as well, using the old PIN's mask length.
                Log.e(TAG,"msg "+msg.replace(newpin, maskedPw));
                // Defaults to 1 when never saved; 2 and 3 choose alternate hosts and any other
                // value falls to the last branch.
                int serverpos = (PreferenceManager
                        .getDefaultSharedPreferences(getActivity())).getInt("serverselection", 1);

                String requrl;
                if(serverpos ==2) {
                    requrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
                }
                else if(serverpos ==3) {
                    requrl = "http://ssh1.backup-host.example:5403/SmsRechargeRequest?";
                }
                else{
                    requrl = "http://api2.primary-host.example/app/SmsRechargeRequest?";
                }

                // replaceAll treats its replacement as a regex replacement string, so a "$" or
                // backslash in the message or mobile number is read specially rather than copied.
                String parameters = "Mob=<mobile_number>&message=<message>&source=GPRSAPP";
                String parameter = new String(parameters).replaceAll("<message>", send_msg);
                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                // Each prefix ends with "?", so appending the filled query gives the complete
                // request URL.
                changepin_url = requrl + parameter;
                Log.e(TAG,"changepin_url  "+requrl);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirm Details");

                // The dialog shows the masked command, and the request is sent only from its OK
                // button.
                builder.setMessage(msg)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The connection is checked when OK is pressed; with no
                                        // connection nothing is sent and both fields keep their
                                        // text.
                                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Downloader d= new Downloader();
                                            // On API 11 and later the task goes to the thread pool
                                            // instead of the default serial executor; older
                                            // versions use execute.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                d.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, changepin_url);
                                            } else {
                                                d.execute(changepin_url);
                                            }
                                            // Both fields are cleared as soon as the task starts,
                                            // before any reply, so a failed change needs both PINs
                                            // retyped.
                                            et_oldpin.setText("");
                                            et_newpin.setText("");
                                        }

                                    }
                                }

                        )
                        .setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();
                                    }
                                }
                        );
                builder.create().show();
            }

        }
    }
    /**
     * One-shot task: params[0] is the request URL and the result is the raw reply text passed to
     * onPostExecute.
     */
    class Downloader
            extends AsyncTask<String, Void, String> {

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
        protected void onPostExecute(String res) {
            progressDialog.hide();
            // The dialog is hidden first; if the fragment is no longer attached the method stops,
            // since the code below needs getActivity.
            if (!isAdded()) return;
            Log.e(TAG, "------>result" + res);
            // A null reply, or one without "change successfully", goes to the final else, which
            // shows res unchanged in an info dialog.
            if (!(res == null) && res.contains("change successfully")) {
                if (res.contains("change successfully")) {
                    // the new pin follows the word "is" in the server reply
                    String newpin = res.substring(res.indexOf("is"), res.length()).trim().replace("is", "").replace("i", "").replace("s", "").trim();
                    // An empty result means no PIN could be read, so the reply is shown and
                    // nothing is saved.
                    if (newpin.length() >= 1) {
                        SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = sharedPrefs1.edit();
                        editor.putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, newpin);
                        // commit writes synchronously, and AppUtils is then updated so later
                        // requests in this process use the new PIN.
                        editor.commit();
                        AppUtils.RECHARGE_REQUEST_PIN = newpin;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Info");
                        builder.setMessage(res)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                // OK on the success dialog opens MainActivity and
                                                // finishes the current activity.
                                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            }
                                        }
                                );
                        builder.create().show();
                    }
                    else {
                        // Success text with no readable PIN: both buttons only dismiss, and the
                        // stored PIN is left unchanged.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Info");
                        builder.setMessage(res)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        }
                                )
                                .setNegativeButton("CANCEL",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        }
                                );
                        builder.create().show();
                    }
                }

            } else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Info");
                builder.setMessage(res)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }
                        )
                        .setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                builder.create().show();
            }
        }
    }
}
