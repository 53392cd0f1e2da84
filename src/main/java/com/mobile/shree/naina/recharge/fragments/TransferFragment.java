/*
 * Runs a balance-transfer screen. The user enters a 10-digit mobile number and an amount, or fills
 * the number from the phone's contacts or from a server-supplied child account list. On
 * confirmation the code builds a "TFR" command carrying the request PIN and picks a base URL from
 * the "serverselection" preference. It sends the command with the Downloader task and shows the
 * reply in a dialog. Both background tasks share one progress dialog. The request URL is kept in a
 * field so the confirmation handler and the result dialog both read the same value.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.model.ChildNameBean;
import com.veltaria.zaprecharge.ContactBean;
import com.mobile.shree.naina.recharge.utils.AppUtils;
import com.veltaria.zaprecharge.CustomHttpClient;
import com.mobile.shree.naina.recharge.webservices.Download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferFragment extends Fragment implements View.OnClickListener{
	private String TAG = "TransferFragment";
	/**
	 * Full request URL built in onClick; it is read later by the OK handler and by the result
	 * dialog.
	 */
	String transfer_url;
	private EditText et_mobile, et_amount;
	private Button btn_payment_transfer, btn_phonebook, btn_search;
	/**
	 * Created once per view in onCreateView and shown or hidden by both async tasks, so a view
	 * must exist before either task starts.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Contacts read by FetchFromContact; cleared at the start of each call so reopening the picker
	 * does not duplicate entries.
	 */
	private List<ContactBean> listc=new ArrayList<ContactBean>();
	/**
	 * Display strings of the form "name\nnumber", in the same order as listc; the picker's
	 * ArrayAdapter is built on this list.
	 */
	private List<String> nameListc=new ArrayList<String>();
	private ArrayAdapter<String> adapterc;
	/**
	 * Scratch values for the contact picker; cnumberc keeps the text of the last selected row
	 * between calls.
	 */
	private String cnumberc="", fetchednumberc="";
	View view;

	/**
	 * Stores the message under the "msg" argument key; onCreateView reads only the "mobile" key.
	 */
	public static TransferFragment newInstance(String msg){
		TransferFragment fragment = new TransferFragment();
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_transfer, container, false);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Please wait.....");
		progressDialog.setCancelable(false);
		initComponents(view);
		addComponents();

		// When arguments exist, the mobile field is pre-filled from the "mobile" entry and the
		// amount is cleared, so a reused fragment starts without a stale amount.
		Bundle bundle = getArguments();
		Log.e(TAG, "bundle: "+bundle);
		if(bundle != null){
			String mobile = bundle.getString("mobile");
			et_mobile.setText(mobile);
			et_amount.setText("");
			Log.e(TAG, "mobile: "+mobile);
		}

		return view;
	}

	private void initComponents(View view) {
		et_mobile = (EditText) view.findViewById(R.id.et_mobile);
		et_amount = (EditText) view.findViewById(R.id.et_amount);
		btn_payment_transfer = (Button) view.findViewById(R.id.btn_paymenttransfer);
		btn_phonebook=(Button) view.findViewById(R.id.btn_phonebook);
		btn_search=(Button) view.findViewById(R.id.btn_search);
	}

	private void addComponents() {
		btn_payment_transfer.setOnClickListener(this);
		btn_phonebook.setOnClickListener(this);
		btn_search.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {

	// The three buttons are told apart by identity, and each tap matches at most one branch.
	if(v==btn_phonebook)
	{
		FetchFromContact(et_mobile);
	}
		if(v==btn_search)
{
	loadChild(et_mobile);
}

		if(v==btn_payment_transfer){


			String mobile = et_mobile.getText().toString().trim();
			String amount = et_amount.getText().toString().trim();
			// The number is validated only by length after trimming, so exactly 10 characters
			// pass. The amount only has to be non-empty.
			if (mobile.length()!=10){
				Toast.makeText(getActivity(), "Invalid Mobile Number." , Toast.LENGTH_LONG).show();
			}else if (amount.length()<=0){
				Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
			}else if(mobile.length()==10 && (amount.length()>=0)){
				// The command is space-separated: "TFR", the number, the amount, then the PIN.
				String m = "TFR "+mobile+" "+amount+" "+ AppUtils.RECHARGE_REQUEST_PIN;
				String maskedPw = "";
				// Builds a mask with one asterisk per PIN character, so a four-character PIN
				// becomes "****". The mask replaces the PIN in the confirmation text and in the
				// logged URL.
				for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++)
				{
					maskedPw += "*";
				}
				String msg = m.replace(AppUtils.RECHARGE_REQUEST_PIN, maskedPw);
				// Spaces become '+' for the query string, so "TFR 9876543210 100 PIN" is sent as
				// "TFR+9876543210+100+PIN".
				String send_msg = m.replace(" ", "+");
				Log.e(TAG, "msg "+msg);
				String requrl;
				// The preference defaults to 1. Values 2 and 3 choose the alternate hosts, and any
				// other value falls back to the default host.
				int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
				if (serverpos == 2)
					requrl = "http://203.0.113.10:8292/SmsRechargeRequest?";
				else if (serverpos == 3)
					requrl = "http://ssh1.sms-gateway.example:5403/SmsRechargeRequest?";
				else
					requrl = "http://api2.recharge-api.example/recharge-client/SmsRechargeRequest?";
				// Fills the placeholders of the query template: the command goes into "message"
				// and the account number from AppUtils goes into "Mob".
				String parameter = new String("Mob=<mobile_number>&message=<message>&source=GPRSAPP").replaceAll("<message>", send_msg);
				parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				transfer_url = requrl+parameter;
				Log.e(TAG, "Payment Transfer Url : "+transfer_url.replace(AppUtils.RECHARGE_REQUEST_PIN, maskedPw));
				// The request is only sent after the user confirms the masked command text in this
				// dialog.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
				builder1.setTitle("Confirm Details");
				builder1.setMessage(msg)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Network availability is checked at the moment OK is pressed, not
								// when the dialog was built.
								if(!AppUtils.isNetworkAvailable(getActivity())){
									Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
								}else{
									Downloader downloadTask = new Downloader();
									// From Honeycomb on, plain execute runs tasks one at a time.
									// The thread-pool executor lets this task run alongside other
									// AsyncTasks.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
										downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, transfer_url);
									} else {
										downloadTask.execute(transfer_url);
									}
									// The inputs can be cleared at once because the URL was
									// already captured in transfer_url.
									et_mobile.setText("");
									et_amount.setText("");
								}
							}
						})
						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
			}
		}
	}

	/**
	 * Fetches transfer_url through Download.getText on a worker thread and shows the returned text
	 * in an Info dialog.
	 */
	class Downloader extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			return Download.getText(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.hide();
			// The dialog is hidden first, then the method returns if the fragment has been
			// detached, because getActivity would no longer supply a context for the alert.
			if (!isAdded()) return;
			System.out.println("------>result"+result);
			AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
			builder1.setTitle("Info");
			builder1.setMessage(result).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					System.out.println("------>transfer_url "+transfer_url.replace(AppUtils.RECHARGE_REQUEST_PIN, "****"));
					dialog.dismiss();
				}
			}).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});

			AlertDialog alert11 = builder1.create();
			alert11.show();
		}
	}
	/**
	 * Starts the child list lookup; the EditText argument is not read here, because the selection
	 * handler writes to the et_mobile field directly.
	 */
	private void loadChild(EditText et_mobile) {
		GetTransactionList transactionTask = new GetTransactionList();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			transactionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			transactionTask.execute();
		}
	}

	/**
	 * Requests the account's child list, parses it into ChildNameBean rows and shows them in a
	 * full-screen picker.
	 */
	private class GetTransactionList extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}
		@Override
		protected String doInBackground(Void... params) {
			try  {
				String requrl;
				// The same preference mapping as the transfer request, but this yields base paths
				// without the request endpoint.
				int serverpos = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("serverselection", 1);
				if (serverpos == 2)
					requrl = "http://203.0.113.10:8292/";
				else if (serverpos == 3)
					requrl = "http://ssh1.sms-gateway.example:5403/";
				else
					requrl = "http://api2.recharge-api.example/recharge-client/";
				// The query template comes from AppUtils, and its "<mob>" and "<pin>" placeholders
				// are filled with the account number and PIN.
				String parameter =new String(AppUtils.GETCHILD_URL_PARAMETERS1);
				parameter = parameter.replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				parameter = parameter.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
				System.out.println(requrl);
				return CustomHttpClient.executeHttpGet(requrl+parameter);
			} catch (Exception ex) {
				Log.e(TAG, "Credit List Error :  " +ex);
			}
			// Reached after any exception, so onPostExecute may receive null.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e(TAG, "response : "+result);
			try {
				progressDialog.hide();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stops here if the fragment has been detached, because the picker and toasts need the
			// activity.
			if (!isAdded()) return;
			final List<ChildNameBean> chldlist=new ArrayList<ChildNameBean>();
			try
			{
				// Expects an object whose "Data" value is read as a string and parsed again as an
				// array of UserName, MobileNo and Balance entries. Any parse failure, including a
				// null response, is caught and leaves the list empty or partial.
				JSONObject o1 = new JSONObject(result);
				String dtat=o1.getString("Data");
				JSONArray ja = new JSONArray(dtat);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = (JSONObject)ja.get(i);
					ChildNameBean chb=new ChildNameBean();

					chb.setName1(jo.getString("UserName"));
					chb.setPhoneNo1(jo.getString("MobileNo"));
					chb.setChbal(jo.getString("Balance"));

					chldlist.add(chb);
				}

			}catch(Exception e1)
			{
				e1.printStackTrace();
			}

			// An empty list, from no data or a failed request, shows a toast instead of the
			// picker.
			if(chldlist.size()>0){
				final Dialog dialog2 =new Dialog(getActivity());
				dialog2.getWindow();
				dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog2.setContentView(R.layout.contactsearch);
				dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				ListView ListView01=(ListView)dialog2.findViewById(R.id.ListView01);
				EditText EditText01=(EditText)dialog2.findViewById(R.id.EditText01);
				// The shared contactsearch layout is reused here, but its search box is hidden
				// because this list has no filter.
				EditText01.setVisibility(View.GONE);

				TansAdapter2 adapter22=new TansAdapter2(getActivity(),chldlist);
				ListView01.setAdapter(adapter22);
				adapter22.notifyDataSetChanged();
				ListView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						ChildNameBean chbn=chldlist.get(position);
						final String phn=chbn.getPhoneNo1().trim();
						String phchild="";


						// Numbers of 10 or more characters keep their last 10, so "919876543210"
						// becomes "9876543210"; shorter ones are rejected with a toast and the
						// picker stays open.
						if((phn.length()>9))
						{	phchild=phn.substring(phn.length()-10);
							try {
								et_mobile.setText(""+phchild);
							}catch(Exception e){}
							dialog2.dismiss();}else{
							Toast.makeText(getActivity(), "Invalid Mobile No.", Toast.LENGTH_SHORT).show();
						}

					}


				});
				dialog2.show();
			}else{
				Toast.makeText(getActivity(), "Data Not Available.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * List adapter for the child picker. Each row shows name, phone and balance, and row views are
	 * recycled through a ViewHolder stored as the view tag.
	 */
	public class TansAdapter2 extends BaseAdapter {
		private Context context;
		private List<ChildNameBean> translst11;
		private ViewHolder holder;
		private LayoutInflater inflater;
		public TansAdapter2(Context mainList, List<ChildNameBean> translst2) {

			context = mainList;
			translst11 = translst2;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return translst11.size();
		}
		/**
		 * Returns the position, not the bean; the click handler reads beans from chldlist
		 * directly.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row view is inflated only when there is none to recycle; otherwise the holder
			// saved in its tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.childrow, parent, false);
				holder = new ViewHolder();
				holder.row11 = (TextView) convertView.findViewById(R.id.textname);
				holder.row22 = (TextView) convertView.findViewById(R.id.textphone);
				holder.row33 = (TextView) convertView.findViewById(R.id.textbal);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ChildNameBean rm = translst11.get(position);
			holder.row11.setText("" + rm.getName1());
			holder.row22.setText("" + rm.getPhoneNo1());
			holder.row33.setText(""+rm.getChbal());
			return convertView;
		}
		public class ViewHolder {
			public TextView row11,row22, row33;
		}
	}



	/**
	 * Opens a full-screen contact picker filled from every phone row of the contacts provider. A
	 * contact with several numbers appears once per number.
	 */
	public String FetchFromContact(final EditText edt)
	{

		final Dialog dialog2 = new Dialog(getActivity());
		dialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.contactsearch, null);
		dialog2.setContentView(v);
		dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog2.show();
		ListView ListView01=(ListView)v.findViewById(R.id.ListView01);

		listc.clear();
		nameListc.clear();

		// A column index is looked up for each row; the cursor is closed after the loop.
		Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,null, null, null);
		while (phones.moveToNext()) {

			String name=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean contact = new ContactBean();
			contact.setName(name);
			contact.setPhoneNo(phoneNumber);
			listc.add(contact);
			nameListc.add( name + "\n" + phoneNumber);
		}
		phones.close();
		adapterc = new ArrayAdapter<>(getActivity(), R.layout.contactrow,nameListc);
		ListView01.setAdapter(adapterc);
		ListView01.setTextFilterEnabled(true);
		ListView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Takes the tapped row's text and keeps everything from the newline. Then trim and
				// SplRemoverInt leave only digits, so "Name\n+91 98765-43210" yields
				// "919876543210". Anything longer than 10 digits is cut to its last 10,
				// "9876543210".
				cnumberc = ((TextView) view).getText().toString();

				cnumberc= cnumberc.substring(cnumberc.indexOf("\n"));
				fetchednumberc=cnumberc;
				fetchednumberc=fetchednumberc.trim();
				fetchednumberc=SplRemoverInt(fetchednumberc);
				dialog2.dismiss();
				if(fetchednumberc.length()>10)
				{
					fetchednumberc=fetchednumberc.substring(fetchednumberc.length()-10);
				}

				edt.setText(fetchednumberc, TextView.BufferType.EDITABLE);
				// Resets the scratch value after use; cnumberc still holds the raw row text.
				fetchednumberc = "";
			}
		});

		EditText inputSearch = (EditText)v.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters the adapter's "name\nnumber" strings as the user types into the search
				// box.
				adapterc.getFilter().filter(s);		}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		if(listc != null && listc.size() != 0)
		{

			// Orders listc by name with case-sensitive String.compareTo. The adapter was built
			// from nameListc, so the order shown is the cursor's.
			Collections.sort(listc, new Comparator<ContactBean>() {
				@Override
				public int compare(ContactBean c1, ContactBean c2)
				{
					int num =c1.getName().compareTo(c2.getName());
					return num;
				}
			});
		}
		// The dialog does not block, so this returns right after it is shown, with whatever
		// cnumberc held from an earlier selection.
		return cnumberc;
	}//ENDOF FETCH FROM CONTACT
	/**
	 * Removes every character that is not a digit 0–9, so "+91 98765-43210" becomes
	 * "919876543210". An input with no digits gives an empty string.
	 */
	public String SplRemoverInt(String s)
	{
		return s.replaceAll("[^\\d]", "");
	}
}
