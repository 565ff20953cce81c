/*
 * Shows the company's about text, fetched by getcompany into the company field, and hands editing
 * off to EditorPage. When this screen is started with flag "1" and an "about" extra, getcompany
 * first fetches the current company record. savecompany then posts the edited text together with
 * that record's other fields, or blanks when there is none. It fetches again afterwards to display
 * the saved result. Clearing flag before the save makes that second fetch display the text instead
 * of saving again.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ComanyDataResponse;
import com.meltaren.Digicards.Activity.model.CompanyDataItem;
import com.meltaren.Digicards.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the company about text and opens EditorPage with it. EditorPage starts this screen again
 * with the edited HTML in "about" and flag "1": that text is then saved with the company's other
 * details unchanged.
 */
public class AboutCompany extends AppCompatActivity {
    TextView about_text;
    Button edit_about;
    ImageView back, home;
    /**
     * about starts as "", so pressing edit before the load finishes gives EditorPage an empty
     * string.
     */
    String user_id, flag, edited, about = "";
    /**
     * Null when the server reports no company. savecompany then sends every field except the about
     * text as "".
     */
    CompanyDataItem company;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        getSupportActionBar().hide();
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        // Both flag and edited are null when the screen is opened normally rather than from
        // EditorPage.
        flag = getIntent().getStringExtra("flag");
        edited = getIntent().getStringExtra("about");
        about_text = findViewById(R.id.about_text);
        edit_about = findViewById(R.id.edit_about);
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
                startActivity(new Intent(AboutCompany.this, DashBoard.class));
                finish();
            }
        });
        edit_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutCompany.this, EditorPage.class);
                intent.putExtra("about", about);
                startActivity(intent);
                // EditorPage comes back through a new AboutCompany.
                finish();
            }
        });
        getcompany();
    }

    private void getcompany() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getcompanydata(user_id).enqueue(new Callback<ComanyDataResponse>() {
            @Override
            public void onResponse(Call<ComanyDataResponse> call, Response<ComanyDataResponse> response) {
                progressDialog.cancel();
                // Data counts as found only for a non-null body with status 1; the first company
                // entry is used.
                boolean found = response.body() != null && response.body().getStatus() == 1;
                company = found ? response.body().getCompanyData().get(0) : null;
                // The save branch is chosen before any display, so a returning edit is posted only
                // after the other company fields are known.
                if ("1".equals(flag) && edited != null) {
                    // Cleared so the getcompany that follows a successful save shows the text
                    // instead of posting it again.
                    flag = null;
                    savecompany();
                } else if (found) {
                    // A null about text becomes "", so both fromHtml and a later EditorPage get a
                    // string.
                    about = company.getAboutCompany() == null ? "" : company.getAboutCompany();
                    // Legacy mode separates block elements such as paragraphs with blank lines
                    // when turning the stored HTML into styled text.
                    about_text.setText(HtmlCompat.fromHtml(about, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    Toast.makeText(getApplicationContext(), "No Company data ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ComanyDataResponse> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void savecompany() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Arguments are positional: user id, name, tag line, about text, YouTube link, map link,
        // site URL. Only the about text changes; the rest are sent back as fetched.
        Call<ResponseBody> save = company == null
                ? api.add_company(user_id, "", "", edited, "", "", "")
                : api.add_company(user_id, company.getCompanyName(), company.getCompanyTagLine(), edited,
                company.getYoutubeLink(), company.getMapLink(), company.getCompanyUrl());
        save.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // isSuccessful only checks for an HTTP 2xx status; the body is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "About Company has been saved successfully", Toast.LENGTH_SHORT).show();
                    // Reloads the data. Because flag is now null, the saved text is displayed.
                    getcompany();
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
}
