/*
 * Lists the current user's claims in a vertical list. onCreate reads the stored user id, sets up
 * the list and the back and home buttons, and then calls getcliamlist, which fetches the claims
 * over Retrofit and binds them through ClaimlistAdapter. A blocking progress dialog covers the
 * request and is cancelled in both callbacks; an unsuccessful reply leaves the list empty and
 * shows a toast.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.ClaimlistAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ClaimListItem;
import com.meltaren.Digicards.Activity.model.ClaimlistResponse;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ClaimList extends AppCompatActivity {
    RecyclerView claimlist;
    /**
     * Filled only from a successful response; null until then.
     */
    List<ClaimListItem> claimList;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String user_id, username, email;
    ImageView back ,home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_list);
        getSupportActionBar().setTitle(" Claim List");
        getSupportActionBar().hide();

        sharedPreferences=getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Empty string when no id has been stored; it is still sent to the server.
        user_id=sharedPreferences.getString("id", "");
        claimlist=findViewById(R.id.claimlist);
        // One item per row, scrolling vertically.
        claimlist.setLayoutManager(new LinearLayoutManager(this));
        back=findViewById(R.id.back);
        home=findViewById(R.id.home);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ClaimList.this,DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Started after the views are bound; the enqueued callback runs later on the main thread,
        // so claimlist is set by then.
        getcliamlist(user_id);
    }


    private void getcliamlist( String user_id) {

        progressDialog = new ProgressDialog(ClaimList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ClaimlistResponse> responseCall = api.claimlist(user_id);
        responseCall.enqueue(new Callback<ClaimlistResponse>() {
            @Override
            public void onResponse(Call<ClaimlistResponse> call, Response<ClaimlistResponse> response) {
                progressDialog.cancel();
                // Status 1 is the only value treated as success; a null body from an HTTP error
                // falls through to the toast.
                if (response.body() != null && response.body().getStatus() == 1) {

                    claimList =response.body().getClaimList();
                    // The adapter gets the parameter user_id, which holds the same value as the
                    // field read in onCreate.
                    ClaimlistAdapter adapter = new ClaimlistAdapter(ClaimList.this,claimList,user_id);
                    claimlist.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClaimlistResponse> call, Throwable t) {
                // Reached on network or conversion failure only; HTTP error codes arrive in
                // onResponse instead.
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
