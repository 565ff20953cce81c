/*
 * Lets the user renew a licence by paying its price partly from a stored wallet balance and the
 * rest online. The price comes in as the "Amount" intent extra, and the balance comes from shared
 * preferences. A text watcher on the wallet-amount field recomputes the remaining balance and the
 * amount still due, and it clears the field through a dialog when the entry is too large. When Pay
 * now is confirmed, a due amount of "0" settles the plan directly through GetPlanStatus. Any other
 * amount is handed to LicensePayment.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SubSucessResponse;
import com.meltaren.Digicards.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserWallet extends AppCompatActivity {
    TextView onlinepay, payment, walletpay;
    TextView amount, totalwalletamount, remainpoint;
    EditText paywalletamt;
    String emp_id;
    RadioGroup radiogroup;
    RadioButton genderradioButton;
    LinearLayout paynow;
    SharedPreferences sharedPreferences;
    String user_id;
    String walletamount;
    LinearLayout walletlay;
    AlertDialog.Builder builder;
    /**
     * Full licence price parsed from the intent; it stays fixed while the user edits the wallet
     * share.
     */
    int Amount;
    ImageView onli, offli;
    String sponcerid;
    String selected = "0";
    String id;
    String flag;
    ArrayList<String> Licenceuniqueid;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        getSupportActionBar().hide();

        // The user id and wallet balance are read once here, so the screen shows the balance as
        // stored when it opened, not a live value.
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        walletamount = sharedPreferences.getString("walletamount", "0");
        // A single builder is shared by every warning dialog in the watcher, and each use
        // overwrites the previous message and Ok handler.
        builder = new AlertDialog.Builder(UserWallet.this);
        // The caller must pass "Amount" as an integer string, because parseInt throws on a missing
        // or non-numeric extra.
        Amount = Integer.parseInt(getIntent().getStringExtra("Amount"));
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");

        Log.d("", "Amount" + Amount);
        Log.d("", "walletamount" + walletamount);
        amount = findViewById(R.id.amount);
        walletpay = findViewById(R.id.walletpay);
        paywalletamt = findViewById(R.id.paywalletamt);
        walletlay = findViewById(R.id.walletlay);
        onlinepay = findViewById(R.id.onlinepay);
        totalwalletamount = findViewById(R.id.totalwalletamount);
        payment = findViewById(R.id.payment);
        paynow = findViewById(R.id.paynow);
        remainpoint = findViewById(R.id.remainpoint);
        onli = findViewById(R.id.onli);
        offli = findViewById(R.id.offli);


        amount.setText("" + Amount);
        payment.setText("" + Amount);
        walletpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paywalletamt.setVisibility(View.VISIBLE);
            }
        });

        // Hides the wallet field and resets the due amount to the full price, but leaves any typed
        // wallet value and the recomputed balance as they are.
        onlinepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paywalletamt.setVisibility(View.GONE);
                payment.setText("" + Amount);

            }
        });
        totalwalletamount.setText(walletamount);

        paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The due amount is captured when Pay now is tapped, so the dialog acts on the
                // value shown at that moment.
                final String amt = payment.getText().toString();
                // Show AlertDialog

                AlertDialog.Builder ab = new AlertDialog.Builder(UserWallet.this);
                ab.setMessage(" Are you sure you want to Renew  Your Licence");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Log.d("", "cartprice " + amt);
                        // "0" means the wallet entry covers the whole price, so no online payment
                        // is started and the plan is confirmed with the server directly.
                        if (amt.equals("0")) {
                                    GetPlanStatus(user_id, id);


                        } else {
                            Intent PaymentIntent = new Intent(getApplicationContext(), LicensePayment.class);
                            PaymentIntent.putExtra("cartprice", amt);
                            PaymentIntent.putExtra("flag", flag);
                            PaymentIntent.putExtra("slotid", id);
                            // Wallet share is the price minus what is still due, e.g. Amount 500
                            // with amt "300" sends walletamt "200".
                            PaymentIntent.putExtra("walletamt", String.valueOf(Amount - Integer.parseInt(amt)));
                            PaymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(PaymentIntent);
                        }


                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                // Create the Alert dialog
                AlertDialog al = ab.create();
                // Show the alert dialog box
                al.show();

            }
        });


