/*
 * Runs a three-step reset on one screen, where each step depends on the previous one succeeding.
 * The send button checks the e-mail's format and calls sendOtp; a success stores the reply's user
 * id and code in fields and shows otp_lay. The verify button compares the typed code only with
 * that stored field, with no server call, and swaps otp_lay for pass_lay on a match. The submit
 * button checks the new password locally, then calls submitPassword with the stored user id; the
 * JSON reply's status and msg decide whether it goes on to Login.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ForgototpResponse;
import com.meltaren.Digicards.R;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Resets a forgotten password through an e-mailed OTP: the e-mail goes to
 * send_otp_forgot_password, whose reply carries the user id and the OTP; the typed OTP must match
 * it before the new password is sent to submit_forgot_password. Then back to Login.
 */
public class ForgotPassword extends AppCompatActivity {
    EditText forgot_email, forgot_otp, new_password, confirm_new_password;
    Button send_otp, verify_otp, submit_password;
    LinearLayout otp_lay, pass_lay;
    ProgressDialog progressDialog;
    /**
     * Set only by a sendOtp reply with status 1. submitPassword sends it as the account to change.
     */
    String user_id;
    /**
     * Holds the code from the last reply with status 1. A later send overwrites it, so only the
     * newest code passes verification.
     */
    int otp_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().setTitle("Forgot Password");
        forgot_email = findViewById(R.id.forgot_email);
        forgot_otp = findViewById(R.id.forgot_otp);
        new_password = findViewById(R.id.new_password);
        confirm_new_password = findViewById(R.id.confirm_new_password);
        send_otp = findViewById(R.id.send_otp);
        verify_otp = findViewById(R.id.verify_otp);
        submit_password = findViewById(R.id.submit_password);
        otp_lay = findViewById(R.id.otp_lay);
        pass_lay = findViewById(R.id.pass_lay);

        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is trimmed before both checks, and the trimmed value is what gets
                // sent.
                String email = forgot_email.getText().toString().trim();
                if (email.isEmpty()) {
                    forgot_email.requestFocus();
                    forgot_email.setError("Please Enter Email address ");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    forgot_email.requestFocus();
                    forgot_email.setError("Please Enter a Valid Email address ");
                } else {
                    sendOtp(email);
                }
            }
        });
        verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the typed text with the int's decimal form. For example, a stored 4821
                // accepts "4821", and also " 4821 " because of the trim.
                if (forgot_otp.getText().toString().trim().equals(String.valueOf(otp_code))) {
                    otp_lay.setVisibility(View.GONE);
                    pass_lay.setVisibility(View.VISIBLE);
                } else {
                    forgot_otp.requestFocus();
                    forgot_otp.setError("Invalid OTP");
                }
            }
        });
        submit_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, so spaces count toward the 8-character minimum and
                // are sent as typed.
                if (new_password.getText().toString().length() < 8) {
                    new_password.requestFocus();
                    new_password.setError("Please Enter password 8 ");
                } else if (!new_password.getText().toString().equals(confirm_new_password.getText().toString())) {
                    confirm_new_password.requestFocus();
                    confirm_new_password.setError("Password does not match");
                } else {
                    submitPassword(user_id, new_password.getText().toString());
                }
            }
        });
    }

    private void sendOtp(String email) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ForgototpResponse> responseCall = api.forgot(email);
        responseCall.enqueue(new Callback<ForgototpResponse>() {
            @Override
            public void onResponse(Call<ForgototpResponse> call, Response<ForgototpResponse> response) {
                progressDialog.cancel();
                if (response.body().getStatus() == 1) {
                    user_id = response.body().getUserId();
                    otp_code = response.body().getOtpCode();
                    // Clears any earlier attempt so that a resent code starts from an empty field.
                    forgot_otp.setText("");
                    otp_lay.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "OTP sent to your email", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Email Id not registered", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgototpResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    private void submitPassword(String user_id, String password) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.newforgot(user_id, password);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // Defaults for when the body can't be read as JSON: no status, so no navigation,
                // and a generic message.
                String status = "";
                String msg = "Try Again";
                try {
                    // Retrofit gives a non-2xx reply a null body, so this line throws and the
                    // defaults stand.
                    JSONObject reply = new JSONObject(response.body().string());
                    status = reply.optString("status");
                    // Keeps "Try Again" when the reply has no msg key.
                    msg = reply.optString("msg", msg);
                } catch (Exception e) {
                    Log.d("kkkk", "kkkkk" + e.getMessage());
                }
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                // Needs both a successful HTTP result and a "status" of exactly "1". For example,
                // status "0" shows the server's msg and stays on this screen.
                if (response.isSuccessful() && status.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    // Brings an existing Login to the top and closes the screens above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
