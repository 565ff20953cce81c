/*
 * Shows a user's saved payment links as rows with a name, a description and an image from the
 * server's payment mode image folder. Each row offers edit and delete. Edit hands the item's
 * fields to App_Payment and finishes the hosting Payment_link screen. Delete asks for
 * confirmation, sends a request through ApiInterface, and on success drops the row locally and
 * calls the activity's getPayment. The context is always the Payment_link given to the
 * constructor, which is what lets the click handlers cast it back, and the role decides in each
 * holder whether the edit and delete controls appear.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.App_Payment;
import com.meltaren.Digicards.Activity.Activity.Payment_link;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.PaymentLinkDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PaymentLinkAdapter extends RecyclerView.Adapter<PaymentLinkAdapter.MyViewHolder> {
    String role,user_id;
    Context context;
    List<PaymentLinkDataItem> paymentLinkData;
    /**
     * Shared by every row's delete flow: each confirmed deletion replaces it with a new dialog,
     * and the callback cancels whichever dialog the field holds when it runs.
     */
    ProgressDialog progressDialog;

    /**
     * role must be non-null, since each new holder compares it with a fixed string.
     */
    public PaymentLinkAdapter(Payment_link paymentLink, List<PaymentLinkDataItem> paymentLinkData, String user_id,String role) {
        context = paymentLink;
        this.paymentLinkData = paymentLinkData;
        this.user_id = user_id;
        this.role = role;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.explist,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PaymentLinkDataItem item = paymentLinkData.get(position);
        Log.d("fggfgf","fdfdfd"+item);
        // Concatenating with an empty string turns a null value into the text "null" instead of
        // passing null to setText.
        holder.ac_name.setText(""+item.getSocialMediaLink());
        holder.ac_desc.setText(""+item.getLinkName());
        Log.d("", "getUserSocialMediaImage"+item.getUserSocialMediaImage());
        Picasso.get().load(ApiClient.host() + "/uploads/paymentModeImages/"+item.getUserSocialMediaImage()).into(holder.ac_image);
        holder.ac_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("", "item.getSocialId()"+item.getSocialId());
                Intent intent  = new Intent(context, App_Payment.class);
                intent.putExtra("id",item.getSocialId());
                intent.putExtra("name",item.getSocialMediaLink());
                intent.putExtra("url",item.getLinkName());
                intent.putExtra("linkid",item.getLinkId());
                intent.putExtra("qrimage",item.getQr_image());
                intent.putExtra("flag","3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // After the launch, the cast and finish close the hosting Payment_link; the cast
                // holds because the constructor only accepts a Payment_link.
                context.startActivity(intent);
                ((Payment_link)context).finish();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder ab=new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Payment details");
                // Not cancelable, so only Yes or No closes the prompt.
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        // The user cannot dismiss the progress dialog, so the screen stays blocked
                        // until the callback cancels it on response or failure.
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);

                        // Sends the user id and the item's social id; item was captured when the
                        // row was bound, so it is the link the user tapped.
                        Call<ResponseBody> responseCall = api.getpaymentlink(user_id,item.getSocialId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();
                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Payment details has been deleted successfully",Toast.LENGTH_SHORT).show();
                                    // Uses the holder's current adapter position rather than the
                                    // bound position, since earlier deletions may have shifted
                                    // this row up.
                                    remove(holder.getAdapterPosition());
                                    ((Payment_link)context).getPayment(user_id);
                                }
                                else {
                                    Toast.makeText(context,"Try Again",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.d("kkkk", "kkkkk" +t.getMessage());
                                Toast.makeText(context,"Try Again",Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }
                        });
                    }

                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                AlertDialog al=ab.create();
                al.show();
            }
        });

    }

    /**
     * Removes the entry from the list the activity passed in, then notifies the RecyclerView. For
     * example, deleting index 1 of five items leaves four, so the change is reported from index 1
     * with a count of 4.
     */
    private void remove(int adapterPosition) {
        paymentLinkData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, paymentLinkData.size());
    }

    @Override
    public int getItemCount() {
        return paymentLinkData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView ac_desc,ac_name,ac_edit,ac_duration,delete;
        CircleImageView ac_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            ac_name = itemView.findViewById(R.id.ac_name);
            ac_desc = itemView.findViewById(R.id.ac_desc);
            ac_edit = itemView.findViewById(R.id.ac_edit);
            ac_duration = itemView.findViewById(R.id.ac_duration);
            delete = itemView.findViewById(R.id.delete);
            ac_image = itemView.findViewById(R.id.ac_image);

            // The duration field is always hidden for payment link rows.
            ac_duration.setVisibility(View.GONE);
            // Employees may only view payment details
            if(role.equals("company_employee")) {
                ac_edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }
    }
}
