/*
 * Binds experience entries to rows that show name, description and duration, with the avatar image
 * hidden. Edit hands the entry to ADD_Experience. Delete asks for confirmation, then calls the
 * server with the user id and entry id. On an HTTP success it removes the row locally and then
 * asks the Experience screen to fetch the list again. The adapter keeps the list it was given and
 * changes it in place, so the caller's list shrinks too.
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

import com.meltaren.Digicards.Activity.Activity.ADD_Experience;
import com.meltaren.Digicards.Activity.Activity.Experience;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ExperienceDataItem;
import com.meltaren.Digicards.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists a user's experience entries, as EducationAdapter does education: each row opens
 * ADD_Experience to edit, or deletes the entry through delete_experience and reloads the list.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.MyViewHolder> {

    /**
     * This is the Experience activity passed to the constructor. The delete callback casts it back
     * to Experience to reload.
     */
    Context context;
    List<ExperienceDataItem> experienceData;
    String user_id;
    /**
     * One field is shared by all rows. Each confirmed delete replaces it with a new dialog, which
     * that delete's callback then cancels.
     */
    ProgressDialog progressDialog;
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView ac_name;

        TextView ac_desc;
        TextView ac_duration;
        CircleImageView ac_image;
        TextView ac_edit;
        TextView delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            ac_name = itemView.findViewById(R.id.ac_name);
            ac_desc = itemView.findViewById(R.id.ac_desc);
            ac_edit = itemView.findViewById(R.id.ac_edit);
            delete = itemView.findViewById(R.id.delete);
            ac_duration = itemView.findViewById(R.id.ac_duration);
            ac_image = itemView.findViewById(R.id.ac_image);
            // Experience rows have no picture, so the image view is hidden once per holder.
            // Nothing shows it again when holders are recycled.
            ac_image.setVisibility(View.GONE);
        }
    }

    /**
     * Taking Experience rather than any Context is what lets the delete path call getExperience on
     * it.
     */
    public ExperienceAdapter(Experience experience, List<ExperienceDataItem> experienceData, String user_id) {
        this.context = experience;
        this.experienceData = experienceData;
        this.user_id = user_id;
    }

    @Override
    public ExperienceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.explist, parent, false);
        return new ExperienceAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ExperienceDataItem item = experienceData.get(position);
        // The labels follow the stored pairing: the duration field is shown as the description and
        // the description field as the duration.
        holder.ac_name.setText("Experience :" +item.getExperienceName());
        holder.ac_desc.setText("Description : "+item.getExperienceDuration());
        holder.ac_duration.setText(" Duration : "+item.getExperienceDesc());

        holder.ac_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ADD_Experience.class);
                intent.putExtra("flag","Experience");
                // Paired as ADD_Experience saves them: the description is stored as
                // experience_duration and the duration as experience_desc.
                intent.putExtra("id",item.getExperienceId());
                intent.putExtra("name",item.getExperienceName());
                intent.putExtra("desc",item.getExperienceDuration());
                intent.putExtra("duration",item.getExperienceDesc());
                context.startActivity(intent);

            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancellable, so only Yes or No closes the dialog.
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Experience");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog is created only on Yes, so answering No leaves
                        // nothing to cancel.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        final Retrofit r = ApiClient.getClient();
                        final ApiInterface api = r.create(ApiInterface.class);
                        // item was captured as final at bind time, so the id sent is that of the
                        // row tapped.
                        final Call<ResponseBody> responseCall = api.deleteexp(user_id,item.getExperienceId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();
                                // Success is judged by the HTTP status code alone (2xx), and the
                                // reply body is not read.
                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Experience data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // The row is removed at once, then the Experience screen's
                                    // getExperience is called with the same user id to fetch the
                                    // list again.
                                    remove(holder.getAdapterPosition());
                                    ((Experience)context).getExperience(user_id);
                                }
                                else {
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.d("kkkk","kkkkk"+t.getMessage());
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
     * notifyItemRangeChanged rebinds the rows from the removed position onward, so their listeners
     * capture the item now at each position. For example, with 4 entries, removing position 1
     * leaves 3, and the old entries 2 and 3 rebind at positions 1 and 2.
     */
    private void remove(int adapterPosition) {
        experienceData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition,experienceData.size());
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the count drops by one after each local removal.
        return experienceData.size();
    }
}
