package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both methods fetch JSON over HTTP on a worker thread while a blocking progress dialog is up.
 * They then build a picker dialog on the calling thread and pass the amount field to its adapter.
 */
public class HomeScreenActivity extends Activity {

    /**
     * Fetches plans from urloperator and shows them grouped as "Plan" and "Add-On Pack". Call it
     * from a thread with a Looper, normally the UI thread, because the handler below binds to the
     * caller's Looper.
     */
    protected void getDTHplan(final String urloperator, final EditText edtamount) {
        final Dialog progress_dialog = new Dialog(HomeScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mnflat = LayoutInflater.from(HomeScreenActivity.this);
        View mn = mnflat.inflate(R.layout.remove_border_pdialog, null);
        progress_dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is set.
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progress_dialog.getWindow().getAttributes();
        int h = getResources().getDisplayMetrics().heightPixels;
        // Moves the spinner down from its gravity position by a quarter of the screen height. For
        // example, a 1920 px tall screen gives y = 480.
        wmlp.y = h / 4;
        progress_dialog.getWindow().setAttributes(wmlp);
        // The user cannot dismiss the spinner. Only the handler's dismiss below removes it, so
        // every path has to reach case 2.
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        // Loads the plans off the UI thread; the handler parses them and shows the list dialog
        Thread t1 = new Thread() {
            // The message is obtained per call and sent once, so each call needs its own thread
            // and message.
            Message grpresp = Message.obtain();
            String resp = "";

            public void run() {
                try {
                    // This is set before the request so that a failing request still arrives as
                    // case 2, with an empty resp, and closes the spinner.
                    grpresp.what = 2;
                    // resp is a field so the handler can read it. It is written here and read only
                    // after sendMessage hands the message over.
                    resp = CustomHttpClient.executeHttpGet(urloperator);
                    Bundle b = new Bundle();
                    // The "text" extra is always empty; the handler reads only what and resp.
                    b.putString("text", "");
                    grpresp.setData(b);
                } catch (Exception e) {
                    final Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    e.printStackTrace();
                    resp = "";
                }

                grpmessageHandler2.sendMessage(grpresp);
            }

            // This is a field initializer, so it runs while the Thread object is built on the
            // caller's thread and binds to that Looper. That is why handleMessage may touch views.
            // Built inside run() it would have no Looper.
            private Handler grpmessageHandler2 = new Handler() {

                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2: {
                            JSONArray ja = null;
                            JSONObject jo = null, jo1;
                            List<ModelPlanMainDTH> mainplanlist = new ArrayList<ModelPlanMainDTH>();
                            if (!resp.equalsIgnoreCase("")) {
                                try {
                                    jo1 = new JSONObject(resp);
                                    // records must be one JSON object or comma-separated objects,
                                    // and the brackets turn it into an array. For example,
                                    // {"Plan":[...]} becomes [{"Plan":[...]}]. If records is
                                    // already an array it nests, and getJSONObject falls into the
                                    // outer catch.
                                    String plansDetails = "[" + jo1.getString("records") + "]";
                                    System.out.println("plansDetails==" + plansDetails);
                                    JSONArray japp = new JSONArray(plansDetails);
                                    for (int ii = 0; ii < japp.length(); ii++) {
                                        jo = japp.getJSONObject(ii);

                                        // Plan and Add-On Pack are parsed in separate try blocks,
                                        // so a record missing one still yields the other.
                                        try {
                                            List<ModelPlanSubDTH> subplanlist = new ArrayList<ModelPlanSubDTH>();
                                            String FULLTT = jo.getString("Plan");
                                            System.out.println(ii + "==Plan==" + FULLTT);
                                            ModelPlanMainDTH mpm = new ModelPlanMainDTH();
                                            // The click handlers below match these category
                                            // strings case-insensitively, so keep them in step.
                                            mpm.setCategory("Plan");
                                            ja = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja.length(); i++) {
                                                ModelPlanSubDTH mps = new ModelPlanSubDTH();
                                                JSONObject jo2 = ja.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                // rs holds nested JSON text keyed by duration. A
                                                // missing duration sets both its label and its price
                                                // to empty, which marks it as absent.
                                                JSONObject ja2rs = new JSONObject(rs);
                                                try {
                                                    String mnt1rs = ja2rs.getString("1 MONTHS").trim();
                                                    mps.setMonth1("1 MONTHS");
                                                    mps.setMnt1rs(mnt1rs);
                                                } catch (Exception e) {
                                                    mps.setMonth1("");
                                                    mps.setMnt1rs("");
                                                }
                                                try {
                                                    String mnt3rs = ja2rs.getString("3 MONTHS").trim();
                                                    mps.setMonth3("3 MONTHS");
                                                    mps.setMnt3rs(mnt3rs);
                                                } catch (Exception e) {
                                                    mps.setMonth3("");
                                                    mps.setMnt3rs("");
                                                }
                                                try {
                                                    String mnt6rs = ja2rs.getString("6 MONTHS").trim();
                                                    mps.setMonth6("6 MONTHS");
                                                    mps.setMnt6rs(mnt6rs);
                                                } catch (Exception e) {
                                                    mps.setMonth6("");
                                                    mps.setMnt6rs("");
                                                }
                                                try {
                                                    String mnt12rs = ja2rs.getString("1 YEAR").trim();
                                                    mps.setMonth12("1 YEAR");
                                                    mps.setMnt12rs(mnt12rs);
                                                } catch (Exception e) {
                                                    mps.setMonth12("");
                                                    mps.setMnt12rs("");
                                                }
                                                // desc, plan_name and last_update are required. If
                                                // one is missing, the throw drops the whole category
                                                // for this record, including entries already added
                                                // to subplanlist.
                                                String desc = jo2.getString("desc").trim();
                                                String plan_name = jo2.getString("plan_name").trim();
                                                String last_update = jo2.getString("last_update").trim();
                                                mps.setDesc(desc);
                                                mps.setPlanname(plan_name);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            // Each record adds its own category entry, so several
                                            // "Plan" entries can exist. The pickers below show
                                            // only the first match.
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            List<ModelPlanSubDTH> subplanlist = new ArrayList<ModelPlanSubDTH>();
                                            String FULLTT = jo.getString("Add-On Pack");
                                            System.out.println(ii + "==Add-On Pack==" + FULLTT);
                                            ModelPlanMainDTH mpm = new ModelPlanMainDTH();
                                            mpm.setCategory("Add-On Pack");

                                            ja = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja.length(); i++) {
                                                ModelPlanSubDTH mps = new ModelPlanSubDTH();
                                                JSONObject jo2 = ja.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                JSONObject ja2rs = new JSONObject(rs);
                                                try {
                                                    String mnt1rs = ja2rs.getString("1 MONTHS").trim();
                                                    mps.setMonth1("1 MONTHS");
                                                    mps.setMnt1rs(mnt1rs);
                                                } catch (Exception e) {
                                                    mps.setMonth1("");
                                                    mps.setMnt1rs("");
                                                }
                                                try {
                                                    String mnt3rs = ja2rs.getString("3 MONTHS").trim();
                                                    mps.setMonth3("3 MONTHS");
                                                    mps.setMnt3rs(mnt3rs);
                                                } catch (Exception e) {
                                                    mps.setMonth3("");
                                                    mps.setMnt3rs("");
                                                }
                                                try {
                                                    String mnt6rs = ja2rs.getString("6 MONTHS").trim();
                                                    mps.setMonth6("6 MONTHS");
                                                    mps.setMnt6rs(mnt6rs);
                                                } catch (Exception e) {
                                                    mps.setMonth6("");
                                                    mps.setMnt6rs("");
                                                }
                                                try {
                                                    String mnt12rs = ja2rs.getString("1 YEAR").trim();
                                                    mps.setMonth12("1 YEAR");
                                                    mps.setMnt12rs(mnt12rs);
                                                } catch (Exception e) {
                                                    mps.setMonth12("");
                                                    mps.setMnt12rs("");
                                                }
                                                String desc = jo2.getString("desc").trim();
                                                String plan_name = jo2.getString("plan_name").trim();
                                                String last_update = jo2.getString("last_update").trim();
                                                mps.setDesc(desc);
                                                mps.setPlanname(plan_name);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure at this level discards categories already
                                    // parsed, so only the toast appears and no dialog.
                                    mainplanlist.clear();
                                    e.printStackTrace();
                                    Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG)
                                            .show();
                                }
                            } else {
                                mainplanlist.clear();
                                Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
                            }
                            // The spinner is dismissed on every path, success or failure, before
                            // the result dialog is considered.
                            progress_dialog.dismiss();
                            // If the response parsed but no category did, nothing is shown and no
                            // toast appears. Only the log line records it.
                            if (mainplanlist.size() > 0) {
                                System.out.println("dialog open=========");
                                final Dialog dialog = new Dialog(HomeScreenActivity.this);
                                dialog.getWindow();
                                // The same order rule as the spinner applies: the feature request
                                // comes before setContentView, and setLayout follows it.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.planlist_maindth);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                // Styling failures are ignored, and the dialog still shows with
                                // the default background and animation.
                                try {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                } catch (Exception e) {
                                }
                                dialog.setCancelable(true);
                                final TextView textViewcategory = (TextView) dialog.findViewById(R.id.textViewcategory);
                                final TextView textViewplan = (TextView) dialog.findViewById(R.id.textViewplan);
                                final TextView textViewaddon = (TextView) dialog.findViewById(R.id.textViewaddon);
                                final ListView lazyList1 = (ListView) dialog.findViewById(R.id.lazyList1);
                                List<ModelPlanSubDTH> plansub = new ArrayList<ModelPlanSubDTH>();
                                // The dialog opens on the first "Plan" category. With only
                                // add-ons, the list stays empty until the add-on tab is tapped.
                                try {
                                    for (int i = 0; i < mainplanlist.size(); i++) {
                                        if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Plan")) {
                                            plansub = mainplanlist.get(i).getPlandetails();
                                            textViewcategory.setText("Plan");
                                            final TansAdapterPlanDTH adapteroffhtt = new TansAdapterPlanDTH(
                                                    HomeScreenActivity.this, plansub, dialog, edtamount);
                                            lazyList1.setAdapter(adapteroffhtt);
                                            adapteroffhtt.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Each tab builds a new adapter over the lists already parsed;
                                // nothing is fetched again.
                                textViewplan.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        List<ModelPlanSubDTH> plansub = new ArrayList<ModelPlanSubDTH>();
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Plan")) {
                                                    plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("Plan");

                                                    final TansAdapterPlanDTH adapteroffhtt = new TansAdapterPlanDTH(
                                                            HomeScreenActivity.this, plansub, dialog, edtamount);
                                                    lazyList1.setAdapter(adapteroffhtt);
                                                    adapteroffhtt.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                textViewaddon.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        List<ModelPlanSubDTH> plansub = new ArrayList<ModelPlanSubDTH>();
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Add-On Pack")) {
                                                    plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("Add-On Pack");

                                                    final TansAdapterPlanDTH adapteroffhtt = new TansAdapterPlanDTH(
                                                            HomeScreenActivity.this, plansub, dialog, edtamount);
                                                    lazyList1.setAdapter(adapteroffhtt);
                                                    adapteroffhtt.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                                dialog.show();

                            } else {
                                System.out.println("list empty=======");
                            }
                        }
                            break;

                        default:
                            break;
                    }
                }
            };
        };
        t1.start();
    }

    /**
     * Fetches offers for one number from urloperator and lists them in a single dialog. The
     * threading rule is the same as getDTHplan: call it from a Looper thread.
     */
    protected void getRofferh(final String urloperator, final EditText edtamount) {
        final Dialog progress_dialog = new Dialog(HomeScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mnflat = LayoutInflater.from(HomeScreenActivity.this);
        View mn = mnflat.inflate(R.layout.remove_border_pdialog, null);
        progress_dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progress_dialog.getWindow().getAttributes();
        int h = getResources().getDisplayMetrics().heightPixels;
        wmlp.y = h / 4;
        progress_dialog.getWindow().setAttributes(wmlp);
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        // Loads the offers off the UI thread; the handler parses them and shows the offer dialog
        Thread t1 = new Thread() {
            Message grpresp = Message.obtain();
            String resp = "";

            public void run() {
                try {
                    // This is set before the request so that a failure still reaches case 2 and
                    // dismisses the spinner.
                    grpresp.what = 2;
                    resp = CustomHttpClient.executeHttpGet(urloperator);
                    System.out.println("oper==" + resp);
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                } catch (Exception e) {
                    final Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    e.printStackTrace();
                    resp = "";
                }

                grpmessageHandler2.sendMessage(grpresp);
            }

            // This is a field initializer, so it binds to the caller's Looper like the one in
            // getDTHplan.
            private Handler grpmessageHandler2 = new Handler() {

                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2: {
                            JSONObject jo;
                            JSONArray ja;
                            String mobile1 = "", operator1 = "";
                            List<ModelClassRoffer> offerlistarr = new ArrayList<ModelClassRoffer>();
                            offerlistarr.clear();
                            if (!resp.equalsIgnoreCase("")) {
                                try {
                                    // The response is one JSON object, and wrapping it makes a
                                    // one-element array. For example, {"tel":...,"records":[...]}
                                    // becomes [{...}].
                                    resp = "[" + resp + "]";
                                    ja = new JSONArray(resp);
                                    for (int i2 = 0; i2 < ja.length(); i2++) {
                                        jo = ja.getJSONObject(i2);
                                        // tel and operator are overwritten for each element, so
                                        // the header shows the last element's values.
                                        mobile1 = jo.getString("tel").trim();
                                        operator1 = jo.getString("operator").trim();
                                        String records1 = jo.getString("records").trim();
                                        // records must be a JSON array of objects, each with rs
                                        // and desc. One missing field fails the whole response and
                                        // shows the toast.
                                        JSONArray jarr = new JSONArray(records1);
                                        for (int i5 = 0; i5 < jarr.length(); i5++) {
                                            JSONObject jorr = jarr.getJSONObject(i5);
                                            String rs1 = jorr.getString("rs").trim();
                                            String desc1 = jorr.getString("desc").trim();
                                            ModelClassRoffer mcr = new ModelClassRoffer();
                                            mcr.setRs(rs1);
                                            mcr.setDesc(desc1);
                                            // Offers from every element go into one flat list.
                                            offerlistarr.add(mcr);
                                        }
                                    }
                                } catch (Exception e) {
                                    offerlistarr.clear();
                                    e.printStackTrace();
                                    Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG)
                                            .show();
                                }
                            } else {
                                offerlistarr.clear();
                                Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
                            }
                            // The spinner is dismissed on every path before the offer dialog is
                            // considered.
                            progress_dialog.dismiss();
                            // A valid response with an empty records array shows neither the
                            // dialog nor a toast.
                            if (offerlistarr.size() > 0) {
                                final Dialog dialog = new Dialog(HomeScreenActivity.this);
                                dialog.getWindow();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.rofferdialog);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                try {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                } catch (Exception e) {
                                }

                                TextView txtHeaderoff = (TextView) dialog.findViewById(R.id.txtHeaderoff);
                                txtHeaderoff.setText(mobile1 + " - " + operator1);
                                dialog.setCancelable(true);
                                ListView ListViewoff = (ListView) dialog.findViewById(R.id.ListViewoff);

                                final TansAdapteroffh adapteroffh = new TansAdapteroffh(HomeScreenActivity.this,
                                        offerlistarr, dialog, edtamount);
                                ListViewoff.setAdapter(adapteroffh);
                                adapteroffh.notifyDataSetChanged();
                                dialog.show();

                            }

                        }
                            break;

                        default:
                            break;
                    }
                }
            };
        };
        t1.start();
    }

}
