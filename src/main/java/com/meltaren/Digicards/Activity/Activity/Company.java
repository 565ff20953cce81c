/*
 * Edits the user's company profile: name, tag line, a rich-text about section, YouTube, map and
 * website links, plus a logo preview. onCreate starts two independent requests: getcompany fills
 * the fields and getlogo loads the logo image. The submit button validates name and tag line
 * before addcompany posts every field. After a successful save getcompany runs again, so the form
 * shows what the server now holds. Tapping the logo opens CompanyLogo; the back button and the
 * back key both go to DashBoard.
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
import com.meltaren.Digicards.Activity.model.ComanyDataResponse;
import com.meltaren.Digicards.Activity.model.CompanyDataItem;
import com.meltaren.Digicards.Activity.model.CompanyLogoResponse;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.dankito.richtexteditor.android.RichTextEditor;
import net.dankito.richtexteditor.android.toolbar.AllCommandsEditorToolbar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Company extends AppCompatActivity {
    EditText comp_name, comp_map, comp_yout, comp_tag, comp_url;
    /**
     * Holds the about text; its contents are read and written as HTML.
     */
    private RichTextEditor comp_about;
    Button comp_submit;
    /**
     * Last list received from getcompany; only its first item is used.
     */
    List<CompanyDataItem> companyData;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String user_id,Name,Desc, Id;
    ImageView back ,home;
    ImageView company_profile;
    /**
     * Bound to comp_about in onCreate so its buttons format that editor.
     */
    private AllCommandsEditorToolbar editorToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        getSupportActionBar().setTitle(" Company");
        getSupportActionBar().hide();

        sharedPreferences=getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id=sharedPreferences.getString("id", "");
        // Called before the views are looked up; this works because enqueue returns at once and
        // the response callback runs on the main thread only after onCreate has finished.
        getcompany(user_id);

        Log.d("dfdfdf", "sdsdsd" + user_id);
        comp_name=findViewById(R.id.comp_name);
        comp_map=findViewById(R.id.comp_map);
        comp_yout=findViewById(R.id.comp_yout);
        comp_about =findViewById(R.id.comp_about);
        comp_tag=findViewById(R.id.comp_tag);
        comp_submit=findViewById(R.id.comp_submit);
        comp_url=findViewById(R.id.comp_url);
        company_profile=findViewById(R.id.company_profile);

        back=findViewById(R.id.back);
        home=findViewById(R.id.home);

        editorToolbar =findViewById(R.id.editorToolbar);
        editorToolbar.setEditor(comp_about);
        comp_about.setEditorFontSize(16);
        // 4 dp converted to pixels by the display density, e.g. 8 at density 2.0.
        comp_about.setPadding((int) (4 * getResources().getDisplayMetrics().density));

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Company.this,DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts DashBoard without finishing this screen, unlike onBackPressed, so Company
                // stays beneath it.
                Intent i=new Intent(Company.this,DashBoard.class);
                startActivity(i);
            }
        });

        company_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited; the logo shown here is loaded only by the getlogo call in
                // onCreate.
                Intent i =new Intent(Company.this,CompanyLogo.class);
                startActivity(i);
            }
        });

        // Loads the logo without a progress dialog, alongside getcompany.
        getlogo(user_id);

        comp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first empty required field, checked name then tag line, is shaken and
                // marked; the other fields are optional and sent as they are, possibly empty.
                if (comp_name.getText().toString().equals("")) {
                    comp_name.startAnimation(shakeError());
                    comp_name.requestFocus();
                    comp_name.setError("Please Enter Company Name ");
                } else if (comp_tag.getText().toString().equals("")) {
                    comp_tag.startAnimation(shakeError());
                    comp_tag.requestFocus();
                    comp_tag.setError("Please Enter Company Tag Line ");

                } else {
                    // Argument order must match addcompany: user id, name, tag line, about HTML,
                    // YouTube, map, URL.
                    addcompany(user_id, comp_name.getText().toString(), comp_tag.getText().toString(),comp_about.getHtml(),
                            comp_yout.getText().toString(), comp_map.getText().toString()
                            ,comp_url.getText().toString());

                }
            }
        });
    }

    private void getlogo(String user_id) {

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<CompanyLogoResponse> responseCall = api.getcompanylogo(user_id);
        responseCall.enqueue(new Callback<CompanyLogoResponse>() {
            @Override
            public void onResponse(Call<CompanyLogoResponse> call, Response<CompanyLogoResponse> response) {
                if (response.body() != null && response.body().getStatus() == 1) {

                    String image =  response.body().getCompanyLogo();
                    Log.d("sfdsdfd", "sfssfs" + image);
                    // The image URL is the host, the fixed upload folder and the returned file
                    // name, e.g. file "a.png" gives host + "/uploads/company_logo/a.png"; the
                    // placeholder shows while it loads.
                    Picasso.get()
                            .load(ApiClient.host() + "/uploads/company_logo/"+response.body().getCompanyLogo())
                            .placeholder(getResources().getDrawable(R.drawable.image))
                            .into(company_profile);

                } else {
                    // A null body or any status other than 1 keeps whatever drawable the view
                    // already has.
                    Toast.makeText(getApplicationContext(), "No Profile Image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CompanyLogoResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();

            }
        });

    }


    private void addcompany(String user_id, String name, String tag, String about, String youtube, String map,String url) {

        progressDialog = new ProgressDialog(Company.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.add_company(user_id,name,tag,about,youtube,map,url);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // Only the HTTP code is checked here; the reply body is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "About User data has been saved successfully", Toast.LENGTH_SHORT).show();
                    // Reloads the saved values into the form; this opens a second progress dialog
                    // after the first was cancelled.
                    getcompany(user_id);

                } else {
                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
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

    private void getcompany(String user_id) {

        // Replaces the progressDialog field, so the callbacks below cancel this dialog.
        progressDialog = new ProgressDialog(Company.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ComanyDataResponse> responseCall = api.getcompanydata(user_id);
        responseCall.enqueue(new Callback<ComanyDataResponse>() {
            @Override
            public void onResponse(Call<ComanyDataResponse> call, Response<ComanyDataResponse> response) {
                progressDialog.cancel();
                // Status 1 with a body fills the form; anything else leaves the fields as they
                // are.
                if (response.body() != null && response.body().getStatus() == 1) {

                    companyData =response.body().getCompanyData();
                    // Only the first company entry is read.
                    String name= companyData.get(0).getCompanyName();
                    String tag= companyData.get(0).getCompanyTagLine();
                    String mess= companyData.get(0).getAboutCompany();
                    String you= companyData.get(0).getYoutubeLink();
                    String map= companyData.get(0).getMapLink();
                    String url= companyData.get(0).getCompanyUrl();

                    comp_name.setText(name);
                    comp_tag.setText(tag);
                    // Loads the stored HTML back into the editor, matching what addcompany sends
                    // from getHtml.
                    comp_about.setHtml(mess);
                    comp_map.setText(map);
                    comp_yout.setText(you);
                    comp_url.setText(url);

                } else {
                    Toast.makeText(getApplicationContext(), "No Company data ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ComanyDataResponse> call, Throwable t) {

                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    public TranslateAnimation shakeError() {
        // Moves from 0 to 5 pixels on both x and y, so the field shakes diagonally.
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        // Seven back-and-forth cycles spread over the 300 ms duration.
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: a new DashBoard is started and this screen is
        // finished so it is not returned to.
        Intent intent = new Intent(getApplicationContext(), DashBoard.class);
        startActivity(intent);
        finish();
    }
}
