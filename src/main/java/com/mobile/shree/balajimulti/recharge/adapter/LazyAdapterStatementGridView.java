/*
 * Binds a list of statement records to rows in a grid or list, writing eight record values into
 * eight text views. Views are inflated only when no recycled view is supplied, and their lookups
 * are cached in a ViewHolder stored as the tag. Values are paired with view ids in fixed order:
 * date to txtCreatedDate, debit to txtRemark, credit to txtPaymentType, balance to txtAmount, type
 * to txtUserAmount, against to txtPaymentTypeId, recharge id to txtUserName and recharge detail to
 * txtMobileNo.
 */
package com.mobile.shree.balajimulti.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.shree.balajimulti.recharge.R;
import com.veltaria.zaprecharge.ModelClassStatement;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterStatementGridView extends BaseAdapter {
    private Activity activity;
    private List<ModelClassStatement> items;
    private static LayoutInflater inflater = null;
    private ViewHolder holder;

    public LazyAdapterStatementGridView(Activity a, ArrayList<ModelClassStatement> d) {
        activity = a;
        items=d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

    public View getView(int position, View convertView, ViewGroup parent) {

        // With no view to recycle, a row is inflated and all eight text views are looked up once
        // and kept in the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_lazy_adapter_statements, parent, false);
            holder = new ViewHolder();
            holder.row11 = (TextView) convertView.findViewById(R.id.txtCreatedDate);
            holder.row22 = (TextView) convertView.findViewById(R.id.txtRemark);
            holder.row33 = (TextView) convertView.findViewById(R.id.txtPaymentType);
            holder.row44 = (TextView) convertView.findViewById(R.id.txtAmount);
            holder.row55 = (TextView) convertView.findViewById(R.id.txtUserAmount);
            holder.row66 = (TextView) convertView.findViewById(R.id.txtPaymentTypeId);
            holder.row77 = (TextView) convertView.findViewById(R.id.txtUserName);
            holder.row88 = (TextView) convertView.findViewById(R.id.txtMobileNo);

            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, so no view lookups are repeated.
            holder = (ViewHolder) convertView.getTag();

        }

        final ModelClassStatement rm = items.get(position);
        // Any exception while filling a row is printed and swallowed, and the row is returned with
        // whatever text was set before the failure.
        try {

            // Appending "" turns each value into a string, so a null value shows as the text
            // "null" and a number shows in its decimal form.
            holder.row11.setText(rm.getDate() + "");
            holder.row22.setText(rm.getDebit() + "");
            holder.row33.setText(rm.getCredit() + "");
            holder.row44.setText(rm.getBalance() + "");
            holder.row55.setText(rm.getType() + "");
            holder.row66.setText(rm.getAgainst() + "");

            holder.row77.setText(rm.getRechargeId() + "");
            holder.row88.setText(rm.getRechargeDetail() + "");
        }catch (Exception y){
            y.printStackTrace();
        }


        return convertView;
    }

    /**
     * Each field holds one of the eight text views, in the order they are filled in getView.
     */
    public class ViewHolder {
        public TextView row11, row22,row33,row44,row55,row66,row77,row88;

    }
}
