/*
 * Shows the signed-in user's education entries, fetched from the server, and links to the
 * dashboard and to an add screen. onCreate reads the user id saved under "id" in the "myPref"
 * preferences, wires the views and click handlers, then calls getEducation. getEducation shows a
 * blocking progress dialog and enqueues an asynchronous Retrofit request. When the reply has
 * status 1, it hands the returned list and the user id to EducationAdapter; any other outcome
 * closes the dialog and shows a toast.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.EducationAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.EducationDataItem;
import com.meltaren.Digicards.Activity.model.GetEducationResponse;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Education extends AppCompatActivity {
    FloatingActionButton fab;
    Button addedu;
    RecyclerView categoryrecy;
    TextView edit_edu;
    List<EducationDataItem> educationData;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String email, username, user_id;
    CoordinatorLayout rootLayout;
    ImageView back, home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        getSupportActionBar().setTitle(" Education");
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // If no id was ever saved, user_id is the empty string, and that empty value is still sent
        // to the server.
        user_id = sharedPreferences.getString("id", "");
        Log.d("dfdfd", "dfdfd" + user_id);
        fab = findViewById(R.id.fab);
        categoryrecy = findViewById(R.id.categoryrecy);
        categoryrecy.setLayoutManager(new LinearLayoutManager(this));
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Education.this, DashBoard.class);
                // NEW_TASK and CLEAR_TASK are added here. The back button below starts DashBoard
                // with no flags at all.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish() follows, so this screen stays on the back stack beneath the new
                // dashboard instance.
                Intent intent = new Intent(Education.this, DashBoard.class);
                startActivity(intent);

            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen is shared with other sections; "flag" tells it the entry is an
                // education entry, and the id, name, desc and duration extras are sent as empty
                // strings, so no existing entry's values are passed.
                Intent intent = new Intent(getApplicationContext(), ADD_Experience.class);
                intent.putExtra("flag", "Education");
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                intent.putExtra("desc", "");
                intent.putExtra("duration", "");
                startActivity(intent);
            }
        });

        // The list is fetched only here and not in onResume, so coming back from the add screen
        // does not reload it.
        getEducation(user_id);
    }

    public void getEducation(String user_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The user cannot dismiss the dialog; each callback closes it instead.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetEducationResponse> responseCall = api.getedu(user_id);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so the views can be touched directly there.
        responseCall.enqueue(new Callback<GetEducationResponse>() {
            @Override
            public void onResponse(Call<GetEducationResponse> call, Response<GetEducationResponse> response) {
                progressDialog.cancel();
                // A null body, as Retrofit gives for a non-2xx HTTP reply, and any status other
                // than 1 both end in the "No Data" toast.
                if (response.body() != null && response.body().getStatus() == 1) {
                    educationData = response.body().getEducationData();
                    // The adapter receives the user id passed into getEducation, which is the same
                    // value read from preferences in onCreate.
                    EducationAdapter adapter = new EducationAdapter(Education.this, educationData, user_id);
                    categoryrecy.setAdapter(adapter);

                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetEducationResponse> call, Throwable t) {
                // Reached on network errors or when the reply cannot be converted to
                // GetEducationResponse.
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }


}
