/*
 * Lets a user view and edit their contact details. On create it reads the user's id, email and
 * role from shared preferences, fetches the saved contact data and fills the fields. Submitting
 * checks phone, email and address, copies the fields into the static map and posts it. After a
 * successful post it fetches the data again. Users whose role is "company_employee" get disabled
 * fields and no submit button. Both network calls share the progressDialog field, and each call
 * replaces it with a new dialog.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ContactDataItem;
import com.meltaren.Digicards.Activity.model.ContactUsResponse;
import com.meltaren.Digicards.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Contact_Details extends AppCompatActivity {
    EditText con_address, con_skype, con_whats, con_email, extion, land_line, con_phone;
    Button con_submit;
    String user_id, email, username, role;
    ProgressDialog progressDialog;
    /**
     * Holds the list from the last successful fetch; only its first item is ever read.
     */
    List<ContactDataItem> contactData;
    SharedPreferences sharedPreferences;
    /**
     * Static, so all instances share it. It is rebuilt in each onCreate, filled only by the submit
     * handler and read by add_contact.
     */
    static Map<String, String> Api_Data;
    ImageView home, back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact__details);
        getSupportActionBar().setTitle(" Contact Details");
        getSupportActionBar().hide();

        // Missing keys come back as empty strings, so the role check below never sees null from
        // here, and a missing id is sent to the fetch as "".
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");
        role = sharedPreferences.getString("role", "");

        con_address = findViewById(R.id.con_address);
        con_skype = findViewById(R.id.con_skype);
        con_whats = findViewById(R.id.con_whats);
        con_email = findViewById(R.id.con_email);
        extion = findViewById(R.id.extion);
        land_line = findViewById(R.id.land_line);
        con_phone = findViewById(R.id.con_phone);
        con_submit = findViewById(R.id.con_submit);
        back = findViewById(R.id.back);

        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Contact_Details.this,DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Unlike the home button, this starts the dashboard with no intent flags.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Contact_Details.this, DashBoard.class);
                startActivity(intent);
            }
        });
        // Only the exact role string makes the screen read-only; any other role, including an
        // empty one, leaves every field editable.
        if (role.equals("company_employee")){
            con_address.setEnabled(false);
            con_skype.setEnabled(false);
            con_whats.setEnabled(false);
            con_email.setEnabled(false);
            con_phone.setEnabled(false);
            extion.setEnabled(false);
            land_line.setEnabled(false);
            con_submit.setVisibility(View.GONE);
        }

        // A new map here drops any values put by an earlier instance.
        Api_Data=new HashMap<>();

        // The fetch is asynchronous, so the fields may still be empty when the submit listener
        // below is attached.
        getContactUsdata(user_id);

        con_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order phone, email, address, and the first empty one
                // stops the check with a shake, focus and error. A value of only spaces is not ""
                // and passes.
                if (con_phone.getText().toString().equals("")) {
                    con_phone.startAnimation(shakeError());
                    con_phone.requestFocus();
                    con_phone.setError("Please Enter Phone no. ");
                } else if (con_email.getText().toString().equals("")) {
                    con_email.startAnimation(shakeError());
                    con_email.requestFocus();
                    con_email.setError("Please Enter Email Id ");
                } else if (con_address.getText().toString().equals("")) {
                    con_address.startAnimation(shakeError());
                    con_address.requestFocus();
                    con_address.setError("Please Enter Address. ");
                } else {
                    // Repeated submits overwrite the same six keys, so the map always holds the
                    // latest values.
                    Api_Data.put("user_id", user_id);
                    Api_Data.put("email_id", con_email.getText().toString());
                    Api_Data.put("mobile_no", con_phone.getText().toString());
                    Api_Data.put("whatsapp_no", con_whats.getText().toString());
                    Api_Data.put("address", con_address.getText().toString());
                    Api_Data.put("skype_id", con_skype.getText().toString());

                    add_contact();
                }

            }
        });
    }

    private void add_contact() {
        // Not cancelable, so the user is blocked until a callback cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.setcontact(Api_Data);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Contact Us data has been saved successfully", Toast.LENGTH_SHORT).show();
                    // Fetching again after a save refills the fields from the server. This shows a
                    // second dialog, which replaces the field.
                    getContactUsdata(user_id);

                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });
    }

    /**
     * Shows a blocking dialog and loads the contact record for the given id; the callbacks fill
     * the fields or show a toast.
     */
    private void getContactUsdata(String user_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ContactUsResponse> responseCall = api.getcontact(user_id);
        responseCall.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                progressDialog.cancel();
                // A status of 1 marks success. Any other status, a missing body or an empty list
                // is treated like a failure.
                if (response.body() != null && response.body().getStatus() == 1 && !response.body().getContactData().isEmpty()) {
                    contactData = response.body().getContactData();
                    // With several records only the first is used; for example, a list of two
                    // fills the fields from index 0.
                    String mobi = contactData.get(0).getMobileNo();
                    String whats = contactData.get(0).getWhatsappNo();
                    String address = contactData.get(0).getAddress();
                    String sky = contactData.get(0).getSkypeId();
                    Log.d("sdsds", "sdsds" + mobi);
                    con_phone.setText(mobi);
                    // The email field is filled from the stored preference, not from the fetched
                    // record.
                    con_email.setText(email);
                    con_whats.setText(whats);
                    con_address.setText(address);
                    con_skype.setText(sky);
                } else {
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });

    }

    /**
     * Returns a new shake animation each time. It starts at 0 and moves toward 5 pixels on both
     * axes. CycleInterpolator(7) swings the offset between -5 and +5 seven times in 300 ms, about
     * 43 ms per swing.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));

        return shake;
    }
}
