/*
 * Reads the user id, company id and per-licence card price from "myPref" and shows the price. On
 * Buy it multiplies the entered count by that price and opens Checkout for the total in paise.
 * Only when Checkout reports success does it send the count and rupee total with the user and
 * company ids, behind a blocking dialog. quantity and amount are fields because the Buy handler
 * sets them and onPaymentSuccess reads them later. A status of 1 returns to DashBoard; other
 * replies, failed calls and failed payments only show a toast and leave the screen open.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetlicencecostResponse;
import com.meltaren.Digicards.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Buys extra licences: the number asked for at the stored card price, paid through Checkout, then
 * added with add_extra_licence.
 */
public class New_Licence extends AppCompatActivity implements PaymentResultListener {
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    String user_id, company_uniqueid;
    /**
     * quantity and amount carry the last Buy tap's values to onPaymentSuccess, and both stay 0
     * until a valid count is entered.
     */
    int cartprice, quantity, amount;
    EditText no_of_licence;
    TextView licence_price;
    Button buy_licence;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_licence);
        getSupportActionBar().hide();
        // The same "myPref" store supplies the ids sent with the licence request and the price
        // used for every total.
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        company_uniqueid = sharedPreferences.getString("company_uniqueid", "");
        // DashBoard stores the card price as an integer string, as Renew_Licence reads it.
        cartprice = Integer.parseInt(sharedPreferences.getString("cartprice", ""));

        no_of_licence = findViewById(R.id.no_of_licence);
        licence_price = findViewById(R.id.licence_price);
        buy_licence = findViewById(R.id.buy_licence);
        back = findViewById(R.id.back);
        licence_price.setText("Price per Licence : " + cartprice);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buy_licence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = no_of_licence.getText().toString().trim();
                // The short-circuit || catches an empty field before parseInt runs, and a count of
                // 0 is refused, so a total of zero is never sent to Checkout.
                if (number.equals("") || Integer.parseInt(number) == 0) {
                    no_of_licence.requestFocus();
                    no_of_licence.setError("Please Enter No. of Licence ");
                } else {
                    quantity = Integer.parseInt(number);
                    // Example: a price of 250 and 3 licences give 750, which is shown as the total
                    // and then passed on as "75000.0", the same amount in paise.
                    amount = cartprice * quantity;
                    licence_price.setText("Total Amount : " + amount);
                    startPayment(String.valueOf((float) amount * 100));
                }
            }
        });
    }

    /**
     * Amount must already be in the currency's smallest unit (paise for INR). The description
     * carries a random number from LicenceList. Checkout reports back to this activity's
     * onPaymentSuccess or onPaymentError.
     */
    public void startPayment(String Amount) {
        final Checkout co = new Checkout();
        co.setImage(R.mipmap.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Cards");
            options.put("description", "DIGI" + LicenceList.getRandomNumberString());
            options.put("currency", "INR");
            options.put("amount", Amount);
            // This activity is passed both as the host of the payment sheet and as the
            // PaymentResultListener that receives the result.
            co.open(this, options);
        } catch (Exception e) {
            // checkout could not be opened; ignored
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Log.d("", "razorpayPaymentID" + razorpayPaymentID);
        // The licence is registered only after payment. It uses the rupee total, not the paise
        // figure that was sent to Checkout.
        addLicence(user_id, String.valueOf(quantity), String.valueOf(amount));
    }

    @Override
    public void onPaymentError(int code, String response) {
        // The message from Checkout is shown and the screen stays, so the user can change the
        // count and pay again.
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog that cannot be cancelled blocks the screen until the reply. Retrofit runs the call
     * in the background and delivers both callbacks on the main thread, where the dialog is
     * closed.
     */
    private void addLicence(String user_id, String quantity, String cost) {
        progressDialog = new ProgressDialog(New_Licence.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        // The request carries the user id, the company id from "myPref", the count and the rupee
        // total, all as strings.
        Call<GetlicencecostResponse> responseCall = api.getlicenceprice(user_id, company_uniqueid, quantity, cost);
        responseCall.enqueue(new Callback<GetlicencecostResponse>() {
            @Override
            public void onResponse(Call<GetlicencecostResponse> call, Response<GetlicencecostResponse> response) {
                progressDialog.cancel();
                // Any status other than 1 shows "No Data" and keeps this screen open.
                if (response.body().getStatus() == 1) {
                    Toast.makeText(getApplicationContext(), "Licence added successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                    // CLEAR_TOP reuses a DashBoard already in the back stack and closes the
                    // screens above it, and finish removes this one as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetlicencecostResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
