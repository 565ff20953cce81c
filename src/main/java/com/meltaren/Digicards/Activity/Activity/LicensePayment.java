/*
 * Takes a cart price and plan id from the launching intent, opens Razorpay Checkout for that
 * amount as soon as the screen is created, and reports a successful payment to the backend. When
 * the intent carries a list of licence ids, the payment renews those licences through a Volley
 * form POST. Otherwise it confirms the plan purchase through the Retrofit getpaysucc call. The
 * user id comes from the "id" entry in the myPref preferences, which the login screen writes. A
 * failed or cancelled payment just closes the screen.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SubSucessResponse;
import com.meltaren.Digicards.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LicensePayment extends AppCompatActivity implements PaymentResultListener {
    ProgressDialog progressDialog;
    /**
     * Six-digit string from getRandomNumberString, set again on each startPayment call and used
     * only inside the checkout description.
     */
    String OrderID;
    RequestQueue requestQueue;
    String flag;
    String username;
    String user_id;
    SharedPreferences sharedPreferences;
    String planid;
    /**
     * Whole-currency cart total parsed from the "cartprice" extra; it is scaled by 100 before it
     * reaches checkout.
     */
    int cartprice;
    ArrayList<String> licenseids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_payment);
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw, and the activity fails in onCreate.
        cartprice = Integer.parseInt(getIntent().getStringExtra("cartprice"));
        planid = getIntent().getStringExtra("slotid");
        flag=getIntent().getStringExtra("flag");
        // Set only by LicenceDetalisAdapter's "renew all": the payment renews those licences.
        licenseids = getIntent().getStringArrayListExtra("licenseids");

        Log.d("", "cartprice" + cartprice);
        Log.d("", "cartprice" + planid);
        Float amt = Float.valueOf(cartprice);

        // Example: a cartprice of 499 becomes 49900.0 here, so startPayment receives the string
        // "49900.0", the amount in the smallest currency unit (paise for INR).
        final Float sum = amt * 100;
        // Checkout opens straight away, so the layout is only a backdrop; the outcome arrives
        // through onPaymentSuccess or onPaymentError.
        startPayment(String.valueOf(sum));
    }

    /**
     * Builds the checkout options (display name, description, INR currency, amount) and opens the
     * Razorpay payment sheet over this activity. Amount is passed through unchanged, so the caller
     * must already have scaled it to the smallest currency unit.
     */
    public void startPayment(String Amount) {
        final Checkout co = new Checkout();
        co.setImage(R.mipmap.logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Examplesoft DIGI");
            OrderID = getRandomNumberString();
            // The description is a fixed prefix plus the six digits, e.g. 4821 gives a suffix of
            // "004821".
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
        if (licenseids != null) {
            RenewLicence(user_id, licenseids, planid);
        } else
GetPlanStatus(user_id,planid);
        Toast.makeText(getApplicationContext(), razorpayPaymentID, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentError(int i, String s) {
        finish();

    }
    /**
     * Confirms a plan purchase by sending the user id, plan id and the "walletamt" intent extra to
     * getpaysucc. A non-cancelable progress dialog stays up until either callback dismisses it.
     */
    private void GetPlanStatus(String user_id, String planID) {
        progressDialog = new ProgressDialog(LicensePayment.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("", "user_id00" + user_id);
        Log.d("", "user_id00" + planID);

        retrofit2.Call<SubSucessResponse> responseCall = api.getpaysucc(user_id, planID, getIntent().getStringExtra("walletamt"));
        responseCall.enqueue(new retrofit2.Callback<SubSucessResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SubSucessResponse> call, final Response<SubSucessResponse> response) {
                progressDialog.cancel();
                int status = response.body().getStatus();
                Log.d("fdfdf", "dfgdfdf" + status);
                // Status 1 sends the user to DashBoard with CLEAR_TOP, so an existing DashBoard in
                // the task is brought back and the screens above it are removed. Any other status
                // leaves this screen open with a toast.
                if (status==1) {
                    Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<SubSucessResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    /** Renews the paid licences of the group slot_id through renewLicence, then shows the groups. */
    private void RenewLicence(final String user_id, final ArrayList<String> licenceids, final String slot_id) {
        progressDialog = new ProgressDialog(LicensePayment.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The URL is the ApiClient host plus the endpoint path. Volley runs both listeners on the
        // main thread, so they can touch the dialog and start activities directly.
        StringRequest request = new StringRequest(Request.Method.POST, ApiClient.host() + "/api/renewLicence", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                try {
                    // The status field is read as a string and compared with "1". A body that is
                    // not JSON or has no status lands in the catch, so the screen stays open with
                    // no toast.
                    if (new JSONObject(response).getString("status").equals("1")) {
                        Toast.makeText(getApplicationContext(), "Licence has been updated successfully", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), Renew_Licence.class));
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Not Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("slot_id", slot_id);
                // All licence ids go in one field, joined with a comma and a space; for example,
                // ids 12 and 15 are sent as "12, 15".
                parameters.put("licence_ids", TextUtils.join(", ", licenceids));
                return parameters;
            }
        };
        requestQueue.add(request);
    }

    public static String getRandomNumberString() {
        // Random number from 0 to 999998.
        Random rnd = new Random();
        // The bound passed to nextInt is exclusive, which is why the top value is 999998.
        int number = rnd.nextInt(999999);

        // zero-padded to 6 digits
        return String.format("%06d", number);
    }
}
