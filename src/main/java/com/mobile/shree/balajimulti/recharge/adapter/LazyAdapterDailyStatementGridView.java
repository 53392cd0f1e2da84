/*
 * Binds a list of daily statement records to rows in a grid or list, writing each record's date,
 * opening and closing balance, and its recharge, payment, revert and refund figures into ten text
 * views. The constructor keeps the caller's list and gets a layout inflater from the activity.
 * getCount reports the list size. getView inflates a row only when no recycled view is offered,
 * and caches the row's text views in a ViewHolder stored as the view's tag, so recycled rows skip
 * the findViewById lookups.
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
import com.veltaria.zaprecharge.ModelClassDailyStatements;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterDailyStatementGridView extends BaseAdapter {
    private Activity activity;
    private List<ModelClassDailyStatements> items;
    /**
     * Static, and reassigned by every constructor call, so all instances use the inflater from the
     * most recently built adapter.
     */
    private static LayoutInflater inflater = null;
    /**
     * Rebound on every getView call to the holder of the row being filled; it is read only inside
     * that call.
     */
    private ViewHolder holder;

    public LazyAdapterDailyStatementGridView(Activity a, ArrayList<ModelClassDailyStatements> d) {
        activity = a;
        // The caller's list is kept by reference, so changes to it show up in the count and rows.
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

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_lazy_adapter_daily_statements, parent, false);
            holder = new ViewHolder();
            holder.row11 = (TextView) convertView.findViewById(R.id.textdate);
            holder.row22 = (TextView) convertView.findViewById(R.id.textopnbal);
            holder.row33 = (TextView) convertView.findViewById(R.id.textclsbal);
            holder.row44 = (TextView) convertView.findViewById(R.id.textrechminus);
            holder.row55 = (TextView) convertView.findViewById(R.id.textpayplus);
            holder.row66 = (TextView) convertView.findViewById(R.id.textpayminus);
            holder.row77 = (TextView) convertView.findViewById(R.id.textrvtplus);
            holder.row88 = (TextView) convertView.findViewById(R.id.textrvtminus);
            holder.row99 = (TextView) convertView.findViewById(R.id.textrefplus);
            holder.row1010 = (TextView) convertView.findViewById(R.id.textrefminus);

            // The holder rides on the view's tag so the else branch can retrieve it when this row
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        final ModelClassDailyStatements rm = items.get(position);
        // Date and recharge minus are written as "label : value" on one line, while the other
        // eight use "label\nvalue" on two lines. For example, an open balance of 250 shows as
        // "Open Balance" above "250".
        holder.row11.setText("Date : " + rm.getDate());
        holder.row22.setText("Open Balance\n" + rm.getOpenBalance());
        holder.row33.setText("Close Balance\n" + rm.getCloseBalance());
        holder.row44.setText("Recharge Minus : "+rm.getRechargeMinus());
        holder.row55.setText("Payment Plus\n" + rm.getPaymentPlus());
        holder.row66.setText("Payment Minus\n" + rm.getPaymentMinus());
        holder.row77.setText("Revert Plus\n" + rm.getRevertPlus());
        holder.row88.setText("Revert Minus\n" + rm.getRevertMinus());
        holder.row99.setText("Refund Plus\n" + rm.getRefundPlus());
        holder.row1010.setText("Refund Minus\n" + rm.getRefundMinus());


        return convertView;
    }

    /**
     * The fields are filled in order from textdate, textopnbal, textclsbal, textrechminus,
     * textpayplus, textpayminus, textrvtplus, textrvtminus, textrefplus and textrefminus.
     */
    public class ViewHolder {
        public TextView row11, row22,row33,row44,row55,row66,row77,row88,row99,row1010;

    }
}
