/*
 * Gives the recharge tab fragments their shared plumbing. Every network call goes through get(),
 * which runs Download.getText on a background thread behind one shared progress dialog. It passes
 * the body to a Reply only while the fragment is still added. commandUrl() turns a command into a
 * request URL for the server chosen in preferences, and confirmAndSend() and loadLast25() use it.
 * The phone-book, pickAmount() and fillOnTap() dialogs fill an EditText from the user's choice.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.mobile.shree.naina.recharge.webservices.Download;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the Mobile and DTH tabs of RechargeFragment share: the recharge request with its confirm and reply dialogs, the
 * Last25 list, the phone book and the plans API look-ups.
 */
public abstract class RechargeTab extends Fragment {

    /** Gets the reply to a plans API request. */
    interface Reply {
        void onReply(String body);
    }

    /**
     * Created in onCreate and shared by every get(), so get() must not run before onCreate;
     * onCreateView comes later, which is why the tabs can load Last25 there.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
    }

    /** The SmsRechargeRequest URL of the chosen server for the command. */
    String commandUrl(String command) {
        // serverselection defaults to 1; only 2 and 3 pick another server, and any other value
        // falls back to the default one.
        int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
        String requrl;
        if (serverpos == 2) {
            requrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
        } else if (serverpos == 3) {
            requrl = "http://backup.example:5403/SmsRechargeRequest?";
        } else {
            requrl = "http://api.example/service/SmsRechargeRequest?";
        }
        // The command is URL-encoded before the mobile number is substituted, so its angle
        // brackets become %3C and %3E and no command text can match the <mobile_number>
        // placeholder.
        String parameter = "Mob=<mobile_number>&message=<message>&source=GPRSAPP".replaceAll("<message>", URLEncoder.encode(command));
        return requrl + parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
    }

    /** Asks to confirm "command ****", sends "command PIN" and shows the reply; OK returns to a new RechargeFragment. */
    void confirmAndSend(final String command) {
        // The message shows the command with **** where the PIN will go; the PIN is only appended
        // inside the OK handler.
        new AlertDialog.Builder(getActivity()).setTitle("Confirm Details").setMessage(command + " ****")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        get(commandUrl(command + " " + AppUtils.RECHARGE_REQUEST_PIN), new Reply() {
                            @Override
                            public void onReply(String body) {
                                // The reply body is shown as is, including an empty one.
                                new AlertDialog.Builder(getActivity()).setTitle("Info").setMessage(body)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // OK replaces the whole container with a new
                                                // RechargeFragment and adds the change to the back
                                                // stack, so Back returns to the screen before it.
                                                getActivity().getSupportFragmentManager().beginTransaction()
                                                        .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                                                        .replace(R.id.container, new RechargeFragment()).addToBackStack(null).commit();
                                            }
                                        }).create().show();
                            }
                        });
                    }
                }).setNegativeButton("CANCEL", null).create().show();
    }

    /** GETs the URL in the background behind the progress dialog and hands the body ("" on failure) to the reply. */
    void get(final String url, final Reply reply) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets several requests run at once instead of
        // queuing on AsyncTask's serial default executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                return Download.getText(url);
            }

            @Override
            protected void onPostExecute(String body) {
                // The dialog is dismissed even when the fragment has left, but the reply runs only
                // while isAdded(), because replies call getActivity() and build dialogs.
                progressDialog.dismiss();
                if (isAdded()) {
                    reply.onReply(body);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Fills the list with the latest transactions (Last25): status, date, operator, number and amount. */
    void loadLast25(final ListView list) {
        get(commandUrl("Last25 " + AppUtils.RECHARGE_REQUEST_PIN), new Reply() {
            @Override
            public void onReply(String body) {
                List<CharSequence> rows = new ArrayList<>();
                // Records are separated by "||" and fields by "*". An empty body splits into one
                // empty piece, so the loop runs zero times and the list is cleared.
                String[] records = body.split("\\|\\|");
                // the piece after the last "||" is no record
                for (int i = 0; i < records.length - 1; i++) {
                    String[] f = records[i].split("\\*");
                    // Records with fewer than four fields are skipped, yet i still counts them, so
                    // numbering can jump. Fields 0 to 3 are always shown and field 6 only when
                    // present; e.g. "A*B*C*D" becomes "( 1 ). Status : <b>A</b><br>C : B : D".
                    if (f.length >= 4) {
                        rows.add(Html.fromHtml("( " + (i + 1) + " ). Status : <b>" + f[0] + "</b>" + (f.length > 6 ? "<br>" + f[6] : "")
                                + "<br>" + f[2] + " : " + f[1] + " : " + f[3]));
                    }
                }
                list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.translist, R.id.txtrow1, rows));
            }
        });
    }

    /** Lets the user pick a contact; its number, digits only (the last ten unless allDigits), goes into the field. */
    void fetchFromContact(final EditText field, final boolean allDigits) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contactsearch);
        List<String> names = new ArrayList<>();
        // Reads every phone row of every contact, so one contact with two numbers yields two rows.
        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (phones != null && phones.moveToNext()) {
            names.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) + "\n"
                    + phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
        }
        if (phones != null) {
            phones.close();
        }
        // Rows start with the display name, so sorting the strings sorts by name.
        Collections.sort(names);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.contactrow, names);
        ListView list = (ListView) dialog.findViewById(R.id.ListView01);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = ((TextView) view).getText().toString();
                // Takes the text from the newline on and keeps only digits; e.g. "+91 98765-43210"
                // becomes "919876543210", cut to "9876543210" when allDigits is false.
                String number = text.substring(text.indexOf("\n")).replaceAll("[^\\d]", "");
                if (!allDigits && number.length() > 10) {
                    number = number.substring(number.length() - 10);
                }
                field.setText(number);
                dialog.dismiss();
            }
        });
        ((EditText) dialog.findViewById(R.id.EditText01)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter's filter narrows the rows as the search text changes.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
    }

    /** Shows plan or offer rows; tapping the one at a position puts amounts[position] into the amount field. */
    void pickAmount(String title, List<String> rows, final List<String> amounts, final EditText amount) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rofferdialog);
        ((TextView) dialog.findViewById(R.id.txtHeaderoff)).setText(title);
        ListView list = (ListView) dialog.findViewById(R.id.ListViewoff);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.contactrow, rows));
        // rows and amounts must have the same size and order, since a tap on row i reads
        // amounts.get(i).
        fillOnTap(list, amounts, amount, dialog);
        dialog.show();
    }

    /** Tapping the row at a position puts amounts[position] into the amount field and closes the dialog. */
    void fillOnTap(ListView list, final List<String> amounts, final EditText amount, final Dialog dialog) {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // amounts is read at tap time, so changes made to the list after this call, as by
                // MobileFragment's category spinner, are seen.
                amount.setText(amounts.get(position));
                dialog.dismiss();
            }
        });
    }

    void toast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }
}
