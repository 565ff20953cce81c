/*
 * Lists the user's experience entries. onCreate reads the user id from the "myPref" preferences;
 * getExperience then fetches the entries through Retrofit and hands them, with that id, to
 * ExperienceAdapter on a vertical RecyclerView. The floating button opens ADD_Experience with the
 * "Experience" flag and empty entry fields; home and back return to DashBoard.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.ExperienceAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ExperienceDataItem;
import com.meltaren.Digicards.Activity.model.GetExperienceResponse;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Experience extends AppCompatActivity {

    FloatingActionButton fab, fab1, fab2, fab3;
    Animation show_fab_1, show_fab_2,show_fab_3, hide_fab_1, hide_fab_2, hide_fab_3;
    CoordinatorLayout rootLayout;
    String user_id,username,email;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    List<ExperienceDataItem>experienceData;

    TextView edit_exp;
    RecyclerView recy_exp,categoryrecy;
    Button addexp;
    ImageView back,home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        getSupportActionBar().setTitle(" Experience");
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // A missing id gives an empty string, which is passed unchanged to the request.
        user_id = sharedPreferences.getString("id", "");
        fab = findViewById(R.id.fab);
        categoryrecy= findViewById(R.id.categoryrecy);


        categoryrecy.setLayoutManager(new LinearLayoutManager(this));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty strings are passed for every entry field, so ADD_Experience receives blank
                // values rather than missing extras.
                Intent intent = new Intent(getApplicationContext(), ADD_Experience.class);
                intent.putExtra("flag", "Experience");
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                intent.putExtra("desc", "");
                intent.putExtra("duration", "");
                startActivity(intent);


            }
        });

        back=findViewById(R.id.back);
        home=findViewById(R.id.home);


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Experience.this, DashBoard.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so this activity goes
                // with it and DashBoard becomes the root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Experience.this, DashBoard.class);
                // Back starts DashBoard without finishing, which leaves this activity beneath it
                // on the back stack.
                startActivity(intent);
            }
        });

        // Called only here, so the list is fetched once each time this activity is created.
        getExperience(user_id);


    }

    /**
     * Shows a dialog that cannot be cancelled, queries the experience list for user_id and cancels
     * the dialog in both callbacks. A body with status 1 gets a new adapter over the returned
     * list. A null body or any other status shows "No Data" and leaves the previous adapter, if
     * any, in place. A network failure shows "Try Again".
     */
    public void getExperience(final String user_id) {
        progressDialog = new ProgressDialog(Experience.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetExperienceResponse> responseCall = api.getexp(user_id);
        responseCall.enqueue(new Callback<GetExperienceResponse>() {

            @Override
            public void onResponse(Call<GetExperienceResponse> call, Response<GetExperienceResponse> response) {
                progressDialog.cancel();
                if (response.body() != null && response.body().getStatus() == 1) {
                    experienceData=response.body().getExperienceData();
                    ExperienceAdapter experienceadapter=new ExperienceAdapter(Experience.this,experienceData, user_id);
                    categoryrecy.setAdapter(experienceadapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<GetExperienceResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }


}
