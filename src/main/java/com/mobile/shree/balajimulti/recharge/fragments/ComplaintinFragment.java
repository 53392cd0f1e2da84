/*
 * Collects a recharge id and a remark and, after the user confirms, sends a complaint command to a
 * server as an SMS-style request, then shows the reply. ButterKnife binds the fields and routes
 * the button click to onClick. onClick checks the inputs, shows the progress dialog, builds the
 * request URL into the url field, and asks for confirmation with the PIN masked. OK starts a
 * Downloader on url, and Downloader's onPostExecute hides the progress dialog, shows the server's
 * reply and clears both inputs. Cancel, or dismissing the confirmation, hides the progress dialog
 * instead.
 */
package com.mobile.shree.balajimulti.recharge.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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

import com.mobile.shree.balajimulti.recharge.R;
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
    ProgressDialog progressDialog;
     /**
      * Written by onClick and read later by the confirmation's OK listener, so it always holds the
      * URL built from the most recent click.
      */
     String url;
    String Message;



    public static ComplaintinFragment newInstance(String text) {

        ComplaintinFragment f = new ComplaintinFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaintin, container, false);

        // Binds the annotated fields and the button's click handler to this view; the fields are
        // null until this runs.
        ButterKnife.bind(this, view);



        // Built once per view so onClick, the dialog listeners and Downloader all show and hide
        // the same dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        return view;
    }


    @OnClick({R.id.button_complaint})
    public void onClick() {

        // The recharge id is checked first, then the remark, and an empty field only shows a toast
        // without sending anything.
        if (editRecharge.getText().length() <= 0) {

            Toast.makeText(getActivity(), "Please Enter Recharge Id", Toast.LENGTH_SHORT).show();

        } else if (editRemarks.getText().length() <= 0) {

            Toast.makeText(getActivity(), "Please Enter Recharge Remark", Toast.LENGTH_SHORT).show();

        }else if (editRecharge.getText().length() > 0 && editRemarks.getText().length() > 0) {

            progressDialog.show();

            // Builds "com <id> <remark> <pin>", with spaces in the remark changed to underscores
            // so the remark stays one space-separated token. For example, id "12345" and remark
            // "not received" give "com 12345 not_received <pin>".
            String command = "com " + editRecharge.getText().toString().trim() + " " + editRemarks.getText().toString().trim().replace(" ", "_") + " " + AppUtils.RECHARGE_REQUEST_PIN;
            String URL = new String("http://recharge-api.example:5062/SmsRechargeRequest?");
            String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP");
            // URL encoding runs before replaceAll, and the encoded text never contains "$" or "\",
            // so the replacement string is inserted literally.
            parameter = parameter.replaceAll("<message>", URLEncoder.encode(command));
            parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
            url = URL + parameter;
            System.out.println("----->url" + URL);


        // The confirmation text repeats the command with "****" where the PIN goes, so the PIN is
        // never displayed.
        Message = "com " + editRecharge.getText().toString().trim() + " " + editRemarks.getText().toString().trim().replace(" ", "_") + " ****";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm Details");
        builder.setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The network is checked only after OK. Without one, the progress dialog is hidden
                // and nothing is sent.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    progressDialog.hide();
                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {

                    Downloader task = new Downloader();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                    } else {
                        task.execute(url);
                    }
                }
            }

        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.hide();
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.hide();
            }
        });
        builder.create().show();
    }
    }


    /**
     * Downloads the response text for the URL passed in params[0] on a worker thread, using
     * Download.getText.
     */
    class Downloader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return Download.getText(params[0]);
        }

        // Shows the server response in an info dialog and clears the form
        @Override
        protected void onPostExecute(String s) {
            // The dialog is hidden before the attachment check, so it does not stay visible if the
            // fragment has been detached.
            progressDialog.hide();
            if (!isAdded()) return;
            System.out.println("------>balajimulti" + s);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

            // Both inputs are cleared whatever the server replied, including an error or null
            // reply.
            editRemarks.setText("");
            editRecharge.setText("");
            builder.create().show();
        }
    }
}
