/*
 * Screen that takes a 10-character mobile number, typed or picked from the phone's contacts, sends
 * it with the stored login number and PIN to a configured server, and moves to another screen
 * based on the reply. onCreate copies the saved username and pin into AppUtils static fields and
 * restores the last sent number. The proceed button saves the entered number and calls doRequest,
 * and FetchFromContact fills the field from a searchable contact dialog. doRequest runs the HTTP
 * call on a worker thread and passes the response string to a Handler, which dismisses the
 * progress dialog and chooses the next activity, a browser view or an error toast.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDMTValidate extends Activity{

	private EditText dmtedtmobile;
	/**
	 * One ContactBean per phone row from the latest contact query; it is cleared and refilled on
	 * each FetchFromContact call but never sorted, so its order differs from nameList once that is
	 * sorted.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	/**
	 * Display strings of the form name, newline, number; they back the adapter, and the item click
	 * parses the number back out of them.
	 */
	private List<String> nameList = new ArrayList<String>();
	/**
	 * Kept as a field so the search box watcher can reach the current adapter's filter.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * Holds the digits of a picked number only while it is processed; it is reset to empty once
	 * written into the field.
	 */
	String fetchednumber = "";
	/**
	 * Holds the picked row's text from the newline onward, and is what FetchFromContact returns.
	 */
	String cnumber = "";
	private Context context;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmntdmtvalidate);
		context = this;

		try {
			// The thread policy is relaxed only above Gingerbread; any failure here is swallowed
			// so the screen still opens.
			if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
			{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} 
		catch (Exception e1) 
		{
		}

		dmtedtmobile = (EditText) findViewById(R.id.dmtedtmobile);
		Button dmtbtnphbook = (Button) findViewById(R.id.dmtbtnphbook);
		Button dmtbtnproceed = (Button) findViewById(R.id.dmtbtnproceed);		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// doRequest reads these static values later, sending the login number as Mob and the PIN
		// as pin; missing keys give empty strings.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

		// Pre-fills the number stored under valimob, which is the last one that passed the length
		// check and was sent.
		String valmob = sharedPrefs.getString("valimob", "");
		dmtedtmobile.setText(""+valmob);
		dmtbtnphbook.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				FetchFromContact();

			}
		});

		dmtbtnproceed.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String mobval = dmtedtmobile.getText().toString().trim();				 
				// Only the trimmed length is checked, so any 10 characters pass: 9876543210
				// proceeds, while 98765 shows the toast.
				if(mobval.length() != 10)
				{
					Toast.makeText(context, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The number is saved before the request, so it reappears on the next visit
					// even when the request fails.
					SharedPreferences sharedPrefs16 = PreferenceManager.getDefaultSharedPreferences(context);
					Editor editor = sharedPrefs16.edit();
					editor.putString("valimob",mobval);
					editor.commit();
					try 
					{
						// Only exceptions raised while building the progress dialog reach this
						// catch; failures inside the worker thread never do.
						doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO,mobval);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						Toast.makeText(context, "Error in sending request.", Toast.LENGTH_LONG).show();
					}
				}

			}
		});

	}

	/**
	 * Shows a full-screen dialog listing every phone entry from the contacts provider, sorted and
	 * filtered by a search box; a tap writes the last 10 digits of that entry into the mobile
	 * field. The method returns as soon as the dialog is shown, so its result is cnumber from an
	 * earlier pick, or empty on first use.
	 */
	public String FetchFromContact() 
	{

		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View theview  = li.inflate(R.layout.contactsearch, null);
		dialog.setContentView(theview);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		try 
		{
			// This styling is optional; if it fails the exception is ignored and the dialog is
			// still shown.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		}
		catch (Exception e) {
		}
		dialog.show();

		ListView listView = (ListView) theview.findViewById(R.id.ListView01);
		// Both lists are emptied first so that opening the dialog again does not duplicate
		// entries.
		list.clear();
		nameList.clear();

		ContentResolver cr = context.getContentResolver();
		// A null projection and selection fetch every phone row, so a contact with two numbers
		// yields two entries.
		Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, null, null, null);
		while (pCur.moveToNext()) {
			String contactname = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean contact = new ContactBean();
			contact.setName(contactname);
			contact.setPhoneNo(phoneNo);
			list.add(contact);
			nameList.add(contactname + "\n" + phoneNo);
		}
		pCur.close();

		// Plain String order on name plus number, so uppercase initials sort before lowercase
		// ones.
		if (nameList != null && nameList.size() != 0) {
			Collections.sort(nameList);
		}
		adapter = new ArrayAdapter<String>(context,R.layout.contactrow, nameList);
		listView.setAdapter(adapter);

		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				// The cut at the first newline keeps the newline and the number; trimming and
				// digit stripping follow. For example, Asha then +91 98765-43210 gives +91
				// 98765-43210, then 919876543210, and the last 10 digits, 9876543210.
				cnumber = ((TextView) view).getText().toString();
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();
				fetchednumber = SplRemoverInt(fetchednumber);
				dialog.dismiss();
				// Numbers of 10 digits or fewer are kept as they are, so a short number fails the
				// proceed length check later.
				if (fetchednumber.length() > 10) 
				{					
					fetchednumber = fetchednumber.substring(fetchednumber.length() - 10);  
				} 

				dmtedtmobile.setText(fetchednumber,TextView.BufferType.EDITABLE);
				fetchednumber = "";
			}
		});

		EditText inputSearch = (EditText) theview.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() 
		{
			public void afterTextChanged(Editable s) 
			{
			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{
			}

			// Each keystroke re-filters the adapter from the latest FetchFromContact call;
			// ArrayAdapter's filter keeps entries whose text, or one of its space-separated words,
			// starts with the typed text.
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				adapter.getFilter().filter(s);
			}
		});

		return cnumber;
	}

	/**
	 * Deletes every non-digit character, so +91 (987) 654-3210 becomes 919876543210; a string with
	 * no digits becomes empty.
	 */
	public String SplRemoverInt(String text) 
	{
		return text.replaceAll("[^\\d]", "");
	}

	/**
	 * Shows a progress dialog that cannot be cancelled, then starts a worker that waits about 300
	 * ms, builds the request URL from preferences and a device identifier, performs the GET and
	 * posts the reply to a Handler. mobileNumber is the stored login number and message is the
	 * number being checked; the dialog closes only when the handler gets message 2.
	 */
	private void doRequest(final String mobileNumber,final String message)throws Exception 
	{
		final Dialog progressDialog = new Dialog(FragmentDMTValidate.this,R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater inflater = LayoutInflater.from(FragmentDMTValidate.this);
		View v = inflater.inflate(R.layout.remove_border_pdialog,null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(v);
		WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
		// Moves the dialog down by a quarter of the screen height: a 1920-pixel-tall display gives
		// lp.y 480.
		int yoffset = getResources().getDisplayMetrics().heightPixels;
		lp.y = yoffset/4;
		progressDialog.getWindow().setAttributes(lp);
		progressDialog.setCancelable(false);
		progressDialog.show();

		Thread thread = new Thread() 
		{
			// The Handler is built when the thread object is constructed inside doRequest on the
			// calling thread, so handleMessage runs on that thread's looper and may update views
			// and start activities.
			private Handler handler = new Handler() 
			{
				public void handleMessage(Message msg) 
				{
					super.handleMessage(msg);
					switch (msg.what) 
					{
					// run sends only what 2, with the reply under the key text; an empty string
					// means the GET failed.
					case 2:
						String res = msg.getData().getString("text");
						System.out.println("res=="+res);
						progressDialog.dismiss(); 
						// The raw reply is checked by substring before any JSON parsing; a
						// beneficiaryAccountNo field closes this screen and opens the beneficiary
						// list.
						if (res.contains("beneficiaryAccountNo")) 
						{
							finish();
							Intent intent = new Intent(FragmentDMTValidate.this,FragmentDMTBenifiList.class);
							startActivity(intent);

						} 
						else if (res.contains("In order to transfer money sender is required to upgrade his KYC")) 
						{
							try
							{
								// The KYC notice opens a web page in a browser while this screen
								// stays open; if no activity can handle it, the exception is
								// ignored.
								Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://eas.itzcash.com/easy/jsp/ekyClient.jsp"));
								startActivity(browserIntent);
							}
							catch(Exception e)
							{

							}

						} 
						else
						{	
							// All parentheses are removed and the text is wrapped in brackets, so
							// a single bare object parses as a one-element array:
							// ({"result":"2","responseDesc":"NO RECORD"}) becomes
							// [{"result":"2","responseDesc":"NO RECORD"}]. An empty reply becomes
							// [], the loop runs zero times and the toast is shown.
							res = "["+res.replace("(", "").replace(")", "")+"]";
							System.out.println("res22=="+res);

							String result1="",responseDesc1="";
							if(res != null && res.length()>0)
							{
								try 
								{
									JSONArray ja = new JSONArray(res);
									// If several objects arrive, the last one's result and
									// responseDesc are kept; a missing key or invalid JSON resets
									// result1 to empty, which leads to the error toast.
									for(int i=0;i<ja.length();i++) 
									{
										JSONObject jo = ja.getJSONObject(i);
										result1 = jo.getString("result").trim();
										responseDesc1 = jo.getString("responseDesc").trim();	                 
									}

								} 
								catch (Exception e) 
								{    
									e.printStackTrace();
									result1 = "";
								}
							}
							else
							{
								result1 = "";
							}
							// Result 1 goes to the beneficiary list and result 2 is routed by its
							// description; any other value, including empty, shows the connection
							// toast.
							if(result1.equalsIgnoreCase("1"))
							{
								dmtedtmobile.setText("");
								finish();
								Intent intent = new Intent(FragmentDMTValidate.this,FragmentDMTBenifiList.class);
								startActivity(intent);
							}
							else if(result1.equalsIgnoreCase("2"))
							{								
								dmtedtmobile.setText("");								
								// Checks run in this order and are case-sensitive, so NO RECORD
								// FOUND opens FragmentDMTRegistration even if the text also
								// contains beneficiary.
								if(responseDesc1.contains("RECORD"))
								{
									finish();
									Intent intent = new Intent(FragmentDMTValidate.this,FragmentDMTRegistration.class);
									startActivity(intent);
								} 
								else if(responseDesc1.contains("beneficiary"))
								{
									finish();
									Intent intent = new Intent(FragmentDMTValidate.this,FragmentDMTBenifiList.class);
									startActivity(intent);
								} 
								else if (responseDesc1.contains("In order to transfer money sender is required to upgrade his KYC")) 
								{
									try
									{
										Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://eas.itzcash.com/easy/jsp/ekyClient.jsp"));
										startActivity(browserIntent);
									}
									catch(Exception e)
									{

									}

								} 
								else
								{
									// Any other description with result 2 falls back to the
									// beneficiary list.
									finish();
									Intent intent = new Intent(FragmentDMTValidate.this,FragmentDMTBenifiList.class);
									startActivity(intent);
								}
							}
							else 
							{		
								Toast.makeText(context, "Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();								
							}
						}

						break;

					default:
						break;
					}
				};
			};

			public void run() 
			{
				// Wait briefly, then hand over to the handler on the main thread
				int waited = 0;
				// Three 100 ms sleeps; an interrupt ends the wait early and the request still goes
				// out.
				while (waited < 300) 
				{
					try 
					{
						sleep(100);
						waited += 100;
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
				}
				Message msg = Message.obtain();
				msg.what = 2;
				SharedPreferences serverPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				// A server_pref of 2 selects server_pref2url; 1 or any other value keeps
				// server_pref1url, and both defaults are the same host and port.
				int serverpos = serverPrefs.getInt("server_pref", 1);
				String serverurl12 = serverPrefs.getString("server_pref1url","203.0.113.10:8292");
				String serverurl22 = serverPrefs.getString("server_pref2url","203.0.113.10:8292");

				String URL = new String(serverurl12);
				if(serverpos == 1)
				{
					URL = new String(serverurl12);
				}
				else if(serverpos == 2)
				{
					URL = new String(serverurl22);
				}
				String imei = "";
				try
				{
					// Above Android P the secure ANDROID_ID is sent as auth_key; on P and below
					// the telephony device ID is used, and a null ID or a SecurityException falls
					// back to a fixed literal.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 
					{
						imei = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
					}
					else
					{
						TelephonyManager  mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						imei = mTelephonyMgr.getDeviceId(); 
						if (imei == null) imei = "12345678901234";
					}
				}
				catch(SecurityException se)
				{
					se.printStackTrace();
					imei = "12345678901234";
				}

				// Each placeholder is replaced in turn with replaceAll, the host last, and the
				// values go into the URL as given.
				String parameter = new String("http://<ipurl>/fundTransferRequestItz?Mob=<mobile_number>&val_mob=<validation_mobileno>&pin=<pinno>&source=GPRSAPP&auth_key=<imei>");
				parameter = parameter.replaceAll("<mobile_number>", mobileNumber); 						
				parameter = parameter.replaceAll("<imei>", imei); 
				parameter = parameter.replaceAll("<validation_mobileno>", message);						
				parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<ipurl>", URL);

				String res = "";   
				try 
				{
					// Any exception from the GET leaves res empty, which the handler reports with
					// the connection toast.
					res = CustomHttpClient.executeHttpGet(parameter);
					System.out.println("res=="+res);
				}
				catch (Exception e) 
				{	
					res = "";
					e.printStackTrace();
				}
				String text = res;
				Bundle bundle = new Bundle();
				bundle.putString("text", text);
				msg.setData(bundle);
				handler.sendMessage(msg);
			};
		};
		thread.start();
	}

	@Override
	public void onBackPressed() 
	{
		// After the default back handling, HomeScreenActivityDMR is started, so Back always leads
		// to that screen.
		super.onBackPressed();
		FragmentDMTValidate.this.finish();
		Intent intent = new Intent(FragmentDMTValidate.this,HomeScreenActivityDMR.class);
		startActivity(intent);
	};

}
