/*
 * Adapts plan beans for a spinner, showing each plan's getSname text. The closed spinner uses the
 * base ArrayAdapter view built from the constructor's resource id and restyles it black and
 * narrow. The open drop-down uses a separate row layout built by getCustomView.
 */
package com.mobile.shree.naina.recharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.model.PlanListBean;

import java.util.List;

public class SimpleSpinnerAdapter extends ArrayAdapter<PlanListBean> {


	private Context activity;
	private List<PlanListBean> data;

	LayoutInflater inflater;

	public SimpleSpinnerAdapter(Context context, int textViewResourceId,
			List<PlanListBean> values) {
		super(context, textViewResourceId, values);
		this.activity = context;
		this.data = values;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// Drop-down rows come from getCustomView, which inflates a new row on every call and does
		// not reuse convertView.
		return getCustomView(position, convertView, parent);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// The base class inflates or reuses textViewResourceId here, so the root of that layout
		// must be a TextView for the cast to succeed.
		TextView v = (TextView) super.getView(position, convertView, parent);

		// Caps the width at 110 pixels with 5 pixels of top and bottom padding; the base text is
		// then replaced with the plan name.
		v.setMaxWidth(110);
		v.setPadding(0,5,0,5);

		v.setTextColor(Color.parseColor("#000000"));
		PlanListBean dpb = data.get(position);
		String tempValues = dpb.getSname();
		v.setText(tempValues);

		return v;

	}

	// Builds one drop-down row of the spinner
	public View getCustomView(int position, View convertView, ViewGroup parent) {

		// Inflating the layout for the custom Spinner
		View row = inflater.inflate(R.layout.spinnerwhitedth, parent, false);

		// Getting model for the Spinner Row
		PlanListBean dpb = data.get(position);
		String tempValues = dpb.getSname();

		// Setting the text programatically
		TextView label = (TextView) row.findViewById(R.id.spinnerTargetwht);
		label.setText(tempValues);

		return row;
	}


}
