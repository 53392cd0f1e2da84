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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

public class HomeScreenActivity extends Activity {


	/**
	 * Fetches plans from parameter22 on a background thread while a progress dialog shows, groups
	 * the reply by category, then opens a dialog with one tab per category. rechedtamount1 is
	 * handed to every plan adapter built for that dialog.
	 */
	private void getSimplePlan(final String parameter22,final EditText rechedtamount1) {

		final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);

	
		LayoutInflater inflater = LayoutInflater.from(HomeScreenActivity.this);
		View v2 = inflater.inflate(R.layout.remove_border_pdialog, null);

		progressDialog.getWindow()
				.setBackgroundDrawableResource(R.color.transparent);

		// Window features must be requested before setContentView on the next line, or the
		// framework throws.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		progressDialog.setContentView(v2);

		WindowManager.LayoutParams wmlp = progressDialog.getWindow()
				.getAttributes();

		
		int height = getResources().getDisplayMetrics().heightPixels;
		// Offsets the progress dialog by a quarter of the screen height, e.g. y = 480 on a 1920 px
		// tall screen.
		wmlp.y = height / 4;
		progressDialog.getWindow().setAttributes(wmlp);
		// Back presses cannot close it; only the handler below dismisses it.
		progressDialog.setCancelable(false);

		progressDialog.show();

