/*
 * Shows a user's skills as rows of name and value, each with an edit action and a delete action.
 * Edit opens ADD_Skill with the skill's id, name and value. Delete first asks for confirmation,
 * then calls the skill delete endpoint with the user id and skill id. On success it removes the
 * row from the shared list and asks the hosting Skills screen to load the skills again through
 * getSkill. The progressDialog field is set up when a delete is confirmed and cancelled from the
 * network callback.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.ADD_Skill;
import com.meltaren.Digicards.Activity.Activity.Skills;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SkillsDataItem;
import com.meltaren.Digicards.R;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.MyViewHolder> {

    /**
     * Always the Skills activity handed to the constructor, so the later cast back to Skills
     * holds.
     */
    Context context;
    /**
     * The caller's list reference is stored as is, so remove() changes the caller's list too.
     */
    List<SkillsDataItem> skillsData;
    /**
     * Kept in a field so the asynchronous callback can cancel it; each confirmed delete replaces
     * it with a new dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Sent with each delete request and passed back to getSkill when the list is reloaded.
     */
    String user_id;

    public SkillsAdapter(Skills skills, List<SkillsDataItem> skillsData, String user_id) {
        this.context = skills;
        this.skillsData = skillsData;
        this.user_id = user_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skillslist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured as final so the click listeners, set again on every bind, act on the item at
        // this position.
        final SkillsDataItem item = skillsData.get(position);
        Log.d("fggfgf", "fdfdfd" + item);

        // String concatenation turns a null name into the text "null" instead of throwing; the
        // value is shown with a leading space.
        holder.sk_name.setText("" + item.getSkillName());
        holder.sk_value.setText(" " + item.getSkillValue());

        holder.edit_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ADD_Skill.class);
                // The skill value travels under the key desc, and flag is the fixed string skill.
                intent.putExtra("id", item.getSkillId());

                intent.putExtra("name", item.getSkillName());
                intent.putExtra("desc", item.getSkillValue());
                intent.putExtra("flag", "skill");
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);

                ab.setMessage(" Are you sure you want to delete this Skill");
                // Not cancellable, so only Yes or No closes the dialog.
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        // Not cancellable, so the spinner stays up until a callback closes it.
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();

                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);
                        // Identifies the skill by the owner's user id and this item's skill id.
                        Call<ResponseBody> responseCall = api.deletsikll(user_id, item.getSkillId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Closed before the result is checked, so it goes away on both the
                                // success and the error path.
                                progressDialog.cancel();

                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Skill data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // Reads the holder's position when the response arrives rather
                                    // than the bound position, so earlier removals that shifted
                                    // this row are accounted for; the Skills screen then refetches
                                    // the list.
                                    remove(holder.getAdapterPosition());

                                    ((Skills) context).getSkill(user_id);

                                } else {
                                    // A non-2xx response leaves the list and the screen unchanged.
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                                // A network failure also leaves the list unchanged; only a toast
                                // is shown.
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

    }

    /**
     * Removes the entry, then asks for a rebind from that index onward; for example, removing
     * index 1 of 5 items gives a range start of 1 with a count of 4.
     */
    private void remove(int adapterPosition) {
        skillsData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, skillsData.size());

    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, which RecyclerView makes often.
        Log.d("fdfdfdf", "fdfdf" + skillsData.size());
        return skillsData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ac_image;
        TextView sk_value, sk_name, edit_skill, delete;

        public MyViewHolder(View itemView) {
            super(itemView);

            sk_value = itemView.findViewById(R.id.sk_value);
            sk_name = itemView.findViewById(R.id.sk_name);
            edit_skill = itemView.findViewById(R.id.edit_skill);
            delete = itemView.findViewById(R.id.delete);
            ac_image = itemView.findViewById(R.id.ac_image);
            // The image slot in this row layout is hidden for every skill row.
            ac_image.setVisibility(View.GONE);


        }
    }
}
