/*
 * Binds message templates to rows and handles their two actions. Edit starts EditTemplate with the
 * adapter's id, the subject, the message and the template id as extras. Delete goes through a
 * confirmation dialog into deleteTemplate, which calls the server with only the template id. On an
 * HTTP success it drops the row from the list in place. Nothing is fetched again after a delete,
 * so the local list is the only thing updated.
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

import com.meltaren.Digicards.Activity.Activity.AddTemplate;
import com.meltaren.Digicards.Activity.Activity.EditTemplate;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.TemplatelistItem;
import com.meltaren.Digicards.R;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists the saved message templates on the AddTemplate screen. Each row shows the subject and the
 * message; edit opens EditTemplate with the template, delete removes it on the server and then
 * from the list.
 */
public class TampleteListAdapter extends RecyclerView.Adapter<TampleteListAdapter.MyViewHolder> {

    Context context;
    List<TemplatelistItem> templatelist;
    /**
     * Passed straight to EditTemplate as "ID". Deleting does not use it.
     */
    String id;
    /**
     * Shared by all rows. Each delete stores a new dialog here for its callback to cancel.
     */
    ProgressDialog progressDialog;
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView temp_subject, temp_message, temp_edit, temp_delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            temp_subject = itemView.findViewById(R.id.temp_subject);
            temp_message = itemView.findViewById(R.id.temp_message);
            temp_edit = itemView.findViewById(R.id.temp_edit);
            temp_delete = itemView.findViewById(R.id.temp_delete);
        }
    }

    /**
     * Only AddTemplate can build this adapter. The list is kept by reference and shrunk in place
     * on delete.
     */
    public TampleteListAdapter(AddTemplate addTemplate, List<TemplatelistItem> templatelist, String id) {
        this.context = addTemplate;
        this.templatelist = templatelist;
        this.id = id;
    }

    @Override
    public TampleteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tamplete_list_item, parent, false);
        return new TampleteListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TemplatelistItem item = templatelist.get(position);
        holder.temp_subject.setText(item.getSubject());
        holder.temp_message.setText(item.getMessage());
        holder.temp_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EditTemplate sends "edit_cat_id" as the template_id of edit_template.
                Intent intent = new Intent(context, EditTemplate.class);
                // "ID" carries the id given to the adapter, not the template's own id.
                intent.putExtra("ID", id);
                intent.putExtra("subject", item.getSubject());
                intent.putExtra("msg", item.getMessage());
                intent.putExtra("edit_cat_id", item.getTemplateId());
                context.startActivity(intent);
            }
        });
        holder.temp_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Template");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The holder is passed instead of the bind position so the row's current
                        // position can be looked up when the reply comes back.
                        deleteTemplate(holder, item.getTemplateId());
                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ab.create().show();
            }
        });
    }

    /**
     * Deletes by template id alone. The non-cancellable dialog blocks input until the reply or
     * failure arrives.
     */
    private void deleteTemplate(final MyViewHolder holder, String template_id) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> call = api.deletetemp(template_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // Only the HTTP status code is checked, and the body is not parsed.
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Template has been deleted successfully", Toast.LENGTH_SHORT).show();
                    // The position is read now, not at bind time, because rows may have moved
                    // while the call ran. NO_POSITION (-1) means the row is no longer bound, and
                    // then the list is left as it is.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        templatelist.remove(position);
                        notifyItemRemoved(position);
                        // Rows after the removed one are rebound so each listener captures the
                        // item now at its position. For example, with templates A, B and C,
                        // deleting B at position 1 moves C to position 1, where it is rebound.
                        notifyItemRangeChanged(position, templatelist.size());
                    }
                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a failure the row stays in place, so the user can try again.
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so the count follows removals.
        return templatelist.size();
    }
}
