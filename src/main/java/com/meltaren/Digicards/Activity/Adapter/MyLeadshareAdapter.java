/*
 * Lists a user's shared leads as RecyclerView cards and routes each card's buttons to follow-up
 * screens or to a delete. Binding turns the lead's status code into a label and background colour
 * and hides empty fields. It also attaches listeners that pass the lead's fields to the edit,
 * template, note, call, notification and audio screens. Delete asks for confirmation and sends a
 * Retrofit request with the user id and lead id. On success it drops the row, deletes the matching
 * row from the ShareLeadDBHelper table, and asks the ShareCard activity, which is the context
 * given to the constructor, to reload the list for the user and employee.
 */
package com.meltaren.Digicards.Activity.Adapter;

import DB.ShareLeadDBHelper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.AudioNote;
import com.meltaren.Digicards.Activity.Activity.EditLead;
import com.meltaren.Digicards.Activity.Activity.KeepNote;
import com.meltaren.Digicards.Activity.Activity.Notification;
import com.meltaren.Digicards.Activity.Activity.ShareCard;
import com.meltaren.Digicards.Activity.Activity.Template;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.OfflineLeadModel;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyLeadshareAdapter extends RecyclerView.Adapter<MyLeadshareAdapter.MyViewHolder> {

     /**
      * The ShareCard activity from the constructor. It is cast to ShareCard after a delete and to
      * Activity for the call permission request.
      */
     Context context;
     List<OfflineLeadModel> leadData;
     /**
      * emp_id is used only to reload the list after a delete. An emp_audio_flag of "0" hides the
      * voice button on every row.
      */
     String emp_id,user_id,emp_audio_flag;
     String role;
     ProgressDialog progressDialog;

    public MyLeadshareAdapter(ShareCard shareCard, ArrayList<OfflineLeadModel> leadData, String user_id, String emp_id, String role, String emp_audio_flag) {
        this.context=shareCard;
        this.leadData=leadData;
        this.user_id= user_id;
        this.emp_id=emp_id;
        this.role= role;
        this.emp_audio_flag=emp_audio_flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.myleadlistitem,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so each listener captures this row's lead. Every bind installs fresh listeners,
        // replacing those left from the view's previous row.
        final OfflineLeadModel item=leadData.get(position);

        holder.leaddate.setText("  "+item.getLead_date());

        Log.d("fggfgf","fdfdfd"+item);

        // Status codes "0" to "4" each set a label and a colour. Any other value sets neither, so
        // a recycled view keeps the label and colour of the row it showed before. A null status
        // throws here.
        if (item.getLead_status().equals("0"))
        {
            holder.status.setText("  OPEN ");
            holder.leadlayout.setBackgroundColor(Color.parseColor("#0EC207"));
        }else if (item.getLead_status().equals("1")){
            holder.status.setText("  In progress ");
            holder.leadlayout.setBackgroundColor(Color.parseColor("#28DBEB"));
        }else if (item.getLead_status().equals("2")){
            holder.status.setText("  On hold ");
            holder.leadlayout.setBackgroundColor(Color.parseColor("#E98A09"));
        }else if (item.getLead_status().equals("3")){
            holder.status.setText("  Closed ");
            holder.leadlayout.setBackgroundColor(Color.parseColor("#F3442C"));
        }else if (item.getLead_status().equals("4")){
            holder.status.setText("  Post poned ");
            holder.leadlayout.setBackgroundColor(Color.parseColor("#696867"));
        }

        // An empty name, email or company hides its view, and a filled one shows it again, as a
        // recycled row may have hidden it. The equals check throws if the value is null.
        if (item.getLeads_name().equals(""))
        {
            holder.leadname.setVisibility(View.GONE);
        }else {
            holder.leadname.setVisibility(View.VISIBLE);
            holder.leadname.setText("  Name : "+item.getLeads_name());
        }
        // Only visibility is set for the email; its text is not set in this method.
        if (item.getLeads_email().equals(""))
        {
            holder.leademail.setVisibility(View.GONE);
        }else {
            holder.leademail.setVisibility(View.VISIBLE);
        }
        if (item.getCompany_name().equals(""))
        {
            holder.leadcompany_name.setVisibility(View.GONE);
        }else {
            holder.leadcompany_name.setVisibility(View.VISIBLE);
            holder.leadcompany_name.setText("  Company : "+item.getCompany_name());
        }
        // The flag is the same for every row, so rows stay consistent without a VISIBLE branch.
        // Either all rows hide the voice button, or all keep the layout's own visibility.
        if (emp_audio_flag.equals("0"))
        {
            holder.voice.setVisibility(View.GONE);
        }

        holder.leadedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field of the lead goes in its own extra under the key written here, such as
                // "pin" for the zip code and "lead_sagment" for the segment.
                Intent intent=new Intent(context,EditLead.class);
                intent.putExtra("lead_id",item.getLead_id());
                intent.putExtra("lead_name",item.getLeads_name());
                intent.putExtra("lead_email",item.getLeads_email());
                intent.putExtra("lead_mobile",item.getLeads_mobile());
                intent.putExtra("lead_sagment",item.getSegment());
                intent.putExtra("lead_position",item.getPosition());
                intent.putExtra("lead_company",item.getCompany_name());
                intent.putExtra("lead_anny",item.getAnniversary());
                intent.putExtra("lead_birth",item.getBirthday());
                intent.putExtra("lead_address2",item.getAddress2());
                intent.putExtra("city",item.getCity());
                intent.putExtra("state",item.getState());
                intent.putExtra("pin",item.getZip_code());
                intent.putExtra("country",item.getCountry_name());
                intent.putExtra("lead_address",item.getAddress1());
                intent.putExtra("lead_webside",item.getWebsite());
                intent.putExtra("lead_product",item.getProduct());
                intent.putExtra("lead_remark",item.getRemark());
                context.startActivity(intent);
            }
        });

        holder.gmail_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button sends the email under the "Mobile" key with Flag "3". The message
                // button sends the mobile number with no Flag, and WhatsApp sends the mobile
                // number with Flag "2". So the three Template launches differ only in the Mobile
                // value and the Flag extra.
                Intent intent=new Intent(context, Template.class);
                intent.putExtra("Name",item.getLeads_name());
                intent.putExtra("Mobile",item.getLeads_email());
                intent.putExtra("Flag","3");
                context.startActivity(intent);
            }
        });

        holder.call_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials the number directly and needs the CALL_PHONE permission.
                // Without that permission, the click only asks for it with request code 101 and
                // does not place the call. The cast to Activity relies on the context being the
                // ShareCard activity.
                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+item.getLeads_mobile()));
                Log.d("fdfdf","Sellerno "+item.getLeads_mobile());
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 101);
                } else {
                    context.startActivity(intent);
                }
            }
        });

        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Template.class);
                intent.putExtra("Name",item.getLeads_name());
                intent.putExtra("Mobile",item.getLeads_mobile());
                context.startActivity(intent);
            }
        });

        holder.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Notification.class);
                intent.putExtra("title","");
                intent.putExtra("desc","");
                // FLAG_ACTIVITY_NEW_TASK starts the notification screen in a new task, with empty
                // title and desc extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Template.class);
                i.putExtra("Name",item.getLeads_name());
                i.putExtra("Mobile",item.getLeads_mobile());
                i.putExtra("Flag","2");
                context.startActivity(i);
            }
        });

        holder.keepnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, KeepNote.class);
                intent.putExtra("lead_id",item.getLead_id());
                intent.putExtra("direct_lead_id","");
                context.startActivity(intent);
            }
        });

        holder.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AudioNote.class);
                // The audio note screen gets the lead id through the "myPref" shared preferences,
                // not through intent extras. inquiry_id is overwritten with an empty string,
                // replacing any earlier value. apply updates the in-memory preferences at once and
                // writes to disk in the background, so the values can be read before the activity
                // starts.
                SharedPreferences myPref = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = myPref.edit();
                editor.putString("lead_id", item.getLead_id());
                editor.putString("inquiry_id", "");
                editor.apply();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });

        holder.deeltelead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Testimonial");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Replaced by a new dialog on each confirmed delete; the callbacks cancel
                        // whichever dialog the field holds when the response arrives.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();
                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);
                        // Callbacks arrive on the main thread, so the dialog, the toasts, the list
                        // change and the reload inside them are allowed.
                        Call<ResponseBody> responseCall = api.deletelaed(user_id, item.getLead_id());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Cancelled before the result is checked, so both successful and
                                // error responses close it.
                                progressDialog.cancel();

                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Lead data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // The row is removed locally first for immediate feedback, and
                                    // from the local store. The activity then reloads the whole list
                                    // for this user and employee.
                                    remove(holder.getAdapterPosition());
                                    // Deletes every local row whose lead id column matches. The id
                                    // is passed as a bound argument, not inside the SQL text, and
                                    // finding zero matching rows is not an error.
                                    new ShareLeadDBHelper(context).getWritableDatabase().delete(ShareLeadDBHelper.TABLE_NAME, ShareLeadDBHelper.COLUMN_LEADID + "=?", new String[]{item.getLead_id()});
                                    ((ShareCard) context).getleadlist(user_id,emp_id);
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
     * Removes the lead from the list held by reference from the activity, then marks the rows from
     * that position on as changed so they rebind with their new positions. For example, deleting
     * position 2 of five rows leaves four and calls notifyItemRangeChanged(2, 4).
     */
    private void remove(int adapterPosition) {
        leadData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, leadData.size());
    }

    @Override
    public int getItemCount() {
        Log.d("fdfdfdf","fdfdf"+leadData.size());
        return leadData.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView leadname,leademail,leadmobile,leadcompany_name,leaddate,leadanniversary,leadbirthday,leadaddress1,leadposition,leadwebsite,status ,view;
        ImageView leadedit,call_user,message,gmail_user,notification,whatsapp,keepnote,voice,deeltelead;
        LinearLayout leadlayout;

        public MyViewHolder(View itemView) {
           super(itemView);
            // Some layout ids differ from the field names: NameText fills leadname, leadstatus
            // fills status, and companyname fills leadcompany_name.
            leadname=itemView.findViewById(R.id.NameText);
            leademail=itemView.findViewById(R.id.leademail);
            leadedit=itemView.findViewById(R.id.leadedit);
            status=itemView.findViewById(R.id.leadstatus);
            message=itemView.findViewById(R.id.message);
            leadcompany_name=itemView.findViewById(R.id.companyname);
            gmail_user=itemView.findViewById(R.id.gmail_user);
            call_user=itemView.findViewById(R.id.call_user);
            deeltelead=itemView.findViewById(R.id.deeltelead);
            whatsapp=itemView.findViewById(R.id.whatsapp);
            keepnote=itemView.findViewById(R.id.keepnote);
            leadlayout=itemView.findViewById(R.id.leadlayout);
            notification=itemView.findViewById(R.id.notification);
            voice=itemView.findViewById(R.id.voice);
            leaddate=itemView.findViewById(R.id.leaddate);

        }
    }
}
