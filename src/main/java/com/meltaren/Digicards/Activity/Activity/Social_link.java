/*
 * Fetches the user's social links and shows them in a vertical list, with a blocking progress
 * dialog during the call. The role read from "myPref" decides whether the add and rename buttons
 * are shown. It is also handed to SocialAdapter so each row applies the same check. getsocial is
 * public, so the list can be reloaded, and each reload builds a new dialog and adapter.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.SocialAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetAddedSocailResponse;
import com.meltaren.Digicards.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's social links. The floating button opens Add_Social to add a link (flag
 * "Social"); "Edit Platform Names" opens it in its "UPDATE" mode, which renames platforms. Company
 * employees only view the links, as SocialAdapter hides edit and delete for them.
 */
public class Social_link extends AppCompatActivity {
    FloatingActionButton fab;
    Button update_names;
    RecyclerView categoryrecy;
    ProgressDialog progressDialog;
    /**
     * Both are read once in onCreate from "myPref". A missing key gives an empty string, which
     * counts as a non-employee role.
     */
    String user_id, role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_link);
        getSupportActionBar().setTitle(" Social Links");
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        fab = findViewById(R.id.fab);
        update_names = findViewById(R.id.update_names);
        categoryrecy = findViewById(R.id.categoryrecy);
        categoryrecy.setLayoutManager(new LinearLayoutManager(this));
        // Hiding both buttons with GONE removes the two ways to reach Add_Social from this screen.
        // The listeners below are still attached, but a GONE view cannot be tapped.
        if (role.equals("company_employee")) {
            fab.setVisibility(View.GONE);
            update_names.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Social_link.this, Add_Social.class);
                // The "flag" extra is the only difference between the two launches: "Social" here
                // and "UPDATE" below.
                intent.putExtra("flag", "Social");
                startActivity(intent);
            }
        });
        update_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Social_link.this, Add_Social.class);
                intent.putExtra("flag", "UPDATE");
                startActivity(intent);
            }
        });
        // Loads with the stored user id as soon as the screen is built.
        getsocial(user_id);
    }

    /**
     * Reloads the social link list for the given user.
     */
    public void getsocial(final String user_id) {
        // A new dialog is made for each call and kept in the field for the callback to cancel.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getaddsocial(user_id).enqueue(new Callback<GetAddedSocailResponse>() {
            @Override
            public void onResponse(Call<GetAddedSocailResponse> call, Response<GetAddedSocailResponse> response) {
                progressDialog.cancel();
                // Only status 1 installs a list. Other statuses keep whatever adapter was set
                // before and show a toast.
                if (response.body().getStatus() == 1) {
                    // role is passed through so the adapter can apply the employee check per row.
                    categoryrecy.setAdapter(new SocialAdapter(Social_link.this, response.body().getSocialLinkData(), user_id, role));
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAddedSocailResponse> call, Throwable t) {
                // Logs the failure message. The existing list, if any, stays as it was.
                Log.d("Social_link", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
