/*
 * Fetches the plan rows on creation, using the "id" and "sub_plan" values read from myPref at that
 * moment, and hands them with the user id to a new MYLeadListAdapter. getMyPlan is public so it
 * can be called again from outside. Each call builds a fresh adapter when the status is 1 and
 * otherwise leaves the current one.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.MYLeadListAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.MyleadresponceResponse;
import com.meltaren.Digicards.Activity.model.SubscriptionDetailsItem;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Shows the user's subscription plan ("My plan"): the plan saved under "sub_plan" in myPref by
 * DashBoard, with its dates, through MYLeadListAdapter, whose rows renew it.
 */
public class Myleadlist extends AppCompatActivity {
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    RecyclerView myplan_list;
    List<SubscriptionDetailsItem> subscriptionDetails;
    /**
     * Both values are read once in onCreate, so a later change to myPref is not seen until the
     * activity is created again.
     */
    String user_id, sub_plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myleadlist);
        getSupportActionBar().setTitle(" My Plan");
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        sub_plan = sharedPreferences.getString("sub_plan", "");
        myplan_list = findViewById(R.id.myplan_list);
        myplan_list.setLayoutManager(new LinearLayoutManager(this));
        getMyPlan(user_id);
    }

    /**
     * Loads the plan again; MYLeadListAdapter calls it after a row is deleted.
     */
    public void getMyPlan(String user_id) {
        // A new dialog replaces the field on each call, and both callbacks cancel the one the
        // field holds.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        // The parameter user_id is sent here, while the plan comes from the stored sub_plan field.
        Call<MyleadresponceResponse> responseCall = api.myplanlist(user_id, sub_plan);
        responseCall.enqueue(new Callback<MyleadresponceResponse>() {
            @Override
            public void onResponse(Call<MyleadresponceResponse> call, Response<MyleadresponceResponse> response) {
                progressDialog.cancel();
                int status = response.body().getStatus();
                if (status == 1) {
                    subscriptionDetails = response.body().getSubscriptionDetails();
                    // Passes the field user_id to the adapter, not the method's parameter.
                    MYLeadListAdapter adapter = new MYLeadListAdapter(Myleadlist.this, subscriptionDetails, Myleadlist.this.user_id);
                    myplan_list.setAdapter(adapter);
                } else {
                    // The previous adapter, if any, stays, so earlier rows remain visible.
                    Toast.makeText(getApplicationContext(), "No Plan", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyleadresponceResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
