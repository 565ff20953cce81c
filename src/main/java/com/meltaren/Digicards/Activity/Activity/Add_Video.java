/*
 * Lets the signed-in user send a video name and link to the server. onCreate reads the stored user
 * id, then wires the back, home and submit buttons. Submit checks that both fields are filled,
 * flagging the first empty one, and otherwise calls add_link. add_link shows a blocking progress
 * dialog and enqueues a Retrofit call. The callback closes the dialog and either opens the
 * integration screen or shows a retry toast.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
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

public class Add_Video extends AppCompatActivity {

    String user_id, Id, Name, Desc;
    SharedPreferences sharedPreferences;
    EditText Vo_name, Vo_url;
    ProgressDialog progressDialog;
    Button submit_vo;
    ImageView back,home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__video);
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // If no id has been stored, user_id is the empty string and is still sent with the
        // request.
        user_id = sharedPreferences.getString("id", "");

        Vo_name = findViewById(R.id.vo_name);
        Vo_url = findViewById(R.id.vo_url);
        submit_vo = findViewById(R.id.submit_vo);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Add_Video.this, DashBoard.class);
                // Clearing the task leaves the dashboard as the only activity, so pressing back
                // there does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        submit_vo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String video_name = Vo_name.getText().toString();
                String video_link = Vo_url.getText().toString();

                // Only an exactly empty string fails, so whitespace-only input passes. The name is
                // checked before the URL, so at most one field shows an error per tap.
                if (Vo_name.getText().toString().equals("")) {
                    Vo_name.startAnimation(shakeError());
                    Vo_name.requestFocus();
                    Vo_name.setError("Please Enter Video Name ");
                } else if (Vo_url.getText().toString().equals("")) {
                    Vo_url.startAnimation(shakeError());
                    Vo_url.requestFocus();
                    Vo_url.setError("Please Enter Video URL ");
                }else {
                    add_link(user_id, video_name, video_link);
                }
            }
        });
    }

    private void add_link(String user_id, String video_name, String video_link) {

        // Because the dialog is not cancelable, the back key cannot dismiss it. The screen stays
        // blocked until one of the callbacks cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Log.d("fgffdgd", "efdfdf" + user_id);

        Retrofit retrofit = ApiClient.getClient();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.addvideo(user_id, video_name, video_link);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.cancel();
                // Only HTTP status 200–299 counts as success. The body is never read, so any 2xx
                // reply is reported as saved.
                if (response.isSuccessful()) {
                    Toast.makeText(Add_Video.this, "You tube link has been saved successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Add_Video.this, Intigration.class);
                    // CLEAR_TOP finishes the activities above Intigration, including this one, if
                    // Intigration is already in the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(Add_Video.this, "Try Again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(Add_Video.this, "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
    public TranslateAnimation shakeError() {
        // The view shifts from its place to 5 pixels right and 5 down. CycleInterpolator(7) swings
        // it back and forth 7 times within 300 ms, about 43 ms per swing.
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

}