		new Thread() {
			String resp = "";

			Message grpresp = Message.obtain();

			public void run() {
				try {

					// what is set before the request, so the handler's case 2 runs on both success
					// and failure.
					grpresp.what = 2;
					resp = CustomHttpClient
							.executeHttpGet(parameter22);

					Bundle b = new Bundle();
					b.putString("text", "");
					grpresp.setData(b);

				} catch (Exception e) {

					Bundle b = new Bundle();
					b.putString("text", "");
					grpresp.setData(b);

					e.printStackTrace();
					resp = "";

				}
				// Every Exception in run is caught above, so this message is always sent. It is
				// the only path that dismisses the non-cancelable progress dialog. resp is
				// assigned before the send, so the handler reads its final value.
				grpmessageHandler2.sendMessage(grpresp);

			}

			// This field initializer runs when the anonymous Thread is constructed, on the thread
			// calling getSimplePlan, so the Handler binds to that thread's Looper. handleMessage
			// builds dialogs and toasts, so getSimplePlan must be called from the main thread.
			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						// A new list is built per reply and captured by the tab listeners. It is
						// not modified after the dialog opens.
						List<ModelPlanMain> mainplanlist=new ArrayList<ModelPlanMain>();
						if (!resp.equalsIgnoreCase("")) {

							try {


								JSONObject jo1 = new JSONObject(resp);
								// "records" is read as text and wrapped in brackets to form a
								// one-element array. For example, records
								// {"FULLTT":[...],"SMS":[...]} becomes
								// [{"FULLTT":[...],"SMS":[...]}], and the loop below runs once. If
								// records is itself array text, the wrap nests it, and
								// getJSONObject fails into the outer catch.
								String plansDetails="["+jo1.getString("records")+"]";

                                System.out.println("plansDetails=="+plansDetails);
								JSONArray japp = new JSONArray(plansDetails);
								for (int ii = 0; ii < japp.length(); ii++) {
									JSONObject jo = japp.getJSONObject(ii);
									// Each category is parsed in its own try, so a missing key or
									// a bad entry drops only that category. mpm is added only
									// after all its entries parse, so no partial category is kept.
									// A present but empty array still adds a category with an
									// empty list.
									try{
									List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
									String FULLTT=jo.getString("FULLTT");
										System.out.println(ii+"==FULLTT=="+FULLTT);
									ModelPlanMain mpm=new ModelPlanMain();
									// The category string set here must match the literal the tab
									// listeners pass to equalsIgnoreCase, or that tab finds
									// nothing.
									mpm.setCategory("FULLTT");
									JSONArray ja2=new JSONArray(FULLTT);
									for(int i=0;i<ja2.length();i++){
										JSONObject jo2=ja2.getJSONObject(i);
										// All four fields are required and trimmed. Any one
										// missing in any entry throws and drops the whole
										// category, not just that entry.
										String rs=jo2.getString("rs").trim();
										String desc=jo2.getString("desc").trim();
										String validity=jo2.getString("validity").trim();
										String last_update=jo2.getString("last_update").trim();
										ModelPlanSub mps=new ModelPlanSub();
										mps.setRs(rs);
										mps.setDesc(desc);
										mps.setValidity(validity);
										mps.setLast_update(last_update);
										subplanlist.add(mps);
									}
										mpm.setPlandetails(subplanlist);
									mainplanlist.add(mpm);
									}catch(Exception e){
										e.printStackTrace();
									}

                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("TOPUP");
                                        System.out.println(ii+"==TOPUP=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("TOPUP");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("3G/4G");
                                        System.out.println(ii+"==3g4g=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("3G/4G");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("RATE CUTTER");
                                        System.out.println(ii+"==ratecutter=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("RATE CUTTER");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("2G");
                                        System.out.println(ii+"==2g=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("2G");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }



                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("SMS");
                                        System.out.println(ii+"==sms=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("SMS");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }



                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        // "Romaing" is used as the JSON key, the category and the
                                        // tab lookup text. All three must stay identical for this
                                        // tab to show plans.
                                        String FULLTT=jo.getString("Romaing");
                                        System.out.println(ii+"==romaing=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("Romaing");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }

                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("COMBO");
                                        System.out.println(ii+"==combo=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("COMBO");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("FRC");
                                        System.out.println(ii+"==frc=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("FRC");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


									
								}
							} catch (Exception e) {
								// Reached only when resp, records or an element of the wrapped
								// array fails to parse. Clearing drops categories added by earlier
								// iterations, so no dialog opens after the toast.
								mainplanlist.clear();
								e.printStackTrace();
								Toast.makeText(HomeScreenActivity.this,"Plan Not Available", Toast.LENGTH_LONG).show();
							}

						} else {
							// An empty resp covers both a failed request, where run resets it to
							// "", and an empty reply.
							mainplanlist.clear();
							Toast.makeText(HomeScreenActivity.this,"Plan Not Available", Toast.LENGTH_LONG).show();
						}

						// Dismissed before any plan dialog is built, on every path through case 2.
						progressDialog.dismiss();

						
						
					 // If every category failed its own parse, the list is empty with no toast,
					 // and no dialog opens.
					 if(mainplanlist.size()>0){
						  System.out.println("dialog open=========");
							final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
							dialog2.getWindow();
							// Same ordering rule: the title feature is requested before
							// setContentView.
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.planlist_main);
							dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
							
							// A failure while styling the window is ignored so the plan dialog
							// still opens.
							try {
								dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							} catch (Exception e) {
							}

							try {
								dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
							} catch (Exception e) {
							}
							
							// The plan dialog, unlike the progress dialog, may be closed with
							// back.
							dialog2.setCancelable(true);
							
							final TextView textViewcategory=(TextView) dialog2.findViewById(R.id.textViewcategory);
							final TextView textViewfulltt=(TextView) dialog2.findViewById(R.id.textViewfulltt);

                            final TextView textViewtopup=(TextView) dialog2.findViewById(R.id.textViewtopup);
                            final TextView textView3g4g=(TextView) dialog2.findViewById(R.id.textView3g4g);
                            final TextView textViewratecutter=(TextView) dialog2.findViewById(R.id.textViewratecutter);
                            final TextView textView2g=(TextView) dialog2.findViewById(R.id.textView2g);
                            final TextView textViewsms=(TextView) dialog2.findViewById(R.id.textViewsms);
                            final TextView textViewromaing=(TextView) dialog2.findViewById(R.id.textViewromaing);
                            final TextView textViewcombo=(TextView) dialog2.findViewById(R.id.textViewcombo);
                            final TextView textViewfrc=(TextView) dialog2.findViewById(R.id.textViewfrc);


							final ListView lazyList1 = (ListView) dialog2.findViewById(R.id.lazyList1);

							try{
						    	 // The dialog opens on the first FULLTT entry. If none exists, the
						    	 // list stays empty and textViewcategory keeps its layout text
						    	 // until a tab is tapped. If the wrapped array held more than one
						    	 // object, categories repeat and break takes the first.
						    	 for(int i=0;i<mainplanlist.size();i++){
						    		 if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")){
					    			 List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
					    			 textViewcategory.setText("FULLTT");
										final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
										lazyList1.setAdapter(adapteroffhtt);
										adapteroffhtt.notifyDataSetChanged();

					    			 break;
						    		 }
						    	 }
						    }catch(Exception e){
						    	e.printStackTrace();
						    }
							
							// Each tab builds a fresh TansAdapterPlan over the matching category's
							// sublist rather than reusing the previous adapter. A tab whose
							// category is missing leaves the current list and label unchanged.
							textViewfulltt.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									try{
								    	 for(int i=0;i<mainplanlist.size();i++){
								    		 if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")){
							    			 List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
							    			 textViewcategory.setText("FULLTT");
												final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
												lazyList1.setAdapter(adapteroffhtt);
												adapteroffhtt.notifyDataSetChanged();
							    				
							    			 break;
								    		 }
								    	 }
								    }catch(Exception e){	e.printStackTrace();}
								}
							});

                            textViewtopup.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("TOPUP")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("TOPUP");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textView3g4g.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("3G/4G")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("3G/4G");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewratecutter.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("RATE CUTTER")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("RATE CUTTER");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textView2g.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("2G")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("2G");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewsms.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("SMS")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("SMS");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewromaing.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("Romaing")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("Romaing");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewcombo.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("COMBO")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("COMBO");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewfrc.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FRC")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("FRC");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });


							dialog2.show();
					  }else{
						  System.out.println("list empty=======");
					  }
						
						break;
					}
				}
			};
		}.start();

	}
}
