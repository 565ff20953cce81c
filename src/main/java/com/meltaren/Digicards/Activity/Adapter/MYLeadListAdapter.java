/*
 * Shows a user's subscription plans as a RecyclerView list with one card per
 * SubscriptionDetailsItem, and lets each card start a renewal or a delete. Binding fills the
 * card's texts and picks one of three colour schemes from the row position. The renew button opens
 * the subscription screen or the wallet screen, depending on the package amount. Deleting asks for
 * confirmation and sends a Retrofit request with the user id and the plan id. On success it
 * removes the row locally, then asks the Myleadlist activity, which is the context passed in, to
 * reload the plans.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.meltaren.Digicards.Activity.Activity.Myleadlist;
import com.meltaren.Digicards.Activity.Activity.Subcription;
import com.meltaren.Digicards.Activity.Activity.UserWallet;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SubscriptionDetailsItem;
import com.meltaren.Digicards.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.dankito.richtexteditor.android.RichTextEditor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MYLeadListAdapter extends RecyclerView.Adapter<MYLeadListAdapter.MyViewHolder> {
    /**
     * Set from the Myleadlist activity given to the constructor. The delete callback casts it back
     * to Myleadlist, and the view holder reads display density from it.
     */
    Context context;
    /**
     * Kept by reference from the caller and shortened in place by remove, so the caller's list
     * loses the row too.
     */
    List<SubscriptionDetailsItem> subscriptionDetails;
    String user_id;
    /**
     * Replaced by a new dialog on each confirmed delete. The callbacks cancel whichever dialog the
     * field holds when the response arrives.
     */
    ProgressDialog progressDialog;

    public MYLeadListAdapter(Myleadlist myleadlist, List<SubscriptionDetailsItem> subscriptionDetails, String user_id) {
        this.context=myleadlist;
        this.subscriptionDetails=subscriptionDetails;
        this.user_id= user_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.testlist,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Final so the click listeners below capture this row's data. Each bind installs new
        // listeners, so a recycled view acts on the item it was last bound to.
        final SubscriptionDetailsItem item=subscriptionDetails.get(position);

        Log.d("fggfgf","fdfdfd"+item);

        holder.test_name.setText(""+item.getPackageName());
        holder.test_tag.setText("Descripition "+item.getDescription());
        holder.test_desc.setText("Pack Validuity : "+item.getPackageValidity());
        holder.start.setText("Start Date :"+item.getStartDate());
        holder.end.setText("End Date :"+item.getEndDate());
        holder.renew.setText("Renew Amount :"+item.getRenewalAmount());

        // Cycle through three colour schemes by row position
        if (position % 3 == 0) {
            // Example: positions 0, 3 and 6 get #0198dd with cartdtest, 1 and 4 get #fd8a03 with
            // sub_backs, and 2 and 5 get #d02697 with sub_back. Because the scheme follows the
            // position, rows shifted by a removal must be rebound.
            holder.test_name.setTextColor(Color.parseColor("#0198dd"));
            holder.renewbtn.setTextColor(Color.parseColor("#0198dd"));
            holder.lay_but.setBackground(ContextCompat.getDrawable(context, R.drawable.cartdtest));
        } else if (position % 3 == 1) {
            holder.test_name.setTextColor(Color.parseColor("#fd8a03"));
            holder.renewbtn.setTextColor(Color.parseColor("#fd8a03"));
            holder.lay_but.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_backs));
        } else {
            holder.test_name.setTextColor(Color.parseColor("#d02697"));
            holder.renewbtn.setTextColor(Color.parseColor("#d02697"));
            holder.lay_but.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_back));
        }
          holder.renewbtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The package amount is compared as text, so only the exact strings "0.0" and
                  // "0" take the subscription branch; "0.00", for example, goes to the wallet. A
                  // null amount throws here.
                  if (item.getPackageAmount().equals("0.0") || item.getPackageAmount().equals("0")) {
                      Intent intent = new Intent(context, Subcription.class);
                      intent.putExtra("flag", "0");
                      context.startActivity(intent);
                  } else {
                      Intent intent = new Intent(context, UserWallet.class);
                      intent.putExtra("Amount", String.valueOf(item.getRenewalAmount()));
                      intent.putExtra("id", item.getSubscrPlanId());
                      intent.putExtra("flag", "0");
                      context.startActivity(intent);
                  }
              }
          });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Testimonial");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Built inside the Yes handler, so it appears only after confirmation.
                        // setCancelable(false) keeps it on screen while the request runs.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);
                        // enqueue runs the call off the main thread and delivers the callbacks on
                        // the main thread, so the dialog, toast and list changes inside them are
                        // allowed.
                        Call<ResponseBody> responseCall = api.deletetestimonal(user_id, item.getSubscrPlanId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();

                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Testimonial data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // The position is read when the response arrives, not at bind
                                    // time, so it matches the row's current place even if earlier
                                    // rows moved meanwhile.
                                    remove(holder.getAdapterPosition());
                                    ((Myleadlist) context).getMyPlan(user_id);
                                } else {
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();   }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.d("kkkk", "kkkkk" + t.getMessage());
                                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();

                            }
                        });
                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog al = ab.create();
                al.show();
            }
        });

    }
    /**
     * Removes the row and tells the RecyclerView, then marks the rows from that position on as
     * changed so they rebind with new positions and colours. Example: removing position 1 of four
     * rows calls notifyItemRangeChanged(1, 3). The rows now at 1 and 2 switch from the #d02697 and
     * #0198dd schemes to #fd8a03 and #d02697.
     */
    private void remove(int adapterPosition) {
        subscriptionDetails.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, subscriptionDetails.size());
    }

    @Override
    public int getItemCount() {
        Log.d("fdfdfdf","fdfdf"+subscriptionDetails.size());
        return subscriptionDetails.size();
    }
    /**
     * Non-static inner class, so its constructor can read the adapter's context field.
     */
    class  MyViewHolder extends RecyclerView.ViewHolder{

        TextView test_name,test_tag,test_desc,edit_testi,delete,start,end,renew,lay_but,renewbtn;
        CircleImageView test_image;
        private RichTextEditor comp_about;
        LinearLayout editlay;
        public MyViewHolder(View itemView) {
            super(itemView);
            test_name=itemView.findViewById(R.id.test_name);
            test_tag=itemView.findViewById(R.id.test_tag);
            test_desc=itemView.findViewById(R.id.test_desc);
            edit_testi=itemView.findViewById(R.id.edit_testi);
            delete=itemView.findViewById(R.id.delete);
            start=itemView.findViewById(R.id.start);
            end=itemView.findViewById(R.id.end);
            renew=itemView.findViewById(R.id.renew);
            test_image=itemView.findViewById(R.id.test_image);
            lay_but=itemView.findViewById(R.id.lay_but);
            editlay=itemView.findViewById(R.id.editlay);
            renewbtn=itemView.findViewById(R.id.renewbtn);
            comp_about =  itemView.findViewById(R.id.test_message);

           // Visibility is set once per holder, not per bind, because every row shows the same
           // views. The subscription fields and renew button are shown; the image, edit layout,
           // edit button and rich text editor are hidden.
           renew.setVisibility(View.VISIBLE);
           end.setVisibility(View.VISIBLE);
           start.setVisibility(View.VISIBLE);
           lay_but.setVisibility(View.VISIBLE);
           renewbtn.setVisibility(View.VISIBLE);
           test_image.setVisibility(View.GONE);
           editlay.setVisibility(View.GONE);
           edit_testi.setVisibility(View.GONE);

            comp_about.setEditorFontSize(16);
            // Converts 4 dp to pixels and truncates. Density 2.75 gives 11 px, and 1.33 gives
            // 5.32, which becomes 5.
            float density = context.getResources().getDisplayMetrics().density;
            comp_about.setPadding((int) (4 * density));
            comp_about.setVisibility(View.GONE);
        }
    }
}
