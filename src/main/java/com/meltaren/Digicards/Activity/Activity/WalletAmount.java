/*
 * Shows the user's wallet: it fetches the total balance and a log of wallet entries for the stored
 * user id, and lists the entries in a RecyclerView through ComissionlistAdapter. A connectivity
 * check runs first and only warns, so the request is sent either way. The floating button opens
 * ClaimComission with whatever balance has been loaded so far. The home icon, the back icon and
 * the system back key each open DashBoard, each with different flags and finishing.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.ComissionlistAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.WallerbalanceResponse;
import com.meltaren.Digicards.Activity.model.WalletLogItem;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WalletAmount extends AppCompatActivity {
    RecyclerView comissiolist;
    FloatingActionButton fab;
    SharedPreferences sharedPreferences;
    ImageView home;
    TextView amt;
    ProgressDialog progressDialog;
    ImageView back;
    /**
     * Holds a description of the active network; it is shown only in the no-connection toast.
     */
    String answer;
    /**
     * Stays null until getComission gets a response with a body, so both the label and the claim
     * intent depend on that request finishing.
     */
    String walletbalance;
    String user_id;
    List<WalletLogItem> walletLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_amount);
        getSupportActionBar().setTitle(" Wallet");
        getSupportActionBar().hide();


        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");


        comissiolist = findViewById(R.id.comissiolist);
        amt = findViewById(R.id.amt);
        fab = findViewById(R.id.fab);
        comissiolist.setLayoutManager(new LinearLayoutManager(this));


        //        checking the INterNet Connection

        ConnectivityManager cm =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which is the only case that
        // shows a toast here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {

            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer = "You are connected to a Mobile Network";
            }
        } else {
            answer = "No internet Connected";
            Toast.makeText(getApplicationContext(), answer, Toast.LENGTH_LONG).show();

        }

        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletAmount.this, DashBoard.class);
                // Unlike the back icon and the back key, this path does not finish the current
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletAmount.this, DashBoard.class);
                startActivity(intent);
                finish();
            }
        });

        // At this point walletbalance has not been fetched yet, so the label starts empty and is
        // filled in by the response handler.
        amt.setText(walletbalance);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ClaimComission.class);
                // Tapping before the response arrives passes a null balance to ClaimComission.
                intent.putExtra("walletbalance", walletbalance);
                startActivity(intent);
            }
        });
        getComission(user_id);

    }

    private void getComission(String user_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<WallerbalanceResponse> call = api.getwallet(user_id);
        call.enqueue(new Callback<WallerbalanceResponse>() {
            @Override
            public void onResponse(Call<WallerbalanceResponse> call, Response<WallerbalanceResponse> response) {
                progressDialog.cancel();
                // An empty status when there is no body keeps the equals check below from
                // throwing. That case then falls through to the "No Wallet Balance" toast.
                String status = response.body() != null ? response.body().getStatus() : "";
                walletbalance = response.body() != null ? String.valueOf(response.body().getTotalBalance()) : null;
                amt.setText(walletbalance);
                Log.d("fsd","status" + status);

                // The adapter is attached only for status "1", so on any other status the list
                // keeps whatever adapter it had, which is none on first load.
                if (status.equals("1")) {

                    walletLog=response.body().getWalletLog();

                    Log.d("fsd","dsdgfg" +walletLog);
                    ComissionlistAdapter adapter = new ComissionlistAdapter(WalletAmount.this, walletLog);
                    comissiolist.setAdapter(adapter);


                } else {
                    Toast.makeText(WalletAmount.this, "No Wallet Balance", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<WallerbalanceResponse> call, Throwable t) {
                // A failed request only dismisses the progress dialog, leaving the balance label
                // empty and the list unset, with no message to the user.
                progressDialog.cancel();

            }
        });
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), DashBoard.class);
        // CLEAR_TOP removes any activities stacked above an existing DashBoard instead of adding a
        // second copy above this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
