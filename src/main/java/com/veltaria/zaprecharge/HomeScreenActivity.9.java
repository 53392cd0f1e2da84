package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {
	
	
	static final String[] stvProviders = new String[] { "BSNL", "VODAFONE", "RelianceJio" };
	static final Integer[] stvProvidersImages = new Integer[] 
			{ R.drawable.bsnl_rgh, R.drawable.vodafon_rgh, R.drawable.jio};
	

	private ArrayAdapter<String> adapter;

	private Dialog myDialog;
	private ImageView  imgViewphone;
	private EditText editText1,editText2;
	private Spinner commonSpinner;

	
	private final Integer[] circlenameplanImage = new Integer[] 
			{0,
			0,0,0,0,0,0,0,0,0,0
			,0,0,0,0,0,0,0,0,0,0
			,0,0
			};
	private final Integer[] circlebsnlimg = new Integer[] 
			{0,
			0,0,0,0,0,0,0,0,0,0
			,0,0,0,0,0,0,0,0,0,0
			,0,0,0,0,0,0,0,0,0,0
			,0,0,0,0,0,0,0
			};
	private final String[] stvProviderArrayRoffer = new String[]{"BSNL","Vodafone",""};
	private final String[] stvProviderArraySimple = new String[]{"Bsnl","Vodafone","Jio"};

	
	
	private void getSTVDialog()
	{
	
		myDialog = getMyDialog();

		TableRow RowFirst=(TableRow) myDialog.findViewById(R.id.tableRow1);
		RowFirst.addView(getTextView("Provider "));
		RowFirst.addView(getSpinner(stvProviders,stvProvidersImages));
		
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		 editText1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		 TableRow RowSecond=(TableRow) myDialog.findViewById(R.id.tableRow2);
		 RowSecond.addView(getTextView("Mobile No "));
		 RowSecond.addView(editText1);
		 
		 imgViewphone = getImgViewphone();
		 RowSecond.addView(imgViewphone);
		 
		 imgViewphone.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	FetchFromContact(editText1,"rech");
		        }
		    });
		 
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		 editText2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
		 TableRow RowThird=(TableRow) myDialog.findViewById(R.id.tableRow3);
		 RowThird.addView(getTextView("Amount "));
		 RowThird.addView(editText2);
		 
		 
		  final Button BTN_custinfo = (Button) myDialog.findViewById(R.id.BTN_custinfo);
		  
		  final TableRow tableRowjio=(TableRow) myDialog.findViewById(R.id.tableRowjio);
		  final Button BTN_jio = (Button) myDialog.findViewById(R.id.BTN_jio);
		  final Button BTN_jiootp = (Button) myDialog.findViewById(R.id.BTN_jiootp);
		  
		  final TableRow tableRowroffer=(TableRow) myDialog.findViewById(R.id.tableRowroffer);
		  final Button BTN_roffer = (Button) myDialog.findViewById(R.id.BTN_roffer);
		  final Button BTN_plans = (Button) myDialog.findViewById(R.id.BTN_plans);
		  
		  
		  tableRowroffer.setVisibility(View.VISIBLE);
		  commonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String optt= stvProviders[position];
				if (optt.equalsIgnoreCase("BSNL"))
				{
					BTN_custinfo.setVisibility(View.VISIBLE);
					
					tableRowjio.setVisibility(View.GONE);
				}
				else if (optt.equalsIgnoreCase("RelianceJio"))
				{
					BTN_custinfo.setVisibility(View.GONE);
					
					tableRowjio.setVisibility(View.VISIBLE);
				}
				else
				{
					BTN_custinfo.setVisibility(View.GONE);
					
					tableRowjio.setVisibility(View.GONE);
					
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
		  
		BTN_custinfo.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				final  String mob=editText1.getText().toString().trim();
				
				if (mob.length()!=10)
				{
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
				}
				else
				{
					final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
					dialog2.getWindow();;
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		              dialog2.setContentView((R.layout.simpleplandialog));
		              dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		              try
		              {
		            	  dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	                        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

		              }catch(Exception e){}
		              TextView txttitleinfo=(TextView) dialog2.findViewById(R.id.txttitleinfo);
		            
		              final TextView textoperator=(TextView) dialog2.findViewById(R.id.textoperator);
		              textoperator.setText("BSNL-"+mob);
		              txttitleinfo.setText("BSNL Cust Info");
		              dialog2.setCancelable(false);
		              final Spinner spinplancircle = (Spinner) dialog2.findViewById(R.id.spinplancircle);  	
			           	 
				            CustomAdapter adapter1 = new CustomAdapter(HomeScreenActivity.this,R.layout.spinner,
			                		circlebsnlname,circlebsnlimg);
			         
				            spinplancircle.setAdapter(adapter1);
				            adapter1.notifyDataSetChanged();
				            
				            final Button btn_frgtsubmit = (Button) dialog2.findViewById(R.id.btn_frgtsubmit);
				            final Button btn_frgtcancel = (Button) dialog2.findViewById(R.id.btn_frgtcancel);
				            btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									try
									{
										int poss=spinplancircle.getSelectedItemPosition();
										String cirr = circlebsnlcode[poss];
										dialog2.dismiss();
										 String parameter22 = new String("http://mplan.service.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>");
									     parameter22 = parameter22.replaceAll("<mobi>", URLEncoder.encode(mob));
									     parameter22 = parameter22.replaceAll("<cir>", URLEncoder.encode(cirr));
										 final String parameter22bsnl=parameter22;
										 
								                	final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
											    	View mn = LayoutInflater.from(
											    			HomeScreenActivity.this).inflate(
											    			R.layout.remove_border_pdialog,	null);
											    	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
											    	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											    	progressDialog.setContentView(mn);
											    	WindowManager.LayoutParams wmlp = 
											    			progressDialog.getWindow().getAttributes();
											    	int height =HomeScreenActivity.this.getResources().getDisplayMetrics().heightPixels;
											    	wmlp.y = height/4;
												    progressDialog.getWindow().setAttributes(wmlp);
											    	progressDialog.setCancelable(false);
											    	progressDialog.show();

													new Thread() {
														String resp="";
														Message grpresp = Message.obtain();

														@Override
														public void run() {
															try {
																grpresp.what = 2;
																resp = CustomHttpClient.executeHttpGet(parameter22bsnl);
																System.out.println("oper=="+resp);
																Bundle b3 = new Bundle();
																b3.putString("text", "");
																grpresp.setData(b3);
															} catch (Exception e) {
																Bundle b3 = new Bundle();
																b3.putString("text", "");
																grpresp.setData(b3);
																e.printStackTrace();
																resp="";
															}
															grpmessageHandler2.sendMessage(grpresp);
														}

														private Handler grpmessageHandler2 = new Handler() {
															public void handleMessage(Message grpmsg2) {
																super.handleMessage(grpmsg2);
																switch (grpmsg2.what) {
																// Call Back Response
																case 2: {
																	progressDialog.dismiss();
																	
																if(!resp.equalsIgnoreCase(""))
																	{
																	try
																	{
																		resp="[" +resp+ "]";
																		
																		JSONArray ja = new JSONArray(resp);
								    					        		 
								    					        		for(int i=0;i<ja.length();i++){
								    					        			JSONObject jo = ja.getJSONObject(i);
								    					        			String tel = jo.getString("tel").trim();
								    					        			String operator = jo.getString("operator").trim();
								    					        			String records = jo.getString("records").trim();
								    					        			
								    					        			
								    					        			  JSONArray jarr = new JSONArray(records);	
										    					        		 
										    					        		 for(int i5=0;i5<jarr.length();i5++){
										    					        			 JSONObject jo5 = jarr.getJSONObject(i5);
										    					        			 String desc = jo5.getString("desc").trim();
										    					        			
										    					        			 String fnljio="BSNL\n"+mob+"\n"+"Description :\n"+desc;
											    					        			
											    						        	 getInfoDialog(fnljio);
											    					        		
										    					        		 	}
													    					        }
																	
																	 
																	}
																	catch(Exception ex){
																		ex.printStackTrace();
																		 Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
																		
																	}
																	}
																	else
																	{
																		Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
																		
																	}
																
																	
																	
																}
																	break;
																}
															}

														};

													}.start();
									}
									catch(Exception ex)
									{
										Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
										
									}
									
								}
							});
				            btn_frgtcancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog2.dismiss();
									
								}
							});
					              
						             
					            dialog2.show();
				
				}
			}
		});
		  
		BTN_jio.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				final  String mob=editText1.getText().toString().trim();
				
				if (mob.length()!=10)
				{
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
				}
				else
				{
			                String jiourloperator="http://mplan.service.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname";
			    			 jiourloperator=jiourloperator.replaceAll("<mobi>", mob);
			    			
			    			 
			    			 final String parameter22=jiourloperator;
			    			
			                	final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
						    	View mn = LayoutInflater.from(
						    			HomeScreenActivity.this).inflate(
						    			R.layout.remove_border_pdialog,	null);
						    	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
						    	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						    	progressDialog.setContentView(mn);
						    	WindowManager.LayoutParams wmlp = 
						    			progressDialog.getWindow().getAttributes();
						    	int height =HomeScreenActivity.this.getResources().getDisplayMetrics().heightPixels;
						    	wmlp.y = height/4;
							    progressDialog.getWindow().setAttributes(wmlp);
						    	progressDialog.setCancelable(false);
						    	progressDialog.show();
							new Thread() {
								String resp="";
								Message grpresp = Message.obtain();

								@Override
								public void run() {
									try {
										grpresp.what = 2;
										resp = CustomHttpClient.executeHttpGet(parameter22);
										System.out.println("oper=="+resp);
										Bundle b3 = new Bundle();
										b3.putString("text", "");
										grpresp.setData(b3);
									} catch (Exception e) {
										Bundle b3 = new Bundle();
										b3.putString("text", "");
										grpresp.setData(b3);
										e.printStackTrace();
										resp="";
									}
									grpmessageHandler2.sendMessage(grpresp);
								}

								private Handler grpmessageHandler2 = new Handler() {
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) {
										// Call Back Response
										case 2: {
											progressDialog.dismiss();
											
										if(!resp.equalsIgnoreCase(""))
											{
											try
											{
												resp="[" +resp+ "]";
												
												JSONArray ja = new JSONArray(resp);
		    					        		 
		    					        		for(int i=0;i<ja.length();i++){
		    					        			JSONObject jo = ja.getJSONObject(i);
		    					        			String tel = jo.getString("tel").trim();
		    					        			String operator = jo.getString("operator").trim();
		    					        			String records = jo.getString("records").trim();
		    					        			
		    					        			
		    					        			  JSONArray jarr = new JSONArray(records);	
								    					        		 
								    					        		 for(int i5=0;i5<jarr.length();i5++){
								    					        			 JSONObject jo5 = jarr.getJSONObject(i5);
								    					        			 String CustomerName = jo5.getString("CustomerName").trim();
								    					        			
								    					        			 String fnljio="RelianceJio"+"\n"+mob+"\n"+"Customer Name :\n"+CustomerName;
									    					        			
									    						        	 getInfoDialog(fnljio);
									    					        		
								    					        		 	}
							    					        }
											
											 
											}
											catch(Exception ex){
												ex.printStackTrace();
												 Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												
											}
											}
											else
											{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												
											}
										
											
											
										}
											break;
										}
									}

								};

							}.start();
				
				}
			}
		});
		
		 BTN_jiootp.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					final  String mob=editText1.getText().toString().trim();
					
					if (mob.length()!=10)
					{
						Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
					}
					else
					{
				                String jiourloperator="http://mplan.service.example/MPLAN/Services/API.asmx/JIO_OTP?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>";
				    			 jiourloperator=jiourloperator.replaceAll("<mobi>", mob);
				    			 
				    			 final String parameter22=jiourloperator;
				    			
				                	final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
							    	View mn = LayoutInflater.from(
							    			HomeScreenActivity.this).inflate(
							    			R.layout.remove_border_pdialog,	null);
							    	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
							    	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							    	progressDialog.setContentView(mn);
							    	WindowManager.LayoutParams wmlp = 
							    			progressDialog.getWindow().getAttributes();
							    	int height =HomeScreenActivity.this.getResources().getDisplayMetrics().heightPixels;
							    	wmlp.y = height/4;
								    progressDialog.getWindow().setAttributes(wmlp);
							    	progressDialog.setCancelable(false);
							    	progressDialog.show();
								new Thread() {
									String resp="";
									Message grpresp = Message.obtain();

									@Override
									public void run() {
										try {
											grpresp.what = 2;
											resp = CustomHttpClient.executeHttpGet(parameter22);
											System.out.println("oper=="+resp);
											Bundle b3 = new Bundle();
											b3.putString("text", "");
											grpresp.setData(b3);
										} catch (Exception e) {
											Bundle b3 = new Bundle();
											b3.putString("text", "");
											grpresp.setData(b3);
											e.printStackTrace();
											resp="";
										}
										grpmessageHandler2.sendMessage(grpresp);
									}

									private Handler grpmessageHandler2 = new Handler() {
										public void handleMessage(Message grpmsg2) {
											super.handleMessage(grpmsg2);
											switch (grpmsg2.what) {
											// Call Back Response
											case 2: {
												progressDialog.dismiss();
												
											if(!resp.equalsIgnoreCase(""))
												{
												try
												{
													resp="[" +resp+ "]";
													
													JSONArray ja = new JSONArray(resp);
			    					        		 
			    					        		for(int i=0;i<ja.length();i++){
			    					        			JSONObject jo = ja.getJSONObject(i);
			    					        			String tel = jo.getString("status").trim();
			    					        			
			    					        			String records = jo.getString("records").trim();
			    					        			
			    					        			
			    					        			  JSONArray jarr = new JSONArray(records);	
									    					        		 
									    					        		 for(int i5=0;i5<jarr.length();i5++){
									    					        			 JSONObject jo5 = jarr.getJSONObject(i5);
									    					        			 String desc = jo5.getString("desc").trim();
									    					        			
									    					        		Toast.makeText(HomeScreenActivity.this, ""+desc, Toast.LENGTH_LONG).show();
									    					        		
									    					        		if(tel.equalsIgnoreCase("1"))
									    					        		{
									    					        			showOTPdialog(mob);
									    					        		}
									    					        		
									    					        		 	}
								    					        }
												
												 
												}
												catch(Exception ex){
													ex.printStackTrace();
													 Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
													
												}
												}
												else
												{
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
													
												}
											
												
												
											}
												break;
											}
										}

									};

								}.start();
					
					}
				}
			});
		 BTN_roffer.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					
					int optselection=commonSpinner.getSelectedItemPosition();
					 String opcode= stvProviderArrayRoffer[optselection];
					 String  opcode22= stvProviders[optselection];
					 final  String mob=editText1.getText().toString().trim();
					
					
					if (mob.length()!=10)
					{
						Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
					}
					
					else if(opcode.equalsIgnoreCase(""))
					{
						Toast.makeText(HomeScreenActivity.this, "Offer Not Available For "+opcode22, Toast.LENGTH_LONG).show();
					}
					
					else
					{
						 String urloperator="http://mplan.service.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
				    			 urloperator=urloperator.replaceAll("<mobi>", mob).replaceAll("<optr>", URLEncoder.encode(opcode));
				    			
						getRofferh(urloperator,editText2);
					}
				
				
				}
			});
		 
		 BTN_plans.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					
					int optselection=commonSpinner.getSelectedItemPosition();
					 final String opcode22= stvProviderArraySimple[optselection];
					 String   optr= stvProviders[optselection];
					 
					
					 if(opcode22.equalsIgnoreCase(""))
					{
						Toast.makeText(HomeScreenActivity.this, "Plans Not Available For "+optr, Toast.LENGTH_LONG).show();
					}
					
					else
					{
						final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
						dialog2.getWindow();;
						dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			              dialog2.setContentView((R.layout.simpleplandialog));
			              dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			              try
			              {
			            	  dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		                        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

			              }catch(Exception e){}
			            
			              final TextView textoperator=(TextView) dialog2.findViewById(R.id.textoperator);
			              textoperator.setText(optr);
			              
			              
			              dialog2.setCancelable(false);
			              final Spinner spinplancircle = (Spinner) dialog2.findViewById(R.id.spinplancircle);  	
				           	 
					            CustomAdapter adapter = new CustomAdapter(HomeScreenActivity.this,R.layout.spinner,
				                		circlenameplan,circlenameplanImage);
				         
					            spinplancircle.setAdapter(adapter);
					            adapter.notifyDataSetChanged();
					            
					            final Button btn_frgtsubmit = (Button) dialog2.findViewById(R.id.btn_frgtsubmit);
					            final Button btn_frgtcancel = (Button) dialog2.findViewById(R.id.btn_frgtcancel);
					            btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										int poss=spinplancircle.getSelectedItemPosition();
										String cirr = circlenameplan[poss];
										dialog2.dismiss();
										 String parameter22 = new String("http://mplan.service.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>");
									     parameter22 = parameter22.replaceAll("<optr>", URLEncoder.encode(opcode22));
									     parameter22 = parameter22.replaceAll("<cirl>", URLEncoder.encode(cirr));
									
									     getSimplePlan(parameter22,editText2);
										
											
									}
								});
					            btn_frgtcancel.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog2.dismiss();
										
									}
								});
						              
						             
						            dialog2.show();
					
					}
					
				}
			});
	
myDialog.show();

		
}
}
