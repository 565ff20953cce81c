/*
 * Lists offline inquiries in a RecyclerView. Each row shows bold-labelled contact fields, a
 * colored status label, a letter avatar and action icons for calling, e-mail, SMS, WhatsApp,
 * notes, voice notes and notifications. Most icons start another screen with the row's data as
 * extras, while the voice icon passes ids through SharedPreferences instead. A per-row Spinner
 * picks a new status and confirms it in a dialog, then changestatsu posts it through Retrofit and,
 * on success, asks the owning InquiryList to reload through getInquriy. The constructor's ids,
 * role, login type and audio flag decide what each row shows and which ids each request carries.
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.meltaren.Digicards.Activity.Activity.AudioNote;
import com.meltaren.Digicards.Activity.Activity.InquiryList;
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

public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.MyViewHolder> {

    /**
     * Read by position in onBindViewHolder. It is held as given, so the caller and this adapter
     * share the same list.
     */
    List<OfflineInquiryLead> inquiryDetails;
    Context context;
    /**
     * Statuschange is shared by all rows and set just before each request. A role of
     * "company_employee" switches requests to send emp_id instead of user_id.
     */
    String user_id, emp_id, role, logintype, emp_audio_flag, Statuschange;
    /**
     * Created anew for each status request and cancelled in either callback.
     */
    ProgressDialog progressDialog;
    /**
     * Both fields are rebuilt on every bind, so they hold the values from the last bound row. Each
     * holder's spinner keeps its own reference to the adapter it was given.
     */
    ArrayList<String> StatusArraya;
    ArrayAdapter<String> statusAdapter;

    /**
     * The context is the InquiryList itself, which is what lets changestatsu cast it back to call
     * getInquriy.
     */
    public InquiryAdapter(InquiryList inquiryList, ArrayList<OfflineInquiryLead> inquiryDetails, String user_id, String emp_id, String role, String logintype, String emp_audio_flag) {
        context = inquiryList;
        this.inquiryDetails = inquiryDetails;
        this.emp_id = emp_id;
        this.user_id = user_id;
        this.role = role;
        this.logintype = logintype;
        this.emp_audio_flag = emp_audio_flag;
    }

    @NonNull
    @Override
    public InquiryAdapter.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inquirylist, parent, false);

        return new InquiryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InquiryAdapter.MyViewHolder holder, int position) {
        // Final so that every listener created below captures this row's inquiry.
        final OfflineInquiryLead item = inquiryDetails.get(position);
        // Html.fromHtml renders the <b> label in bold, and the value follows in plain text.
        holder.recycle_mobile.setText(Html.fromHtml(" <b>Contact No. : </b>" + item.getContactNo()));
        holder.recycle_email.setText(Html.fromHtml(" <b>Email : </b>" + item.getEmailId()));
        holder.company.setText(Html.fromHtml(" <b>Compnay Name : </b>" + item.getCompanyName()));
        holder.comment.setText(Html.fromHtml(" <b>Comment : </b>" + item.getComments()));
        holder.product.setText(Html.fromHtml(" <b>Produtcs : </b>" + item.getProductName()));
        holder.mTitleText.setText(Html.fromHtml(" <b>Name : </b>" + item.getContactUserName()));
        holder.dates.setText(Html.fromHtml(" <b>Date : </b>" + item.getDate()));

        // The employee name shows only for login type "2" with a role other than
        // "company_employee". Employees and login type "1" hide it.
        if (logintype.equals("2")) {
            if (role.equals("company_employee")) {
                holder.emp_name.setVisibility(View.GONE);

            } else {

                holder.emp_name.setText(Html.fromHtml(" <b>Employee Name : </b>" + item.getUser_name()));

            }

        } else if (logintype.equals("1")) {
            holder.emp_name.setVisibility(View.GONE);
        }
        // Codes "0" to "4" map to Open, In progress, On hold, Closed and Postponed. The spinner
        // below sends "1" to "4" for the same states, and "0" cannot be chosen there.
        if (item.getStatus().equals("0")) {
            holder.status.setText(" OPEN ");
            holder.status.setTextColor(Color.parseColor("#0EC207"));
        } else if (item.getStatus().equals("1")) {
            holder.status.setText(" In progress ");
            holder.status.setTextColor(Color.parseColor("#28DBEB"));
        } else if (item.getStatus().equals("2")) {
            holder.status.setText(" On hold ");
            holder.status.setTextColor(Color.parseColor("#E98A09"));
        } else if (item.getStatus().equals("3")) {
            holder.status.setText(" Closed ");
            holder.status.setTextColor(Color.parseColor("#F3442C"));
        } else if (item.getStatus().equals("4")) {
            holder.status.setText(" Post poned ");
            holder.status.setTextColor(Color.parseColor("#696867"));
        }
        // An audio flag of "0" hides the voice-note icon.
        if (emp_audio_flag.equals("0")) {
            holder.voice.setVisibility(View.GONE);
        }
        // Recycled holders may have these rows hidden from a previous item
        if (item.getCompanyName().equals("")) {
            holder.company.setVisibility(View.GONE);
        } else {
            holder.company.setVisibility(View.VISIBLE);
        }
        if (item.getComments().equals("")) {
            holder.comment.setVisibility(View.GONE);
        } else {
            holder.comment.setVisibility(View.VISIBLE);
        }


        // The avatar letter defaults to "A" and otherwise is the first character of the contact
        // name; for example, a name starting with "M" gives "M".
        String letter = "A";

        // The version check and the null/empty test guard the substring, so a null or empty name
        // keeps "A".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && item.getContactUserName() != null && !item.getContactUserName().isEmpty()) {
            letter = item.getContactUserName().substring(0, 1);
        }
        // The color is taken from the holder's ColorGenerator at each bind and drawn into a round
        // TextDrawable with the letter.
        int color = holder.mColorGenerator.getRandomColor();

        holder.mDrawableBuilder = TextDrawable.builder()
                .buildRound(letter, color);
        holder.mThumbnailImage.setImageDrawable(holder.mDrawableBuilder);
        holder.gmail_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Template takes a Flag naming the channel. Flag "3" here passes the e-mail
                // address under the "Mobile" key. Flags "1" (SMS) and "2" (WhatsApp) pass the
                // contact number under the same key.
                Intent intent = new Intent(context, Template.class);
                intent.putExtra("Name", item.getContactUserName());
                intent.putExtra("Mobile", item.getEmailId());
                intent.putExtra("Flag", "3");
                context.startActivity(intent);

            }
        });
        holder.call_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If CALL_PHONE isn't granted, this tap requests it with request code 101 and
                // returns, so no call is placed on this tap.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getContactNo()));
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                context.startActivity(intent);
            }

        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Template.class);
                intent.putExtra("Name", item.getContactUserName());
                intent.putExtra("Mobile", item.getContactNo());
                intent.putExtra("Flag", "1");
                context.startActivity(intent);

            }
        });
        holder.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Notification.class);
                intent.putExtra("title", "");
                intent.putExtra("desc", "");
                // Starts Notification in a new task with an empty title and description.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
        holder.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Template.class);
                intent.putExtra("Name", item.getContactUserName());
                intent.putExtra("Mobile", item.getContactNo());
                intent.putExtra("Flag", "2");
                context.startActivity(intent);
            }
        });
        holder.keepnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KeepNote.class);
                // KeepNote gets an empty lead_id and the inquiry id under direct_lead_id.
                intent.putExtra("lead_id", "");
                intent.putExtra("direct_lead_id", item.getInquiryId());

                context.startActivity(intent);
            }
        });
        holder.voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioNote.class);
                // The ids go through the "myPref" preferences rather than extras. lead_id is
                // overwritten with "", so a value stored earlier is not left behind. commit writes
                // synchronously, so both values are stored before startActivity runs.
                SharedPreferences.Editor editor = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).edit();
                editor.putString("lead_id", "");
                editor.putString("inquiry_id", item.getInquiryId());
                editor.commit();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });

        // These labels must match the strings compared in onItemSelected exactly, spelling
        // included. Position 0 is only a prompt.
        StatusArraya = new ArrayList<String>();
        StatusArraya.add("Select Status");
        StatusArraya.add("In Prograss");
        StatusArraya.add("On Hold");
        StatusArraya.add("Close");
        StatusArraya.add("PostPoned");
        statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, StatusArraya);
        holder.StatusEdit.setAdapter(statusAdapter);
        // The listener also fires when the spinner first shows its initial "Select Status" item.
        // That label matches no branch, so no dialog appears until the user picks a real status.
        holder.StatusEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String items = parent.getItemAtPosition(position).toString();
                Log.d("items", "items" + items);
                if (items.equals("In Prograss")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To In Prograss. ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Code "1" sets the lead to In progress. For non-employees this branch
                            // passes an empty emp_id, while the other three branches pass emp_id
                            // along with user_id.
                            Statuschange = "1";

                            // Employees send an empty user_id with their emp_id; other roles send
                            // their user_id.
                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, item.getInquiryId(), emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, item.getInquiryId(), "");
                                Log.d("", "item.getInquiryId() " + item.getInquiryId());
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Cancelling closes the dialog without sending a request, and the
                            // spinner keeps showing the chosen label.
                            dialog.cancel();

                        }
                    });
                    builder.show();

                } else if (items.equals("On Hold")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To On Hold. ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Code "2" is the same code the row label shows as On hold.
                            Statuschange = "2";
                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, item.getInquiryId(), emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, item.getInquiryId(), emp_id);
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();

                        }
                    });
                    builder.show();

                } else if (items.equals("Close")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To Close. ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Code "3" is the same code the row label shows as Closed.
                            Statuschange = "3";
                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, item.getInquiryId(), emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, item.getInquiryId(), emp_id);
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();

                        }
                    });
                    builder.show();

                } else if (items.equals("PostPoned")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are You Sure You Want to  Make Lead To PostPoned. ");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Code "4" is the same code the row label shows as Post poned.
                            Statuschange = "4";

                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, item.getInquiryId(), emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, item.getInquiryId(), emp_id);
                            }

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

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
        // Logs the list size each time the RecyclerView asks for the count.
        Log.d("fdfdfdf", "fdfdf" + inquiryDetails.size());
        return inquiryDetails.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleText, recycle_mobile, recycle_email, company, comment, status, product, emp_name, dates;
        ImageView mThumbnailImage, call_user, gmail_user, message, whatsapp, leadedit, deeltelead, notification, keepnote, voice;
        Spinner StatusEdit;
        /**
         * The library's DEFAULT generator, referenced by every holder.
         */
        private ColorGenerator mColorGenerator = ColorGenerator.DEFAULT;
        private TextDrawable mDrawableBuilder;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitleText = itemView.findViewById(R.id.recycle_title);
            recycle_mobile = itemView.findViewById(R.id.recycle_mobile);
            recycle_email = itemView.findViewById(R.id.recycle_email);
            company = itemView.findViewById(R.id.company);
            comment = itemView.findViewById(R.id.comment);
            mThumbnailImage = itemView.findViewById(R.id.thumbnail_image);
            message = itemView.findViewById(R.id.message);
            whatsapp = itemView.findViewById(R.id.whatsapp);
            keepnote = itemView.findViewById(R.id.keepnote);
            notification = itemView.findViewById(R.id.notification);
            voice = itemView.findViewById(R.id.voice);
            gmail_user = itemView.findViewById(R.id.gmail_user);
            call_user = itemView.findViewById(R.id.call_user);
            product = itemView.findViewById(R.id.product);
            // This spinner gets a fresh ArrayAdapter and listener on every bind.
            StatusEdit = itemView.findViewById(R.id.StatusEdit);
            status = itemView.findViewById(R.id.status);
            emp_name = itemView.findViewById(R.id.emp_name);
            dates = itemView.findViewById(R.id.dates);

        }
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog, sends the update asynchronously and
     * closes the dialog in both callbacks.
     */
    private void changestatsu(String user_id, String statuschange, String lead_id, String emp_id) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        // Arguments are the user id, the new status code, the inquiry id (named lead_id here) and
        // the employee id. Depending on role and branch, one of the two ids may be empty.
        Call<ResponseBody> responseCall = api.updateinquirystatus(user_id, statuschange, lead_id, emp_id);
        Log.d("fdfdf", "statuschange" + statuschange);
        Log.d("fdfdf", "statuschange" + lead_id);
        Log.d("fdfdf", "statuschange" + statuschange);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    Toast.makeText(context, "Sucessfully Updated", Toast.LENGTH_SHORT).show();
                        // On success the whole list is reloaded through InquiryList using the same
                        // role-based ids, rather than this row being updated locally.
                        if (role.equals("company_employee")) {
                            ((InquiryList) context).getInquriy("", emp_id);
                        } else {
                            ((InquiryList) context).getInquriy(user_id, "");
                        }

                } else {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                // A network failure shows a connectivity hint, while a non-success HTTP reply
                // shows "Try Again".
                Toast.makeText(context, "Check your Internet", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });
    }
}
