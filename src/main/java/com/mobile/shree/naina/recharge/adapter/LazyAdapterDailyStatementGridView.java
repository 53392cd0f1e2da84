/*
 * Fills a grid or list with one row per daily statement record, showing the date, opening and
 * closing balances and the plus and minus totals. getView inflates a row only when no recycled
 * view is given, caches its ten TextViews in a ViewHolder stored as the row's tag, and otherwise
 * takes the holder back from the tag. All data is read by position from the list passed to the
 * constructor.
 */
package com.mobile.shree.naina.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;
import com.veltaria.zaprecharge.ModelClassDailyStatements;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterDailyStatementGridView extends BaseAdapter {



	private Activity activity;
	
	/**
	 * Static, so each new instance's constructor replaces the inflater shared by every instance of
	 * this class.
	 */
	private static LayoutInflater inflater = null;
	private List<ModelClassDailyStatements> items;
	/**
	 * Holds only the holder of the row currently being bound and is overwritten on every getView
	 * call.
	 */
	private ViewHolder holder;




	public LazyAdapterDailyStatementGridView(Activity a, ArrayList<ModelClassDailyStatements> items) {
		this.activity = a;
		this.items = items;
		
		inflater = (LayoutInflater) a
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




	public View getView(final int position, View convertView, ViewGroup parent) {

		// ViewHolder will buffer the access to the individual fields of the row layout

		View vi = convertView;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once; a recycled row carries its holder in its tag, which skips
		// findViewById.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.activity_lazy_adapter_daily_statements, parent, false);
			holder = new ViewHolder();
			holder.row11 = (TextView) vi.findViewById(R.id.textdate);
			holder.row22 = (TextView)vi.findViewById(R.id.textopnbal);
			holder.row33 = (TextView)vi.findViewById(R.id.textclsbal);
			holder.row44 = (TextView)vi.findViewById(R.id.textrechminus);
			holder.row55 = (TextView)vi.findViewById(R.id.textpayplus);
			holder.row66 = (TextView)vi.findViewById(R.id.textpayminus);
			holder.row77 = (TextView)vi.findViewById(R.id.textrvtplus);
			holder.row88 = (TextView)vi.findViewById(R.id.textrvtminus);
			holder.row99 = (TextView) vi.findViewById(R.id.textrefplus);
			holder.row1010 = (TextView)vi.findViewById(R.id.textrefminus);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		ModelClassDailyStatements rm = items.get(position);
		// Setting all values in listview

		holder.row11.setText("Date : "+rm.getDate());
		// The "\n" puts each label on its own line above its value, while the date and
		// recharge-minus rows keep label and value on one line joined by " : ". A null value
		// prints as "null" through string concatenation.
		holder.row22.setText("Open Balance\n"+rm.getOpenBalance());
		holder.row33.setText("Close Balance\n"+rm.getCloseBalance());
		holder.row44.setText("Recharge Minus : "+rm.getRechargeMinus());
		holder.row55.setText("Payment Plus\n"+rm.getPaymentPlus());
		holder.row66.setText("Payment Minus\n"+rm.getPaymentMinus());
		holder.row77.setText("Revert Plus\n"+rm.getRevertPlus());
		holder.row88.setText("Revert Minus\n"+rm.getRevertMinus());
		holder.row99.setText("Refund Plus\n"+rm.getRefundPlus());
		holder.row1010.setText("Refund Minus\n"+rm.getRefundMinus());

		return vi;
	}

	public class ViewHolder {
		public TextView row11;
		public TextView row22;
		public TextView row33;
		public TextView row44;
		public TextView row55;
		public TextView row66;
		public TextView row77;
		public TextView row88;
		public TextView row99;
		public TextView row1010;
	}


}
