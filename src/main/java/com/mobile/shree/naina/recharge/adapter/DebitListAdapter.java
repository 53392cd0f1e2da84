/*
 * Shows a list of ready-made strings in a RecyclerView, one debitlist_row per entry, with the
 * row's tv_debit set to the string at that position. The list is held by reference, so the
 * caller's later changes show only after the adapter is notified.
 */
package com.mobile.shree.naina.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.shree.naina.recharge.R;

import java.util.ArrayList;

/** Shows the debit records, already formatted as text, one a row. */
public class DebitListAdapter extends RecyclerView.Adapter<DebitListAdapter.DebitHolder> {
    private final ArrayList<String> debitList;
    private final Context context;

    public DebitListAdapter(ArrayList<String> debitList, Context context) {
        this.debitList = debitList;
        this.context = context;
    }

    @Override
    public DebitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new DebitHolder(LayoutInflater.from(context).inflate(R.layout.debitlist_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DebitHolder holder, int position) {
        holder.tv_debit.setText(debitList.get(position));
    }

    @Override
    public int getItemCount() {
        return debitList.size();
    }

    /**
     * Caches the row's tv_debit lookup so binding does not search the view tree again.
     */
    static class DebitHolder extends RecyclerView.ViewHolder {
        final TextView tv_debit;

        DebitHolder(View itemView) {
            super(itemView);
            tv_debit = (TextView) itemView.findViewById(R.id.tv_debit);
        }
    }
}
