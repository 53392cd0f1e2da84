/*
 * Shows a list of top-up records in a RecyclerView, one card per entry of the list passed in.
 * onCreateViewHolder inflates the row layout and wraps it in a CreditHolder that looks up its
 * TextViews once. onBindViewHolder then reads one bean by position and writes its user, payment
 * type, balances, credit type, amount, names, serial number and date into that holder. A null list
 * counts as empty.
 */
package com.mobile.shree.naina.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;
import com.veltaria.zaprecharge.topupListBean;

import java.util.List;

public class MyTopUpListAdapter extends RecyclerView.Adapter<MyTopUpListAdapter.CreditHolder>{

   String TAG = "MyTopUpListAdapter";

    List<topupListBean> cmytopupList;
    Context context;

    public MyTopUpListAdapter(List<topupListBean> cmytopupList, Context context) {
        this.cmytopupList = cmytopupList;
        this.context = context;
    }

    /**
     * Holds the row's TextViews so that binding does not repeat findViewById; every id must exist
     * in the mytopup_row layout.
     */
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

        // Inflated with no parent, so the row is not attached here; RecyclerView adds it when it
        // lays out the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mytopup_row, null);
        CreditHolder viewHolder = new CreditHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CreditHolder holder, int position) {


      final topupListBean rm = cmytopupList.get(position);
        // One-based serial number for tv_i, so position 0 displays "1".
        int poo = position+1;
        String dtt =  rm.getDate();
        String unm =  rm.getUName();
        String typ =  rm.getPaymentType();
        String crtyp =  rm.getCreditType();
        String amnt =  rm.getAmount();
        String crnm =  rm.getCrName();
        String drnm =  rm.getDrName();
        String bfrbal =  rm.getBeforeBalance();
        String aftrbal =  rm.getAfterBalance();

        // Upper-cases the name, moves the text after "(" to a new line and drops ")", so "abc
        // (xyz)" becomes "ABC \nXYZ". The name and payment type must be non-null, because
        // toUpperCase is called on them.
        holder.tv_username.setText(unm.toUpperCase().replace("(","\n").replace(")",""));
        holder.tv_payment_type.setText(typ.toUpperCase());
        // Shows the before and after balances in one field, so "100" and "80" appear as "100 /
        // 80".
        holder.tv_current_amt.setText(bfrbal+" / "+aftrbal);
        holder.tv_rechargeId.setText(crtyp);
        // The transaction field is hidden for every top-up row.
        holder.tv_txn.setVisibility(View.GONE);
        holder.tv_remark.setText(crnm);
        holder.tv_amount.setText(amnt);

        holder.tv_i.setText(""+poo);
        holder.tv_date.setText(dtt);
        holder.tv_invoice.setText(drnm);

    }

    @Override
    public int getItemCount() {

        return (cmytopupList !=null?cmytopupList.size():0);

    }

}
