/*
 * Shows recharge report records as rows of a grid or list, one row per entry of the list given to
 * the constructor. getView inflates a row layout only when no recycled view is supplied and keeps
 * its nine TextViews in a ViewHolder stored as the row's tag. On reuse it takes the holder back
 * from the tag before writing the record's fields.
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
import com.veltaria.zaprecharge.ModelClassRechargeReport;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterRechargeReportGridView extends BaseAdapter {



	private Activity activity;
	
	/**
	 * Static and reassigned by every constructor, so all instances share the inflater from the
	 * most recently built adapter.
	 */
	private static LayoutInflater inflater = null;
	private List<ModelClassRechargeReport> items;
	private ViewHolder holder;




	public LazyAdapterRechargeReportGridView(Activity a, ArrayList<ModelClassRechargeReport> items) {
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
		if (convertView == null) {

			// Passing the parent with attachToRoot false applies the layout's own layout params,
			// while the list view adds the row itself.
			vi = inflater.inflate(R.layout.activity_lazy_adapter_recharge_report, parent, false);
			holder = new ViewHolder();
			holder.row11 = (TextView) vi.findViewById(R.id.textdate);
			holder.row22 = (TextView)vi.findViewById(R.id.textopnbal);
			holder.row33 = (TextView)vi.findViewById(R.id.textclsbal);
			holder.row44 = (TextView)vi.findViewById(R.id.textrechminus);
			holder.row55 = (TextView)vi.findViewById(R.id.textpayplus);
			holder.row66 = (TextView)vi.findViewById(R.id.textpayminus);
			holder.row77 = (TextView)vi.findViewById(R.id.textrvtplus);
			holder.row88 = (TextView)vi.findViewById(R.id.textrvtminus);
			holder.row99 = (TextView) vi.findViewById(R.id.textrvtafterbal);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		ModelClassRechargeReport rm = items.get(position);
		// Setting all values in listview

		holder.row11.setText(""+rm.getAutono());
		holder.row22.setText(""+rm.getMob());
		holder.row33.setText(""+rm.getSer());
		holder.row44.setText(""+rm.getSertyp());
		holder.row55.setText(""+rm.getAmt());
		holder.row66.setText(""+rm.getSts());
		holder.row77.setText(""+rm.getTxid());
		holder.row88.setText(""+rm.getUsr());
		holder.row99.setText(""+rm.getCurtimr());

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
	}


}
