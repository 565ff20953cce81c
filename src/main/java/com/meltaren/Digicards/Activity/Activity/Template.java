/*
 * Composes a message to one contact and sends it by SMS, WhatsApp or email, depending on the
 * "Flag" extra. onCreate reads the user's id, role and emp_id from "myPref" and the contact's Name
 * and Mobile from the intent, and asks for SEND_SMS right away. Tapping select calls CallTemplate,
 * which fetches the saved templates and rebuilds three position-aligned lists. It then opens a
 * multi-select dialog through calllist, and the chosen template messages are appended to msgbox.
 * The send button reads msgbox at the moment it is tapped, so editing the text by hand still
 * counts.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SaveTemplateListResponse;
import com.meltaren.Digicards.Activity.model.TemplatelistItem;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Template extends AppCompatActivity {
    Button send;
    TextView addtemplate, orderno,select,name,mobile;
    EditText msgbox;
    String Name,CustomerIDString,Mobile,ID,emp_id;
    ImageView back,home;
    /**
     * MassageSub holds each template's message and MassageNote its subject, both stored at that
     * template's position in the fetched list.
     */
    ArrayList<String> MassageNote,MassageSub;
    /**
     * Each entry's id is its list position, so an id returned by the dialog indexes straight into
     * MassageSub.
     */
    ArrayList<MultiSelectModel> NotesList;
    /**
     * This is the request code that onRequestPermissionsResult checks for.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    SharedPreferences sharedPreferences;
    String role,sponcerid,user_id,email,username,Flag;
    LinearLayout orderlay;
    List<TemplatelistItem> templatelist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tamplets);
        getSupportActionBar().hide();
        sharedPreferences=getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id=sharedPreferences.getString("id","");
        email=sharedPreferences.getString("Email","");
        username=sharedPreferences.getString("username","");
        sponcerid=sharedPreferences.getString("sponcerid","");
        emp_id=sharedPreferences.getString("emp_id","");
        // getString falls back to "", so role is not null and the role.equals call in the select
        // handler cannot throw.
        role=sharedPreferences.getString("role","");
        Name =getIntent().getStringExtra("Name");
        Mobile =getIntent().getStringExtra("Mobile");
        Flag =getIntent().getStringExtra("Flag");
        // The "message" buttons that send no Flag, and EditTemplate's back, compose an SMS.
        if (Flag == null) { Flag = "1"; }
        MassageNote=new  ArrayList<>();
        MassageSub=new  ArrayList<>();
        NotesList=new ArrayList<>();
        addtemplate = findViewById(R.id.addtemplate);
        select=findViewById(R.id.selecttemp);
        mobile=findViewById(R.id.mobile);
        name=findViewById(R.id.name);
        send=findViewById(R.id.send);
        mobile.setText(Mobile);
        name.setText(Name);
        // The boolean result is not used; if permission is missing, the answer comes later through
        // onRequestPermissionsResult.
        checkPermission();
        Log.d("fdf","dfdg"+Mobile);
        Log.d("fdf","emp_id "+emp_id);
        Log.d("fdf","user_id "+user_id);
        back=findViewById(R.id.back);
        home=findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Template.this, DashBoard.class);
                // clear the task
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Template.this, ShareCard.class);
                startActivity(intent);
            }
        });
        msgbox = findViewById(R.id.msgbox);

        addtemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Template.this,AddTemplate.class);
                intent.putExtra("ID",ID);
                startActivity(intent);
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company employees send an empty user id, so templates are looked up by emp_id
                // alone; other roles send both ids.
                if (role.equals("company_employee")) {
                  CallTemplate("",emp_id);
                } else {
                  CallTemplate(user_id,emp_id);
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" sends an SMS directly, "2" opens WhatsApp and "3" opens an email chooser.
                // Any other value does nothing.
                if (Flag.equals("1")){
                    sendSMSMessage();
                }else  if (Flag.equals("2")){
                    Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                    // The number gets a +91 prefix and the text is URL-encoded; for example,
                    // Mobile 9000000000 and text "Hi there" give
                    // phone=+919000000000&text=Hi%20there.
                    whatsappIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=+91" + Mobile+ "&text="+Uri.encode(msgbox.getText().toString())));
                    startActivity(whatsappIntent);
                }else if (Flag.equals("3")) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // In email mode the Mobile extra is used as the recipient address, and the
                    // subject is left empty.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[] {Mobile});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, msgbox.getText().toString());
                    // The message/rfc822 type limits the chooser to apps that handle email
                    // messages.
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Choose an Email client :"));
                }
            }
        });
    }
    /**
     * Below API 23, permissions are granted at install time, so the method returns true. On newer
     * versions it returns true only if SEND_SMS is already granted; otherwise it starts a request
     * with code 1 and returns false before the user has answered.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
                Log.d("", "Permission error. You have permission");
                return true;
            } else {
                Log.d("", "Permission error. You have asked for permission");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
                return false;
            }
        } else {
            Log.d("", "Permission error. You already have the permission");
            return true;
        }
    }
    /**
     * Sends the msgbox text to Mobile as one SMS with no sent or delivery intents. "Message Sent"
     * therefore only means SmsManager accepted the request. An exception, such as a
     * SecurityException without permission or an IllegalArgumentException for an empty number or
     * text, is shown in a toast instead.
     */
    private void sendSMSMessage() {
        Log.d("asas","Templayte");
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(Mobile, null, msgbox.getText().toString(), null, null);
            Toast.makeText(getApplicationContext(), "Message Sent", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SEND_SMS: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, intent,  0);

                    SmsManager sms = SmsManager.getDefault();
                    // The SMS body here is orderno's text, a newline, then the msgbox text.
                    sms.sendTextMessage(Mobile, null, orderno.getText().toString() + "\n" + msgbox.getText().toString(), pi, null);
                    Toast.makeText(getApplicationContext(), "SMS sent.", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "SMS faild, please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }
    /**
     * Posts the two ids to the template list endpoint. Only a non-null body with status "1"
     * refills the lists and opens the dialog. A null body, any other status, or a network failure
     * shows nothing.
     */
    private void CallTemplate(String ID, String emp_id) {
        Retrofit r=ApiClient.getClient();
        ApiInterface api=r.create(ApiInterface.class);
        Call<SaveTemplateListResponse> call=api.gettamplist(ID,emp_id);
        call.enqueue(new Callback<SaveTemplateListResponse>() {
            @Override
            public void onResponse(Call<SaveTemplateListResponse> call, Response<SaveTemplateListResponse> response) {
                // The null check must come first, because body() is null for error replies and
                // getStatus() would then throw.
                if (response.body() != null && response.body().getStatus().equals("1")){
                    templatelist=response.body().getTemplatelist();
                    // The lists are cleared before refilling because select can be tapped many
                    // times; without this, a second fetch would append duplicates whose positions
                    // no longer match their ids.
                    NotesList.clear();
                    MassageSub.clear();
                    MassageNote.clear();
                    for (int j=0;j<templatelist.size();j++){
                        String subject  = templatelist.get(j).getSubject();
                        String message  = templatelist.get(j).getMessage();
                        MassageSub.add(message);
                        MassageNote.add(subject);
                        Log.d("fsdf","fdghdf"+MassageNote);
                        NotesList.add(new MultiSelectModel(j, subject));
                        Log.d("gdfg","sgsdg"+NotesList);
                    }
                    calllist();
                }
            }
            @Override
            public void onFailure(Call<SaveTemplateListResponse> call, Throwable t) {

            }
        });
    }
    MultiSelectDialog multiSelectDialog;
    /**
     * Builds the dialog from NotesList as it is at this moment, so it must run after CallTemplate
     * has refilled the lists.
     */
    private void calllist() {
        Log.d("fsdfs","dfgdfg");
        multiSelectDialog =  new MultiSelectDialog()
                .title("Select Templates") //setting title for dialog
                .titleSize(25)
                .positiveText("Done")
                .negativeText("Cancel")
                .multiSelectList(NotesList) // the multi select model list with ids and name
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                        //will return list of selected IDS
                        for (int i = 0; i < selectedIds.size(); i++) {
                            if (  msgbox.getText().toString().isEmpty()) {
                                msgbox.setText(MassageSub.get(selectedIds.get(i)) + " : \n\n");
                            } else {
                                msgbox.setText(msgbox.getText().toString() + " \n" + MassageSub.get(selectedIds.get(i)) + " : \n\n");
                            }
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });

        // The tag names the dialog fragment in the support FragmentManager.
        multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
    }

    @Override
    public void onBackPressed() {
        // finish() and super.onBackPressed() both close this activity, and it does not return to
        // ShareCard the way the back icon does.
        finish();
        super.onBackPressed();
    }
}
