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
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {
	
	private Context cont;
	  
	private EditText editText1,  editText2, editText3;	
	private Spinner commonSpinner;
	/**
	 * Position i must match selectedMenuIndex i for 0..9, because getCommandString indexes this
	 * array directly with that value.
	 */
	static final String[] GPRScommands ={"Rr","DTH","Stv","PP","BP","Bal","Last25","Status","crlist","drlist"};	
	static final String[] mobileProviderArray ={"AIRTEL","BSNL","IDEA","RelianceJio","VODAFONE"}; 
	static final String[] llProviders ={"BSNL"}; 
	static final String[] stvProviders = {"BSNL","VODAFONE","RelianceJio"};
	static final String[] dthProviders ={"AirtelDTH","RelianceBigTV","DishTV","SunDirect","TataSky","VideoconD2H"};
	/**
	 * Static, so it is shared by every instance of this activity. It holds 0..9 for the main
	 * commands and 20..33 for the dealer commands. Dealer codes are never used to index
	 * GPRScommands.
	 */
	private static int selectedMenuIndex=-1;
	
	/**
	 * Shows the dealer menu grid. Each tile sets selectedMenuIndex before opening its input
	 * dialog, and getCommandString later reads that index to pick the command format.
	 */
	protected void dealerMethod()
	{
		String []reportmenu={"Reset PIN","Change PIN","Active User","Deactive User","Payment Transfer","Revert Payment","Create Dealer","Child List","Exit"};				  
		// Images are matched to labels by position, so both arrays must keep the same order and
		// length.
		Integer[] reportmenuimages={R.drawable.resetpin,R.drawable.changepin,R.drawable.activeuser,R.drawable.deactiveuser,R.drawable.paymenttransfer,
				R.drawable.paymentrevart,R.drawable.createuser,R.drawable.ic_abtus_sms,R.drawable.exit};

		reportmenu = AppUtils.arrayToString(reportmenu).split(",");		

		final Dialog viewDialog112 = new Dialog(this);				
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = layoutInflater.inflate(R.layout.homegrid, null);
		viewDialog112.setContentView(dialogView112);
		// The dialog is not cancelable, so the Exit tile (position 8) is the only way to close it.
		viewDialog112.setCancelable(false);
		viewDialog112.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		try{
			viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			viewDialog112.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation_2;
		 }catch (Exception e) {
			 
		 }
		viewDialog112.show();

		GridView gvsub = (GridView) dialogView112.findViewById(R.id.gridView1);
		MenuArrayAdapter  maasub = new MenuArrayAdapter(getApplicationContext(), reportmenu,reportmenuimages,"");			
		gvsub.setAdapter(maasub);
		maasub.notifyDataSetChanged();

		gvsub.setOnItemClickListener(new OnItemClickListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onItemClick(AdapterView<?> parent, View v, int pos,long id) {

				if(pos==0){
					selectedMenuIndex = 20;
					getSearchMob();
				}else if (pos==1) {
					selectedMenuIndex = 21;
					getchangepin();
				}
				else if (pos==2) {
					selectedMenuIndex =22;
					getSearchMob();
				}
				else if (pos==3) {
					selectedMenuIndex =23;
					getSearchMob();
				}
				else if (pos==4) {
					selectedMenuIndex =31;
					getPaymentDialog();
				}
				else if (pos==5) {
					selectedMenuIndex =32;
					getPaymentDialog();
				}
				else if (pos==6) {
					selectedMenuIndex =33;
					getCreateUserDialog();
				}	
				else if (pos==7) {				
					childListDialog();		
								
				}
				else if(pos == 8) {
					viewDialog112.dismiss();
				}
				
			}
			
		});
	}



	/**
	 * Fetches the dealer's child users and shows them in a filterable list. It shows "Child not
	 * available." on an empty reply, a failed parse, a non-True status or no rows.
	 */
	private void childListDialog() {	
		try{
		SharedPreferences	 sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);							
		AppUtils.RECHARGE_REQUEST_MOBILENO =sharedPrefs.getString("username",""); 
        AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin","");		


		 // A value of 2 selects the second server. Any other value, including 1, keeps the first.
		 int serverpos = sharedPrefs.getInt("server_pref",1);
		 String serverurl1 = sharedPrefs.getString("server_pref1url","203.0.113.10:8292");
		 String serverurl2 = sharedPrefs.getString("server_pref2url","203.0.113.10:8292");
		 
		 String URL=new String(serverurl1);
		 if(serverpos==1)
			URL =new String(serverurl1);
		 else if(serverpos==2)	
			URL=new String(serverurl2);
		 
		 String imei = "";
		 TelephonyManager telephonyManager =null;
		 try {
			 // From API 29 the device id comes from ANDROID_ID, read through cont. Earlier
			 // versions use TelephonyManager.getDeviceId.
			 if(Build.VERSION.SDK_INT>28) { // newer than Android 9 (API 28)
				 imei = Settings.Secure.getString(cont.getContentResolver(),
						 Settings.Secure.ANDROID_ID);
			 } else {
				 telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				 imei = telephonyManager.getDeviceId();
			 }
		 } catch (SecurityException e) {
			 e.printStackTrace();
			 // A fixed fallback id is used when the platform refuses the device-id permission.
			 imei="12345678901234";
		 }
		 
		 
		 String parameter =new String(AppUtils.GETCHILD_URL_PARAMETERS1);
		 // replaceAll treats the replacement as a regex replacement, so a '$' or '\' in the PIN,
		 // mobile number, id or URL is interpreted rather than copied.
		 parameter=parameter.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
		 parameter=parameter.replaceAll("<mob>",AppUtils.RECHARGE_REQUEST_MOBILENO);
		 parameter=parameter.replaceAll("<imei>",imei);
		 parameter=parameter.replaceAll("<ipurl>", URL);
		 
		 final String parameter11 = parameter;
		 
		try {
			final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);

			LayoutInflater layoutInflater1 = LayoutInflater.from(this);
			View mn = layoutInflater1.inflate(R.layout.remove_border_pdialog, null);
			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(mn);

			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			int height=getResources().getDisplayMetrics().heightPixels;
			// The progress dialog is offset by a quarter of the screen height; for example, 1920
			// px tall gives y = 480.
			wmlp.y=height/4;  
			progressDialog.getWindow().setAttributes(wmlp);


			progressDialog.setCancelable(false);
			progressDialog.show();

			Thread t1 = new Thread() {
				String res = "";
				// This Handler is created when the Thread object is built on the calling thread.
				// Its handleMessage therefore runs there, not on the worker, which lets it touch
				// dialogs and views.
				private Handler grpmessageHandler2 = new Handler() {
					@Override
					public void handleMessage(Message grpmsg2) {
						super.handleMessage(grpmsg2);
						switch (grpmsg2.what) {
							case 2:

								progressDialog.dismiss();
								String result1 = "", data1 = "";
								List<ChildBean> detaillist = new ArrayList<ChildBean>();
								if (res != null && !res.equals("")) {
								try {
									// The reply is wrapped in brackets so a single JSON object
									// parses as a one-element array. If several objects arrive,
									// the last one's Status and Data win.
									res = "[" + res + "]";
									JSONArray ja = new JSONArray(res);
									for (int i = 0; i < ja.length(); i++) {
										JSONObject jo = ja.getJSONObject(i);
										result1 = jo.getString("Status").trim();
										data1 = jo.getString("Data").trim();
									}
									if (result1.equalsIgnoreCase("True")) {
										detaillist.clear();
								
										// Data is itself a JSON array encoded as a string, so it
										// is parsed a second time.
										JSONArray ja1 = new JSONArray(data1);
										for (int i = 0; i < ja1.length(); i++) {
											JSONObject jo1 = ja1.getJSONObject(i);
											ChildBean mcc = new ChildBean();
											mcc.setUserId(jo1.getString("Uid").trim());
											mcc.setUserName(jo1.getString("UserName").trim());
											mcc.setMobileNo(jo1.getString("MobileNo").trim());
											try {
                                                // A missing or unreadable Balance becomes "0"
                                                // instead of dropping the row.
                                                mcc.setBalance(jo1.getString("Balance").trim());
                                            }catch (Exception e){
                                                mcc.setBalance("0");
                                            }
											detaillist.add(mcc);
										}
								
								
								}else{
								    detaillist.clear();
                                }
									
								} catch (Exception e) {
									detaillist.clear();
								}							
								}else{
									detaillist.clear();
								}
								if(detaillist.size()<=0){									
									getInfoDialog("Child not available.");
								}else{
									// Contact Search Dialog ..
									
									final Dialog viewDialog1123 = new Dialog(HomeScreenActivity.this);								
									viewDialog1123.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
									viewDialog1123.requestWindowFeature(Window.FEATURE_NO_TITLE);
									LayoutInflater lin1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
									View dialogView1123 = lin1.inflate(R.layout.contactsearch, null);
									viewDialog1123.setContentView(dialogView1123);
									viewDialog1123.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
									try{
										viewDialog1123.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										viewDialog1123.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation_2;
									 }catch (Exception e) {
										 
									 }									
									 viewDialog1123.show();
									final EditText EditText01=(EditText)dialogView1123.findViewById(R.id.EditText01);
									ListView listView33 = (ListView)dialogView1123.findViewById(R.id.ListView01);
									EditText01.setText("");
									final ChildAdapter adapterChild= new ChildAdapter(HomeScreenActivity.this,detaillist,detaillist);
									listView33.setAdapter(adapterChild);
									adapterChild.notifyDataSetChanged();
									
									
									
									EditText01.addTextChangedListener(new TextWatcher() {
					                    public void afterTextChanged(Editable s) {
					                 
					                    }

					                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					                 
					                    }

					                    public void onTextChanged(CharSequence s, int start, int before, int count) {					                    	
					                    	String fil = EditText01.getText().toString().trim();
				           				    // An empty search box filters with "-" rather than an
				           				    // empty string. What that matches depends on
				           				    // ChildAdapter's filter.
				           				    if(fil.length()<=0)
				           				    	adapterChild.getFilter().filter("-");
				           				    else				           				    
				           				    	adapterChild.getFilter().filter(fil);				           				    
					                    }
					                  });
									
								}
								break;
						}
					}
				};

				public void run() {
					try {
						// Any failure is turned into an empty reply, so the handler always
						// receives message 2 and always dismisses the progress dialog.
						res = CustomHttpClient.executeHttpGet(parameter11);
					} catch (Exception e) {
						res = "";
						e.printStackTrace();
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
			t1.start();


		} catch (Exception e) {
			e.printStackTrace();
		}

	}catch (Exception e) {
		e.printStackTrace();
	}
}
	
	protected void aboutusMethod() {		
		final Dialog viewDialog112 = new Dialog(this);
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = layoutInflater.inflate(R.layout.aboutus, null);	
		viewDialog112.setContentView(dialogView112);
		viewDialog112.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		try{
			viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			viewDialog112.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation_2;
		 }catch (Exception e) {
			 
		 }
		viewDialog112.show();	
	}
	
	protected void exitMethod() {		
		final Dialog dialog1 = new Dialog(this);						
		dialog1.getWindow();
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		dialog1.setContentView(R.layout.customdialog);		
		dialog1.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);	
		try{
			dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog1.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation_2;
		 }catch (Exception e) {
			 
		 }
		TextView title = (TextView)dialog1.findViewById(R.id.textViewtitle1); 		
		title.setText("Exit");
		TextView textmsg = (TextView)dialog1.findViewById(R.id.textViewmsg1);
		textmsg.setText("Are you sure want to exit?.");		
	
		Button buttonOK=(Button)dialog1.findViewById(R.id.BTN_OK1);				
		buttonOK.setText("Exit");
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();
				finish();
				// dismiss runs before finish so the dialog window is not left attached to a
				// finishing activity.
				moveTaskToBack(true);
			}
		});
		Button buttonCancel=(Button)dialog1.findViewById(R.id.BTN_CANCEL1);	
		buttonCancel.setText("Cancel");
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
		dialog1.show();		
	}
	
	/**
	 * The back key is ignored, so leaving the screen goes through exitMethod.
	 */
	@Override
	public void onBackPressed() {	
		
	}
	
	private void getDialog() {
		System.out.println("selectedMenuIndex="+selectedMenuIndex);
		// Indices 5, 6, 8 and 9 need no input and go straight to confirmation. Index 7 first asks
		// which child to query.
		switch (selectedMenuIndex) {
		case 0:
			getMobileDialog();
			break;
		case 1:
			getDTHDialog();
			break;
		case 2:
			getSTVDialog();
			break;
		case 3:
			getPPDialog();
			break;
		case 4:
			getLLDialog();
			break;
		case 5:
			createConfirmDialog(getCommandString());
			break;
		case 6:
			createConfirmDialog(getCommandString());
			break;
		case 7:
			getChildBalance();
			break;
		case 8:
			createConfirmDialog(getCommandString());
			break;
		case 9:
			createConfirmDialog(getCommandString());
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the space-separated command from the current spinner and fields. A null field reads
	 * as an empty string, and spinner position 0 is used when there is no spinner. The spinner
	 * position indexes the provider array for the menu, so the spinner entries must match that
	 * array's order and length.
	 */
	private String getCommandString() {	
		String command = "";		
		int spinindex=0;
		String value1="", value2="",value3="";
		if(commonSpinner!=null)
			spinindex = commonSpinner.getSelectedItemPosition();		
		if(editText1!=null)
			value1 = editText1.getText().toString();
		if(editText2!=null)
			value2 = editText2.getText().toString();	
		if(editText3!=null)
			value3 = editText3.getText().toString();	
		
		Log.d("command",":spinnerSelection>"+spinindex);	
		
		Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);
		
		
		// These indices send only the command word and the stored PIN.
		if(selectedMenuIndex==5 || selectedMenuIndex==6 || selectedMenuIndex==8 || selectedMenuIndex==9)
		{
			command =GPRScommands[selectedMenuIndex] +" " +AppUtils.RECHARGE_REQUEST_PIN;
		}
		else if(selectedMenuIndex==7)
		{
			command =GPRScommands[selectedMenuIndex] +" " +value1+" " +AppUtils.RECHARGE_REQUEST_PIN;
		}
		else if(selectedMenuIndex==20){
			command= "RESET "+value1+" "+AppUtils.RECHARGE_REQUEST_PIN;
		}else if(selectedMenuIndex==21){
			// Chgpin <old pin> <new pin>
			command= "Chgpin "+value1+" "+value2;			
		}else if(selectedMenuIndex==22){
			command= "Act "+value1+" "+AppUtils.RECHARGE_REQUEST_PIN;
		}else if(selectedMenuIndex==23){
			command= "Deact "+value1+" "+AppUtils.RECHARGE_REQUEST_PIN;
		}else if(selectedMenuIndex==31){
			// For codes 31 to 33 only the first field is URL-encoded, using URLEncoder's
			// default-charset overload.
			command= "TFR "+URLEncoder.encode(value1)+" "+value2+" "+AppUtils.RECHARGE_REQUEST_PIN;
		}else if(selectedMenuIndex==32){
			command= "RET "+URLEncoder.encode(value1)+" "+value2+" "+AppUtils.RECHARGE_REQUEST_PIN;
		}else if(selectedMenuIndex==33){
			command= "Reg "+URLEncoder.encode(value1)+" "+value2+" "+AppUtils.RECHARGE_REQUEST_PIN;
		}else if(selectedMenuIndex ==0){
			command =GPRScommands[selectedMenuIndex] +" " +mobileProviderArray[spinindex]+" "+value1 +" "+ value2 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		}
		else if(selectedMenuIndex ==1){
			command =GPRScommands[selectedMenuIndex] +" " +dthProviders[spinindex]+" "+value1 +" "+ value2 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		}
		else if(selectedMenuIndex ==2){
			command =GPRScommands[selectedMenuIndex] +" " +stvProviders[spinindex]+" "+value1 +" "+ value2 +" "+AppUtils.RECHARGE_REQUEST_PIN;
		}
		else if(selectedMenuIndex==3){
			command =GPRScommands[selectedMenuIndex] +" " +mobileProviderArray[spinindex]+" "+value1 +" "+ value2 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		}	
		else if(selectedMenuIndex==4){			
			// One leading zero is removed, then value1 and value2 are joined with no space. For
			// example, "0123" and "456" give "123456".
			if(value1.startsWith("0"))				
				value1 = value1.substring(1, value1.length()).trim();				
			
			command =GPRScommands[selectedMenuIndex] +" " +llProviders[spinindex]+" "+value1 + value2 +" "+  value3 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		}		
		
		// The fields are read before reset clears them. reset sets the spinner to 0 and empties
		// the first two fields; a third field keeps its text.
		reset();
		return command;
	}

	private void reset(){
		if(commonSpinner!=null)
			commonSpinner.setSelection(0);
		if(editText1!=null)
			editText1.setText(""); 
		if(editText2!=null)
			editText2.setText("");	
	}
	


	/**
	 * Shows the command for confirmation and sends it unchanged on OK. Only the displayed copy is
	 * masked.
	 */
	private void createConfirmDialog(final String message) {		
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.customdialog);
		dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		try{
			dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog2.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation_2;
		 }catch (Exception e) {
			 
		 }	
		
		
		TextView title = (TextView)dialog2.findViewById(R.id.textViewtitle1); 		
		title.setText("Confirm Details");
		TextView textmsg = (TextView)dialog2.findViewById(R.id.textViewmsg1);
		String maskedPw = "";
		// The mask has one star per PIN character; for example, PIN "1234" shows as "****".
		for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++)
			maskedPw = maskedPw + "*";
		// Only occurrences preceded by a space are masked, which matches how getCommandString
		// appends the PIN.
		String msg = message.replace(" " + AppUtils.RECHARGE_REQUEST_PIN,
				" " + maskedPw);
		textmsg.setText(msg);	
		dialog2.setCancelable(false);
		
		Button buttonOK=(Button)dialog2.findViewById(R.id.BTN_OK1);				
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);	
				} catch (Exception e) {	
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
				}
				// The dialog closes whether or not doRequest throws. A failure only adds a toast.
				dialog2.dismiss();
			}
		});
		Button buttonCancel=(Button)dialog2.findViewById(R.id.BTN_CANCEL1);	
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
		
		
	}
	
	/**
	 * Shows a non-cancelable message where both buttons just close it. The text scrolls so long
	 * server messages stay readable.
	 */
	private void getInfoDialog(String message)
	{
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.customdialog);
		dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		try{
			dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog2.getWindow().getAttributes().windowAnimations =R.style.DialogAnimation_2;
		 }catch (Exception e) {
			 
		 }	
		TextView title = (TextView)dialog2.findViewById(R.id.textViewtitle1); 		
		title.setText("Info");
		TextView textmsg = (TextView)dialog2.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);	
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		dialog2.setCancelable(false);
		
		Button buttonOK=(Button)dialog2.findViewById(R.id.BTN_OK1);				
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {				
				dialog2.dismiss();
			}
		});
		Button buttonCancel=(Button)dialog2.findViewById(R.id.BTN_CANCEL1);	
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		dialog2.show();
	}	
}
