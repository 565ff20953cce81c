/*
 * Shows subscription plans as RecyclerView rows and sends a tapped plan to the next screen.
 * onBindViewHolder fills each row from a SubscriptionPlanListItem and colours it by position. It
 * also sets a click handler that either activates a zero-amount plan through GetPlanStatus or
 * opens a payment or wallet screen. The flag given at construction drives both branches: "1" leads
 * to PaymenyPage, or to SelectTemplate after a free activation, and any other value leads to
 * UserWallet or DashBoard. GetPlanStatus and its callback share the progressDialog field.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.PaymenyPage;
import com.meltaren.Digicards.Activity.Activity.SelectTemplate;
import com.meltaren.Digicards.Activity.Activity.Subcription;
import com.meltaren.Digicards.Activity.Activity.UserWallet;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SubSucessResponse;
import com.meltaren.Digicards.Activity.model.SubscriptionPlanListItem;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.MyViewHolder> {
    Context context;
    List<SubscriptionPlanListItem> subscriptionPlanList;
    String user_id,flag;
    ProgressDialog progressDialog;
    /**
     * The Subcription activity becomes the context for every Intent, Toast and dialog started from
     * a row. The list is kept by reference, so later changes to it show up here once the adapter
     * is notified.
     */
    public SubscriptionAdapter(Subcription subcription, List<SubscriptionPlanListItem> subscriptionPlanList, String user_id,String flag) {
        this.subscriptionPlanList=subscriptionPlanList;
        this.context=subcription;
        this.user_id=user_id;
        this.flag=flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves it to RecyclerView to add the row to the
        // parent.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.subcriptionlist,parent,false);

        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SubscriptionPlanListItem data=subscriptionPlanList.get(position);
        Log.d("fggfgf","fdfdfd"+data.getSubscrPlanId());

        // Concatenating with "" yields a String whatever the getter returns, so the text overload
        // of setText is chosen and a null value shows as "null". The fields below are prefixed
        // with a space the same way.
        holder.offer_name.setText(""+data.getPackageName());
        holder.offer_duration.setText(" "+ data.getPackageValidity());
        holder.offer_price.setText(" "+ data.getPackageAmount());
        holder.desc.setText(" "+data.getDescription());
// Cycles three colour schemes by row index: positions 0, 3, 6 get the first, 1, 4, 7 the second
// and 2, 5, 8 the third. For example, position 7 gives 7%3==1. Every branch sets both the text
// colour and the two backgrounds, so a recycled holder never keeps an earlier row's scheme.
if (position%3==0){

    holder.offer_name.setTextColor(Color.parseColor("#0198dd"));
    holder.lay_but.setBackground(ContextCompat.getDrawable(context, R.drawable.cartdtest));
    holder.viewline.setBackground(ContextCompat.getDrawable(context, R.drawable.cartdtest));

}else if (position%3==1){
    holder.offer_name.setTextColor(Color.parseColor("#fd8a03"));
    holder.lay_but.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_backs));
    holder.viewline.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_backs));
}

else {
    holder.offer_name.setTextColor(Color.parseColor("#d02697"));
    holder.lay_but.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_back));
    holder.viewline.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_back));
}

// The listener captures this row's data item and is replaced on every bind, so a tap acts on the
// plan currently shown.
holder.add_offer.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        Log.d("","item.getPackageAmount()"+data.getPackageAmount());
        // The amount is compared as the exact string "0", so only that value skips payment and
        // activates directly. A value such as "0.00" goes down one of the paid paths.
        if (data.getPackageAmount().equals("0")) {
            GetPlanStatus(user_id,data.getSubscrPlanId());
        } else  if (flag.equals("1")){
            Intent to=new Intent(context, PaymenyPage.class);
            to.putExtra("id",data.getSubscrPlanId());
            to.putExtra("flag",flag);
            Log.d("wdsdsd","ddfdf"+data.getSubscrPlanId());
            to.putExtra("username",user_id);
            to.putExtra("amount",data.getPackageAmount());
            to.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(to);
        }else {
            Intent to=new Intent(context, UserWallet.class);
            to.putExtra("id",data.getSubscrPlanId());
            to.putExtra("flag","1");
            to.putExtra("Amount",data.getPackageAmount());
            to.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(to);
        }

    }
});

    }
    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView offer_name;
        TextView offer_price;
        TextView offer_duration;
        LinearLayout lay_but;
        TextView desc;
        LinearLayout add_offer;
        View viewline;

        public MyViewHolder(View itemView) {
            super(itemView);
            offer_name=itemView.findViewById(R.id.offer_name);
            offer_duration=itemView.findViewById(R.id.offer_duration);
            offer_price=itemView.findViewById(R.id.offer_price);
            add_offer=itemView.findViewById(R.id.add_offer);
            viewline=itemView.findViewById(R.id.viewline);
            lay_but=itemView.findViewById(R.id.lay_but);
            desc=itemView.findViewById(R.id.desc);
        }
    }




    /**
     * Asks the server to activate the given plan for the user and moves on when the status is 1.
     * The non-cancelable dialog blocks further taps until a callback cancels it.
     */
    private void GetPlanStatus(String user_id,String planID) {



        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Log.d("","user_id"+user_id);
        Log.d("","planID"+planID);
        Retrofit r= ApiClient.getClient();
        ApiInterface api=r.create(ApiInterface.class);
        Call<SubSucessResponse> responseCall=api.getpaysucc(user_id,planID);

        // enqueue runs the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, so they may show Toasts and start activities.
        responseCall.enqueue(new Callback<SubSucessResponse>() {
            @Override
            public void onResponse(Call<SubSucessResponse> call, Response<SubSucessResponse> response) {


                // Cancelled before the body is read, so the dialog closes whichever branch
                // follows.
                progressDialog.cancel();

                int status=response.body().getStatus();
                Log.d("fdfdf","dfgdfdf"+status);
                // Only status 1 counts as success. Any other value, such as 0, shows "No Data" and
                // stays on this screen.
                if(status==1){

                    // Mirrors the click handler: the same flag "1" that chose PaymenyPage for paid
                    // plans chooses SelectTemplate here.
                    if(flag.equals("1")) {
                        Intent to = new Intent(context, SelectTemplate.class);
                        to.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(to);
                    }else {
                        Intent to = new Intent(context, DashBoard.class);
                        to.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(to);
                    }
                }else {
                    Toast.makeText(context,"No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SubSucessResponse> call, Throwable t) {
                Log.d("kkkk","kkkkk"+t.getMessage());
                // Covers network errors and unreadable responses. Cancelling the dialog lets the
                // user tap the plan again.
                Toast.makeText(context,"Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });

    }
    @Override
    public int getItemCount() {
        Log.d("fdfdfdf","fdfdf"+subscriptionPlanList.size());
        // The row count comes straight from the list, so the list must be non-null from
        // construction on.
        return subscriptionPlanList.size();
    }
}
