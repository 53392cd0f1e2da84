package com.veltaria.zaprecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreenActivity extends Activity {
		private Context cont;

		static final Integer[] mThumbIds2 = { R.drawable.recharge, R.drawable.dth,
			R.drawable.specialrecharge, R.drawable.postpaid,R.drawable.landline, R.drawable.balanceinquiry, R.drawable.lasttentransaction,
			R.drawable.rechargeinquiry, R.drawable.creditlist, R.drawable.debitlist, R.drawable.dealer
		      , R.drawable.changepin, R.drawable.report, R.drawable.network, R.drawable.exit};

		static Integer[] mThumbIdsfinal = {};

		static final String[] defaultMenuItemsGPRS={"Recharge", "DTH","Special Recharge","PostPaid","Landline","Main Balance","Last Transaction","Search Status","Credit List","Debit List","Dealer Option","Change Login","Reports","About Us","Exit/Mode"};
		static String[] menuItems = {};

		static final String[] GPRScommands= {"Rr","DTH","Stv","PP","BP","Bal","Last25","Status","crlist","drlist"};

		static final String[]  mobileProviderArray= {"AIRTEL", "BSNL", "IDEA","RelianceJio", "VODAFONE"};
		static final Integer[] mobileProviderArrayImages={R.drawable.airtel_rgh,  R.drawable.bsnl_rgh, R.drawable.idea_logo,R.drawable.jio,  R.drawable.vodafon_rgh};

		static final String[]  llProviders={ "BSNL"};
		static final Integer[] llProvidersImages={ R.drawable.bsnl_rgh};

		static final String[]  stvProviders={"BSNL", "VODAFONE", "RelianceJio"};
		static final Integer[] stvProvidersImages={ R.drawable.bsnl_rgh, R.drawable.vodafon_rgh,R.drawable.jio};
		static final String[] dthProviders={
			"AirtelDTH",
			"RelianceBigTV",
			"DishTV",
			"SunDirect",
			"TataSky",
			"VideoconD2H"
		};

		static final Integer[] dthProvidersImages={
		R.drawable.airtel_dth,
		R.drawable.bigtv_dth,
		R.drawable.dishtv_dth,
		R.drawable.sun_dth,
		R.drawable.tatasky_dth,
		R.drawable.videocon_dth
		};

		private static int selectedMenuIndex=-1;

		private TextView textbalance;

		private final String[] circlenameplan ={"Andhra Pradesh Telangana",
			"Assam",
			"Bihar Jharkhand",
			"Chennai",
			"Delhi NCR",
			"Gujarat",
			"Haryana",
			"Himachal Pradesh",
			"Jammu Kashmir",
			"Karnataka",
			"Kerala",
			"Kolkata",
			"Madhya Pradesh Chhattisgarh",
			"Maharashtra Goa",
			"Mumbai",
			"North East",
			"Orissa",
			"Punjab",
			"Rajasthan",
			"Tamil Nadu",
			"UP East",
			"UP West",
			"West Bengal"};
		private final Integer[] circlenameplanImage = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};


		private final String[] circlebsnlname ={"Andaman and Nicobar","Andhra Pradesh","Arunachal Pradesh","Assam","Bihar","Chhattisgarh","Chandigarh","Chennai","Daman and Diu","Dadra and Nagar Haveli","Gujarat","Goa","Haryana", "HimachalPradesh","Jammu and Kashmir","Jharkhand","Karnataka","Kerala","Kolkata","Lakshadweep","Madhya Pradesh","Maharashtra","Manipur","Meghalaya","Mizoram","Nagaland","Odisha","Punjab","Puducherry","Rajasthan","Sikkim","Tamilnadu","Telangana","Tripura","UP East","UP West","Uttarakhand","West Bengal"};
		private final String[] circlebsnlcode={"AN","AP","AR","AS","BH","CG","CD","CH","DD","DN","GJ","GA","HR","HP","JK","JH","KA","KE","KOL","LD","MP","MH","MN","ML","MZ","NL","OR","PB","PY","RJ","SK","TN","TS","TR","UE","UW","UL","WB"};
		private final Integer[] circlebsnlimg={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

		private final String[]  mobileProviderArrayRoffer= {"Airtel", "BSNL", "Idea",		"", "Vodafone"};
		private final String[]  mobileProviderArraySimple= {"Airtel", "Bsnl", "Idea",		"Jio", "Vodafone"};

		private final String[]  postpaidProvidersinfo= 				 {"Airtel","Bsnlpost","Idea","Jio","Vodafone"};
		private final String[] stvProviderArrayRoffer		={"BSNL",		"Vodafone",	""		};
		private final String[] stvProviderArraySimple		={"Bsnl",		"Vodafone",	"Jio"	};


		private final String[] dthProvidersInfo=          {"Airteldth", ""				,	"Dishtv"		,	 "Sundirect"		,	 "TataSky"		,"Videocon" };
		private final String[] dthProvidersPlans=         {"Airtel dth",""				,	"Dish TV"		,	"Sun Direct"		,	 "Tata Sky","Videocon" };
		private final String[] dthProvidersOffer=          {"AirtelDTH", ""				,			""		,	 "Sundirect"		,	 ""		,""                                       };

		private ArrayAdapter<String> adapter;
		private Spinner commonSpinner;
		private ImageView imgViewphone;
		private Dialog viewDialog112;
		private Dialog myDialog;
		private EditText editText1,editText2,editText3;
		private String [] arrDay = { "01", "02", "03", "04", "05", "06",
		"07", "08","09","10","11","12","13","14","15","16","17","18","19",
		"20","21","22","23","24","25","26","27","28","29","30","31"};
		private String [] arrMonth = { "01", "02", "03", "04", "05", "06",
		"07", "08","09","10","11","12"};

		private int mYear,mMonth,mDay,mYear1,mMonth1,mDay1;
		private EditText edtStartDT1,edtEndDT1,edtEndDT1234,edtStartDT1234,edtEndDT12345,edtStartDT12345;
		private EditText edtStartDT12,edtEndDT12,edtStartDT123,edtEndDT123;

		private DatePickerDialog.OnDateSetListener datePickerListener12345 = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear1 = selectedYear;
				mMonth1 = selectedMonth;
				mDay1 = selectedDay;
				if(edtEndDT12345!=null)
				{
					edtEndDT12345.setText(new StringBuilder().append(arrDay[mDay1-1])
					.append("-").append(arrMonth[mMonth1])
					.append("-").append(mYear1));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener11345 = new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear = selectedYear;
				mMonth = selectedMonth;
				mDay = selectedDay;
				if(edtStartDT12345!=null)
				{
					edtStartDT12345.setText(new StringBuilder().append(arrDay[mDay-1])
					.append("-").append(arrMonth[mMonth])
					.append("-").append(mYear));
				}

			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener1234 = new DatePickerDialog.OnDateSetListener() {


			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear1 = selectedYear;
				mMonth1 = selectedMonth;
				mDay1 = selectedDay;
				if(edtEndDT1234!=null)
				{
					edtEndDT1234.setText(new StringBuilder()
					.append(arrMonth[mMonth1])
					.append("-").append(arrDay[mDay1-1])
					.append("-").append(mYear1));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener1134 = new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear = selectedYear;
				mMonth = selectedMonth;
				mDay = selectedDay;
				if(edtStartDT1234!=null)
				{
					edtStartDT1234.setText(new StringBuilder().append(arrMonth[mMonth])
					.append("-").append(arrDay[mDay-1])
					.append("-").append(mYear));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener123 = new DatePickerDialog.OnDateSetListener() {


			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear1 = selectedYear;
				mMonth1 = selectedMonth;
				mDay1 = selectedDay;
				if(edtEndDT123!=null)
				{
					edtEndDT123.setText(new StringBuilder()
					.append(arrMonth[mMonth1])
					.append("-").append(arrDay[mDay1-1])
					.append("-").append(mYear1));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener113 = new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear = selectedYear;
				mMonth = selectedMonth;
				mDay = selectedDay;
				if(edtStartDT123!=null)
				{
					edtStartDT123.setText(new StringBuilder().append(arrMonth[mMonth])
					.append("-").append(arrDay[mDay-1])
					.append("-").append(mYear));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear = selectedYear;
				mMonth = selectedMonth;
				mDay = selectedDay;
				if(edtStartDT12!=null)
				{
					edtStartDT12.setText(new StringBuilder().append(arrDay[mDay-1])
					.append("-").append(arrMonth[mMonth])
					.append("-").append(mYear));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener12 = new DatePickerDialog.OnDateSetListener() {


			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear1 = selectedYear;
				mMonth1 = selectedMonth;
				mDay1 = selectedDay;
				if(edtEndDT12!=null)
				{
					edtEndDT12.setText(new StringBuilder()
					.append(arrDay[mDay1-1])
					.append("-").append(arrMonth[mMonth1])
					.append("-").append(mYear1));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {


			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear1 = selectedYear;
				mMonth1 = selectedMonth;
				mDay1 = selectedDay;
				if(edtEndDT1!=null)
				{
					edtEndDT1.setText(new StringBuilder()
					.append(mYear1)
					.append("-").append(arrMonth[mMonth1])
					.append("-").append(arrDay[mDay1-1]));
				}


			}
		};
		private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			@Override
			public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
				mYear = selectedYear;
				mMonth = selectedMonth;
				mDay = selectedDay;
				if(edtStartDT1!=null)
				{
					edtStartDT1.setText(new StringBuilder().append(mYear)
					.append("-").append(arrMonth[mMonth])
					.append("-").append(arrDay[mDay-1]));
				}


			}
		};

		private List<ContactBean> list = new ArrayList<>();
		private List<String> nameList = new ArrayList<>();
		private String fetchednumber = "";
		private String cnumber = "";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.homegrid);
			cont=this;
			try {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
				{
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}
			} catch (Exception e) {

			}
			GridView gv=(GridView)findViewById(R.id.gridView1);
			textbalance=(TextView)findViewById(R.id.textbalance);
			SharedPreferences sharedPrefs =PreferenceManager.getDefaultSharedPreferences(this);
			{
				menuItems=defaultMenuItemsGPRS;
				mThumbIdsfinal=mThumbIds2;
				menuItems= AppUtils.arrayToString(menuItems).split(",");
				textbalance.setVisibility(View.VISIBLE);
			}
			String frmt="Bal "+ AppUtils.RECHARGE_REQUEST_PIN;
			int serverpos =sharedPrefs.getInt("server_pref", 1);
			String serverurl1 =sharedPrefs.getString("server_pref1url","203.0.113.57:8292");

			String serverurl2 =sharedPrefs.getString("server_pref2url","203.0.113.57:8292");

			String URL2=new String(serverurl1);

			if (serverpos==1){
				URL2 =new String(serverurl1);
			}
			else
			{
				if (serverpos==2)
				{
					URL2 =new String(serverurl2);
				}
			}

			String imei="";
			try {
				if (Build.VERSION.SDK_INT >Build.VERSION_CODES.P)
				{
					imei= Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
				}
				else
				{
					TelephonyManager telephonyManager2 = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
					imei=telephonyManager2.getDeviceId();
					if (imei == null) imei = "12345678901234";
				}
			} catch (SecurityException e1) {
				e1.printStackTrace();
				imei="12345678901234";	
			}

			String parameter = new String("http://<ipurl>/SmsRechargeRequest?Mob=<mobile_number>&message=<message>&source=GPRSAPP&auth_key=<imei>");
			parameter=parameter.replaceAll("<message>", URLEncoder.encode(frmt));
			parameter=parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
			parameter=parameter.replaceAll("<imei>",imei);
			parameter=parameter.replaceAll("<ipurl>",URL2);
			DownloadWebPageTask task = new DownloadWebPageTask();
			task.execute(new String[] { parameter });

			Log.i("GTNO","::"+AppUtils.RECHARGE_REQUEST_MOBILENO);

			MenuArrayAdapter maa=new MenuArrayAdapter(getApplicationContext(), menuItems, mThumbIdsfinal,"");
			gv.setAdapter(maa);
			maa.notifyDataSetChanged();

			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					selectedMenuIndex=position;
					String selectedMenu=menuItems[position];
					if (selectedMenu.equalsIgnoreCase("Exit/Mode"))
					{
						exitMethod();
					}
					else
					if (selectedMenu.equalsIgnoreCase("About Us"))
					{
						aboutusMethod();
					}
					else if (selectedMenu.equalsIgnoreCase("Dealer Option"))
					{
						dealerMethod();
					}
					else if (selectedMenu.equalsIgnoreCase("Reports"))
					{
						reportMethod();
					}
					else if (selectedMenu.equalsIgnoreCase("Change Login"))
					{
						// clear the stored login and go back to the login screen
						SharedPreferences sharedPrefs =PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
						SharedPreferences.Editor editor =sharedPrefs.edit();
						editor.putString("username","");
						editor.putString("pin", "");
						editor.commit();
						finish();

						Intent settingsIntent = new Intent(HomeScreenActivity.this, LoginActivity.class);
						startActivity(settingsIntent); 
				 	}
					else

						getDialog();
				}
			});

			
			
		}


	protected void reportMethod() {


			String reportmenu[] = { "Daily Report" , "Detail Report" , "Recharge Report" ,
													"Topup Report" , "Downline Report" , "Refund Report" , "Exit"};
			Integer reportmenuimages[] = {R.drawable.calenderdate, R.drawable.ic_laptop, R.drawable.information,
					R.drawable.mainreport, R.drawable.checkbalance, R.drawable.inbox,R.drawable.exit};
			reportmenu = AppUtils.arrayToString(reportmenu).split(",");

			final Dialog viewDialog112 = new Dialog(this);
			viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater myInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView112 = myInflater.inflate(R.layout.homegrid, null);
			viewDialog112.setContentView(dialogView112);
			viewDialog112.setCancelable(false);

			viewDialog112.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			try {
				viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			} catch (Exception e) {
			}

			GridView gvsub = (GridView) dialogView112.findViewById(R.id.gridView1);
			MenuArrayAdapter maasub = new MenuArrayAdapter(HomeScreenActivity.this, reportmenu,reportmenuimages, "");
			gvsub.setAdapter(maasub);
			maasub.notifyDataSetChanged();

			gvsub.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (position == 0) {
						dailyReportMethod();
					} else if (position == 1) {
						detailReportMethod();
					} else if (position == 2) {
						rechargeReportMethod();
					} else if (position == 3) {
						topupReportMethod();
					}
					else if (position == 4) {
						mydownlineReportMethod();
					} else if (position == 5) {
						refundReportMethod();
					} else if (position == 6) {
						viewDialog112.dismiss();
					}
				}
			});

			viewDialog112.show();

		}


	private void refundReportMethod() {
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.refund_statement);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		try {
			dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}
		dialog2.setCancelable(false);

		ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);
		final ListView ListViewcrdr = (ListView) dialog2.findViewById(R.id.ListViewCrDr);


		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

		int serverpos = sharedPrefs.getInt("server_pref", 1);
		String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
		String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
		String URL = new String(serverurl1);
		if (serverpos==1){
			URL=new String(serverurl1);
		}else if(serverpos==2){
			URL=new String(serverurl2);
		}

		String parameter = new String(AppUtils.REFUND_URL_PARAMETERS);
		parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		parameter = parameter.replaceAll("<ipurl>", URL);
		System.out.println(parameter);

		final String parameter11 = parameter;

		try {
			final Dialog progressDialog =new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
			View mn =  LayoutInflater.from(this).inflate( R.layout.remove_border_pdialog, null);

			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog.setContentView(mn);

			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			int height = getResources().getDisplayMetrics().heightPixels;
			wmlp.y = height/4;
			progressDialog.getWindow().setAttributes(wmlp);

			progressDialog.setCancelable(false);
			progressDialog.show();

			Thread thread = new Thread() {
				String res = "";

				private Handler grpmessageHandler2 = new Handler() {
					public void handleMessage(Message grpmsg2) {
						super.handleMessage(grpmsg2);

						switch (grpmsg2.what) {
							case 2:

								progressDialog.dismiss();

								System.out.println("Line===>" + res);

								final List<ModelClassRefundReport> plblist = new ArrayList<ModelClassRefundReport>();
								plblist.clear();

								try {
									if ((res != null)&&(res.contains("["))){
										try {
											String res1 = res.substring(1, res.length() - 1);
											JSONArray ja = new JSONArray(res1);

											for (int i = 0; i < ja.length(); i++) {
												JSONObject jo = (JSONObject) ja.get(i);


												ModelClassRefundReport plb = new ModelClassRefundReport();
												plb.setPaymentType(jo.getString("PaymentType"));
												plb.setCreditType(jo.getString("CreditType"));


												String clsbal7 = jo.getString("Amount").trim();
												try {
													String clsball55 = clsbal7.substring((clsbal7.lastIndexOf(".") + 2), clsbal7.length()).trim();
													if (clsbal7.contains(".") && clsball55.length() > 1) {
														clsbal7 = clsbal7.substring(0, (clsbal7.lastIndexOf(".") + 3)).trim();
													}
												} catch (Exception e) {
													clsbal7 = jo.getString("Amount").trim();
												}
												plb.setAmount(clsbal7);

												String clsbal = jo.getString("CurrentBalance").trim();
												try {
													String clsball55 = clsbal.substring((clsbal.lastIndexOf(".") + 2), clsbal.length()).trim();
													if (clsbal.contains(".") && clsball55.length() > 1) {
														clsbal = clsbal.substring(0, (clsbal.lastIndexOf(".") + 3)).trim();
													}
												} catch (Exception e) {
													clsbal = jo.getString("CurrentBalance").trim();
												}
												plb.setCurrentBalance(clsbal);

												plb.setRechargeId(jo.getString("RechargeId"));
												plb.setCreatedDate(jo.getString("CreatedDate").replace("T", " "));
												plb.setRemark(jo.getString("Remark"));

												plblist.add(plb);

											}

										} catch (Exception e) {
											plblist.clear();
										}
									}

								} catch (Exception u) {
									plblist.clear();
									u.printStackTrace();
								}
								if (plblist.size() <= 0) {
									Toast.makeText(getApplication(), "Data not found !!!", Toast.LENGTH_LONG).show();
								}

								final RefundReportAdapter adapter123 = new RefundReportAdapter(HomeScreenActivity.this, plblist);
								ListViewcrdr.setAdapter(adapter123);
								adapter123.notifyDataSetChanged();


								break;

						}
					}
				};

				public void run() {
					try {

						res = CustomHttpClient.executeHttpGet(parameter11);

					} catch (Exception e) {
						res = "";
						e.printStackTrace();
					}

					Message grpresp = Message.obtain();
					grpresp.what = 2;
					String grptext = "done";
					final Bundle b = new Bundle();
					b.putString("text", grptext);
					grpresp.setData(b);
					grpmessageHandler2.sendMessage(grpresp);


				}
			};
			thread.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


			dialog2.dismiss();
			}
		});

		dialog2.show();
	}


	private void mydownlineReportMethod() {
		final Dialog dialog2 = new Dialog(this);
		dialog2.getWindow();
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.activity_mydownline_report);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
              dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
		dialog2.setCancelable(false);

		ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);
		edtStartDT12345 = (EditText) dialog2.findViewById(R.id.edtStartDT);
		edtEndDT12345 = (EditText) dialog2.findViewById(R.id.edtEndDT);

		Button btnSubmit=(Button)dialog2.findViewById(R.id.btnSubmit);
		final ListView lazyList=(ListView)dialog2.findViewById(R.id.lazyList);

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		edtStartDT12345.setText(new StringBuilder().append(arrDay[mDay-1]).append("-").append(arrMonth[mMonth])
				.append("-").append(mYear));

		edtEndDT12345.setText(new StringBuilder().append(arrDay[mDay1-1]).append("-").append(arrMonth[mMonth1])
				.append("-").append(mYear1));

		edtStartDT12345.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener11345,
						mYear, mMonth, mDay);
				dialog.show();

			}

		});
		edtEndDT12345.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener12345,
						mYear1, mMonth1, mDay1);
				dialog.show();

			}

		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String imei="";

				try{

					if (Build.VERSION.SDK_INT >Build.VERSION_CODES.P){
						imei = Settings.Secure.getString(cont.getContentResolver(),
								Settings.Secure.ANDROID_ID);
					}else{
						TelephonyManager mngr = (TelephonyManager) HomeScreenActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
						imei = mngr.getDeviceId();
						if (imei == null) imei = "12345678901234";
					}

				}catch (SecurityException s){
					s.printStackTrace();
					imei = "12345678901234";
				}

				String startDT = edtStartDT12345.getText().toString().trim();
				String endDT = edtEndDT12345.getText().toString().trim();


				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
				AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
				AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

				int serverpos = sharedPrefs.getInt("server_pref", 1);
				String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
				String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
				String URL = new String(serverurl1);
				if (serverpos==1){
					URL=new String(serverurl1);
				}else if(serverpos==2){
					URL=new String(serverurl2);
				}

				String parameter = new String(AppUtils.DOWNLINE_URL_PARAMETERS);
				parameter = parameter.replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
				parameter = parameter.replaceAll("<dt1>", URLEncoder.encode(startDT));
				parameter = parameter.replaceAll("<dt2>", URLEncoder.encode(endDT));
				parameter = parameter.replaceAll("<imei>",imei);
				parameter = parameter.replaceAll("<ipurl>", URL);

				final String parameter11 = parameter;

				try {
					final Dialog progressDialog =new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
					View mn =  LayoutInflater.from(HomeScreenActivity.this).inflate( R.layout.remove_border_pdialog, null);

					progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(mn);

					WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					int height = getResources().getDisplayMetrics().heightPixels;
					wmlp.y = height/4;
					progressDialog.getWindow().setAttributes(wmlp);

					progressDialog.setCancelable(false);
					progressDialog.show();

					Thread thread = new Thread() {
						String res = "";

						private Handler grpmessageHandler2 = new Handler() {
							public void handleMessage(Message grpmsg2) {
								super.handleMessage(grpmsg2);

								switch (grpmsg2.what) {
									case 2:

										progressDialog.dismiss();

										System.out.println("Line===>" + res);

										final LinkedList<ModelClassMyDownline> list_stmt = new LinkedList<ModelClassMyDownline>();

										try {
											String result1 = "";
											String data1 = "";

											if ((res != null) && !(res.equals(""))) {

												try {
													res = "[" + res + "]";
													JSONArray ja = new JSONArray(res);

													for (int i = 0; i < ja.length(); i++) {
														JSONObject jo3 = ja.getJSONObject(i);
														result1 = jo3.getString("Status").trim();
														jo3.getString("Message").trim();
														data1 = jo3.getString("Data").trim();
													}


													if (result1.equalsIgnoreCase("True")) {
														JSONArray ja1 = new JSONArray(data1);
														for (int i = 0; i < ja1.length(); i++) {
															JSONObject jo = ja1.getJSONObject(i);
															System.out.println("location at: " + i);

															ModelClassMyDownline plb = new ModelClassMyDownline();

															String clsbal6 = jo.getString("Amount").trim();
															try {
																String clsball55 = clsbal6.substring((clsbal6.lastIndexOf(".") + 2), clsbal6.length()).trim();
																if (clsbal6.contains(".") && clsball55.length() > 1) {
																	clsbal6 = clsbal6.substring(0, (clsbal6.lastIndexOf(".") + 3)).trim();
																}
															} catch (Exception e) {
																clsbal6 = jo.getString("Amount").trim();
															}
															plb.setAmount(clsbal6);
															plb.setAutoNo(jo.getString("AutoNo"));

															String clsbal8 = jo.getString("CrCBal").trim();
															try {
																String clsball55 = clsbal8.substring((clsbal8.lastIndexOf(".") + 2), clsbal8.length()).trim();
																if (clsbal8.contains(".") && clsball55.length() > 1) {
																	clsbal8 = clsbal8.substring(0, (clsbal8.lastIndexOf(".") + 3)).trim();
																}
															} catch (Exception e) {
																clsbal8 = jo.getString("CrCBal").trim();
															}
															plb.setCrCBal(clsbal8);

															plb.setCreditType(jo.getString("CreditType"));
															plb.setCrName(jo.getString("CrName"));

															String clsbal4 = jo.getString("CrOBal").trim();
															try {
																String clsball55 = clsbal4.substring((clsbal4.lastIndexOf(".") + 2), clsbal4.length()).trim();
																if (clsbal4.contains(".") && clsball55.length() > 1) {
																	clsbal4 = clsbal4.substring(0, (clsbal4.lastIndexOf(".") + 3)).trim();
																}
															} catch (Exception e) {
																clsbal4 = jo.getString("CrOBal").trim();
															}
															plb.setCrOBal(clsbal4);

															plb.setDate(jo.getString("Date"));


															String clsbal2 = jo.getString("DrCBal").trim();
															try {
																String clsball55 = clsbal2.substring((clsbal2.lastIndexOf(".") + 2), clsbal2.length()).trim();
																if (clsbal2.contains(".") && clsball55.length() > 1) {
																	clsbal2 = clsbal2.substring(0, (clsbal2.lastIndexOf(".") + 3)).trim();
																}
															} catch (Exception e) {
																clsbal2 = jo.getString("DrCBal").trim();
															}
															plb.setDrCBal(clsbal2);

															plb.setDrName(jo.getString("DrName"));

															String clsbal = jo.getString("DrOBal").trim();
															try {
																String clsball55 = clsbal.substring((clsbal.lastIndexOf(".") + 2), clsbal.length()).trim();
																if (clsbal.contains(".") && clsball55.length() > 1) {
																	clsbal = clsbal.substring(0, (clsbal.lastIndexOf(".") + 3)).trim();
																}
															} catch (Exception e) {
																clsbal = jo.getString("DrOBal").trim();
															}
															plb.setDrOBal(clsbal);

															plb.setInvoice_No(jo.getString("Invoice_No"));
															plb.setInvoice_Url(jo.getString("Invoice_Url"));
															plb.setPaymentType(jo.getString("PaymentType"));
															plb.setUName(jo.getString("UName"));
															list_stmt.add(plb);

														}
													}else{
														list_stmt.clear();
													}
												} catch (Exception e) {
													list_stmt.clear();
												}
											}


										} catch (Exception u) {
											list_stmt.clear();
											u.printStackTrace();
										}
										if (list_stmt.size() <= 0) {
											Toast.makeText(getApplication(), "No Data Found between Selected Dates..!",
													Toast.LENGTH_LONG).show();
										}

										LazyAdapterMyDownlineGridView adapterDailyStmt = new LazyAdapterMyDownlineGridView(HomeScreenActivity.this, list_stmt);
										lazyList.setAdapter(adapterDailyStmt);
										adapterDailyStmt.notifyDataSetChanged();


										break;

								}
							}
						};

						public void run() {
							try {

								res =CustomHttpClient.executeHttpGet(parameter11);

							} catch (Exception e) {
								res = "";
								e.printStackTrace();
							}

							Message grpresp = Message.obtain();
							grpresp.what = 2;
							String grptext = "done";
							final Bundle b = new Bundle();
							b.putString("text", grptext);
							grpresp.setData(b);
							grpmessageHandler2.sendMessage(grpresp);


						}
					};
					thread.start();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


			dialog2.dismiss();
			}
		});

		dialog2.show();
	}


	
	/**
	 * Shows the top-up statement dialog. It fetches all top-up rows for the user, then filters
	 * them on the device by the chosen date range.
	 */
	private void topupReportMethod() {
		Dialog topupDialog = new Dialog(HomeScreenActivity.this);
		topupDialog.getWindow();
		topupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		topupDialog.setContentView(R.layout.credit_statement);
		topupDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		try {
			topupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			topupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e1) {
		}
		// Back does not close the dialog. Only imageViewback dismisses it.
		topupDialog.setCancelable(false);
		
		ImageView imageViewback = (ImageView) topupDialog.findViewById(R.id.imageViewback);
		edtStartDT1234 = (EditText) topupDialog.findViewById(R.id.edtStartDT);
		edtEndDT1234 = (EditText) topupDialog.findViewById(R.id.edtEndDT);
		Button btnSubmit = (Button) topupDialog.findViewById(R.id.btnSubmit);
		ListView ListViewcrdr = (ListView) topupDialog.findViewById(R.id.ListViewCrDr);
		
		// get the current date
		final Calendar c = Calendar.getInstance();
		// Both report dialogs share these start fields and the mYear1 group of end fields. Opening
		// either dialog resets them to today, and they seed the next date picker.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		// MONTH is zero-based and indexes arrMonth directly. DAY_OF_MONTH starts at 1, hence the
		// minus one. Month 2 and day 5 give "03-05-" followed by the year.
		edtStartDT1234.setText(new StringBuilder()
				.append(arrMonth[mMonth]).append("-")
				.append(arrDay[mDay - 1]).append("-").append(mYear));
		edtEndDT1234.setText(new StringBuilder()
				.append(arrMonth[mMonth1]).append("-")
				.append(arrDay[mDay1 - 1]).append("-").append(mYear1));
		
		edtStartDT1234.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(HomeScreenActivity.this,
						datePickerListener1134, mYear, mMonth, mDay);
				dialog123.show();
			}
		});
		edtEndDT1234.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(HomeScreenActivity.this,
						datePickerListener1234, mYear1, mMonth1, mDay1);
				dialog123.show();
			}
		});
		
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String startDT = edtStartDT1234.getText().toString().trim();
				final String endDT = edtEndDT1234.getText().toString().trim();

				// The fields hold MM-dd-yyyy; the range is listed as MM/dd/yyyy, the form the rows' dates use.
				final SimpleDateFormat formatter = new SimpleDateFormat(
						"MM/dd/yyyy");
				final SimpleDateFormat fieldFormat = new SimpleDateFormat("MM-dd-yyyy");
				List<String> datesInRange = new ArrayList<String>();
				try {
					Date datestrfrom = fieldFormat.parse(startDT);
					Date datestrto = fieldFormat.parse(endDT);

					// When the start is after the end, datesInRange is also left empty, which
					// means no date filter, not an empty result.
					if (datestrfrom.before(datestrto)
							|| datestrfrom.equals(datestrto)) {
						try {
							Calendar calendar = new GregorianCalendar();
							calendar.setTime(datestrfrom);
							Calendar endCalendar = new GregorianCalendar();
							endCalendar.setTime(datestrto);
							// Both ends are included, so 01/30 to 02/02 of one year yields four
							// strings.
							while (calendar.before(endCalendar)
									|| calendar.equals(endCalendar)) {
								Date result = calendar.getTime();
								String dt1 = formatter.format(result);
								datesInRange.add(dt1);
								calendar.add(Calendar.DATE, 1);
							}
						} catch (Exception e) {
							System.out.println("datefilter not split error===");
							datesInRange.clear();
						}
					} else {
						datesInRange.clear();
					}
				} catch (Exception e) {
					System.out.println("error to parse date=========");
					datesInRange.clear();
				}
				
				SharedPreferences sharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(HomeScreenActivity.this);
				sharedPrefs.getString("ut_type", "");
				AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
				AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

				int serverpos = sharedPrefs.getInt("server_pref", 1);
				String serverurl1 = sharedPrefs.getString("server_pref1url","203.0.113.10:8292");
				String serverurl2 = sharedPrefs.getString("server_pref2url","203.0.113.10:8292");

				// Any server_pref other than 1 or 2 falls back to the first URL.
				String URL = new String(serverurl1);

				if (serverpos == 1) {
					URL = new String(serverurl1);
				} else if (serverpos == 2) {
					URL = new String(serverurl2);
				}
				
				String parameter = new String(AppUtils.TOPUP_REQUEST_URL);
				// replaceAll treats the replacement as a regex replacement, so a "$" or "\" in the
				// username or server URL would be read as a group reference rather than copied.
				parameter = parameter.replaceAll(
						"<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<ipurl>", URL);
				final String parameter11 = parameter;
				System.out.println(parameter);

				try {
					final Dialog progressDialog = new Dialog(HomeScreenActivity.this,
							R.style.TransparentProgressDialogWithPngImage);
					LayoutInflater inflater2 = LayoutInflater.from(HomeScreenActivity.this);
					View ll123 = inflater2.inflate( R.layout.remove_border_pdialog, null);
					progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(ll123);
					WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
					// Moves the progress window down by a quarter of the screen height, for
					// example 480 px on a 1920 px tall display.
					wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
					progressDialog.getWindow().setAttributes(wmlp);
					// The progress dialog cannot be cancelled. It closes only when the handler
					// gets message 2, which run always sends, even after a failed request.
					progressDialog.setCancelable(false);
					progressDialog.show();

					new Thread() {
						String res = "";

						@Override
						public void run() {
							try {
								res = CustomHttpClient.executeHttpGet(parameter11);
							} catch (Exception e) {
								// A failed request becomes an empty response. The handler then
								// finds no "[" and shows the no-data toast.
								res = "";
								e.printStackTrace();
							}

							Message grpresp = Message.obtain();
							// Only what == 2 is acted on. Any other code is ignored and leaves the
							// progress dialog open.
							grpresp.what = 2;
							String grptext = "done";
							Bundle b = new Bundle();
							b.putString("text", grptext);
							grpresp.setData(b);
							grpmessageHandler2.sendMessage(grpresp);
						}

						// This Handler is a field of the thread subclass, so it is created while
						// the thread object is built in onClick on the UI thread. It is bound to
						// the main looper, and handleMessage may therefore touch the dialog and
						// list views.
						private Handler grpmessageHandler2 = new Handler() {
							@Override
							public void handleMessage(Message grpmsg2) {
								super.handleMessage(grpmsg2);
								switch (grpmsg2.what) {
								case 2: {
									progressDialog.dismiss();
									System.out.println("Line===>" + res);
									List<topupListBean> plblist = new ArrayList<topupListBean>();
									try {
										// A response without "[" is treated as no data.
										if (res != null && res.contains("[")) {
											String res1 = res.substring(1, res.length() - 1);
											JSONArray ja = new JSONArray( res1);
											for (int i = 0; i < ja.length(); i++) {
												JSONObject jo = (JSONObject) ja.get(i);
												topupListBean plb = new topupListBean();
												plb.setDate(jo.getString("Date"));
												plb.setUName(jo.getString("UName"));
												plb.setPaymentType(jo.getString("PaymentType"));
												plb.setCreditType(jo.getString("CreditType"));
												plb.setAmount(jo.getString("Amount"));
												plb.setCrName(jo.getString("CrName"));
												plb.setDrName(jo.getString("DrName"));
												plb.setBeforeBalance(jo.getString("BeforeBalance"));
												plb.setAfterBalance(jo.getString("AfterBalance"));
												plblist.add(plb);
											}
										}
									} catch (Exception ex) {
										plblist.clear();
										ex.printStackTrace();
									}
									
									// An empty parse result is checked first. An empty range shows
									// every parsed row, and otherwise only rows matching a date in
									// range are shown.
									if (plblist.size() <= 0) {
										Toast.makeText( getApplication(),
														"No Data Found between Selected Dates..!",
														Toast.LENGTH_LONG).show();
										// The empty list is still set as the adapter, so rows from
										// an earlier submit are cleared.
										TopupReportAdapter adapter123 = new TopupReportAdapter(HomeScreenActivity.this, plblist);
										ListViewcrdr.setAdapter(adapter123);
										adapter123.notifyDataSetChanged();
									}else if (datesInRange.size() <= 0) {
										TopupReportAdapter adapter123 = new TopupReportAdapter(HomeScreenActivity.this, plblist);
										ListViewcrdr.setAdapter(adapter123);
										adapter123.notifyDataSetChanged();
									} else {
										List<topupListBean> plblistfilter = new ArrayList<topupListBean>();
										try {
											for (int i = 0; i < plblist.size(); i++) {
												topupListBean tlb = plblist.get(i);
												String dtt = tlb.getDate();
												for (int j = 0; j < datesInRange.size(); j++) {
													try {
														// A row is kept when its Date text contains one of
														// the MM/dd/yyyy strings. The row's date must use
														// that same form to match.
														if (dtt.contains(datesInRange.get(j))) {
															plblistfilter.add(tlb);
														}
													} catch (Exception e) {
													}
												}
											}
										} catch (Exception e) {
										}
										if (plblistfilter.size() <= 0) {
											Toast.makeText( getApplication(),
																	"No Data Found for Selected Dates..!",
																	Toast.LENGTH_LONG).show();
										}
										TopupReportAdapter adapter123 = new TopupReportAdapter(HomeScreenActivity.this, plblistfilter);
										ListViewcrdr.setAdapter(adapter123);
										adapter123.notifyDataSetChanged();
									}
								}
									break;
								default: {
								}
									break;
								}
							}
						};
					}.start();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imageViewback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				topupDialog.dismiss();
			}
		});
			
		
		topupDialog.show();
	}


	/**
	 * Shows the recharge report dialog. The start date, end date and ut_type are sent to the
	 * server, and the rows are shown newest first.
	 */
	private void rechargeReportMethod() {

		final Dialog rechargeDialog = new Dialog(HomeScreenActivity.this);
		rechargeDialog.getWindow();
		rechargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		rechargeDialog.setContentView(R.layout.activity_dialog_recharge_report);
		rechargeDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		try {
			rechargeDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));
			rechargeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e1) {
		}
		rechargeDialog.setCancelable(false);
		
		final ImageView imageViewback = (ImageView) rechargeDialog.findViewById(R.id.imageViewback);
		edtStartDT123 = (EditText) rechargeDialog.findViewById(R.id.edtStartDT);
		edtEndDT123 = (EditText) rechargeDialog.findViewById(R.id.edtEndDT);
		Button btnSubmit = (Button) rechargeDialog.findViewById(R.id.btnSubmit);
		final ListView lazyList = (ListView) rechargeDialog.findViewById(R.id.lazyList);

		// get the current date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		edtStartDT123.setText(new StringBuilder().append(arrMonth[mMonth])
				.append("-").append(arrDay[mDay - 1]).append("-")
				.append(mYear));
		edtEndDT123.setText(new StringBuilder().append(arrMonth[mMonth1])
				.append("-").append(arrDay[mDay1 - 1]).append("-")
				.append(mYear1));

		edtStartDT123.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(
						HomeScreenActivity.this, datePickerListener113, mYear,
						mMonth, mDay);
				dialog123.show();
			}
		});
		edtEndDT123.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog123 = new DatePickerDialog(
						HomeScreenActivity.this, datePickerListener123, mYear1,
						mMonth1, mDay1);
				dialog123.show();
			}
		});

		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String startDT = edtStartDT123.getText().toString().trim();
				String endDT = edtEndDT123.getText().toString().trim();

				SharedPreferences sharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(HomeScreenActivity.this);
				final String usertyp = sharedPrefs.getString("ut_type", "");
				AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
				AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

				int serverpos = sharedPrefs.getInt("server_pref", 1);
				String serverurl1 = sharedPrefs.getString("server_pref1url","203.0.113.10:8292");
				String serverurl2 = sharedPrefs.getString("server_pref2url","203.0.113.10:8292");

				String URL = new String(serverurl1);

				if (serverpos == 1) {
					URL = new String(serverurl1);
				} else if (serverpos == 2) {
					URL = new String(serverurl2);
				}

				String parameter = new String(AppUtils.RECHREPORT_REQUEST_URL);
				parameter = parameter.replaceAll(
						"<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<dt1>",
						URLEncoder.encode( startDT));
				parameter = parameter.replaceAll("<dt2>",
						URLEncoder.encode( endDT));
				parameter = parameter.replaceAll("<utyp>",
						URLEncoder.encode( usertyp));
				parameter = parameter.replaceAll("<ipurl>", URL);

				final String parameter11 = parameter;
				System.out.println(parameter);

				try {
					final Dialog progressDialog = new Dialog(
							HomeScreenActivity.this,
							R.style.TransparentProgressDialogWithPngImage);
					LayoutInflater inflater2 = LayoutInflater
							.from(HomeScreenActivity.this);
					View ll123 = inflater2.inflate(
							R.layout.remove_border_pdialog, null);
					progressDialog.getWindow().setBackgroundDrawableResource(
							R.color.transparent);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog.setContentView(ll123);
					WindowManager.LayoutParams wmlp = progressDialog
							.getWindow().getAttributes();
					int height = getResources().getDisplayMetrics().heightPixels;
					wmlp.y = height / 4;
					progressDialog.getWindow().setAttributes(wmlp);
					progressDialog.setCancelable(false);
					progressDialog.show();

					new Thread() {
						String res = "";

						@Override
						public void run() {
							try {
								res = CustomHttpClient
										.executeHttpGet(parameter11);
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

						private Handler grpmessageHandler2 = new Handler() {
							@Override
							public void handleMessage(Message grpmsg2) {
								super.handleMessage(grpmsg2);
								switch (grpmsg2.what) {
								case 2: {
									progressDialog.dismiss();
									System.out.println("Line===>" + res);
									LinkedList<ModelClassRechargeReport> recharge_report = new LinkedList<ModelClassRechargeReport>();
									try {
										if (res != null && res.contains("[")) {
											JSONArray ja = new JSONArray(res);
											for (int i = 0; i < ja.length(); i++) {

												JSONObject jo = (JSONObject) ja.get(i);
												ModelClassRechargeReport plb = new ModelClassRechargeReport();

												plb.setAutono(jo.getString("autono"));
												plb.setMob(jo.getString("mob"));
												plb.setSer(jo.getString("ser"));
												plb.setSertyp(jo.getString("sertyp"));
												
												String clsbal0=jo.getString("amt").trim();
												try {
													// Cuts to two decimals. "12.34567" leaves "4567"
													// after the first decimal digit, which is longer
													// than 1, so it becomes "12.34". A value without
													// a "." is kept. Text like "5." makes substring
													// throw, and the raw value is used instead.
													String clsball55 = clsbal0.substring(clsbal0.lastIndexOf(".")+2, clsbal0.length()).trim();

													if (clsbal0.contains(".") && clsball55.length() > 1) {
														clsbal0 = clsbal0.substring(0, clsbal0.lastIndexOf(".")+3).trim();
													}

												} catch (Exception e) {
													clsbal0=jo.getString("amt").trim();
												}
												plb.setAmt(clsbal0);
												
												plb.setSts(jo.getString("sts"));
												plb.setTxid(jo.getString("txid"));
												plb.setUsr(jo.getString("usr"));

												String dtt = jo.getString("prstime");
												// prstime carries epoch milliseconds between "(" and
												// "+". If a value has no "+", substring throws and
												// the outer catch empties the whole list, not just
												// this row.
												String newdt = dtt.substring( dtt.indexOf("(") + 1, dtt.indexOf("+")).trim();
												Long ti  = Long.parseLong(newdt);
												Date date = new Date(ti);

												Calendar cal = new GregorianCalendar();
												SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
												sdf.setCalendar(cal);
												cal.setTime(date);
												plb.setCurtimr(sdf.format(date));
												
												recharge_report.add(plb);
											}
										}
									} catch (Exception ex) {
										recharge_report.clear();
										ex.printStackTrace();
									}

									// The empty list still goes through sort and into a new
									// adapter, which clears earlier results.
									if (recharge_report.size() <= 0) {
										Toast.makeText( getApplication(),
														"No Data Found between Selected Dates..!",
														Toast.LENGTH_LONG).show();
									}
									Collections.sort( recharge_report,
											Collections.reverseOrder(new Comparator<ModelClassRechargeReport>() {
												@Override
												public int compare(ModelClassRechargeReport o1,ModelClassRechargeReport o2) {
													return o1.getCurtimr().compareTo(o2.getCurtimr());
												}
											}));
									
									LazyAdapterRechargeReportGridView adapterDailyStmt = new LazyAdapterRechargeReportGridView( HomeScreenActivity.this,recharge_report);
									lazyList.setAdapter(adapterDailyStmt);
									adapterDailyStmt.notifyDataSetChanged();
								}
									break;
								default: {
								}
									break;
								}
							}
						};
					}.start();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		imageViewback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rechargeDialog.dismiss();
			}
		});
		
		rechargeDialog.show();
	}


    private void detailReportMethod() {

        final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
        final Window window = dialog2.getWindow();

        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.activity_statement_report);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception ee) {
        }
        dialog2.setCancelable(false);

        ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);

        edtStartDT12 = (EditText) dialog2.findViewById(R.id.edtStartDT);

        edtEndDT12 = (EditText) dialog2.findViewById(R.id.edtEndDT);

        Button btnSubmit = (Button) dialog2.findViewById(R.id.btnSubmit);

        final ListView lazyList = (ListView) dialog2.findViewById(R.id.lazyList);


        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        edtStartDT12.setText(new StringBuilder().append(arrDay[mDay - 1]).append("-")
                .append(arrMonth[mMonth]).append("-").append(mYear));

        edtEndDT12.setText(new StringBuilder().append(arrDay[mDay1 - 1]).append("-")
                .append(arrMonth[mMonth1]).append("-").append(mYear1));

        // a click on the date field opens a date picker
        edtStartDT12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressWarnings("deprecation")
                DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this,
                        datePickerListener11, mYear, mMonth, mDay);
                dialog.show();
            }
        });


        edtEndDT12.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                // On click show datepicker dialog
                DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener12, mYear1, mMonth1, mDay1);
                dialog.show();

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String startDT = edtStartDT12.getText().toString().trim();
                String endDT = edtEndDT12.getText().toString().trim();

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
                AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

                int serverpos = sharedPrefs.getInt("server_pref", 1);
                String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
                String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
                String URL = new String(serverurl1);
                if (serverpos == 1) {
                    URL = new String(serverurl1);

                } else if (serverpos == 2) {
                    URL = new String(serverurl2);

                }


                String parameter = new String(AppUtils.DETAIL_REQUEST_URL);
                parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<dt1>", startDT).replaceAll("<dt2>", endDT).replaceAll("<ipurl>", URL);

                System.out.println(parameter);

                final String parameter11 = parameter;

                try {

                    final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
                    View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(mn);
                    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

                    int height = getResources().getDisplayMetrics().heightPixels;

                    wmlp.y = height / 4;   //y position

                    progressDialog.getWindow().setAttributes(wmlp);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    //-----------------------------------------HTTP Request and Response...
                    Thread grpthread = new Thread() {

                        String res = "";


                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message grpmsg2) {
                                super.handleMessage(grpmsg2);
                                switch (grpmsg2.what) {
                                    case 2:
                                        progressDialog.dismiss();
                                        System.out.println("Line===>" + res);

                                        final LinkedList<ModelClassStatement> list_stmt = new LinkedList<ModelClassStatement>();


                                        try {

                                            String res1 = res.substring(1, res.length() - 1);

                                            JSONArray jarray = new JSONArray(res1);

                                            System.out.println("length is: " + jarray.length());

                                            for (int i = 0; i < jarray.length(); i++) {
                                                JSONObject jo = jarray.getJSONObject(i);
                                                System.out.println("location at: " + i);

                                                ModelClassStatement plb = new ModelClassStatement();

                                                plb.setDate(jo.getString("Date"));

                                                String clsbal9 = jo.getString("Debit").trim();

                                                try {
                                                    String clsball55 = clsbal9.substring(clsbal9.lastIndexOf(".") + 2, clsbal9.length()).trim();
                                                    if (clsbal9.contains(".") && clsball55.length() > 1) {
                                                        clsbal9 = clsbal9.substring(0, clsbal9.lastIndexOf(".") + 3).trim();
                                                    }
                                                } catch (Exception j) {
                                                    clsbal9 = jo.getString("Debit").trim();
                                                }

                                                plb.setDebit(clsbal9);

                                                String clsbal3 = jo.getString("Credit").trim();

                                                try {
                                                    String clsball55 = clsbal3.substring(clsbal3.lastIndexOf(".") + 2, clsbal3.length()).trim();
                                                    if (clsbal3.contains(".") && clsball55.length() > 1) {
                                                        clsbal3 = clsbal3.substring(0, clsbal3.lastIndexOf(".") + 3).trim();
                                                    }
                                                } catch (Exception j) {
                                                    clsbal3 = jo.getString("Credit").trim();
                                                }

                                                plb.setCredit(clsbal3);

                                                String clsbal = jo.getString("Balance").trim();

                                                try {
                                                    String clsball55 = clsbal.substring(clsbal.lastIndexOf(".") + 2, clsbal.length()).trim();
                                                    if (clsbal.contains(".") && clsball55.length() > 1) {
                                                        clsbal = clsbal.substring(0, clsbal.lastIndexOf(".") + 3).trim();
                                                    }
                                                } catch (Exception j) {
                                                    clsbal = jo.getString("Balance").trim();
                                                }

                                                plb.setBalance(clsbal);

                                                plb.setType(jo.getString("Type"));
                                                plb.setAgainst(jo.getString("Against"));
                                                plb.setRechargeId(jo.getString("RechargeId"));
                                                plb.setRechargeDetail(jo.getString("RechargeDetail"));

                                                list_stmt.add(plb);

                                            }
                                        } catch (Exception u) {
                                            list_stmt.clear();
                                            u.printStackTrace();
                                        }

                                        if (list_stmt.size() <= 0) {

                                            // no data found.
                                            Toast.makeText(getApplication(), "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();

                                        }

                                        LazyAdapterStatementGridView adapterDailyStmt = new LazyAdapterStatementGridView(HomeScreenActivity.this, list_stmt);

                                        lazyList.setAdapter(adapterDailyStmt);
                                        adapterDailyStmt.notifyDataSetChanged();


                                        break;
                                }
                            }
                        };


                        public void run() {

                            try {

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

                    grpthread.start();


                } catch (Exception y) {
                    y.printStackTrace();
                }


            }
        });

        imageViewback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });
        dialog2.show();
    }


    private void dailyReportMethod() {

        final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
        final Window window = dialog2.getWindow();

        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.activity_dialog_daily_statement);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        try {
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        dialog2.setCancelable(false);

        ImageView imageViewback = (ImageView) dialog2.findViewById(R.id.imageViewback);

        edtStartDT1 = (EditText) dialog2.findViewById(R.id.edtStartDT);

        edtEndDT1 = (EditText) dialog2.findViewById(R.id.edtEndDT);

        Button btnSubmit = (Button) dialog2.findViewById(R.id.btnSubmit);

        final ListView lazyList = (ListView) dialog2.findViewById(R.id.lazyList);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mYear1 = c.get(Calendar.YEAR);
        mMonth1 = c.get(Calendar.MONTH);
        mDay1 = c.get(Calendar.DAY_OF_MONTH);

        edtStartDT1.setText(new StringBuilder().append(mYear).append("-")
                .append(arrMonth[mMonth]).append("-").append(arrDay[mDay - 1]));

        edtEndDT1.setText(new StringBuilder().append(mYear1).append("-")
                .append(arrMonth[mMonth1]).append("-").append(arrDay[mDay1 - 1]));

        // a click on the date field opens a date picker
        edtStartDT1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // On click show datepicker dialog
                @SuppressWarnings("deprecation")
                DatePickerDialog dialog = new DatePickerDialog(HomeScreenActivity.this, datePickerListener, mYear, mMonth, mDay);
                dialog.show();
            }
        });


        edtEndDT1.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog2 = new DatePickerDialog(HomeScreenActivity.this, datePickerListener2, mYear1, mMonth1, mDay1);
                dialog2.show();

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String imei = "12345678901234";

                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        imei = Settings.Secure.getString(cont.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else {
                        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

                        imei = telephonyManager.getDeviceId();
                        if (imei == null) imei = "12345678901234";
                    }

                } catch (SecurityException s) {
                    s.printStackTrace();
                }

                String startDT = edtStartDT1.getText().toString().trim();
                String endDT = edtEndDT1.getText().toString().trim();

                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
                AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPrefs.getString("username", "");
                AppUtils.RECHARGE_REQUEST_PIN = sharedPrefs.getString("pin", "");

                int serverpos = sharedPrefs.getInt("server_pref", 1);
                String serverurl1 = sharedPrefs.getString("server_pref1url", "203.0.113.10:8292");
                String serverurl2 = sharedPrefs.getString("server_pref2url", "203.0.113.10:8292");
                String URL = new String(serverurl1);
                if (serverpos == 1) {
                    URL = new String(serverurl1);

                } else if (serverpos == 2) {
                    URL = new String(serverurl2);

                }

                String parameter = AppUtils.DAILY_REQUEST_URL.replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                parameter = parameter.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                parameter = parameter.replaceAll("<imei>", imei);
                parameter = parameter.replaceAll("<dt1>", URLEncoder.encode(startDT));
                parameter = parameter.replaceAll("<dt2>", URLEncoder.encode(endDT));

                parameter = parameter.replaceAll("<ipurl>", URL);

                final String parameter11 = parameter;

                try {

                    final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
                    View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
                    progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    progressDialog.setContentView(mn);
                    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

                    int height = getResources().getDisplayMetrics().heightPixels;

                    wmlp.y = height / 4;   //y position

                    progressDialog.getWindow().setAttributes(wmlp);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    //-----------------------------------------HTTP Request and Response...
                    Thread grpthread = new Thread() {

                        String res = "";


                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message grpmsg2) {
                                super.handleMessage(grpmsg2);
                                switch (grpmsg2.what) {
                                    case 2:
                                        progressDialog.dismiss();
                                        System.out.println("Line===>" + res);

                                        final LinkedList<ModelClassDailyStatements> daily_stmt = new LinkedList<ModelClassDailyStatements>();

                                        if (res == null || res.equalsIgnoreCase("")) {
                                            // empty response: no data
                                        } else {
                                            try {

                                                String result = "";
                                                String data = "";
                                                res = "[" + res + "]";
                                                JSONArray ja13 = new JSONArray(res);
                                                for (int i = 0; i < ja13.length(); i++) {
                                                    JSONObject jo1 = ja13.getJSONObject(i);
                                                    result = jo1.getString("Status").trim();
                                                    data = jo1.getString("Data").trim();
                                                }

                                                if (result.equalsIgnoreCase("True")) {

                                                    JSONArray ja1 = new JSONArray(data);

                                                    for (int i = 0; i < ja1.length(); i++) {
                                                        JSONObject jo = ja1.getJSONObject(i);

                                                        ModelClassDailyStatements plb = new ModelClassDailyStatements();

                                                        plb.setDate(jo.getString("Date"));

                                                        String opnbal = jo.getString("OpenBalance").trim();

                                                        try {
                                                            String opnbal55 = opnbal.substring(opnbal.lastIndexOf(".") + 2, opnbal.length()).trim();
                                                            if (opnbal.contains(".") && opnbal55.length() > 1) {
                                                                opnbal = opnbal.substring(0, opnbal.lastIndexOf(".") + 3).trim();
                                                            }
                                                        } catch (Exception j) {
                                                            opnbal = jo.getString("OpenBalance").trim();
                                                        }

                                                        plb.setOpenBalance(opnbal);

                                                        String clsbal = jo.getString("CloseBalance").trim();

                                                        try {
                                                            String clsball55 = clsbal.substring(clsbal.lastIndexOf(".") + 2, clsbal.length()).trim();
                                                            if (clsbal.contains(".") && clsball55.length() > 1) {
                                                                clsbal = clsbal.substring(0, clsbal.lastIndexOf(".") + 3).trim();
                                                            }
                                                        } catch (Exception j) {
                                                            clsbal = jo.getString("CloseBalance").trim();
                                                        }

                                                        plb.setCloseBalance(clsbal);

                                                        plb.setRechargeMinus(jo.getString("RechargeMinus"));
                                                        plb.setPaymentPlus(jo.getString("PaymentPlus"));
                                                        plb.setPaymentMinus(jo.getString("PaymentMinus"));
                                                        plb.setRevertPlus(jo.getString("RevertPlus"));
                                                        plb.setRevertMinus(jo.getString("RevertMinus"));
                                                        plb.setRefundPlus(jo.getString("RefundPlus"));
                                                        plb.setRefundMinus(jo.getString("RefundMinus"));

                                                        daily_stmt.add(plb);
                                                    }
                                                } else {
                                                    //no data found
                                                    daily_stmt.clear();
                                                }
                                            } catch (Exception u) {
                                                daily_stmt.clear();
                                            }
                                        }

                                        if (daily_stmt.size() <= 0) {

                                            // no data found.
                                            Toast.makeText(getApplication(), "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();

                                        }

                                        LazyAdapterDailyStatementGridView adapterDailyStmt = new LazyAdapterDailyStatementGridView(HomeScreenActivity.this, daily_stmt);

                                        lazyList.setAdapter(adapterDailyStmt);
                                        adapterDailyStmt.notifyDataSetChanged();


                                        break;
                                }
                            }
                        };


                        public void run() {

                            try {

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

                    grpthread.start();


                } catch (Exception y) {
                    y.printStackTrace();
                }


            }
        });

        imageViewback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

	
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
			 if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P) { // newer than Android 9 (API 28)
				 imei = Settings.Secure.getString(cont.getContentResolver(),
						 Settings.Secure.ANDROID_ID);
			 } else {
				 telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				 imei = telephonyManager.getDeviceId();
				 if (imei == null) imei = "12345678901234";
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
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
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
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												}
											}else{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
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
							Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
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
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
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
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												}
											}else{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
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
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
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
												 			Toast.makeText(HomeScreenActivity.this, ""+desc, Toast.LENGTH_LONG).show();
												 			// status "1" means the OTP was sent
												 			if(tel1.equalsIgnoreCase("1"))showOTPdialog(mob);

												 		}
												 	}
												}catch(Exception ex){
													ex.printStackTrace();
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												}
											}else{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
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
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
				}else{
				  if(opcode.equalsIgnoreCase("")){
					  Toast.makeText(HomeScreenActivity.this, "Offer Not Available For "+opcode22, Toast.LENGTH_LONG).show();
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
					  Toast.makeText(HomeScreenActivity.this, "Plans Not Available For "+optr, Toast.LENGTH_LONG).show();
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

	private void showOTPdialog(final String mob) {
		try {
			viewDialog112.dismiss();
		} catch (Exception eee) {
		}
		viewDialog112 = new Dialog(HomeScreenActivity.this);
		viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater112 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView112 = inflater112.inflate(R.layout.otp, null);
		viewDialog112.setContentView(dialogView112);
		viewDialog112.setCancelable(false);
		viewDialog112.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		try {
			viewDialog112.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			viewDialog112.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception x) {
		}
		viewDialog112.show();
		final EditText edtotp = (EditText) dialogView112.findViewById(R.id.edtotp);
		Button btnotpsend = (Button) dialogView112.findViewById(R.id.btnotpsend);
		Button btnotpcancel = (Button) dialogView112.findViewById(R.id.btnotpcancel);
		btnotpsend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String strotp=edtotp.getText().toString().trim();
				if(strotp.length()<=0) {
					Toast.makeText(HomeScreenActivity.this, "Incorrect OTP.", Toast.LENGTH_LONG).show();
				}else {
					String parameter="http://api.example/MPLAN/Services/API.asmx/JIO_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jiocheck%7Cotp=<otp>";
					parameter = (parameter.replaceAll("<mobi>",mob)).replaceAll("<otp>",strotp);
					try{doRequestOTP(parameter);}catch(Exception tests){tests.printStackTrace();}
					viewDialog112.dismiss();
				}
			}
		});
		btnotpcancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				viewDialog112.dismiss();
			}
		});
	}

	private void doRequestOTP(final String message) throws Exception {
		final Dialog progressDialog = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
		final View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(mn);
		WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
		int height = getResources().getDisplayMetrics().heightPixels;
		wmlp.y = height / 4;
		progressDialog.getWindow().setAttributes(wmlp);
		progressDialog.setCancelable(false);
		progressDialog.show();

		new Thread() {
			String res = "";
			public void run() {
				try {
					res = CustomHttpClient.executeHttpGet(message);
				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				System.out.println("res=="+res);
				Message grpresp = Message.obtain();
				grpresp.what = 2;
				String grptext = "done";
				Bundle b = new Bundle();
				b.putString("text", grptext);
				grpresp.setData(b);
				grpmessageHandler2.sendMessage(grpresp);
			}

			private Handler grpmessageHandler2 = new Handler() {
				@Override
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						progressDialog.dismiss();
						if (!res.equalsIgnoreCase("")) {
							try {
								res ="["+ res+"]";
								JSONArray ja = new JSONArray(res);
								for (int i = 0; i < ja.length(); i++) {
									JSONObject jo = ja.getJSONObject(i);
									final String tel1 = jo.getString("tel").trim();
									String operat1 = jo.getString("operator").trim();
									String records1 = jo.getString("records").trim();
									JSONArray jarr = new JSONArray(records1);
									for (int i5 = 0; i5 < jarr.length(); i5++) {
										JSONObject jorr = jarr.getJSONObject(i5);
										final String CustomerName = jorr.getString("CustomerName").trim();
										final String PlanName = jorr.getString("PlanName").trim();
										final String Balance = jorr.getString("Balance").trim();
										final String RemainingData = jorr.getString("RemainingData").trim();
										final String PlanVal = jorr.getString("PlanVal").trim();
										final Dialog dialog = new Dialog(HomeScreenActivity.this);
										Window mWindow = dialog.getWindow();
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.setContentView(R.layout.dthcustinfodialog);
										dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
										try {
											dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
											dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
										} catch (Exception x) {
										}
										dialog.setCancelable(true);
										final TextView textcustinfottl=(TextView)dialog.findViewById(R.id.textcustinfottl);
										final TextView textdthoperator=(TextView)dialog.findViewById(R.id.textdthoperator);
										final TextView textdthcustname=(TextView)dialog.findViewById(R.id.textdthcustname);
										final TextView textdthstatus=(TextView)dialog.findViewById(R.id.textdthstatus);
										final TextView textdthmonthrech=(TextView)dialog.findViewById(R.id.textdthmonthrech);
										final TextView textdthbalance=(TextView)dialog.findViewById(R.id.textdthbalance);
										final TextView textdthplan=(TextView)dialog.findViewById(R.id.textdthplan);
										final TextView textdthnextrech=(TextView)dialog.findViewById(R.id.textdthnextrech);
										final Button textdthcustclose=(Button)dialog.findViewById(R.id.textdthcustclose);
										textcustinfottl.setText("JIO Cust Info");
										textdthoperator.setText(tel1+" - RelianceJio");
										textdthcustname.setText("Name : "+CustomerName);
										textdthstatus.setText("Plan : "+PlanName);
										textdthmonthrech.setText("Balance : "+Balance+" "+RemainingData);
										textdthbalance.setText("Validity : "+PlanVal);
										textdthplan.setVisibility(View.GONE);
										textdthnextrech.setVisibility(View.GONE);
										textdthcustclose.setOnClickListener(new View.OnClickListener() {
											public void onClick(View view) {
												dialog.dismiss();
											}
										});
										dialog.show();
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
						}
						break;
					default:
						break;
					}
				}
			};
		}.start();
	}


	private void getLLDialog() {
		myDialog=getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Provider "));
		tableRow1.addView(getSpinner(llProviders,llProvidersImages));
		editText1=getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
		final TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("STD Code\nWith Zero "));
		tableRow2.addView(editText1);
		editText2=getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		TableRow tableRow33 = (TableRow) myDialog.findViewById(R.id.tableRow3);
		tableRow33.addView(getTextView("Landline No\nWithout STD Code "));
		tableRow33.addView(editText2);
		imgViewphone=getImgViewphone();
		tableRow33.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
		FetchFromContact(editText2,"dth");
		}
		});
		editText3=getEditText3();
		editText3.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		editText3.setText("");
		editText3.setClickable(false);
		editText3.setFocusable(false);
		editText3.setFocusableInTouchMode(false);
		editText3.setEnabled(false);
		editText2.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				try{editText3.setText("");}catch(Exception eff){}
			}
		});

		TableRow tableRow331 = (TableRow) myDialog.findViewById(R.id.tableRow33);
		tableRow331.addView(getTextView("Amount "));
		tableRow331.addView(editText3);
		final Button BTN_custinfo = (Button) myDialog.findViewById(R.id.BTN_custinfo);
		final TableRow tableRowjio = (TableRow) myDialog.findViewById(R.id.tableRowjio);
		final Button button=(Button)myDialog.findViewById(R.id.BTN_jio);
		final Button button1=(Button)myDialog.findViewById(R.id.BTN_jiootp);
		final TableRow tableRowroffer = (TableRow) myDialog.findViewById(R.id.tableRowroffer);
		final Button button2=(Button)myDialog.findViewById(R.id.BTN_roffer);
		final Button button3=(Button)myDialog.findViewById(R.id.BTN_plans);
		BTN_custinfo.setVisibility(View.VISIBLE);
		tableRowjio.setVisibility(View.GONE);
		tableRowroffer.setVisibility(View.GONE);

		BTN_custinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final String stdccd = editText1.getText().toString().trim();
				if (stdccd.length() <= 1) {
					Toast.makeText(HomeScreenActivity.this, "Invalid STD Code.", Toast.LENGTH_LONG).show();
				} else {
					final String accno = editText2.getText().toString().trim();
					if (accno.length() <= 4) {
						Toast.makeText(HomeScreenActivity.this, "Invalid Landline Number.", Toast.LENGTH_LONG).show();
					}
					else {
						final String whlno=stdccd+accno;
						String jiourloperator="http://api.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlLL%7Cstdcode=<stdcd>";
						jiourloperator = (jiourloperator.replaceAll("<mobi>",accno)).replaceAll("<stdcd>",stdccd);
						final String parameter22=jiourloperator;
						final Dialog progressDialog2 = new Dialog(HomeScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);
						final View mn = LayoutInflater.from(HomeScreenActivity.this).inflate(R.layout.remove_border_pdialog, null);
						progressDialog2.getWindow().setBackgroundDrawableResource(R.color.transparent);
						progressDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						progressDialog2.setContentView(mn);
						WindowManager.LayoutParams wmlp = progressDialog2.getWindow().getAttributes();
						int height = getResources().getDisplayMetrics().heightPixels;
						wmlp.y = height / 4;
						progressDialog2.getWindow().setAttributes(wmlp);
						progressDialog2.setCancelable(false);
						progressDialog2.show();

						new Thread() {
							String resp = "";
							Message grpresp = Message.obtain();
							public void run() {
								try {
									grpresp.what = 2;
									resp = CustomHttpClient.executeHttpGet(parameter22);
									System.out.println("oper=="+resp);
									Bundle b = new Bundle();
									b.putString("text", "");
									grpresp.setData(b);
								} catch (Exception e) {
									Bundle b = new Bundle();
									b.putString("text", "");
									grpresp.setData(b);
									e.printStackTrace();
									resp = "";
								}
								grpmessageHandler2.sendMessage(grpresp);
							}
							private Handler grpmessageHandler2 = new Handler() {
								@Override
								public void handleMessage(Message grpmsg2) {
									super.handleMessage(grpmsg2);
									switch (grpmsg2.what) {
									case 2:
										progressDialog2.dismiss();
										if (!resp.equalsIgnoreCase("")) {
											try {
												resp = "["+resp+"]";
												JSONArray ja = new JSONArray(resp);
												for (int i = 0; i < ja.length(); i++) {
													JSONObject jo = ja.getJSONObject(i);
													String tel1 = jo.getString("tel").trim();
													String operat1 = jo.getString("operator").trim();
													String records1 = jo.getString("records").trim();
													JSONArray jarr = new JSONArray(records1);
													for (int i5 = 0; i5 < jarr.length(); i5++) {
														JSONObject jorr = jarr.getJSONObject(i5);
														final String customerName = jorr.getString("customerName").trim();
														final String dueAmount = jorr.getString("dueAmount").trim();
														final String dueDate = jorr.getString("dueDate").trim();
														final Dialog dialog = new Dialog(HomeScreenActivity.this);
														Window mWindow = dialog.getWindow();
														dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
														dialog.setContentView(R.layout.dthcustinfodialog);
														dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
														try {
															dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
															dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
														} catch (Exception x) {
														}
														dialog.setCancelable(true);
														final TextView textcustinfottl = (TextView) dialog.findViewById(R.id.textcustinfottl);
														final TextView textdthoperator = (TextView) dialog.findViewById(R.id.textdthoperator);
														final TextView textdthcustname = (TextView) dialog.findViewById(R.id.textdthcustname);
														final TextView textdthstatus = (TextView) dialog.findViewById(R.id.textdthstatus);
														final TextView textdthmonthrech = (TextView) dialog.findViewById(R.id.textdthmonthrech);
														final TextView textdthbalance = (TextView) dialog.findViewById(R.id.textdthbalance);
														final TextView textdthplan = (TextView) dialog.findViewById(R.id.textdthplan);
														final TextView textdthnextrech = (TextView) dialog.findViewById(R.id.textdthnextrech);
														final Button textdthcustclose = (Button) dialog.findViewById(R.id.textdthcustclose);
														textcustinfottl.setText("BSNL Customer Info");
														textdthoperator.setText("" + whlno);
														textdthcustname.setText("Name : " + customerName);
														textdthstatus.setVisibility(View.GONE);
														textdthnextrech.setVisibility(View.GONE);
														textdthmonthrech.setText("Due Amount : " + dueAmount);
														textdthbalance.setVisibility(View.GONE);
														textdthplan.setText("Due Date : " + dueDate);
														editText3.setText("" + dueAmount);
														textdthcustclose.setOnClickListener(new View.OnClickListener() {
															public void onClick(View view) {
																dialog.dismiss();
															}
														});
														dialog.show();
													}
												}
										}catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
							}
							break;
							default:
								break;
							}
							}
							};
						}.start();
					}
				}
			}
		});
		myDialog.show();
	}

	private void getPPDialog() {
		myDialog=getMyDialog();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1);
		tableRow1.addView(getTextView("Provider "));
		tableRow1.addView(getSpinner(mobileProviderArray,mobileProviderArrayImages));
		editText1=getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2);
		tableRow2.addView(getTextView("Mobile No "));
		tableRow2.addView(editText1);
		imgViewphone=getImgViewphone();
		tableRow2.addView(imgViewphone);
		imgViewphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContact(editText1,"rech");
			}
		});
		editText2=getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3);
		tableRow3.addView(getTextView("Amount "));
		tableRow3.addView(editText2);
		final Button BTN_custinfo = (Button) myDialog.findViewById(R.id.BTN_custinfo);
		BTN_custinfo.setVisibility(View.VISIBLE);
		BTN_custinfo.setText("Bill Info");
		BTN_custinfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				final String stdccd = editText1.getText().toString().trim();
				if (stdccd.length() <= 9) {
					Toast.makeText(HomeScreenActivity.this, "Invalid Postpaid Mobile Number.", Toast.LENGTH_LONG).show();
				}else {
					int optselection = commonSpinner.getSelectedItemPosition();
					final String opcode22 = postpaidProvidersinfo[optselection];
					String operator = mobileProviderArray[optselection];
					getBSNLpostpaid(stdccd,opcode22);
				}
			}
		});
		myDialog.show();
	}

	
	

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
								    	JSONArray jarr=new JSONArray(records1);
								    	for(int j=0;j<jarr.length();j++)
								    	{
									    	// Each record's text starts with the operator and number,
									    	// then the fields that are present.
									    	fnlpostpaid=opert+"\n"+mob+"\n";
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


	
	
	private void getSTVDialog()
	{
	
		myDialog = getMyDialog();

		TableRow RowFirst=(TableRow) myDialog.findViewById(R.id.tableRow1);
		RowFirst.addView(getTextView("Provider "));
		RowFirst.addView(getSpinner(stvProviders,stvProvidersImages));
		
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		 editText1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		 TableRow RowSecond=(TableRow) myDialog.findViewById(R.id.tableRow2);
		 RowSecond.addView(getTextView("Mobile No "));
		 RowSecond.addView(editText1);
		 
		 imgViewphone = getImgViewphone();
		 RowSecond.addView(imgViewphone);
		 
		 imgViewphone.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	FetchFromContact(editText1,"rech");
		        }
		    });
		 
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		 editText2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
		 TableRow RowThird=(TableRow) myDialog.findViewById(R.id.tableRow3);
		 RowThird.addView(getTextView("Amount "));
		 RowThird.addView(editText2);
		 
		 
		  final Button BTN_custinfo = (Button) myDialog.findViewById(R.id.BTN_custinfo);
		  
		  final TableRow tableRowjio=(TableRow) myDialog.findViewById(R.id.tableRowjio);
		  final Button BTN_jio = (Button) myDialog.findViewById(R.id.BTN_jio);
		  final Button BTN_jiootp = (Button) myDialog.findViewById(R.id.BTN_jiootp);
		  
		  final TableRow tableRowroffer=(TableRow) myDialog.findViewById(R.id.tableRowroffer);
		  final Button BTN_roffer = (Button) myDialog.findViewById(R.id.BTN_roffer);
		  final Button BTN_plans = (Button) myDialog.findViewById(R.id.BTN_plans);
		  
		  
		  tableRowroffer.setVisibility(View.VISIBLE);
		  commonSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String optt= stvProviders[position];
				if (optt.equalsIgnoreCase("BSNL"))
				{
					BTN_custinfo.setVisibility(View.VISIBLE);
					
					tableRowjio.setVisibility(View.GONE);
				}
				else if (optt.equalsIgnoreCase("RelianceJio"))
				{
					BTN_custinfo.setVisibility(View.GONE);
					
					tableRowjio.setVisibility(View.VISIBLE);
				}
				else
				{
					BTN_custinfo.setVisibility(View.GONE);
					
					tableRowjio.setVisibility(View.GONE);
					
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
				
			}
		});
		  
		BTN_custinfo.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				final  String mob=editText1.getText().toString().trim();
				
				if (mob.length()!=10)
				{
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
				}
				else
				{
					final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
					dialog2.getWindow();;
					dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		              dialog2.setContentView((R.layout.simpleplandialog));
		              dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		              try
		              {
		            	  dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

	                        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

		              }catch(Exception e){}
		              TextView txttitleinfo=(TextView) dialog2.findViewById(R.id.txttitleinfo);
		            
		              final TextView textoperator=(TextView) dialog2.findViewById(R.id.textoperator);
		              textoperator.setText("BSNL-"+mob);
		              txttitleinfo.setText("BSNL Cust Info");
		              dialog2.setCancelable(false);
		              final Spinner spinplancircle = (Spinner) dialog2.findViewById(R.id.spinplancircle);  	
			           	 
				            CustomAdapter adapter1 = new CustomAdapter(HomeScreenActivity.this,R.layout.spinner,
			                		circlebsnlname,circlebsnlimg);
			         
				            spinplancircle.setAdapter(adapter1);
				            adapter1.notifyDataSetChanged();
				            
				            final Button btn_frgtsubmit = (Button) dialog2.findViewById(R.id.btn_frgtsubmit);
				            final Button btn_frgtcancel = (Button) dialog2.findViewById(R.id.btn_frgtcancel);
				            btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									try
									{
										int poss=spinplancircle.getSelectedItemPosition();
										String cirr = circlebsnlcode[poss];
										dialog2.dismiss();
										 String parameter22 = new String("http://mplan.service.example/MPLAN/Services/API.asmx/BSNL?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=BsnlPP%7Ccircle=<cir>");
									     parameter22 = parameter22.replaceAll("<mobi>", URLEncoder.encode(mob));
									     parameter22 = parameter22.replaceAll("<cir>", URLEncoder.encode(cirr));
										 final String parameter22bsnl=parameter22;
										 
								                	final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
											    	View mn = LayoutInflater.from(
											    			HomeScreenActivity.this).inflate(
											    			R.layout.remove_border_pdialog,	null);
											    	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
											    	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											    	progressDialog.setContentView(mn);
											    	WindowManager.LayoutParams wmlp = 
											    			progressDialog.getWindow().getAttributes();
											    	int height =HomeScreenActivity.this.getResources().getDisplayMetrics().heightPixels;
											    	wmlp.y = height/4;
												    progressDialog.getWindow().setAttributes(wmlp);
											    	progressDialog.setCancelable(false);
											    	progressDialog.show();

													new Thread() {
														String resp="";
														Message grpresp = Message.obtain();

														@Override
														public void run() {
															try {
																grpresp.what = 2;
																resp = CustomHttpClient.executeHttpGet(parameter22bsnl);
																System.out.println("oper=="+resp);
																Bundle b3 = new Bundle();
																b3.putString("text", "");
																grpresp.setData(b3);
															} catch (Exception e) {
																Bundle b3 = new Bundle();
																b3.putString("text", "");
																grpresp.setData(b3);
																e.printStackTrace();
																resp="";
															}
															grpmessageHandler2.sendMessage(grpresp);
														}

														private Handler grpmessageHandler2 = new Handler() {
															public void handleMessage(Message grpmsg2) {
																super.handleMessage(grpmsg2);
																switch (grpmsg2.what) {
																// Call Back Response
																case 2: {
																	progressDialog.dismiss();
																	
																if(!resp.equalsIgnoreCase(""))
																	{
																	try
																	{
																		resp="[" +resp+ "]";
																		
																		JSONArray ja = new JSONArray(resp);
								    					        		 
								    					        		for(int i=0;i<ja.length();i++){
								    					        			JSONObject jo = ja.getJSONObject(i);
								    					        			String tel = jo.getString("tel").trim();
								    					        			String operator = jo.getString("operator").trim();
								    					        			String records = jo.getString("records").trim();
								    					        			
								    					        			
								    					        			  JSONArray jarr = new JSONArray(records);	
										    					        		 
										    					        		 for(int i5=0;i5<jarr.length();i5++){
										    					        			 JSONObject jo5 = jarr.getJSONObject(i5);
										    					        			 String desc = jo5.getString("desc").trim();
										    					        			
										    					        			 String fnljio="BSNL\n"+mob+"\n"+"Description :\n"+desc;
											    					        			
											    						        	 getInfoDialog(fnljio);
											    					        		
										    					        		 	}
													    					        }
																	
																	 
																	}
																	catch(Exception ex){
																		ex.printStackTrace();
																		 Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
																		
																	}
																	}
																	else
																	{
																		Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
																		
																	}
																
																	
																	
																}
																	break;
																}
															}

														};

													}.start();
									}
									catch(Exception ex)
									{
										Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
										
									}
									
								}
							});
				            btn_frgtcancel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dialog2.dismiss();
									
								}
							});
					              
						             
					            dialog2.show();
				
				}
			}
		});
		  
		BTN_jio.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				final  String mob=editText1.getText().toString().trim();
				
				if (mob.length()!=10)
				{
					Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
				}
				else
				{
			                String jiourloperator="http://mplan.service.example/MPLAN/Services/API.asmx/JIO_NAME_CHECK?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=jioname";
			    			 jiourloperator=jiourloperator.replaceAll("<mobi>", mob);
			    			
			    			 
			    			 final String parameter22=jiourloperator;
			    			
			                	final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
						    	View mn = LayoutInflater.from(
						    			HomeScreenActivity.this).inflate(
						    			R.layout.remove_border_pdialog,	null);
						    	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
						    	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						    	progressDialog.setContentView(mn);
						    	WindowManager.LayoutParams wmlp = 
						    			progressDialog.getWindow().getAttributes();
						    	int height =HomeScreenActivity.this.getResources().getDisplayMetrics().heightPixels;
						    	wmlp.y = height/4;
							    progressDialog.getWindow().setAttributes(wmlp);
						    	progressDialog.setCancelable(false);
						    	progressDialog.show();
							new Thread() {
								String resp="";
								Message grpresp = Message.obtain();

								@Override
								public void run() {
									try {
										grpresp.what = 2;
										resp = CustomHttpClient.executeHttpGet(parameter22);
										System.out.println("oper=="+resp);
										Bundle b3 = new Bundle();
										b3.putString("text", "");
										grpresp.setData(b3);
									} catch (Exception e) {
										Bundle b3 = new Bundle();
										b3.putString("text", "");
										grpresp.setData(b3);
										e.printStackTrace();
										resp="";
									}
									grpmessageHandler2.sendMessage(grpresp);
								}

								private Handler grpmessageHandler2 = new Handler() {
									public void handleMessage(Message grpmsg2) {
										super.handleMessage(grpmsg2);
										switch (grpmsg2.what) {
										// Call Back Response
										case 2: {
											progressDialog.dismiss();
											
										if(!resp.equalsIgnoreCase(""))
											{
											try
											{
												resp="[" +resp+ "]";
												
												JSONArray ja = new JSONArray(resp);
		    					        		 
		    					        		for(int i=0;i<ja.length();i++){
		    					        			JSONObject jo = ja.getJSONObject(i);
		    					        			String tel = jo.getString("tel").trim();
		    					        			String operator = jo.getString("operator").trim();
		    					        			String records = jo.getString("records").trim();
		    					        			
		    					        			
		    					        			  JSONArray jarr = new JSONArray(records);	
								    					        		 
								    					        		 for(int i5=0;i5<jarr.length();i5++){
								    					        			 JSONObject jo5 = jarr.getJSONObject(i5);
								    					        			 String CustomerName = jo5.getString("CustomerName").trim();
								    					        			
								    					        			 String fnljio="RelianceJio"+"\n"+mob+"\n"+"Customer Name :\n"+CustomerName;
									    					        			
									    						        	 getInfoDialog(fnljio);
									    					        		
								    					        		 	}
							    					        }
											
											 
											}
											catch(Exception ex){
												ex.printStackTrace();
												 Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												
											}
											}
											else
											{
												Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
												
											}
										
											
											
										}
											break;
										}
									}

								};

							}.start();
				
				}
			}
		});
		
		 BTN_jiootp.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					final  String mob=editText1.getText().toString().trim();
					
					if (mob.length()!=10)
					{
						Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
					}
					else
					{
				                String jiourloperator="http://mplan.service.example/MPLAN/Services/API.asmx/JIO_OTP?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>";
				    			 jiourloperator=jiourloperator.replaceAll("<mobi>", mob);
				    			 
				    			 final String parameter22=jiourloperator;
				    			
				                	final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
							    	View mn = LayoutInflater.from(
							    			HomeScreenActivity.this).inflate(
							    			R.layout.remove_border_pdialog,	null);
							    	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
							    	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							    	progressDialog.setContentView(mn);
							    	WindowManager.LayoutParams wmlp = 
							    			progressDialog.getWindow().getAttributes();
							    	int height =HomeScreenActivity.this.getResources().getDisplayMetrics().heightPixels;
							    	wmlp.y = height/4;
								    progressDialog.getWindow().setAttributes(wmlp);
							    	progressDialog.setCancelable(false);
							    	progressDialog.show();
								new Thread() {
									String resp="";
									Message grpresp = Message.obtain();

									@Override
									public void run() {
										try {
											grpresp.what = 2;
											resp = CustomHttpClient.executeHttpGet(parameter22);
											System.out.println("oper=="+resp);
											Bundle b3 = new Bundle();
											b3.putString("text", "");
											grpresp.setData(b3);
										} catch (Exception e) {
											Bundle b3 = new Bundle();
											b3.putString("text", "");
											grpresp.setData(b3);
											e.printStackTrace();
											resp="";
										}
										grpmessageHandler2.sendMessage(grpresp);
									}

									private Handler grpmessageHandler2 = new Handler() {
										public void handleMessage(Message grpmsg2) {
											super.handleMessage(grpmsg2);
											switch (grpmsg2.what) {
											// Call Back Response
											case 2: {
												progressDialog.dismiss();
												
											if(!resp.equalsIgnoreCase(""))
												{
												try
												{
													resp="[" +resp+ "]";
													
													JSONArray ja = new JSONArray(resp);
			    					        		 
			    					        		for(int i=0;i<ja.length();i++){
			    					        			JSONObject jo = ja.getJSONObject(i);
			    					        			String tel = jo.getString("status").trim();
			    					        			
			    					        			String records = jo.getString("records").trim();
			    					        			
			    					        			
			    					        			  JSONArray jarr = new JSONArray(records);	
									    					        		 
									    					        		 for(int i5=0;i5<jarr.length();i5++){
									    					        			 JSONObject jo5 = jarr.getJSONObject(i5);
									    					        			 String desc = jo5.getString("desc").trim();
									    					        			
									    					        		Toast.makeText(HomeScreenActivity.this, ""+desc, Toast.LENGTH_LONG).show();
									    					        		
									    					        		if(tel.equalsIgnoreCase("1"))
									    					        		{
									    					        			showOTPdialog(mob);
									    					        		}
									    					        		
									    					        		 	}
								    					        }
												
												 
												}
												catch(Exception ex){
													ex.printStackTrace();
													 Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
													
												}
												}
												else
												{
													Toast.makeText(HomeScreenActivity.this, "Customer Info Not Available", Toast.LENGTH_LONG).show();
													
												}
											
												
												
											}
												break;
											}
										}

									};

								}.start();
					
					}
				}
			});
		 BTN_roffer.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					
					int optselection=commonSpinner.getSelectedItemPosition();
					 String opcode= stvProviderArrayRoffer[optselection];
					 String  opcode22= stvProviders[optselection];
					 final  String mob=editText1.getText().toString().trim();
					
					
					if (mob.length()!=10)
					{
						Toast.makeText(HomeScreenActivity.this, "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
					}
					
					else if(opcode.equalsIgnoreCase(""))
					{
						Toast.makeText(HomeScreenActivity.this, "Offer Not Available For "+opcode22, Toast.LENGTH_LONG).show();
					}
					
					else
					{
						 String urloperator="http://mplan.service.example/MPLAN/Services/API.asmx/ROFFER?Url=apikey=YOUR_API_KEY%7Coffer=roffer%7Ctel=<mobi>%7Coperator=<optr>";
				    			 urloperator=urloperator.replaceAll("<mobi>", mob).replaceAll("<optr>", URLEncoder.encode(opcode));
				    			
						getRofferh(urloperator,editText2);
					}
				
				
				}
			});
		 
		 BTN_plans.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
				
					
					int optselection=commonSpinner.getSelectedItemPosition();
					 final String opcode22= stvProviderArraySimple[optselection];
					 String   optr= stvProviders[optselection];
					 
					
					 if(opcode22.equalsIgnoreCase(""))
					{
						Toast.makeText(HomeScreenActivity.this, "Plans Not Available For "+optr, Toast.LENGTH_LONG).show();
					}
					
					else
					{
						final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
						dialog2.getWindow();;
						dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			              dialog2.setContentView((R.layout.simpleplandialog));
			              dialog2.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			              try
			              {
			            	  dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		                        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

			              }catch(Exception e){}
			            
			              final TextView textoperator=(TextView) dialog2.findViewById(R.id.textoperator);
			              textoperator.setText(optr);
			              
			              
			              dialog2.setCancelable(false);
			              final Spinner spinplancircle = (Spinner) dialog2.findViewById(R.id.spinplancircle);  	
				           	 
					            CustomAdapter adapter = new CustomAdapter(HomeScreenActivity.this,R.layout.spinner,
				                		circlenameplan,circlenameplanImage);
				         
					            spinplancircle.setAdapter(adapter);
					            adapter.notifyDataSetChanged();
					            
					            final Button btn_frgtsubmit = (Button) dialog2.findViewById(R.id.btn_frgtsubmit);
					            final Button btn_frgtcancel = (Button) dialog2.findViewById(R.id.btn_frgtcancel);
					            btn_frgtsubmit.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										int poss=spinplancircle.getSelectedItemPosition();
										String cirr = circlenameplan[poss];
										dialog2.dismiss();
										 String parameter22 = new String("http://mplan.service.example/MPLAN/Services/API.asmx/SIMPLE?Url=apikey=YOUR_API_KEY%7Ccricle=<cirl>%7Coperator=<optr>");
									     parameter22 = parameter22.replaceAll("<optr>", URLEncoder.encode(opcode22));
									     parameter22 = parameter22.replaceAll("<cirl>", URLEncoder.encode(cirr));
									
									     getSimplePlan(parameter22,editText2);
										
											
									}
								});
					            btn_frgtcancel.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog2.dismiss();
										
									}
								});
						              
						             
						            dialog2.show();
					
					}
					
				}
			});
	
