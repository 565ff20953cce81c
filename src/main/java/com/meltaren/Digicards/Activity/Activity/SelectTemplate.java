/*
 * Lets the user pick a card template. Tapping the first template image sends the user id, template
 * id "1" and a fixed colour string to the server through Retrofit's setecttemp call. On an HTTP
 * success it stores the template id under "template" in "myPref" and opens the dashboard. On an
 * HTTP error or network failure it shows a "Try Again" toast. Only the first image view is looked
 * up and given a listener.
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

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectTemplate extends AppCompatActivity {
    ImageView selcte_temp_one,selcte_temp_two,selcte_temp_three;
    SharedPreferences sharedPreferences,sharedpreferences;
    String email, username,user_id;
    ProgressDialog progressDialog;
    /**
     * Name of a second preferences file, distinct from "myPref" because preference names are
     * case-sensitive.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_template);
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");


        selcte_temp_one = findViewById(R.id.selcte_temp_one);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        selcte_temp_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The template id and colour are fixed strings for this image and are passed
                // through unchanged.
                addtemp(user_id,"1","60DFEF");
            }
        });



    }




    /**
     * Sends the template choice asynchronously, keeping a non-cancelable dialog up until either
     * callback runs.
     */
    private void addtemp(String user_id, String template_id,String color) {
        progressDialog = new ProgressDialog(SelectTemplate.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create( ApiInterface.class);
        Call<ResponseBody> responseCall = api.setecttemp(user_id,template_id,color);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // isSuccessful covers only HTTP 2xx, and the body is not read, so any 2xx reply
                // counts as saved.
                if (response.isSuccessful()) {
                    Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                    SharedPreferences sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE );
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("template", template_id);
                    // commit writes synchronously, so the "template" key is stored before the
                    // dashboard is started below.
                    editor.commit();
                    editor.apply();
                    // If a DashBoard instance is already in the back stack, CLEAR_TOP finishes the
                    // activities above it instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs on network errors or when the call cannot be made at all, rather than on
                // HTTP error codes.
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again",Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }



}
