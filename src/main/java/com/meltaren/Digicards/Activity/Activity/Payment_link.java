/*
 * Reads the user id and role from "myPref" and hides the add and rename controls for company
 * employees. It loads the user's payment links once, when the screen is created, into a vertical
 * list. The adapter receives the same user id and role with the data. Both edit actions go through
 * openPayment, which passes App_Payment an "ADD" or "UPDATE" flag. Because this screen finishes on
 * leaving, a fresh instance reloads the list when it comes back.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.PaymentLinkAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetPaymentlinkResponse;
import com.meltaren.Digicards.Activity.model.PaymentLinkDataItem;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lists the user's payment links (user id and role from "myPref"). The floating button opens
 * App_Payment to add a link, editnames opens it with flag "UPDATE" to rename payment names. App_Payment
 * comes back by starting a new Payment_link, so this screen finishes when it opens it.
 */
public class Payment_link extends AppCompatActivity {
    FloatingActionButton fab;
    Button editnames;
    RecyclerView paymentrecy;
    ImageView back, home;
    List<PaymentLinkDataItem> paymentLinkData;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * role is compared with "company_employee" to decide whether editing controls appear, and it
     * is handed on to the adapter.
     */
    String user_id, role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_link);
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        fab = findViewById(R.id.fab);
        editnames = findViewById(R.id.editnames);
        paymentrecy = findViewById(R.id.paymentrecy);
        paymentrecy.setLayoutManager(new LinearLayoutManager(this));
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        // Employees may only view payment details, as in PaymentLinkAdapter.
        if (role.equals("company_employee")) {
            fab.setVisibility(View.GONE);
            editnames.setVisibility(View.GONE);
        }
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Payment_link.this, DashBoard.class);
                // An existing DashBoard is brought back and every screen above it closes, this one
                // included. If none is in the stack, a new DashBoard starts on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label is irrelevant here: the flag App_Payment receives is the only
                // thing that chooses adding over renaming.
                openPayment("ADD");
            }
        });
        editnames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPayment("UPDATE");
            }
        });

        // Loaded only in onCreate. A refresh comes from the new instance that App_Payment starts,
        // not from onResume.
        getPayment(user_id);
    }

    /**
     * The flag is passed unchanged as the "flag" extra. This screen finishes right away, so it is
     * never left behind the new list that App_Payment opens.
     */
    private void openPayment(String flag) {
        Intent intent = new Intent(getApplicationContext(), App_Payment.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
        finish();
    }

    /**
     * Reloads the payment link list for the given user.
     */
    public void getPayment(String user_id) {
        // A dialog that cannot be cancelled covers the screen until either callback closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetPaymentlinkResponse> responseCall = api.getpaymentlink(user_id);
        responseCall.enqueue(new Callback<GetPaymentlinkResponse>() {
            @Override
            public void onResponse(Call<GetPaymentlinkResponse> call, Response<GetPaymentlinkResponse> response) {
                progressDialog.cancel();
                // A status other than 1 shows "No Data" and leaves the list without an adapter, so
                // it stays empty.
                if (response.body().getStatus() == 1) {
                    paymentLinkData = response.body().getPaymentLinkData();
                    // A new adapter replaces any earlier one. It gets this activity as its
                    // context, plus the user id and role for its rows.
                    PaymentLinkAdapter adapter = new PaymentLinkAdapter(Payment_link.this, paymentLinkData, user_id, role);
                    paymentrecy.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetPaymentlinkResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
