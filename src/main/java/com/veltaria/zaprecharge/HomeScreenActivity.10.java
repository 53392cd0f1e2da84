package com.veltaria.zaprecharge;

import android.app.Activity;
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
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeScreenActivity extends Activity {
	static String[] menuItems = new String[]{};
	private static int selectedMenuIndex = -1;
	private Dialog myDialog;
	private EditText editText1, editText2, editText3;
	private Spinner commonSpinner;
	private ImageView imgViewphone;

	private void getPaymentDialog() {
		myDialog = getMyDialog();

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		TableRow row = (TableRow) myDialog.findViewById(R.id.tableRow1);
		row.addView(getTextView("Mobile No "));
		row.addView(editText1);
		imgViewphone = getImgViewphone();
		row.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FetchFromContact(editText1, "pay");
			}
		});

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
		row = (TableRow) myDialog.findViewById(R.id.tableRow2);
		row.addView(getTextView("Amount "));
		row.addView(editText2);

		myDialog.show();
	}

	private void getSearchMob() {

		myDialog = getMyDialog();

		TableRow row = (TableRow) myDialog.findViewById(R.id.tableRow1);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
		row.addView(getTextView("Mobile No "));
		row.addView(editText1);

		myDialog.show();
	}

	private void getchangepin() {

		myDialog = getMyDialog();

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow row = (TableRow) myDialog.findViewById(R.id.tableRow1);
		row.addView(getTextView("Old Pin "));
		row.addView(editText1);

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_TEXT);
		row = (TableRow) myDialog.findViewById(R.id.tableRow2);
		row.addView(getTextView("New Pin "));
		row.addView(editText2);

		myDialog.show();
	}

	private void getChildBalance() {

		myDialog = getMyDialog();

		TableRow row = (TableRow) myDialog.findViewById(R.id.tableRow1);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
		row.addView(getTextView("Mobile/Acc No "));
		row.addView(editText1);

		myDialog.show();
	}

	private Dialog getMyDialog() {
		Dialog dialog = new Dialog(HomeScreenActivity.this);
		Window window = dialog.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		try {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}
		TextView title = (TextView) dialog.findViewById(R.id.textViewtitle);
		if (selectedMenuIndex == 20) {
			title.setText("Reset PIN");
		} else if (selectedMenuIndex == 21) {
			title.setText("Change PIN");
		} else if (selectedMenuIndex == 22) {
			title.setText("Active User");
		} else if (selectedMenuIndex == 23) {
			title.setText("Deactive User");
		} else if (selectedMenuIndex == 31) {
			title.setText("Payment Transfer");
		} else if (selectedMenuIndex == 32) {
			title.setText("Payment Revert");
		} else if (selectedMenuIndex == 33) {
			title.setText("Create Dealer");
		} else {
			title.setText(menuItems[selectedMenuIndex]);
		}

		dialog.setCancelable(false);

		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectedMenuIndex == 21) {
					String oldpin = editText1.getText().toString().trim();
					if (!oldpin.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)) {
						editText1.setError("Please Enter Correct Pin");
					} else if (TextUtils.isEmpty(editText2.getText().toString().trim())) {
						editText2.setError("Please Enter Pin");
					} else {
						createConfirmDialog(getCommandString());
						myDialog.dismiss();
					}
				} else {
					createConfirmDialog(getCommandString());
					myDialog.dismiss();
				}
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		return dialog;
	}

	private ImageView getImgViewphone() {
		imgViewphone = new ImageView(this);
		imgViewphone.setImageResource(R.drawable.phbook);
		return imgViewphone;
	}

	private EditText getEditText1() {
		editText1 = new EditText(this);
		editText1.setMaxLines(1);
		editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText1;
	}

	private EditText getEditText2() {
		editText2 = new EditText(this);
		editText2.setMaxLines(1);
		editText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText2;
	}

	private EditText getEditText3() {
		editText3 = new EditText(this);
		editText3.setMaxLines(1);
		editText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		return editText3;
	}

	private TextView getTextView(String label) {
		TextView textView = new TextView(this);
		textView.setText(label);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(Color.BLACK);
		return textView;
	}

	private TextView getTextView2(String label) {
		TextView textView = new TextView(this);
		textView.setText(label);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(Color.BLACK);
		return textView;
	}

	private Spinner getSpinner(String[] values, Integer[] arrayimages) {
		commonSpinner = new Spinner(this);
		CustomAdapter adapter = new CustomAdapter(this, R.layout.spinner, values, arrayimages);
		commonSpinner.setAdapter(adapter);
		return commonSpinner;
	}

	private void doRequest(String mobileNumber, String message) throws Exception {
		Log.i("doRequest", "mobile number :: " + mobileNumber);
		final Dialog progressDialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater mn = LayoutInflater.from(this);
		View mv = mn.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(mv);

		WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		int height = getResources().getDisplayMetrics().heightPixels;
		wmlp.y = height / 4;
		progressDialog.getWindow().setAttributes(wmlp);
		progressDialog.setCancelable(false);
		progressDialog.show();
		Thread thread2 = new Thread() {
			String res = "";

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
						case (2): {
							progressDialog.dismiss();
							if (selectedMenuIndex == 6) {
								System.out.println("res=" + res);
								String spli = "#";
								res = res.replace("||", spli);
								System.out.println("res=" + res);
								List<String> detaillist = new ArrayList<String>();
								List<String> rechidlist = new ArrayList<String>();
								if (res != null && res.indexOf("#") >= 0) {
									String[] trnxArr = res.split("#");

									System.out.println("trnxArr.length=" + trnxArr.length);
									for (int i = 0; i < trnxArr.length - 1; i++) {
										StringBuilder sb = new StringBuilder();
										sb.append(("\n( " + (i + 1) + " )" + "\n"));
										spli = ",";
										trnxArr[i] = trnxArr[i].replace("*", spli);
										System.out.println("trnxArr[i]=" + trnxArr[i]);
										String[] txnItemsArr = trnxArr[i].split("\\,");
										System.out.println("txnItemsArr.length=" + txnItemsArr.length);
										sb.append("" + txnItemsArr[0]);
										sb.append("\nMobile No : " + txnItemsArr[1]);
										sb.append("\nOperator : " + txnItemsArr[2]);
										sb.append("\nAmount : " + txnItemsArr[3]);
										sb.append("\nTransaction ID : " + txnItemsArr[4]);
										if (txnItemsArr.length > 5) {
											sb.append("\nRecharge ID : " + txnItemsArr[5]);
											rechidlist.add(txnItemsArr[5].trim());
										} else {
											rechidlist.add("0");
										}
										if (txnItemsArr.length > 6) {
											sb.append("\nDate : " + txnItemsArr[6]);
										}
										detaillist.add(sb.toString());
									}
								}
								getTransactionInfoDialog(rechidlist, detaillist);

							} else if (selectedMenuIndex == 8 || selectedMenuIndex == 9) {
								StringBuilder sb = new StringBuilder();
								if (res != null && res.indexOf("</br>") >= 0) {
									String[] trnxArr = res.split("</br>");
									for (int i = 0; i < trnxArr.length - 1; i++) {
										sb.append(("\n( " + (i + 1) + " )" + "\n"));
										String[] txnItemsArr = trnxArr[i].split("\\,");
										if (txnItemsArr.length == 7) {
											sb.append("Amount : " + txnItemsArr[0]);
											sb.append("\nCurrent Amt : " + txnItemsArr[1]);
											sb.append("\nTrans.Type : " + txnItemsArr[2]);
											sb.append("\nUserName : " + txnItemsArr[3]);
											sb.append("\nPaymentType : " + txnItemsArr[4]);
											sb.append("\nDate-time : " + txnItemsArr[5]);
											sb.append("\nRemark : " + txnItemsArr[6]);
										} else if (txnItemsArr.length > 0) {
											sb.append("Amount : " + txnItemsArr[0]);
											sb.append("\nCurrent Amt : " + txnItemsArr[1]);
											sb.append("\nTrans.Type : " + txnItemsArr[2]);
											sb.append("\nUserName : " + txnItemsArr[3]);
											sb.append("\nPaymentType : " + txnItemsArr[4]);
											sb.append("\nDate-time : " + txnItemsArr[5]);
											sb.append("\nRemark : ");
										}
										if (i + 1 < trnxArr.length) {
											sb.append("\n---------------------------");
										}
									}
									res = sb.toString();
								}
								String spli1 = "\n------------------------\n";
								res = res.replace("</br>", spli1);
								getInfoDialog(res);
							} else if (selectedMenuIndex == 21) {
								//get new pin from response and save
								if (res != null && !res.equalsIgnoreCase("") && res.contains("New PIN of MobileNo")) {
									String newpin;
									newpin = res.substring((res.indexOf("is")), res.length()).trim();
									newpin = newpin.replace("is", "").replace("i", "").replace("s", "").trim();

									//save new pin to preference
									if (newpin.length() > 1) {
										final SharedPreferences sharedPrefs4 = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
										final SharedPreferences.Editor editor = sharedPrefs4.edit();
										editor.putString("pin", newpin);
										editor.commit();

										AppUtils.RECHARGE_REQUEST_PIN = newpin;
									}
								}
								String spli = "</br>";
								res = res.replace(spli, "\n------------------------\n");
								getInfoDialog(res);
							} else {
								String spli1 = "\n------------------------\n";
								res = res.replace("</br>", spli1);
								getInfoDialog(res);

								//get bal
								String bal2 = "Bal " + AppUtils.RECHARGE_REQUEST_PIN;

								SharedPreferences sharedPrefs7 = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);

								int serverpos1 = sharedPrefs7.getInt("server_pref", 1);
								String serverurl12 = sharedPrefs7.getString("server_pref1url", "203.0.113.10:8292");
								String serverurl22 = sharedPrefs7.getString("server_pref2url", "203.0.113.10:8292");
								String URL1 = new String(serverurl12);

								if (serverpos1 == 1) {
									URL1 = new String(serverurl12);
								} else if (serverpos1 == 2) {
									URL1 = new String(serverurl22);
								}

								String imei1 = null;
								try {
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
										imei1 = Settings.Secure.getString(
												HomeScreenActivity.this.getContentResolver(),
												Settings.Secure.ANDROID_ID);
									} else {
										TelephonyManager mTelephonyMgr = (TelephonyManager) HomeScreenActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
										imei1 = mTelephonyMgr.getDeviceId();
									}
								} catch (SecurityException g) {
									g.printStackTrace();
									imei1 = "12345678901234";
								}
								String parameter2 = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>");
								parameter2 = parameter2.replaceAll("<message>", URLEncoder.encode(bal2));
								parameter2 = parameter2.replaceAll("<imei>", imei1);
								parameter2 = parameter2.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
								parameter2 = parameter2.replaceAll("<ipurl>", URL1);
								DownloadWebPageTask task = new DownloadWebPageTask();
								task.execute(new String[]{parameter2});
							}
						}
						break;
					}
				}
			};

			public void run() {
				String parameter = null;
				try {

					PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);

					Log.i("doRequest", "Mode :: GPRS");
					String imei = null;
					String URL = null;
					SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);

					int serverpos = sharedPrefs1.getInt("server_pref", 1);
					String serverurl1 = sharedPrefs1.getString("server_pref1url", "203.0.113.10:8292");
					String serverurl2 = sharedPrefs1.getString("server_pref2url", "203.0.113.10:8292");
					URL = new String(serverurl1);
					if (serverpos == 1) {
						URL = new String(serverurl1);
					} else if (serverpos == 2) {
						URL = new String(serverurl2);
					}
					try {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
							imei = Settings.Secure.getString(
									HomeScreenActivity.this.getContentResolver(),
									Settings.Secure.ANDROID_ID);
						} else {
							TelephonyManager mTelephonyMgr = (TelephonyManager) HomeScreenActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
							imei = mTelephonyMgr.getDeviceId();
						}
					} catch (SecurityException j) {
						j.printStackTrace();
						imei = "12345678901234";
					}

					parameter = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>");
					parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
					parameter = parameter.replaceAll("<imei>", imei);
					parameter = parameter.replaceAll("<mobile_number>", mobileNumber);
					parameter = parameter.replaceAll("<ipurl>", URL);
					Log.i("HTTP", mobileNumber);
					try {
						res = CustomHttpClient.executeHttpGet(parameter);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (Exception ey) {
					ey.printStackTrace();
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
		thread2.start();
	}

	private void getTransactionInfoDialog(List<String> rchgid, final List<String> detaillist) {
		final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
		dialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater factory11231 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView1123 = factory11231.inflate(R.layout.customlistdialog, null);
		dialog2.setContentView(dialogView1123);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		try {
			dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}
		ListView listmsg = (ListView) dialog2.findViewById(R.id.lvtransaction123);
		TansAdapter tadapter = new TansAdapter(HomeScreenActivity.this, detaillist, rchgid);
		listmsg.setAdapter(tadapter);
		tadapter.notifyDataSetChanged();

		dialog2.setCancelable(false);
		Button buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}
}
