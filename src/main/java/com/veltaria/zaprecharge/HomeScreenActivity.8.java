package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity
{
	private Dialog myDialog;
	
	private Spinner commonSpinner;
	private EditText editText1;
	private EditText editText2;
	private ImageView imgViewphone;
	
 
	
	/**
	 * Parallel arrays: the spinner position indexes these two and the info, plans and offer arrays
	 * below. An empty entry in those three means the feature is not offered for that provider.
	 */
	static final String[] dthProviders = new String[] {"AirtelDTH", "RelianceBigTV", "DishTV", "SunDirect","TataSky", "VideoconD2H"};

	static final Integer[] dthProvidersImages = new Integer[] { R.drawable.airtel_dth, R.drawable.bigtv_dth, R.drawable.dishtv_dth,
			R.drawable.sun_dth, R.drawable.tatasky_dth, R.drawable.videocon_dth};
	
	//////////////////////////////////////////////////////////////////////////////
	/// info
	private final String[] dthProvidersInfo = new String[] { "Airteldth", "", "Dishtv", "Sundirect", "TataSky", "Videocon"};

	//////////////////////////////////////////////////////////////////////////////
	/// RPlans
	private final String[] dthProvidersPlans = new String[] { "Airtel dth", "", "Dish TV", "Sun Direct", "Tata Sky", "Videocon"};
		
	//////////////////////////////////////////////////////////////////////////////
	/// R-Offer
	private final String[] dthProvidersOffer = new String[] { "AirtelDTH", "", "", "Sundirect","", ""};
	
	

	private void getBSNLpostpaid(String mob,String opert)
	{
		// %7C is an encoded '|', which separates the parameters inside the Url value. URLEncoder
		// output never holds '$' or '\', so it is safe to use as a replaceAll replacement.
		String jiourloperator="http://api.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<opt>".replaceAll("<mobi>", URLEncoder.encode(mob)).replaceAll("<opt>",URLEncoder.encode(opert));
		final String parameter22=jiourloperator;
		
		// Non-cancelable busy dialog, dismissed only when the handler gets message 2.
		final Dialog progressDialog = new Dialog(this,R.style.TransparentProgressDialogWithPngImage);
        View mn=LayoutInflater.from(this).inflate(R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(mn); 
        final WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();        
        int height = this.getResources().getDisplayMetrics().heightPixels;  
        // Shifts the dialog down by a quarter of the screen height, e.g. 1920 px gives y = 480.
        wmlp.y=height/4;
        progressDialog.getWindow().setAttributes(wmlp);
        progressDialog.setCancelable(false);
        progressDialog.show();
        
        
        new Thread()
	    {
	    	
	    	// The worker thread hands the response to the handler through this field; the bundle's
	    	// "text" is always empty.
	    	String resp="";
	    	Message grpresp = Message.obtain();

			// Built while the Thread object is constructed, so the handler binds to the looper of
			// the thread calling getBSNLpostpaid. The dialogs and toasts in handleMessage run
			// there.
			private Handler grpmessageHandler2 = new Handler() 
			{
				@Override
				public void handleMessage(Message grpmsg2) 
				{    	     
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) 
					{
						case 2: 
						{

							progressDialog.dismiss();
						
							// An empty string covers both a failed request and an empty body.
							if(!resp.equalsIgnoreCase(""))
							{
								try
								{
							    	// Wrapping lets a single top-level object parse as a
							    	// one-element array. A body that is already an array becomes
							    	// nested, getJSONObject throws, and the toast below is shown.
							    	resp="["+resp+"]";
							    	JSONArray ja=new JSONArray(resp);
							    	for(int i=0;i<ja.length();i++)
							    	{
					    				JSONObject jo=ja.getJSONObject(i);
					    				String records1=jo.getString("records").trim();
					    				// "records" may be one object or an array; any '['
					    				// anywhere in it counts as an array.
					    				if(!records1.contains("["))	records1="["+records1+"]";
								    	String fnlpostpaid="";
								    	// Each record's text starts with the operator and number,
								    	// then the fields that are present.
								    	fnlpostpaid=opert+"\n"+mob+"\n";
								    	JSONArray jarr=new JSONArray(records1);
								    	for(int j=0;j<jarr.length();j++)
								    	{
									    	JSONObject jorr=jarr.getJSONObject(j);
									    	// Each field is read on its own, so a missing key
									    	// drops only that line. Desc is last and gets no
									    	// trailing newline.
									    	try
										    {
										    	String Billamount=jorr.getString("Billamount").trim();
										    	fnlpostpaid=fnlpostpaid+"Billamount : "+Billamount+"\n";
										    }catch(Exception p)
										    {
										    	p.printStackTrace();
										    }
									    	try
										    {
										    	String Netamount=jorr.getString("Netamount").trim();
										    	fnlpostpaid=fnlpostpaid+"Netamount : "+Netamount+"\n";
										    }catch(Exception p)
										    {
										    	p.printStackTrace();
										    }
									    	try
										    {
										    	String Billdate=jorr.getString("Billdate").trim();
										    	fnlpostpaid=fnlpostpaid+"Billdate : "+Billdate+"\n";
										    }catch(Exception p)
										    {
										    	p.printStackTrace();
										    }
									    	try
										    {
										    	String Duedate=jorr.getString("Duedate").trim();
										    	fnlpostpaid=fnlpostpaid+"Duedate : "+Duedate+"\n";
										    }catch(Exception p)
										    {
										    	p.printStackTrace();
										    }
									    	try
										    {
										    	String desc=jorr.getString("desc").trim();
										    	fnlpostpaid=fnlpostpaid+"Desc : "+desc;
										    }catch(Exception p)
										    {
										    	p.printStackTrace();
										    }
									    	// One info dialog is opened per record.
									    	getInfoDialog(fnlpostpaid);
								    	}
							    	}
								}catch(Exception e)
								{
									e.printStackTrace();
									Toast.makeText(HomeScreenActivity.this, "Bill Info Not Available", Toast.LENGTH_LONG).show();
								}
							}
							else
							{
								Toast.makeText(HomeScreenActivity.this, "Bill Info Not Available", Toast.LENGTH_LONG).show();
							}
					
		    			break;
		    		}		
						
					default:
		    			break;
		    		}
		    	}
		    };

				
	    public void run()
	    {
	        try
	        {
	            // Set before the request so that the failure path also reaches case 2 and
	            // dismisses the dialog.
	            grpresp.what = 2;
		    	resp=CustomHttpClient.executeHttpGet(parameter22);
		    	System.out.println("oper=="+resp);
		    	Bundle b = new Bundle();
		    	b.putString("text" ,"");
		    	grpresp.setData(b);
		    	
	        }
	        catch (Exception e)
	        {
	        	Bundle b = new Bundle();
		    	b.putString("text" ,"");
		    	grpresp.setData(b);
	        	e.printStackTrace();
	        	resp="";
	        }
	 	    // Sent exactly once, on success or failure.
	 	    grpmessageHandler2.sendMessage(grpresp);
	    }
	   }.start();
	}


	
	
	// DTH methods
	/////////////////////////// Dialog-DTH //////////////////////
	/////////////////////////////////////////////////////////////
	private void getDTHDialog()
	{
		myDialog=getMyDialog();
		
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		// title
		tableRow1.addView(getTextView("Provider "));
		// spinner
		tableRow1.addView(getSpinner(dthProviders,dthProvidersImages)); 
		
		editText1=getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] dmtFilterArray1 = new InputFilter[1];
		// Subscriber or serial number: digits only, at most 16.
		dmtFilterArray1[0] = new InputFilter.LengthFilter(16);
		editText1.setFilters(dmtFilterArray1);
				
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		// title
		tableRow2.addView(getTextView("Sr. No "));
		// textbox
		tableRow2.addView(editText1);
		// imageview
		imgViewphone = getImgViewphone();
		tableRow2.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText1,"dth");
			}
		});

		//////////////////////////
		editText2=getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] dmtFilterArray = new InputFilter[1];
		// Amount: digits only, at most 8.
		dmtFilterArray[0] = new InputFilter.LengthFilter(8);
		editText2.setFilters(dmtFilterArray);
		
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3);
		// title
		tableRow3.addView(getTextView("Amount "));
		// textbox
		tableRow3.addView(editText2); 
		
		Button BTN_custinfo=(Button) myDialog.findViewById(R.id.BTN_custinfo);
		
		/////////////////////////
		TableRow tableRowjio = (TableRow) myDialog.findViewById(R.id.tableRowjio);
		Button button=(Button) myDialog.findViewById(R.id.BTN_jio);
		Button button1=(Button) myDialog.findViewById(R.id.BTN_jiootp);
		/////////////////////////
		TableRow tableRowroffer = (TableRow) myDialog.findViewById(R.id.tableRowroffer);
		Button BTN_roffer=(Button) myDialog.findViewById(R.id.BTN_roffer);
		Button BTN_plans=(Button) myDialog.findViewById(R.id.BTN_plans);
		/////////////////////////

		tableRowroffer.setVisibility(View.VISIBLE);
		// DTH shows the customer-info and R-offer/plans buttons, not the Jio row.
		tableRowjio.setVisibility(View.GONE);
		BTN_custinfo.setVisibility(View.VISIBLE);
		
		BTN_custinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				String mob=editText1.getText().toString().trim();
				int optselection=commonSpinner.getSelectedItemPosition();
				String opp=dthProviders[optselection];
				String opcode=dthProvidersInfo[optselection];

				// An empty info code ends here, so RelianceBigTV never reaches the length checks.
				if(opcode.equalsIgnoreCase(""))
				{
					Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available For "+opp, Toast.LENGTH_LONG).show();
				}
				else
				{
					// Required lengths: AirtelDTH 10, DishTV 11, TataSky 10, SunDirect 11.
					// VideoconD2H accepts 6 to 9.
					if(opp.equalsIgnoreCase("AirtelDTH"))
					{
						if(mob.length()!=10)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					else
					if(opp.equalsIgnoreCase("RelianceBigTv"))
					{
						if(mob.length()!=12)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 12 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					else
					if(opp.equalsIgnoreCase("DishTV"))
					{
						if(mob.length()!=11)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					else
					if(opp.equalsIgnoreCase("TataSky"))
					{
						if(mob.length()!=10)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					else
					if(opp.equalsIgnoreCase("VideoconD2H"))
					{
						if(!(mob.length()>5 && mob.length()<10))
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 6 to 9 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					else
					if(opp.equalsIgnoreCase("SunDirect"))
					{
						if(mob.length()!=11)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
				
					String urloperator="http://api.example/MPLAN/Services/API.asmx/DTH_CUSTOMER_INFO?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>".replaceAll("<mobi>", URLEncoder.encode(mob)).replaceAll("<optr>", URLEncoder.encode(opcode));
					
					getDTHinfo(urloperator);
				}
			}
		});
		
		BTN_roffer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				String mob=editText1.getText().toString().trim();
				int optselection=commonSpinner.getSelectedItemPosition();
				String opp=dthProviders[optselection];
				String opcode=dthProvidersOffer[optselection];
				
				// Only AirtelDTH and SunDirect have R-offer codes, so only their lengths are
				// checked.
				if(opcode.equalsIgnoreCase(""))
				{
					Toast.makeText(HomeScreenActivity.this, "R-Offer Not Available For "+opp, Toast.LENGTH_LONG).show();
				}
				else
				{
					if(opp.equalsIgnoreCase("AirtelDTH"))
					{
						if(mob.length()!=10)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 10 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					else
					if(opp.equalsIgnoreCase("SunDirect"))
					{
						if(mob.length()!=11)
						{
							Toast.makeText(HomeScreenActivity.this, "Please enter 11 digit Number.", Toast.LENGTH_LONG).show();
							return;
						}
					}
					
					String urloperator="http://api.example/MPLAN/Services/API.asmx/DTH_ROffer?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>".replaceAll("<mobi>", URLEncoder.encode(mob)).replaceAll("<optr>", URLEncoder.encode(opcode));
					getDTHrofferf(urloperator,editText2);
				}
			}
		});
		
		BTN_plans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				// Plans depend only on the provider; the number field is not read.
				int optselection=commonSpinner.getSelectedItemPosition();
				String opp=dthProviders[optselection];
				String opcode=dthProvidersPlans[optselection];
				if(opcode.equalsIgnoreCase(""))
				{
					Toast.makeText(HomeScreenActivity.this, "DTH Plans Not Available For "+opp, Toast.LENGTH_LONG).show();
				}
				else
				{
					String urloperator="http://api.example/MPLAN/Services/API.asmx/DTH?Url=apikey=YOUR_API_KEY%7Coperator=<optr>".replaceAll("<optr>", URLEncoder.encode(opcode));
					getDTHplan(urloperator,editText2);
				}				
			}
		});
		
		
		myDialog.show();
	}

	// Create User
	/////////////////////////// Dialog-Create User //////////////////////
	/////////////////////////////////////////////////////////////////////

	private void getCreateUserDialog()
	{
		// Reuses the shared dialog and edit-text fields. Here editText1 is a free-text user name.
		myDialog=getMyDialog();
		
		editText1=getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_TEXT);

		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		// title
		tableRow1.addView(getTextView("User Name "));
		// textbox
		tableRow1.addView(editText1);

		editText2=getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] dmtFilterArray = new InputFilter[1];
		// Mobile number: digits only, at most 10.
		dmtFilterArray[0] = new InputFilter.LengthFilter(10);
		editText2.setFilters(dmtFilterArray);
		
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		// title
		tableRow2.addView(getTextView("Mobile No "));
		// textbox
		tableRow2.addView(editText2);
		// imageview
		imgViewphone = getImgViewphone();
		tableRow2.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText2,"crt");
			}
		});
		
		myDialog.show();
	}

}
