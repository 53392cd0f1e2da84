package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {
	private final String[] postpaidProvidersinfo={"Airtel","Bsnlpost","Idea","Jio","Vodafone"};
	static final String[] mobileProviderArray = new String[] { "AIRTEL","BSNL", "IDEA", "RelianceJio", "VODAFONE" };
	static final Integer[] mobileProviderArrayImages=new Integer[]{R.drawable.airtel_rgh,R.drawable.bsnl_rgh,R.drawable.idea_logo,R.drawable.jio,R.drawable.vodafon_rgh};
	static final String[] llProviders = new String[] { "BSNL" };
	static final Integer[] llProvidersImages=new Integer[]{R.drawable.bsnl_rgh};
	private EditText editText1,editText2,editText3;
	private Spinner commonSpinner;
	private ImageView imgViewphone;
	private Dialog myDialog;
	private Dialog viewDialog112;
	private void showOTPdialog(final String mob) {
		try {
			viewDialog112.dismiss();
		} catch (Exception eee) {
		}
		viewDialog112 = new Dialog(HomeScreenActivity.this);
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater112 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = inflater112.inflate(R.layout.otp, null);
		viewDialog112.setContentView(dialogView112);
		viewDialog112.setCancelable(false);
		viewDialog112.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		try {
			viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception x) {
		}
		viewDialog112.show();
		final EditText edtotp = (EditText) dialogView112.findViewById(R.id.edtotp);
		Button btnotpsend = (Button) dialogView112.findViewById(R.id.btnotpsend);
		Button btnotpcancel = (Button) dialogView112.findViewById(R.id.btnotpcancel);
		btnotpsend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String strotp=edtotp.getText().toString().trim();
				if(strotp.length()<=0) {
					Toast.makeText(HomeScreenActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				}else {
					String parameter="http://api.example/MPLAN/Services/API.asmx/JIO_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jiocheck%7Cotp=<otp>";
					parameter = (parameter.replaceAll("<mobi>",mob)).replaceAll("<otp>",strotp);
					try{doRequestOTP(parameter);}catch(Exception tests){tests.printStackTrace();}
					viewDialog112.dismiss();
				}
			}
		});
		btnotpcancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				viewDialog112.dismiss();
			}
		});
	}
	private void doRequestOTP(final String message) throws Exception {
		final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
		final View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(mn);
		WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		int height = getResources().getDisplayMetrics().heightPixels;
		wmlp.y = height / 4;
		progressDialog.getWindow().setAttributes(wmlp);
		progressDialog.setCancelable(false);
		progressDialog.show();

		new Thread() {
			String res = "";
			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				System.out.println("res=="+res);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!res.equalsIgnoreCase("")) {
							try {
								res ="["+ res+"]";
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									final String tel1 = jo.getString("tel").trim();
									String operat1 = jo.getString("operator").trim();
									String records1 = jo.getString("records").trim();
									JSONArray jarr = new JSONArray(records1);
									for (int i5 = 0; i5 < jarr.length(); i5++) {
										JSONObject jorr = jarr.getJSONObject(i5);
										final String CustomerName = jorr.getString("CustomerName").trim();
										final String PlanName = jorr.getString("PlanName").trim();
										final String Balance = jorr.getString("Balance").trim();
										final String RemainingData = jorr.getString("RemainingData").trim();
										final String PlanVal = jorr.getString("PlanVal").trim();
										final Dialog dialog = new Dialog(HomeScreenActivity.this);
										Window mWindow = dialog.getWindow();
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.setContentView(R.layout.dthcustinfodialog);
										dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
										try {
											dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
											dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
										} catch (Exception x) {
										}
										dialog.setCancelable(true);
										final TextView textcustinfottl=(TextView)dialog.findViewById(R.id.textcustinfottl);
										final TextView textdthoperator=(TextView)dialog.findViewById(R.id.textdthoperator);
										final TextView textdthcustname=(TextView)dialog.findViewById(R.id.textdthcustname);
										final TextView textdthstatus=(TextView)dialog.findViewById(R.id.textdthstatus);
										final TextView textdthmonthrech=(TextView)dialog.findViewById(R.id.textdthmonthrech);
										final TextView textdthbalance=(TextView)dialog.findViewById(R.id.textdthbalance);
										final TextView textdthplan=(TextView)dialog.findViewById(R.id.textdthplan);
										final TextView textdthnextrech=(TextView)dialog.findViewById(R.id.textdthnextrech);
										final Button textdthcustclose=(Button)dialog.findViewById(R.id.textdthcustclose);
										textcustinfottl.setText("JIO Cust Info");
										textdthoperator.setText(tel1+" - RelianceJio");
										textdthcustname.setText("Name : "+CustomerName);
										textdthstatus.setText("Plan : "+PlanName);
										textdthmonthrech.setText("Balance : "+Balance+" "+RemainingData);
										textdthbalance.setText("Validity : "+PlanVal);
										textdthplan.setVisibility(View.GONE);
										textdthnextrech.setVisibility(View.GONE);
										textdthcustclose.setOnClickListener(new View.OnClickListener() {
											public void onClick(View view) {
												dialog.dismiss();
											}
										});
										dialog.show();
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
							}
						} else {
							Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
						}
						break;
					default:
						break;
					}
				}
			};
		}.start();
	}

	private void getLLDialog() {
		myDialog=getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Provider "));
		tableRow1.addView(getSpinner(llProviders,llProvidersImages));
		editText1=getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		final TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("STD Code\nWith Zero "));
		tableRow2.addView(editText1);
		editText2=getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		TableRow tableRow33 = (TableRow) myDialog.findViewById(R.id.tableRow3);
		tableRow33.addView(getTextView("Landline No\nWithout STD Code "));
		tableRow33.addView(editText2);
		imgViewphone=getImgViewphone();
		tableRow33.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
		FetchFromContact(editText2,"dth");
		}
		});
		editText3=getEditText3();
		editText3.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		editText3.setText("");
		editText3.setClickable(false);
		editText3.setFocusable(false);
		editText3.setFocusableInTouchMode(false);
		editText3.setEnabled(false);
		editText2.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				try{editText3.setText("");}catch(Exception eff){}
			}
		});

		TableRow tableRow331 = (TableRow) myDialog.findViewById(R.id.tableRow33);
		tableRow331.addView(getTextView("Amount "));
		tableRow331.addView(editText3);
		final Button BTN_custinfo = (Button) myDialog.findViewById(R.id.BTN_custinfo);
		final TableRow tableRowjio = (TableRow) myDialog.findViewById(R.id.tableRowjio);
		final Button button=(Button)myDialog.findViewById(R.id.BTN_jio);
		final Button button1=(Button)myDialog.findViewById(R.id.BTN_jiootp);
		final TableRow tableRowroffer = (TableRow) myDialog.findViewById(R.id.tableRowroffer);
		final Button button2=(Button)myDialog.findViewById(R.id.BTN_roffer);
		final Button button3=(Button)myDialog.findViewById(R.id.BTN_plans);
		BTN_custinfo.setVisibility(View.VISIBLE);
		tableRowjio.setVisibility(View.GONE);
		tableRowroffer.setVisibility(View.GONE);

		BTN_custinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final String stdccd = editText1.getText().toString().trim();
				if (stdccd.length() <= 1) {
					Toast.makeText(HomeScreenActivity.this, "Invalid STD Code.", Toast.LENGTH_LONG).show();
				} else {
					final String accno = editText2.getText().toString().trim();
					if (accno.length() <= 4) {
						Toast.makeText(HomeScreenActivity.this, "Invalid Landline Number.", Toast.LENGTH_LONG).show();
					}
					else {
						final String whlno=stdccd+accno;
						String jiourloperator="http://api.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";
						jiourloperator = (jiourloperator.replaceAll("<mobi>",accno)).replaceAll("<stdcd>",stdccd);
						final String parameter22=jiourloperator;
						final Dialog progressDialog2 = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
						final View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
						progressDialog2.getWindow().setBackgroundDrawableResource(R.color.transparent);
						progressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						progressDialog2.setContentView(mn);
						WindowManager.LayoutParams wmlp = progressDialog2.getWindow().getAttributes();
						int height = getResources().getDisplayMetrics().heightPixels;
						wmlp.y = height / 4;
						progressDialog2.getWindow().setAttributes(wmlp);
						progressDialog2.setCancelable(false);
						progressDialog2.show();

						new Thread() {
							String resp = "";
							Message grpresp = Message.obtain();
							public void run() {
								try {
									grpresp.what = 2;
									resp = CustomHttpClient.executeHttpGet(parameter22);
									System.out.println("oper=="+resp);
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
								grpmessageHandler2.sendMessage(grpresp);
							}
							private Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg2) {
									super.handleMessage(grpmsg2);
									switch (grpmsg2.what) {
									case 2:
										progressDialog2.dismiss();
										if (!resp.equalsIgnoreCase("")) {
											try {
												resp = "["+resp+"]";
												JSONArray ja = new JSONArray(resp);
												for (int i = 0; i < ja.length(); i++) {
													JSONObject jo = ja.getJSONObject(i);
													String tel1 = jo.getString("tel").trim();
													String operat1 = jo.getString("operator").trim();
													String records1 = jo.getString("records").trim();
													JSONArray jarr = new JSONArray(records1);
													for (int i5 = 0; i5 < jarr.length(); i5++) {
														JSONObject jorr = jarr.getJSONObject(i5);
														final String customerName = jorr.getString("customerName").trim();
														final String dueAmount = jorr.getString("dueAmount").trim();
														final String dueDate = jorr.getString("dueDate").trim();
														final Dialog dialog = new Dialog(HomeScreenActivity.this);
														Window mWindow = dialog.getWindow();
														dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
														dialog.setContentView(R.layout.dthcustinfodialog);
														dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
														try {
															dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
															dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
														} catch (Exception x) {
														}
														dialog.setCancelable(true);
														final TextView textcustinfottl = (TextView) dialog.findViewById(R.id.textcustinfottl);
														final TextView textdthoperator = (TextView) dialog.findViewById(R.id.textdthoperator);
														final TextView textdthcustname = (TextView) dialog.findViewById(R.id.textdthcustname);
														final TextView textdthstatus = (TextView) dialog.findViewById(R.id.textdthstatus);
														final TextView textdthmonthrech = (TextView) dialog.findViewById(R.id.textdthmonthrech);
														final TextView textdthbalance = (TextView) dialog.findViewById(R.id.textdthbalance);
														final TextView textdthplan = (TextView) dialog.findViewById(R.id.textdthplan);
														final TextView textdthnextrech = (TextView) dialog.findViewById(R.id.textdthnextrech);
														final Button textdthcustclose = (Button) dialog.findViewById(R.id.textdthcustclose);
														textcustinfottl.setText("BSNL Customer Info");
														textdthoperator.setText("" + whlno);
														textdthcustname.setText("Name : " + customerName);
														textdthstatus.setVisibility(View.GONE);
														textdthnextrech.setVisibility(View.GONE);
														textdthmonthrech.setText("Due Amount : " + dueAmount);
														textdthbalance.setVisibility(View.GONE);
														textdthplan.setText("Due Date : " + dueDate);
														editText3.setText("" + dueAmount);
														textdthcustclose.setOnClickListener(new View.OnClickListener() {
															public void onClick(View view) {
																dialog.dismiss();
															}
														});
														dialog.show();
													}
												}
										}catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
								}
							} else {
								Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
							}
							break;
							default:
								break;
							}
							}
							};
						}.start();
					}
				}
			}
		});
		myDialog.show();
	}
	private void getPPDialog() {
		myDialog=getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Provider "));
		tableRow1.addView(getSpinner(mobileProviderArray,mobileProviderArrayImages));
		editText1=getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Mobile No "));
		tableRow2.addView(editText1);
		imgViewphone=getImgViewphone();
		tableRow2.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText1,"rech");
			}
		});
		editText2=getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3);
		tableRow3.addView(getTextView("Amount "));
		tableRow3.addView(editText2);
		final Button BTN_custinfo = (Button) myDialog.findViewById(R.id.BTN_custinfo);
		BTN_custinfo.setVisibility(View.VISIBLE);
		BTN_custinfo.setText("Bill Info");
		BTN_custinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final String stdccd = editText1.getText().toString().trim();
				if (stdccd.length() <= 9) {
					Toast.makeText(HomeScreenActivity.this, "Invalid Postpaid Mobile Number.", Toast.LENGTH_LONG).show();
				}else {
					int optselection = commonSpinner.getSelectedItemPosition();
					final String opcode22 = postpaidProvidersinfo[optselection];
					String operator = mobileProviderArray[optselection];
					getBSNLpostpaid(stdccd,opcode22);
				}
			}
		});
		myDialog.show();
	}
}
