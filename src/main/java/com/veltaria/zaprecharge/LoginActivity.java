/*
 * Runs the login screen of a recharge client. It restores the saved mobile number, PIN and server
 * choices from default shared preferences, then sends them as an HTTP GET to the selected host on
 * a worker thread and reacts to the text reply on the UI thread. A reply containing True stores
 * the credentials and opens one of two home screens. Replies that ask for an OTP open an OTP
 * dialog, whose send button calls loginMethod1 and whose resend button calls /resendotp. The
 * otppref flag ties these steps together, so onResume reopens the OTP dialog while that flag reads
 * Yes.
 */
package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.permision.PermissionEnum;
import com.mobile.shree.naina.recharge.permision.PermissionUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements FullCallback so that the permission request started in askRequiredPermissions reports
 * its outcome back through result() on this activity.
 */
public class LoginActivity extends Activity implements FullCallback{
	
	private Context contlog;
	EditText un,pw;
	Button ok;
	/**
	 * Static and reassigned each time an OTP dialog is built. Every send handler reads it at click
	 * time rather than capturing it, so the text checked is always the one from the most recently
	 * inflated otplogin layout.
	 */
	static EditText edtotp;
	/**
	 * Tracks the one OTP dialog this activity last built. Each place that builds a new OTP dialog
	 * first dismisses this one if it is showing, so that path never leaves two OTP dialogs
	 * stacked.
	 */
	private Dialog viewDialog112;
	private ImageView imagesett;
	/**
	 * The first pair of radio buttons decides server_pref, which picks between the two stored host
	 * strings. The dmr pair decides server_prefdmr, which is read after a successful login to
	 * choose the home screen.
	 */
	private RadioButton radioButtonServer1;
	private RadioButton radioButtonServer2;
	private RadioButton radioButtonServer1dmr;
	private RadioButton radioButtonServer2dmr;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.login);
		
		this.contlog=this;
		
		// On API levels above Gingerbread, relaxes the thread policy so that every operation is
		// permitted on the main thread. Any exception from this setup is swallowed so the screen
		// still loads.
		try {
			if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			}
		}
		catch(Exception qq)
		{ }
		
		// The empty-string defaults mean a first launch shows blank fields. The same two keys are
		// rewritten by the login button and by the success branches of loginMethod and
		// loginMethod1.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String userName=sharedPrefs.getString("username","");
		String pin=sharedPrefs.getString("pin","");
		
		Log.i("Login",":userName>"+userName);
		
		un=(EditText)findViewById(R.id.et_un);
		pw=(EditText)findViewById(R.id.et_pw);
		imagesett=(ImageView)findViewById(R.id.imagesett);
		
		// Limits the PIN field to the numeric keypad while still masking what is typed with
		// password dots.
		pw.setInputType(InputType.TYPE_CLASS_NUMBER);
		pw.setTransformationMethod(PasswordTransformationMethod.getInstance());

		un.setText(userName);
		pw.setText(pin);
		
		// The defaults of 1 and true mean a fresh install shows server 1 and the first DMR option
		// as checked.
		int serverpos=sharedPrefs.getInt("server_pref", 1);
		boolean serverposdmr=sharedPrefs.getBoolean("server_prefdmr", true);
		
		radioButtonServer1=(RadioButton)findViewById(R.id.radioButtonServer1);
		radioButtonServer2=(RadioButton)findViewById(R.id.radioButtonServer2);
		radioButtonServer1dmr=(RadioButton)findViewById(R.id.radioButtonServer1dmr);
		radioButtonServer2dmr=(RadioButton)findViewById(R.id.radioButtonServer2dmr);
		
		// Only the value 1 checks server 1. Any other stored value, such as 2 or a stray 0, checks
		// server 2 on screen.
		if(serverpos==1 )
		{
			radioButtonServer1.setChecked(true);
			radioButtonServer2.setChecked(false);
		}
		else
		{
			radioButtonServer1.setChecked(false);
			radioButtonServer2.setChecked(true);
		}
		if(serverposdmr )
		{
			radioButtonServer1dmr.setChecked(true);
			radioButtonServer2dmr.setChecked(false);
		}
		else
		{
			radioButtonServer1dmr.setChecked(false);
			radioButtonServer2dmr.setChecked(true);
		}
		
		ok=(Button)findViewById(R.id.btn_login);

		
		// Opens a full-width, untitled dialog for editing the two host strings stored under
		// server_pref1url and server_pref2url.
		imagesett.setOnClickListener(new View.OnClickListener()
		{
					@Override
					public void onClick(View v) 
					{
						final Dialog dialog2 = new Dialog(LoginActivity.this);
					
					    dialog2.getWindow();
					    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    dialog2.setContentView(R.layout.ipurlsettings);
					  
					    dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
					    try
					    {
						    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					    	dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
					    	}
					    catch(Exception qw)
					    {   }
					    
					    final EditText edtserver1url=(EditText)dialog2.findViewById(R.id.edtserver1url);
					    final EditText edtserver2url=(EditText)dialog2.findViewById(R.id.edtserver2url);
					    
					    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					    
					    // Both keys fall back to the same host:port string when nothing has been
					    // saved yet. The same fallback appears everywhere these keys are read in
					    // this activity.
					    String serverurl1=sharedPrefs.getString("server_pref1url","203.0.113.10:8292");
					    String serverurl2=sharedPrefs.getString("server_pref2url","203.0.113.10:8292");
					   
					    edtserver1url.setText(""+serverurl1);
					    edtserver2url.setText(""+serverurl2);
					    
					    // Not cancelable, so the dialog can close only through its OK or cancel
					    // button.
					    dialog2.setCancelable(false);

					    Button buttonOK = (Button) dialog2.findViewById(R.id.btnotpsend);
					    buttonOK.setOnClickListener(new View.OnClickListener() {
					       @Override
					       public void onClick(View view) {
					    	   // Values are stored as typed after trimming. They are later
					    	   // substituted straight into the host part of request URLs, so they
					    	   // are expected in host:port form without a scheme.
					    	   String url11=edtserver1url.getText().toString().trim();
					    	   String url22=edtserver2url.getText().toString().trim();
					    	   
					    	   // Requires at least three characters per host, so "ab" is rejected
					    	   // and "abc" passes. Both fields are checked before anything is
					    	   // written, so a bad second value leaves both stored hosts
					    	   // unchanged.
					    	   if(url11.length()<=2)
								{
									Toast.makeText(LoginActivity.this, "Please Enter Valid Server 1 URL", Toast.LENGTH_LONG).show();
									return;
								}
					    	   
					    	   if(url22.length()<=2)
								{
									Toast.makeText(LoginActivity.this, "Please Enter Valid Server 2 URL", Toast.LENGTH_LONG).show();
									return;
								}
					    	   SharedPreferences sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
							   Editor editor2 = sharedPrefs2.edit();
							   
							   editor2.putString("server_pref1url", url11);
							   editor2.putString("server_pref2url", url22);
							   
							   // commit writes synchronously, so the next login or resend request
							   // already builds its URL from the new hosts.
							   editor2.commit();
					    	   
					           dialog2.dismiss();
					       }
					    });
					 
					    Button buttonCancel = (Button) dialog2.findViewById(R.id.btnotpcancel);
					    buttonCancel.setOnClickListener(new View.OnClickListener() {
					       @Override
					       public void onClick(View view) {
					           dialog2.dismiss();
					       }
					    });
					    dialog2.show();
					
					}
		
		});
		
		// Validates both fields, persists them and the two radio choices, then starts the network
		// login. The reply is handled later, on the UI thread.
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Trimming means input made only of spaces counts as blank and is rejected below
				// with a toast.
				String userName=un.getText().toString().trim();
				String pass=pw.getText().toString().trim();
				
				if(userName==null || userName.equals("")){
					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
					return;
				}
				if(pass==null || pass.equals("")){
					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
					return;
				}
				
				// Credentials are saved before the request is sent, so onResume refills the fields
				// with them even if the login fails. The success branch in loginMethod writes the
				// same values again.
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				Editor editor = sharedPrefs.edit();
				
				editor.putString("username", userName);
				editor.putString("pin", pass);
				
				editor.commit();
				
				// If neither server radio is checked, server_pref keeps its previous value.
				if(radioButtonServer1.isChecked())
				{
					SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					Editor editor1 = sharedPrefs1.edit();
					
					editor1.putInt("server_pref", 1);
					editor1.commit();
				}
				else if(radioButtonServer2.isChecked())
				{
					SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					Editor editor1 = sharedPrefs1.edit();
					
					editor1.putInt("server_pref", 2);
					editor1.commit();
				}
				
				// Stores true for the first DMR option and false for the second. The success
				// branches of loginMethod and loginMethod1 read this flag to pick between
				// HomeScreenActivity and HomeScreenActivityDMR.
				if(radioButtonServer1dmr.isChecked())
				{
					SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					Editor editor1 = sharedPrefs1.edit();
					
					editor1.putBoolean("server_prefdmr", true);
					editor1.commit();
				}
				else if(radioButtonServer2dmr.isChecked())
				{
					SharedPreferences sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					Editor editor2 = sharedPrefs2.edit();
					
					editor2.putBoolean("server_prefdmr", false);
					editor2.commit();
				}
				// loginMethod returns right after starting its worker thread. Only exceptions
				// raised while building the request reach this catch, and they are only printed.
				try {
					loginMethod(userName, pass);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * Runs after onCreate and on every return to the foreground. It overwrites the form with the
	 * stored credentials, so edits that were never saved are replaced.
	 */
	@Override 
	protected void onResume() 
	{
		super.onResume();
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String userName=sharedPrefs.getString("username","");
		String pin=sharedPrefs.getString("pin","");
		
		Log.i("Login",":userName>"+userName);
		
			// Runs the permission check on every resume, so the runtime prompt reappears for as
			// long as either permission is missing.
			askRequiredPermissions();
			un.setText(userName);
			pw.setText(pin);
			
			// otppref is set to Yes by loginMethod1 and by the unauthorized branch of loginMethod,
			// and cleared by a successful OTP login or by this dialog's cancel button. While it is
			// Yes, each resume rebuilds the OTP dialog.
			String otppref=sharedPrefs.getString("otppref", "no");
			
	if(otppref.equalsIgnoreCase("Yes"))
	{
		// Dismisses an OTP dialog left from an earlier resume before the field is replaced, so
		// repeated resumes do not stack dialogs.
		if(viewDialog112!=null && viewDialog112.isShowing())
		{	viewDialog112.dismiss();	}
			
            // The dialog is dimmed behind, untitled, full width and not cancelable, so the user
            // must send, resend or cancel.
            viewDialog112=new Dialog(LoginActivity.this);
			viewDialog112.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND, android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			  viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    
			        LayoutInflater inflater112 = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    	View dialogView112 = inflater112.inflate(R.layout.otplogin, null);
			    	viewDialog112.setContentView(dialogView112);
			    	viewDialog112.setCancelable(false);
			    	  viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
				        try
				        {
				        	viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					    	viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
				        }
				        catch(Exception qa)
				        {  }
    	    viewDialog112.show();
    	    
    	
    	    
			        // Reassigns the shared static field to this dialog's input, which the send
			        // handler below reads.
			        edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
			        Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
			        Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);
			        Button btnotpresend=(Button)dialogView112.findViewById(R.id.btnotpresend);
			        
			        // Asks the server to send a new OTP for the mobile number and PIN that were
			        // loaded when onResume ran, and shows the server's reply as a toast.
			        btnotpresend.setOnClickListener(new View.OnClickListener()
					    {
					             public void onClick(View v) 
					             {

					 				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
					 				// Host choice: reqURL starts as host 1, and server_pref 2
					 				// switches it to host 2. Any other value, including a missing
					 				// key (which gives 1), keeps host 1.
					 				int serv22=sharedPrefs1.getInt("server_pref", 1);
					 				
					 				String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
					 				String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
									
					 				String reqURL=new String(serverurl1);
					 				if (serv22==1) {
					 					reqURL = new String(serverurl1);
									}
									else if(serv22==2){
										reqURL = new String(serverurl2);
									}
								
									// The PIN is substituted first and URL-encoded. URLEncoder
									// turns '<' and '>' into %3C and %3E, so the encoded value
									// cannot reintroduce a placeholder that the later replacements
									// would match. The mobile number and host go in as stored.
									String parameters = new String("http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp");
									parameters=parameters.replaceAll("<message>", URLEncoder.encode(pin));
									parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<ipurl>", reqURL);
									// Logs the URL with the password value masked up to the next
									// '&', for example password=1234&source becomes
									// password=****&source.
									System.out.println(parameters.replaceAll("password=[^&]*", "password=****"));
									
									final String parameters1=parameters;
									
									// A borderless, non-cancelable progress dialog shifted down by
									// a quarter of the screen height, for example 480 pixels on a
									// 1920-pixel-tall screen. It stays up until the handler
									// receives the finished message.
									final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
									View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
							         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
							         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							       
							         	progressDialog.setContentView(mn);
							         	
							         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
							         	int height=getResources().getDisplayMetrics().heightPixels;
							         	
							         	wmlp.y = height/4;  
							         	
							         	progressDialog.getWindow().setAttributes(wmlp);
							        	
							        	progressDialog.setCancelable(false);
							        	progressDialog.show();
							         	
							        	 // The Handler field is initialised while this Thread
							        	 // object is constructed on the UI thread, so it binds to
							        	 // the main looper. That binding lets handleMessage
							        	 // dismiss the dialog and show a toast, which the worker
							        	 // thread itself cannot do.
							        	 final Thread grpThread = new Thread() 
							        	 {
								         String response="";

							        	 private Handler grpmessageHandler2 = new Handler()
							        	 {
							   	         @Override
							   	         public void handleMessage(Message grpmsg2) 
							   	         {
							   	                 super.handleMessage(grpmsg2);
							   	                 switch (grpmsg2.what) 
							   	                 {
							   	                 case 2:
							   	                 	 progressDialog.dismiss();
							   	                        
							   	                        Toast.makeText(LoginActivity.this,""+response, Toast.LENGTH_LONG).show();
							   	                        	   	                        
							   	                        break;
							   	                  }
							   	             }
							   	         };

							        	 public void run() 
							        	 {
							              try
								          {
							        		  // On success, response holds the server's reply
							        		  // text. On failure it becomes the exception's
							        		  // message, which can be null, in which case the
							        		  // toast shows the text "null".
							        		  response = CustomHttpClient.executeHttpGet(parameters1);
								          }
								          catch(Exception qy)
								          {
								        	  try
								        	  {
								        		  qy.printStackTrace();
								        		  response=qy.getMessage();
								        	  }
								        	  catch(Exception qw)
								        	  {
								        		  qw.printStackTrace();
								        	  }
								          }
							        		 
							              // The message is sent whether or not the request failed,
							              // so the progress dialog is always dismissed. The
							              // handler acts only on what == 2.
							              Message grpresp = Message.obtain();
							         	  grpresp.what = 2;
							         	  String grptext = "done";
							            		  
							         	  Bundle b = new Bundle();
							         	  b.putString("text", grptext);
							         	  grpresp.setData(b);
							         	  grpmessageHandler2.sendMessage(grpresp);
							                    }
							                };
								         		     
							                grpThread.start();
										}
					    		 
					    	 });

					        btnotpsend.setOnClickListener(new View.OnClickListener()
						    {
						             public void onClick(View v) 
						             {
						            	// OTPs of five characters or fewer are rejected locally:
						            	// "12345" shows "Incorrect OTP." while "123456" goes on to
						            	// the server.
						            	String strotp=edtotp.getText().toString().trim();
										   
										   if(strotp.length()<=5)
										   {
											   Toast.makeText(LoginActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
												return;
										   }
						            	 
						            	 // Checks the credentials captured when onResume read
						            	 // preferences, not the current form text.
						            	 if(userName==null || userName.equals("")){
							 					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
							 					return;
							 				}
							 				if(pin==null || pin.equals("")){
							 					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
							 					return;
							 				}
						            		
							 				// The OTP dialog closes before loginMethod1 runs. A
							 				// reply asking for the OTP again builds a fresh dialog
							 				// in its handler.
							 				viewDialog112.dismiss();
							 				
						            	 try {
											loginMethod1(userName, pin, strotp);
										} catch (Exception e) {
										
											e.printStackTrace();
										}
						            	 
						         }
						    });
					       
					        btnotpcancel.setOnClickListener(new View.OnClickListener()
						    {
						             public void onClick(View v) 
						             {
						            	 // Only this cancel button clears otppref, so the next
						            	 // resume will not reopen the OTP dialog. The cancel
						            	 // buttons built in loginMethod and loginMethod1 only
						            	 // dismiss.
						            	 viewDialog112.dismiss();
						            	 
						            	 SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
										 Editor editor1 = sharedPrefs1.edit();
										   
										 editor1.putString("otppref", "no");
										 editor1.commit();
						         }
						    });
	}
		   

	}
	/**
	 * Sends the login request again with an OTP appended, on a worker thread, and branches on the
	 * whitespace-stripped reply. The branches are success, invalid OTP, unauthorized access,
	 * enter-OTP and everything else. The three OTP branches rebuild the OTP dialog, whose send
	 * button calls this method again.
	 */
	protected void loginMethod1(final String userName, final String pass, final String strotp) {
		
		SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
			// Same host choice as elsewhere: host 2 only when server_pref is exactly 2, otherwise
			// host 1.
			int serv22=sharedPrefs1.getInt("server_pref", 1);
			
			String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
			String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
			
			String reqURL=new String(serverurl1);
			if (serv22==1) {
				reqURL = new String(serverurl1);
			}
			else if(serv22==2){
				reqURL = new String(serverurl2);
			}
		
			String imei;
			
			// On API levels above P, the auth_key is the ANDROID_ID secure setting. On older
			// levels it is the telephony device ID, and a null ID or a SecurityException (for
			// example when READ_PHONE_STATE is not granted) makes it the fixed fallback string.
			try{
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				    imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				} else {
				    TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				     imei = mTelephonyMgr.getDeviceId();
				     if (imei == null) imei = "12345678901234";
				}
			}
			catch(SecurityException e)
			{
				e.printStackTrace();
				 imei="12345678901234";
			}
			// Copies the mobile number and PIN into AppUtils static fields before the request is
			// sent, whatever its outcome.
			AppUtils.RECHARGE_REQUEST_MOBILENO=userName;
			AppUtils.RECHARGE_REQUEST_PIN=pass;
			
			// The PIN travels inside the message parameter with an "Auth " prefix. For PIN 1234,
			// URLEncoder turns "Auth 1234" into "Auth+1234".
			String message="Auth "+pass;
		
            // otppref is set to Yes before the request goes out. If the activity leaves and
            // resumes before a successful reply clears the flag, onResume shows the OTP dialog
            // again.
            SharedPreferences sharedPrefs12 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				Editor editor1 = sharedPrefs12.edit();
				
				editor1.putString("otppref", "Yes");
				editor1.commit();
         try
		 {
			// Same URL template as loginMethod. The message is encoded first, so the later
			// placeholder replacements cannot match text inside it.
			String parameters = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>");
			parameters=parameters.replaceAll("<message>", URLEncoder.encode(message));
			parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<imei>", imei).replaceAll("<ipurl>", reqURL);
			// Prints the URL with the message value masked up to the next '&', so the PIN does not
			// appear in the output.
			System.out.println(parameters.replaceAll("message=[^&]*", "message=****"));
			
			final String parameters1=parameters;
			
			// Same quarter-screen-offset progress dialog used for the first login. It is dismissed
			// first thing in the handler.
			final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
			View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
	         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       
	         	progressDialog.setContentView(mn);
	         	
	         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	         	int height=getResources().getDisplayMetrics().heightPixels;
	         	
	         	wmlp.y = height/4;  
	         	progressDialog.getWindow().setAttributes(wmlp);
	        	
	        	progressDialog.setCancelable(false);
	        	progressDialog.show();
	         	
	        	 // The handler is created while the thread is constructed on the UI thread, so the
	        	 // branching below runs on the main looper. res starts empty, and the worker fills
	        	 // it only if the request succeeds.
	        	 final Thread grpThread = new Thread() 
	        	 {
		         String res="";

	        	 private Handler grpmessageHandler2 = new Handler()
	        	 {
	   	         @Override
	   	         public void handleMessage(Message grpmsg2) 
	   	         {
	   	                 super.handleMessage(grpmsg2);
	   	                 
	   	                 switch (grpmsg2.what) 
	   	                 {
	   	                 case 2:
	   	                 	 
	   	                 	 progressDialog.dismiss();
	   	                               	                       
	   			        	 // Checked first, so any reply containing True counts as success even
	   			        	 // if it also contains one of the markers tested below. The match is
	   			        	 // case-sensitive here, unlike the lower-cased checks that follow.
	   			        	 if (res!=null && !res.equals("") && res.indexOf("True")!=-1)
		                    	{
	   			        		
	   			        		    Toast.makeText(LoginActivity.this, "Login Successfully.", Toast.LENGTH_LONG).show();
	   			        		
	   			        		    try
	   			        		    {
	   			        		    	// When the reply splits into exactly three comma-separated
	   			        		    	// parts, the middle one is stored as ut_type. For example,
	   			        		    	// "True,R,x" stores "R". Any other count leaves ut_type
	   			        		    	// unchanged.
	   			        		    	String arr[]=res.split(",");
	   			        		    	if(arr.length==3)
	   			        		    	{
	   			        		    		String usertype=arr[1].trim();
	   			        		    		
	   			        		    		SharedPreferences sharedPrefs4 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
	   									    Editor editor4 = sharedPrefs4.edit();
	   									   
	   									    editor4.putString("ut_type", usertype);
	   									    editor4.commit();
	   			        		    	}
	   			        		    	
	   			        		    }
	   			        		    catch(Exception u)
	   			        		    {
	   			        		    	u.printStackTrace();
	   			        		    }
	   			        		    
	   			        		    // Besides saving the credentials, resets otppref to no so that
	   			        		    // onResume stops reopening the OTP dialog after a successful
	   			        		    // login.
	   			        		    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
	   			       				Editor editor = sharedPrefs.edit();
	   			       				
	   			       				editor.putString("username", userName);
	   			       				editor.putString("pin", pass);
	   			       				editor.putString("otppref", "no");
	   			       				
	   			       				editor.commit();
	   			       				
	   			       				SharedPreferences sharedPrefs11 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
	   			    					
		   								// A stored true or a missing key opens HomeScreenActivity,
		   								// and false opens HomeScreenActivityDMR.
		   								boolean serverposdmr=sharedPrefs11.getBoolean("server_prefdmr", true);
		   								if(serverposdmr)
		   								{
	   			        		    
	   			        			        // finish only marks this activity to close after the
	   			        			        // current callback returns, so the startActivity call
	   			        			        // that follows still runs.
	   			        			        finish();
	   			        			
	   			       				        Intent homeScreenIntent = new Intent(LoginActivity.this, HomeScreenActivity.class);
	   							   			startActivity(homeScreenIntent);
		   								}
		   								else
		   								{
		   									finish();
		   			        			
			   			        			 Intent homeScreenIntent = new Intent(LoginActivity.this, HomeScreenActivityDMR.class);
			   							   	 startActivity(homeScreenIntent);
		   								}
		                    	}
			   			        else if(res!=null && res.toLowerCase().contains("invalidotp."))
			   			         {
			   			        	 // Replaces any OTP dialog still showing before building a new
			   			        	 // one for the retry.
			   			        	 if(viewDialog112!=null && viewDialog112.isShowing())
			   			        	 {	viewDialog112.dismiss();	}
			   			           Toast.makeText(LoginActivity.this, ""+res, Toast.LENGTH_LONG).show();
			   			        
			   			            // Builds the same dimmed, full-width, non-cancelable OTP
			   			            // dialog as onResume. Its handlers re-read the credentials
			   			            // from preferences when clicked rather than using this call's
			   			            // arguments.
			   			            viewDialog112=new Dialog(LoginActivity.this);
						    		 viewDialog112.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND, android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						    		  viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
					            
							         LayoutInflater inflater112 = (LayoutInflater)LoginActivity.this.getSystemService(LoginActivity.this.LAYOUT_INFLATER_SERVICE);
							    	View dialogView112 = inflater112.inflate(R.layout.otplogin, null);
							    	viewDialog112.setContentView(dialogView112);
							    	viewDialog112.setCancelable(false);
							    	  viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
								        try
								        {
								        	viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										    	viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
								        }
								        catch(Exception qa)
								        {  }
					    	    viewDialog112.show();
					    	    
					    		
					    	    
								        // Points the shared static field at this new dialog's
								        // input, so the send handler below reads the value typed
								        // here.
								        edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
								        Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
								        Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);
								        Button btnotpresend=(Button)dialogView112.findViewById(R.id.btnotpresend);
						        
								        // Re-reads host and credentials from preferences at click
								        // time, then calls /resendotp with the encoded PIN and
								        // shows the server's reply or the exception message as a
								        // toast.
								        btnotpresend.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {

									 				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									 				int serv22=sharedPrefs1.getInt("server_pref", 1);
									 				
									 				String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
									 				String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
													
									 				String reqURL=new String(serverurl1);
									 				if (serv22==1) {
									 					reqURL = new String(serverurl1);
													}
													else if(serv22==2){
														reqURL = new String(serverurl2);
													}
												
									 				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									 				String userName=sharedPrefs.getString("username","");
									 				String pass=sharedPrefs.getString("pin","");

													
													// Same resend template as onResume. The password is
													// URL-encoded and replaced first, so it cannot
													// create placeholders for the mobile number or host
													// replacements.
													String parameters = new String("http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp");
													parameters=parameters.replaceAll("<message>", URLEncoder.encode(pass));
													parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<ipurl>", reqURL);
													System.out.println(parameters.replaceAll("password=[^&]*", "password=****"));
													
													final String parameters1=parameters;
													
													final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
													View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
											         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
											         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											       
											         	progressDialog.setContentView(mn);
											         	
											         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
											         	int height=getResources().getDisplayMetrics().heightPixels;
											         	
											         	wmlp.y = height/4;  
											         	
											         	progressDialog.getWindow().setAttributes(wmlp);
											        	
											        	progressDialog.setCancelable(false);
											        	progressDialog.show();
											         	
											        	 // As in the other resend paths, the Handler is bound
											        	 // to the UI thread while the thread is constructed,
											        	 // so the toast and dismiss calls in it are allowed.
											        	 final Thread grpThread = new Thread() 
											        	 {
												         String response="";

											        	 private Handler grpmessageHandler2 = new Handler()
											        	 {
											   	         @Override
											   	         public void handleMessage(Message grpmsg2) 
											   	         {
											   	                 super.handleMessage(grpmsg2);
											   	                 switch (grpmsg2.what) 
											   	                 {
											   	                 case 2:
											   	                 	 progressDialog.dismiss();
											   	                        
											   	                        Toast.makeText(LoginActivity.this,""+response, Toast.LENGTH_LONG).show();
											   	                        	   	                        
											   	                        break;
											   	                  }
											   	             }
											   	         };

											        	 public void run() 
											        	 {
											              try
												          {
											        		  response = CustomHttpClient.executeHttpGet(parameters1);
												          }
												          catch(Exception qy)
												          {
												        	  try
												        	  {
												        		  qy.printStackTrace();
												        		  response=qy.getMessage();
												        	  }
												        	  catch(Exception qw)
												        	  {
												        		  qw.printStackTrace();
												        	  }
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
												         		     
											                grpThread.start();
															}
										    		 
										    	 });

								        btnotpsend.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {
									            	// Same six-character minimum as the other OTP
									            	// dialogs. Shorter input never reaches the server.
									            	String strotp=edtotp.getText().toString().trim();
													   
													   if(strotp.length()<=5)
													   {
														   Toast.makeText(LoginActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
															return;
													   }
									            	 // Credentials come from preferences rather than the
									            	 // enclosing arguments, so a number and PIN saved
									            	 // since this dialog was built are used.
									            	 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
										 				String userName=sharedPrefs.getString("username","");
										 				String pass=sharedPrefs.getString("pin","");
									            	 if(userName==null || userName.equals("")){
										 					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
										 					return;
										 				}
										 				if(pass==null || pass.equals("")){
										 					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
										 					return;
										 				}
									            		
										 				viewDialog112.dismiss();
										 				
									            	 try {
									            		    // Writes the just-read credentials back unchanged
									            		    // before retrying. Each retry builds its own
									            		    // progress dialog and worker thread, so repeated
									            		    // wrong OTPs loop through this method again.
									            		    SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									    				    Editor editor = sharedPrefs1.edit();
									    				   
									    				    editor.putString("username", userName);
									    				    editor.putString("pin", pass);
									    				    editor.commit();
									    				
													loginMethod1(userName, pass, strotp);
													} catch (Exception e) {
														e.printStackTrace();
													 }
									            }
									    });
								       
								        btnotpcancel.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {
									            	 // Only dismisses. otppref was set to Yes at the
									            	 // start of this method and stays so, so the next
									            	 // resume reopens the OTP dialog.
									            	 viewDialog112.dismiss();
									         }
									    });
						        
		                    	}
			                 else if(res!=null && !res.equals("") && res.toLowerCase().contains("unauthorizedaccess."))
					    		 {
				            // Same rebuild as the invalid-OTP branch, including the check that
				            // dismisses a showing dialog first, triggered when the lower-cased
				            // reply contains unauthorizedaccess.
				            if(viewDialog112!=null && viewDialog112.isShowing())
			   	        	{	viewDialog112.dismiss();	}
				            Toast.makeText(LoginActivity.this, ""+res, Toast.LENGTH_LONG).show();
							
				            // The rebuilt dialog mirrors the one above: the send handler retries
				            // loginMethod1 with credentials from preferences, and cancel only
				            // dismisses.
				            viewDialog112=new Dialog(LoginActivity.this);
							 viewDialog112.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND, android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							  viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
					        
							         LayoutInflater inflater112 = (LayoutInflater)LoginActivity.this.getSystemService(LoginActivity.this.LAYOUT_INFLATER_SERVICE);
							    	View dialogView112 = inflater112.inflate(R.layout.otplogin, null);
							    	viewDialog112.setContentView(dialogView112);
							    	viewDialog112.setCancelable(false);
							    	  viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
								        try
								        {
								        	viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										    	viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
								        }
								        catch(Exception qa)
								        {  }
					    	    viewDialog112.show();
					    	    
					    		
					    	    
								        // Repoints the static input field at this dialog so the
								        // send handler reads the newly typed OTP.
								        edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
								        Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
								        Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);
								        Button btnotpresend=(Button)dialogView112.findViewById(R.id.btnotpresend);
						        
								        // Resend handler built the same way as in the invalid-OTP
								        // branch: it reads from preferences at click time and
								        // shows the raw reply as a toast.
								        btnotpresend.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {

									 				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									 				int serv22=sharedPrefs1.getInt("server_pref", 1);
									 				
									 				String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
									 				String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
													
									 				String reqURL=new String(serverurl1);
									 				if (serv22==1) {
									 					reqURL = new String(serverurl1);
													}
													else if(serv22==2){
														reqURL = new String(serverurl2);
													}
												
									 				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									 				String userName=sharedPrefs.getString("username","");
									 				String pass=sharedPrefs.getString("pin","");

													
													String parameters = new String("http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp");
													parameters=parameters.replaceAll("<message>", URLEncoder.encode(pass));
													parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<ipurl>", reqURL);
													System.out.println(parameters.replaceAll("password=[^&]*", "password=****"));
													
													final String parameters1=parameters;
													
													final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
													View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
											         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
											         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											       
											         	progressDialog.setContentView(mn);
											         	
											         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
											         	int height=getResources().getDisplayMetrics().heightPixels;
											         	
											         	wmlp.y = height/4;  
											         	
											         	progressDialog.getWindow().setAttributes(wmlp);
											        	
											        	progressDialog.setCancelable(false);
											        	progressDialog.show();
											         	
											        	 final Thread grpThread = new Thread() 
											        	 {
												         String response="";

											        	 private Handler grpmessageHandler2 = new Handler()
											        	 {
											   	         @Override
											   	         public void handleMessage(Message grpmsg2) 
											   	         {
											   	                 super.handleMessage(grpmsg2);
											   	                 switch (grpmsg2.what) 
											   	                 {
											   	                 case 2:
											   	                 	 progressDialog.dismiss();
											   	                        
											   	                        Toast.makeText(LoginActivity.this,""+response, Toast.LENGTH_LONG).show();
											   	                        	   	                        
											   	                        break;
											   	                  }
											   	             }
											   	         };

											        	 public void run() 
											        	 {
											              try
												          {
											        		  response = CustomHttpClient.executeHttpGet(parameters1);
												          }
												          catch(Exception qy)
												          {
												        	  try
												        	  {
												        		  qy.printStackTrace();
												        		  response=qy.getMessage();
												        	  }
												        	  catch(Exception qw)
												        	  {
												        		  qw.printStackTrace();
												        	  }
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
												         		     
											                grpThread.start();
															}
										    		 
										    	 });

								        // Unlike the invalid-OTP branch, this send handler does
								        // not write the credentials back before retrying. The
								        // retry itself behaves the same.
								        btnotpsend.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {
									            	String strotp=edtotp.getText().toString().trim();
													   
													   if(strotp.length()<=5)
													   {
														   Toast.makeText(LoginActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
															return;
													   }
									            	 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
										 				String userName=sharedPrefs.getString("username","");
										 				String pass=sharedPrefs.getString("pin","");
									            	 if(userName==null || userName.equals("")){
										 					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
										 					return;
										 				}
										 				if(pass==null || pass.equals("")){
										 					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
										 					return;
										 				}
									            		
										 				viewDialog112.dismiss();
										 				
									            	 try {
									            		
													loginMethod1(userName, pass, strotp);
													} catch (Exception e) {
														e.printStackTrace();
													}
									            }
									    });
								       
								        btnotpcancel.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {
									            	 viewDialog112.dismiss();
									         }
									    });
					    		 }
			                 else if(res!=null && !res.equals("")&& res.toLowerCase().contains("enterotp"))
					    		 {
				            // Third OTP branch, for replies containing enterotp after
				            // lower-casing. It shows the reply as a toast and rebuilds the same
				            // OTP dialog.
				            if(viewDialog112!=null && viewDialog112.isShowing())
			   	        	{	viewDialog112.dismiss();	}
				            Toast.makeText(LoginActivity.this, ""+res, Toast.LENGTH_LONG).show();
							
				            viewDialog112=new Dialog(LoginActivity.this);
							 viewDialog112.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND, android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							  viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
					        
							         LayoutInflater inflater112 = (LayoutInflater)LoginActivity.this.getSystemService(LoginActivity.this.LAYOUT_INFLATER_SERVICE);
							    	View dialogView112 = inflater112.inflate(R.layout.otplogin, null);
							    	viewDialog112.setContentView(dialogView112);
							    	viewDialog112.setCancelable(false);
							    	  viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
								        try
								        {
								        	viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										    	viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
								        }
								        catch(Exception qa)
								        {  }
					    	    viewDialog112.show();
					    	    
					    		
					    	    
								        // The static field again switches to the newest dialog's
								        // input, so the send handler checks and submits what is
								        // typed here.
								        edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
								        Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
								        Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);
								        Button btnotpresend=(Button)dialogView112.findViewById(R.id.btnotpresend);
						        
								        // Same resend behaviour as the other OTP dialogs: a GET to
								        // /resendotp whose reply text, or exception message, is
								        // shown as a toast.
								        btnotpresend.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {

									 				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									 				int serv22=sharedPrefs1.getInt("server_pref", 1);
									 				
									 				String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
									 				String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
													
									 				String reqURL=new String(serverurl1);
									 				if (serv22==1) {
									 					reqURL = new String(serverurl1);
													}
													else if(serv22==2){
														reqURL = new String(serverurl2);
													}
												
									 				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
									 				String userName=sharedPrefs.getString("username","");
									 				String pass=sharedPrefs.getString("pin","");

													
													String parameters = new String("http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp");
													parameters=parameters.replaceAll("<message>", URLEncoder.encode(pass));
													parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<ipurl>", reqURL);
													System.out.println(parameters.replaceAll("password=[^&]*", "password=****"));
													
													final String parameters1=parameters;
													
													final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
													View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
											         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
											         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											       
											         	progressDialog.setContentView(mn);
											         	
											         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
											         	int height=getResources().getDisplayMetrics().heightPixels;
											         	
											         	wmlp.y = height/4;  
											         	
											         	progressDialog.getWindow().setAttributes(wmlp);
											        	
											        	progressDialog.setCancelable(false);
											        	progressDialog.show();
											         	
											        	 final Thread grpThread = new Thread() 
											        	 {
												         String response="";

											        	 private Handler grpmessageHandler2 = new Handler()
											        	 {
											   	         @Override
											   	         public void handleMessage(Message grpmsg2) 
											   	         {
											   	                 super.handleMessage(grpmsg2);
											   	                 switch (grpmsg2.what) 
											   	                 {
											   	                 case 2:
											   	                 	 progressDialog.dismiss();
											   	                        
											   	                        Toast.makeText(LoginActivity.this,""+response, Toast.LENGTH_LONG).show();
											   	                        	   	                        
											   	                        break;
											   	                  }
											   	             }
											   	         };

											        	 public void run() 
											        	 {
											              try
												          {
											        		  response = CustomHttpClient.executeHttpGet(parameters1);
												          }
												          catch(Exception qy)
												          {
												        	  try
												        	  {
												        		  qy.printStackTrace();
												        		  response=qy.getMessage();
												        	  }
												        	  catch(Exception qw)
												        	  {
												        		  qw.printStackTrace();
												        	  }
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
												         		     
											                grpThread.start();
															}
										    		 
										    	 });

								        // Same send rules as the other rebuilt dialogs: at least
								        // six characters, non-empty stored credentials, then a new
								        // loginMethod1 call.
								        btnotpsend.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {
									            	String strotp=edtotp.getText().toString().trim();
													   
													   if(strotp.length()<=5)
													   {
														   Toast.makeText(LoginActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
															return;
													   }
									            	 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
										 				String userName=sharedPrefs.getString("username","");
										 				String pass=sharedPrefs.getString("pin","");
									            	 if(userName==null || userName.equals("")){
										 					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
										 					return;
										 				}
										 				if(pass==null || pass.equals("")){
										 					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
										 					return;
										 				}
									            		
										 				viewDialog112.dismiss();
										 				
									            	 try {
									            		
													loginMethod1(userName, pass, strotp);
													} catch (Exception e) {
														e.printStackTrace();
													}
									            }
									    });
								       
								        btnotpcancel.setOnClickListener(new View.OnClickListener()
									    {
									             public void onClick(View v) 
									             {
									            	 viewDialog112.dismiss();
									        }
									    });
		                    	}	 
		                    	 
		                    	 else
		                    	 {
			   			        	   // Reached for any other reply, including the empty res left
			   			        	   // behind when the request threw or returned null. A network
			   			        	   // failure therefore shows the wrong-credentials toast here.
			   			        	   Toast.makeText(LoginActivity.this, "Sorry!! Incorrect Mobile Number or Password", Toast.LENGTH_LONG).show();
		                    	 }    
		                    	 
	   			        		    
	   	                 		break;
	   	                  }
	   	             }
	   	         };

	        	 // Runs off the UI thread. The OTP is appended to the prepared URL as typed, after
	        	 // "&otp=", without URL encoding.
	        	 public void run() 
	        	 {
	              try
		          {
	        		  String  response = CustomHttpClient.executeHttpGet(parameters1+"&otp="+strotp);
	        		 // Strips every whitespace character, so "True, R, x" becomes "True,R,x"
	        		 // before the comma split in the handler. A null reply throws inside the try,
	        		 // and res then stays empty.
	        		 res=response.toString().replaceAll("\\s+","");
	        		 System.out.println(res);
	        		 
		          }
		          catch(Exception qy)
		          {
		        		  qy.printStackTrace();
		          }
	        		 
	              // Sent after success or failure alike, so the handler always dismisses the
	              // progress dialog and runs the branch selection.
	              Message grpresp = Message.obtain();
	         	  grpresp.what = 2;
	         	  String grptext = "done";
	            		  
	         	  Bundle b = new Bundle();
	         	  b.putString("text", grptext);
	         	  grpresp.setData(b);
	         	  grpmessageHandler2.sendMessage(grpresp);
	                    }
	                };
		         		     
	                grpThread.start();
		
		}
		catch(Exception e)
		{
			// Catches only failures that happen on the UI thread before the worker starts, such as
			// URL building or dialog setup. Errors inside run() are caught there and never reach
			// this toast.
			e.printStackTrace();
			Log.i("LoginActivity", "Exception :: "+e.toString());
			Toast.makeText(LoginActivity.this, "Sorry!! Connection Error.", Toast.LENGTH_LONG).show();
			
		}
		
	}

	/**
	 * First-step login: builds the SmsRechargeRequest URL from the stored host, the device key and
	 * the "Auth "-prefixed PIN, fetches it on a worker thread, then branches on the reply. Success
	 * opens a home screen. Unauthorized access or enter-OTP replies open an OTP dialog that
	 * continues through loginMethod1.
	 */
	protected void loginMethod(final String userName, final String pass) {
		   SharedPreferences sharedPrefs13 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
			// Host choice matches loginMethod1: server_pref 2 selects host 2, and every other
			// value, including the default 1, selects host 1.
			int serv22=sharedPrefs13.getInt("server_pref", 1);
			
			String serverurl1=sharedPrefs13.getString("server_pref1url","203.0.113.10:8292");
			String serverurl2=sharedPrefs13.getString("server_pref2url","203.0.113.10:8292");
			
			String reqURL=new String(serverurl1);
			if (serv22==1) {
				reqURL = new String(serverurl1);
			}
			else if(serv22==2){
				reqURL = new String(serverurl2);
			}
		
			String imei;
			
			// Same device-key rules as loginMethod1: ANDROID_ID above API P, the telephony device
			// ID below it, and the fixed fallback string on a null ID or a SecurityException.
			try{
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				    imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				} else {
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
			
			// Set before the request, so these static fields hold the latest attempted credentials
			// even when login fails.
			AppUtils.RECHARGE_REQUEST_MOBILENO=userName;
			AppUtils.RECHARGE_REQUEST_PIN=pass;
		
			String message="Auth "+pass;
		
		try {
				// Placeholders are replaced in a fixed order. The encoded message goes first, then
				// the mobile number, device key and host, each as a plain regex replaceAll.
				String parameters = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>");
				parameters=parameters.replaceAll("<message>", URLEncoder.encode(message));
				parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<imei>", imei).replaceAll("<ipurl>", reqURL);
				
				// Logs through Log.i with the message parameter masked up to the next '&'.
				Log.i("login",":"+parameters.replaceAll("message=[^&]*", "message=****"));
				final String parameters1=parameters;
				
				// Progress dialog positioned a quarter of the screen height down, for example 600
				// pixels on a 2400-pixel-tall screen, and left non-cancelable until the handler
				// dismisses it.
				final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
				View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
		         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       
		         	progressDialog.setContentView(mn);
		         	
		         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		         	int height=getResources().getDisplayMetrics().heightPixels;
		         	
		         	wmlp.y = height/4;  
		         	
		         	progressDialog.getWindow().setAttributes(wmlp);
		        	
		        	progressDialog.setCancelable(false);
		        	progressDialog.show();
		         	
		        	 // The anonymous thread carries both the reply (res) and a main-looper
		        	 // Handler. The worker writes res and then posts what == 2, and the handler
		        	 // reads res only after that message arrives.
		        	 final Thread grpThread = new Thread() 
		        	 {
			         String res="";

		        	 private Handler grpmessageHandler2 = new Handler()
		        	 {
		   	         @Override
		   	         public void handleMessage(Message grpmsg2) 
		   	         {
		   	                 super.handleMessage(grpmsg2);
		   	                 
		   	                 switch (grpmsg2.what) 
		   	                 {
		   	                 case 2:
		   	                 	 
		   	                 	 progressDialog.dismiss();
		   	                               	                       
		   			        	 // Success takes priority over every other marker because it is
		   			        	 // tested first. The test is a case-sensitive search for True
		   			        	 // anywhere in the stripped reply.
		   			        	 if (res!=null && !res.equals("") && res.indexOf("True")!=-1)
			                    	{  Toast.makeText(LoginActivity.this, "Login Successfully.", Toast.LENGTH_LONG).show();
		   			        		
		   			        		    try
		   			        		    {
		   			        		    	String arr[]=res.split(",");
		   			        		    	// Only a reply with exactly three comma-separated
		   			        		    	// fields updates ut_type, taking the middle one. For
		   			        		    	// example, "True,D,ok" stores "D", while "True" alone
		   			        		    	// leaves it untouched.
		   			        		    	if(arr.length==3)
		   			        		    	{
		   			        		    		String usertype=arr[1].trim();
		   			        		    		
		   			        		    		SharedPreferences sharedPrefs4 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
		   									    Editor editor4 = sharedPrefs4.edit();
		   									   
		   									    editor4.putString("ut_type", usertype);
		   									    editor4.commit();
		   			        		    	}
		   			        		    	
		   			        		    }
		   			        		    catch(Exception u)
		   			        		    {
		   			        		    	u.printStackTrace();
		   			        		    }
		   			        		    
		   			        			// Saves the credentials again. Unlike the loginMethod1
		   			        			// success branch, this leaves otppref as it was.
		   			        			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
		   			       				Editor editor = sharedPrefs.edit();
		   			       				
		   			       				editor.putString("username", userName);
		   			       				editor.putString("pin", pass);
		   			       				
		   			       				editor.commit();
		   			       			
		   			        			
		   			        			SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
			   							// Chooses the home screen from the DMR radio choice saved
			   							// by the login button: true or missing opens
			   							// HomeScreenActivity, false opens HomeScreenActivityDMR.
			   							boolean serverposdmr=sharedPrefs1.getBoolean("server_prefdmr", true);
			   							if(serverposdmr)
			   							{
			   								finish();
					   			        			
					   			       				Intent homeScreenIntent = new Intent(LoginActivity.this, HomeScreenActivity.class);
					   									
					   							startActivity(homeScreenIntent);
			   							}
			   							else
			   							{
			   								finish();
			   			        			
			   			       				Intent homeScreenIntent = new Intent(LoginActivity.this, HomeScreenActivityDMR.class);
			   							
			   							startActivity(homeScreenIntent);
			   							}
			   			        	
			                    	}
			                    
				        		     else if(res!=null && !res.equals("") && res.toLowerCase().contains("unauthorizedaccess."))
		   			        		 {
		   			        			 // Unauthorized replies switch to the OTP flow. A showing
		   			        			 // OTP dialog is dismissed first, then the raw reply is
		   			        			 // shown as a toast.
		   			        			 if(viewDialog112!=null && viewDialog112.isShowing())
		   			        			 {	viewDialog112.dismiss();	}
		   			        			 Toast.makeText(LoginActivity.this, ""+res, Toast.LENGTH_LONG).show();
				                     	
				                     	SharedPreferences sharedPrefs2 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				        				Editor editor1 = sharedPrefs2.edit();
				        				// Setting otppref to Yes here makes onResume rebuild the
				        				// OTP dialog if the user leaves before finishing the OTP
				        				// step.
				        				editor1.putString("otppref", "Yes");
				        				editor1.commit();
				        			   // Builds the dimmed, untitled, full-width, non-cancelable
				        			   // OTP dialog and keeps it in viewDialog112 so later
				        			   // branches can dismiss it.
				        			   viewDialog112=new Dialog(LoginActivity.this);
				        				 viewDialog112.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND, android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				        				  viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   			        		    
				   			         LayoutInflater inflater112 = (LayoutInflater)LoginActivity.this.getSystemService(LoginActivity.this.LAYOUT_INFLATER_SERVICE);
				   			    	View dialogView112 = inflater112.inflate(R.layout.otplogin, null);
				   			    	viewDialog112.setContentView(dialogView112);
				   			    	viewDialog112.setCancelable(false);
				   			    	  viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
				   				        try
				   				        {
				   				        	viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				   						    	viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
				   				        }
				   				        catch(Exception qa)
				   				        {  }
				   	    	    viewDialog112.show();
				   	    	    
				   	    		
				   	    	    
				   				        // Repoints the static input at this dialog. All send
				   				        // handlers read that static field, so only the newest
				   				        // dialog's text is ever submitted.
				   				        edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
				   				        Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
				   				        Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);
				   				        Button btnotpresend=(Button)dialogView112.findViewById(R.id.btnotpresend);
				   		        
				   				        // Resend re-reads host and credentials from preferences
				   				        // when clicked, requests /resendotp, and shows the reply,
				   				        // or the exception message, in a toast.
				   				        btnotpresend.setOnClickListener(new View.OnClickListener()
				   					    {
				   					             public void onClick(View v) 
				   					             {

				   					 				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				   					 				int serv22=sharedPrefs1.getInt("server_pref", 1);
				   					 				
				   					 				String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
				   					 				String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
				   									
				   					 				String reqURL=new String(serverurl1);
				   					 				if (serv22==1) {
				   					 					reqURL = new String(serverurl1);
				   									}
				   									else if(serv22==2){
				   										reqURL = new String(serverurl2);
				   									}
				   								
				   					 				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				   					 				String userName=sharedPrefs.getString("username","");
				   					 				String pass=sharedPrefs.getString("pin","");

				   									
				   									String parameters = new String("http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp");
				   									parameters=parameters.replaceAll("<message>", URLEncoder.encode(pass));
				   									parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<ipurl>", reqURL);
				   									System.out.println(parameters.replaceAll("password=[^&]*", "password=****"));
				   									
				   									final String parameters1=parameters;
				   									
				   									final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
				   									View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
				   							         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
				   							         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				   							       
				   							         	progressDialog.setContentView(mn);
				   							         	
				   							         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
				   							         	int height=getResources().getDisplayMetrics().heightPixels;
				   							         	
				   							         	wmlp.y = height/4;  
				   							         	
				   							         	progressDialog.getWindow().setAttributes(wmlp);
				   							        	
				   							        	progressDialog.setCancelable(false);
				   							        	progressDialog.show();
				   							         	
				   							        	 // The Handler is created during construction on the
				   							        	 // UI thread, which is why its toast and dismiss
				   							        	 // calls are allowed. The worker thread only sets
				   							        	 // response and posts the message.
				   							        	 final Thread grpThread = new Thread() 
				   							        	 {
				   								         String response="";

				   							        	 private Handler grpmessageHandler2 = new Handler()
				   							        	 {
				   							   	         @Override
				   							   	         public void handleMessage(Message grpmsg2) 
				   							   	         {
				   							   	                 super.handleMessage(grpmsg2);
				   							   	                 switch (grpmsg2.what) 
				   							   	                 {
				   							   	                 case 2:
				   							   	                 	 progressDialog.dismiss();
				   							   	                        
				   							   	                        Toast.makeText(LoginActivity.this,""+response, Toast.LENGTH_LONG).show();
				   							   	                        	   	                        
				   							   	                        break;
				   							   	                  }
				   							   	             }
				   							   	         };

				   							        	 public void run() 
				   							        	 {
				   							              try
				   								          {
				   							        		  response = CustomHttpClient.executeHttpGet(parameters1);
				   								          }
				   								          catch(Exception qy)
				   								          {
				   								        	  try
				   								        	  {
				   								        		  qy.printStackTrace();
				   								        		  response=qy.getMessage();
				   								        	  }
				   								        	  catch(Exception qw)
				   								        	  {
				   								        		  qw.printStackTrace();
				   								        	  }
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
				   								         		     
				   							                grpThread.start();
				   											}
				   						    		 
				   						    	 });

				   				        // Submits the typed OTP through loginMethod1 using the
				   				        // stored credentials. Input of five characters or fewer,
				   				        // or blank stored credentials, stops with a toast and
				   				        // leaves the dialog open.
				   				        btnotpsend.setOnClickListener(new View.OnClickListener()
				   					    {
				   					             public void onClick(View v) 
				   					             {
				   					            	String strotp=edtotp.getText().toString().trim();
				   									   
				   									   if(strotp.length()<=5)
				   									   {
				   										   Toast.makeText(LoginActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				   											return;
				   									   }
				   									   
				   					            	 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				   						 				String userName=sharedPrefs.getString("username","");
				   						 				String pass=sharedPrefs.getString("pin","");
				   					            	 if(userName==null || userName.equals("")){
				   						 					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
				   						 					return;
				   						 				}
				   						 				if(pass==null || pass.equals("")){
				   						 					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
				   						 					return;
				   						 				}
				   					            		
				   						 				viewDialog112.dismiss();
				   						 				
				   					            	 try {
				   									loginMethod1(userName, pass, strotp);
				   									} catch (Exception e) {
				   										e.printStackTrace();
				   									 }
				   					            }
				   					    });
				   				       
				   				        btnotpcancel.setOnClickListener(new View.OnClickListener()
				   					    {
				   					             public void onClick(View v) 
				   					             {
				   					            	 // Only dismisses. otppref stays Yes, so the OTP
				   					            	 // dialog returns on the next resume.
				   					            	 viewDialog112.dismiss();
				   					         }
				   					    });
		   			        		 }
	                            	
			                    else if(res!=null && !res.equals("")&& res.toLowerCase().contains("enterotp"))
		   			        	 {
			                    	// Enter-OTP replies open the same OTP dialog but leave otppref
			                    	// unchanged, so a resume reopens it only if the flag was
			                    	// already Yes.
			                    	if(viewDialog112!=null && viewDialog112.isShowing())
		   			        		{	viewDialog112.dismiss();	}
				   			        Toast.makeText(LoginActivity.this, ""+res, Toast.LENGTH_LONG).show();
				   			    
				   			        viewDialog112=new Dialog(LoginActivity.this);
				   					 viewDialog112.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND, android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				   					  viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
				   			        
				   					         LayoutInflater inflater112 = (LayoutInflater)LoginActivity.this.getSystemService(LoginActivity.this.LAYOUT_INFLATER_SERVICE);
				   					    	View dialogView112 = inflater112.inflate(R.layout.otplogin, null);
				   					    	viewDialog112.setContentView(dialogView112);
				   					    	viewDialog112.setCancelable(false);
				   					    	viewDialog112.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
				   					        try
				   					        {
				   					        	viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				   							    	viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
				   					        }
				   					        catch(Exception qa)
				   					        {  }
				   					    viewDialog112.show();
				   					    
				   						
				   					    
				   					        // Repoints the static OTP input at this dialog's
				   					        // field, which the send handler reads at click time.
				   					        edtotp=(EditText)dialogView112.findViewById(R.id.edtotp);
				   					        Button btnotpsend=(Button)dialogView112.findViewById(R.id.btnotpsend);
				   					        Button btnotpcancel=(Button)dialogView112.findViewById(R.id.btnotpcancel);
				   					        Button btnotpresend=(Button)dialogView112.findViewById(R.id.btnotpresend);
				   			        
				   					        // Same resend handler as the unauthorized branch.
				   					        // Credentials and host are read from preferences when
				   					        // clicked.
				   					        btnotpresend.setOnClickListener(new View.OnClickListener()
				   						    {
				   						             public void onClick(View v) 
				   						             {

				   						 				SharedPreferences sharedPrefs1 = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				   						 				int serv22=sharedPrefs1.getInt("server_pref", 1);
				   						 				
				   						 				String serverurl1=sharedPrefs1.getString("server_pref1url","203.0.113.10:8292");
				   						 				String serverurl2=sharedPrefs1.getString("server_pref2url","203.0.113.10:8292");
				   										
				   						 				String reqURL=new String(serverurl1);
				   						 				if (serv22==1) {
				   						 					reqURL = new String(serverurl1);
				   										}
				   										else if(serv22==2){
				   											reqURL = new String(serverurl2);
				   										}
				   									
				   						 				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				   						 				String userName=sharedPrefs.getString("username","");
				   						 				String pass=sharedPrefs.getString("pin","");

				   										
				   										String parameters = new String("http://<ipurl>/resendotp?username=<mobile_number>&password=<message>&source=gprsapp");
				   										parameters=parameters.replaceAll("<message>", URLEncoder.encode(pass));
				   										parameters=parameters.replaceAll("<mobile_number>", userName).replaceAll("<ipurl>", reqURL);
				   										System.out.println(parameters.replaceAll("password=[^&]*", "password=****"));
				   										
				   										final String parameters1=parameters;
				   										
				   										final Dialog progressDialog = new Dialog(LoginActivity.this,R.style.TransparentProgressDialogWithPngImage);
				   										View mn = LayoutInflater.from(LoginActivity.this).inflate(R.layout.remove_border_pdialog, null);
				   								         	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
				   								         	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				   								       
				   								         	progressDialog.setContentView(mn);
				   								         	
				   								         	WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
				   								         	int height=getResources().getDisplayMetrics().heightPixels;
				   								         	
				   								         	wmlp.y = height/4;  
				   								         	
				   								         	progressDialog.getWindow().setAttributes(wmlp);
				   								        	
				   								        	progressDialog.setCancelable(false);
				   								        	progressDialog.show();
				   								         	
				   								        	 final Thread grpThread = new Thread() 
				   								        	 {
				   									         String response="";

				   								        	 private Handler grpmessageHandler2 = new Handler()
				   								        	 {
				   								   	         @Override
				   								   	         public void handleMessage(Message grpmsg2) 
				   								   	         {
				   								   	                 super.handleMessage(grpmsg2);
				   								   	                 switch (grpmsg2.what) 
				   								   	                 {
				   								   	                 case 2:
				   								   	                 	 progressDialog.dismiss();
				   								   	                        
				   								   	                        Toast.makeText(LoginActivity.this,""+response, Toast.LENGTH_LONG).show();
				   								   	                        	   	                        
				   								   	                        break;
				   								   	                  }
				   								   	             }
				   								   	         };

				   								        	 public void run() 
				   								        	 {
				   								              try
				   									          {
				   								        		  response = CustomHttpClient.executeHttpGet(parameters1);
				   									          }
				   									          catch(Exception qy)
				   									          {
				   									        	  try
				   									        	  {
				   									        		  qy.printStackTrace();
				   									        		  response=qy.getMessage();
				   									        	  }
				   									        	  catch(Exception qw)
				   									        	  {
				   									        		  qw.printStackTrace();
				   									        	  }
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
				   									         		     
				   								                grpThread.start();
				   												}
				   							    		 
				   							    	 });

				   					        // Same six-character minimum and stored-credential
				   					        // checks, then the OTP dialog closes and loginMethod1
				   					        // takes over.
				   					        btnotpsend.setOnClickListener(new View.OnClickListener()
				   						    {
				   						             public void onClick(View v) 
				   						             {
				   						            	String strotp=edtotp.getText().toString().trim();
				   										   
				   										   if(strotp.length()<=5)
				   										   {
				   											   Toast.makeText(LoginActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				   												return;
				   										   }
				   						            	 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
				   							 				String userName=sharedPrefs.getString("username","");
				   							 				String pass=sharedPrefs.getString("pin","");
				   						            	 if(userName==null || userName.equals("")){
				   							 					Toast.makeText(LoginActivity.this, "Mobile Number field is blank.", Toast.LENGTH_LONG).show();
				   							 					return;
				   							 				}
				   							 				if(pass==null || pass.equals("")){
				   							 					Toast.makeText(LoginActivity.this, "Password field is blank.", Toast.LENGTH_LONG).show();
				   							 					return;
				   							 				}
				   						            		
				   							 				viewDialog112.dismiss();
				   							 				
				   						            	 try {
				   						            		
				   										loginMethod1(userName, pass, strotp);
				   										} catch (Exception e) {
				   											e.printStackTrace();
				   										}
				   						            }
				   						    });
				   					       
				   					        btnotpcancel.setOnClickListener(new View.OnClickListener()
				   						    {
				   						             public void onClick(View v) 
				   						             {
				   						            	 viewDialog112.dismiss();
				   						        }
				   						    });
				   			        
		   			        	 }        
		   			        	 
			                    else
			                     {
	                    	        // Covers any other reply, including the empty res left when
	                    	        // the request threw. Network errors therefore also land on
	                    	        // this message.
	                    	        Toast.makeText(LoginActivity.this, "Sorry!! Incorrect Mobile Number or Password.", Toast.LENGTH_LONG).show();
			                     }
		                    	 		   			        		    
		   	                 		break;
		   	                  }
		   	             }
		   	         };

		        	 public void run() 
		        	 {
		              try
			          {
		        		  // Runs on the worker thread. If the call throws, or returns null so that
		        		  // toString throws, res stays empty and the handler falls through to the
		        		  // final else.
		        		  String response = CustomHttpClient.executeHttpGet(parameters1);
		        		 res=response.toString();
		        		 // Strips all whitespace so the marker checks and the comma split see, for
		        		 // example, "True,R,x" rather than "True, R, x".
		        		 res=res.replaceAll("\\s+","");        		
		        		 Log.i("Response :: ",res);
			          }
			          catch(Exception qy)
			          {
				        		  qy.printStackTrace();
			          }
		        		 
		              // Posted whether the request succeeded or not, so the progress dialog is
		              // dismissed in every case.
		              Message grpresp = Message.obtain();
		         	  grpresp.what = 2;
		         	  String grptext = "done";
		            		  
		         	  Bundle b = new Bundle();
		         	  b.putString("text", grptext);
		         	  grpresp.setData(b);
		         	  grpmessageHandler2.sendMessage(grpresp);
		                    }
		                };
			         		     
		                grpThread.start();
	
	
		}
		catch(Exception e)
		{
			// Reached only for exceptions raised on the UI thread before or while starting the
			// worker. Failures inside run() are handled there instead.
			e.printStackTrace();
			Log.i("LoginActivity", "Exception :: "+e.toString());
			Toast.makeText(LoginActivity.this, "Sorry!! Connection Error.", Toast.LENGTH_LONG).show();
			
		}
		
	}
	
	/**
	 * Leaves the login screen and also moves the whole task to the background, so the user returns
	 * to the launcher rather than to a previous screen of this task.
	 */
	@Override
    public void onBackPressed() 
    {
    	super.onBackPressed();
    	 finish(); 
    	// Passing true moves the task back regardless of which activity is at its root.
    	moveTaskToBack(true);
    }
	
	/**
	 * Requests READ_CONTACTS and READ_PHONE_STATE together when either one is missing. Below API
	 * 23 nothing is asked, because permissions are granted at install there.
	 */
	private void askRequiredPermissions() {
		// 1. Checking whether permission not granted

		if (!PermissionUtils.isGranted(this, PermissionEnum.READ_CONTACTS)||!PermissionUtils.isGranted(this, PermissionEnum.READ_PHONE_STATE)) {
			// 2. Checking whether SDK version is at least 23
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				ArrayList<PermissionEnum> permissions = new ArrayList<>();
				permissions.add(PermissionEnum.READ_CONTACTS);
				permissions.add(PermissionEnum.READ_PHONE_STATE);
				// askagain(true) routes a repeat prompt through showDialog, where the user's
				// choice is passed back to the library. callback(this) makes the final outcome
				// arrive in result().
				PermissionManager.with(this).permissions(permissions).askagain(true).askagainCallback(new AskagainCallback() {
					@Override
					public void showRequestPermission(UserResponse response) {
						showDialog(response);
					}
				}).callback(this).ask();
			}
		}
	}
	/**
	 * Forwards the system's permission answer to PermissionManager, which evaluates it and then
	 * calls result() on this activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		PermissionManager.handleResult(requestCode, permissions, grantResults);

		if(PermissionUtils.isGranted(this, PermissionEnum.READ_CONTACTS) && PermissionUtils.isGranted(this, PermissionEnum.READ_PHONE_STATE))
		{
		}
	}
	/**
	 * Explains the request before asking again. ALLOW reports true and CANCEL reports false
	 * through the library's response object, and each button dismisses the alert first.
	 */
	private void showDialog(final AskagainCallback.UserResponse response) {
		new AlertDialog.Builder(this)
				.setTitle("Permission Request")
				.setMessage("Application really needs this permission to run all function properly, Allow this permission?")
				.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						response.result(true);
					}
				})
				.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						response.result(false);
					}
				})
				.show();
	}

	/**
	 * Acts only when permissions were actually asked in this round and at least one was denied.
	 * Permissions denied forever are not checked on their own here.
	 */
	@Override
	public void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked) {
		boolean isAsked = (!permissionsAsked.isEmpty());
		boolean hasDenied = (!permissionsDenied.isEmpty());

		if (isAsked) {
			if (hasDenied) {
				// The message names the app through the app_name string resource. ALLOW restarts
				// the whole request through askRequiredPermissions, while CANCEL just closes the
				// alert.
				String message = "You haven't allowed all permission requested by " + getString(R.string.app_name);
				new AlertDialog.Builder(this)
						.setTitle("Permission Request")
						.setMessage(message)
						.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								LoginActivity.this.askRequiredPermissions();
							}
						})
						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						})
						.show();
			}
		}
	}
	
}
