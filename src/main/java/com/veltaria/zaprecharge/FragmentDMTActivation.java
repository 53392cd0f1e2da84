/*
 * Drives a two-step activation screen for a money-transfer sender. On open it reads the saved
 * login, PIN, validation mobile and server choice, builds a beneRegRequestItz GET URL and sends it
 * through doRequestOTP, which stores the returned senderId in preferences. The submit button reads
 * that stored senderId together with the typed mobile and OTP and sends beneRegOtpRequestItz
 * through doRequest. On result "1" it moves on to FragmentDMTAddBenificery. Both requests run on a
 * worker thread and post their reply back to a Handler on the UI thread.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose only shared state is the two input fields and the context used by the click
 * listener and the response handlers.
 */
public class FragmentDMTActivation extends Activity {

	/**
	 * Prefilled from the "valimob" preference, but the submit path sends whatever the user leaves
	 * here.
	 */
	private EditText mobileEditText;
	private EditText otpEditText;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmntdmtactivate);

		context = this;

		// Relaxes the thread policy above Gingerbread so that blocking calls are not flagged; any
		// failure here is ignored and setup continues.
		try {
			if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} catch (Exception ex) {

		}


		mobileEditText = (EditText) findViewById(R.id.dmtedtmobileno);
		otpEditText = (EditText) findViewById(R.id.dmtedtactotp);
		Button submitButton = (Button) findViewById(R.id.dmtbtnsubmitreg);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String validationMobile = prefs.getString("valimob", "");
		// These static fields hold the login mobile and PIN that both request URLs reuse,
		// including later from the click listener.
		AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("pin", "");
		mobileEditText.setText(""
				+ (validationMobile));
		otpEditText.setText("");

		int serverP = prefs.getInt("server_pref", 1);

		String tempserver1 = prefs.getString("server_pref1url", "203.0.113.10:8292");

		String tempserver2 = prefs.getString("server_pref2url", "203.0.113.10:8292");

		String addrLoad = new String(tempserver1);

		// A server_pref of 1 selects the first URL, 2 selects the second, and any other value
		// keeps the first, which was already assigned as the default.
		if (serverP == 1) {
			addrLoad = new String(tempserver1);
		} else if (serverP == 2) {
			addrLoad = new String(tempserver2);
		}

		// Read the phone's IMEI number
		String imei = "";
		TelephonyManager mTelephonyMgr;
		try {

			// Above Android P the ANDROID_ID setting is used instead of the telephony device id. A
			// null device id or a SecurityException falls back to a fixed string, so auth_key is
			// never left empty on this path.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				imei = Settings.Secure.getString(this.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} else {
				mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				imei = mTelephonyMgr.getDeviceId();
				if (imei == null) imei = "12345678901234";
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			imei = "12345678901234";
		}

		// Calling doRequestOTP
		String parameter = "http://<ipurl>/beneRegRequestItz?Mob=<mobile_number>"
				+ "&val_mob=<validation_mobileno>"
				+ "&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";

		// Each placeholder is swapped in turn. The host placeholder goes last, so the template's
		// remaining text decides the final URL shape.
		parameter = parameter.replaceAll("<mobile_number>",
				AppUtils.RECHARGE_REQUEST_MOBILENO);
		parameter = parameter.replaceAll("<validation_mobileno>", ""+(validationMobile));

		parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);

		parameter = parameter.replaceAll("<imei>", imei);
		parameter = parameter.replaceAll("<ipurl>", addrLoad);

		// The OTP request starts as soon as the screen opens, before any user input, so the
		// senderId it stores is ready for the submit step.
		try {
			doRequestOTP(parameter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(context);

				String mobval = mobileEditText.getText().toString().trim();

				// The number is accepted only when it has exactly 10 characters after trimming;
				// otherwise a toast is shown and no request is made.
				if (mobval.length() != 10) {
					Toast.makeText(context, "Invalid Mobile No.",
							Toast.LENGTH_SHORT).show();
				} else {

					String otpValue = otpEditText.getText().toString().trim();

					if (otpValue.length() <= 0) {
						Toast.makeText(context, "Invalid OTP.",
								Toast.LENGTH_SHORT).show();
					} else {

						
						// Read back from preferences, where doRequestOTP saved it after a "1"
						// result. If the OTP request has not yet succeeded, the value is empty and
						// submission stops here.
						String senderId = prefs.getString("senderid", "");
						
						if (senderId.length() <=0){
							Toast.makeText(context, "Invalid SenderID.",
									Toast.LENGTH_SHORT).show();
						}else{

							// The server and device id are looked up again at click time, so a
							// preference change made since onCreate is picked up.
							int serverP = prefs.getInt("server_pref", 1);

							String tempserver1 = prefs.getString("server_pref1url",
									"203.0.113.10:8292");

							String tempserver2 = prefs.getString("server_pref2url",
									"203.0.113.10:8292");

							String addrLoad = new String(tempserver1);

							if (serverP == 1) {
								addrLoad = new String(tempserver1);
							} else if (serverP == 2) {
								addrLoad = new String(tempserver2);
							}

							// Read the phone's IMEI number
							String imei = "";

							try {

								if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
									imei = Settings.Secure.getString(
											context.getContentResolver(),
											Settings.Secure.ANDROID_ID);
								} else {
									TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
									imei = mTelephonyMgr.getDeviceId();
									if (imei == null) imei = "12345678901234";
								}
							} catch (SecurityException e) {
								e.printStackTrace();
								imei = "12345678901234";
							}

							String parameter = "http://<ipurl>/beneRegOtpRequestItz?Mob=<mobile_number>"
									+ "&val_mob=<validation_mobileno>"
									+ "&otp=<otp>&sender_id=<otp_ref_code>"
									+ "&pin=<pinno>&source=GPRSAPP&auth_key=<imei>";

							parameter = parameter.replaceAll("<mobile_number>",
									AppUtils.RECHARGE_REQUEST_MOBILENO);
							// Unlike the OTP request, this one uses the mobile typed in the field,
							// not the stored "valimob" value.
							parameter = parameter.replaceAll(
									"<validation_mobileno>", mobval);

							parameter = parameter.replaceAll("<pinno>",
									AppUtils.RECHARGE_REQUEST_PIN);

							// The OTP and sender id are URL-encoded because they come from user
							// input or the server. The other substituted values are inserted
							// unchanged.
							parameter = parameter.replaceAll("<otp>",
									URLEncoder.encode(otpValue));

							parameter = parameter.replaceAll("<imei>", imei);

							parameter = parameter.replaceAll("<otp_ref_code>",
									URLEncoder.encode(senderId));
							parameter = parameter.replaceAll("<ipurl>",
									addrLoad);

							try {
								// Errors thrown while building the dialog or starting the thread
								// show a toast. Network errors are caught inside the thread
								// instead.
								doRequest(parameter);
							} catch (Exception ex) {
								ex.printStackTrace();
								Toast.makeText(context,
										"Error in sending request.",
										Toast.LENGTH_LONG).show();
							}
						}

					}
				}

			}
		});

	}

	/**
	 * Shows a non-cancelable progress dialog, performs the GET on a background thread and handles
	 * the reply on the UI thread. Result "1" clears the form, finishes this screen and opens the
	 * beneficiary screen. Result "2" shows the server's responseDesc. Anything else shows a
	 * connection error.
	 */
	private void doRequest(final String message) throws Exception {

		final Dialog progressDialog = new Dialog(this,
				R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater vi = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View progressView = vi.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(progressView);
		WindowManager.LayoutParams wmlp = progressDialog.getWindow()
				.getAttributes();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int height = metrics.heightPixels;
		// Moves the dialog down by a quarter of the screen height; on a 1920-pixel-high screen
		// that is an offset of 480.
		wmlp.y = (height / 4);
		progressDialog.getWindow().setAttributes(wmlp);
		// Blocks dismissal until the handler closes the dialog, so the user cannot resubmit while
		// a request is in progress.
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Waits briefly, then hands the request to the handler
		Thread timerThread = new Thread() {
			// Runs off the UI thread, so the blocking HTTP call does not freeze the screen.
			public void run() {

				int waited = 0;

				// Three sleeps of 100 ms give a 300 ms pause before the request; an interrupt ends
				// the pause early but the request still runs.
				while (waited < 300) {
					try {
						sleep(100);
						waited += 100;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}

				Message msg = Message.obtain();
				msg.what = 2;
				String res1 = "";

				try {

					// Any failure becomes an empty string, so the handler always receives a
					// message and always dismisses the dialog.
					res1 = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res1 = "";
					e.printStackTrace();
				}
				String text = res1;
				Bundle b = new Bundle();
				b.putString("text", text);

				msg.setData(b);
				messageHandler.sendMessage(msg);
			}

			// Created in a field initializer, which runs while the Thread object is being built on
			// the UI thread inside doRequest. That binds it to the main looper, so dialogs, toasts
			// and navigation happen on the UI thread.
			private Handler messageHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {

					super.handleMessage(msg);
					switch (msg.what) {
					case 2:
						String res1 = msg.getData().getString("text");

						System.out.println("res==" + res1);

						progressDialog.dismiss();

						// Strips parentheses and wraps the text in brackets. For example,
						// ({"result":"1","responseDesc":"ok"}) becomes
						// [{"result":"1","responseDesc":"ok"}], which JSONArray can parse.
						res1 = res1.replace("(", "");

						res1 = res1.replace(")", "");

						res1 = "[" + res1 + "]";

						String rsp = "";
						String strMessage = "";

						if (res1 == null || res1.length() <= 0) {
							rsp = "";

						} else {
							try {
								JSONArray jArray = new JSONArray(res1);

								// If the array holds several objects, only the last one's result
								// and description are kept. A missing key or bad JSON resets rsp
								// to empty, which leads to the error toast.
								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jsonObject = jArray
											.getJSONObject(i);
									rsp = jsonObject.getString("result").trim();

									strMessage = jsonObject
											.getString("responseDesc").trim();

								}

							} catch (Exception e) {
								e.printStackTrace();
								rsp = "";
							}
						}

						if (rsp.equalsIgnoreCase("2")) {

							Toast.makeText(context, "" + strMessage,
									Toast.LENGTH_LONG).show();

						} else if (rsp.equalsIgnoreCase("1")) {
							Toast.makeText(context, "" + strMessage,
									Toast.LENGTH_LONG).show();

							mobileEditText.setText("");
							otpEditText.setText("");
							
							// The activity finishes before the next screen starts, so going back
							// from the beneficiary screen does not return here.
							finish();
							Intent i = new Intent(FragmentDMTActivation.this,FragmentDMTAddBenificery.class);
							startActivity(i);


						} else {
							Toast.makeText(
									context,
									"Error to get response."
											+ "Please check Internet connection.",
									Toast.LENGTH_LONG).show();
						}

						break;

					default:
						break;
					}
				}
			};

		};

		timerThread.start();
	}

	/**
	 * Works like doRequest, except that result "1" reads senderId instead of responseDesc and
	 * saves it rather than navigating.
	 */
	private void doRequestOTP(final String message) throws Exception {

		final Dialog progressDialog = new Dialog(this,
				R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater vi = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View progressView = vi.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(progressView);
		WindowManager.LayoutParams wmlp = progressDialog.getWindow()
				.getAttributes();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int height = metrics.heightPixels;
		wmlp.y = (height / 4);
		progressDialog.getWindow().setAttributes(wmlp);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Waits briefly, then hands the request to the handler
		Thread timerThread = new Thread() {
			public void run() {

				int waited = 0;

				while (waited < 300) {
					try {
						sleep(100);
						waited += 100;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}

				Message msg = Message.obtain();
				msg.what = 2;
				String res1 = "";

				try {

					res1 = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res1 = "";
					e.printStackTrace();
				}
				String text = res1;
				Bundle b = new Bundle();
				b.putString("text", text);

				msg.setData(b);
				messageHandler.sendMessage(msg);
			}

			private Handler messageHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {

					super.handleMessage(msg);
					switch (msg.what) {
					case 2:
						String res1 = msg.getData().getString("text");

						System.out.println("res==" + res1);

						progressDialog.dismiss();

						res1 = res1.replace("(", "");

						res1 = res1.replace(")", "");

						res1 = "[" + res1 + "]";

						String rsp = "";
						String strMessage = "";
						String senderId = "";

						if (res1 == null || res1.length() <= 0) {
							rsp = "";

						} else {
							try {
								JSONArray jArray = new JSONArray(res1);

								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jsonObject = jArray
											.getJSONObject(i);
									rsp = jsonObject.getString("result").trim();

									// The message is read only for result "2" and senderId only
									// for result "1", so a reply needs to carry just the key that
									// matches its result.
									if (rsp.equalsIgnoreCase("2")) {
										strMessage = jsonObject
												.getString("responseDesc")
												.trim();
									} else if (rsp.equalsIgnoreCase("1")) {
										senderId = jsonObject.getString(
												"senderId").trim();
									}

								}

							} catch (Exception e) {
								e.printStackTrace();
								rsp = "";
							}
						}

						if (rsp.equalsIgnoreCase("2")) {

							Toast.makeText(context, "" + strMessage,
									Toast.LENGTH_LONG).show();

						} else if (rsp.equalsIgnoreCase("1")) {
							Toast.makeText(context, "OTP send successfully.",
									Toast.LENGTH_LONG).show();

							// Saving senderId under "senderid" connects this step to the submit
							// button, which refuses to send without it.
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(context);
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("senderid", senderId);
							// commit writes the value synchronously, so it is stored before the
							// user can press submit.
							editor.commit();

						} else {
							Toast.makeText(
									context,
									"Error to get response."
											+ "Please check Internet connection.",
									Toast.LENGTH_LONG).show();
						}

						break;

					default:
						break;
					}
				}
			};

		};

		timerThread.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		finish();
		Intent i = new Intent(FragmentDMTActivation.this,FragmentDMTValidate.class);
		startActivity(i);

	}

}
