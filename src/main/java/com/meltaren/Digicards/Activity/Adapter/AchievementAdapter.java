/*
 * Lists achievements in a RecyclerView, one achievementlist row per item, showing a name, an HTML
 * description and a server image, with controls to edit or delete each entry. Edit passes the
 * row's fields to Add_Achievement through Intent extras. Delete asks for confirmation, then calls
 * the delete API in the background with the stored user id. On success it removes the row from the
 * shared list and calls getlogo on the Achievement screen. The role given at construction decides,
 * in each new holder, whether the edit and delete controls are shown at all.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Achievement;
import com.meltaren.Digicards.Activity.Activity.Add_Achievement;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.AchievementDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.MyViewHolder> {
    Context context;
    /**
     * Backing list held by reference, so remove() shrinks the caller's list in place and both stay
     * in step.
     */
    List<AchievementDataItem> achievementData;

    /**
     * Spinner for the current delete request; each confirmed delete replaces it, and that
     * request's callback cancels it.
     */
    ProgressDialog progressDialog;
    String user_id;

    String   role;

    /**
     * The Achievement activity doubles as the Context, and the delete callback later casts context
     * back to Achievement, so this adapter must be built from that screen.
     */
    public AchievementAdapter(Achievement achievement, List<AchievementDataItem> achievementData, String user_id, String role) {
        this.achievementData= achievementData;
        context = achievement;
        this.user_id = user_id;
        this.role = role;

          }

    @Override
    public AchievementAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.achievementlist, parent, false);


        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView ac_sr, location, ac_name, ac_desc,ac_edit,delete;
        ImageView ac_image;

        public MyViewHolder(View itemView) {

            super(itemView);
            ac_name = itemView.findViewById(R.id.ac_name);
            ac_desc = itemView.findViewById(R.id.ac_desc);
            ac_image = itemView.findViewById(R.id.ac_image);
            ac_edit = itemView.findViewById(R.id.ac_edit);
            delete = itemView.findViewById(R.id.delete);

            // Company admins may only view achievements
            if (role.equals("COMPANY_ADMIN")) {

                // GONE rather than INVISIBLE also frees the space the buttons would take; role
                // must not be null here, since equals is called on it.
                ac_edit.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onBindViewHolder(final AchievementAdapter.MyViewHolder holder, final int position) {
        final AchievementDataItem item = achievementData.get(position);
        Log.d("fggfgf", "fdfdfd" + item);

        holder.ac_name.setText("" + item.getAchievementName());
        // FROM_HTML_MODE_COMPACT parses the stored description as HTML and separates block
        // elements with single line breaks.
        Spanned spanned = HtmlCompat.fromHtml(item.getAchievementDesc(), HtmlCompat.FROM_HTML_MODE_COMPACT);
        // Joining with a space turns the Spanned into a plain String, so the row shows the
        // tag-stripped text with a leading space and no styling.
        holder.ac_desc.setText(" " + spanned);
        // Context.getDrawable(int) exists only from API 21, so on older devices no image is
        // requested and the ImageView keeps what the layout gives it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The URL is the API host, then /uploads/achievement_images/, then the stored file
            // name; a file named a1.png loads from host + /uploads/achievement_images/a1.png.
            Picasso.get()
                    .load(ApiClient.host() + "/uploads/achievement_images/" + item.getAchievementImage())
                    .placeholder(context.getDrawable(R.drawable.image))
                    .into(holder.ac_image);
        }

        holder.ac_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The extra keys must match the ones Add_Achievement reads; the id ties that
                // screen to the record this row came from.
                Intent i = new Intent(context, Add_Achievement.class);
                i.putExtra("Achievement_id", item.getAchievement_id());
                i.putExtra("Achievement_name", item.getAchievementName());
                i.putExtra("Achievement_desc", item.getAchievementDesc());
                i.putExtra("Achievement_image", item.getAchievementImage());


                context.startActivity(i);

            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Achievement");
                // Not cancellable, so the dialog closes only through Yes or No and never by
                // tapping outside it.
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A blocking spinner covers the screen while the request runs; both the
                        // response and failure callbacks cancel it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();

                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);
                        // Sends the user id given at construction and the achievement id captured
                        // when this row was bound.
                        Call<ResponseBody> responseCall = api.deleteachivement(user_id, item.getAchievement_id());

                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                progressDialog.cancel();

                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Achievement data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // The position is read when the response arrives, not at bind
                                    // time, because earlier deletions may have shifted this row;
                                    // after removal the Achievement screen's getlogo is called
                                    // with the same user id.
                                    remove(holder.getAdapterPosition());

                                    ((Achievement) context).getlogo(user_id);

                                } else {
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                }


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
     * The item is removed from the list before notifying, so the RecyclerView sees the new size.
     * The range change rebinds the rows after the gap with their new positions. For example,
     * deleting index 2 of 5 leaves 4 items, and the rows from index 2 on are refreshed.
     */
    private void remove(int adapterPosition) {

        achievementData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition,achievementData.size());
    }


    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this often during layout.
        Log.d("fdfdfdf","fdfdf"+achievementData.size());
        return achievementData.size();

    }

}
