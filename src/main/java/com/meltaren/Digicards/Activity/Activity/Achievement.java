/*
 * Reads the stored user id and role from the "myPref" preferences, fetches that user's
 * achievements through the Retrofit ApiInterface and shows them in a vertical RecyclerView through
 * an AchievementAdapter. onCreate loads the list once and wires the floating button to the add
 * screen. getlogo shows a non-cancelable progress dialog that both Retrofit callbacks close, and
 * hands the user id and role on to the adapter.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.AchievementAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetAchivementResopnce;
import com.meltaren.Digicards.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's achievements. The floating button opens Add_Achievement with no extras to add
 * one.
 */
public class Achievement extends AppCompatActivity {
    FloatingActionButton fab;
    RecyclerView categoryrecy;
    ProgressDialog progressDialog;
    /**
     * Both fall back to an empty string when the preference is absent; role is only passed through
     * to the adapter.
     */
    String user_id, role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        getSupportActionBar().setTitle(" Achievements");
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        fab = findViewById(R.id.fab);
        categoryrecy = findViewById(R.id.categoryrecy);
        // The layout manager must be set before the adapter arrives, or the RecyclerView lays out
        // nothing.
        categoryrecy.setLayoutManager(new LinearLayoutManager(this));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Achievement.this, Add_Achievement.class));
            }
        });
        getlogo(user_id);
    }

    /**
     * Reloads the achievement list for the given user.
     */
    public void getlogo(final String user_id) {
        // A fresh dialog is built on each call and kept in the field so the asynchronous callbacks
        // can cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getachivement(user_id).enqueue(new Callback<GetAchivementResopnce>() {
            @Override
            public void onResponse(Call<GetAchivementResopnce> call, Response<GetAchivementResopnce> response) {
                // Closed before the status check so the dialog goes away whether or not data came
                // back.
                progressDialog.cancel();
                // Status 1 replaces the adapter with the new list; any other status leaves the
                // current list on screen and only shows a toast.
                if (response.body().getStatus() == 1) {
                    categoryrecy.setAdapter(new AchievementAdapter(Achievement.this, response.body().getAchievementData(), user_id, role));
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAchivementResopnce> call, Throwable t) {
                Log.d("Achievement", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
