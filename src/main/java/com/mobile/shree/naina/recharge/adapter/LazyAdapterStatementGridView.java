/*
 * Binds statement records to rows of a grid or list. getCount reports the size of the
 * constructor's list. getView inflates a row when none is recycled, caches its eight TextViews in
 * a ViewHolder kept in the row's tag, and then writes the record's date, debit, credit, balance,
 * type and recharge details into those views in holder order.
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
import com.veltaria.zaprecharge.ModelClassStatement;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterStatementGridView extends BaseAdapter {



	private Activity activity;
	
	private static LayoutInflater inflater = null;
	private List<ModelClassStatement> items;
	/**
	 * Reassigned on each getView call, and only carries the holder of the row being bound.
	 */
	private ViewHolder holder;




	public LazyAdapterStatementGridView(Activity a, ArrayList<ModelClassStatement> items) {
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

			vi = inflater.inflate(R.layout.activity_lazy_adapter_statements, parent, false);
			 holder = new ViewHolder();
			holder.row11 = (TextView) vi.findViewById(R.id.txtCreatedDate);
			holder.row22 = (TextView) vi.findViewById(R.id.txtRemark);
			holder.row33 = (TextView)vi.findViewById(R.id.txtPaymentType);
			holder.row44 = (TextView)vi.findViewById(R.id.txtAmount);
			holder.row55 = (TextView)vi.findViewById(R.id.txtUserAmount);
			holder.row66 = (TextView)vi.findViewById(R.id.txtPaymentTypeId);
			holder.row77 = (TextView)vi.findViewById(R.id.txtUserName);
			holder.row88 = (TextView)vi.findViewById(R.id.txtMobileNo);
			vi.setTag(holder);
		} else {
            holder = (ViewHolder) vi.getTag();
		}
		ModelClassStatement rm = items.get(position);
		// Setting all values in listview

		try {
        // Concatenating with "" turns numbers into text and turns a null field into the word
        // "null".
        holder.row11.setText(""+rm.getDate());
        holder.row22.setText(""+rm.getDebit());
        holder.row33.setText(""+rm.getCredit());
        holder.row44.setText(""+rm.getBalance());
        holder.row55.setText(""+rm.getType());
        holder.row66.setText(""+rm.getAgainst());
        holder.row77.setText(""+rm.getRechargeId());
        holder.row88.setText(""+rm.getRechargeDetail());
		}catch (Exception e){
			e.printStackTrace();
		}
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

	}


}
