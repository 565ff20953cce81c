/*
 * Shows and edits the signed-in user's profile fields and profile photo. onCreate starts
 * getprofile and getphoto together; only getprofile shows the progress dialog. Photo choice,
 * decoding and upload go through static helpers on CompanyLogo: choosePhoto starts the pick,
 * onActivityResult passes the result to pickedPhoto, and uploadphoto sends the bitmap and then
 * reloads the photo. A successful save also stores the name and profession in the "myPref"
 * preferences and then reloads the fields from the server.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetprofileResponse;
import com.meltaren.Digicards.Activity.model.Getprofileimage;
import com.meltaren.Digicards.Activity.model.UserDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The signed-in user's own profile: name, profession and about text from get_about_me, saved with
 * add_about_me, and the profile photo from get_profile_photo, replaced by an upload.
 */
public class AboutUS extends AppCompatActivity {

    CircleImageView profilePic;
    EditText about_name, about_profession, about_me;
    Button about_submit;
    ImageView back, home;
    String user_id;
    /**
     * The last decoded pick, kept in a field so that uploadphoto can send it.
     */
    Bitmap profilebitmap;
    /**
     * Shared by getprofile and saveprofile. Each call replaces it with a new dialog, and the
     * callbacks cancel whichever dialog is current.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        getSupportActionBar().hide();
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        profilePic = findViewById(R.id.profilePic);
        about_name = findViewById(R.id.about_name);
        about_profession = findViewById(R.id.about_profession);
        about_me = findViewById(R.id.about_me);
        about_submit = findViewById(R.id.about_submit);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutUS.this, DashBoard.class));
                finish();
            }
        });
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of this pick arrives in onActivityResult below, which decodes it
                // through CompanyLogo.pickedPhoto.
                CompanyLogo.choosePhoto(AboutUS.this);
            }
        });
        about_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveprofile();
            }
        });
        // The profile request and the photo request run concurrently and finish in any order.
        getprofile();
        getphoto();
    }

    private void getprofile() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getprofile(user_id).enqueue(new Callback<GetprofileResponse>() {
            @Override
            public void onResponse(Call<GetprofileResponse> call, retrofit2.Response<GetprofileResponse> response) {
                progressDialog.cancel();
                // Only the first user entry is read, and only when the body is non-null with
                // status 1.
                if (response.body() != null && response.body().getStatus() == 1) {
                    UserDataItem user = response.body().getUserData().get(0);
                    about_name.setText(user.getUserName());
                    about_profession.setText(user.getProfession());
                    about_me.setText(user.getAboutMe());
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetprofileResponse> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveprofile() {
        // Captured as final so the callback stores the values that were sent, even if the fields
        // change while the request runs.
        final String name = about_name.getText().toString();
        final String profession = about_profession.getText().toString();
        // Form fields keyed by the server's names; the about text is read here directly.
        Map<String, String> data = new HashMap<>();
        data.put("user_id", user_id);
        data.put("user_name", name);
        data.put("profession", profession);
        data.put("about_me", about_me.getText().toString());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.setAboutUs(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                progressDialog.cancel();
                // Any HTTP 2xx counts as saved; the response body is not parsed.
                if (response.isSuccessful()) {
                    // The card and the dashboard show the name and profession kept here.
                    getSharedPreferences("myPref", MODE_PRIVATE).edit()
                            .putString("username", name).putString("profession", profession).apply();
                    Toast.makeText(getApplicationContext(), "About User data has been saved successfully", Toast.LENGTH_SHORT).show();
                    // Reloads the fields so they show what the server stored.
                    getprofile();
                } else {
                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getphoto() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getprofilephoto(user_id).enqueue(new Callback<Getprofileimage>() {
            @Override
            public void onResponse(Call<Getprofileimage> call, retrofit2.Response<Getprofileimage> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The image URL is the host plus /uploads/profile_image/ plus the returned
                    // file name. The user icon shows until the load finishes.
                    Picasso.get()
                            .load(ApiClient.host() + "/uploads/profile_image/" + response.body().getProfileImage())
                            .placeholder(getResources().getDrawable(R.drawable.usericon))
                            .into(profilePic);
                } else {
                    Toast.makeText(getApplicationContext(), "No Profile Image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Getprofileimage> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves the current picture and skips the upload.
        profilebitmap = CompanyLogo.pickedPhoto(this, requestCode, resultCode, data);
        if (profilebitmap != null) {
            profilePic.setImageBitmap(profilebitmap);
            uploadphoto();
        }
    }

    private void uploadphoto() {
        // The Runnable is handed to CompanyLogo.upload with the endpoint name. When it runs,
        // getphoto reloads the stored photo from the server.
        CompanyLogo.upload(this, "update_profile_photo", user_id, profilebitmap, new Runnable() {
            @Override
            public void run() {
                getphoto();
            }
        });
    }
}
