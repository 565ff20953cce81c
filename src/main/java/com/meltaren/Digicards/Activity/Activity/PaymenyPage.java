/*
 * Reads the plan id, user id and rupee amount from the intent, converts the amount to paise and
 * opens Checkout straight from onCreate, so the screen mainly hosts the payment sheet. A
 * successful payment calls getpaysucc with the user and plan, and a status of 1 moves on to
 * SelectTemplate with the back stack cleared above it. A failed or cancelled payment closes the
 * screen. OrderID appears only in the Checkout description.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SubSucessResponse;
import com.meltaren.Digicards.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Pays for a chosen subscription plan. A new user comes here from SubscriptionAdapter with the
 * plan's "id", "username" (the user id) and "amount". Checkout opens at once, as in
 * LicensePayment; a paid payment activates the plan and goes on to SelectTemplate.
 */
public class PaymenyPage extends AppCompatActivity implements PaymentResultListener {
    ProgressDialog progressDialog;
    String OrderID;
    /**
     * All three come from the intent: planid from "id", user_id from "username" and amount from
     * "amount".
     */
    String planid, user_id, amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymeny_page);
        planid = getIntent().getStringExtra("id");
        user_id = getIntent().getStringExtra("username");
        amount = getIntent().getStringExtra("amount");

        Log.d("", "amount" + amount);
        // Float.valueOf accepts decimals. Example: "499" gives 49900.0 and "499.50" gives 49950.0,
        // both sent as strings in paise.
        final Float sum = Float.valueOf(amount) * 100;
        startPayment(String.valueOf(sum));
    }

    public void startPayment(String Amount) {
        final Checkout co = new Checkout();
        co.setImage(R.mipmap.logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Examplesoft DIGI");
            // OrderID is a random number from LicensePayment, used only to label the payment.
            OrderID = LicensePayment.getRandomNumberString();
            options.put("description", "DIGI" + OrderID);
            options.put("currency", "INR");
            options.put("amount", Amount);

            co.open(this, options);

        } catch (Exception e) {
            // checkout could not be opened; ignored
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Log.d("", "razorpayPaymentID sucesss" + razorpayPaymentID);
        // The plan is activated only after payment. The payment id toast appears while the request
        // is still running.
        GetPlanStatus(user_id, planid);
        Toast.makeText(getApplicationContext(), razorpayPaymentID, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        // Closing on error means a new plan choice starts a new payment.
        finish();
    }

    private void GetPlanStatus(String user_id, String planID) {
        progressDialog = new ProgressDialog(PaymenyPage.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<SubSucessResponse> responseCall = api.getpaysucc(user_id, planID);
        responseCall.enqueue(new Callback<SubSucessResponse>() {
            @Override
            public void onResponse(Call<SubSucessResponse> call, Response<SubSucessResponse> response) {
                progressDialog.cancel();
                int status = response.body().getStatus();
                // Status 1 means the plan is active. The server's message is shown before moving
                // on.
                if (status == 1) {
                    Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), SelectTemplate.class);
                    // CLEAR_TOP closes any screens above an existing SelectTemplate, and finish
                    // removes this payment screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubSucessResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
