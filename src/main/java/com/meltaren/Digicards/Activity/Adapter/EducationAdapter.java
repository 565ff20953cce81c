/*
 * Shows education entries as RecyclerView rows built from the explist layout, and lets the user
 * edit or delete each one. Binding fills three labelled text rows from an EducationDataItem. The
 * edit link opens ADD_Experience with the entry's fields as extras. The delete link asks for
 * confirmation, calls the deleteedu endpoint with the stored user id, then drops the row locally
 * and asks the hosting Education screen to reload. The list passed in is kept by reference, so
 * removals here also change the caller's list.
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
import com.meltaren.Digicards.Activity.Activity.Education;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.EducationDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.MyViewHolder> {

    /**
     * The hosting Education screen, used for dialogs, toasts and intents, and cast back to
     * Education after a delete so the list can be reloaded.
     */
    Context context;
    List<EducationDataItem> educationData;
    /**
     * Sent with every delete request and passed again to the reload afterwards.
     */
    String user_id;
    /**
     * Replaced on each confirmed delete and cancelled from both callback paths.
     */
    ProgressDialog progressDialog;
    /**
     * Looks up the row views once per inflated row and hides the image view from the start.
     */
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
            ac_image.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the Education screen itself as the context, which is what lets the delete callback
     * cast context back to Education.
     */
    public EducationAdapter(Education education, List<EducationDataItem> educationData, String user_id) {
        this.context = education;
        this.educationData = educationData;
        this.user_id = user_id;
    }

    @Override
    public EducationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.explist, parent, false);
        return new EducationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The labels are added in code: the description row is filled from getEduDuration and the
        // duration row from getEduDescription.
        final EducationDataItem item = educationData.get(position);
        Log.d("fggfgf","fdfdfd"+item);
        holder.ac_name.setText("Education :" +item.getEduName());
        holder.ac_desc.setText("Description : "+item.getEduDuration());
        holder.ac_duration.setText(" Duration : "+item.getEduDescription());
        Picasso.get()
                .load(R.drawable.downloadedu)
                .into(holder.ac_image);

        holder.ac_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared ADD_Experience form in education mode through the "flag" extra.
                // The "desc" and "duration" keys carry the same getters as the rows above, so the
                // form receives what the row shows.
                Intent intent = new Intent(context, ADD_Experience.class);
                intent.putExtra("flag","Education");
                intent.putExtra("id",item.getEduId());
                intent.putExtra("name",item.getEduName());
                intent.putExtra("desc",item.getEduDuration());
                intent.putExtra("duration",item.getEduDescription());
                context.startActivity(intent);

            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Education");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new progress dialog that cannot be cancelled blocks the screen until
                        // the delete call answers, and both callbacks close it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        final Retrofit r = ApiClient.getClient();
                        final ApiInterface api = r.create(ApiInterface.class);
                        // Retrofit runs the call off the main thread and delivers onResponse or
                        // onFailure back on it, so the toasts and list changes below need no extra
                        // posting.
                        final Call<ResponseBody> responseCall = api.deleteedu(user_id,item.getEduId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();
                                // Only a 2xx status counts as success; the response body is not
                                // read.
                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Education data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // The holder's position is read when the response arrives, not
                                    // captured at bind time, because earlier removals may have
                                    // shifted the row. After the local removal, the Education
                                    // screen fetches the list again for the same user.
                                    remove(holder.getAdapterPosition());
                                    ((Education)context).getEducation(user_id);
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
     * Deletes the item from the backing list and notifies the RecyclerView. notifyItemRangeChanged
     * rebinds the rows from that position onward so their click handlers pick up the shifted
     * items; for example, removing index 2 of 5 leaves 4 items and rebinds from index 2.
     */
    private void remove(int adapterPosition) {
        educationData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition,educationData.size());
    }

    @Override
    public int getItemCount() {
        // Logs the size of the backing list and returns it; the list must be non-null when the
        // adapter is created.
        Log.d("fdfdfdf","fdfdf"+educationData.size());
        return educationData.size();
    }



}
