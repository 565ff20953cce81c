/*
 * Fills a wallet ledger table from WalletLogItem entries, one comissionlist row each, with a
 * serial number, date, transaction number, credit, debit and balance. Each item's status decides
 * whether its amount goes in the credit or the debit column, and the other column shows 0.0. The
 * balance column shows the same wallet amount value.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.WalletAmount;
import com.meltaren.Digicards.Activity.model.WalletLogItem;
import com.meltaren.Digicards.R;

import java.util.List;

public class ComissionlistAdapter extends RecyclerView.Adapter<ComissionlistAdapter.MyViewHolder> {
    Context context;
    List<WalletLogItem> walletLog;


    /**
     * Takes the WalletAmount activity as the Context and holds the log list by reference.
     */
    public ComissionlistAdapter(WalletAmount walletAmount, List<WalletLogItem> walletLog) {

        context =walletAmount ;
        this.walletLog = walletLog;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comissionlist,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        final WalletLogItem item = walletLog.get(i);
        // Serial numbers start at 1, so position 0 shows 1 and position 4 shows 5.
        int real_position = i + 1;

        myViewHolder.srno.setText(""+real_position);
        myViewHolder.date.setText(item.getDate());
        // The description column shows the transaction number.
        myViewHolder.desc.setText(item.getTxnNo());
        // The balance column repeats the wallet amount that fills the credit or debit column
        // below.
        myViewHolder.balance.setText(item.getWalletAmount());

        // Status "1" is a credit, "2" a debit
        String debitcridet = item.getStatus();

        // The status must not be null, since equals is called on it. A status of "1" with amount
        // 250 shows 250 as credit and 0.0 as debit.
        if (debitcridet.equals("1")){

            myViewHolder.cridet.setText(item.getWalletAmount());
            myViewHolder.debit.setText("0.0");
        }
        else if (debitcridet.equals("2")){

            myViewHolder.debit.setText(item.getWalletAmount());
            myViewHolder.cridet.setText("0.0");
        }


    }

    @Override
    public int getItemCount() {
        // The row count equals the log size, and serial numbers follow the list order.
        return walletLog.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView date, desc, debit, cridet, balance,srno;


        public MyViewHolder(View itemView) {
            super(itemView);

            srno = itemView.findViewById(R.id.srno);
            date = itemView.findViewById(R.id.date);
            desc = itemView.findViewById(R.id.desc);
            debit = itemView.findViewById(R.id.debit);
            cridet = itemView.findViewById(R.id.cridet);
            balance = itemView.findViewById(R.id.balance);
        }
    }
}
