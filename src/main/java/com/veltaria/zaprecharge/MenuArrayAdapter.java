/*
 * Adapter that inflates gridview_row for each position and shows the label at that position. When
 * gate is empty it also shows the matching image; otherwise it hides the image and shows a larger
 * label on a dark gray background.
 */
package com.veltaria.zaprecharge;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
    private final Integer[] valuesimages;
    private final String gate;
	public MenuArrayAdapter(Context context, String[] values,Integer[] thumbIds,String gate) 
	{
		super(context, R.layout.gridview_row, values);
		this.context = context;
		this.values = values;
		this.valuesimages = thumbIds;
		this.gate = gate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is never reused.
		View rowView = inflater.inflate(R.layout.gridview_row, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.textViewgrid);
		ImageView imageview = (ImageView) rowView.findViewById(R.id.imageViewrecharge);
		textView.setText(values[position]);
        // values and thumbIds share the same position, so thumbIds must be at least as long as
        // values when gate is empty, and gate must not be null. The size of 20 is in scaled
        // pixels.
        if(gate.equalsIgnoreCase(""))
        {
        	imageview.setImageResource(valuesimages[position]);
        }
        else
        {
        	imageview.setVisibility(View.GONE);
        	rowView.setBackgroundColor(Color.DKGRAY);
        	textView.setTextSize(20.0f);
        }
		return rowView;
	}
}
