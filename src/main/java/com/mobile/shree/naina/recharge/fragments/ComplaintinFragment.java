/*
 * Lets the user file a complaint against a recharge by entering its id and a remark, then sends it
 * as a text command inside an HTTP request. The button handler checks both fields, builds the
 * command and the gateway URL, and asks for confirmation with the PIN masked. Only the dialog's OK
 * starts a Downloader, which fetches the reply off the main thread, shows it in an info dialog and
 * clears both fields. The progress dialog built with the view stays up from the press until
 * cancel, a failed network check or the reply.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.mobile.shree.naina.recharge.webservices.Download;

import java.net.URLEncoder;

public class ComplaintinFragment extends Fragment {
    @BindView(R.id.edit_recharge)
    EditText editRecharge;
    @BindView(R.id.edit_remarks)
    EditText editRemarks;
    @BindView(R.id.button_complaint)
    Button buttonComplaint;
    String Message;
    /**
     * Kept in a field so the OK listener, which runs later, sends the URL built by the most recent
     * press.
     */
    String url;
    ProgressDialog progressDialog;
    public static ComplaintinFragment newInstance(String message) {
        ComplaintinFragment f = new ComplaintinFragment();
        Bundle bdl = new Bundle();
        bdl.putString("msg", message);
        f.setArguments(bdl);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaintin, container, false);
        ButterKnife.bind(this,view);
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        // Not cancelable, so back cannot remove it while a request is pending; only the listeners
        // and onPostExecute below hide it.
        progressDialog.setCancelable(false);
        return view;
    }
    @OnClick(R.id.button_complaint)
    public void onClick() {
        if(editRecharge.getText().length()<=0)
        {
            Toast.makeText(getActivity(),"Please Enter Recharge Id",Toast.LENGTH_SHORT).show();
        }

        else if(editRemarks.getText().length()<=0)
        {
            Toast.makeText(getActivity(),"Please Enter Recharge Remark",Toast.LENGTH_SHORT).show();
        }
        else if(editRecharge.getText().length()>0&&editRemarks.getText().length()>0)
        {
            progressDialog.show();
            // Tokens are split by single spaces, so spaces inside the remark become underscores:
            // id "123" and remark "not credited" give "com 123 not_credited" followed by the PIN.
            String command="com "+editRecharge.getText().toString().trim()+" "+editRemarks.getText().toString().trim().replace(" ","_")+" "+AppUtils.RECHARGE_REQUEST_PIN;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Gateway picked in the server selection setting
            int serverpos = sharedPref.getInt("serverselection", 1);
            String requrl;
            // Value 2 or 3 picks an alternate gateway; 1, which is also the default when the
            // setting is missing, and any other value use the last branch.
            if(serverpos==2)
            {
                requrl="http://203.0.113.10:8292/SmsRechargeRequest?";
            }
            else if(serverpos==3)
            {
                requrl="http://sms-gateway.example:5403/SmsRechargeRequest?";
            }
            else
            {
                requrl="http://api.topup-service.example/retail/SmsRechargeRequest?";
            }
            String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
            // URLEncoder turns spaces into "+" and escapes reserved characters, so the encoded
            // text holds no "$" or backslash that replaceAll would read as a group reference.
            parameter = parameter.replaceAll("<message>",URLEncoder.encode(command));
            parameter = parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
            url = requrl+parameter;
            // Built from the same inputs as the command but ending in asterisks, so the
            // confirmation never displays the PIN.
            Message="com "+editRecharge.getText().toString().trim()+" "+editRemarks.getText().toString().trim().replace(" ","_")+" ****";
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Confirm Details");
            builder.setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (!AppUtils.isNetworkAvailable(getActivity())) {
                        progressDialog.hide();
                        Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                    } else {
                        Downloader task = new Downloader();
                        // From Honeycomb on, plain execute runs tasks one at a time, so naming the
                        // thread pool lets this request run beside other AsyncTasks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                        } else {
                            task.execute(url);
                        }
                    }
                }
            })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            progressDialog.hide();
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Handles the dialog being closed by back or an outside tap, which neither
                        // button listener sees.
                        public void onCancel(DialogInterface dialog) {
                            progressDialog.hide();
                        }
                    });

            AlertDialog dialog = builder.create();

            dialog.show();



        }
    }
    /**
     * Inner, non-static class, so it reaches the fragment's progress dialog, fields and isAdded.
     */
    class Downloader extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String text;
            text = Download.getText(params[0]);
            return text;
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.hide();
            // The progress dialog is hidden first, but the reply dialog needs an attached
            // activity, so a fragment removed during the request skips the rest.
            if (!isAdded()) return;
            System.out.println("------>response"+s);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            // Fields are cleared for every reply, whatever its text, so the next complaint starts
            // empty.
            editRemarks.setText("");
            editRecharge.setText("");
            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }
}
