/*
 * Shows a money-transfer sender's saved beneficiaries and lets the user add, delete and pay them,
 * and activate the sender with an OTP, all through HTTP GET calls to a server host chosen from
 * shared preferences. Three header tabs swap visibility between the beneficiary list, the
 * add-beneficiary form and the sender-activation panel. Each request helper follows one pattern: a
 * non-cancelable progress dialog, a worker thread that waits about 300 ms and calls
 * CustomHttpClient.executeHttpGet, and a Handler that receives the reply text and updates the UI.
 * The list is reloaded by doRequest after each add, activation confirm, delete and transfer, and
 * doRequest writes the sender id into preferences that the add flow later requires. Preference
 * keys such as "valimob", "username", "pin", "senderid", "netamount" and "processfee" carry state
 * between these steps.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that owns the list, the add and activation forms and every request helper; its inner
 * adapter builds the per-row transfer and delete dialogs, which call back into the helpers here.
 */
public class FragmentDMTBenifiList  extends Activity
{
	/**
	 * The activity itself, stored once as the Context for preferences, toasts and dialogs,
	 * including inside worker threads, handlers and adapter callbacks.
	 */
	private Context contfrginquiry;
    /**
     * Beneficiary list view; visible only on the list tab and given a new adapter after each load.
     */
    private ListView lvbenilist;
	/**
	 * Sender-activation panel; shown only when the third tab is selected.
	 */
	private LinearLayout linlaysenderact;
    /**
     * Underline indicators for the three tabs; exactly one is made VISIBLE by each tab switch, the
     * others INVISIBLE so the header keeps its height.
     */
    private TextView txtlinerechargebb,txtlinestvbb,txtlinetrbb;
    /**
     * Replaced by a fresh adapter each time doRequest finishes, so the rows reflect the current
     * contents of benbeanlist.
     */
    private BenAdapter adapterbb;
    /**
     * Backing list for the adapter; the adapter keeps this same list object, so doRequest clears
     * and refills it in place before attaching a new adapter.
     */
    private List<BenBean> benbeanlist=new ArrayList<BenBean>();
    private EditText dmtedtmobilenoadd,dmtedtaccno,dmtedtaccfirstname,dmtedtacclastname,dmtedtbenmobile,dmtedtifsc;
    /**
     * OTP entry dialog; the activation and delete flows each assign a new dialog here, and the
     * send and cancel buttons dismiss whichever instance was assigned last.
     */
    private Dialog viewDialog112bb;
    /**
     * Container of the add-beneficiary form; shown only on the add tab.
     */
    private ScrollView scrollViewaddbene;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmntdmtbenlist);
		
		contfrginquiry=FragmentDMTBenifiList.this;
		
		try
		{
			// On API levels above Gingerbread the thread policy is relaxed to permit everything,
			// so StrictMode reports no thread-policy violations on the UI thread; any failure here
			// is swallowed and setup continues.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
			{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		}
		catch(Exception e2)
		{
			
		}
		
		lvbenilist=(ListView)findViewById(R.id.lvbenilist);
		linlaysenderact=(LinearLayout)findViewById(R.id.linlaysenderact);
		
		LinearLayout linlayhrzrechargebb=(LinearLayout)findViewById(R.id.linlayhrzrechargebb);
        LinearLayout linlayhrzstvbb=(LinearLayout)findViewById(R.id.linlayhrzstvbb);
        LinearLayout linlayhrztrbb=(LinearLayout)findViewById(R.id.linlayhrztrbb);
        
        txtlinerechargebb=(TextView)findViewById(R.id.txtlinerechargebb);
        txtlinestvbb=(TextView)findViewById(R.id.txtlinestvbb);
        txtlinetrbb=(TextView)findViewById(R.id.txtlinetrbb);
		
		Button dmtbtnactsender=(Button)findViewById(R.id.dmtbtnactsender);
		scrollViewaddbene=(ScrollView)findViewById(R.id.scrollViewaddbene);
		dmtedtmobilenoadd=(EditText)findViewById(R.id.dmtedtmobilenoadd);
		dmtedtaccno=(EditText)findViewById(R.id.dmtedtaccno);
		dmtedtaccfirstname=(EditText)findViewById(R.id.dmtedtaccfirstname);
		dmtedtacclastname=(EditText)findViewById(R.id.dmtedtacclastname);
		dmtedtbenmobile=(EditText)findViewById(R.id.dmtedtbenmobile);
		dmtedtifsc=(EditText)findViewById(R.id.dmtedtifsc);
		Button dmtbtnsubmitadd=(Button)findViewById(R.id.dmtbtnsubmitadd);
		
        // Initial state is the list tab: its indicator shown, the add form and activation panel
        // hidden.
        txtlinerechargebb.setVisibility(View.VISIBLE);
        txtlinestvbb.setVisibility(View.INVISIBLE);
        txtlinetrbb.setVisibility(View.INVISIBLE);
        linlaysenderact.setVisibility(View.GONE);
		lvbenilist.setVisibility(View.VISIBLE);
		scrollViewaddbene.setVisibility(View.GONE);
		
		// Login values are copied into static AppUtils fields, which every URL builder in this
		// activity reads for the Mob and pin parameters.
		SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefsdd.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefsdd.getString("pin", "");
		// Captured once here and reused by the add-tab handler and the add submit handler, so a
		// later change to the stored "valimob" is not seen by those two until the activity is
		// recreated.
		final String valdmob = sharedPrefsdd.getString("valimob", "");
		dmtedtmobilenoadd.setText(""+valdmob);
		dmtedtaccno.setText("");
	    dmtedtaccfirstname.setText("");
		dmtedtacclastname.setText("");
		dmtedtbenmobile.setText("");
	    dmtedtifsc.setText("");

		// An empty adapter is attached first so the list view has an adapter before the
		// asynchronous load in doRequest fills the list.
		benbeanlist.clear();
		adapterbb = new BenAdapter(contfrginquiry, benbeanlist);
		lvbenilist.setAdapter(adapterbb);
		adapterbb.notifyDataSetChanged();
		// doRequest returns right after starting its worker thread; this catch only covers
		// failures while building the progress dialog or starting the thread, while network errors
		// arrive later as an empty reply.
		try
		{
			doRequest();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
		}

		// Activation button: requests an OTP for the sender stored under "valimob" and hands the
		// reply to doRequestACT, which opens the OTP dialog when the server answers with result
		// "1".
		dmtbtnactsender.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				 SharedPreferences sharedPrefsdd = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
		         // Read again on each click, unlike the value captured in onCreate.
		         String valdmob1 = sharedPrefsdd.getString("valimob", "");

				// Server choice: 1 picks the first stored host, 2 the second, and any other value
				// keeps the first because URL is preset to it; for example server_pref 3 still
				// uses server_pref1url.
				int serverpos=sharedPrefsdd.getInt("server_pref", 1);
				String serverurl12=sharedPrefsdd.getString("server_pref1url", "203.0.113.10:8292");
				String serverurl22=sharedPrefsdd.getString("server_pref2url", "203.0.113.10:8292");
				String URL;
				URL=new String(serverurl12);
				if(serverpos==1)
				{
					URL = new String(serverurl12);
				}
				else if(serverpos==2)
				{
					URL = new String(serverurl22);
				}

				// Device identifier sent as auth_key: on API levels above 28 it is the secure
				// ANDROID_ID; on older levels it is the telephony device id, with the fixed
				// fallback string when that is null or reading it throws SecurityException.
				String imei = "12345678901234";
				try
				{
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
					{
						imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
					}
					else
					{
						TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						imei = mTelephonyMgr.getDeviceId();
						if (imei == null) imei = "12345678901234";
					}
				}
				catch(SecurityException j)
				{
					j.printStackTrace();
					imei="12345678901234";
				}

				// Placeholders in angle brackets are substituted with String.replaceAll, so each
				// placeholder is matched as a regular expression and each value is used as a
				// replacement string; the host is inserted last.
				String url = new String("http://<ipurl>/beneRegRequestItz?Mob=<mobile_number>" +
						"&val_mob=<validation_mobileno>&pin=<pinno>" +
						"&source=GPRSAPP&auth_key=<imei>");
				url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).
						replaceAll("<validation_mobileno>", valdmob1);
				url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).
						replaceAll("<imei>", imei).
						replaceAll("<ipurl>", URL);

				final String message = url;
				try
				{
					// A failure while showing the progress dialog is only logged here; unlike the
					// other buttons no toast is shown.
					doRequestACT(message);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		// Add-beneficiary submit: checks the fields in a fixed order, stopping at the first
		// failing one with its own toast, then sends beneAddRequestItz and hands the reply to
		// doRequestBB.
		dmtbtnsubmitadd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
				String mobval1 = dmtedtmobilenoadd.getText().toString().trim();
				// Only the trimmed length is checked, and it must be exactly 10; no digit check is
				// made, so ten letters would pass while an 11-character entry fails.
				if(mobval1.length()!=10)
				{
					Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_SHORT).show();
				}
				else
				{
					final String accnmff = dmtedtaccfirstname.getText().toString().trim();
					// Trimmed names must be non-empty, so a field holding only spaces is rejected.
					if(accnmff.length()<=0)
					{
						Toast.makeText(contfrginquiry,"Invalid First Name.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						final String accnmll = dmtedtacclastname.getText().toString().trim();
						if(accnmll.length()<=0)
						{
							Toast.makeText(contfrginquiry,"Invalid Last Name.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							final String benmob = dmtedtbenmobile.getText().toString().trim();
							// The beneficiary mobile has the same exactly-10-characters rule as
							// the sender mobile.
							if(benmob.length()!=10)
							{
								Toast.makeText(contfrginquiry,"Invalid Beneficiary Mobile No.", Toast.LENGTH_SHORT).show();
							}
							else
							{
								final String accno = dmtedtaccno.getText().toString().trim();
								// Account number and IFSC need more than 3 characters; a
								// 3-character value such as "ABC" is rejected and 4 characters
								// pass.
								if(accno.length()<=3)
								{
									Toast.makeText(contfrginquiry,"Invalid Account Number.", Toast.LENGTH_SHORT).show();
								}
								else
								{
									final String ifsc = dmtedtifsc.getText().toString().trim();
									if(ifsc.length()<=3)
									{
										Toast.makeText(contfrginquiry,"Invalid IFSC Code.", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// The sender id must already be in preferences, written by
										// doRequest when the list loads or by doRequestACT after
										// an activation OTP is sent; without it no request is
										// made.
										String sendidd = sharedPrefsrr.getString("senderid", "");
										if(sendidd.length()<=0)
										{
											Toast.makeText(contfrginquiry,"Invalid Sender ID.", Toast.LENGTH_SHORT).show();
										}
										else
										{
											// Same host selection as the other builders: 1 or any
											// unknown value uses the first host, 2 the second.
											int serverpos=sharedPrefsrr.getInt("server_pref", 1);
											String serverurl12=sharedPrefsrr.getString("server_pref1url", "203.0.113.10:8292");
											String serverurl22=sharedPrefsrr.getString("server_pref2url", "203.0.113.10:8292");
											String URL;
											URL=new String(serverurl12);
											if(serverpos==1)
											{
												URL = new String(serverurl12);
											}
											else if(serverpos==2)
											{
												URL = new String(serverurl22);
											}

											String imei = "12345678901234";
											try
											{
												if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
												{
													imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
												}
												else
												{
													TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
													imei = mTelephonyMgr.getDeviceId();
													if (imei == null) imei = "12345678901234";
												}
											}
											catch(SecurityException j)
											{
												j.printStackTrace();
												imei="12345678901234";
											}

											// relation is sent as the fixed text Friend; all other
											// values come from the form, preferences or AppUtils.
											String url = new String("http://<ipurl>/beneAddRequestItz?Mob=<mobile_number>" +
																		"&val_mob=<validation_mobileno>" +
																		"&fname=<benificiary_nameff>&lname=<benificiary_namell>" +
																		"&ben_mob=<beneficiary_mobileno>" +
																		"&acc_no=<bank_account_no>" +
																		"&ifsc=<bank_ifsc>" +
																		"&pin=<pinno>" +
																		"&sender_id=<sendid>" +
																		"&relation=Friend" +
																		"&source=GPRSAPP&auth_key=<imei>");
											url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
											// Uses the valdmob captured in onCreate, not a fresh
											// preference read.
											url = url.replaceAll("<validation_mobileno>", valdmob);
											url = url.replaceAll("<imei>", imei);
											url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
											// Typed fields and the sender id are URL-encoded so
											// spaces and reserved characters stay inside their
											// parameter; for example a first name "A B" becomes
											// "A+B" and an ampersand becomes %26.
											url = url.replaceAll("<benificiary_nameff>", URLEncoder.encode(accnmff));
											url = url.replaceAll("<benificiary_namell>", URLEncoder.encode(accnmll));
											url = url.replaceAll("<beneficiary_mobileno>", URLEncoder.encode(benmob));
											url = url.replaceAll("<bank_account_no>", URLEncoder.encode(accno));
											url = url.replaceAll("<bank_ifsc>", URLEncoder.encode(ifsc));
											url = url.replaceAll("<sendid>",URLEncoder.encode(sendidd));
											url = url.replaceAll("<ipurl>", URL);

											final String message = url;
											try
											{
												// doRequestBB shows its own progress dialog; a
												// failure to start it is logged and reported with
												// the generic request error toast.
												doRequestBB(message);
											}
											catch (Exception e)
											{
												e.printStackTrace();
												Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
											}
										}}}}}}}}});
		// Add tab: shows the form, hides the list, and resets the fields so each visit starts with
		// only the sender mobile filled in.
		linlayhrzstvbb.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) 
			{
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.VISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.VISIBLE);
				txtlinetrbb.setVisibility(View.INVISIBLE);
				linlaysenderact.setVisibility(View.GONE);
				dmtedtmobilenoadd.setText(""+valdmob);
				dmtedtaccno.setText("");
			    dmtedtaccfirstname.setText("");
				dmtedtacclastname.setText("");
				dmtedtbenmobile.setText("");
			    dmtedtifsc.setText("");
			}
		});
      
        // List tab: shows the list and reloads it from the server on every tap, even when it is
        // already the current tab.
        linlayhrzrechargebb.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0) 
			{
				txtlinerechargebb.setVisibility(View.VISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.VISIBLE);
				scrollViewaddbene.setVisibility(View.GONE);
				txtlinetrbb.setVisibility(View.INVISIBLE);
				linlaysenderact.setVisibility(View.GONE);
				try
				{
					doRequest();
				}
				catch(Exception e)
				{
					e.printStackTrace();
					Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
				}
			}
		});
        // Activation tab: only toggles visibility; nothing is sent until the activation button is
        // pressed.
        linlayhrztrbb.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View arg0)
			{
				txtlinerechargebb.setVisibility(View.INVISIBLE);
				txtlinestvbb.setVisibility(View.INVISIBLE);
				lvbenilist.setVisibility(View.GONE);
				scrollViewaddbene.setVisibility(View.GONE);
				txtlinetrbb.setVisibility(View.VISIBLE);
				linlaysenderact.setVisibility(View.VISIBLE);
			}
		});
      
	}
	
	 /**
	  * Handles the sender-activation OTP request: the reply's "result" chooses between showing the
	  * server message for "2" and storing the returned senderId and opening the OTP dialog for
	  * "1".
	  */
	 private void doRequestACT(final String message) throws Exception
		{
			 try 
			 {
		           // Progress overlay shown before the thread starts and dismissed first in the
		           // handler; it cannot be cancelled, so the user waits for the reply.
		           final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
		            View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
		            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		            progressDialog.setContentView(mn);
		            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		            int height = getResources().getDisplayMetrics().heightPixels;
		            // Offsets the dialog by a quarter of the screen height; for example on a
		            // 1920-pixel-tall display y becomes 480.
		            wmlp.y= height/4;
		            progressDialog.getWindow().setAttributes(wmlp);
		            progressDialog.setCancelable(false);
		            progressDialog.show();
		            new Thread()
		            {
			            public void run() 
			            {
			            	// Fixed delay before the request: three 100 ms sleeps bring waited to
			            	// 300; an interrupt ends the wait early and the request is still sent.
			            	int waited = 0;
			      		    while(waited < 300) 
			      		    {
				      			try {
				      				sleep(100);
				      				waited += 100;
				      			} catch (InterruptedException e) {
				      				e.printStackTrace();
				      				break;
				      			}
				      		}	
		              	  Message grpresp = Message.obtain();
		              	  grpresp.what = 2;
		              	  String res;
		              	  try
		              	  {
		              	  	// Any exception from the GET becomes an empty reply, which the handler
		              	  	// treats as a failure.
		              	  	res = CustomHttpClient.executeHttpGet(message);
		              	  }
		              	  catch(Exception e)
		              	  {
		              	  	res="";
		              	  	e.printStackTrace();
		              	  }
		              	  String grptext = res;
		              	  Bundle b = new Bundle();
		              	  b.putString("text", grptext);
		              	  grpresp.setData(b);
			              // Queues the reply for handleMessage on the looper the handler was bound
			              // to.
			              grpmessageHandler2.sendMessage(grpresp);
			            }
			             
			              
			              // Created as a field of the anonymous Thread, so it is constructed on
			              // the thread that runs new Thread(), here the UI thread; the no-argument
			              // Handler binds to that thread's looper, which is why handleMessage can
			              // update views and dialogs.
			              private Handler grpmessageHandler2 = new Handler()
			              {
			                  @Override
			                  public void handleMessage(Message grpmsg2) 
			                  {
			                      super.handleMessage(grpmsg2);
			                      switch(grpmsg2.what)
			                      {
			                      // run() sends only what == 2 to this handler, so this is its
			                      // single case.
			                      case 2:
			                      	String res = grpmsg2.getData().getString("text");
									System.out.println("res=="+res);
									progressDialog.dismiss();
									// All parentheses are stripped and the text wrapped in square
									// brackets, so a single JSON object reply parses as a
									// one-element array; for example ({"result":"1"}) becomes
									// [{"result":"1"}]. Parentheses inside values are removed as
									// well.
									res="["+res.replace("(", "").replace(")", "")+"]";
									String result1="";
									String respdec1="";
									String sendid1="";
									if(res!=null && res.length()>0)
									{
										try
										{
											JSONArray ja=new JSONArray(res);
											// When several objects arrive the last result wins,
											// while respdec1 and sendid1 keep the last value seen
											// for their own code.
											for(int i=0;i<ja.length();i++)
									        {
	
												JSONObject jo=ja.getJSONObject(i);
												result1=jo.getString("result").trim();
												if(result1.equalsIgnoreCase("2"))
												{
													respdec1=jo.getString("responseDesc").trim();
												}
												else if(result1.equalsIgnoreCase("1"))
												{
													sendid1=jo.getString("senderId").trim();
												}
									        }
										}
										catch(Exception e)
										{
											e.printStackTrace();
											// A malformed reply or a missing key lands here;
											// clearing result1 routes it to the connection-error
											// toast below.
											result1="";
										}
									}
									else
									{
										result1="";
									}
			                      	
			                      	// Result "2" carries a server message; result "1" means the
			                      	// OTP was sent; anything else, including an empty reply that
			                      	// became "[]", shows the connection error.
			                      	if(result1.equalsIgnoreCase("2"))
			                      	{
			                      		Toast.makeText(contfrginquiry,""+respdec1, Toast.LENGTH_LONG).show();
			                      	}
			                      	else if(result1.equalsIgnoreCase("1"))
			                      	{
										Toast.makeText(contfrginquiry,"OTP send successfully.", Toast.LENGTH_LONG).show();
										SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
										Editor editor1 = sharedPrefs1.edit();
										// Overwrites any sender id stored by the list load with
										// the one returned here, which the OTP submit reads back.
										editor1.putString("senderid", sendid1);
										editor1.commit();

										// Non-cancelable, so only its send or cancel button closes
										// it; the dim flag darkens the activity behind it.
										viewDialog112bb = new Dialog(contfrginquiry);
										viewDialog112bb.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
										viewDialog112bb.requestWindowFeature(Window.FEATURE_NO_TITLE);
										LayoutInflater lin1 = (LayoutInflater)contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										View dialogView112 = lin1.inflate(R.layout.otp, null);
										viewDialog112bb.setContentView(dialogView112);
										viewDialog112bb.setCancelable(false);
										viewDialog112bb.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
										try
										{
											// Theme tweaks sit inside a try so a failure leaves
											// the default background and animation and the dialog
											// still shows.
											viewDialog112bb.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
											viewDialog112bb.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
										}
										catch (Exception e) {}
										viewDialog112bb.show();

										final EditText edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
										Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
										Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);

										btnotpsend.setOnClickListener(new OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												String strotp=edtotp.getText().toString().trim();
												// An empty OTP is rejected before any preference is
												// read.
												if(strotp.length()<=0)
												{
													Toast.makeText(contfrginquiry,"Incorrect OTP.", Toast.LENGTH_LONG).show();
												}
												else
												{
													SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
													String valdmob = sharedPrefs.getString("valimob", "");
													// Reads back the sender id committed when this
													// dialog was opened; an empty value stops the
													// submit.
													String senderidd = sharedPrefs.getString("senderid", "");
													if(senderidd.length()<=0)
													{
														Toast.makeText(contfrginquiry,"Invalid SenderID.", Toast.LENGTH_SHORT).show();
													}
													else
													{
														AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
														AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

														// The sender mobile must be exactly 10 characters;
														// this is checked at submit time, not when the OTP
														// was requested.
														if(valdmob.length()!=10)
														{
															Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_LONG).show();
														}
														else
														{
															int serverpos=sharedPrefs.getInt("server_pref", 1);
															String serverurl12=sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
															String serverurl22=sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
															String URL;
															URL=new String(serverurl12);
															if(serverpos==1)
															{
																URL = new String(serverurl12);
															}
															else if(serverpos==2)
															{
																URL = new String(serverurl22);
															}

															String imei = "12345678901234";
															try
															{
																if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
																{
																	imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
																}
																else
																{
																	TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
																	imei = mTelephonyMgr.getDeviceId();
																	if (imei == null) imei = "12345678901234";
																}
															}
															catch(SecurityException j)
															{
																j.printStackTrace();
																imei="12345678901234";
															}

															// Confirms the activation OTP, sending the stored
															// sender id as sender_id; the OTP and sender id are
															// URL-encoded while the other values are inserted as
															// stored.
															String url = new String("http://<ipurl>/beneRegOtpRequestItz?Mob=<mobile_number>" +
																	"&val_mob=<validation_mobileno>&otp=<otp>" +
																	"&sender_id=<otp_ref_code>" +
																	"&pin=<pinno>" +
																	"&source=GPRSAPP&auth_key=<imei>");
															url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).
																	replaceAll("<validation_mobileno>", valdmob).
																	replaceAll("<imei>", imei);
															url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN).
																	replaceAll("<otp>", URLEncoder.encode(strotp)).
																	replaceAll("<otp_ref_code>", URLEncoder.encode(senderidd)).
																	replaceAll("<ipurl>", URL);

															final String message = url;
															try
															{
																// doRequestActResp reports the outcome and returns
																// to the reloaded list.
																doRequestActResp(message);
															}
															catch (Exception e)
															{
																e.printStackTrace();
															}
															// The OTP dialog closes right after the confirm
															// request is started, without waiting for its reply.
															viewDialog112bb.dismiss();
														}
													}
												}
											}
										});
										btnotpcancel.setOnClickListener(new OnClickListener()
										{
											@Override
											public void onClick(View v)
											{
												// Cancel only closes the dialog; the sender id
												// stored above stays in preferences.
												viewDialog112bb.dismiss();
											}
										});
			                      	}
			                      	else
			                      	{
			                      		Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
			                      	}
			                       break;
			                      }
			                   }
			              };
			          }.start();   
				}
				catch (Exception e) 
				{
		        	   // Rethrows so callers show or log the failure; only errors while building
		        	   // the dialog or starting the thread reach here.
		        	   throw e;
		        }
		}
   /**
    * Handles the activation OTP confirmation reply: shows responseDesc for result "1" or "2", the
    * connection error otherwise, then switches to the list tab and reloads it.
    */
   private void doRequestActResp(final String message) throws Exception
	{
		 try 
		 {
	           final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
	            View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
	            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            progressDialog.setContentView(mn);
	            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	            int height = getResources().getDisplayMetrics().heightPixels;
	            wmlp.y= height/4;
	            progressDialog.getWindow().setAttributes(wmlp);
	            progressDialog.setCancelable(false);
	            // Shown until the handler dismisses it; the user cannot cancel it while the
	            // confirmation is pending.
	            progressDialog.show();
	            new Thread()
	            {
	            public void run() 
	            {
	            	int waited = 0;
	      		    while(waited < 300) 
	      		    {
		      			try {
		      				sleep(100);
		      				waited += 100;
		      			} catch (InterruptedException e) {
		      				e.printStackTrace();
		      				break;
		      			}
		      		}	
		              	  Message grpresp = Message.obtain();
		              	  grpresp.what = 2;
		              	  String res;
		              	  try
		              	  {
		              	  	// A network failure becomes an empty string, which after reshaping
		              	  	// parses as an empty array.
		              	  	res = CustomHttpClient.executeHttpGet(message);
		              	  }
		              	  catch(Exception e)
		              	  {
		              	  	res="";
		              	  	e.printStackTrace();
		              	  }
		              	  String grptext = res;
		              	  Bundle b = new Bundle();
		              	  b.putString("text", grptext);
		              	  grpresp.setData(b);
			              grpmessageHandler2.sendMessage(grpresp);
			             
			            }
			              
			              // Bound to the UI thread's looper for the same reason as in
			              // doRequestACT, since this helper is called from a click handler.
			              private Handler grpmessageHandler2 = new Handler()
			              {
			                  @Override
			                  public void handleMessage(Message grpmsg2) 
			                  {
			                      super.handleMessage(grpmsg2);
			                      switch(grpmsg2.what)
			                      {
			                      case 2:
			                      	String res = grpmsg2.getData().getString("text");
			    					System.out.println("res=="+res);
			    					progressDialog.dismiss();
			    					// Same reshaping as the activation reply; an empty reply
			    					// becomes "[]", parses to no objects and leaves result1 empty.
			    					res="["+res.replace("(", "").replace(")", "")+"]";
			    					String result1="";
			    					String rspdes1="";
			    					if(res!=null && res.length()>0)
			    					{
			    						try
			    						{
			    							JSONArray ja=new JSONArray(res);
			    							for(int i=0;i<ja.length();i++)
			    					        {

			    								JSONObject jo=ja.getJSONObject(i);
			    								result1=jo.getString("result").trim();
			    								// responseDesc is required in every object; if it is
			    								// missing the exception clears result1 and the
			    								// connection-error toast is shown.
			    								rspdes1=jo.getString("responseDesc").trim();
			    					        }
			    						}
			    						catch(Exception e)
			    						{
			    							e.printStackTrace();
			    							result1="";
			    						}
			    					}
			    					else
			    					{
			    						result1="";
			    					}
			    					
			    					
				        			// Both success and failure codes show the server text, so the
				        			// user sees why a confirmation was refused.
				        			if(result1.equalsIgnoreCase("2"))
			                      	{
			                      		Toast.makeText(contfrginquiry,""+rspdes1, Toast.LENGTH_LONG).show();
			                      	}
				        			else if(result1.equalsIgnoreCase("1"))
				        			{
				        				Toast.makeText(contfrginquiry,""+rspdes1, Toast.LENGTH_LONG).show();
				        			}
			                      	else
			                      	{
			                      		Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
			                      	}
			                       
			        				// Whatever the outcome, the view returns to the list tab and
			        				// the list is reloaded, which also refreshes the stored sender
			        				// id.
			        				txtlinerechargebb.setVisibility(View.VISIBLE);
			        				txtlinestvbb.setVisibility(View.INVISIBLE);
			        				lvbenilist.setVisibility(View.VISIBLE);
			        				scrollViewaddbene.setVisibility(View.GONE);
			        				txtlinetrbb.setVisibility(View.INVISIBLE);
			        				linlaysenderact.setVisibility(View.GONE);
			        				try
			        				{
			        					doRequest();
			        				}
			        				catch(Exception e)
			        				{
			        					e.printStackTrace();
			        					Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
			        				}
			        				break;
			        				}
			                   }
			              };
			          }.start();   
				}
				catch (Exception e) 
				{
		        	   throw e;
		        }
	}
   
	/**
	 * Handles the add-beneficiary reply: any non-empty result shows responseDesc, an empty one
	 * shows the connection error, then the list tab is shown and reloaded.
	 */
	private void doRequestBB(final String message) throws Exception
	{
		 try 
		 {
	           final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
	            View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
	            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            progressDialog.setContentView(mn);
	            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	            int height = getResources().getDisplayMetrics().heightPixels;
	            wmlp.y= height/4;
	            progressDialog.getWindow().setAttributes(wmlp);
	            progressDialog.setCancelable(false);
	            // Non-cancelable overlay; the add form stays behind it until the reply arrives.
	            progressDialog.show();
	            new Thread()
	            {
	            public void run() 
	            {
	            	int waited = 0;
	      		    while(waited < 300) 
	      		    {
		      			try {
		      				sleep(100);
		      				waited += 100;
		      			} catch (InterruptedException e) {
		      				e.printStackTrace();
		      				break;
		      			}
		      		}	
		              	  Message grpresp = Message.obtain();
		              	  grpresp.what = 2;
		              	  String res;
		              	  try
		              	  {
		              	  	// An exception here turns into an empty reply, reported as the
		              	  	// connection error below.
		              	  	res = CustomHttpClient.executeHttpGet(message);
		              	  }
		              	  catch(Exception e)
		              	  {
		              	  	res="";
		              	  	e.printStackTrace();
		              	  }
		              	  String grptext = res;
		              	  Bundle b = new Bundle();
		              	  b.putString("text", grptext);
		              	  grpresp.setData(b);
			              grpmessageHandler2.sendMessage(grpresp);
			             
			            }
			              
			              // Bound to the UI thread's looper because this Thread is constructed
			              // inside the add button's click handler.
			              private Handler grpmessageHandler2 = new Handler()
			              {
			                  @Override
			                  public void handleMessage(Message grpmsg2) 
			                  {
			                      super.handleMessage(grpmsg2);
			                      switch(grpmsg2.what)
			                      {
			                      case 2:
			                      	String res = grpmsg2.getData().getString("text");
			    					System.out.println("res=="+res);
			    					progressDialog.dismiss();
			    					// For example an empty reply "" becomes "[]", which parses to
			    					// no objects, so result1 stays empty and the connection-error
			    					// toast is shown.
			    					res="["+res.replace("(", "").replace(")", "")+"]";
			    					String result1="";
			    					String responseDesc1="";
			    					if(res!=null && res.length()>0)
			    					{
			    						try
			    						{
			    							JSONArray ja=new JSONArray(res);
			    							for(int i=0;i<ja.length();i++)
			    					        {

			    								JSONObject jo=ja.getJSONObject(i);
			    								result1=jo.getString("result").trim();
			    								// A missing responseDesc throws, and the catch
			    								// clears result1 even though result was already
			    								// read.
			    								responseDesc1=jo.getString("responseDesc").trim();
			    					        }
			    						}
			    						catch(Exception e)
			    						{
			    							e.printStackTrace();
			    							result1="";
			    						}
			    					}
			    					else
			    					{
			    						result1="";
			    					}
			    					
			    					
				        			// Unlike the activation handler, every non-empty result code,
				        			// success or failure, is reported by its responseDesc.
				        			if(result1.equalsIgnoreCase(""))
			                      	{
			                      		Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
			                      	}
				        			else
			                      	{
			                      		Toast.makeText(contfrginquiry,""+responseDesc1, Toast.LENGTH_LONG).show();
			                      	}
			                       
			        				// Returns to the list tab whatever the outcome, so a failed
			        				// add also leaves the form; the fields are reset only when the
			        				// add tab is opened again.
			        				txtlinerechargebb.setVisibility(View.VISIBLE);
			        				txtlinestvbb.setVisibility(View.INVISIBLE);
							        lvbenilist.setVisibility(View.VISIBLE);
							        scrollViewaddbene.setVisibility(View.GONE);
							        txtlinetrbb.setVisibility(View.INVISIBLE);
							        linlaysenderact.setVisibility(View.GONE);
							        
									try
									{
										// Reload so a newly added beneficiary appears in the list.
										doRequest();
									}
									catch(Exception e)
									{
										e.printStackTrace();
										Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
									}
			        				break;
			        				}
			                   }
			              };
			          }.start();   
				}
				catch (Exception e) 
				{
		        	   throw e;
		        }
	}
	private void doRequestOTPbb(final String message) throws Exception
	{
		 try 
		 {
	           final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
	            View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
	            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            progressDialog.setContentView(mn);
	            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	            int height = getResources().getDisplayMetrics().heightPixels;
	            wmlp.y= height/4;
	            progressDialog.getWindow().setAttributes(wmlp);
	            progressDialog.setCancelable(false);
	            progressDialog.show();
	            new Thread()
	            {
	            public void run() 
	            {
	            	int waited = 0;
	      		    while(waited < 300) 
	      		    {
		      			try {
		      				sleep(100);
		      				waited += 100;
		      			} catch (InterruptedException e) {
		      				e.printStackTrace();
		      				break;
		      			}
		      		}	
		              	  Message grpresp = Message.obtain();
		              	  grpresp.what = 2;
		              	  String res;
		              	  try
		              	  {
		              	  	res = CustomHttpClient.executeHttpGet(message);
		              	  }
		              	  catch(Exception e)
		              	  {
		              	  	res="";
		              	  	e.printStackTrace();
		              	  }
		              	  String grptext = res;
		              	  Bundle b = new Bundle();
		              	  b.putString("text", grptext);
		              	  grpresp.setData(b);
			              grpmessageHandler2.sendMessage(grpresp);
			             
			            }
			              
			              private Handler grpmessageHandler2 = new Handler()
			              {
			                  @Override
			                  public void handleMessage(Message grpmsg2) 
			                  {
			                      super.handleMessage(grpmsg2);
			                      switch(grpmsg2.what)
			                      {
			                      case 2:
			                      	String res = grpmsg2.getData().getString("text");
			    					System.out.println("res=="+res);
			    					progressDialog.dismiss();
			    					res="["+res.replace("(", "").replace(")", "")+"]";
			    					String result1="";
			    					if(res!=null && res.length()>0)
			    					{
			    						try
			    						{
			    							JSONArray ja=new JSONArray(res);
			    							for(int i=0;i<ja.length();i++)
			    					        {

			    								JSONObject jo=ja.getJSONObject(i);
			    								result1=jo.getString("result").trim();
			    					        }
			    						}
			    						catch(Exception e)
			    						{
			    							result1="";
			    							Toast.makeText(contfrginquiry, "Error!!! "+res, Toast.LENGTH_LONG).show();
			    						}
			    					}
			    					else
			    					{
			    						result1="";
			    						Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
			    					}
			    					
				        			if(result1.equalsIgnoreCase("RPI"))
				        			{
				        				Toast.makeText(contfrginquiry, "Error to get response. Try after some time.", Toast.LENGTH_LONG).show();
				        			}
				        			else if(result1.equalsIgnoreCase("23"))
				        			{
				        				Toast.makeText(contfrginquiry, "OTP Missmatch.", Toast.LENGTH_LONG).show();
				        			}
				        			else if(result1.equalsIgnoreCase("0"))
				        			{
				        				
				        			}
			                       break;
			                      }
			                   }
			              };
			          }.start();   
				}
				catch (Exception e) 
				{
		        	   throw e;
		        }
	}
	/**
	 * Handles the final delete reply: the body is only logged, then the list tab is shown and
	 * reloaded so the list matches the server after the delete request.
	 */
	private void doRequestDeleteBB(final String message) throws Exception
	{
		 try 
		 {
	           final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
	            View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
	            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            progressDialog.setContentView(mn);
	            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	            int height = getResources().getDisplayMetrics().heightPixels;
	            wmlp.y= height/4;
	            progressDialog.getWindow().setAttributes(wmlp);
	            progressDialog.setCancelable(false);
	            // Non-cancelable overlay while the delete request runs.
	            progressDialog.show();
	            new Thread()
	            {
	            public void run() 
	            {
	            	int waited = 0;
	      		    while(waited < 300) 
	      		    {
		      			try {
		      				sleep(100);
		      				waited += 100;
		      			} catch (InterruptedException e) {
		      				e.printStackTrace();
		      				break;
		      			}
		      		}	
		              	  Message grpresp = Message.obtain();
		              	  grpresp.what = 2;
		              	  String res;
		              	  try
		              	  {
		              	  	// A failed request yields an empty reply, which this handler does not
		              	  	// inspect.
		              	  	res = CustomHttpClient.executeHttpGet(message);
		              	  }
		              	  catch(Exception e)
		              	  {
		              	  	res="";
		              	  	e.printStackTrace();
		              	  }
		              	  String grptext = res;
		              	  Bundle b = new Bundle();
		              	  b.putString("text", grptext);
		              	  grpresp.setData(b);
			              grpmessageHandler2.sendMessage(grpresp);
			             
			            }
			              
			              // Bound to the UI thread's looper because this Thread is created by
			              // doRequestDeleteBB, itself called from a handler running there.
			              private Handler grpmessageHandler2 = new Handler()
			              {
			                  @Override
			                  public void handleMessage(Message grpmsg2) 
			                  {
			                      super.handleMessage(grpmsg2);
			                      switch(grpmsg2.what)
			                      {
			                      case 2:
			                      	String res = grpmsg2.getData().getString("text");
			    					System.out.println("res=="+res);
			    					progressDialog.dismiss();
			    					// No toast reports the delete outcome; the reloaded list is
			    					// the only visible result.
			    					txtlinerechargebb.setVisibility(View.VISIBLE);
			    					txtlinestvbb.setVisibility(View.INVISIBLE);
							        lvbenilist.setVisibility(View.VISIBLE);
							        scrollViewaddbene.setVisibility(View.GONE);
							        txtlinetrbb.setVisibility(View.INVISIBLE);
							        linlaysenderact.setVisibility(View.GONE);
				        				try
										{
											doRequest();
										}
										catch(Exception e)
										{
											e.printStackTrace();
											Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
										}
			                       break;
			                      }
			                   }
			              };
			          }.start();   
				}
				catch (Exception e) 
				{
		        	   throw e;
		        }
	}
	/**
	 * Handles the transfer reply: the raw reply text is shown as a toast, then the list tab is
	 * shown and reloaded.
	 */
	private void doRequestTransferbb(final String message) throws Exception
	{
		 try 
		 {
	           final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
	            View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
	            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            progressDialog.setContentView(mn);
	            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	            int height = getResources().getDisplayMetrics().heightPixels;
	            wmlp.y= height/4;
	            progressDialog.getWindow().setAttributes(wmlp);
	            progressDialog.setCancelable(false);
	            // Non-cancelable overlay; the transfer dialog has already been dismissed by the
	            // time it shows.
	            progressDialog.show();
	            new Thread()
	            {
	            public void run() 
	            {
	            	int waited = 0;
	      		    while(waited < 300) 
	      		    {
		      			try {
		      				sleep(100);
		      				waited += 100;
		      			} catch (InterruptedException e) {
		      				e.printStackTrace();
		      				break;
		      			}
		      		}	
		              	  Message grpresp = Message.obtain();
		              	  grpresp.what = 2;
		              	  String res;
		              	  try
		              	  {
		              	  	// An exception yields an empty reply, which is shown as an empty toast
		              	  	// below.
		              	  	res = CustomHttpClient.executeHttpGet(message);
		              	  }
		              	  catch(Exception e)
		              	  {
		              	  	res="";
		              	  	e.printStackTrace();
		              	  }
		              	  String grptext = res;
		              	  Bundle b = new Bundle();
		              	  b.putString("text", grptext);
		              	  grpresp.setData(b);
			              grpmessageHandler2.sendMessage(grpresp);
			             
			            }
			              
			              // Bound to the UI thread's looper because doRequestTransferbb is called
			              // from the proceed button's click handler.
			              private Handler grpmessageHandler2 = new Handler()
			              {
			                  @Override
			                  public void handleMessage(Message grpmsg2) 
			                  {
			                      super.handleMessage(grpmsg2);
			                      switch(grpmsg2.what)
			                      {
			                      case 2:
			                      	String res = grpmsg2.getData().getString("text");
			    					System.out.println("res=="+res);
			    					progressDialog.dismiss();
			    					// The reply is not parsed, so the toast shows whatever text
			    					// the server returned, including an empty string after a
			    					// network failure.
			    					Toast.makeText(contfrginquiry,""+res, Toast.LENGTH_LONG).show();
			    					txtlinerechargebb.setVisibility(View.VISIBLE);
					        		txtlinestvbb.setVisibility(View.INVISIBLE);
					        		lvbenilist.setVisibility(View.VISIBLE);
					        		scrollViewaddbene.setVisibility(View.GONE);
					        		txtlinetrbb.setVisibility(View.INVISIBLE);
					        		linlaysenderact.setVisibility(View.GONE);
					        		try
									{
										doRequest();
									}
									catch(Exception e)
									{
										e.printStackTrace();
										Toast.makeText(contfrginquiry,"Error in sending request.", Toast.LENGTH_LONG).show();
									}
			                       break;
			                      }
			                   }
			              };
			          }.start();   
				}
				catch (Exception e) 
				{
		        	   throw e;
		        }
	}
	
	/**
	 * Loads the beneficiary list; unlike the other helpers it reads preferences and builds the
	 * fundTransferRequestItz URL inside the worker thread, then rebuilds benbeanlist from the JSON
	 * array reply.
	 */
	private void doRequest() throws Exception 
	{
        try 
        {
            final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
             View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
             progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
             progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             progressDialog.setContentView(mn);
             WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
             int height = getResources().getDisplayMetrics().heightPixels;
             wmlp.y= height/4;
             progressDialog.getWindow().setAttributes(wmlp);
             progressDialog.setCancelable(false);
             // Shown before the worker starts and dismissed as soon as the reply is handled.
             progressDialog.show();
             
             new Thread() 
             {
            	 public void run() 
            	 {
		            	int waited = 0;
		      		    // Same 300 ms wait as the other helpers: three 100 ms sleeps, ending early
		      		    // on interrupt.
		      		    while(waited < 300) 
		      		    {
			      			try {
			      				sleep(100);
			      				waited += 100;
			      			} catch (InterruptedException e) {
			      				e.printStackTrace();
			      				break;
			      			}
			      		}	
			           Message grpresp = Message.obtain();
			           grpresp.what = 2;
			           // Preferences are read on the worker thread for each load, so the current
			           // server choice and "valimob" are used on every reload.
			           SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
			           String valdmob = sharedPrefsrr.getString("valimob", "");
			           int serverpos=sharedPrefsrr.getInt("server_pref", 1);
			           String serverurl12=sharedPrefsrr.getString("server_pref1url", "203.0.113.10:8292");
			           String serverurl22=sharedPrefsrr.getString("server_pref2url", "203.0.113.10:8292");
			           String URL;
			           URL=new String(serverurl12);
			           if(serverpos==1)
			           {
			           	URL = new String(serverurl12);
			           }
			           else if(serverpos==2)
			           {
			           	URL = new String(serverurl22);
			           }

			           // Same device-identifier rules as the click handlers: ANDROID_ID above API
			           // 28, otherwise the telephony device id or the fixed fallback string.
			           String imei = "12345678901234";
			           try
			           {
			           	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
			           	{
			           		imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
			           	}
			           	else
			           	{
			           		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			           		imei = mTelephonyMgr.getDeviceId();
			           		if (imei == null) imei = "12345678901234";
			           	}
			           }
			           catch(SecurityException j)
			           {
			           	j.printStackTrace();
			           	imei="12345678901234";
			           }

			           String url = new String("http://<ipurl>/fundTransferRequestItz?Mob=<mobile_number>" +
			           	"&val_mob=<validation_mobileno>&pin=<pinno>" +
			           	"&source=GPRSAPP&auth_key=<imei>");
			           // Mob and pin come from the AppUtils fields set by onCreate and several
			           // click handlers, not from a preference read here.
			           url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
			           url = url.replaceAll("<validation_mobileno>", valdmob);
			           url = url.replaceAll("<imei>", imei);
			           url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
			           url = url.replaceAll("<ipurl>", URL);

			           String res;
			           try
			           {
			           	// A network failure becomes an empty reply, handled below as "Error to get
			           	// response.".
			           	res = CustomHttpClient.executeHttpGet(url);
			           }
			           catch(Exception e)
			           {
			           	res="";
			           	e.printStackTrace();
			           }
			           String grptext = res;
			           Bundle b = new Bundle();
			           b.putString("text", grptext);
			           grpresp.setData(b);
		               grpmessageHandler2.sendMessage(grpresp);
		        }
		              
		              // Constructed along with the Thread on the caller's thread, which for every
		              // call in this activity is the UI thread, so handleMessage can replace the
		              // adapter.
		              private Handler grpmessageHandler2 = new Handler()
		              {
		                  @Override
		                  public void handleMessage(Message grpmsg2) 
		                  {
		                      super.handleMessage(grpmsg2);
		                      switch(grpmsg2.what)
		                      {
		                      case 2:
		                      	String res = grpmsg2.getData().getString("text");
		    					System.out.println("res=="+res);
		    					progressDialog.dismiss();
	
				        		// Parentheses are stripped but no brackets are added, so this
				        		// reply must already be a JSON array; a single object fails to
				        		// parse and the error toast shows the cleaned reply.
				        		res=res.replace("(", "").replace(")", "");
				        		System.out.println("res22=="+res);
	
				        		// Cleared before parsing so an empty or failed reply leaves an
				        		// empty list; a parse error partway keeps the items added before
				        		// it.
				        		benbeanlist.clear();
				        		// An empty reply shows "Error to get response." and the list is
				        		// still rebuilt, now empty.
				        		if(res!=null && res.length()>0)
				        		{
				        			try
								    {
								   	    JSONArray ja=new JSONArray(res);
								        for(int i=0;i<ja.length();i++)
		    					        {
									    	JSONObject jo=ja.getJSONObject(i);
	
		    					        	// Every listed key must be present; a missing key
		    					        	// throws and stops the loop at that item.
		    					        	BenBean bb=new BenBean();
		    					        	String beneficiaryAccountNo=jo.getString("beneficiaryAccountNo").trim();
		    					        	String beneficiaryBankName=jo.getString("beneficiaryBankName").trim();
		    					        	String beneficiaryFullName=jo.getString("beneficiaryFullName").trim();
		    					        	String beneficiaryId=jo.getString("beneficiaryId").trim();
		    					        	String beneficiaryMobileNo=jo.getString("beneficiaryMobileNo").trim();
		    					        	String processingBankId=jo.getString("processingBankId").trim();
		    					        	String processingBankName=jo.getString("processingBankName").trim();
		    					        	String senderId=jo.getString("senderId").trim();
		    					        	
			    							// Each item's senderId is committed to "senderid", so
			    							// after the loop the preference holds the last
			    							// beneficiary's sender id; an empty list leaves the
			    							// earlier value untouched.
			    							SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
											Editor editor1 = sharedPrefs1.edit();
											editor1.putString("senderid", senderId);
											editor1.commit();
											
		    					        	String senderName=jo.getString("senderName").trim();
	
		    					        	bb.setBeneficiaryAccountNo(beneficiaryAccountNo);
		    					        	bb.setBeneficiaryBankName(beneficiaryBankName);
		    					        	bb.setBeneficiaryId(beneficiaryId);
		    					        	bb.setBeneficiaryMobileNo(beneficiaryMobileNo);
			    					        bb.setProcessingBankId(processingBankId);
			    					        bb.setProcessingBankName(processingBankName);
			    					        bb.setBeneficiaryFullName(beneficiaryFullName);
			    					        bb.setSenderId(senderId);
			    					        bb.setSenderName(senderName);
	
			    					        // Items keep the server's order, which is the order
			    					        // the rows appear in.
			    					        benbeanlist.add(bb);
								        }
								    }
								    catch(Exception e)
		         	              	{
		         	              		Toast.makeText(contfrginquiry, "Error!!! "+res, Toast.LENGTH_LONG).show();
		         	              	}
			    					}
				        			else
				        			{
				        				Toast.makeText(contfrginquiry, "Error to get response.", Toast.LENGTH_LONG).show();
				        			}
	
			                   
				        		// A new adapter is attached even when parsing failed, so the list
				        		// view shows exactly what benbeanlist holds after this reply.
				        		adapterbb = new BenAdapter(contfrginquiry, benbeanlist);
				        		lvbenilist.setAdapter(adapterbb);
				        		adapterbb.notifyDataSetChanged();
	
		
		                       break;
		                      }
		                   }
		              };
		          }.start();
        } 
        catch (Exception e) 
        {
        	   throw e;
        }

    }
	
	
	/**
	 * List adapter over the shared beneficiary list; each row shows a beneficiary summary and
	 * wires a transfer button and a delete icon to dialogs built inline.
	 */
	public class BenAdapter extends BaseAdapter
	{
		/**
		 * Holder for the row being bound; getView reassigns it on every call.
		 */
		private ViewHolder holder;
		private LayoutInflater inflater;
		private Context context;
		/**
		 * Replaced by the constructor argument, so it is the same list object the activity clears
		 * and refills.
		 */
		private List<BenBean> translst11=new ArrayList<BenBean>();

		public BenAdapter(Context homeScreenActivity,
				List<BenBean> translst)
		{
			context = homeScreenActivity;
			translst11 = translst;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Follows the shared list, so the count changes as soon as doRequest clears or fills it.
		 */
		public int getCount()
		{
			 return translst11.size();
		}

		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position)
		{
			 return position;
		}

		/**
		 * Inflates a row only when convertView is null and keeps its child views in a ViewHolder
		 * tag for reuse; listeners are set again on every call so they capture the position being
		 * bound.
		 */
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.benelistrow, parent, false);

				holder = new ViewHolder();

				holder.row00 = (TextView)convertView.findViewById(R.id.spinnerTarget1);

				holder.btntransfer = (Button)convertView.findViewById(R.id.btntransfer);
				holder.imagedeletebene = (ImageView) convertView.findViewById(R.id.imagedeletebene);

				convertView.setTag(holder);
			}
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}

			final BenBean bb=translst11.get(position);

			String bbstr1=bb.getBeneficiaryFullName();
			String bbstr2=bb.getBeneficiaryMobileNo();
			String bbstr3=bb.getBeneficiaryBankName();
			String bbstr4=bb.getBeneficiaryAccountNo();

			// Four-line summary: name, mobile, bank and account number, each from the bean as
			// stored by doRequest.
			holder.row00.setText("Name: "+bbstr1+"\nMobile No: "+bbstr2+"\nBank: "+bbstr3+"\nAcc No: "+bbstr4);

			// Transfer button: opens a full-screen, non-cancelable dialog where a fee must be
			// fetched for the entered amount before the proceed button appears.
			holder.btntransfer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					SharedPreferences sharedPrefs144 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
					Editor editor144 = sharedPrefs144.edit();
					// Clears the stored fee and net amount so the proceed step cannot reuse values
					// from another beneficiary or an earlier amount.
					editor144.putString("netamount", "");
					editor144.putString("processfee", "");
					editor144.commit();

					Dialog dialog2=new Dialog(contfrginquiry);
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.frgmntdmttransfer);
					dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
					try
					{
						dialog2.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
						dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
					}
					catch (Exception e)
					{
					}
					dialog2.setCancelable(false);

					TextView textbankdet=(TextView)dialog2.findViewById(R.id.textbankdet);
					final EditText dmtedtamnt=(EditText)dialog2.findViewById(R.id.dmtedtamnt);
					final EditText dmtedtamntfees=(EditText)dialog2.findViewById(R.id.dmtedtamntfees);
					Button dmtbtnprocessfee=(Button)dialog2.findViewById(R.id.dmtbtnprocessfee);
					Button dmtbtntfrproceed=(Button)dialog2.findViewById(R.id.dmtbtntfrproceed);
					Button dmtbtntfrcancel=(Button)dialog2.findViewById(R.id.dmtbtntfrcancel);

					// Proceed stays hidden and the amount editable until a fee reply with result
					// "1" arrives.
					dmtbtntfrproceed.setVisibility(View.INVISIBLE);
					dmtedtamnt.setEnabled(true);
					// Re-reads the item at click time, using the position captured when this row
					// was bound.
					final BenBean bb=translst11.get(position);

					String bbstr1=bb.getBeneficiaryFullName();
					String bbstr2=bb.getBeneficiaryMobileNo();
					String bbstr3=bb.getBeneficiaryBankName();
					String bbstr4=bb.getBeneficiaryAccountNo();

					// Ids and names sent with both the fee and the transfer requests; they come
					// from the beneficiary bean, not from user input.
					final String bbstr41=bb.getBeneficiaryId();
					final String bbstr42=bb.getProcessingBankId();
					final String bbstr43=bb.getSenderId();
					final String bbstr44=bb.getSenderName();
					final String bbstr45=bb.getProcessingBankName();

					textbankdet.setText("Name: "+bbstr1+"\nMobile No: "+bbstr2+"\nBank: "+bbstr3+"\nAcc No: "+bbstr4);

					// Fee button: checks the amount, sends fundTransferBeneRequestItz and, on
					// result "1", stores the fee and net amount, shows the fee, reveals proceed
					// and locks the amount so the fee stays matched to it.
					dmtbtnprocessfee.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Cleared again on each fee request, so a failed second fee request
							// leaves no stale fee for proceed to send.
							SharedPreferences sharedPrefs144 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
							Editor editor144 = sharedPrefs144.edit();
							editor144.putString("netamount", "");
							editor144.putString("processfee", "");
							editor144.commit();

							String amntdmt=dmtedtamnt.getText().toString().trim();
							// Rejects an empty amount and the exact text "0"; no other numeric
							// check is made here.
							if(amntdmt.length()<=0 || amntdmt.equalsIgnoreCase("0"))
							{
								Toast.makeText(contfrginquiry,"Invalid Amount.", Toast.LENGTH_LONG).show();
							}
							else
							{
								SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
								String valdmob = sharedPrefs.getString("valimob", "");
								// Login values are refreshed into AppUtils before the URL is
								// built.
								AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
								AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

								int serverpos=sharedPrefs.getInt("server_pref", 1);
								String serverurl12=sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
								String serverurl22=sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
								String URL;
								URL=new String(serverurl12);
								if(serverpos==1)
								{
									URL = new String(serverurl12);
								}
								else if(serverpos==2)
								{
									URL = new String(serverurl22);
								}

								String imei = "12345678901234";
								try
								{
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
									{
										imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
									}
									else
									{
										TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
										imei = mTelephonyMgr.getDeviceId();
										if (imei == null) imei = "12345678901234";
									}
								}
								catch(SecurityException j)
								{
									j.printStackTrace();
									imei="12345678901234";
								}

								// Fee query: processing bank id and name, sender name and id,
								// beneficiary id and the typed amount, each URL-encoded, plus the
								// login values.
								String url = new String("http://<ipurl>/fundTransferBeneRequestItz?Mob=<mobile_number>" +
										"&val_mob=<validation_mobileno>" +
										"&bank_id=<processingBankId>" +
										"&bank_name=<processingBankName>" +
										"&sender_name=<senderName>" +
										"&sender_id=<senderId>" +
										"&beneficiary_id=<beneficiaryId>" +
										"&amt=<TfrAmt>" +
										"&pin=<pinno>" +
										"&source=GPRSAPP&auth_key=<imei>");
								url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
								url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
								url = url.replaceAll("<validation_mobileno>", valdmob);
								url = url.replaceAll("<imei>", imei);
								url = url.replaceAll("<processingBankId>", URLEncoder.encode(bbstr42));
								url = url.replaceAll("<processingBankName>", URLEncoder.encode(bbstr45));
								url = url.replaceAll("<senderName>", URLEncoder.encode(bbstr44));
								url = url.replaceAll("<senderId>", URLEncoder.encode(bbstr43));
								url = url.replaceAll("<beneficiaryId>", URLEncoder.encode(bbstr41));
								url = url.replaceAll("<TfrAmt>", URLEncoder.encode(amntdmt));
								url = url.replaceAll("<ipurl>", URL);
								final String fnlurl = url;

								// Overlay shown on top of the transfer dialog while the fee
								// request runs.
								final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
								View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
								progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
								progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								progressDialog.setContentView(mn);
								WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
								int height = getResources().getDisplayMetrics().heightPixels;
								wmlp.y= height/4;
								progressDialog.getWindow().setAttributes(wmlp);
								progressDialog.setCancelable(false);
								progressDialog.show();

								new Thread()
								{
									public void run()
									{
										int waited = 0;
										while(waited < 300)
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
										Message grpresp = Message.obtain();
										grpresp.what = 2;
										String res;
										try
										{
											// The final URL is captured in fnlurl so the worker
											// thread uses the value built on the UI thread.
											res = CustomHttpClient.executeHttpGet(fnlurl);
										}
										catch(Exception e)
										{
											res="";
											e.printStackTrace();
										}
										String grptext = res;
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
										grpmessageHandler2.sendMessage(grpresp);

									}

									// Constructed inside the fee click handler, so it runs on the
									// UI thread and may change the dialog's fields and buttons.
									private Handler grpmessageHandler2 = new Handler()
									{
										@Override
										public void handleMessage(Message grpmsg2)
										{
											super.handleMessage(grpmsg2);
											switch(grpmsg2.what)
											{
												case 2:
													String res = grpmsg2.getData().getString("text");
													System.out.println("res=="+res);
													progressDialog.dismiss();
													// Same reshaping as the other single-object replies;
													// an empty reply becomes "[]" and the loop does
													// nothing, leaving proceed hidden with no toast.
													res="["+res.replace("(", "").replace(")", "")+"]";
													if(res!=null && res.length()>0)
													{
														try
														{
															JSONArray ja=new JSONArray(res);
															for(int i=0;i<ja.length();i++)
															{
																JSONObject jo=ja.getJSONObject(i);

																String result1=jo.getString("result").trim();
																// On result "1" the fee and net amount are committed
																// first, because proceed reads them from preferences
																// rather than from the text fields.
																if(result1.equalsIgnoreCase("1"))
																{
																	String procfee=jo.getString("processingfee").trim();
																	String netamt=jo.getString("netAmount").trim();

																	SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
																	Editor editor1 = sharedPrefs1.edit();
																	editor1.putString("netamount", netamt);
																	editor1.putString("processfee", procfee);
																	editor1.commit();

																	dmtedtamntfees.setText(""+procfee);
																	dmtbtntfrproceed.setVisibility(View.VISIBLE);
																	// Locking the amount keeps the amount sent by
																	// proceed equal to the amount the fee was quoted
																	// for.
																	dmtedtamnt.setEnabled(false);
																}
																else
																{
																	// Any other result shows the server's responseDesc,
																	// hides proceed again and re-enables the amount so
																	// the user can change it and ask again.
																	String rspdes1=jo.getString("responseDesc").trim();
																	dmtbtntfrproceed.setVisibility(View.INVISIBLE);
																	dmtedtamnt.setEnabled(true);
																	Toast.makeText(contfrginquiry,""+rspdes1, Toast.LENGTH_LONG).show();
																}
															}
														}
														catch(Exception e)
														{
															// A parse failure resets the dialog to its pre-fee
															// state before showing the connection error.
															dmtbtntfrproceed.setVisibility(View.INVISIBLE);
															dmtedtamnt.setEnabled(true);
															e.printStackTrace();
															Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
														}
													}
													else
													{
														dmtbtntfrproceed.setVisibility(View.INVISIBLE);
														dmtedtamnt.setEnabled(true);
														Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
													}
													break;
											}
										}
									};
								}.start();
							}
						}
					});

					// Proceed: needs the stored fee and net amount to be non-empty, which in this
					// activity only a result "1" fee reply since the dialog opened can make them,
					// then sends fundTransferWalletRequestItz and closes the dialog.
					dmtbtntfrproceed.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The amount field is disabled after a successful fee reply, so this
							// is the same amount the fee was quoted for.
							String amntdmt=dmtedtamnt.getText().toString().trim();
							if(amntdmt.length()<=0 || amntdmt.equalsIgnoreCase("0"))
							{
								Toast.makeText(contfrginquiry,"Invalid Amount.", Toast.LENGTH_LONG).show();
							}
							else
							{
								SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
								String valdmob = sharedPrefs.getString("valimob", "");

								String prcfee = sharedPrefs.getString("processfee", "");
								String netamnt = sharedPrefs.getString("netamount", "");
								// Fee is checked before net amount, so an empty fee is reported
								// first even if both are missing.
								if(prcfee.length()<=0)
								{
									Toast.makeText(contfrginquiry,"Invalid Processing Fees.", Toast.LENGTH_LONG).show();
								}
								else if(netamnt.length()<=0)
								{
									Toast.makeText(contfrginquiry,"Invalid Net Amount.", Toast.LENGTH_LONG).show();
								}
								else
								{
									AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
									AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

									int serverpos=sharedPrefs.getInt("server_pref", 1);
									String serverurl12=sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
									String serverurl22=sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
									String URL;
									URL=new String(serverurl12);
									if(serverpos==1)
									{
										URL = new String(serverurl12);
									}
									else if(serverpos==2)
									{
										URL = new String(serverurl22);
									}

									String imei = "12345678901234";
									try
									{
										if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
										{
											imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
										}
										else
										{
											TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
											imei = mTelephonyMgr.getDeviceId();
											if (imei == null) imei = "12345678901234";
										}
									}
									catch(SecurityException j)
									{
										j.printStackTrace();
										imei="12345678901234";
									}

									// Adds the account number, fee and net amount to the fields
									// already sent with the fee query.
									String url = new String("http://<ipurl>/fundTransferWalletRequestItz?Mob=<mobile_number>" +
											"&val_mob=<validation_mobileno>" +
											"&bank_id=<processingBankId>" +
											"&bank_name=<processingBankName>" +
											"&sender_name=<senderName>" +
											"&sender_id=<senderId>" +
											"&beneficiary_id=<beneficiaryId>" +
											"&beneficiary_acc=<beneficiaryAccountNo>" +
											"&amt=<TfrAmt>" +
											"&process_fee=<ProcessingAmt>" +
											"&net_amt=<netAmount>" +
											"&pin=<pinno>" +
											"&source=GPRSAPP&auth_key=<imei>");
									url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
									url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
									url = url.replaceAll("<validation_mobileno>", valdmob);
									url = url.replaceAll("<processingBankId>", URLEncoder.encode(bbstr42));
									url = url.replaceAll("<processingBankName>", URLEncoder.encode(bbstr45));
									url = url.replaceAll("<imei>", imei);
									url = url.replaceAll("<senderName>", URLEncoder.encode(bbstr44));
									url = url.replaceAll("<senderId>", URLEncoder.encode(bbstr43));
									url = url.replaceAll("<beneficiaryId>", URLEncoder.encode(bbstr41));
									url = url.replaceAll("<TfrAmt>", URLEncoder.encode(amntdmt));
									url = url.replaceAll("<beneficiaryAccountNo>", URLEncoder.encode(bbstr4));
									url = url.replaceAll("<ProcessingAmt>", URLEncoder.encode(prcfee));
									url = url.replaceAll("<netAmount>", URLEncoder.encode(netamnt));
									url = url.replaceAll("<ipurl>", URL);
									final String fnlurl = url;
									try
									{
										// doRequestTransferbb shows the raw server reply and
										// reloads the list.
										doRequestTransferbb(fnlurl);
									}
									catch(Exception e)
									{
										e.printStackTrace();
									}
									// The dialog closes immediately, even if starting the request
									// failed; the outcome is reported by doRequestTransferbb.
									dialog2.dismiss();
								}
							}
						}
					});
					dmtbtntfrcancel.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Cancel discards the dialog; the stored fee and net amount remain
							// until the next transfer dialog clears them.
							dialog2.dismiss();
						}
					});
					dialog2.show();
				}
			});

			// Delete icon: a confirm dialog, then an OTP request, then an OTP check, and only
			// after that the delete request for this row's beneficiary and sender ids.
			holder.imagedeletebene.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					final BenBean bb=translst11.get(position);

					// Captured now so the later nested callbacks still use this row's ids after
					// the list is reloaded.
					final String bbstr11=bb.getBeneficiaryId();
					final String bbstr21=bb.getSenderId();

					Dialog dialog2=new Dialog(contfrginquiry);
					dialog2.getWindow();
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog2.setContentView(R.layout.customdialog);
					dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					try
					{
						dialog2.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
						dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
					}
					catch (Exception e)
					{
					}
					TextView txttitle=(TextView)dialog2.findViewById(R.id.textViewtitle1);
					txttitle.setText("Delete!!!");
					TextView txtmsg=(TextView)dialog2.findViewById(R.id.textViewmsg1);
					txtmsg.setText("Are you sure want to delete?");
					txtmsg.setMovementMethod(new ScrollingMovementMethod());
					// The confirm dialog closes only through its Delete or Cancel button.
					dialog2.setCancelable(false);
					Button buttonOK=(Button)dialog2.findViewById(R.id.BTN_OK1);
					buttonOK.setText("Delete");
					buttonOK.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{

							SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
							String valdmob = sharedPrefs.getString("valimob", "");
							AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
							AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

							// The sender mobile must be exactly 10 characters before any delete
							// request is sent.
							if(valdmob.length()!=10)
							{
								Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_LONG).show();
							}
							else
							{
								SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
								int serverpos=sharedPrefsrr.getInt("server_pref", 1);
								String serverurl12=sharedPrefsrr.getString("server_pref1url", "203.0.113.10:8292");
								String serverurl22=sharedPrefsrr.getString("server_pref2url", "203.0.113.10:8292");
								String URL;
								URL=new String(serverurl12);
								if(serverpos==1)
								{
									URL = new String(serverurl12);
								}
								else if(serverpos==2)
								{
									URL = new String(serverurl22);
								}

								String imei = "12345678901234";
								try
								{
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
									{
										imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
									}
									else
									{
										TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
										imei = mTelephonyMgr.getDeviceId();
										if (imei == null) imei = "12345678901234";
									}
								}
								catch(SecurityException j)
								{
									j.printStackTrace();
									imei="12345678901234";
								}

								// The OTP request carries only the sender mobile, pin and device
								// identifier; the beneficiary id is sent later with the delete
								// itself.
								String url = new String("http://<ipurl>/disableBeneResponseItz?Mob=<mobile_number>" +
																"&val_mob=<validation_mobileno>" +
																"&pin=<pinno>" +
																"&source=GPRSAPP&auth_key=<imei>");
								url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
								url = url.replaceAll("<validation_mobileno>", valdmob);
								url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
								url = url.replaceAll("<imei>", imei);
								url = url.replaceAll("<ipurl>", URL);
								final String getotpdelbenurl = url;
								// The confirm dialog closes before the request starts, leaving
								// only the progress overlay.
								dialog2.dismiss();
								final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
								View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
								progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
								progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								progressDialog.setContentView(mn);
								WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
								int height = getResources().getDisplayMetrics().heightPixels;
								wmlp.y= height/4;
								progressDialog.getWindow().setAttributes(wmlp);
								progressDialog.setCancelable(false);
								progressDialog.show();
								new Thread()
								{
									public void run()
									{
										int waited = 0;
										while(waited < 300)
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
										Message grpresp = Message.obtain();
										grpresp.what = 2;
										String res;
										try
										{
											res = CustomHttpClient.executeHttpGet(getotpdelbenurl);
										}
										catch(Exception e)
										{
											res="";
											e.printStackTrace();
										}
										String grptext = res;
										Bundle b = new Bundle();
										b.putString("text", grptext);
										grpresp.setData(b);
										grpmessageHandler2.sendMessage(grpresp);

									}

									// Constructed inside the Delete click handler, so
									// handleMessage runs on the UI thread and can open the OTP
									// dialog.
									private Handler grpmessageHandler2 = new Handler()
									{
										@Override
										public void handleMessage(Message grpmsg2)
										{
											super.handleMessage(grpmsg2);
											switch(grpmsg2.what)
											{
												case 2:
													String res = grpmsg2.getData().getString("text");
													System.out.println("res=="+res);
													progressDialog.dismiss();
													// Reshaped like the other single-object replies; the
													// last object's result and responseDesc are kept.
													res="["+res.replace("(", "").replace(")", "")+"]";
													String result1="";
													String respcode1="";
													if(res!=null && res.length()>0)
													{
														try
														{
															JSONArray ja=new JSONArray(res);
															for(int i=0;i<ja.length();i++)
															{

																JSONObject jo=ja.getJSONObject(i);
																result1=jo.getString("result").trim();
																respcode1=jo.getString("responseDesc").trim();
															}
														}
														catch(Exception e)
														{
															result1="";
														}
													}
													else
													{
														result1="";
													}
													// "2" shows the server message, "1" opens the OTP
													// dialog, anything else, including an unparsable or
													// empty reply, shows the connection error.
													if(result1.equalsIgnoreCase("2"))
													{
														Toast.makeText(contfrginquiry,""+respcode1, Toast.LENGTH_LONG).show();
													}
													else if(result1.equalsIgnoreCase("1"))
													{
														Toast.makeText(contfrginquiry,"OTP send successfully.", Toast.LENGTH_LONG).show();

														// Reuses the shared OTP dialog field, replacing any
														// dialog assigned by the activation flow.
														viewDialog112bb = new Dialog(contfrginquiry);
														viewDialog112bb.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
														viewDialog112bb.requestWindowFeature(Window.FEATURE_NO_TITLE);
														LayoutInflater lin1 = (LayoutInflater)contfrginquiry.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
														View dialogView112 = lin1.inflate(R.layout.otp, null);
														viewDialog112bb.setContentView(dialogView112);
														viewDialog112bb.setCancelable(false);
														viewDialog112bb.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
														try
														{
															viewDialog112bb.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
															viewDialog112bb.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
														}
														catch (Exception e) {}
														viewDialog112bb.show();

														final EditText edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
														Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
														Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);

														btnotpsend.setOnClickListener(new OnClickListener()
														{
															@Override
															public void onClick(View v)
															{
																String strotp=edtotp.getText().toString().trim();
																// An empty OTP is rejected and the dialog stays open
																// for another try.
																if(strotp.length()<=0)
																{
																	Toast.makeText(contfrginquiry,"Incorrect OTP.", Toast.LENGTH_LONG).show();
																}
																else
																{
																	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
																	String valdmob = sharedPrefs.getString("valimob", "");
																	AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
																	AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

																	// The sender mobile is checked again because
																	// preferences are re-read for this step.
																	if(valdmob.length()!=10)
																	{
																		Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_LONG).show();
																	}
																	else
																	{
																		SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
																		int serverpos=sharedPrefsrr.getInt("server_pref", 1);
																		String serverurl12=sharedPrefsrr.getString("server_pref1url", "203.0.113.10:8292");
																		String serverurl22=sharedPrefsrr.getString("server_pref2url", "203.0.113.10:8292");
																		String URL;
																		URL=new String(serverurl12);
																		if(serverpos==1)
																		{
																			URL = new String(serverurl12);
																		}
																		else if(serverpos==2)
																		{
																			URL = new String(serverurl22);
																		}

																		String imei = "12345678901234";
																		try
																		{
																			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
																			{
																				imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
																			}
																			else
																			{
																				TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
																				imei = mTelephonyMgr.getDeviceId();
																				if (imei == null) imei = "12345678901234";
																			}
																		}
																		catch(SecurityException j)
																		{
																			j.printStackTrace();
																			imei="12345678901234";
																		}

																		String url = new String("http://<ipurl>/disableBeneOTPRequestItz?Mob=<mobile_number>" +
																										"&val_mob=<validation_mobileno>" +
																										"&otp=<otp>" +
																										"&pin=<pinno>" +
																										"&source=GPRSAPP&auth_key=<imei>");
																		url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
																		url = url.replaceAll("<validation_mobileno>", valdmob);
																		url = url.replaceAll("<imei>", imei);
																		url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
																		// The OTP is inserted as typed, without URL
																		// encoding.
																		url = url.replaceAll("<otp>", strotp);
																		url = url.replaceAll("<ipurl>", URL);

																		final String fnlurlotpsend = url;
																		// The OTP dialog closes before the check request is
																		// started.
																		viewDialog112bb.dismiss();

																		final  Dialog progressDialog = new Dialog(FragmentDMTBenifiList.this,R.style.TransparentProgressDialogWithPngImage);
																		View mn= LayoutInflater.from(FragmentDMTBenifiList.this).inflate(R.layout.remove_border_pdialog, null);
																		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
																		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
																		progressDialog.setContentView(mn);
																		WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
																		int height = getResources().getDisplayMetrics().heightPixels;
																		wmlp.y= height/4;
																		progressDialog.getWindow().setAttributes(wmlp);
																		progressDialog.setCancelable(false);
																		progressDialog.show();
																		new Thread()
																		{
																			public void run()
																			{
																				int waited = 0;
																				while(waited < 300)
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
																				Message grpresp = Message.obtain();
																				grpresp.what = 2;
																				String res;
																				try
																				{
																					res = CustomHttpClient.executeHttpGet(fnlurlotpsend);
																				}
																				catch(Exception e)
																				{
																					res="";
																					e.printStackTrace();
																				}
																				String grptext = res;
																				Bundle b = new Bundle();
																				b.putString("text", grptext);
																				grpresp.setData(b);
																				grpmessageHandler2.sendMessage(grpresp);

																			}

																			// Constructed inside the OTP send handler on the UI
																			// thread, so it can start the delete request and
																			// show toasts.
																			private Handler grpmessageHandler2 = new Handler()
																			{
																				@Override
																				public void handleMessage(Message grpmsg2)
																				{
																					super.handleMessage(grpmsg2);
																					switch(grpmsg2.what)
																					{
																						case 2:
																							String res = grpmsg2.getData().getString("text");
																							System.out.println("res=="+res);
																							progressDialog.dismiss();

																							// A beneficiary list in the reply means the OTP was accepted
																							if(res.contains("beneficiaryAccountNo"))
																							{
																								// Preferences are read a third time in this flow, so
																								// the delete uses the current login values and
																								// server choice.
																								SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
																								String valdmob = sharedPrefs.getString("valimob", "");
																								AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
																								AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

																								if(valdmob.length()!=10)
																								{
																									Toast.makeText(contfrginquiry,"Invalid Mobile No.", Toast.LENGTH_LONG).show();
																								}
																								else
																								{
																									SharedPreferences sharedPrefsrr = PreferenceManager.getDefaultSharedPreferences(contfrginquiry);
																									int serverpos=sharedPrefsrr.getInt("server_pref", 1);
																									String serverurl12=sharedPrefsrr.getString("server_pref1url", "203.0.113.10:8292");
																									String serverurl22=sharedPrefsrr.getString("server_pref2url", "203.0.113.10:8292");
																									String URL;
																									URL=new String(serverurl12);
																									if(serverpos==1)
																									{
																										URL = new String(serverurl12);
																									}
																									else if(serverpos==2)
																									{
																										URL = new String(serverurl22);
																									}

																									String imei = "12345678901234";
																									try
																									{
																										if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
																										{
																											imei= Settings.Secure.getString(contfrginquiry.getContentResolver(), Settings.Secure.ANDROID_ID);
																										}
																										else
																										{
																											TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
																											imei = mTelephonyMgr.getDeviceId();
																											if (imei == null) imei = "12345678901234";
																										}
																									}
																									catch(SecurityException j)
																									{
																										j.printStackTrace();
																										imei="12345678901234";
																									}

																									// Delete query: ben_id and sender_id come from the
																									// ids captured when the icon was tapped and are
																									// inserted without encoding.
																									String url = new String("http://<ipurl>/disableBeneficiaryIdRequestItz?Mob=<mobile_number>" +
																											"&val_mob=<validation_mobileno>" +
																											"&ben_id=<benId>" +
																											"&sender_id=<senderId>" +
																											"&pin=<pinno>" +
																											"&source=GPRSAPP&auth_key=<imei>");
																									url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
																									url = url.replaceAll("<validation_mobileno>", valdmob);
																									url = url.replaceAll("<imei>", imei);
																									url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
																									url = url.replaceAll("<benId>", bbstr11);
																									url = url.replaceAll("<senderId>", bbstr21);
																									url = url.replaceAll("<ipurl>", URL);

																									final String fnlurlbenedelete = url;
																									try
																									{
																										// doRequestDeleteBB shows progress and reloads the
																										// list when its reply arrives.
																										doRequestDeleteBB(fnlurlbenedelete);
																									}
																									catch(Exception e)
																									{
																										e.printStackTrace();
																									}
																								}
																							}
																							else
																							{
																								// Otherwise the reply is read as one or more objects
																								// and each responseDesc is shown as a toast; a reply
																								// that does not parse shows the retry message.
																								res="["+res.replace("(", "").replace(")", "")+"]";
																								if(res!=null && res.length()>0)
																								{
																									try
																									{
																										JSONArray ja=new JSONArray(res);

																										for(int i=0;i<ja.length();i++)
																										{

																											JSONObject jo=ja.getJSONObject(i);

																											String result1=jo.getString("responseDesc").trim();
																											Toast.makeText(contfrginquiry,""+result1, Toast.LENGTH_LONG).show();
																										}
																									}
																									catch(Exception e)
																									{
																										Toast.makeText(contfrginquiry,"Error to get response. Try after some time.", Toast.LENGTH_LONG).show();
																									}
																								}
																								else
																								{
																									Toast.makeText(contfrginquiry,"Error to get response. Try after some time.", Toast.LENGTH_LONG).show();
																								}
																							}
																							break;
																					}
																				}
																			};
																		}.start();
																	}
																}
															}
														});
														btnotpcancel.setOnClickListener(new OnClickListener()
														{
															@Override
															public void onClick(View v)
															{
																// Cancel closes the OTP dialog without deleting; the
																// list is left as it was.
																viewDialog112bb.dismiss();
															}
														});
													}
													else
													{
														Toast.makeText(contfrginquiry,"Error to get response.Please check Internet connection.", Toast.LENGTH_LONG).show();
													}
													break;
											}
										}
									};
								}.start();
							}
						}
					});
					Button buttonCancel=(Button)dialog2.findViewById(R.id.BTN_CANCEL1);
					buttonCancel.setText("Cancel");
					buttonCancel.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Cancel closes the confirm dialog and nothing is sent.
							dialog2.dismiss();
						}
					});
					dialog2.show();
				}
			});
			return convertView;
		}

		/**
		 * Cached child views of one row, stored as the row's tag so reused rows skip findViewById.
		 */
		public class ViewHolder 
		{
			public TextView row00;
			public Button btntransfer;
			public ImageView imagedeletebene;

		}
	}
	/**
	 * Back finishes this activity and then starts FragmentDMTValidate, so leaving the list always
	 * opens that screen.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
		Intent inten1 = new Intent(this, FragmentDMTValidate.class);
		startActivity(inten1);
	}
}
