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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {

	private EditText edtStartDT12345,edtEndDT12345;
	private int mYear, mMonth, mDay;
	private int mYear1, mMonth1, mDay1;

    private String[] arrDay={"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16",
			"17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
	private String[] arrMonth={"01","02","03","04","05","06","07","08","09","10","11","12"};
	private Context cont;

	protected void reportMethod() {


			String reportmenu[] = { "Daily Report" , "Detail Report" , "Recharge Report" ,
													"Topup Report" , "Downline Report" , "Refund Report" , "Exit"};
			Integer reportmenuimages[] = {R.drawable.calenderdate, R.drawable.ic_laptop, R.drawable.information,
					R.drawable.mainreport, R.drawable.checkbalance, R.drawable.inbox,R.drawable.exit};
			reportmenu = AppUtils.arrayToString(reportmenu).split(",");

			final Dialog viewDialog112 = new Dialog(this);
			viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater myInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView112 = myInflater.inflate(R.layout.homegrid, null);
			viewDialog112.setContentView(dialogView112);
			viewDialog112.setCancelable(false);

			viewDialog112.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			try {
				viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			} catch (Exception e) {
			}

			GridView gvsub = (GridView) dialogView112.findViewById(R.id.gridView1);
			MenuArrayAdapter maasub = new MenuArrayAdapter(HomeScreenActivity.this, reportmenu,reportmenuimages, "");
			gvsub.setAdapter(maasub);
			maasub.notifyDataSetChanged();

			gvsub.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (position == 0) {
						dailyReportMethod();
					} else if (position == 1) {
						detailReportMethod();
					} else if (position == 2) {
						rechargeReportMethod();
					} else if (position == 3) {
						topupReportMethod();
					}
					else if (position == 4) {
						mydownlineReportMethod();
					} else if (position == 5) {
						refundReportMethod();
					} else if (position == 6) {
						viewDialog112.dismiss();
					}
				}
			});

			viewDialog112.show();

		}

	private void refundReportMethod() {
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.refund_statement);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		try {
			dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}
		dialog2.setCancelable(false);

		ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);
		final ListView ListViewcrdr = (ListView) dialog2.findViewById(R.id.ListViewCrDr);


		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

		int serverpos = sharedPrefs.getInt("server_pref", 1);
		String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
		String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
		String URL = new String(serverurl1);
		if (serverpos==1){
			URL=new String(serverurl1);
		}else if(serverpos==2){
			URL=new String(serverurl2);
		}

		String parameter = new String(AppUtils.REFUND_URL_PARAMETERS);
		parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		parameter = parameter.replaceAll("<ipurl>", URL);
		System.out.println(parameter);

		final String parameter11 = parameter;

		try {
			final Dialog progressDialog =new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
			View mn =  LayoutInflater.from(this).inflate( R.layout.remove_border_pdialog, null);

			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(mn);

			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			int height = getResources().getDisplayMetrics().heightPixels;
			wmlp.y = height/4;
			progressDialog.getWindow().setAttributes(wmlp);

			progressDialog.setCancelable(false);
			progressDialog.show();

			Thread thread = new Thread() {
				String res = "";

				private Handler grpmessageHandler2 = new Handler() {
					public void handleMessage(Message grpmsg2) {
						super.handleMessage(grpmsg2);

						switch (grpmsg2.what) {
							case 2:

								progressDialog.dismiss();

								System.out.println("Line===>" + res);

								final List<ModelClassRefundReport> plblist = new ArrayList<ModelClassRefundReport>();
								plblist.clear();

								try {
									if ((res != null)&&(res.contains("["))){
										try {
											String res1 = res.substring(1, res.length() - 1);
											JSONArray ja = new JSONArray(res1);

											for (int i = 0; i < ja.length(); i++) {
												JSONObject jo = (JSONObject) ja.get(i);


												ModelClassRefundReport plb = new ModelClassRefundReport();
												plb.setPaymentType(jo.getString("PaymentType"));
												plb.setCreditType(jo.getString("CreditType"));


												String clsbal7 = jo.getString("Amount").trim();
												try {
													String clsball55 = clsbal7.substring((clsbal7.lastIndexOf(".") + 2), clsbal7.length()).trim();
													if (clsball55.length() > 2) {
														clsbal7 = clsbal7.substring(0, (clsbal7.lastIndexOf(".") + 2)).trim();
													}
												} catch (Exception e) {
													clsbal7 = jo.getString("Amount").trim();
												}
												plb.setAmount(clsbal7);

												String clsbal = jo.getString("CurrentBalance").trim();
												try {
													String clsball55 = clsbal.substring((clsbal.lastIndexOf(".") + 2), clsbal.length()).trim();
													if (clsball55.length() > 2) {
														clsbal = clsbal.substring(0, (clsbal.lastIndexOf(".") + 2)).trim();
													}
												} catch (Exception e) {
													clsbal = jo.getString("CurrentBalance").trim();
												}
												plb.setCurrentBalance(clsbal);

												plb.setRechargeId(jo.getString("RechargeId"));
												plb.setCreatedDate(jo.getString("CreatedDate").replace("T", " "));
												plb.setRemark(jo.getString("Remark"));

												plblist.add(plb);

											}

										} catch (Exception e) {
											plblist.clear();
										}
									}

								} catch (Exception u) {
									plblist.clear();
									u.printStackTrace();
								}
								if (plblist.size() <= 0) {
									Toast.makeText(getApplication(), "Data not found !!!", Toast.LENGTH_LONG).show();
								}

								final TansAdapter7700 adapter123 = new TansAdapter7700(HomeScreenActivity.this, plblist);
								ListViewcrdr.setAdapter(adapter123);
								adapter123.notifyDataSetChanged();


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
					final Bundle b = new Bundle();
					b.putString("text", grptext);
					grpresp.setData(b);
					grpmessageHandler2.sendMessage(grpresp);


				}
			};
			thread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


			dialog2.dismiss();
			}
		});

		dialog2.show();
	}

	private void mydownlineReportMethod() {
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.activity_mydownline_report);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
              dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
		dialog2.setCancelable(false);

		ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);
		edtStartDT12345 = (EditText) dialog2.findViewById(R.id.edtStartDT);
		edtEndDT12345 = (EditText) dialog2.findViewById(R.id.edtEndDT);

		Button btnSubmit=(Button)dialog2.findViewById(R.id.btnSubmit);
		final ListView lazyList=(ListView)dialog2.findViewById(R.id.lazyList);

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		edtStartDT12345.setText(new StringBuilder().append(arrDay[mDay-1]).append("-").append(arrMonth[mMonth])
				.append("-").append(mYear));

		edtEndDT12345.setText(new StringBuilder().append(arrDay[mDay1-1]).append("-").append(arrMonth[mMonth1])
				.append("-").append(mYear1));

		edtStartDT12345.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener11345,
						mYear, mMonth, mDay);
				dialog.show();

			}

		});
		edtEndDT12345.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener12345,
						mYear1, mMonth1, mDay1);
				dialog.show();

			}

		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String imei="";

				try{

					if (Build.VERSION.SDK_INT >28){
						imei = Settings.Secure.getString(cont.getContentResolver(),
								Settings.Secure.ANDROID_ID);
					}else{
						TelephonyManager mngr = (TelephonyManager) HomeScreenActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
						imei = mngr.getDeviceId();
					}

				}catch (SecurityException s){
					s.printStackTrace();
					imei = "12345678901234";
				}

				String startDT = edtStartDT12345.getText().toString().trim();
				String endDT = edtEndDT12345.getText().toString().trim();


				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
				AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
				AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

				int serverpos = sharedPrefs.getInt("server_pref", 1);
				String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
				String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
				String URL = new String(serverurl1);
				if (serverpos==1){
					URL=new String(serverurl1);
				}else if(serverpos==2){
					URL=new String(serverurl2);
				}

				String parameter = new String(AppUtils.DOWNLINE_URL_PARAMETERS);
				parameter = parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<dt1>", URLEncoder.encode(startDT));
				parameter = parameter.replaceAll("<dt2>", URLEncoder.encode(endDT));
				parameter = parameter.replaceAll("<imei>",imei);
				parameter = parameter.replaceAll("<ipurl>", URL);

				final String parameter11 = parameter;

				try {
					final Dialog progressDialog =new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
					View mn =  LayoutInflater.from(HomeScreenActivity.this).inflate( R.layout.remove_border_pdialog, null);

					progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(mn);

					WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					int height = getResources().getDisplayMetrics().heightPixels;
					wmlp.y = height/4;
					progressDialog.getWindow().setAttributes(wmlp);

					progressDialog.setCancelable(false);
					progressDialog.show();

					Thread thread = new Thread() {
						String res = "";

						private Handler grpmessageHandler2 = new Handler() {
							public void handleMessage(Message grpmsg2) {
								super.handleMessage(grpmsg2);

								switch (grpmsg2.what) {
									case 2:

										progressDialog.dismiss();

										System.out.println("Line===>" + res);

										final LinkedList<ModelClassMyDownline> list_stmt = new LinkedList<ModelClassMyDownline>();

										try {
											String result1 = "";
											String data1 = "";

											if ((res != null) && !(res.equals(""))) {

												try {
													res = "[" + res + "]";
													JSONArray ja = new JSONArray(res);

													for (int i = 0; i < ja.length(); i++) {
														JSONObject jo3 = ja.getJSONObject(i);
														result1 = jo3.getString("Status").trim();
														jo3.getString("Message").trim();
														data1 = jo3.getString("Data").trim();
													}


													if (result1.equalsIgnoreCase("True")) {
														JSONArray ja1 = new JSONArray(data1);
														for (int i = 0; i < ja1.length(); i++) {
															JSONObject jo = (JSONObject) ja1.getJSONObject(i);
															System.out.println("location at: " + i);

															ModelClassMyDownline plb = new ModelClassMyDownline();

															String clsbal6 = jo.getString("Amount").trim();
															try {
																String clsball55 = clsbal6.substring((clsbal6.lastIndexOf(".") + 2), clsbal6.length()).trim();
																if (clsball55.length() > 2) {
																	clsbal6 = clsbal6.substring(0, (clsbal6.lastIndexOf(".") + 2)).trim();
																}
															} catch (Exception e) {
																clsbal6 = jo.getString("Amount").trim();
															}
															plb.setAmount(clsbal6);
															plb.setAutoNo(jo.getString("AutoNo"));

															String clsbal8 = jo.getString("CrCBal").trim();
															try {
																String clsball55 = clsbal8.substring((clsbal8.lastIndexOf(".") + 2), clsbal8.length()).trim();
																if (clsball55.length() > 2) {
																	clsbal8 = clsbal8.substring(0, (clsbal8.lastIndexOf(".") + 2)).trim();
																}
															} catch (Exception e) {
																clsbal8 = jo.getString("CrCBal").trim();
															}
															plb.setCrCBal(clsbal8);

															plb.setCreditType(jo.getString("CreditType"));
															plb.setCrName(jo.getString("CrName"));

															String clsbal4 = jo.getString("CrOBal").trim();
															try {
																String clsball55 = clsbal4.substring((clsbal4.lastIndexOf(".") + 2), clsbal4.length()).trim();
																if (clsball55.length() > 2) {
																	clsbal4 = clsbal4.substring(0, (clsbal4.lastIndexOf(".") + 2)).trim();
																}
															} catch (Exception e) {
																clsbal4 = jo.getString("CrOBal").trim();
															}
															plb.setCrOBal(clsbal4);

															plb.setDate(jo.getString("Date"));


															String clsbal2 = jo.getString("DrCBal").trim();
															try {
																String clsball55 = clsbal2.substring((clsbal2.lastIndexOf(".") + 2), clsbal2.length()).trim();
																if (clsball55.length() > 2) {
																	clsbal2 = clsbal2.substring(0, (clsbal2.lastIndexOf(".") + 2)).trim();
																}
															} catch (Exception e) {
																clsbal2 = jo.getString("DrCBal").trim();
															}
															plb.setDrCBal(clsbal2);

															plb.setDrName(jo.getString("DrName"));

															String clsbal = jo.getString("DrOBal").trim();
															try {
																String clsball55 = clsbal.substring((clsbal.lastIndexOf(".") + 2), clsbal.length()).trim();
																if (clsball55.length() > 2) {
																	clsbal = clsbal.substring(0, (clsbal.lastIndexOf(".") + 2)).trim();
																}
															} catch (Exception e) {
																clsbal = jo.getString("DrOBal").trim();
															}
															plb.setDrOBal(clsbal);

															plb.setInvoice_No(jo.getString("Invoice_No"));
															plb.setInvoice_Url(jo.getString("Invoice_Url"));
															plb.setPaymentType(jo.getString("PaymentType"));
															plb.setUName(jo.getString("UName"));
															list_stmt.add(plb);

														}
													}else{
														list_stmt.clear();
													}
												} catch (Exception e) {
													list_stmt.clear();
												}
											}


										} catch (Exception u) {
											list_stmt.clear();
											u.printStackTrace();
										}
										if (list_stmt.size() <= 0) {
											Toast.makeText(getApplication(), "No Data Found between Selected Dates..!",
													Toast.LENGTH_LONG).show();
										}

										LazyAdapterStatementGridViewyy adapterDailyStmt = new LazyAdapterStatementGridViewyy(HomeScreenActivity.this, list_stmt);
										lazyList.setAdapter(adapterDailyStmt);
										adapterDailyStmt.notifyDataSetChanged();


										break;

								}
							}
						};

						public void run() {
							try {

								res =CustomHttpClient.executeHttpGet(parameter11);

							} catch (Exception e) {
								res = "";
								e.printStackTrace();
							}

							Message grpresp = Message.obtain();
							grpresp.what = 2;
							String grptext = "done";
							final Bundle b = new Bundle();
							b.putString("text", grptext);
							grpresp.setData(b);
							grpmessageHandler2.sendMessage(grpresp);


						}
					};
					thread.start();

				} catch (Exception e) {
					e.printStackTrace();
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