myDialog.show();

		
}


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
									String[] trnxArr = res.split("#", -1);

									System.out.println("trnxArr.length=" + trnxArr.length);
									for (int i = 0; i < trnxArr.length - 1; i++) {
										StringBuilder sb = new StringBuilder();
										sb.append(("\n( " + (i + 1) + " )" + "\n"));
										spli = ",";
										trnxArr[i] = trnxArr[i].replace("*", spli);
										System.out.println("trnxArr[i]=" + trnxArr[i]);
										String[] txnItemsArr = trnxArr[i].split("\\,");
										System.out.println("txnItemsArr.length=" + txnItemsArr.length);
										if (txnItemsArr.length < 5) continue;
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
									String[] trnxArr = res.split("</br>", -1);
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
										} else if (txnItemsArr.length > 5) {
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
									newpin = newpin.replaceFirst("is", "").trim();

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
										if (imei1 == null) imei1 = "12345678901234";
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
							if (imei == null) imei = "12345678901234";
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
							if (res.equals("")) {
								Toast.makeText(getApplicationContext(), "Error to get response.", Toast.LENGTH_LONG).show();
								break;
							}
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
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
								imei = Settings.Secure.getString(HomeScreenActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
							} else {
								mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
								imei = mTelephonyMgr.getDeviceId();
								if (imei == null) imei = "12345678901234";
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



	/**
	 * Fetches plans from parameter22 on a background thread while a progress dialog shows, groups
	 * the reply by category, then opens a dialog with one tab per category. rechedtamount1 is
	 * handed to every plan adapter built for that dialog.
	 */
	private void getSimplePlan(final String parameter22,final EditText rechedtamount1) {

		final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);

	
		LayoutInflater inflater = LayoutInflater.from(HomeScreenActivity.this);
		View v2 = inflater.inflate(R.layout.remove_border_pdialog, null);

		progressDialog.getWindow()
				.setBackgroundDrawableResource(R.color.transparent);

		// Window features must be requested before setContentView on the next line, or the
		// framework throws.
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		progressDialog.setContentView(v2);

		WindowManager.LayoutParams wmlp = progressDialog.getWindow()
				.getAttributes();

		
		int height = getResources().getDisplayMetrics().heightPixels;
		// Offsets the progress dialog by a quarter of the screen height, e.g. y = 480 on a 1920 px
		// tall screen.
		wmlp.y = height / 4;
		progressDialog.getWindow().setAttributes(wmlp);
		// Back presses cannot close it; only the handler below dismisses it.
		progressDialog.setCancelable(false);

		progressDialog.show();

		new Thread() {
			String resp = "";

			Message grpresp = Message.obtain();

			public void run() {
				try {

					// what is set before the request, so the handler's case 2 runs on both success
					// and failure.
					grpresp.what = 2;
					resp = CustomHttpClient
							.executeHttpGet(parameter22);

					Bundle b = new Bundle();
					b.putString("text", "");
					grpresp.setData(b);

				} catch (Exception e) {

					Bundle b = new Bundle();
					b.putString("text", "");
					grpresp.setData(b);

					e.printStackTrace();
					resp = "";

				}
				// Every Exception in run is caught above, so this message is always sent. It is
				// the only path that dismisses the non-cancelable progress dialog. resp is
				// assigned before the send, so the handler reads its final value.
				grpmessageHandler2.sendMessage(grpresp);

			}

			// This field initializer runs when the anonymous Thread is constructed, on the thread
			// calling getSimplePlan, so the Handler binds to that thread's Looper. handleMessage
			// builds dialogs and toasts, so getSimplePlan must be called from the main thread.
			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(Message grpmsg2) {
					super.handleMessage(grpmsg2);
					switch (grpmsg2.what) {
					case 2:
						// A new list is built per reply and captured by the tab listeners. It is
						// not modified after the dialog opens.
						List<ModelPlanMain> mainplanlist=new ArrayList<ModelPlanMain>();
						if (!resp.equalsIgnoreCase("")) {

							try {


								JSONObject jo1 = new JSONObject(resp);
								// "records" is read as text and wrapped in brackets to form a
								// one-element array. For example, records
								// {"FULLTT":[...],"SMS":[...]} becomes
								// [{"FULLTT":[...],"SMS":[...]}], and the loop below runs once. If
								// records is itself array text, the wrap nests it, and
								// getJSONObject fails into the outer catch.
								String plansDetails="["+jo1.getString("records")+"]";

                                System.out.println("plansDetails=="+plansDetails);
								JSONArray japp = new JSONArray(plansDetails);
								for (int ii = 0; ii < japp.length(); ii++) {
									JSONObject jo = japp.getJSONObject(ii);
									// Each category is parsed in its own try, so a missing key or
									// a bad entry drops only that category. mpm is added only
									// after all its entries parse, so no partial category is kept.
									// A present but empty array still adds a category with an
									// empty list.
									try{
									List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
									String FULLTT=jo.getString("FULLTT");
										System.out.println(ii+"==FULLTT=="+FULLTT);
									ModelPlanMain mpm=new ModelPlanMain();
									// The category string set here must match the literal the tab
									// listeners pass to equalsIgnoreCase, or that tab finds
									// nothing.
									mpm.setCategory("FULLTT");
									JSONArray ja2=new JSONArray(FULLTT);
									for(int i=0;i<ja2.length();i++){
										JSONObject jo2=ja2.getJSONObject(i);
										// All four fields are required and trimmed. Any one
										// missing in any entry throws and drops the whole
										// category, not just that entry.
										String rs=jo2.getString("rs").trim();
										String desc=jo2.getString("desc").trim();
										String validity=jo2.getString("validity").trim();
										String last_update=jo2.getString("last_update").trim();
										ModelPlanSub mps=new ModelPlanSub();
										mps.setRs(rs);
										mps.setDesc(desc);
										mps.setValidity(validity);
										mps.setLast_update(last_update);
										subplanlist.add(mps);
									}
										mpm.setPlandetails(subplanlist);
									mainplanlist.add(mpm);
									}catch(Exception e){
										e.printStackTrace();
									}

                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("TOPUP");
                                        System.out.println(ii+"==TOPUP=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("TOPUP");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("3G/4G");
                                        System.out.println(ii+"==3g4g=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("3G/4G");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("RATE CUTTER");
                                        System.out.println(ii+"==ratecutter=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("RATE CUTTER");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("2G");
                                        System.out.println(ii+"==2g=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("2G");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }



                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("SMS");
                                        System.out.println(ii+"==sms=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("SMS");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }



                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        // "Romaing" is used as the JSON key, the category and the
                                        // tab lookup text. All three must stay identical for this
                                        // tab to show plans.
                                        String FULLTT=jo.getString("Romaing");
                                        System.out.println(ii+"==romaing=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("Romaing");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }

                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("COMBO");
                                        System.out.println(ii+"==combo=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("COMBO");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


                                    try{
                                        List<ModelPlanSub> subplanlist=new ArrayList<ModelPlanSub>();
                                        String FULLTT=jo.getString("FRC");
                                        System.out.println(ii+"==frc=="+FULLTT);
                                        ModelPlanMain mpm=new ModelPlanMain();
                                        mpm.setCategory("FRC");
                                        JSONArray ja2=new JSONArray(FULLTT);
                                        for(int i=0;i<ja2.length();i++){
                                            JSONObject jo2=ja2.getJSONObject(i);
                                            String rs=jo2.getString("rs").trim();
                                            String desc=jo2.getString("desc").trim();
                                            String validity=jo2.getString("validity").trim();
                                            String last_update=jo2.getString("last_update").trim();
                                            ModelPlanSub mps=new ModelPlanSub();
                                            mps.setRs(rs);
                                            mps.setDesc(desc);
                                            mps.setValidity(validity);
                                            mps.setLast_update(last_update);
                                            subplanlist.add(mps);
                                        }
                                        mpm.setPlandetails(subplanlist);
                                        mainplanlist.add(mpm);
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }


									
								}
							} catch (Exception e) {
								// Reached only when resp, records or an element of the wrapped
								// array fails to parse. Clearing drops categories added by earlier
								// iterations, so no dialog opens after the toast.
								mainplanlist.clear();
								e.printStackTrace();
								Toast.makeText(HomeScreenActivity.this,"Plan Not Available", Toast.LENGTH_LONG).show();
							}

						} else {
							// An empty resp covers both a failed request, where run resets it to
							// "", and an empty reply.
							mainplanlist.clear();
							Toast.makeText(HomeScreenActivity.this,"Plan Not Available", Toast.LENGTH_LONG).show();
						}

						// Dismissed before any plan dialog is built, on every path through case 2.
						progressDialog.dismiss();
						// A screen closed or recreated meanwhile shows no plan dialog.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed() : isFinishing()) break;

						
						
					 // If every category failed its own parse, the list is empty with no toast,
					 // and no dialog opens.
					 if(mainplanlist.size()>0){
						  System.out.println("dialog open=========");
							final Dialog dialog2 = new Dialog(HomeScreenActivity.this);
							dialog2.getWindow();
							// Same ordering rule: the title feature is requested before
							// setContentView.
							dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog2.setContentView(R.layout.planlist_main);
							dialog2.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
							
							// A failure while styling the window is ignored so the plan dialog
							// still opens.
							try {
								dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							} catch (Exception e) {
							}

							try {
								dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
							} catch (Exception e) {
							}
							
							// The plan dialog, unlike the progress dialog, may be closed with
							// back.
							dialog2.setCancelable(true);
							
							final TextView textViewcategory=(TextView) dialog2.findViewById(R.id.textViewcategory);
							final TextView textViewfulltt=(TextView) dialog2.findViewById(R.id.textViewfulltt);

                            final TextView textViewtopup=(TextView) dialog2.findViewById(R.id.textViewtopup);
                            final TextView textView3g4g=(TextView) dialog2.findViewById(R.id.textView3g4g);
                            final TextView textViewratecutter=(TextView) dialog2.findViewById(R.id.textViewratecutter);
                            final TextView textView2g=(TextView) dialog2.findViewById(R.id.textView2g);
                            final TextView textViewsms=(TextView) dialog2.findViewById(R.id.textViewsms);
                            final TextView textViewromaing=(TextView) dialog2.findViewById(R.id.textViewromaing);
                            final TextView textViewcombo=(TextView) dialog2.findViewById(R.id.textViewcombo);
                            final TextView textViewfrc=(TextView) dialog2.findViewById(R.id.textViewfrc);


							final ListView lazyList1 = (ListView) dialog2.findViewById(R.id.lazyList1);

							try{
						    	 // The dialog opens on the first FULLTT entry. If none exists, the
						    	 // list stays empty and textViewcategory keeps its layout text
						    	 // until a tab is tapped. If the wrapped array held more than one
						    	 // object, categories repeat and break takes the first.
						    	 for(int i=0;i<mainplanlist.size();i++){
						    		 if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")){
					    			 List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
					    			 textViewcategory.setText("FULLTT");
										final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
										lazyList1.setAdapter(adapteroffhtt);
										adapteroffhtt.notifyDataSetChanged();

					    			 break;
						    		 }
						    	 }
						    }catch(Exception e){
						    	e.printStackTrace();
						    }
							
							// Each tab builds a fresh TansAdapterPlan over the matching category's
							// sublist rather than reusing the previous adapter. A tab whose
							// category is missing leaves the current list and label unchanged.
							textViewfulltt.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									try{
								    	 for(int i=0;i<mainplanlist.size();i++){
								    		 if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FULLTT")){
							    			 List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
							    			 textViewcategory.setText("FULLTT");
												final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
												lazyList1.setAdapter(adapteroffhtt);
												adapteroffhtt.notifyDataSetChanged();
							    				
							    			 break;
								    		 }
								    	 }
								    }catch(Exception e){	e.printStackTrace();}
								}
							});

                            textViewtopup.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("TOPUP")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("TOPUP");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textView3g4g.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("3G/4G")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("3G/4G");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewratecutter.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("RATE CUTTER")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("RATE CUTTER");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textView2g.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("2G")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("2G");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewsms.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("SMS")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("SMS");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewromaing.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("Romaing")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("Romaing");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewcombo.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("COMBO")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("COMBO");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });

                            textViewfrc.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    try{
                                        for(int i=0;i<mainplanlist.size();i++){
                                            if(mainplanlist.get(i).getCategory().equalsIgnoreCase("FRC")){
                                                List<ModelPlanSub> plansub=mainplanlist.get(i).getPlandetails();
                                                textViewcategory.setText("FRC");
                                                final TansAdapterPlan adapteroffhtt=new TansAdapterPlan(HomeScreenActivity.this,plansub,dialog2,rechedtamount1);
                                                lazyList1.setAdapter(adapteroffhtt);
                                                adapteroffhtt.notifyDataSetChanged();

                                                break;
                                            }
                                        }
                                    }catch(Exception e){	e.printStackTrace();}
                                }
                            });


							dialog2.show();
					  }else{
						  System.out.println("list empty=======");
					  }
						
						break;
					}
				}
			};
		}.start();

	}

	/**
	 * Fetches offers from the URL in parameter22 on a worker thread and shows them in a
	 * full-screen list dialog, with dthedtamount1 passed to the list adapter. A non-cancelable
	 * progress dialog stays up until the response arrives.
	 */
	protected void getDTHrofferf(final String parameter22,final EditText dthedtamount1) 
	{
		final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mInflater = LayoutInflater.from(HomeScreenActivity.this);
		View mn = mInflater.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    progressDialog.setContentView(mn);
	    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	    int height = this.getResources().getDisplayMetrics().heightPixels;
	    // Moves the progress dialog down by a quarter of the screen height from its default
	    // position. For example, 1920 px tall gives y = 480.
	    wmlp.y = (height) / 4;
	    progressDialog.getWindow().setAttributes(wmlp);
	    // Back cannot close it, so the handler's dismiss() is the only way it goes away.
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    Thread th = new Thread() 
		   {
			String resp = "";
			Message grpresp = Message.obtain();
			// Field initializers run in the thread's constructor, so this Handler binds to the
			// caller's Looper, not the worker. handleMessage therefore runs on the UI thread,
			// where dialogs and toasts are allowed. Calling this method from a thread without a
			// Looper would throw here.
			private Handler grpmessageHandler2 = new Handler() 
			{
				@Override
				public void handleMessage(Message grpmsg2)
				{
					super.handleMessage(grpmsg2);
		            switch (grpmsg2.what)
		            { 
		                case 2:
		                	List<ModelClassRoffer> mainplanlist = new ArrayList<ModelClassRoffer>();
		                	// resp is written by run() before sendMessage, so by the time this
		                	// message is handled it holds the body, or "" if the request failed.
		                	if(!resp.equalsIgnoreCase(""))
		                	{
			                	try
			                	{
			                		JSONObject json = new JSONObject(resp);
			                		// "records" is read as a string and parsed again as an array.
			                		String plansDetails = json.getString("records");
			                		System.out.println("plansDetails=="+plansDetails);
			                		JSONArray japp = new JSONArray(plansDetails);
			                		for(int ii=0;ii<japp.length();ii++)
			                		{
			                			JSONObject jo = japp.getJSONObject(ii);
			                			// An entry without "rs" or "desc" is skipped, and the
			                			// remaining entries are still listed.
			                			try
			                			{
			                				String rs = jo.getString("rs").trim();
			                				String desc = jo.getString("desc").trim();
			                				
			                				ModelClassRoffer mps = new ModelClassRoffer();
			                				mps.setRs(rs);
			                				mps.setDesc(desc);
			                				
			                				mainplanlist.add(mps);
			                			}
			                			catch(Exception e)
			                			{
			                				e.printStackTrace();
			                			}
			                		}
			                	}
			                	catch(Exception e)
			                	{
			                		// If the outer parse fails, the list is cleared so no partial
			                		// list is shown.
			                		mainplanlist.clear();
			                		e.printStackTrace();
			                		Toast.makeText(HomeScreenActivity.this,"R-offer Not Available", Toast.LENGTH_LONG).show();
			                	}
		                	}
		                	else
		                	{
		                		mainplanlist.clear();
		                		Toast.makeText(HomeScreenActivity.this,"R-offer Not Available", Toast.LENGTH_LONG).show();
		                	}
		                	// The progress dialog is dismissed on every path before any result
		                	// dialog opens.
		                	progressDialog.dismiss();
		                	
		                	// A well-formed but empty "records" array reaches this point with no
		                	// toast, and nothing is shown.
		                	if(mainplanlist.size() > 0)
		                	{
		                		System.out.println("dialog open=========");
		                		final Dialog dialog = new Dialog(HomeScreenActivity.this);
		                		dialog.getWindow();
		                		// requestWindowFeature must come before setContentView, or the
		                		// framework throws.
		                		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		                		dialog.setContentView(R.layout.planlist_maindthroffer);
		                		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		                		try 
		                		{
		                			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		                			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		                		} 
		                		catch (Exception e1) {}
		                		dialog. setCancelable(true);
		                		
		                		ListView lazyList1 = (ListView) dialog.findViewById(R.id.lazyList1);
		                		TansAdapteroffhdd adapteroffhdd = new TansAdapteroffhdd(HomeScreenActivity.this, mainplanlist, dialog, dthedtamount1);
		             	        lazyList1.setAdapter(adapteroffhdd);
		             	        adapteroffhdd.notifyDataSetChanged();
		                		dialog.show(); 
		                	}
		                	else
		                	{
		                		System.out.println("list empty=======");
		                	}
		                break;
		             }
		          }
		       };
		        public void run()
		        {
		           try
		           {
		        	   // what is set before the request, so the handler's case 2 runs even when
		        	   // the request throws.
		        	   grpresp.what = 2;
		        	   System.out.println(parameter22);
		        	   resp = CustomHttpClient.executeHttpGet(parameter22);
		        	   System.out.println(resp);
		               Bundle b = new Bundle();
		               b.putString("text","");
		               grpresp.setData(b);
		           }
		           catch(Exception e)
		           {
		                Bundle b = new Bundle();
		                b.putString("text", "");
			            grpresp.setData(b);
			           
		                e.printStackTrace();
		                // Resetting resp makes the handler treat a failed request as an empty
		                // response.
		                resp = "";
		           }
		           grpmessageHandler2.sendMessage(grpresp);
		        }
		      };
	    th.start();
	}

	/**
	 * Fetches customer details from parameter22 on a worker thread and opens one info dialog per
	 * entry in "records". It uses the same progress dialog and Handler threading as getDTHrofferf.
	 */
	protected void getDTHinfo(final String parameter22) 
	{
		final Dialog progressDialog = new Dialog(HomeScreenActivity.this,R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mInflater = LayoutInflater.from(HomeScreenActivity.this);
		View mn = mInflater.inflate(R.layout.remove_border_pdialog, null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    progressDialog.setContentView(mn);
	    WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
	    int height = this.getResources().getDisplayMetrics().heightPixels;
	    wmlp.y = (height) / 4;
	    progressDialog.getWindow().setAttributes(wmlp);
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    Thread th = new Thread() 
		   {
			String resp = "";
			Message grpresp = Message.obtain();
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
		                	if(!resp.equalsIgnoreCase(""))
		                	{
		                		try
		                		{
		                			// The response is a single object; wrap it so it parses as an array
		                			resp = "["+resp+"]";
		                			JSONArray ja = new JSONArray(resp);
		                			// The label lets a view-binding failure leave both loops, so
		                			// no further dialogs open after the first failure.
		                			records:
		                			for(int i=0;i<ja.length();i++)
		                			{
		                				JSONObject jo = ja.getJSONObject(i);
		                				final String tel1 = jo.getString("tel").trim();
		                				final String operator1 = jo.getString("operator").trim();
		                				final String records1 = jo.getString("records").trim();
		                				JSONArray jarr = new JSONArray(records1);
		                				// Each record opens its own dialog, so several records
		                				// stack several dialogs.
		                				for(int ii=0;ii<jarr.length();ii++)
		                				{
		                					JSONObject jorr = jarr.getJSONObject(ii);
		                					// These fields are required. A missing one jumps to
		                					// the outer catch, but dialogs already shown for
		                					// earlier records stay open.
		                					final String MonthlyRecharge1 = jorr.getString("MonthlyRecharge").trim();
		                					final String Balance1 = jorr.getString("Balance").trim();
		                					final String customerName1 = jorr.getString("customerName").trim();
		                					final String status1 = jorr.getString("status").trim();
		                					final String NextRechargeDate1 = jorr.getString("NextRechargeDate").trim();
		                					final String planname1 = jorr.getString("planname").trim();
		                					// The last recharge amount is optional and stays ""
		                					// when absent.
		                					String lastrechargeamount="";
		                					try
		                					{
		                						lastrechargeamount = jorr.getString("lastrechargeamount").trim();
		                					}
		                					catch(Exception e)
		                					{}
		                					String lastrechargedate="";
		                					try
		                					{
		                						lastrechargedate = jorr.getString("lastrechargedate").trim();
		                						// Only the first 10 characters are kept, then any
		                						// 'T' is removed. For example, "YYYY-MM-DDThh:mm"
		                						// becomes "YYYY-MM-DD". Values of 10 characters or
		                						// fewer are shown unchanged.
		                						if(lastrechargedate.length() > 10)
		                						{
		                							lastrechargedate = lastrechargedate.substring(0, 10).replace("T","").trim();
		                						}
		                					}
		                					catch(Exception e)
		                					{
		                						lastrechargedate = "";
		                					}
		                					final Dialog dialog = new Dialog(HomeScreenActivity.this);
		                					dialog.getWindow();
		                					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		                					dialog.setContentView(R.layout.dthcustinfodialog);
		                					dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		                					try 
		                					{
		                						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		                						dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		                					} 
		                					catch (Exception e1) {}
		                					dialog. setCancelable(true);
		                					try
		                					{
		                						TextView textdthoperator = (TextView) dialog.findViewById(R.id.textdthoperator);
		                						TextView textdthcustname = (TextView) dialog.findViewById(R.id.textdthcustname);
		                						TextView textdthstatus = (TextView) dialog.findViewById(R.id.textdthstatus);
		                						TextView textdthmonthrech = (TextView) dialog.findViewById(R.id.textdthmonthrech);
		                						TextView textdthbalance = (TextView) dialog.findViewById(R.id.textdthbalance);
		                						TextView textdthplan = (TextView) dialog.findViewById(R.id.textdthplan);
		                						TextView textdthnextrech = (TextView) dialog.findViewById(R.id.textdthnextrech);
		                						TextView textlastrechargeamount = (TextView) dialog.findViewById(R.id.textlastrechargeamount);
		                    					TextView textlastrechargedate = (TextView) dialog.findViewById(R.id.textlastrechargedate);
		                						Button textdthcustclose = (Button) dialog.findViewById(R.id.textdthcustclose);
		                						
		                						textdthoperator.setText(tel1+" - "+operator1);
		                						textdthcustname.setText("Name : "+customerName1);
		                						textdthstatus.setText("Status : "+status1);
		                						textdthmonthrech.setText("MonthlyRecharge : "+MonthlyRecharge1);
		                						// Every '-' is stripped, so a balance of "-150" is
		                						// shown as "150".
		                						textdthbalance.setText("Balance : "+Balance1.replace("-", ""));
		                						textdthplan.setText("Plan Name : "+planname1);
		                						textdthnextrech.setText("NextRecharge Date : "+NextRechargeDate1);
		                						textlastrechargeamount.setText("LastRecharge Amount : "+lastrechargeamount);
		                						textlastrechargedate.setText("LastRecharge Date : "+lastrechargedate);
		                						
		                						textdthcustclose.setOnClickListener(new View.OnClickListener() 
		                						{
		                							@Override
		                							public void onClick(View v)
		                							{
		                								dialog.dismiss();
		                							}
		                						});
		                						dialog.show();
		                					}catch(Exception e){e.printStackTrace();Toast.makeText(HomeScreenActivity.this,"Customer Info Not Available", Toast.LENGTH_LONG).show();break records;}
		                				}
		                			}
		                		}catch(Exception e){e.printStackTrace();Toast.makeText(HomeScreenActivity.this,"Customer Info Not Available", Toast.LENGTH_LONG).show();}
		                	}else{Toast.makeText(HomeScreenActivity.this,"Customer Info Not Available", Toast.LENGTH_LONG).show();}
		                break;
		             }
		          }
		       };
		        public void run()
		        {
		           try
		           {
		        	   // what is set before the request, so the progress dialog is dismissed even
		        	   // when the request throws.
		        	   grpresp.what = 2;
		        	   resp = CustomHttpClient.executeHttpGet(parameter22);
		        	   System.out.println("oper=="+resp);
		               Bundle b = new Bundle();
		               b.putString("text","");
		               grpresp.setData(b);
		           }
		           catch(Exception e)
		           {
		                Bundle b = new Bundle();
		                b.putString("text", "");
			            grpresp.setData(b);
			           
		                e.printStackTrace();
		                resp = "";
		           }
		           grpmessageHandler2.sendMessage(grpresp);
		        }
		      };
	    th.start();
	}


    /**
     * Fetches plans from urloperator and shows them grouped as "Plan" and "Add-On Pack". Call it
     * from a thread with a Looper, normally the UI thread, because the handler below binds to the
     * caller's Looper.
     */
    protected void getDTHplan(final String urloperator, final EditText edtamount) {
        final Dialog progress_dialog = new Dialog(HomeScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mnflat = LayoutInflater.from(HomeScreenActivity.this);
        View mn = mnflat.inflate(R.layout.remove_border_pdialog, null);
        progress_dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content is set.
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progress_dialog.getWindow().getAttributes();
        int h = getResources().getDisplayMetrics().heightPixels;
        // Moves the spinner down from its gravity position by a quarter of the screen height. For
        // example, a 1920 px tall screen gives y = 480.
        wmlp.y = h / 4;
        progress_dialog.getWindow().setAttributes(wmlp);
        // The user cannot dismiss the spinner. Only the handler's dismiss below removes it, so
        // every path has to reach case 2.
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        // Loads the plans off the UI thread; the handler parses them and shows the list dialog
        Thread t1 = new Thread() {
            // The message is obtained per call and sent once, so each call needs its own thread
            // and message.
            Message grpresp = Message.obtain();
            String resp = "";

            public void run() {
                try {
                    // This is set before the request so that a failing request still arrives as
                    // case 2, with an empty resp, and closes the spinner.
                    grpresp.what = 2;
                    // resp is a field so the handler can read it. It is written here and read only
                    // after sendMessage hands the message over.
                    resp = CustomHttpClient.executeHttpGet(urloperator);
                    Bundle b = new Bundle();
                    // The "text" extra is always empty; the handler reads only what and resp.
                    b.putString("text", "");
                    grpresp.setData(b);
                } catch (Exception e) {
                    final Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    e.printStackTrace();
                    resp = "";
                }

                grpmessageHandler2.sendMessage(grpresp);
            }

            // This is a field initializer, so it runs while the Thread object is built on the
            // caller's thread and binds to that Looper. That is why handleMessage may touch views.
            // Built inside run() it would have no Looper.
            private Handler grpmessageHandler2 = new Handler() {

                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2: {
                            JSONArray ja = null;
                            JSONObject jo = null, jo1;
                            List<ModelPlanMainDTH> mainplanlist = new ArrayList<ModelPlanMainDTH>();
                            if (!resp.equalsIgnoreCase("")) {
                                try {
                                    jo1 = new JSONObject(resp);
                                    // records must be one JSON object or comma-separated objects,
                                    // and the brackets turn it into an array. For example,
                                    // {"Plan":[...]} becomes [{"Plan":[...]}]. If records is
                                    // already an array it nests, and getJSONObject falls into the
                                    // outer catch.
                                    String plansDetails = "[" + jo1.getString("records") + "]";
                                    System.out.println("plansDetails==" + plansDetails);
                                    JSONArray japp = new JSONArray(plansDetails);
                                    for (int ii = 0; ii < japp.length(); ii++) {
                                        jo = japp.getJSONObject(ii);

                                        // Plan and Add-On Pack are parsed in separate try blocks,
                                        // so a record missing one still yields the other.
                                        try {
                                            List<ModelPlanSubDTH> subplanlist = new ArrayList<ModelPlanSubDTH>();
                                            String FULLTT = jo.getString("Plan");
                                            System.out.println(ii + "==Plan==" + FULLTT);
                                            ModelPlanMainDTH mpm = new ModelPlanMainDTH();
                                            // The click handlers below match these category
                                            // strings case-insensitively, so keep them in step.
                                            mpm.setCategory("Plan");
                                            ja = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja.length(); i++) {
                                                ModelPlanSubDTH mps = new ModelPlanSubDTH();
                                                JSONObject jo2 = ja.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                // rs holds nested JSON text keyed by duration. A
                                                // missing duration sets both its label and its price
                                                // to empty, which marks it as absent.
                                                JSONObject ja2rs = new JSONObject(rs);
                                                try {
                                                    String mnt1rs = ja2rs.getString("1 MONTHS").trim();
                                                    mps.setMonth1("1 MONTHS");
                                                    mps.setMnt1rs(mnt1rs);
                                                } catch (Exception e) {
                                                    mps.setMonth1("");
                                                    mps.setMnt1rs("");
                                                }
                                                try {
                                                    String mnt3rs = ja2rs.getString("3 MONTHS").trim();
                                                    mps.setMonth3("3 MONTHS");
                                                    mps.setMnt3rs(mnt3rs);
                                                } catch (Exception e) {
                                                    mps.setMonth3("");
                                                    mps.setMnt3rs("");
                                                }
                                                try {
                                                    String mnt6rs = ja2rs.getString("6 MONTHS").trim();
                                                    mps.setMonth6("6 MONTHS");
                                                    mps.setMnt6rs(mnt6rs);
                                                } catch (Exception e) {
                                                    mps.setMonth6("");
                                                    mps.setMnt6rs("");
                                                }
                                                try {
                                                    String mnt12rs = ja2rs.getString("1 YEAR").trim();
                                                    mps.setMonth12("1 YEAR");
                                                    mps.setMnt12rs(mnt12rs);
                                                } catch (Exception e) {
                                                    mps.setMonth12("");
                                                    mps.setMnt12rs("");
                                                }
                                                // desc, plan_name and last_update are required. If
                                                // one is missing, the throw drops the whole category
                                                // for this record, including entries already added
                                                // to subplanlist.
                                                String desc = jo2.getString("desc").trim();
                                                String plan_name = jo2.getString("plan_name").trim();
                                                String last_update = jo2.getString("last_update").trim();
                                                mps.setDesc(desc);
                                                mps.setPlanname(plan_name);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            // Each record adds its own category entry, so several
                                            // "Plan" entries can exist. The pickers below show
                                            // only the first match.
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            List<ModelPlanSubDTH> subplanlist = new ArrayList<ModelPlanSubDTH>();
                                            String FULLTT = jo.getString("Add-On Pack");
                                            System.out.println(ii + "==Add-On Pack==" + FULLTT);
                                            ModelPlanMainDTH mpm = new ModelPlanMainDTH();
                                            mpm.setCategory("Add-On Pack");

                                            ja = new JSONArray(FULLTT);
                                            for (int i = 0; i < ja.length(); i++) {
                                                ModelPlanSubDTH mps = new ModelPlanSubDTH();
                                                JSONObject jo2 = ja.getJSONObject(i);
                                                String rs = jo2.getString("rs").trim();
                                                JSONObject ja2rs = new JSONObject(rs);
                                                try {
                                                    String mnt1rs = ja2rs.getString("1 MONTHS").trim();
                                                    mps.setMonth1("1 MONTHS");
                                                    mps.setMnt1rs(mnt1rs);
                                                } catch (Exception e) {
                                                    mps.setMonth1("");
                                                    mps.setMnt1rs("");
                                                }
                                                try {
                                                    String mnt3rs = ja2rs.getString("3 MONTHS").trim();
                                                    mps.setMonth3("3 MONTHS");
                                                    mps.setMnt3rs(mnt3rs);
                                                } catch (Exception e) {
                                                    mps.setMonth3("");
                                                    mps.setMnt3rs("");
                                                }
                                                try {
                                                    String mnt6rs = ja2rs.getString("6 MONTHS").trim();
                                                    mps.setMonth6("6 MONTHS");
                                                    mps.setMnt6rs(mnt6rs);
                                                } catch (Exception e) {
                                                    mps.setMonth6("");
                                                    mps.setMnt6rs("");
                                                }
                                                try {
                                                    String mnt12rs = ja2rs.getString("1 YEAR").trim();
                                                    mps.setMonth12("1 YEAR");
                                                    mps.setMnt12rs(mnt12rs);
                                                } catch (Exception e) {
                                                    mps.setMonth12("");
                                                    mps.setMnt12rs("");
                                                }
                                                String desc = jo2.getString("desc").trim();
                                                String plan_name = jo2.getString("plan_name").trim();
                                                String last_update = jo2.getString("last_update").trim();
                                                mps.setDesc(desc);
                                                mps.setPlanname(plan_name);
                                                mps.setLast_update(last_update);
                                                subplanlist.add(mps);
                                            }
                                            mpm.setPlandetails(subplanlist);
                                            mainplanlist.add(mpm);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure at this level discards categories already
                                    // parsed, so only the toast appears and no dialog.
                                    mainplanlist.clear();
                                    e.printStackTrace();
                                    Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG)
                                            .show();
                                }
                            } else {
                                mainplanlist.clear();
                                Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
                            }
                            // The spinner is dismissed on every path, success or failure, before
                            // the result dialog is considered.
                            progress_dialog.dismiss();
                            // If the response parsed but no category did, nothing is shown and no
                            // toast appears. Only the log line records it.
                            if (mainplanlist.size() > 0) {
                                System.out.println("dialog open=========");
                                final Dialog dialog = new Dialog(HomeScreenActivity.this);
                                dialog.getWindow();
                                // The same order rule as the spinner applies: the feature request
                                // comes before setContentView, and setLayout follows it.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.planlist_maindth);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                // Styling failures are ignored, and the dialog still shows with
                                // the default background and animation.
                                try {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                } catch (Exception e) {
                                }
                                dialog.setCancelable(true);
                                final TextView textViewcategory = (TextView) dialog.findViewById(R.id.textViewcategory);
                                final TextView textViewplan = (TextView) dialog.findViewById(R.id.textViewplan);
                                final TextView textViewaddon = (TextView) dialog.findViewById(R.id.textViewaddon);
                                final ListView lazyList1 = (ListView) dialog.findViewById(R.id.lazyList1);
                                List<ModelPlanSubDTH> plansub = new ArrayList<ModelPlanSubDTH>();
                                // The dialog opens on the first "Plan" category. With only
                                // add-ons, the list stays empty until the add-on tab is tapped.
                                try {
                                    for (int i = 0; i < mainplanlist.size(); i++) {
                                        if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Plan")) {
                                            plansub = mainplanlist.get(i).getPlandetails();
                                            textViewcategory.setText("Plan");
                                            final TansAdapterPlanDTH adapteroffhtt = new TansAdapterPlanDTH(
                                                    HomeScreenActivity.this, plansub, dialog, edtamount);
                                            lazyList1.setAdapter(adapteroffhtt);
                                            adapteroffhtt.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Each tab builds a new adapter over the lists already parsed;
                                // nothing is fetched again.
                                textViewplan.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        List<ModelPlanSubDTH> plansub = new ArrayList<ModelPlanSubDTH>();
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Plan")) {
                                                    plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("Plan");

                                                    final TansAdapterPlanDTH adapteroffhtt = new TansAdapterPlanDTH(
                                                            HomeScreenActivity.this, plansub, dialog, edtamount);
                                                    lazyList1.setAdapter(adapteroffhtt);
                                                    adapteroffhtt.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                                textViewaddon.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        List<ModelPlanSubDTH> plansub = new ArrayList<ModelPlanSubDTH>();
                                        try {
                                            for (int i = 0; i < mainplanlist.size(); i++) {
                                                if (mainplanlist.get(i).getCategory().equalsIgnoreCase("Add-On Pack")) {
                                                    plansub = mainplanlist.get(i).getPlandetails();
                                                    textViewcategory.setText("Add-On Pack");

                                                    final TansAdapterPlanDTH adapteroffhtt = new TansAdapterPlanDTH(
                                                            HomeScreenActivity.this, plansub, dialog, edtamount);
                                                    lazyList1.setAdapter(adapteroffhtt);
                                                    adapteroffhtt.notifyDataSetChanged();
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });

                                dialog.show();

                            } else {
                                System.out.println("list empty=======");
                            }
                        }
                            break;

                        default:
                            break;
                    }
                }
            };
        };
        t1.start();
    }


    /**
     * Fetches offers for one number from urloperator and lists them in a single dialog. The
     * threading rule is the same as getDTHplan: call it from a Looper thread.
     */
    protected void getRofferh(final String urloperator, final EditText edtamount) {
        final Dialog progress_dialog = new Dialog(HomeScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater mnflat = LayoutInflater.from(HomeScreenActivity.this);
        View mn = mnflat.inflate(R.layout.remove_border_pdialog, null);
        progress_dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress_dialog.setContentView(mn);
        WindowManager.LayoutParams wmlp = progress_dialog.getWindow().getAttributes();
        int h = getResources().getDisplayMetrics().heightPixels;
        wmlp.y = h / 4;
        progress_dialog.getWindow().setAttributes(wmlp);
        progress_dialog.setCancelable(false);
        progress_dialog.show();
        // Loads the offers off the UI thread; the handler parses them and shows the offer dialog
        Thread t1 = new Thread() {
            Message grpresp = Message.obtain();
            String resp = "";

            public void run() {
                try {
                    // This is set before the request so that a failure still reaches case 2 and
                    // dismisses the spinner.
                    grpresp.what = 2;
                    resp = CustomHttpClient.executeHttpGet(urloperator);
                    System.out.println("oper==" + resp);
                    Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                } catch (Exception e) {
                    final Bundle b = new Bundle();
                    b.putString("text", "");
                    grpresp.setData(b);
                    e.printStackTrace();
                    resp = "";
                }

                grpmessageHandler2.sendMessage(grpresp);
            }

            // This is a field initializer, so it binds to the caller's Looper like the one in
            // getDTHplan.
            private Handler grpmessageHandler2 = new Handler() {

                @Override
                public void handleMessage(Message grpmsg2) {
                    super.handleMessage(grpmsg2);
                    switch (grpmsg2.what) {
                        case 2: {
                            JSONObject jo;
                            JSONArray ja;
                            String mobile1 = "", operator1 = "";
                            List<ModelClassRoffer> offerlistarr = new ArrayList<ModelClassRoffer>();
                            offerlistarr.clear();
                            if (!resp.equalsIgnoreCase("")) {
                                try {
                                    // The response is one JSON object, and wrapping it makes a
                                    // one-element array. For example, {"tel":...,"records":[...]}
                                    // becomes [{...}].
                                    resp = "[" + resp + "]";
                                    ja = new JSONArray(resp);
                                    for (int i2 = 0; i2 < ja.length(); i2++) {
                                        jo = ja.getJSONObject(i2);
                                        // tel and operator are overwritten for each element, so
                                        // the header shows the last element's values.
                                        mobile1 = jo.getString("tel").trim();
                                        operator1 = jo.getString("operator").trim();
                                        String records1 = jo.getString("records").trim();
                                        // records must be a JSON array of objects, each with rs
                                        // and desc. One missing field fails the whole response and
                                        // shows the toast.
                                        JSONArray jarr = new JSONArray(records1);
                                        for (int i5 = 0; i5 < jarr.length(); i5++) {
                                            JSONObject jorr = jarr.getJSONObject(i5);
                                            String rs1 = jorr.getString("rs").trim();
                                            String desc1 = jorr.getString("desc").trim();
                                            ModelClassRoffer mcr = new ModelClassRoffer();
                                            mcr.setRs(rs1);
                                            mcr.setDesc(desc1);
                                            // Offers from every element go into one flat list.
                                            offerlistarr.add(mcr);
                                        }
                                    }
                                } catch (Exception e) {
                                    offerlistarr.clear();
                                    e.printStackTrace();
                                    Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG)
                                            .show();
                                }
                            } else {
                                offerlistarr.clear();
                                Toast.makeText(HomeScreenActivity.this, "Plan Not Available", Toast.LENGTH_LONG).show();
                            }
                            // The spinner is dismissed on every path before the offer dialog is
                            // considered.
                            progress_dialog.dismiss();
                            // A valid response with an empty records array shows neither the
                            // dialog nor a toast.
                            if (offerlistarr.size() > 0) {
                                final Dialog dialog = new Dialog(HomeScreenActivity.this);
                                dialog.getWindow();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.rofferdialog);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.MATCH_PARENT);
                                try {
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                } catch (Exception e) {
                                }

                                TextView txtHeaderoff = (TextView) dialog.findViewById(R.id.txtHeaderoff);
                                txtHeaderoff.setText(mobile1 + " - " + operator1);
                                dialog.setCancelable(true);
                                ListView ListViewoff = (ListView) dialog.findViewById(R.id.ListViewoff);

                                final TansAdapteroffh adapteroffh = new TansAdapteroffh(HomeScreenActivity.this,
                                        offerlistarr, dialog, edtamount);
                                ListViewoff.setAdapter(adapteroffh);
                                adapteroffh.notifyDataSetChanged();
                                dialog.show();

                            }

                        }
                            break;

                        default:
                            break;
                    }
                }
            };
        };
        t1.start();
    }


	// contact section
	public String FetchFromContact(final EditText dmtedtmobile,
			final String typerech) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.contactsearch, null);
		dialog.setContentView(layout);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Styling failures are swallowed, so the dialog still shows with the default look.
		try {
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}
		dialog.show();
		ListView lv = (ListView) layout.findViewById(R.id.ListView01);
		// Both lists are cleared so that calling this again does not add every contact a second
		// time.
		list.clear();
		nameList.clear();
		Cursor phones = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, null);
		while (phones.moveToNext()) {
			String name = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean con = new ContactBean();
			con.setName(name);
			con.setPhoneNo(phoneNumber);
			list.add(con);
			nameList.add(name + "\n" + phoneNumber);
		}
		phones.close();
		if (nameList == null || nameList.size() == 0) {
		} else {
			// Only nameList is sorted; list keeps the query order. The two lists no longer line up
			// by index, which is why the click handler parses the row text instead of looking up
			// list by position.
			Collections.sort(nameList);
		}
		adapter = new ArrayAdapter<String>(this, R.layout.contactrow, nameList);
		lv.setAdapter(adapter);
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view,
					int position, long id) {
				// ArrayAdapter with only a layout id needs contactrow's root to be a TextView,
				// which makes this cast hold.
				TextView tv = (TextView) view;
				cnumber = tv.getText().toString();

				// Each row reads "name\nnumber", so cutting at the first newline keeps the newline
				// plus the number. The trim below drops that leading newline.
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();
				// Strips every non-digit. For example, "+91 98765-43210" becomes "919876543210",
				// which is 12 digits.
				fetchednumber = SplRemoverInt(fetchednumber);
				dialog.dismiss();
				// DTH numbers keep all their digits. Any other type longer than 10 digits keeps
				// only the last 10, so "919876543210" becomes "9876543210".
				if (typerech.equalsIgnoreCase("dth")
						|| fetchednumber.length() <= 10) {
				} else {
					fetchednumber = fetchednumber.substring(fetchednumber
							.length() - 10);
				}
				dmtedtmobile
						.setText(fetchednumber, TextView.BufferType.EDITABLE);
				// Cleared so the next pick starts empty. cnumber keeps its value.
				fetchednumber = "";
			}
		});

		EditText inputSearch = (EditText) layout.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// ArrayAdapter's filter matches typed text against the start of a row's string or
				// the start of a word within it, ignoring case.
				adapter.getFilter().filter(cs);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// dialog.show() does not block, so this returns cnumber as an earlier click left it, still
		// starting with the newline. The number picked here reaches the caller only through
		// dmtedtmobile.
		return cnumber;
	}


	/**
	 * Binds DTH plan rows, showing up to four duration cells. Tapping a cell closes the plan
	 * dialog and puts that duration's amount into dthedtamount12.
	 */
	public class TansAdapterPlanDTH extends BaseAdapter {
		private LayoutInflater inflater;
		private Dialog tofrom;
		private List<ModelPlanSubDTH> detaillist2;
		private Context context;

		private EditText dthedtamount12;

		public TansAdapterPlanDTH(Context context,
				List<ModelPlanSubDTH> detaillist1, Dialog fromto,
				EditText dthedtamount1) {
			this.context = context;
			this.tofrom = fromto;
			this.dthedtamount12 = dthedtamount1;
			this.detaillist2 = detaillist1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the plan, so callers must not cast this to a model.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView text1month;
			public TextView text3month;
			public TextView text6month;
			public TextView text12month;
			public TextView textplanname;
			public TextView textdesc;
			public TextView textlastupdate;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.dthplanrow, parent, false);
				holder = new ViewHolder();
				holder.text1month = (TextView) vi.findViewById(R.id.text1month);
				holder.text3month = (TextView) vi.findViewById(R.id.text3month);
				holder.text6month = (TextView) vi.findViewById(R.id.text6month);
				holder.text12month = (TextView) vi
						.findViewById(R.id.text12month);

				holder.textplanname = (TextView) vi
						.findViewById(R.id.textplanname);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				holder.textlastupdate = (TextView) vi
						.findViewById(R.id.textlastupdate);
				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelPlanSubDTH mlt = detaillist2.get(position);
			String mnt1 = mlt.getMonth1();
			// An empty duration hides its cell. A recycled row may have had it hidden, so the
			// other branch must set VISIBLE again.
			if (mnt1.equalsIgnoreCase("")) {
				holder.text1month.setVisibility(View.GONE);
			} else {
				holder.text1month.setVisibility(View.VISIBLE);
				holder.text1month.setText("" + mnt1 + "\nRs. "
						+ mlt.getMnt1rs());
			}
			String mnt3 = mlt.getMonth3();
			if (mnt3.equalsIgnoreCase("")) {
				holder.text3month.setVisibility(View.GONE);
			} else {
				holder.text3month.setVisibility(View.VISIBLE);
				holder.text3month.setText("" + mnt3 + "\nRs. "
						+ mlt.getMnt3rs());
			}
			String mnt6 = mlt.getMonth6();
			if (mnt6.equalsIgnoreCase("")) {
				holder.text6month.setVisibility(View.GONE);
			} else {
				holder.text6month.setVisibility(View.VISIBLE);
				holder.text6month.setText("" + mnt6 + "\nRs. "
						+ mlt.getMnt6rs());
			}
			String mnt12 = mlt.getMonth12();
			if (mnt12.equalsIgnoreCase("")) {
				holder.text12month.setVisibility(View.GONE);
			} else {
				holder.text12month.setVisibility(View.VISIBLE);
				holder.text12month.setText("" + mnt12 + "\nRs. "
						+ mlt.getMnt12rs());
			}
			holder.textplanname.setText("" + mlt.getPlanname());
			holder.textdesc.setText("" + mlt.getDesc());
			holder.textlastupdate.setText("Updated On : "
					+ mlt.getLast_update());

			// Listeners are set on every bind so that a recycled row acts on its current plan, not
			// the plan it showed before.
			holder.text1month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A failing dismiss is ignored so the amount is still filled in.
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt1rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});
			holder.text3month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt3rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});
			holder.text6month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt6rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});
			holder.text12month.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getMnt12rs().trim();
					dthedtamount12.setText("" + rss);

				}

			});

			return vi;
		}

	}


	/**
	 * Binds simple plan rows. Tapping the amount closes the dialog and copies that amount into
	 * rechedtamount1.
	 */
	public class TansAdapterPlan extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private Dialog tofrom;
		private EditText rechedtamount1;
		private List<ModelPlanSub> detaillist2;

		public TansAdapterPlan(Context context, List<ModelPlanSub> detaillist1,
				Dialog fromto, EditText rechedtamount) {
			this.context = context;
			this.tofrom = fromto;
			this.detaillist2 = detaillist1;
			this.rechedtamount1 = rechedtamount;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textrs;
			public TextView textdesc;
			public TextView textvalidity;
			public TextView textlastupdate;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.simpleplanrow, parent, false);
				holder = new ViewHolder();
				holder.textrs = (TextView) vi.findViewById(R.id.textrs);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				holder.textvalidity = (TextView) vi
						.findViewById(R.id.textvalidity);
				holder.textlastupdate = (TextView) vi
						.findViewById(R.id.textlastupdate);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelPlanSub mlt = detaillist2.get(position);
			holder.textrs.setText("" + mlt.getRs());
			holder.textdesc.setText("" + mlt.getDesc());
			holder.textvalidity.setText("Validity : " + mlt.getValidity());
			holder.textlastupdate.setText("Updated On : "
					+ mlt.getLast_update());

			holder.textrs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getRs().trim();
					rechedtamount1.setText("" + rss);

				}

			});

			return vi;
		}

	}


	/**
	 * Static, so it cannot reach the activity; it works only through the context and views passed
	 * in.
	 */
	public static class TansAdapteroffh extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private Dialog tofrom;
		private EditText rechedtamount1;
		private List<ModelClassRoffer> detaillist2;

		public TansAdapteroffh(Context context,
				List<ModelClassRoffer> detaillist1, Dialog fromto,
				EditText rechedtamount) {
			this.context = context;
			this.tofrom = fromto;
			this.rechedtamount1 = rechedtamount;
			this.detaillist2 = detaillist1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textrs;
			public TextView textdesc;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.rofferrow, parent, false);
				holder = new ViewHolder();
				holder.textrs = (TextView) vi.findViewById(R.id.textrs);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelClassRoffer mlt = detaillist2.get(position);
			holder.textrs.setText("" + mlt.getRs());
			holder.textdesc.setText("" + mlt.getDesc());

			holder.textrs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getRs().trim();
					rechedtamount1.setText("" + rss);

				}

			});

			return vi;
		}

	}


	/**
	 * Same binding as TansAdapteroffh, but as an inner class tied to an activity instance.
	 */
	public class TansAdapteroffhdd extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private Dialog tofrom;
		private EditText rechedtamount1;
		private List<ModelClassRoffer> detaillist2;

		public TansAdapteroffhdd(Context context,
				List<ModelClassRoffer> detaillist1, Dialog fromto,
				EditText rechedtamount) {
			this.context = context;
			this.tofrom = fromto;
			this.rechedtamount1 = rechedtamount;
			this.detaillist2 = detaillist1;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return detaillist2.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView textrs;
			public TextView textdesc;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			ViewHolder holder = null;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.rofferrow, parent, false);
				holder = new ViewHolder();
				holder.textrs = (TextView) vi.findViewById(R.id.textrs);
				holder.textdesc = (TextView) vi.findViewById(R.id.textdesc);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			final ModelClassRoffer mlt = detaillist2.get(position);
			holder.textrs.setText("" + mlt.getRs());
			holder.textdesc.setText("" + mlt.getDesc());

			holder.textrs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						tofrom.dismiss();
					} catch (Exception e) {
					}
					String rss = mlt.getRs().trim();
					rechedtamount1.setText("" + rss);

				}

			});

			return vi;
		}

	}


	/**
	 * Keeps only digits, so "+91 98-76" gives "919876". Input with no digits gives "".
	 */
	public String SplRemoverInt(String text) {
		return text.replaceAll("[^\\d]", "");
	}


	/**
	 * Lists transactions, with translst11 holding the row texts. stlist must hold a status for
	 * each row at the same index, since a tap reads stlist at that position.
	 */
	public class TansAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private List<String> translst11;
		private List<String> stlist;

		public TansAdapter(Context context, List<String> translst,
				List<String> transstatuslst) {
			this.context = context;
			this.translst11 = translst;
			this.stlist = transstatuslst;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return translst11.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView row00;
			public ImageView imagecomplaint;
		}

		/**
		 * One holder shared by the adapter. Every getView reassigns it before use, and the click
		 * listener uses only position, not the holder.
		 */
		private ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.spinnerlast, parent, false);
				holder = new ViewHolder();
				holder.row00 = (TextView) vi.findViewById(R.id.spinnerTarget1);
				holder.imagecomplaint = (ImageView) vi
						.findViewById(R.id.imagecomplaint);
				vi.setTag(holder);
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			holder.row00.setText("" + translst11.get(position));
			holder.imagecomplaint.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final String st1 = stlist.get(position).trim();
					// A status of "0" means no complaint can be raised. Any other value is sent as
					// the complaint's identifier.
					if (st1.equalsIgnoreCase("0")) {
						Toast.makeText(HomeScreenActivity.this, "Complaint not available for this transaction.", Toast.LENGTH_LONG).show();
					} else {

						final Dialog dialogcustregi = new Dialog(
								HomeScreenActivity.this);
						dialogcustregi.getWindow();
						dialogcustregi.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogcustregi.setContentView(R.layout.complsend);
						// Full width, with height sized to the content.
						dialogcustregi.getWindow().setLayout(LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);

						try {

							dialogcustregi.getWindow().setBackgroundDrawable(
									new ColorDrawable(android.graphics.Color.TRANSPARENT));

							dialogcustregi.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
						} catch (Exception e) {
						}

						final EditText edtremark = (EditText) dialogcustregi
								.findViewById(R.id.edtremark);
						edtremark.setText("");
						// Not cancelable, so only the send and cancel buttons close it.
						dialogcustregi.setCancelable(false);


						Button btnotpsend = (Button) dialogcustregi
								.findViewById(R.id.btnotpsend);
						btnotpsend.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								String rmk = edtremark.getText().toString()
										.trim();
								if (rmk.length() > 0) {
								} else {
									// A blank remark is sent as "NA" so the command always carries
									// a remark.
									rmk = "NA";
								}
								// The command text is "com <status> <remark> <pin>".
								final String comp = "com " + st1 + " " + rmk
										+ " " + AppUtils.RECHARGE_REQUEST_PIN;
								// The dialog closes before the request is made, so a failure is
								// reported only by the toast below.
								dialogcustregi.dismiss();
								try {
									doRequestcom(AppUtils.RECHARGE_REQUEST_MOBILENO, comp, rmk);
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(getApplicationContext(),
											"Error in sending request.",
											Toast.LENGTH_LONG).show();
								}

							}

						});

						Button btnotpcancel = (Button) dialogcustregi
								.findViewById(R.id.btnotpcancel);
						btnotpcancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dialogcustregi.dismiss();
							}

						});

						dialogcustregi.show();
					}
				}
			});

			return vi;
		}

	}


	/**
	 * The rows shown come from items. items22 is the full list that every filter pass starts from,
	 * so each new constraint searches all rows rather than the previous result.
	 */
	public class ChildAdapter extends BaseAdapter {
		private List<ChildBean> items;
		private List<ChildBean> items22;
		private Context activity;
		private LayoutInflater inflater;
		private Filter fRecords;

		public ChildAdapter(Context activity, List<ChildBean> items,
				List<ChildBean> items22) {
			this.activity = activity;
			this.items = items;
			this.items22 = items22;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return items.size();
		}

		/**
		 * Every row gives null here and 0 as its id, so callers cannot look a row up through
		 * getItem or getItemId.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		/**
		 * The filter is created once and reused for the life of the adapter.
		 */
		public Filter getFilter() {
			if (fRecords == null)
				fRecords = new RecordFilter();
			return fRecords;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			// The row is inflated without a parent, so the layout parameters on the root of
			// contactrow are not applied.
			if (convertView == null)
				vi = inflater.inflate(R.layout.contactrow, null);
			TextView text = (TextView) vi.findViewById(R.id.spinnerTarget56);
			ChildBean item = items.get(position);
			// Each row shows "name (id)", the mobile number and the balance on three lines.
			String name = item.getUserName() + " (" + item.getUserId() + ")";
			text.setText(name + "\n" + item.getMobileNo() + "\n"
					+ item.getBalance());

			return vi;
		}

		private class RecordFilter extends Filter {
			/**
			 * Filter runs this on a worker thread. It reads only items22, never the list currently
			 * on screen.
			 */
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = new FilterResults();
				// A null constraint or the single string "-" restores the whole source list. Any
				// other text keeps the rows whose user name or mobile number contains it, ignoring
				// case.
				if (constraint != null && !constraint.equals("-")) {
					final List<ChildBean> fRecords = new ArrayList<ChildBean>();
					for (ChildBean row : items22) {
						if (row.getUserName().toUpperCase().contains(constraint.toString().toUpperCase())
								|| (row.getMobileNo().toUpperCase().contains(constraint.toString().toUpperCase())))
							fRecords.add(row);
					}
					oReturn.values = fRecords;
					oReturn.count = fRecords.size();
				} else {
					oReturn.values = items22;
					oReturn.count = items22.size();
				}
				return oReturn;
			}

			/**
			 * Filter calls this on the UI thread. Both branches swap in the result and refresh, so
			 * no match shows an empty list. When no filter is set, items becomes the very same
			 * list object as items22.
			 */
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				if (results.count == 0) {
					items = (List<ChildBean>) results.values;
					notifyDataSetChanged();
				} else {
					items = (List<ChildBean>) results.values;
					notifyDataSetChanged();
				}
			}
		}

	}


	/**
	 * The holder field only points at the holder of the row being bound. Each recycled row keeps
	 * its own holder in its tag, so the tag must be set whenever a new row is inflated.
	 */
	public class LazyAdapterDailyStatementGridView extends BaseAdapter {
		private Activity activity;
		private ViewHolder holder;
		private List<ModelClassDailyStatements> items;
		private LayoutInflater inflater;

		public LazyAdapterDailyStatementGridView(Activity activity,
				LinkedList<ModelClassDailyStatements> items) {
			this.activity = activity;
			this.items = items;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public class ViewHolder 
		{
			public TextView row11,row22,row33,row44,row55;
			public TextView row66,row77,row88,row99,row1010;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Every id looked up here must exist in the inflated layout, or the matching holder
			// field is null and setText below throws.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_lazy_adapter_daily_statements, parent, false);

				holder = new ViewHolder();

				holder.row11 = (TextView)convertView.findViewById(R.id.textdate);
				holder.row22 = (TextView)convertView.findViewById(R.id.textopnbal);
				holder.row33 = (TextView)convertView.findViewById(R.id.textclsbal);
				holder.row44 = (TextView)convertView.findViewById(R.id.textrechminus);
				holder.row55 = (TextView)convertView.findViewById(R.id.textpayplus);

				holder.row66 = (TextView)convertView.findViewById(R.id.textpayminus);
				holder.row77 = (TextView)convertView.findViewById(R.id.textrvtplus);
				holder.row88 = (TextView)convertView.findViewById(R.id.textrvtminus);
				holder.row99 = (TextView)convertView.findViewById(R.id.textrefplus);
				holder.row1010 = (TextView)convertView.findViewById(R.id.textrefminus);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			ModelClassDailyStatements item=items.get(position);

			// String concatenation turns a null value into the text "null" instead of throwing.
			holder.row11.setText(""+item.getDate());
			holder.row22.setText(""+item.getOpenBalance());
			holder.row33.setText(""+item.getCloseBalance());
			holder.row44.setText(""+item.getRechargeMinus());
			holder.row55.setText(""+item.getPaymentPlus());
			holder.row66.setText(""+item.getPaymentMinus());
			holder.row77.setText(""+item.getRevertPlus());
			holder.row88.setText(""+item.getRevertMinus());
			holder.row99.setText(""+item.getRefundPlus());
			holder.row1010.setText(""+item.getRefundMinus());
			return convertView;
		}
	}



	/**
	 * This reuses the ids of the daily statement row but binds different values to them, so the id
	 * names do not describe what each cell shows.
	 */
	public class LazyAdapterStatementGridView extends BaseAdapter {
		private Context activity;
		private ViewHolder holder;
		private List<ModelClassStatement> items;
		private LayoutInflater inflater;

		public LazyAdapterStatementGridView(Context activity,
				LinkedList<ModelClassStatement> items) {
			this.activity = activity;
			this.items = items;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public class ViewHolder 
		{
			public TextView row11,row22,row33,row44,row55;
			public TextView row66,row77,row88;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_lazy_adapter_statements, parent, false);

				holder = new ViewHolder();

				holder.row11 = (TextView)convertView.findViewById(R.id.textdate);
				holder.row22 = (TextView)convertView.findViewById(R.id.textopnbal);
				holder.row33 = (TextView)convertView.findViewById(R.id.textclsbal);
				holder.row44 = (TextView)convertView.findViewById(R.id.textrechminus);
				holder.row55 = (TextView)convertView.findViewById(R.id.textpayplus);

				holder.row66 = (TextView)convertView.findViewById(R.id.textpayminus);
				holder.row77 = (TextView)convertView.findViewById(R.id.textrvtplus);
				holder.row88 = (TextView)convertView.findViewById(R.id.textrvtminus);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			ModelClassStatement item=items.get(position);

			holder.row11.setText(""+item.getDate());
			holder.row22.setText(""+item.getDebit());
			holder.row33.setText(""+item.getCredit());
			holder.row44.setText(""+item.getBalance());
			holder.row55.setText(""+item.getType());

			holder.row66.setText(""+item.getAgainst());
			holder.row77.setText(""+item.getRechargeId());
			holder.row88.setText(""+item.getRechargeDetail());
			return convertView;
		}
	}

	
	public class LazyAdapterMyDownlineGridView extends BaseAdapter {
		private Activity activity;
		private ViewHolder holder;
		private List<ModelClassMyDownline> items;
		private LayoutInflater inflater;

		public LazyAdapterMyDownlineGridView(Activity activity,
				LinkedList<ModelClassMyDownline> items) {
			this.activity = activity;
			this.items = items;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public class ViewHolder 
		{
			public TextView row11,row22,row33,row44;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_lazy_adapter_mydownline, parent, false);

				holder = new ViewHolder();

				holder.row11 = (TextView)convertView.findViewById(R.id.textdate);
				holder.row22 = (TextView)convertView.findViewById(R.id.textopnbal);
				holder.row33 = (TextView)convertView.findViewById(R.id.textclsbal);
				holder.row44 = (TextView)convertView.findViewById(R.id.textrechminus);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			ModelClassMyDownline item=items.get(position);

			holder.row11.setText(""+item.getDate());
			// The amount sits on the first line, with credit type and payment type on the second.
			// The next two cells each show a name above two balance values joined by " - ".
			holder.row22.setText(""+item.getAmount()+"\n"+item.getCreditType()+" ("+item.getPaymentType()+")");
			holder.row33.setText(""+item.getCrName()+"\n"+item.getCrOBal()+" - "+item.getCrCBal());
			holder.row44.setText(""+item.getDrName()+"\n"+item.getDrOBal()+" - "+item.getDrCBal());
			return convertView;
		}
	}


	public class LazyAdapterRechargeReportGridView extends BaseAdapter {
		private Context activity;
		private ViewHolder holder;
		private List<ModelClassRechargeReport> items;
		private LayoutInflater inflater;

		public LazyAdapterRechargeReportGridView(Context activity,
				LinkedList<ModelClassRechargeReport> items) {
			this.activity = activity;
			this.items = items;
			inflater = (LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public class ViewHolder 
		{
			public TextView row11,row22,row33,row44,row55;
			public TextView row66,row77,row88,row99;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_lazy_adapter_recharge_report, parent, false);

				holder = new ViewHolder();

				holder.row11 = (TextView)convertView.findViewById(R.id.textdate);
				holder.row22 = (TextView)convertView.findViewById(R.id.textopnbal);
				holder.row33 = (TextView)convertView.findViewById(R.id.textclsbal);
				holder.row44 = (TextView)convertView.findViewById(R.id.textrechminus);
				holder.row55 = (TextView)convertView.findViewById(R.id.textpayplus);

				holder.row66 = (TextView)convertView.findViewById(R.id.textpayminus);
				holder.row77 = (TextView)convertView.findViewById(R.id.textrvtplus);
				holder.row88 = (TextView)convertView.findViewById(R.id.textrvtminus);
				holder.row99 = (TextView)convertView.findViewById(R.id.textrvtafterbal);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			ModelClassRechargeReport item=items.get(position);

			// The cells are filled in layout order, and the ids here bear no relation to the
			// recharge values placed in them.
			holder.row11.setText(""+item.getAutono());
			holder.row22.setText(""+item.getMob());
			holder.row33.setText(""+item.getSer());
			holder.row44.setText(""+item.getSertyp());
			holder.row55.setText(""+item.getAmt());

			holder.row66.setText(""+item.getSts());
			holder.row77.setText(""+item.getTxid());
			holder.row88.setText(""+item.getUsr());
			holder.row99.setText(""+item.getCurtimr());
			return convertView;
		}
	}

	/**
	 * Unlike the adapters above, getItem and getItemId give back the position itself.
	 */
	public class RefundReportAdapter extends BaseAdapter 
	{
		private Context context;
		private List<ModelClassRefundReport> translst11;
		private LayoutInflater inflater;
		private ViewHolder holder;
	
		public RefundReportAdapter(Context homeScreenActivity,
				List<ModelClassRefundReport> subList) {
			this.context = homeScreenActivity;
			translst11 = subList;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
		@Override
		public int getCount() {
			return translst11.size();
		}
	
		/**
		 * This returns the position boxed as an Integer, not the ModelClassRefundReport at that
		 * row.
		 */
		@Override
		public Object getItem(int position) 
		{
			return position;
		}
	
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
	
		
		
		public class ViewHolder {
			public TextView row11,row22,row33,row44,row55;
			public TextView row66,row77;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.refundrows, parent, false);
				holder = new ViewHolder();
				holder.row11 = (TextView)convertView.findViewById(R.id.textdate);
				holder.row22 = (TextView)convertView.findViewById(R.id.textopnbal);
				holder.row33 = (TextView)convertView.findViewById(R.id.textclsbal);
				holder.row44 = (TextView)convertView.findViewById(R.id.textrechminus);
				holder.row55 = (TextView)convertView.findViewById(R.id.textpayplus);
				holder.row66 = (TextView)convertView.findViewById(R.id.textpayminus);
				holder.row77 = (TextView)convertView.findViewById(R.id.textrvtplus);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			ModelClassRefundReport de=translst11.get(position);
			holder.row11.setText(""+de.getPaymentType());
			holder.row22.setText(""+de.getCreditType());
			holder.row33.setText(""+de.getAmount());
			holder.row44.setText(""+de.getCurrentBalance());
			holder.row55.setText(""+de.getRechargeId());
			holder.row66.setText(""+de.getCreatedDate());
			holder.row77.setText(""+de.getRemark());
			return convertView;
		}
	
	}

	
	/**
	 * The rows are bound from the list passed in without copying it, so changes to that list show
	 * after the next refresh.
	 */
	public class TopupReportAdapter extends BaseAdapter 
	{
		private Context context;
		private List<topupListBean> translst11;
		private LayoutInflater inflater;
		private ViewHolder holder;
	
		public TopupReportAdapter(Context homeScreenActivity,
				List<topupListBean> subList) {
			this.context = homeScreenActivity;
			translst11 = subList;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
		@Override
		public int getCount() {
			return translst11.size();
		}
	
		@Override
		public Object getItem(int position) 
		{
			return position;
		}
	
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
	
		
		
		public class ViewHolder {
			public TextView row11,row22,row33,row44,row55;
			public TextView row66,row77,row88,row99;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.topuprows, parent, false);
				holder = new ViewHolder();
				holder.row11 = (TextView)convertView.findViewById(R.id.textdate);
				holder.row22 = (TextView)convertView.findViewById(R.id.textopnbal);
				holder.row33 = (TextView)convertView.findViewById(R.id.textclsbal);
				holder.row44 = (TextView)convertView.findViewById(R.id.textrechminus);
				holder.row55 = (TextView)convertView.findViewById(R.id.textpayplus);
				holder.row66 = (TextView)convertView.findViewById(R.id.textpayminus);
				holder.row77 = (TextView)convertView.findViewById(R.id.textrvtplus);
				holder.row88 = (TextView)convertView.findViewById(R.id.textrvtminus);
				holder.row99 = (TextView)convertView.findViewById(R.id.textrvtafterbal);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			topupListBean de=translst11.get(position);
			holder.row11.setText(""+de.getDate());
			holder.row22.setText(""+de.getUName());
			holder.row33.setText(""+de.getPaymentType());
			holder.row44.setText(""+de.getCreditType());
			holder.row55.setText(""+de.getAmount());
			holder.row66.setText(""+de.getCrName());
			holder.row77.setText(""+de.getDrName());
			holder.row88.setText(""+de.getBeforeBalance());
			holder.row99.setText(""+de.getAfterBalance());
			return convertView;
		}
	
	}

	
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			// Each URL is fetched in turn, but only the response of the last one is kept and
			// returned.
			for (String url : urls) {
				try 
				{
					response = CustomHttpClient.executeHttpGet(url).toString();
					System.out.println("bal="+response);
				} catch (Exception e) 
				{
					// A failed request gives an empty response, which onPostExecute treats as no
					// balance.
					response="";
					e.printStackTrace();
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			try 
			{
				// The check ignores case. A null result, or the empty string that a failed request
				// yields, hides the balance view instead of showing a bad label.
				if(result==null || !result.toLowerCase().contains("balance"))
				{
					textbalance.setVisibility(View.GONE);
				}else
				{
					// Take the text after the last "balance" (up to the last "and") and strip the words around the amount
					String ball="";
					if(result.toLowerCase().contains("and"))
					{
						// This cuts from the last "balance" up to the last "and". If that "and"
						// comes before the last "balance", substring throws and the catch below
						// hides the balance view.
						result=result.substring(result.toLowerCase().lastIndexOf("balance"), result.toLowerCase().lastIndexOf("and"));
						// This strips every letter "i" and "s", not only the words, and leaves the
						// amount in lower case. For example, "Your balance is 250.50 and more" is
						// cut to "balance is 250.50 ", and the replaces and trim then reduce it to
						// "250.50".
						ball=result.toLowerCase().replace("balance", "").replace("is", "").replace("i", "").replace("s", "").replace("and", "").trim();
					}else
					{
						// When there is no "and", everything from the last "balance" to the end of
						// the response is kept.
						result=result.substring(result.toLowerCase().lastIndexOf("balance"), result.length());
						ball=result.toLowerCase().replace("balance", "").replace("is", "").replace("i", "").replace("s", "").replace("and", "").trim();
					}
					
					// The label text is fixed. Only the stripped amount varies.
					textbalance.setVisibility(View.VISIBLE);
					textbalance.setText("Balance : Rs. "+ball.trim());
				}
			} catch (Exception e) 
			{
				// Any parse failure, including a bad substring range, hides the balance instead of
				// leaving old text on screen.
				e.printStackTrace();
				textbalance.setVisibility(View.GONE);
			}
		}
	}
}
