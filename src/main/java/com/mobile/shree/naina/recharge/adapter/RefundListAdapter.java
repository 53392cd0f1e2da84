/*
 * Lists refund records in a RecyclerView, one card per entry of the list passed in.
 * onCreateViewHolder inflates the refund row and looks up its TextViews through a CreditHolder.
 * onBindViewHolder reads the record at that position and writes its payment type, amount, recharge
 * id, remark, current balance, date and credit type into the card. A null list counts as empty.
 */
package com.mobile.shree.naina.recharge.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;
import com.veltaria.zaprecharge.ModelClassRefundReport;

import java.util.List;

public class RefundListAdapter extends RecyclerView.Adapter<RefundListAdapter.CreditHolder>{

/**
 * Replaced by a new non-cancelable dialog each time a holder is created, so it always refers to
 * the most recent one.
 */
ProgressDialog progressDialog;
   String TAG = "TransactionAdapter1";

    List<ModelClassRefundReport> refundList;
    Context context;

    public RefundListAdapter(List<ModelClassRefundReport> refundList, Context context) {
        this.refundList = refundList;
        this.context = context;
    }

    public class CreditHolder extends RecyclerView.ViewHolder{
        private TextView tv_mobile,tv_serviceName,tv_amount,tv_seemore,tv_rechargeId,tv_remark,tv_closingBal,tv_Date,tv_type;
        public CreditHolder(View itemView) {
            super(itemView);
            tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobilenum);
            tv_serviceName = (TextView) itemView.findViewById(R.id.tv_servicename);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_seemore = (TextView) itemView.findViewById(R.id.tv_seemore);
            tv_rechargeId = (TextView) itemView.findViewById(R.id.tv_id1);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_remark1);
            tv_closingBal = (TextView) itemView.findViewById(R.id.tv_closingbal1);
            tv_Date = (TextView) itemView.findViewById(R.id.date1);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type1);
        }
    }

    @Override
    public CreditHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // No parent is passed, so RecyclerView attaches the row later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refund_row, null);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        CreditHolder viewHolder = new CreditHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CreditHolder holder, int position) {


      ModelClassRefundReport rm = refundList.get(position);
        String typ =  rm.getPaymentType();
        String crtyp =  rm.getCreditType();
        String amnt =  rm.getAmount();
        final String curbal =  rm.getCurrentBalance();
        final String rechid =  rm.getRechargeId();
        String crdt =  rm.getCreatedDate();
        String rmk =  rm.getRemark();

        // Refund rows show no mobile number, and the service-name field holds the payment type.
        holder.tv_mobile.setVisibility(View.GONE);
        holder.tv_serviceName.setText(typ);
        // Values are set unconverted, and TextView shows a null string as empty text rather than
        // throwing.
        holder.tv_amount.setText(amnt);
        holder.tv_rechargeId.setText(rechid);
        holder.tv_remark.setText(rmk);
        holder.tv_closingBal.setText(curbal);
        holder.tv_Date.setText(crdt);
        holder.tv_type.setText(crtyp);

    }

    @Override
    public int getItemCount() {

        return (refundList !=null?refundList.size():0);

    }

}
