package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.net.URLEncoder;

public class HomeScreenActivity extends Activity {

	// Driver method for doing the website request
	private void doRequestcom(final String mobileNumber, final String message, final String rmkk) throws Exception{
		Log.i("doRequest", "Message Format :: " + message);
		Log.i("doRequest", "mobile number :: " + mobileNumber);

		final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);

		View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog,null);

		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(mn);
		WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		int height = getResources().getDisplayMetrics().heightPixels;

		wmlp.y = height / 4;

		progressDialog.getWindow().setAttributes(wmlp);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Background thread that sends the request
		// Thread Level Message Handler
		final Thread sre = new Thread() {
			///Thread Variables Global to the Thread
			String res = "";
			//Thread Message Handler- to be placed before the Message thread run () method below


			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);

					switch (grpmsg2.what) {

						case 2: {

							progressDialog.dismiss();
							Toast .makeText (getApplicationContext (),
									"" + res,
									Toast.LENGTH_LONG)
									.show ();

							try {

								String URL = new String ("https://api.whatsapp.com/send?phone=910000000000&text=<msg>");
								URL = URL.replaceAll("<msg>", URLEncoder.encode(rmkk));

								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(URL));
								startActivity(i);

							} catch (Exception e) {
								e.printStackTrace();
							}

							break;
						}
					}
				}
			};

			public void run(){


				try {



					SharedPreferences defSharedPref = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);

						Log.i("doRequest", "Mode :: GPRS");

					String serverurl1;
					String serverurl2;


					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
					int serverpos = sharedPrefs.getInt("server_pref", 1);



					serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
					serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");


					String URL=new String (serverurl1);

					if (serverpos == 1)
					{
						URL=new String (serverurl1);
					}
					else if (serverpos==2)
					{
						URL=new String (serverurl2);
					}


						TelephonyManager mTelephonyMgr;

						String imei = "";

						try {
							if (Build.VERSION.SDK_INT > 28) {
								imei = Settings.Secure.getString(HomeScreenActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
							} else {
								mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
								imei = mTelephonyMgr.getDeviceId();
							}
						}catch (SecurityException j){
							j.printStackTrace();
							imei = "12345678901234";
						}

						String parameter=new String ("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>");

						parameter=parameter.replaceAll("<message>", URLEncoder.encode(message));
						parameter=parameter.replaceAll("<imei>", imei);
						parameter=parameter.replaceAll("<mobile_number>", mobileNumber);
						parameter=parameter.replaceAll("<ipurl>", URL);
						// The auth key is masked before logging
						String logParameter = parameter.replace("auth_key=" + imei, "auth_key=***");
						Log.i("doRequest",  "PARAMETER :: " + logParameter);

						Log.i("HTTP", mobileNumber);
						Log.i("HTTP", logParameter);


						try {
				// Attempt to Execute URL Command
							res=CustomHttpClient.executeHttpGet(parameter);

						} catch (Exception e) {
							e.printStackTrace();
						}

				}
				catch (Exception ey) {
					ey.printStackTrace();
				}


				//Thread Send Response Message
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);

			}
		};
		//Starting the sre thread for background sending
		sre.start();
	}





}
