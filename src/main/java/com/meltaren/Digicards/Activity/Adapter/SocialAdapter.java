/*
 * Lists social media links, each showing the link, a name and an icon fetched from the server.
 * Edit opens Add_Social with the link's fields and closes the current Social_link screen. Delete
 * asks for confirmation, calls the link delete endpoint with the user id and social id, then
 * removes the row and asks Social_link to reload through getsocial. When role is company_employee,
 * the view holder hides both edit and delete, so the rows are read-only. The holder is an inner
 * class, so it reads role from the adapter when it is created.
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

import com.meltaren.Digicards.Activity.Activity.Add_Social;
import com.meltaren.Digicards.Activity.Activity.Payment_link;
import com.meltaren.Digicards.Activity.Activity.Social_link;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SocialLinkDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.MyViewHolder> {

    /**
     * Always the Social_link activity from the constructor; the casts in the edit and delete
     * handlers rely on this.
     */
    Context context;
    /**
     * Stored without copying, so remove() changes the caller's list as well.
     */
    List<SocialLinkDataItem> socialLinkData;
    /**
     * Replaced on each confirmed delete and cancelled from the callback.
     */
    ProgressDialog progressDialog;
    String user_id;
    /**
     * Read by every view holder when it is built; it must not be null, since equals is called on
     * it.
     */
    String role;

    public SocialAdapter(Social_link social_link, List<SocialLinkDataItem> socialLinkData, String user_id, String role) {
        this.context = social_link;
        this.socialLinkData = socialLinkData;
        this.user_id = user_id;
        this.role = role;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the explist row layout, so the field names below do not match what they display.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SocialLinkDataItem item = socialLinkData.get(position);

        // ac_name shows the media link and ac_duration shows the link name; a null value prints as
        // "null".
        holder.ac_name.setText("" + item.getSocialMediaLink());
        holder.ac_duration.setText("" + item.getLinkName());


        holder.ac_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Add_Social.class);
                // Passes social id, media link, link id and link name; flag is the fixed string 3.
                intent.putExtra("id", item.getSocialId());
                intent.putExtra("name", item.getSocialMediaLink());
                intent.putExtra("linkid", item.getLink_id());
                intent.putExtra("url", item.getLinkName());
                intent.putExtra("flag", "3");
                // Starts Add_Social as a new task and then finishes this screen, so Social_link is
                // not left on the back stack beneath it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Social_link) context).finish();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);

                ab.setMessage(" Are you sure you want to delete this Payment details");
                // Only Yes or No closes the dialog.
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        // Not cancellable, so it blocks the screen until a callback closes it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();

                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);
                        // Deletes by the social id, not the link id that the edit action also
                        // passes.
                        Call<ResponseBody> responseCall = api.deletelink(user_id, item.getSocialId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Cancelled first so it closes on both outcomes.
                                progressDialog.cancel();

                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Social details has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // Uses the holder's position at response time, then
                                    // Social_link fetches the list again.
                                    remove(holder.getAdapterPosition());

                                    ((Social_link) context).getsocial(user_id);

                                } else {
                                    // Any non-2xx status keeps the row.
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                // On a network failure the list is left unchanged.
                                Log.d("kkkk", "kkkkk" + t.getMessage());
                                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }
                        });
                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
                AlertDialog al = ab.create();
                al.show();

            }
        });

        // Logs with an empty tag.
        Log.d("", "getSocial_media_image " + item.getSocial_media_image());

        // Builds the URL from host, a fixed path and the file name; for a host H and image a.png,
        // it loads H/uploads/social_media_image/a.png, showing the placeholder while loading.
        Picasso.get().load(ApiClient.host() + "/uploads/social_media_image/" + item.getSocial_media_image()).placeholder(R.drawable.image).into(holder.ac_image);

    }

    /**
     * Same removal as in the other adapters: deletes from the list, then rebinds the rows from
     * that index onward.
     */
    private void remove(int adapterPosition) {
        socialLinkData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, socialLinkData.size());

    }

    @Override
    public int getItemCount() {
        return socialLinkData.size();
    }

    /**
     * Non-static so the constructor can read the adapter's role field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ac_name, ac_desc, ac_duration;
        TextView ac_edit;
        CircleImageView ac_image;
        TextView delete;

        public MyViewHolder(View itemView) {
            super(itemView);

            ac_name = itemView.findViewById(R.id.ac_name);
            ac_desc = itemView.findViewById(R.id.ac_desc);
            ac_edit = itemView.findViewById(R.id.ac_edit);
            ac_duration = itemView.findViewById(R.id.ac_duration);
            ac_image = itemView.findViewById(R.id.ac_image);
            delete = itemView.findViewById(R.id.delete);

            // The description slot is hidden for every link row.
            ac_desc.setVisibility(View.GONE);
            // Hiding happens once per holder; a recycled holder keeps the visibility set for the
            // role it was built with.
            if (role.equals("company_employee")) {
                ac_edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);

            }
        }
    }
}