//use the tex watcher listener for the paywalletamt editext
        paywalletamt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Float fields drive the balance and remaining-point labels, and the int fields
                // further down drive the payment label; the payment line is therefore always an
                // integer.
                float TempAmount;
                int amt, amt1, totalamt;


                // An empty field, including the one the Ok handlers below produce, restores the
                // stored balance.
                if (paywalletamt.getText().toString().isEmpty()) {
                    totalwalletamount.setText(walletamount);
                } else if (Integer.valueOf(paywalletamt.getText().toString()) > 0) {

                    // Example with balance "300", price 500 and entry 200: TempAmount becomes
                    // 300.0 and TempTotalPoints 100.0, so remainpoint shows "300.0" and
                    // totalwalletamount "100.0".
                    Float TempTotalPoints = Float.valueOf(walletamount);
                    Float TempPoints = Float.valueOf(paywalletamt.getText().toString());
                     TempAmount = Amount;
                   Log.d("","TempAmount"+TempAmount);

                    TempAmount = TempAmount - TempPoints;
                    Log.d("","TempAmount"+TempAmount);
                    TempTotalPoints = TempTotalPoints - TempPoints;

                    String ansds = String.valueOf(Float.valueOf(walletamount) < TempPoints);
                    Log.d("", "ansds" + ansds);
                    if (paywalletamt.getText().toString().equals("")) {
                        remainpoint.setText("0");
                    }

                    remainpoint.setText(String.valueOf(TempAmount));
                    // Entry above the stored balance, e.g. 400 against 300, raises a dialog whose
                    // Ok clears the field, which fires this watcher again with empty text.
                    if (Float.valueOf(walletamount) < TempPoints) {
                        builder.setMessage("Your Enter wallet balance is greater the Total amount").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                paywalletamt.setText("");
                                Toast.makeText(getApplicationContext(), "Sorry You Do Not Have Enough wallet balance.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {

                        if (TempTotalPoints < 0) {
                            builder.setMessage("Sorry You Do Not Have Enough wallet Balance.").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    paywalletamt.setText("");
                                    Toast.makeText(getApplicationContext(), "Sorry You Do Not Have Enough wallet balance.", Toast.LENGTH_SHORT).show();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();

                            paywalletamt.startAnimation(shakeError());
                            Toast.makeText(UserWallet.this, "Sorry You Do Not Have Enough Points.", Toast.LENGTH_SHORT).show();

                        } else {
                             totalwalletamount.setText(String.valueOf(TempTotalPoints));


                        }


                    }


                } else {


                    // Zero or negative entries reset both labels to the stored balance, but the
                    // block below then rewrites the payment label with the price minus the entry.
                    totalwalletamount.setText(walletamount);
                    payment.setText(walletamount);

                }

                // The amount due is computed independently of the branches above, e.g. price 500
                // with entry 200 gives totalamt 300 and the payment label "300".
                amt = Integer.valueOf(Amount);
                if (paywalletamt.getText().toString().isEmpty()) {
                    amt1 = Integer.valueOf(0);
                } else {
                    amt1 = Integer.valueOf(paywalletamt.getText().toString());
                }
                totalamt = amt - amt1;
                // Entry above the price makes totalamt negative, so the payment label keeps its
                // previous value until Ok clears the field.
                if(totalamt<0)
                {
                    builder.setMessage(" Enter Proper Amount.").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            paywalletamt.setText("");
                            Toast.makeText(getApplicationContext(), "Sorry You Do Not Have Enough wallet balance.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else
                {
                    payment.setText("" + totalamt);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


    }

    /**
     * Confirms a fully wallet-paid renewal by sending the user id, the plan id from the "id" extra
     * and the full price to getpaysucc.
     */
    private void GetPlanStatus(String user_id, String planID) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        // The non-cancelable progress dialog blocks input until the callback below cancels it on
        // either success or failure.
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<SubSucessResponse> responseCall = api.getpaysucc(user_id,planID,String.valueOf(Amount));
        responseCall.enqueue(new Callback<SubSucessResponse>() {
            @Override
            public void onResponse(Call<SubSucessResponse> call, Response<SubSucessResponse> response) {
                progressDialog.cancel();
                int status = response.body().getStatus();
                Log.d("fdfdf","dfgdfdf" + status);

                // Only status 1 counts as success. It returns to DashBoard with CLEAR_TOP and
                // finishes this screen, so back does not return here.
                if (status == 1 )
                {
                    Intent intent = new Intent(getApplicationContext(), DashBoard.class);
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

    public void onclickbuttonMethod(View v) {
        int selectedId = radiogroup.getCheckedRadioButtonId();
        genderradioButton = findViewById(selectedId);
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (selectedId == -1) {

            Toast.makeText(UserWallet.this, "Nothing selected", Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(UserWallet.this, genderradioButton.getText(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shakes a view horizontally between 0 and 10 pixels, with CycleInterpolator(7) packing seven
     * back-and-forth swings into the 500 ms run.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
}
