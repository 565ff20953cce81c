/*
 * Signs a user in from a username and password form, can remember both, and routes the user onward
 * based on the server's answer. Clicking login checks the fields, fills the shared Api_Data map
 * and posts it through Retrofit. A status of "1" leads to storing the session in the myPref
 * preferences, which later screens read by key; the payment screen, for instance, takes its user
 * id from "id". If the server flags the account as in use on another device, the user must
 * confirm, and this device's token is registered before the session is stored. The stored user
 * type and template then choose the subscription, dashboard or template-selection screen.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.LoginResponse;
import com.meltaren.Digicards.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Login extends AppCompatActivity {
    Button registartion,login;
    /**
     * Remember-me values live in this separate preferences file, apart from the myPref session
     * file.
     */
    private static final String PREFS_NAME = "preferences";
    private static final String PREF_UNAME = "Username";
    private static final String PREF_PASSWORD = "Password";
    EditText username;
    private final String DefaultUnameValue = "";
    private String UnameValue;
    private final String DefaultPasswordValue = "";
    String refreshedToken;
    private String PasswordValue;

    EditText password;
    /**
     * Static request body for the login call; each valid click overwrites the same three keys
     * before loginapi reads the map.
     */
    static Map<String, String> Api_Data;
    SharedPreferences sharedPreferences;
    String email;
    TextView forgotpass;
    CheckBox rememberme;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        email=sharedPreferences.getString("Email","");
        getSupportActionBar().hide();
        registartion=findViewById(R.id.registartion);
        login=findViewById(R.id.login);
        username=findViewById(R.id.username);
        password=findViewById(R.id.password);
        forgotpass=findViewById(R.id.forgotpass);
        rememberme=findViewById(R.id.rememberme);
        // The email from the last session is shown first. loadPreferences then replaces the text
        // with the remembered username, which is an empty string when nothing was remembered.
        username.setText(email);
        Api_Data = new HashMap<>();
        loadPreferences();
        // The Firebase registration token identifies this device to the server, both as device_id
        // at login and in updatedevice. It can be null until Firebase has issued one.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("", "refreshedToken" + refreshedToken);

        forgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this,ForgotPassword.class);
                startActivity(intent);
            }
        });
        registartion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this,Registration.class);
                startActivity(intent);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are empty checks only, so whitespace-only input passes. A failing field
                // shakes, takes focus and shows an error, and no request is sent.
                if(username.getText().toString().equals("")){
                    username.startAnimation(shakeError());
                    username.requestFocus();
                    username.setError("Please Enter Username ");
                } else if(password.getText().toString().equals("")){
                    password.startAnimation(shakeError());
                    password.requestFocus();
                    password.setError("Please Enter Password ");
                }else {
                    Api_Data.put("login_user_name",username.getText().toString());
                    Api_Data.put("password",password.getText().toString());
                    Api_Data.put("device_id",refreshedToken);
                    loginapi();
                }
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (rememberme.isChecked()) {
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            UnameValue = username.getText().toString();
            PasswordValue = password.getText().toString();

            System.out.println("onPause save name: " + UnameValue);

            editor.putString(PREF_UNAME, UnameValue);
            editor.putString(PREF_PASSWORD, PasswordValue);
            // commit writes synchronously, so the values are on disk before onPause returns.
            editor.commit();

        }
    }

    /**
     * Restores the remembered username and password into the fields, with empty strings as
     * defaults. It runs from onCreate, after the email prefill.
     */
    private void loadPreferences() {

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        UnameValue = settings.getString(PREF_UNAME, DefaultUnameValue);
        PasswordValue = settings.getString(PREF_PASSWORD, DefaultPasswordValue);

        username.setText(UnameValue);
        password.setText(PasswordValue);

        System.out.println("onResume load name: " + UnameValue);

    }

    /**
     * Sends Api_Data to the login endpoint behind a non-cancelable progress dialog; each callback
     * path cancels the dialog.
     */
    private void loginapi() {
        progressDialog = new ProgressDialog(Login.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        retrofit2.Call<LoginResponse> responseCall = api.login(Api_Data);
        responseCall.enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LoginResponse> call, final Response<LoginResponse> response) {
                progressDialog.cancel();
                // A null body, as Retrofit gives for a non-2xx reply, and any status other than
                // "1" both produce the wrong-credentials toast.
                if (response.body() != null && response.body().getStatus().equals("1")) {

                    // The values are copied into final locals because the dialog and nested
                    // Retrofit callbacks below read them after this callback has returned.
                    final String UserId = response.body().getUserId();
                    final String Email = response.body().getEmailId();
                    final String username = response.body().getUserName();
                    final String User_type = response.body().getUser_type();
                    final String mobile = response.body().getMobileNo();
                    final String enddates = response.body().getEnd_date();
                    final String sponcerid = response.body().getSponser_id();
                    final String temp = response.body().getTemplate_id();
                    final String usertype_flag = response.body().getCorporate_user();
                    final String  company_uniqueid =response.body().getCompany_uniqueid();
                    final String role =response.body().getRole();
                    final String emp_id= response.body().getEmp_id();


                            // Device_id_flag "0" makes the user confirm before taking over the
                            // account on this device; any other value stores the session at once.
                            if (response.body().getDevice_id_flag().equals("0"))
                            {
                                AlertDialog.Builder ab = new AlertDialog.Builder(Login.this);
                                ab.setMessage("You are already logged in on another device,Do you want to continue with this device.");
                                ab.setCancelable(false);
                                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A new dialog is put in the shared field because the
                                        // login dialog was already cancelled. The updatedevice
                                        // callbacks cancel this one.
                                        progressDialog = new ProgressDialog(Login.this);
                                        progressDialog.setMessage("Loading...");
                                        progressDialog.setCancelable(false);
                                        progressDialog.setMax(100);
                                        progressDialog.show();

                                        Retrofit r = ApiClient.getClient();
                                        ApiInterface api = r.create(ApiInterface.class);
                                        // Registers this device's token for the account. Only HTTP
                                        // success is checked; the response body is never read.
                                        retrofit2.Call<ResponseBody> responseCall = api.updatedevice(UserId,refreshedToken);
                                        responseCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                                            @Override
                                            public void onResponse(retrofit2.Call<ResponseBody> call, final Response<ResponseBody> response) {
                                                progressDialog.cancel();
                                                if (response.isSuccessful()) {
                                                    // These are the same session keys the direct-login
                                                    // branch writes below. Later screens read them by
                                                    // name, so a key added or renamed in one block needs
                                                    // the same change in the other.
                                                    SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();
                                                    editor.putString("id", UserId);
                                                    editor.putString("Email", Email);
                                                    editor.putString("username", username);
                                                    editor.putString("mobile", mobile);
                                                    editor.putString("sponcerid", sponcerid);
                                                    editor.putString("enddate", enddates);
                                                    editor.putString("User_type", User_type);
                                                    editor.putString("Registered", "Yes");
                                                    editor.putString("template", temp);
                                                    editor.putString("logintype", usertype_flag);
                                                    editor.putString("company_uniqueid", company_uniqueid);
                                                    editor.putString("role", role);
                                                    editor.putString("emp_id", emp_id);
                                                    editor.apply();
                                                    Toast.makeText(getApplicationContext(), "successfully Login ", Toast.LENGTH_SHORT).show();

                                                    // User type "0" goes to the subscription screen with
                                                    // flag "1". Other types go to DashBoard when a
                                                    // template id is stored, and to SelectTemplate when
                                                    // the template string is empty.
                                                    if (User_type.equals("0")) {


                                                        Intent intent = new Intent(Login.this,Subcription.class);
                                                        intent.putExtra("flag","1");
                                                        startActivity(intent);
                                                        finish();
                                                    } else {

                                                        if (!temp.isEmpty()) {

                                                            String pattern = "yyyy-MM-dd HH:mm:ss";
                                                            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                                                            Log.d("dsds", "enddate sdf" + sdf);
                                                            Date strDate = null;

                                                            try {
                                                                strDate = sdf.parse(String.valueOf(enddates));
                                                                Log.d("dfdfdf", "dfdfdf" + strDate);
                                                            } catch (ParseException e) {
                                                                e.printStackTrace();
                                                            }

                                                            Intent intent = new Intent(Login.this,DashBoard.class);
                                                            intent.putExtra("username",username);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                            finish();

                                                        } else {

                                                            Intent intent = new Intent(Login.this,SelectTemplate.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }
                                                } else {

                                                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                                                }

                                            }

                                            @Override
                                            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                                Log.d("kkkk", "kkkkk" + t.getMessage());
                                                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                                                progressDialog.cancel();
                                            }
                                        });
                                    }
                                });
                                // "No" only closes the dialog: nothing is stored, no device update
                                // is sent, and the user stays on the login form.
                                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                ab.create().show();
                            }else {
                                Log.d("TAG", "SignUPADRESS_finish_onResponse: " + temp);
                                Log.d("TAG", "SignUPADRESS_finish_onResponse: " + User_type);
                                Log.d("TAG", "SignUPADRESS_finish_onResponse: " + enddates);
                                Log.d("TAG", "User_id: " + UserId);
                                Log.d("TAG", "company_uniqueid: " + company_uniqueid);
                                Log.d("TAG", "role: " + role);
                                Log.d("TAG", "usertype_flag: " + usertype_flag);
                                Log.d("TAG", "emp_id : " + emp_id);

                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so the screen started below can already
                                // read these keys.
                                SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();
                                editor.putString("id", UserId);
                                editor.putString("Email", Email);
                                editor.putString("username", username);
                                editor.putString("mobile", mobile);
                                editor.putString("sponcerid", sponcerid);
                                editor.putString("enddate", enddates);
                                editor.putString("User_type", User_type);
                                editor.putString("Registered","Yes");
                                editor.putString("template", temp);
                                editor.putString("logintype", usertype_flag);
                                editor.putString("company_uniqueid", company_uniqueid);
                                editor.putString("role", role);
                                editor.putString("emp_id", emp_id);
                                editor.apply();
                                Toast.makeText(getApplicationContext(), "successfully Login ", Toast.LENGTH_SHORT).show();
                                // Same routing as the device-update branch: user type "0" leads to
                                // the subscription screen, and otherwise the stored template
                                // decides between DashBoard and SelectTemplate.
                                if (User_type.equals("0")) {


                                    Intent intent = new Intent(Login.this,Subcription.class);
                                    intent.putExtra("flag","1");
                                    startActivity(intent);
                                    finish();
                                } else {

                                    if (!temp.isEmpty()) {

                                        String pattern = "yyyy-MM-dd HH:mm:ss";
                                        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                                        Log.d("dsds", "enddate sdf" + sdf);
                                        Date strDate = null;

                                        try {
                                            strDate = sdf.parse(String.valueOf(enddates));
                                            Log.d("dfdfdf", "dfdfdf" + strDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // CLEAR_TOP removes any screens above an existing
                                        // DashBoard in the task. The username extra carries the
                                        // name returned by the server, not the text typed into the
                                        // form.
                                        Intent intent = new Intent(Login.this,DashBoard.class);
                                        intent.putExtra("username",username);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();

                                    } else {

                                        Intent intent = new Intent(Login.this,SelectTemplate.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }


                } else
                    {
                    Toast.makeText(getApplicationContext(), "UserName And Password is Wrong", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(retrofit2.Call<LoginResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
    /**
     * Builds the shake used on an empty field. The view moves from its place to 5 px right and 5
     * px down, and CycleInterpolator(7) repeats that swing seven times within 300 ms, about 43 ms
     * per cycle.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0,5,  0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

}
