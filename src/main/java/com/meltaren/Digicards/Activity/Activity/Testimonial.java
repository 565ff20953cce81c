/*
 * Fetches testimonials for the signed-in user and shows them in a vertical list behind a blocking
 * progress dialog. The role from "myPref" hides the add button for company employees and is handed
 * to TesimonialAdapter with the list. getTestimonial is public, so the list can be refreshed by
 * calling it again, which builds a new dialog and adapter each time.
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
import com.meltaren.Digicards.Activity.Adapter.TesimonialAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetTestimonalResponse;
import com.meltaren.Digicards.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's testimonials. The floating button opens Add_Testimonial to add one; company
 * employees only view them, as TesimonialAdapter hides edit and delete for them.
 */
public class Testimonial extends AppCompatActivity {
    FloatingActionButton fab;
    RecyclerView categoryrecy;
    ProgressDialog progressDialog;
    /**
     * Read once in onCreate. A missing key gives an empty string, which counts as a non-employee
     * role.
     */
    String user_id, role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonial);
        getSupportActionBar().setTitle(" Testimonials");
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        fab = findViewById(R.id.fab);
        categoryrecy = findViewById(R.id.categoryrecy);
        categoryrecy.setLayoutManager(new LinearLayoutManager(this));
        // Only the floating button is hidden. Its click listener is still attached below, but a
        // GONE view cannot be tapped.
        if (role.equals("company_employee")) {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Testimonial.this, Add_Testimonial.class);
                // The flag is the string "0", not a number, so it arrives through getStringExtra.
                // No testimonial data goes with it.
                intent.putExtra("flag", "0");
                startActivity(intent);
            }
        });
        getTestimonial(user_id);
    }

    /**
     * Reloads the testimonial list for the given user.
     */
    public void getTestimonial(final String user_id) {
        // A new dialog is made for each call and kept in the field so the callback can cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.gettestimonal(user_id).enqueue(new Callback<GetTestimonalResponse>() {
            @Override
            public void onResponse(Call<GetTestimonalResponse> call, Response<GetTestimonalResponse> response) {
                progressDialog.cancel();
                // Status 1 installs a new list. Any other status keeps the current adapter and
                // only shows a toast.
                if (response.body().getStatus() == 1) {
                    // user_id and role travel with the list, so the rows can act for this user and
                    // apply the employee check.
                    categoryrecy.setAdapter(new TesimonialAdapter(Testimonial.this, response.body().getTestimonialData(), user_id, role));
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetTestimonalResponse> call, Throwable t) {
                // Logs the failure message and leaves the list unchanged.
                Log.d("Testimonial", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
