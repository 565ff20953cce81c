/*
 * Loads the signed-in user's skills from the server into a vertical list, with a non-cancellable
 * progress dialog until the call returns. getSkill is public and takes the user id, so other code
 * holding this activity can call it again to refresh the list. Each call builds a new dialog and,
 * on success, a new adapter rather than updating the old one.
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
import com.meltaren.Digicards.Activity.Adapter.SkillsAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetSkillResponse;
import com.meltaren.Digicards.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's skills (user id from "myPref" "id"). The floating button opens ADD_Skill with
 * flag "skill" and an empty id to add one.
 */
public class Skills extends AppCompatActivity {
    FloatingActionButton fab;
    RecyclerView categoryrecy;
    ProgressDialog progressDialog;
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills);
        getSupportActionBar().setTitle(" Skills");
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        fab = findViewById(R.id.fab);
        categoryrecy = findViewById(R.id.categoryrecy);
        categoryrecy.setLayoutManager(new LinearLayoutManager(this));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Skills.this, ADD_Skill.class);
                // Setting id, name and description to empty strings, instead of leaving them out,
                // means the receiving screen gets "" rather than null for each key.
                intent.putExtra("flag", "skill");
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                intent.putExtra("desc", "");
                startActivity(intent);
            }
        });
        // Loads once, as soon as the screen is built.
        getSkill(user_id);
    }

    /**
     * Reloads the skill list for the given user.
     */
    public void getSkill(final String user_id) {
        // The dialog is kept in the field so the callback can cancel it. Because it cannot be
        // cancelled, input is blocked until the reply or failure arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getsikll(user_id).enqueue(new Callback<GetSkillResponse>() {
            @Override
            public void onResponse(Call<GetSkillResponse> call, Response<GetSkillResponse> response) {
                progressDialog.cancel();
                // Status 1 means the list is present. Any other status leaves the previous
                // adapter, if any, in place and only shows a toast.
                if (response.body().getStatus() == 1) {
                    // A fresh SkillsAdapter replaces the old one and receives this activity and
                    // the user id.
                    categoryrecy.setAdapter(new SkillsAdapter(Skills.this, response.body().getSkillsData(), user_id));
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSkillResponse> call, Throwable t) {
                // Covers no network and unparseable replies. The list is left unchanged.
                Log.d("Skills", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
