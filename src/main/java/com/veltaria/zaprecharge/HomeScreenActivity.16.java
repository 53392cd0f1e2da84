package com.veltaria.zaprecharge;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeScreenActivity extends Activity {
	private TextView textbalance;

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
	
	public class LazyAdapterStatementGridViewyy extends BaseAdapter {
		private Activity activity;
		private ViewHolder holder;
		private List<ModelClassMyDownline> items;
		private LayoutInflater inflater;

		public LazyAdapterStatementGridViewyy(Activity activity,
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
	public class TansAdapter7700 extends BaseAdapter 
	{
		private Context context;
		private List<ModelClassRefundReport> translst11;
		private LayoutInflater inflater;
		private ViewHolder holder;
	
		public TansAdapter7700(Context homeScreenActivity,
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
	public class TansAdapter8800 extends BaseAdapter 
	{
		private Context context;
		private List<topupListBean> translst11;
		private LayoutInflater inflater;
		private ViewHolder holder;
	
		public TansAdapter8800(Context homeScreenActivity,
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
