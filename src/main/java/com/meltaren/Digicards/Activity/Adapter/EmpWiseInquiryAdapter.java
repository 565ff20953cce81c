/*
 * Shows offline inquiry leads as RecyclerView rows and wires up each row's actions: email, phone
 * call, message template, notification, WhatsApp chat, keep-note, audio note, and a spinner that
 * changes the lead's status on the server. Binding reads an OfflineInquiryLead, formats labelled
 * HTML text, sets visibility from the login type, role and audio flag, and draws a round initial
 * badge. A confirmed spinner choice goes through changestatsu, which posts the new status code
 * with the stored employee id and, on success, asks the hosting Emp_wise_Inquiry screen to reload
 * its inquiries. The progress dialog, status list and spinner adapter live in adapter fields that
 * each bind or call overwrites.
 */
package com.meltaren.Digicards.Activity.Adapter;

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
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.meltaren.Digicards.Activity.Activity.AudioNote;
import com.meltaren.Digicards.Activity.Activity.Emp_wise_Inquiry;
import com.meltaren.Digicards.Activity.Activity.KeepNote;
import com.meltaren.Digicards.Activity.Activity.Notification;
import com.meltaren.Digicards.Activity.Activity.Template;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.OfflineInquiryLead;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EmpWiseInquiryAdapter extends RecyclerView.Adapter<EmpWiseInquiryAdapter.MyViewHolder> {

    /**
     * The Emp_wise_Inquiry screen given to the constructor. It is cast to Activity for the
     * call-permission request and back to Emp_wise_Inquiry to reload after a status update.
     */
    Context context;
    List<OfflineInquiryLead> inquiryDetails;
    /**
     * role is only consulted when logintype is "2"; emp_id is sent with every status change and
     * used again for the reload.
     */
    String user_id,emp_id,role;
    /**
     * logintype "1" or "2" decides whether the employee name row shows; emp_audio_flag "0" hides
     * the voice button.
     */
    String logintype,emp_audio_flag;
    ProgressDialog progressDialog;
    /**
     * Holds the status code of the last confirmed spinner choice, one of "1" to "4".
     */
    String Statuschange;
    /**
     * Rebuilt on every bind, so this field and statusAdapter end up pointing at whatever the last
     * bound row created.
     */
    ArrayList<String> StatusArraya;
    ArrayAdapter<String> statusAdapter;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleText;
        private TextDrawable mDrawableBuilder;
        /**
         * ColorGenerator.DEFAULT supplies the random colour for the round initial badge.
         */
        private ColorGenerator mColorGenerator = ColorGenerator.DEFAULT;
        TextView recycle_mobile;
        TextView recycle_email;
        TextView company;
        TextView comment;
        ImageView mThumbnailImage,message, whatsapp, keepnote, notification,voice,gmail_user,call_user;
        TextView  product;
        Spinner StatusEdit;
        TextView status,emp_name,dates;
        ImageView leadedit,deeltelead;


        public MyViewHolder(View itemView) {
            super(itemView);
            mTitleText = itemView.findViewById(R.id.recycle_title);
            recycle_mobile=itemView.findViewById(R.id.recycle_mobile);
            recycle_email=itemView.findViewById(R.id.recycle_email);
            company = itemView.findViewById(R.id.company);
            comment = itemView.findViewById(R.id.comment);
            mThumbnailImage = itemView.findViewById(R.id.thumbnail_image);
            message= itemView.findViewById(R.id.message);
            whatsapp = itemView.findViewById(R.id.whatsapp);
            keepnote = itemView.findViewById(R.id.keepnote);
            notification = itemView.findViewById(R.id.notification);
            voice=itemView.findViewById(R.id.voice);
            gmail_user=itemView.findViewById(R.id.gmail_user);
            call_user=itemView.findViewById(R.id.call_user);
            product = itemView.findViewById(R.id.product);
            StatusEdit= itemView.findViewById(R.id.StatusEdit);
            status= itemView.findViewById(R.id.status);
            emp_name=itemView.findViewById(R.id.emp_name);
            dates=itemView.findViewById(R.id.dates);

        }
    }

    /**
     * Stores the screen and the session values; the inquiry list is kept by reference, not copied.
     */
    public EmpWiseInquiryAdapter(Emp_wise_Inquiry emp_wise_inquiry, List<OfflineInquiryLead> inquiryDetails, String user_id, String emp_id, String role, String logintype, String emp_audio_flag) {
        this.context = emp_wise_inquiry;
        this.inquiryDetails = inquiryDetails;
        this.user_id = user_id;
        this.emp_id = emp_id;
        this.role = role;
        this.logintype= logintype;
        this.emp_audio_flag = emp_audio_flag;
    }

    @Override
    public EmpWiseInquiryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inquirylist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EmpWiseInquiryAdapter.MyViewHolder holder, int position) {
        final OfflineInquiryLead item = inquiryDetails.get(position);

        // Html.fromHtml renders the b tags, so each label is bold and its value plain. A null
        // value is concatenated as the text null.
        holder.recycle_mobile.setText(Html.fromHtml(" <b>Contact No. : </b>"+item.getContactNo()));
        holder.recycle_email.setText(Html.fromHtml(" <b>Email : </b>"+item.getEmailId()));
        holder.company.setText(Html.fromHtml(" <b>Compnay Name : </b>"+item.getCompanyName()));
        holder.comment.setText(Html.fromHtml(" <b>Comment : </b>"+item.getComments()));
        holder.product.setText(Html.fromHtml(" <b>Produtcs : </b>"+item.getProductName()));
        holder.mTitleText.setText(Html.fromHtml(" <b>Name : </b>"+item.getContactUserName()));
        holder.dates.setText(Html.fromHtml(" <b>Date : </b>"+item.getDate()));
        Log.d("", "empid "+item.getEmp_id());
        // With logintype "2", company employees see no employee name and other roles see the lead
        // owner's name. logintype "1" hides the row, and any other value leaves it unchanged.
        if (logintype.equals("2")) {

            if (role.equals("company_employee")) {
                holder.emp_name.setVisibility(View.GONE);
            } else {
                holder.emp_name.setText(Html.fromHtml(" <b>Employee Name : </b>" + item.getUser_name()));

            }
        }
       else if (logintype.equals("1")) {
       holder.emp_name.setVisibility(View.GONE);
      }
        // Maps the server status codes "0" to "4" to a label and colour. getStatus must not return
        // null, and any other code leaves the status text as it was.
        if(item.getStatus().equals("0")){
            holder.status.setText(" OPEN ");
            holder.status.setTextColor(Color.parseColor("#0EC207"));
        }
        else  if(item.getStatus().equals("1")){
            holder.status.setText(" In progress ");
            holder.status.setTextColor(Color.parseColor("#28DBEB"));

        }

        else   if(item.getStatus().equals("2")){
            holder.status.setText(" On hold ");
            holder.status.setTextColor(Color.parseColor("#E98A09"));
        }
        else   if(item.getStatus().equals("3")){
            holder.status.setText(" Closed ");
            holder.status.setTextColor(Color.parseColor("#F3442C"));


        }
        else   if(item.getStatus().equals("4")){
            holder.status.setText(" Post poned ");
            holder.status.setTextColor(Color.parseColor("#696867"));


        }
        // An audio flag of "0" hides the voice-note button.
        if(emp_audio_flag.equals("0"))
        {
            holder.voice.setVisibility(View.GONE);
        }

        // Both branches set visibility because holders are recycled: without the VISIBLE branch, a
        // row hidden for one lead would stay hidden for the next. getCompanyName and getComments
        // must not return null here.
        if(item.getCompanyName().equals("")){
            holder.company.setVisibility(View.GONE);
        } else {
            holder.company.setVisibility(View.VISIBLE);
        }

        if(item.getComments().equals("")){
            holder.comment.setVisibility(View.GONE);
        } else {
            holder.comment.setVisibility(View.VISIBLE);
        }

        // The badge shows the first character of the contact name and falls back to A when the
        // name is null or empty; for example, a name beginning with lowercase z gives z.
        String letter = "A";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            if (item.getContactUserName() != null && !item.getContactUserName().isEmpty()) {
                letter = item.getContactUserName().substring(0, 1);
            }
        }

        // A new random colour is drawn on every bind, so a contact's badge colour can change
        // whenever its row is rebound.
        int color = holder.mColorGenerator.getRandomColor();

        holder.mDrawableBuilder = TextDrawable.builder()
                .buildRound(letter, color);
        holder.mThumbnailImage.setImageDrawable(holder.mDrawableBuilder);
        holder.gmail_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{item.getEmailId()});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");

                //need this to prompts email client only
                email.setType("message/rfc822");

                context.startActivity(Intent.createChooser(email, "Choose an Email client :"));
            }
        });

        holder.call_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CALL_PHONE is checked at click time. Without it, the adapter asks the hosting
                // activity for the permission with request code 101 and returns, so the user has
                // to tap again after granting; the permission result is not handled in this
                // adapter.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getContactNo()));

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }

                context.startActivity(intent);
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the contact's name and number to Template under the keys Name and Mobile.
                Intent intent = new Intent(context, Template.class);
                intent.putExtra("Name",item.getContactUserName());
                intent.putExtra("Mobile",item.getContactNo());
                context.startActivity(intent);
            }
        });
        holder.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Notification in a new task with empty title and description extras.
                Intent intent = new Intent(context, Notification.class);
                intent.putExtra("title","");
                intent.putExtra("desc","");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a WhatsApp click-to-chat link by putting +91 in front of the stored
                // number, so stored numbers are expected without that prefix; a ten-digit number
                // becomes phone=+91 followed by those ten digits. The text parameter is a single
                // space, so the chat opens with no drafted message.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + item.getContactNo()+"&text= "));
                context.startActivity(intent);
            }
        });
        holder.keepnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // KeepNote receives an empty lead_id and the row's inquiry id under
                // direct_lead_id.
                Intent intent = new Intent(context, KeepNote.class);
                intent.putExtra("lead_id","");
                intent.putExtra("direct_lead_id",item.getInquiryId());
                context.startActivity(intent);
            }
        });

        holder.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioNote.class);
                // AudioNote gets its ids from the myPref preferences rather than from extras. They
                // are written with commit, which returns only after the write finishes, before the
                // activity is started.
                SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();
                editor.putString("lead_id","");
                editor.putString("inquiry_id",item.getInquiryId());
                editor.commit();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });

        // The spinner entries are positional: index 0 is a prompt, and indexes 1 to 4 map to
        // status codes "1" to "4" in the listener below. No entry sets "0", the open status.
        StatusArraya = new ArrayList<>();
        StatusArraya.add("Select Status");
        StatusArraya.add("In Prograss");
        StatusArraya.add("On Hold");
        StatusArraya.add("Close");
        StatusArraya.add("PostPoned");
        statusAdapter = new ArrayAdapter<String>
                (context, android.R.layout.simple_spinner_dropdown_item, StatusArraya);
        holder.StatusEdit.setAdapter(statusAdapter);
        // Setting the adapter makes the spinner select index 0 and fire this listener during
        // layout; that prompt matches no branch, so nothing is sent. Each branch only shows a
        // confirmation dialog, and the network call happens on Yes. Choosing No leaves the spinner
        // on the chosen entry, and picking the same entry again does not fire the listener.
        holder.StatusEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String items = parent.getItemAtPosition(position).toString();
                Log.d("items", "items" + items);
                if (items.equals("In Prograss")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To In Prograss. ");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Yes stores the code and sends it with an empty user id and
                                    // this row's inquiry id.
                                    Statuschange = "1";
                                    changestatsu("", Statuschange, item.getInquiryId(), emp_id);

                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                } else if (items.equals("On Hold")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To On Hold. ");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Statuschange = "2";
                                    changestatsu("", Statuschange, item.getInquiryId(), emp_id);

                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                } else if (items.equals("Close")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To Close. ");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Statuschange = "3";
                                    changestatsu("", Statuschange, item.getInquiryId(), emp_id);

                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                } else if (items.equals("PostPoned")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To PostPoned. ");
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Statuschange = "4";
                                    changestatsu("", Statuschange, item.getInquiryId(), emp_id);
                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Logs the size of the list passed to the constructor and returns it.
        Log.d("fdfdfdf","fdfdf"+inquiryDetails.size());
        return inquiryDetails.size();
    }


    /**
     * Sends one status update. A progress dialog that cannot be cancelled blocks the screen,
     * updateinquirystatus is enqueued with the given ids and code, and both callbacks close the
     * dialog. On a 2xx response the Emp_wise_Inquiry screen reloads the inquiries for emp_id with
     * an empty first argument, so the list is rebuilt from the server rather than patched in
     * place. A network failure shows a connectivity message, and any other server status shows Try
     * Again.
     */
    private void changestatsu(String user_id, String statuschange, String lead_id, String emp_id) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        final Retrofit r = ApiClient.getClient();
        final ApiInterface api = r.create(ApiInterface.class);
        final Call<ResponseBody> responseCall = api.updateinquirystatus(user_id,statuschange,lead_id,emp_id);
        Log.d("fdfdf","statuschange"+statuschange);
        Log.d("fdfdf","statuschange"+lead_id);
        Log.d("fdfdf","statuschange"+statuschange);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Sucessfully Updated", Toast.LENGTH_SHORT).show();

                    ((Emp_wise_Inquiry)context).getInquriy("",emp_id);

                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(context, "Check your Internet", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });

    }


}
