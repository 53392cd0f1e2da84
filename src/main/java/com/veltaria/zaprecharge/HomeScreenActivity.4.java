package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {


    private EditText edtStartDT12, edtEndDT12;
    private EditText edtStartDT1, edtEndDT1;

    private int mYear, mMonth, mDay, mYear1, mMonth1, mDay1;
    private String[] arrDay = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};

    private String[] arrMonth = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    private Context cont;

    private void detailReportMethod() {

        final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
        final Window window = dialog2.getWindow();

        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.activity_statement_report);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception ee) {
        }
        dialog2.setCancelable(false);

        ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);

        edtStartDT12 = (EditText) dialog2.findViewById(R.id.edtStartDT);

        edtEndDT12 = (EditText) dialog2.findViewById(R.id.edtEndDT);

        Button btnSubmit = (Button) dialog2.findViewById(R.id.btnSubmit);

        final ListView lazyList = (ListView) dialog2.findViewById(R.id.lazyList);


        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        edtStartDT12.setText(new StringBuilder().append(arrDay[mDay - 1]).append("-")
                .append(arrMonth[mMonth]).append("-").append(mYear));

        edtEndDT12.setText(new StringBuilder().append(arrDay[mDay1 - 1]).append("-")
                .append(arrMonth[mMonth1]).append("-").append(mYear1));

        // a click on the date field opens a date picker
        edtStartDT12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressWarnings("deprecation")
                DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this,
                        datePickerListener11, mYear, mMonth, mDay);
                dialog.show();
            }
        });


        edtEndDT12.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // On click show datepicker dialog
                DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener12, mYear1, mMonth1, mDay1);
                dialog.show();

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String startDT = edtStartDT12.getText().toString().trim();
                String endDT = edtEndDT12.getText().toString().trim();

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
                AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

                int serverpos = sharedPrefs.getInt("server_pref", 1);
                String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
                String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
                String URL = new String(serverurl1);
                if (serverpos == 1) {
                    URL = new String(serverurl1);

                } else if (serverpos == 2) {
                    URL = new String(serverurl2);

                }


                String parameter = new String(AppUtils.DETAIL_REQUEST_URL);
                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<dt1>", startDT).replaceAll("<dt2>", endDT).replaceAll("<ipurl>", URL);

                System.out.println(parameter);

                final String parameter11 = parameter;

                try {

                    final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
                    View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(mn);
                    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

                    int height = getResources().getDisplayMetrics().heightPixels;

                    wmlp.y = height / 4;   //y position

                    progressDialog.getWindow().setAttributes(wmlp);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    //-----------------------------------------HTTP Request and Response...
                    Thread grpthread = new Thread() {

                        String res = "";


                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message grpmsg2) {
                                super.handleMessage(grpmsg2);
                                switch (grpmsg2.what) {
                                    case 2:
                                        progressDialog.dismiss();
                                        System.out.println("Line===>" + res);

                                        final LinkedList<ModelClassStatement> list_stmt = new LinkedList<ModelClassStatement>();


                                        try {

                                            String res1 = res.substring(1, res.length() - 1);

                                            JSONArray jarray = new JSONArray(res1);

                                            System.out.println("length is: " + jarray.length());

                                            for (int i = 0; i < jarray.length(); i++) {
                                                JSONObject jo = jarray.getJSONObject(i);
                                                System.out.println("location at: " + i);

                                                ModelClassStatement plb = new ModelClassStatement();

                                                plb.setDate(jo.getString("Date"));

                                                String clsbal9 = jo.getString("Debit").trim();

                                                try {
                                                    String clsball55 = clsbal9.substring(clsbal9.lastIndexOf(".") + 2, clsbal9.length()).trim();
                                                    if (clsball55.length() > 2) {
                                                        clsbal9 = clsbal9.substring(0, clsbal9.lastIndexOf(".") + 2).trim();
                                                    }
                                                } catch (Exception j) {
                                                    clsbal9 = jo.getString("Debit").trim();
                                                }

                                                plb.setDebit(clsbal9);

                                                String clsbal3 = jo.getString("Credit").trim();

                                                try {
                                                    String clsball55 = clsbal3.substring(clsbal3.lastIndexOf(".") + 2, clsbal3.length()).trim();
                                                    if (clsball55.length() > 2) {
                                                        clsbal3 = clsbal3.substring(0, clsbal3.lastIndexOf(".") + 2).trim();
                                                    }
                                                } catch (Exception j) {
                                                    clsbal3 = jo.getString("Credit").trim();
                                                }

                                                plb.setCredit(clsbal3);

                                                String clsbal = jo.getString("Balance").trim();

                                                try {
                                                    String clsball55 = clsbal.substring(clsbal.lastIndexOf(".") + 2, clsbal.length()).trim();
                                                    if (clsball55.length() > 2) {
                                                        clsbal = clsbal.substring(0, clsbal.lastIndexOf(".") + 2).trim();
                                                    }
                                                } catch (Exception j) {
                                                    clsbal = jo.getString("Balance").trim();
                                                }

                                                plb.setBalance(clsbal);

                                                plb.setType(jo.getString("Type"));
                                                plb.setAgainst(jo.getString("Against"));
                                                plb.setRechargeId(jo.getString("RechargeId"));
                                                plb.setRechargeDetail(jo.getString("RechargeDetail"));

                                                list_stmt.add(plb);

                                            }
                                        } catch (Exception u) {
                                            list_stmt.clear();
                                            u.printStackTrace();
                                        }

                                        if (list_stmt.size() <= 0) {

                                            // no data found.
                                            Toast.makeText(getApplication(), "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();

                                        }

                                        LazyAdapterStatementGridView adapterDailyStmt = new LazyAdapterStatementGridView(HomeScreenActivity.this, list_stmt);

                                        lazyList.setAdapter(adapterDailyStmt);
                                        adapterDailyStmt.notifyDataSetChanged();


                                        break;
                                }
                            }
                        };


                        public void run() {

                            try {

                                res = CustomHttpClient.executeHttpGet(parameter11);


                            } catch (Exception e) {
                                res = "";
                                e.printStackTrace();
                            }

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


                } catch (Exception y) {
                    y.printStackTrace();
                }


            }
        });

        imageViewback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    private void dailyReportMethod() {

        final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
        final Window window = dialog2.getWindow();

        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.activity_dialog_daily_statement);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        dialog2.setCancelable(false);

        ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);

        edtStartDT1 = (EditText) dialog2.findViewById(R.id.edtStartDT);

        edtEndDT1 = (EditText) dialog2.findViewById(R.id.edtEndDT);

        Button btnSubmit = (Button) dialog2.findViewById(R.id.btnSubmit);

        final ListView lazyList = (ListView) dialog2.findViewById(R.id.lazyList);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        edtStartDT1.setText(new StringBuilder().append(mYear).append("-")
                .append(arrMonth[mMonth]).append("-").append(arrDay[mDay - 1]));

        edtEndDT1.setText(new StringBuilder().append(mYear1).append("-")
                .append(arrMonth[mMonth1]).append("-").append(arrDay[mDay1 - 1]));

        // a click on the date field opens a date picker
        edtStartDT1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // On click show datepicker dialog
                @SuppressWarnings("deprecation")
                DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener, mYear, mMonth, mDay);
                dialog.show();
            }
        });


        edtEndDT1.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog2 = new DatePickerDialog(HomeScreenActivity.this, datePickerListener2, mYear1, mMonth1, mDay1);
                dialog2.show();

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String imei = "12345678901234";

                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        imei = Settings.Secure.getString(cont.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

                        imei = telephonyManager.getDeviceId();
                    }

                } catch (SecurityException s) {
                    s.printStackTrace();
                }

                String startDT = edtStartDT1.getText().toString().trim();
                String endDT = edtEndDT1.getText().toString().trim();

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
                AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

                int serverpos = sharedPrefs.getInt("server_pref", 1);
                String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
                String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
                String URL = new String(serverurl1);
                if (serverpos == 1) {
                    URL = new String(serverurl1);

                } else if (serverpos == 2) {
                    URL = new String(serverurl2);

                }

                String parameter = AppUtils.DAILY_REQUEST_URL.replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                parameter = parameter.replaceAll("<imei>", imei);
                parameter = parameter.replaceAll("<dt1>", URLEncoder.encode(startDT));
                parameter = parameter.replaceAll("<dt2>", URLEncoder.encode(endDT));

                parameter = parameter.replaceAll("<ipurl>", URL);

                final String parameter11 = parameter;

                try {

                    final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
                    View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(mn);
                    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

                    int height = getResources().getDisplayMetrics().heightPixels;

                    wmlp.y = height / 4;   //y position

                    progressDialog.getWindow().setAttributes(wmlp);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    //-----------------------------------------HTTP Request and Response...
                    Thread grpthread = new Thread() {

                        String res = "";


                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message grpmsg2) {
                                super.handleMessage(grpmsg2);
                                switch (grpmsg2.what) {
                                    case 2:
                                        progressDialog.dismiss();
                                        System.out.println("Line===>" + res);

                                        final LinkedList<ModelClassDailyStatements> daily_stmt = new LinkedList<ModelClassDailyStatements>();

                                        if (res == null || res.equalsIgnoreCase("")) {
                                            // empty response: no data
                                        } else {
                                            try {

                                                String result = "";
                                                String data = "";
                                                res = "[" + res + "]";
                                                JSONArray ja13 = new JSONArray(res);
                                                for (int i = 0; i < ja13.length(); i++) {
                                                    JSONObject jo1 = ja13.getJSONObject(i);
                                                    result = jo1.getString("Status").trim();
                                                    data = jo1.getString("Data").trim();
                                                }

                                                if (result.equalsIgnoreCase("True")) {

                                                    JSONArray ja1 = new JSONArray(data);

                                                    for (int i = 0; i < ja1.length(); i++) {
                                                        JSONObject jo = ja1.getJSONObject(i);

                                                        ModelClassDailyStatements plb = new ModelClassDailyStatements();

                                                        plb.setDate(jo.getString("Date"));

                                                        String opnbal = jo.getString("OpenBalance").trim();

                                                        try {
                                                            String opnbal55 = opnbal.substring(opnbal.lastIndexOf(".") + 2, opnbal.length()).trim();
                                                            if (opnbal55.length() > 2) {
                                                                opnbal = opnbal.substring(0, opnbal.lastIndexOf(".") + 2).trim();
                                                            }
                                                        } catch (Exception j) {
                                                            opnbal = jo.getString("OpenBalance").trim();
                                                        }

                                                        plb.setOpenBalance(opnbal);

                                                        String clsbal = jo.getString("CloseBalance").trim();

                                                        try {
                                                            String clsball55 = clsbal.substring(clsbal.lastIndexOf(".") + 2, clsbal.length()).trim();
                                                            if (clsball55.length() > 2) {
                                                                clsbal = clsbal.substring(0, clsbal.lastIndexOf(".") + 2).trim();
                                                            }
                                                        } catch (Exception j) {
                                                            clsbal = jo.getString("CloseBalance").trim();
                                                        }

                                                        plb.setCloseBalance(clsbal);

                                                        plb.setRechargeMinus(jo.getString("RechargeMinus"));
                                                        plb.setPaymentPlus(jo.getString("PaymentPlus"));
                                                        plb.setPaymentMinus(jo.getString("PaymentMinus"));
                                                        plb.setRevertPlus(jo.getString("RevertPlus"));
                                                        plb.setRevertMinus(jo.getString("RevertMinus"));
                                                        plb.setRefundPlus(jo.getString("RefundPlus"));
                                                        plb.setRefundMinus(jo.getString("RefundMinus"));

                                                        daily_stmt.add(plb);
                                                    }
                                                } else {
                                                    //no data found
                                                    daily_stmt.clear();
                                                }
                                            } catch (Exception u) {
                                                daily_stmt.clear();
                                            }
                                        }

                                        if (daily_stmt.size() <= 0) {

                                            // no data found.
                                            Toast.makeText(getApplication(), "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();

                                        }

                                        LazyAdapterDailyStatementGridView adapterDailyStmt = new LazyAdapterDailyStatementGridView(HomeScreenActivity.this, daily_stmt);

                                        lazyList.setAdapter(adapterDailyStmt);
                                        adapterDailyStmt.notifyDataSetChanged();


                                        break;
                                }
                            }
                        };


                        public void run() {

                            try {

                                res = CustomHttpClient.executeHttpGet(parameter11);


                            } catch (Exception e) {
                                res = "";
                                e.printStackTrace();
                            }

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


                } catch (Exception y) {
                    y.printStackTrace();
                }


            }
        });

        imageViewback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

}
