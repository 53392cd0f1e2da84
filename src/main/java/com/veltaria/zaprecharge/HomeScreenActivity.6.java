package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {
	static final String[] mobileProviderArray = new String[] {
		"AIRTEL", "BSNL", "IDEA", "RelianceJio", "VODAFONE"
	};
	static final Integer[] mobileProviderArrayImages = new Integer[] {
		R.drawable.airtel_rgh,
		R.drawable.bsnl_rgh,
		R.drawable.idea_logo,
		R.drawable.jio,
		R.drawable.vodafon_rgh
	};
	private final Integer[] circlenameplanImage = new Integer[] {
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,
	};

	private final Integer[] circlebsnlimg = new Integer[] {
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,0,0,
			0,0,0,
	};
	private final String[] mobileProviderArrayRoffer = new String[] {
			"Airtel","BSNL","Idea","","Vodafone"
		};
		private final String[] mobileProviderArraySimple = new String[] {
				"Airtel","Bsnl","Idea","Jio","Vodafone"
			};
	
	private ArrayAdapter<String> adapter;
	private Spinner commonSpinner;
	private ImageView imgViewphone;
	private Dialog myDialog;
	private EditText editText1, editText2;
	private void getMobileDialog(){
		myDialog = getMyDialog();
		TableRow tableRow1=(TableRow)myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Provider "));
		tableRow1.addView(getSpinner(mobileProviderArray,mobileProviderArrayImages));
		
        editText1=getEditText1();
        editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
    	InputFilter[] fArrayAmt1 = new InputFilter[1];
    	fArrayAmt1[0] = new InputFilter.LengthFilter(10);
    	editText1.setFilters(fArrayAmt1);
    	TableRow tableRow2=(TableRow)myDialog.findViewById(R.id.tableRow2);
    	tableRow2.addView(getTextView("Mobile No "));
    	tableRow2.addView(editText1);
    	imgViewphone=getImgViewphone();
    	tableRow2.addView(imgViewphone);
    	imgViewphone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FetchFromContact(editText1,"rech");
			}
    	});
    	
    	editText2=getEditText2();
        editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
    	InputFilter[] fArrayAmt = new InputFilter[1];
    	fArrayAmt[0] = new InputFilter.LengthFilter(8);
    	editText2.setFilters(fArrayAmt);
    	TableRow tableRow3=(TableRow)myDialog.findViewById(R.id.tableRow3);
    	tableRow3.addView(getTextView("Amount "));
    	tableRow3.addView(editText2);
		
        final Button BTN_custinfo=(Button)myDialog.findViewById(R.id.BTN_custinfo);
        final TableRow tableRowjio=(TableRow)myDialog.findViewById(R.id.tableRowjio);
        final Button BTN_jio=(Button)myDialog.findViewById(R.id.BTN_jio);
        final Button BTN_jiootp=(Button)myDialog.findViewById(R.id.BTN_jiootp);
        final TableRow tableRowroffer=(TableRow)myDialog.findViewById(R.id.tableRowroffer);
        final Button BTN_roffer=(Button)myDialog.findViewById(R.id.BTN_roffer);
        final Button BTN_plans=(Button)myDialog.findViewById(R.id.BTN_plans);
        tableRowroffer.setVisibility(View.VISIBLE);
        commonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String optt=mobileProviderArray[arg2];
				// BSNL shows the customer info button, Jio shows its own row
				if(optt.equalsIgnoreCase("BSNL")){
					BTN_custinfo.setVisibility(View.VISIBLE);
					tableRowjio.setVisibility(View.GONE);
				}else if(optt.equalsIgnoreCase("RelianceJio")){
					BTN_custinfo.setVisibility(View.GONE);
					tableRowjio.setVisibility(View.VISIBLE);
				}else{
					BTN_custinfo.setVisibility(View.GONE);
					tableRowjio.setVisibility(View.GONE);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
        BTN_custinfo.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				final String mob=editText1.getText().toString().trim();
				if(mob.length()!=10){
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", 1).show();
				}else{
					final Dialog dialog2=new Dialog(HomeScreenActivity.this);
			    	dialog2.getWindow();
			    	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    	dialog2.setContentView(R.layout.simpleplandialog);
			    	dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			        try { 
			        	dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
			        	dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2; 
			        }catch(Exception ex){}
			        final TextView txttitleinfo=(TextView)dialog2.findViewById(R.id.txttitleinfo);
			    	final TextView textoperator=(TextView)dialog2.findViewById(R.id.textoperator);
			    	textoperator.setText("BSNL-"+mob);
			    	txttitleinfo.setText("BSNL Cust Info");
			    	dialog2.setCancelable(false);
			    	
					final Spinner spinplancircle=(Spinner)dialog2.findViewById(R.id.spinplancircle);
					CustomAdapter adapter = new CustomAdapter(HomeScreenActivity.this,R.layout.spinner, circlebsnlname, circlebsnlimg);
					spinplancircle.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					final Button btn_frgtsubmit=(Button)dialog2.findViewById(R.id.btn_frgtsubmit);
					final Button btn_frgtcancel=(Button)dialog2.findViewById(R.id.btn_frgtcancel);
					btn_frgtsubmit.setOnClickListener(new OnClickListener() {
					public void onClick(View v){
						try{
							int poss=spinplancircle.getSelectedItemPosition();
							String cirr = circlebsnlcode[poss];
							dialog2.dismiss();
							final String parameter22bsnl="http://api.example/MPLAN/Services/API.asmx/BSNL?"
									+ "Url=apikey=YOUR_API_KEY%7C"
									+ "offer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>"
									.replaceAll("<mobi>",URLEncoder.encode(mob))
									.replaceAll("<cir>",URLEncoder.encode(cirr)); 
							final Dialog progressDialog=new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
							View mn=LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog,null);
							progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
							progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							progressDialog.setContentView(mn);
							WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					    	int x = getResources().getDisplayMetrics().heightPixels;
					    	wmlp.y=x/4;
					    	progressDialog.getWindow().setAttributes(wmlp);
							progressDialog.setCancelable(false);
							progressDialog.show();
						
							new Thread(){
								String resp="";
								Message grpresp=Message.obtain();
								private Handler grpmessageHandler2=new Handler(){
									@Override
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch(grpmsg2.what){
										case 2:
											progressDialog.dismiss();
											if(!resp.equalsIgnoreCase("")){
												try{
												 resp="["+resp+"]";
												 JSONArray ja = new JSONArray(resp);
												 	for(int i=0;i<ja.length();i++){
												 		JSONObject jo = ja.getJSONObject(i);
												 		String tel1 = jo.getString("tel").trim();
												 		String tel2 = jo.getString("operator").trim();
												 		String records = jo.getString("records").trim();
												 		JSONArray jarr = new JSONArray(records);
												 		for(int i5=0;i5<jarr.length(); i5++) {
												 			String desc = jarr.getJSONObject(i5).getString("desc").trim();
												 			String fnljio="BSNL\n"+mob+"\nDescription :\n"+desc;
											 				getInfoDialog(fnljio);
												 		}
												 	}
												}catch(Exception ex){
													ex.printStackTrace();
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
												}
											}else{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
											}
											break;
										}
									}
								};public void run(){
									try{
									grpresp.what=2;
									String poststr="";
									resp=(CustomHttpClient.executeHttpGet(parameter22bsnl));
									System.out.println("oper=="+resp);
									Bundle b = new Bundle();
							  	    b.putString("text", poststr);
							  	    grpresp.setData(b);
									}catch(Exception ex){
									Bundle b = new Bundle();
					  	    		b.putString("text", "");
					  	    		grpresp.setData(b);
					  	    		ex.printStackTrace();
					  	    		resp="";
									}
									grpmessageHandler2.sendMessage(grpresp);
								}
							}.start();
							
						}catch(Exception ex){
							Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
						}
						}
					});btn_frgtcancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v){
						dialog2.dismiss();
						}
					});
					dialog2.show();
				}
			}
		});
        BTN_jio.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				final String mob=editText1.getText().toString().trim();
				if(mob.length()!=10){
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", 1).show();
				}else{
					final String jiourloperator="http://api.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?"
							+ "Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname"
							.replaceAll("<mobi>", mob); 
					final String parameter22=jiourloperator;
					final Dialog progressDialog=new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
							View mn=LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog,null);
							progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
							progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							progressDialog.setContentView(mn);
							WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					    	int x = getResources().getDisplayMetrics().heightPixels;
					    	wmlp.y=x/4;
					    	progressDialog.getWindow().setAttributes(wmlp);
							progressDialog.setCancelable(false);
							progressDialog.show();
						
							new Thread(){
								String resp="";
								Message grpresp=Message.obtain();
								private Handler grpmessageHandler2=new Handler(){
									@Override
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch(grpmsg2.what){
										case 2:
											progressDialog.dismiss();
											if(!resp.equalsIgnoreCase("")){
												try{
												 resp="["+resp+"]";
												 JSONArray ja = new JSONArray(resp);
												 	for(int i=0;i<ja.length();i++){
												 		JSONObject jo = ja.getJSONObject(i);
												 		String tel1 = jo.getString("tel").trim();
												 		String tel2 = jo.getString("operator").trim();
												 		String records = jo.getString("records").trim();
												 		JSONArray jarr = new JSONArray(records);
												 		for(int i5=0;i5<jarr.length(); i5++) {
												 			String CustomerName = jarr.getJSONObject(i5).getString("CustomerName").trim();
												 			String fnljio="RelianceJio\n"+mob+"\nCustomer Name :\n"+CustomerName;
												 			getInfoDialog(fnljio);

												 		}
												 	}
												}catch(Exception ex){
													ex.printStackTrace();
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
												}
											}else{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
											}
											break;
										}
									}
								};public void run(){
									try{
									grpresp.what=2;
									String poststr="";
									resp=(CustomHttpClient.executeHttpGet(parameter22));
									System.out.println("oper=="+resp);
									Bundle b = new Bundle();
							  	    b.putString("text", poststr);
							  	    grpresp.setData(b);
									}catch(Exception ex){
									Bundle b = new Bundle();
					  	    		b.putString("text", "");
					  	    		grpresp.setData(b);
					  	    		ex.printStackTrace();
					  	    		resp="";
									}
									grpmessageHandler2.sendMessage(grpresp);
								}
							}.start();
				}
			}
		});
        BTN_jiootp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				final String mob=editText1.getText().toString().trim();
				if(mob.length()!=10){
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", 1).show();
				}else{
					final String jiourloperator="http://api.example/MPLAN/Services/API.asmx/JIO_OTP?"
							+ "Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>"
							.replaceAll("<mobi>", mob); 
					final String parameter22=jiourloperator;
					final Dialog progressDialog=new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
							View mn=LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog,null);
							progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
							progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							progressDialog.setContentView(mn);
							WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					    	int x = getResources().getDisplayMetrics().heightPixels;
					    	wmlp.y=x/4;
					    	progressDialog.getWindow().setAttributes(wmlp);
							progressDialog.setCancelable(false);
							progressDialog.show();
						
							new Thread(){
								String resp="";
								Message grpresp=Message.obtain();
								private Handler grpmessageHandler2=new Handler(){
									@Override
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch(grpmsg2.what){
										case 2:
											progressDialog.dismiss();
											if(!resp.equalsIgnoreCase("")){
												try{
												 resp="["+resp+"]";
												 JSONArray ja = new JSONArray(resp);
												 	for(int i=0;i<ja.length();i++){
												 		JSONObject jo = ja.getJSONObject(i);
												 		String tel1 = jo.getString("status").trim();
												 		String records = jo.getString("records").trim();
												 		JSONArray jarr = new JSONArray(records);
												 		for(int i5=0;i5<jarr.length(); i5++) {
												 			String desc = jarr.getJSONObject(i5).getString("desc").trim();
												 			Toast.makeText(HomeScreenActivity.this, ""+desc, 1).show();
												 			// status "1" means the OTP was sent
												 			if(tel1.equalsIgnoreCase("1"))showOTPdialog(mob);

												 		}
												 	}
												}catch(Exception ex){
													ex.printStackTrace();
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
												}
											}else{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", 1).show();
											}
											break;
										}
									}
								};public void run(){
									try{
									grpresp.what=2;
									String poststr="";
									resp=(CustomHttpClient.executeHttpGet(parameter22));
									System.out.println("oper=="+resp);
									Bundle b = new Bundle();
							  	    b.putString("text", poststr);
							  	    grpresp.setData(b);
									}catch(Exception ex){
									Bundle b = new Bundle();
					  	    		b.putString("text", "");
					  	    		grpresp.setData(b);
					  	    		ex.printStackTrace();
					  	    		resp="";
									}
									grpmessageHandler2.sendMessage(grpresp);
								}
							}.start();
				}
			}
		});
        BTN_roffer.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				int optselection=commonSpinner.getSelectedItemPosition();
				String opcode=mobileProviderArrayRoffer[optselection];
				String opcode22=mobileProviderArray[optselection];
				String mob=editText1.getText().toString().trim();
				if(mob.length()!=10){
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", 1).show();
				}else{
				  if(opcode.equalsIgnoreCase("")){
					  Toast.makeText(HomeScreenActivity.this, "Offer Not Available For "+opcode22, 1).show();
				    }else{
					  String urloperator="http://api.example/MPLAN/Services/API.asmx/ROFFER?"
							+ "Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>"
							.replaceAll("<mobi>",mob)
							.replaceAll("<optr>",URLEncoder.encode(opcode)); 
					  getRofferh(urloperator, editText2);
				  }
				}}
		});
        BTN_plans.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				//plans
				int optselection=commonSpinner.getSelectedItemPosition();
				String opcode22=mobileProviderArraySimple[optselection];
				String optr=mobileProviderArray[optselection];
				if(opcode22.equalsIgnoreCase("")){
					  Toast.makeText(HomeScreenActivity.this, "Plans Not Available For "+optr, 1).show();
				}else{
					
					final Dialog dialog2=new Dialog(HomeScreenActivity.this);
			    	dialog2.getWindow();
			    	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    	dialog2.setContentView(R.layout.simpleplandialog);
			    	dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			        try { 
			        	dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
			        	dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2; 
			        }catch(Exception ex){}
			    	final TextView textoperator=(TextView)dialog2.findViewById(R.id.textoperator);
			    	textoperator.setText(optr);
			    	dialog2.setCancelable(false);
			    	
					final Spinner spinplancircle=(Spinner)dialog2.findViewById(R.id.spinplancircle);
					CustomAdapter adapter = new CustomAdapter(HomeScreenActivity.this,R.layout.spinner, circlenameplan, circlenameplanImage);
					spinplancircle.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					final Button btn_frgtsubmit=(Button)dialog2.findViewById(R.id.btn_frgtsubmit);
					final Button btn_frgtcancel=(Button)dialog2.findViewById(R.id.btn_frgtcancel);
					btn_frgtsubmit.setOnClickListener(new OnClickListener() {
					public void onClick(View v){
						int poss=spinplancircle.getSelectedItemPosition();
						String cirr = circlenameplan[poss];
						dialog2.dismiss();
						String parameter22=new String("http://api.example/MPLAN/Services/API.asmx/"
								+ "SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>");
						parameter22=parameter22.replaceAll("<optr>",URLEncoder.encode(opcode22));
						parameter22=parameter22.replaceAll("<cirl>",URLEncoder.encode(cirr));
						getSimplePlan(parameter22,editText2);
						}
					});btn_frgtcancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v){
						dialog2.dismiss();
						}
					});
					dialog2.show();

				}
			}
		});
        myDialog.show();
	}
}
