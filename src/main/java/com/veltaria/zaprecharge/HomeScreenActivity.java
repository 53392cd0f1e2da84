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
				if (Build.VERSION.SDK_INT > 9)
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
				if (Build.VERSION.SDK_INT >28)
				{
					imei= Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
				}
				else
				{
					TelephonyManager telephonyManager2 = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
					imei=telephonyManager2.getDeviceId();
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
	}
