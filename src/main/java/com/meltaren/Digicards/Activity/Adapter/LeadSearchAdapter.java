/*
 * Shows lead search results as a list, one row per SearchdataItem, with each row's text and
 * visibility set from that item's fields. Each row has five action icons. They open the edit
 * screen, an e-mail app, a phone call or the message-template screen, or they delete the lead on
 * the server through Retrofit. A successful delete removes the row from the shared list and then
 * asks the hosting ShareCard to reload its leads with the same user and employee ids. The click
 * handlers capture the item bound to the row, so each action works on the lead that was shown when
 * the row was bound.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.EditLead;
import com.meltaren.Digicards.Activity.Activity.ShareCard;
import com.meltaren.Digicards.Activity.Activity.Template;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SearchdataItem;
import com.meltaren.Digicards.R;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LeadSearchAdapter extends RecyclerView.Adapter<LeadSearchAdapter.MyViewHolder> {
    /**
     * Always the ShareCard passed to the constructor. The call and delete handlers cast it back to
     * Activity and ShareCard, so those casts rely on this.
     */
    Context context;
    /**
     * Kept by reference, not copied. remove() changes this same list object, so the caller's list
     * shrinks too.
     */
    List<SearchdataItem> leadData;
    /**
     * user_id is sent with each delete request. Both ids are passed back to ShareCard.getleadlist
     * to reload the list after a delete succeeds.
     */
    String user_id, emp_id;
    /**
     * Replaced by a new dialog on each confirmed delete. The Retrofit callbacks cancel whichever
     * dialog is held here.
     */
    ProgressDialog progressDialog;

    public LeadSearchAdapter(ShareCard context, List<SearchdataItem> leadData, String user_id, String emp_id) {
        this.context = context;
        this.leadData = leadData;
        this.user_id = user_id;
        this.emp_id = emp_id;

    }

    @Override
    public LeadSearchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myleadlistitem, parent, false);
        return new LeadSearchAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeadSearchAdapter.MyViewHolder holder, int position) {
        // Captured as final so every listener below acts on this item, even if the list changes
        // later.
        final SearchdataItem item = leadData.get(position);
        Log.d("fggfgf", "fdfdfd" + item);

        // Maps status codes "0" to "4" to labels. Any other code leaves the text from the row's
        // previous binding. A null status, name, e-mail or company throws here, because equals is
        // called on the value.
        if (item.getStatus().equals("0")) {
            holder.status.setText(" OPEN ");
        } else if (item.getStatus().equals("1")) {
            holder.status.setText(" In progress ");
        } else if (item.getStatus().equals("2")) {
            holder.status.setText(" On hold ");
        } else if (item.getStatus().equals("3")) {
            holder.status.setText(" Closed ");
        } else if (item.getStatus().equals("4")) {
            holder.status.setText(" Postponed ");
        }
        // An empty string hides the field and a filled one shows it again, as a recycled row may
        // have hidden it.
        if (item.getLeadsName().equals("")) {
            holder.leadname.setVisibility(View.GONE);
        } else {
            holder.leadname.setVisibility(View.VISIBLE);
            holder.leadname.setText(" Name : " + item.getLeadsName());
        }
        if (item.getLeadsEmail().equals("")) {
            holder.leademail.setVisibility(View.GONE);
        } else {
            holder.leademail.setVisibility(View.VISIBLE);
        }
        if (item.getCompanyName().equals("")) {
            holder.leadcompany_name.setVisibility(View.GONE);
        } else {
            holder.leadcompany_name.setVisibility(View.VISIBLE);
            holder.leadcompany_name.setText(" Company : " + item.getCompanyName());

        }


        // Copies every lead field into extras for the edit screen. The key strings are used
        // exactly as written, so renaming one changes what the receiving screen finds under it.
        holder.leadedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditLead.class);
                intent.putExtra("lead_id", item.getLeadId());
                intent.putExtra("lead_name", item.getLeadsName());
                intent.putExtra("lead_email", item.getLeadsEmail());
                intent.putExtra("lead_mobile", item.getLeadsMobile());
                intent.putExtra("lead_sagment", item.getSegment());
                intent.putExtra("lead_position", item.getPosition());
                intent.putExtra("lead_company", item.getCompanyName());
                intent.putExtra("lead_anny", item.getAnniversary());
                intent.putExtra("lead_birth", item.getBirthday());
                intent.putExtra("lead_address2", item.getAddress2());
                intent.putExtra("city", item.getCity());
                intent.putExtra("state", item.getState());
                intent.putExtra("pin", item.getZipCode());
                intent.putExtra("country", item.getCountryName());

                intent.putExtra("lead_address", item.getAddress1());
                intent.putExtra("lead_webside", item.getWebsite());
                intent.putExtra("lead_product", item.getProduct());
                intent.putExtra("lead_remark", item.getRemark());
                context.startActivity(intent);
            }
        });

        holder.gmail_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the lead's address as a one-element EXTRA_EMAIL array, the form mail apps
                // read for recipients.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setData(Uri.parse("mailto:"));
                // setType clears the mailto data set on the line above, so matching apps are
                // chosen by type alone.
                sendIntent.setType("plain/text");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{item.getLeadsEmail()});
                context.startActivity(sendIntent);
            }
        });

        holder.call_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials at once with no confirmation screen. That is why CALL_PHONE
                // must be granted before startActivity.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getLeadsMobile()));
                Log.d("fdfdf", "Sellerno " + item.getLeadsMobile());
                // Without the permission, this click only requests it under code 101 and returns.
                // The call is placed on a later tap, once the permission has been granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE
                    }, 101);
                    return;
                }
                context.startActivity(callIntent);
            }
        });

        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the template screen with the lead's name and mobile. OrderNo is sent as an
                // empty string because no order is tied to a lead.
                Intent msg = new Intent(context, Template.class);
                msg.putExtra("Name", item.getLeadsName());
                msg.putExtra("Mobile", item.getLeadsMobile());
                msg.putExtra("OrderNo", "");
                context.startActivity(msg);
            }
        });

        holder.deeltelead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user picks Yes. The dialog cannot be cancelled, so
                // either Yes or No must be chosen.
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Testimonial");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A non-cancellable progress dialog blocks further taps until the request
                        // finishes.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        final Retrofit r = ApiClient.getClient();
                        final ApiInterface api = r.create(ApiInterface.class);
                        // Sends the adapter's user_id and the item's lead id to the delete
                        // endpoint.
                        final Call<ResponseBody> responseCall = api.deletelaed(user_id, item.getLeadId());
                        // Retrofit delivers these Android callbacks on the main thread, so the
                        // Toasts and adapter updates inside are allowed.
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();
                                // isSuccessful means an HTTP 2xx code. The response body is not
                                // read, so any 2xx counts as deleted.
                                if (response.isSuccessful()) {
                                    // refreshing recycler view
                                    Toast.makeText(context, "Lead data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // Drops the row at once using the holder's current position,
                                    // then has ShareCard fetch the list again.
                                    remove(holder.getAdapterPosition());
                                    ((ShareCard) context).getleadlist(user_id, emp_id);

                                } else {
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Network or conversion failures land here. The dialog is closed
                                // and the list is left unchanged.
                                Log.d("kkkk", "kkkkk" + t.getMessage());
                                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();

                            }
                        });

                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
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
     * Removes the item and tells RecyclerView which rows moved. For example, with 5 items and
     * adapterPosition 2, the list shrinks to 4 and rows from index 2 on are marked changed so they
     * rebind.
     */
    private void remove(int adapterPosition) {
        leadData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, leadData.size());

    }

    @Override
    public int getItemCount() {
        Log.d("fdfdfdf", "fdfdf" + leadData.size());
        // Row count is the live list size, so leadData must never be null.
        return leadData.size();
    }

    /**
     * Only name, e-mail, company, status and the five action icons are looked up. The other
     * fields stay null and must not be used in binding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView leadname, leademail, leadcompany_name, status,
                edit_testi, delete, view;
        Spinner StatusEdit;

        TextView leadposition, leadbirthday, leadwebsite, leadaddress1, leadanniversary, leadmobile;

        ImageView leadedit, message, gmail_user, call_user, deeltelead;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The name view uses the layout id NameText, unlike the other lookups, which share
            // their field's name.
            leadname = itemView.findViewById(R.id.NameText);
            leademail = itemView.findViewById(R.id.leademail);
            leadedit = itemView.findViewById(R.id.leadedit);
            status = itemView.findViewById(R.id.leadstatus);
            message = itemView.findViewById(R.id.message);
            leadcompany_name = itemView.findViewById(R.id.companyname);
            gmail_user = itemView.findViewById(R.id.gmail_user);
            call_user = itemView.findViewById(R.id.call_user);
            deeltelead = itemView.findViewById(R.id.deeltelead);

        }
    }
}
