/*
 * Shows down-line payment records in a RecyclerView and opens a record's invoice link when its
 * invoice text is tapped. onCreateViewHolder inflates a row and caches its TextViews in a
 * CreditHolder. onBindViewHolder reads the model at that position, converts its fields to strings,
 * turns the wrapped epoch creation date into a readable timestamp, fills the holder, and attaches
 * a click listener that carries that row's invoice URL. A null list counts as empty.
 */
package com.mobile.shree.naina.recharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;
import com.mobile.shree.naina.recharge.model.MydownLinePaymentModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MydownLinePaymentAdapter extends RecyclerView.Adapter<MydownLinePaymentAdapter.CreditHolder>{

    String TAG = "MydownLinePaymentAdapter";

    List<MydownLinePaymentModel> mydownLinePaymentModelList;
    Context context;

    public MydownLinePaymentAdapter(List<MydownLinePaymentModel> mydownLinePaymentModelList, Context context) {
        this.mydownLinePaymentModelList = mydownLinePaymentModelList;
        this.context = context;
    }

    public class CreditHolder extends RecyclerView.ViewHolder{
        private TextView tv_username,tv_payment_type,tv_current_amt,tv_rechargeId,tv_txn,tv_remark,tv_amount,tv_i,tv_date,tv_invoice;
        public CreditHolder(View itemView) {
            super(itemView);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username1);
            tv_payment_type = (TextView) itemView.findViewById(R.id.tv_payment_type1);
            tv_current_amt = (TextView) itemView.findViewById(R.id.tv_current_amt1);
            tv_rechargeId = (TextView) itemView.findViewById(R.id.tv_rechargeId1);
            tv_txn = (TextView) itemView.findViewById(R.id.tv_txn1);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark1);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);

            tv_i = (TextView) itemView.findViewById(R.id.tv_i);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date1);
            tv_invoice = (TextView) itemView.findViewById(R.id.tv_invoice1);
        }
    }

    @Override
    public CreditHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // No parent is passed, so the row is not attached here; RecyclerView adds it later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mydownlinepayment_row, null);
        CreditHolder viewHolder = new CreditHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CreditHolder holder, int position) {


        MydownLinePaymentModel model = mydownLinePaymentModelList.get(position);
        // toString is called on every value read here, so each getter must return non-null or
        // binding throws.
        String i = model.getI().toString();
        String current_amount = model.getCurrentAmount().toString();
        String txn_type = model.getCreditTypeName().toString();
        String username = model.getUserName().toString();
        String paymenttype = model.getPaymentTypeName().toString();
        String remark = model.getRemark().toString();
        // Created date arrives as "/Date(<epoch millis>)/"
        long millisecond = Long.parseLong(model.getCreatedDate().toString().substring(6, 19));
        // The milliseconds above come from characters 6 to 18, right after "/Date(", so
        // "/Date(1234567890123)/" yields 1234567890123. The value needs exactly 13 digits, because
        // fewer would pull in ")" and make parseLong throw. The pattern prints day/month/year and
        // 24-hour time in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String finaldt = (df.format(new Date(millisecond))).toString();
        String recharge_amt = model.getAmount().toString();
        String recharge_id = model.getRechargeId().toString();
        String invoice = model.getInvoiceName().toString();
        final String invoice_url = model.getInvoiceUrl().toString();

        // Reshapes the name in the same way, so "abc (xyz)" becomes "ABC \nXYZ".
        holder.tv_username.setText(username.toUpperCase().replace("(","\n").replace(")",""));
        holder.tv_payment_type.setText(paymenttype.toUpperCase());
        holder.tv_current_amt.setText(current_amount);
        holder.tv_rechargeId.setText(recharge_id);
        holder.tv_txn.setText(txn_type);
        holder.tv_remark.setText(remark);
        holder.tv_amount.setText(recharge_amt);

        holder.tv_i.setText(i);
        holder.tv_date.setText(String.valueOf(finaldt));
        holder.tv_invoice.setText(invoice);
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a recycled row opens the URL of the record it now shows.
        holder.tv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system choose an app that handles the URL's scheme.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(invoice_url));
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (mydownLinePaymentModelList !=null?mydownLinePaymentModelList.size():0);
    }
}
