/*
 * Lets the user claim part of a wallet balance passed in by the launching intent. A text watcher
 * checks the amount on every edit: below 500 it warns, and above the balance it deletes the last
 * typed digit. The claim button repeats the 500 minimum check and calls claimamt, which posts the
 * user id and amount and, when the reply carries status "1", opens WalletAmount. The balance is
 * only shown and compared here; the amount sent is the field's raw text.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.meltaren.Digicards.R;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ClaimComission extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    String user_id;
    /**
     * Balance as text from the "walletbalance" extra; null when the extra is missing.
     */
    String walletbalance;
    EditText amt_claim;
    TextView Total_amt;
    Button claim_amt;
    ImageView back ,home;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_comission);
        getSupportActionBar().setTitle(" Claim Amount");
        getSupportActionBar().hide();
        walletbalance=getIntent().getStringExtra("walletbalance");

        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        Total_amt=findViewById(R.id.total_amt);
        amt_claim=findViewById(R.id.amt_claim);
        claim_amt=findViewById(R.id.claim_amt);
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
                Intent intent=new Intent(ClaimComission.this,DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // A null balance leaves the view empty, since TextView shows null text as an empty string.
        Total_amt.setText(walletbalance);

        amt_claim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The watcher fires on every change, including the setText below, so an empty
                // field is skipped before parsing.
                if (!amt_claim.getText().toString().isEmpty()) {

                    // Parsed as an int here for the minimum check, but as a float below for the
                    // balance comparison.
                    int claim = Integer.parseInt(amt_claim.getText().toString());

                    if(amt_claim.getText().toString().isEmpty()) {

                        Toast.makeText(getApplicationContext(), "Please Enter Total Amount Edit.", Toast.LENGTH_SHORT).show();

                    }else if(claim < 500) {

                        // Shown on each keystroke until 500 is reached: typing 600 warns at "6"
                        // and at "60", then passes at "600".
                        Toast.makeText(getApplicationContext(), "You Are Not Able to Claim Amount.", Toast.LENGTH_SHORT).show();

                    }
                    else {

                        Float TempAdvance = Float.valueOf(amt_claim.getText().toString());
                        // A missing balance counts as 0, so any amount of 500 or more is then over
                        // the balance.
                        Float TempTotal = walletbalance != null ? Float.valueOf(walletbalance) : 0f;
                        // Example: balance "800" and typed "900" gives 800 - 900 = -100, so the
                        // branch below trims the text to "90".
                        Float CalculatedOutstanding = TempTotal -  TempAdvance;

                        // Drop the last typed digit when the claim exceeds the wallet balance
                        if(CalculatedOutstanding < 0) {

                            // setText re-runs this watcher, so trimming repeats until the value
                            // fits the balance or falls under 500; with "900" the next pass sees
                            // "90" and shows the minimum warning.
                            amt_claim.setText(amt_claim.getText().toString()
                                    .substring(0, amt_claim.getText().toString().length() - 1));
                            Toast.makeText(getApplicationContext(), "Sorry Advance Amount Can Not Be Greater Than Total Amount.", Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }
        });


        claim_amt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button sends the field's current text only when it meets the 500 minimum.
                if (!amt_claim.getText().toString().isEmpty() && Integer.parseInt(amt_claim.getText().toString()) >= 500) {
                    // Sends the text as typed; the balance limit is enforced only by the watcher
                    // trimming the field.
                    claimamt(user_id, amt_claim.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "You Are Not Able to Claim Amount.", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }


    private void claimamt(String user_id,String amt ) {

        // Blocks the screen until a callback cancels it; both callbacks do.
        progressDialog = new ProgressDialog(ClaimComission.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.claimwallet(user_id,amt);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // Only a reply with status "1" counts as a successful claim.
                String status = "";
                try {
                    // A null body from an HTTP error, or text that is not a JSON object, throws
                    // here and is caught, leaving status empty so the else branch runs.
                    status = new JSONObject(response.body().string()).optString("status");
                } catch (Exception e) {
                    Log.d("kkkk", "kkkkk" + e.getMessage());
                }
                if (response.isSuccessful() && status.equals("1")) {

                    Toast.makeText(getApplicationContext(), "Amount Claim successfully.", Toast.LENGTH_SHORT).show();

                    Intent intent=new Intent(getApplicationContext(),WalletAmount.class);
                    // If a WalletAmount is already on the back stack, the activities above it,
                    // this one included, are closed and it comes to the front; otherwise a new one
                    // starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                // After a network failure the field keeps its text, so the user can press the
                // button again.
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
