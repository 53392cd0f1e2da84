package com.veltaria.zaprecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Spinner adapter: one label and one image per row. An image id of 0 shows no image.
 */
public class CustomAdapter extends ArrayAdapter<String> {
	private final int layout;
	private final String[] labels;
	private final Integer[] images;

	public CustomAdapter(Context context, int layout, String[] labels, Integer[] images)
	{
		super(context, layout, labels);
		this.layout = layout;
		this.labels = labels;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		((TextView) row.findViewById(R.id.textspinner)).setText(labels[position]);
		ImageView image = (ImageView) row.findViewById(R.id.imagespinner);
		int id = images[position] == null ? 0 : images[position];
		if (id == 0)
		{
			image.setVisibility(View.GONE);
		}
		else
		{
			image.setVisibility(View.VISIBLE);
			image.setImageResource(id);
		}
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getView(position, convertView, parent);
	}
}
