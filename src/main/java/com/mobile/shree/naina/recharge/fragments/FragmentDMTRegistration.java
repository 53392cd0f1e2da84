/*
 * Collects customer details for a money-transfer registration, checks them, and sends them to a
 * remote service as one HTTP GET. On a success status it moves on to FragmentDMTBenifiList. The
 * submit handler builds the request URL from the form, preferences and AppUtils values. doRequest
 * then runs the call on a worker thread while a progress dialog shows. A Handler created on the UI
 * thread receives the result, parses it and either navigates or shows the raw response.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.activity.BaseNavigationActivity;
import com.veltaria.zaprecharge.CustomAdapter;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTRegistration extends BaseFragment {

	private EditText dmtedtmobileno;
	private EditText dmtedtname;
	private EditText dmtedtaddress;
	private EditText dmtedtcity;
	private EditText dmtedtpincode;
	private Spinner dmtspinstate;

	/**
	 * Index-aligned with stateidarray: spinner position i shows statenamearray[i] and sends
	 * stateidarray[i]. Both arrays hold 36 entries, so reordering one without the other sends the
	 * wrong code; for example, Delhi at index 9 sends "1".
	 */
	private final String[] statenamearray = { "Andaman and Nicobar", "Andhra Pradesh",
			"Arunachal Pradesh", "Assam", "Bihar", "Chhattisgarh", "Chandigarh", "Daman and Diu",
			"Dadra and Nagar Haveli", "Delhi", "Gujarat", "Goa", "Haryana",
			"Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala",
			"Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram",
			"Nagaland", "Odisha", "Punjab", "Puducherry", "Rajasthan", "Sikkim", "Tamilnadu",
			"Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal", };
	private final String[] stateidarray = { "32", "5", "24", "19", "17", "9", "2", "34", "33", "1", "8", "23", "16",
			"21", "22", "20", "7", "14", "35", "10", "4", "30", "29", "28", "26", "18", "15", "31", "13", "25", "6",
			"36", "27", "11", "12", "3" };
	/**
	 * One entry per state, because CustomAdapter takes a value for every row alongside the names.
	 */
	private final Integer[] stateimgarray = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.frgmntdmtregi, container, false);
		AppUtils.pagepos=14;
		dmtedtmobileno = ((EditText) rootView.findViewById(R.id.dmtedtmobileno));
		dmtedtname = ((EditText) rootView.findViewById(R.id.dmtedtname));
		dmtedtaddress = ((EditText) rootView.findViewById(R.id.dmtedtaddress));
		dmtedtcity = ((EditText) rootView.findViewById(R.id.dmtedtcity));
		dmtedtpincode = ((EditText) rootView.findViewById(R.id.dmtedtpincode));
		dmtspinstate = ((Spinner) rootView.findViewById(R.id.dmtspinstate));
		Button dmtbtnsubmitreg = (Button) rootView.findViewById(R.id.dmtbtnsubmitreg);

		CustomAdapter adapterst = new CustomAdapter(getActivity(), R.layout.spinner, statenamearray, stateimgarray);
		dmtspinstate.setAdapter(adapterst);
		adapterst.notifyDataSetChanged();
		// Prefills the mobile number from "valimob", which the submit handler rewrites after
		// validation, so the last accepted number reappears next time.
		String valdmob = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("valimob", "");
		dmtedtmobileno.setText(valdmob);
		dmtedtname.setText("");
		dmtedtaddress.setText("");
		dmtedtcity.setText("");
		dmtedtpincode.setText("");
		try {
			dmtspinstate.setSelection(0);
		} catch (Exception e) {
		}
		dmtbtnsubmitreg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checks run in order and stop at the first failure with a toast. Trimming first
				// means a name made only of spaces counts as empty.
				String mobval = dmtedtmobileno.getText().toString().trim();
				if (mobval.length() != 10) {
					Toast.makeText(getActivity(), "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
					return;
				}
				String fistnm = dmtedtname.getText().toString().trim();
				if (fistnm.length() <= 0) {
					Toast.makeText(getActivity(), "Invalid Name.", Toast.LENGTH_SHORT).show();
					return;
				}
				String adrs = dmtedtaddress.getText().toString().trim();
				if (adrs.length() <= 0) {
					Toast.makeText(getActivity(), "Invalid Address.", Toast.LENGTH_SHORT).show();
					return;
				}
				String cty = dmtedtcity.getText().toString().trim();
				if (cty.length() <= 0) {
					Toast.makeText(getActivity(), "Invalid City.", Toast.LENGTH_SHORT).show();
					return;
				}
				String pincd = dmtedtpincode.getText().toString().trim();
				// At least five characters are required, and digits are not checked: "4000" is
				// rejected and "40001" passes.
				if (pincd.length() <= 4) {
					Toast.makeText(getActivity(), "Invalid Pincode.", Toast.LENGTH_SHORT).show();
					return;
				}
				// The spinner position indexes stateidarray directly, relying on the adapter
				// showing statenamearray in the same order.
				int stpos = dmtspinstate.getSelectedItemPosition();
				String selstcd = stateidarray[stpos];
				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
				SharedPreferences.Editor editor1 = sharedPrefs1.edit();
				editor1.putString("valimob", mobval);
				editor1.commit();
				SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(getActivity());
				int serverpos = sharedPrefsrr.getInt("serverselection", 1);

				// Base URL depends on the server chosen in preferences.
				String URL = new String("http://api.provider.example/app/");
				// Any value other than 2 or 3, including the default 1 when the key is unset,
				// falls to the else branch.
				if (serverpos == 3) {
					URL = new String("http://backup.provider.example:5403/");
				} else if (serverpos == 2) {
					URL = new String("http://203.0.113.10:8292/");
				} else {
					URL = new String("http://api.provider.example/app/");
				}
				// Kept when getDeviceId returns null or the missing phone permission raises
				// SecurityException, so auth_key is never empty.
				String imei = "12345678901234";
				try {
					TelephonyManager mTelephonyMgr = (TelephonyManager) getActivity().getSystemService(
							Context.TELEPHONY_SERVICE);
					String deviceId = mTelephonyMgr.getDeviceId();
					if (deviceId != null) {
						imei = deviceId;
					}
				} catch (SecurityException tt) {
					tt.printStackTrace();
				}

				String parameter = new String(
						"dmr_register_goproc?Mob=<mobile_number>&goproc_mobileno=<validation_mobileno>&goproc_username=<name>&goproc_address=<addrs>&goproc_city=<cty>&goproc_statecode=<stcd>&goproc_pincode=<pincd>&pin=<pinno>&auth_key=<imei>&source=GPRSAPP");
				// Placeholders are filled one at a time. The free-text fields and the state code
				// are URL-encoded, while both mobile numbers, the pin and the device id are
				// inserted as they are.
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<validation_mobileno>", mobval);
				parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<name>", URLEncoder.encode(fistnm));
				parameter = parameter.replaceAll("<addrs>", URLEncoder.encode(adrs));
				parameter = parameter.replaceAll("<cty>", URLEncoder.encode(cty));
				parameter = parameter.replaceAll("<stcd>", URLEncoder.encode(selstcd));
				parameter = parameter.replaceAll("<pincd>", URLEncoder.encode(pincd));
				parameter = parameter.replaceAll("<imei>", imei);
				
				// Masks the pin and auth_key values in the log:
				// "...&pin=1234&auth_key=abc&source=..." prints "pin=****&auth_key=****".
				// goproc_pincode is untouched because "pincode=" does not match "pin=".
				System.out.println(URL + parameter.replaceAll("(pin|auth_key)=[^&]*", "$1=****"));
				// Only failures while starting the request reach this toast. Network errors are
				// caught inside the worker thread and arrive as an empty response.
				try {
					doRequest(URL + parameter);
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getActivity(), "Error in sending request." , Toast.LENGTH_LONG).show();
				}
			}
		});

		return rootView;
		 
	}

	
	/**
	 * Shows a progress dialog, fetches message on a background thread, and hands control back to
	 * the UI thread through a Handler message with what = 2. The Bundle text it carries is not
	 * read; the result travels in the res field instead.
	 */
	private void doRequest(final String message) throws Exception {
		final ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		Thread thread = new Thread() {
			// Shared by run and handleMessage. It is written before sendMessage, so the handler
			// sees the final value.
			String res = "";

			public void run() {
				try {
					// Any exception becomes an empty response, which the handler reports as a
					// failure.
					res = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				System.out.println("res==" + res);
				Message grpresp = Message.obtain();
				grpresp.what = 2;

				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);

				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}

			// This field is initialised while the Thread object is built inside the click handler
			// on the UI thread, so the Handler binds to the main looper. handleMessage therefore
			// runs where dismissing dialogs and showing toasts is allowed.
			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						// The dialog is dismissed first. If the fragment was detached meanwhile,
						// the method stops before any getActivity-dependent work.
						if (!isAdded()) return;
						// Normalises the reply into a JSON array: ({"status":"1"}) becomes
						// {"status":"1"} and then [{"status":"1"}], giving status "1".
						res = res.replace("(", "").replace(")", "");
						String status = "";
						if (res != null && res.length() > 0) {
							if (res.contains("[")) {
							} else {
								res = "[" + res + "]";
							}
							try {
								JSONArray ja = new JSONArray(res);
								// When several objects arrive, the status of the last one wins.
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									status = jo.getString("status").trim();
								}
							} catch (Exception e) {
								Toast.makeText(getActivity(), "Error!!! " + res, Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getActivity(), "Error to get response.", Toast.LENGTH_LONG).show();
						}
						// Only status "1" navigates on; every other outcome, including a parse
						// failure that leaves status empty, shows the raw response.
						if (status.equalsIgnoreCase("1")) {
							replaceFragment(new FragmentDMTBenifiList(), R.id.container, FragmentDMTBenifiList.class.getName());
						} else {
							Toast.makeText(getActivity(), res + "", Toast.LENGTH_LONG).show();
						}
						break;
					}

				}
			};
		};

		thread.start();

	}
	

	/**
	 * Swaps mFragment into the container id and adds the step to the back stack under
	 * mFragment.toString(), so Back returns to this form.
	 */
	void replaceFragment(Fragment mFragment, int id, String tag) {

		FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();

		mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
		mTransaction.replace(id, mFragment);
		mTransaction.addToBackStack(mFragment.toString());
		mTransaction.commit();

	}

	/**
	 * Casts the host to BaseNavigationActivity, which throws if it is any other activity, then
	 * sets the title and hides both tab bars.
	 */
	@Override
	public void setToolbarForFragment() {
		((BaseNavigationActivity)getActivity()).getTextViewToolBarTitle().setText(getString(R.string.mnytfr));
		((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
		((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
	}
}
