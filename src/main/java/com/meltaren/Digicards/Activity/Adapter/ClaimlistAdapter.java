/*
 * Binds each claim to a claimlist_row view, prefixing the date and amount with labels and
 * colouring the status label by claim status. It only displays data: nothing in it reacts to taps
 * or calls the network.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.ClaimList;
import com.meltaren.Digicards.Activity.model.ClaimListItem;
import com.meltaren.Digicards.R;

import java.util.List;

/**
 * Shows claims with their date, amount and an Open or Done label. The row layout is claimlist_row.
 */
public class ClaimlistAdapter extends RecyclerView.Adapter<ClaimlistAdapter.MyViewHolder> {
    Context context;
    List<ClaimListItem> claimItems;

    ProgressDialog progressDialog;
    String user_id;


    /**
     * The ClaimList activity serves as the Context; the list is held by reference and only read.
     */
    public ClaimlistAdapter(ClaimList claimList, List<ClaimListItem> claimItems, String user_id) {
        this.claimItems = claimItems;
        this.context = claimList;
        this.user_id = user_id;


    }

    @Override
    public ClaimlistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.claimlist_row, parent, false);

        return new ClaimlistAdapter.MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView claimdate, cliamamt, status;

        public MyViewHolder(View itemView) {
            super(itemView);
            cliamamt = itemView.findViewById(R.id.cliamamt);
            claimdate = itemView.findViewById(R.id.claimdate);
            status = itemView.findViewById(R.id.status);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ClaimListItem item = claimItems.get(position);
        Log.d("fggfgf", "fdfdfd" + item);
        // Labels are joined in code, so an amount of 500 shows "Amount : 500", and a null field
        // would show the word null.
        holder.claimdate.setText("Date :"+item.getClaimDate());
        holder.cliamamt.setText("Amount : " + item.getClaimAmt());

        // Status "0" marks an open claim
        if (item.getClaimStatus().equals("0")){

            // Both branches set the text and the colour, so a recycled row never keeps the
            // previous claim's label. getClaimStatus() must not be null, and any value besides
            // "0", expected or not, falls to Done.
            holder.status.setText(" Open ");
            holder.status.setTextColor(Color.parseColor("#5333FF"));
        }else {
            holder.status.setText(" Done ");
            holder.status.setTextColor(Color.parseColor("#03B10D"));

        }



    }
        @Override
        public int getItemCount() {
            // Logs the size on each call, which happens often during layout.
            Log.d("fdfdfdf","fdfdf"+claimItems.size());
            return claimItems.size();

        }

    }
