/*
 * onCreate wires the inputs and the buttons that open DashBoard, CompanyLogo, AboutCompany and
 * Achievement. onResume starts two independent calls, getcompany and getlogo, which fill the form
 * and the logo image. The about text from getcompany is held in a field, and addcompany sends it
 * back unchanged along with the edited inputs. Submitting checks the two required fields, posts
 * the whole form and, after an HTTP success, calls getcompany again so the form shows what the
 * server stored.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ComanyDataResponse;
import com.meltaren.Digicards.Activity.model.CompanyDataItem;
import com.meltaren.Digicards.Activity.model.CompanyLogoResponse;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Company screen of company accounts: the company details as Company edits them, except the about
 * text, which AboutCompany edits; the logo opens CompanyLogo, and Achievements the achievements.
 * Data and logo are loaded on every resume, so what those screens saved shows on return.
 */
public class CompanySetting extends AppCompatActivity {
    EditText comp_name, comp_tag, comp_url, comp_map, comp_yout;
    Button comp_submit, about_company, comp_achievement;
    ImageView back, home, company_profile;
    /**
     * about starts as the empty string, so a submit made before any company data has loaded sends
     * an empty about text.
     */
    String user_id, about = "";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_setting);
        getSupportActionBar().hide();
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        comp_name = findViewById(R.id.comp_name);
        comp_tag = findViewById(R.id.comp_tag);
        comp_url = findViewById(R.id.comp_url);
        comp_map = findViewById(R.id.comp_map);
        comp_yout = findViewById(R.id.comp_yout);
        comp_submit = findViewById(R.id.comp_submit);
        about_company = findViewById(R.id.about_company);
        comp_achievement = findViewById(R.id.comp_achievement);
        company_profile = findViewById(R.id.company_profile);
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
                startActivity(new Intent(CompanySetting.this, DashBoard.class));
                finish();
            }
        });
        company_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These screens are started without finish, so going back returns here and
                // onResume reloads the data.
                startActivity(new Intent(CompanySetting.this, CompanyLogo.class));
            }
        });
        about_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanySetting.this, AboutCompany.class));
            }
        });
        comp_achievement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanySetting.this, Achievement.class));
            }
        });
        comp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is checked before the tag line, so only the first empty field gets
                // focus and an error; only a completely empty text is rejected, so spaces alone
                // pass.
                if (comp_name.getText().toString().equals("")) {
                    comp_name.requestFocus();
                    comp_name.setError("Please Enter Company Name ");
                } else if (comp_tag.getText().toString().equals("")) {
                    comp_tag.requestFocus();
                    comp_tag.setError("Please Enter Company Tag Line ");
                } else {
                    addcompany();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, including right after onCreate, and their replies may
        // arrive in either order because they fill different views; each reply overwrites whatever
        // has been typed into the fields.
        getcompany();
        getlogo();
    }

    private void getlogo() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getcompanylogo(user_id).enqueue(new Callback<CompanyLogoResponse>() {
            @Override
            public void onResponse(Call<CompanyLogoResponse> call, Response<CompanyLogoResponse> response) {
                // A missing body, or any status other than 1, leaves the current image as it is
                // and shows no toast.
                if (response.body() != null && response.body().getStatus() == 1) {
                    Picasso.get()
                            .load(ApiClient.host() + "/uploads/company_logo/" + response.body().getCompanyLogo())
                            .placeholder(getResources().getDrawable(R.drawable.image))
                            .into(company_profile);
                }
            }

            @Override
            public void onFailure(Call<CompanyLogoResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getcompany() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getcompanydata(user_id).enqueue(new Callback<ComanyDataResponse>() {
            @Override
            public void onResponse(Call<ComanyDataResponse> call, Response<ComanyDataResponse> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Only the first item of the returned company list is used.
                    CompanyDataItem company = response.body().getCompanyData().get(0);
                    comp_name.setText(company.getCompanyName());
                    comp_tag.setText(company.getCompanyTagLine());
                    comp_url.setText(company.getCompanyUrl());
                    comp_map.setText(company.getMapLink());
                    comp_yout.setText(company.getYoutubeLink());
                    // Kept to be sent back unchanged: AboutCompany edits it.
                    about = company.getAboutCompany();
                } else {
                    Toast.makeText(getApplicationContext(), "No Company data ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ComanyDataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addcompany() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The arguments follow add_company's order: user id, name, tag line, about, YouTube link,
        // map link, URL. This is not the order of the fields on screen.
        api.add_company(user_id, comp_name.getText().toString(), comp_tag.getText().toString(), about,
                comp_yout.getText().toString(), comp_map.getText().toString(), comp_url.getText().toString())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.cancel();
                        // Success here means an HTTP success code; the body is never read.
                        if (response.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Company data has been saved successfully", Toast.LENGTH_SHORT).show();
                            // Reloading refreshes the fields and the held about text from the
                            // server's copy.
                            getcompany();
                        } else {
                            Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The dialog is closed after a failure as well as after a reply, so a lost
                        // request does not leave the screen blocked.
                        progressDialog.cancel();
                        Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
