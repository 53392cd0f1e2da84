package com.veltaria.zaprecharge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter: one label and one image per row, the image shown beside the label. An image id of 0 shows none.
 * The row layout is a bare TextView.
 */
public class CustomAdapter extends ArrayAdapter<String> {
	private final Integer[] images;

	public CustomAdapter(Context context, int layout, String[] labels, Integer[] images)
	{
		super(context, layout, labels);
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView row = (TextView) super.getView(position, convertView, parent);
		int id = images[position] == null ? 0 : images[position];
		row.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getView(position, convertView, parent);
	}
}
