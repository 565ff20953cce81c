/*
 * Shows one form that either adds or edits an education or experience entry for the stored user,
 * then sends it to the server through Retrofit. The "flag" extra chooses the wording and which
 * endpoints are called. The "id" extra chooses between add (empty) and update (any other value),
 * and the remaining extras prefill the fields. On submit, the fields are checked in order, then
 * one of four request methods runs; each shows a blocking progress dialog, enqueues the call and,
 * on a 2xx reply, opens the matching Education or Experience list.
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
import android.widget.TextView;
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

public class ADD_Experience extends AppCompatActivity {
    /**
     * Either "Education" or "Experience"; any other value keeps the layout's own title and hints
     * and makes the submit button do nothing.
     */
    String Flag;
    /**
     * Shared by all four request methods: each call replaces it with a new dialog, and its
     * callback cancels whatever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    EditText Exp_name,exp_duration,exp_desc;
    Button add_exp;
    /**
     * Values from the launching intent; Id decides add versus update, the other three prefill the
     * form for editing.
     */
    String Id,Name,Desc,duration;
    ImageView back,home;
    TextView title;

    SharedPreferences sharedPreferences;
    /**
     * User key read from "myPref" in onCreate, empty when nothing is stored, and passed unchanged
     * to every request.
     */
    String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_d_d__experience);

        sharedPreferences = getSharedPreferences("myPref",MODE_PRIVATE);
        user_id = sharedPreferences.getString("id","");
        // The layout supplies its own title and back views, so the action bar is hidden.
        getSupportActionBar().hide();
        Flag = getIntent().getStringExtra("flag");

        // The views are not bound yet here, so guard against null
        if (home != null) {
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ADD_Experience.this,Experience.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
            });
        }

        Log.d("dfdfdf","dfdfdf"+Flag);
        // Views are bound only from here on, so any listener or text set on them must come after
        // these lookups.
        Exp_name =findViewById(R.id.Exp_name);
        exp_duration =findViewById(R.id.exp_duration);
        exp_desc =findViewById(R.id.exp_desc);
        add_exp =findViewById(R.id.add_exp);
        back =findViewById(R.id.back);
        title =findViewById(R.id.title);
        // A tap on back closes this form without saving and returns to the activity that started
        // it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must supply the "id" extra, because both submit branches compare it with the
        // empty string to choose the endpoint.
        Id = getIntent().getStringExtra("id");
        Name = getIntent().getStringExtra("name");
        Desc = getIntent().getStringExtra("desc");
        duration = getIntent().getStringExtra("duration");

        // Prefills the form when editing; setText(null) for an absent extra leaves that field
        // empty.
        Exp_name.setText(Name);
        exp_duration.setText(duration);
        exp_desc.setText(Desc);

        // Only the title and hints change; the same three views hold name, duration and
        // description for both kinds of entry.
        if (Flag.equals("Education")){
            title.setText(" Add Education");
            Exp_name.setHint("Education Name");
            exp_duration.setHint("Education Duration");
            exp_desc.setHint("Education Description");
        }
        else if (Flag.equals("Experience")){
            title.setText(" Add Experience");
            Exp_name.setHint("Experience Name");
            exp_duration.setHint("Experience Duration");
            exp_desc.setHint("Experience Description");
        }


        add_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Flag.equals("Education")){

                    // The first empty field is shaken, focused and marked with an error, and
                    // nothing is sent until all three are filled.
                    if (Exp_name.getText().toString().equals("")){
                        Exp_name.startAnimation(shakeError());
                        Exp_name.requestFocus();
                        Exp_name.setError("Please Enter Education Name ");
                    }

                    else if (exp_duration.getText().toString().equals("")){
                        exp_duration.startAnimation(shakeError());
                        exp_duration.requestFocus();
                        exp_duration.setError("Please Enter Education Duration ");
                    }
                    else if (exp_desc.getText().toString().equals("")){
                        exp_desc.startAnimation(shakeError());
                        exp_desc.requestFocus();
                        exp_desc.setError("Please Enter Education Description ");
                    }
                    else if (Id.equals("")) {
                        // Arguments go as name, description, duration, the order every request
                        // method here expects, which differs from the on-screen order of name,
                        // duration, description.
                        Add_education(user_id, Exp_name.getText().toString(), exp_desc.getText().toString(), exp_duration.getText().toString());
                    }else {
                        Log.d("ssdsdsd","education"+Flag);
                        update_education(Id,user_id,Exp_name.getText().toString(),exp_desc.getText().toString(),exp_duration.getText().toString());
                    }
                }
                else if (Flag.equals("Experience")){
                    if (Exp_name.getText().toString().equals("")){
                        Exp_name.startAnimation(shakeError());
                        Exp_name.requestFocus();
                        Exp_name.setError("Please Enter Experience Name ");
                    }

                    else if (exp_duration.getText().toString().equals("")){
                        exp_duration.startAnimation(shakeError());
                        exp_duration.requestFocus();
                        exp_duration.setError("Please Enter Experience Duration ");


                    }
                    else if (exp_desc.getText().toString().equals("")){
                        exp_desc.startAnimation(shakeError());
                        exp_desc.requestFocus();
                        exp_desc.setError("Please Enter Experience Description ");
                    }
                    else {
                        // This point is reached only when all three fields are non-empty. Id then
                        // picks add or update, as in the Education branch.
                        if (Id.equals("")){
                            Add_experience(user_id,Exp_name.getText().toString(),exp_desc.getText().toString(),exp_duration.getText().toString());
                        }else {
                            update_exp(Id,user_id,Exp_name.getText().toString(),exp_desc.getText().toString(),exp_duration.getText().toString());
                        }

                        Log.d("ssdsdsd","dsdsd"+Flag);
                    }

                }
            }
        });



    }


    /**
     * Sends the edited experience under its id. On a 2xx reply it opens Experience with CLEAR_TOP:
     * if an Experience instance is already in the task, it is brought forward and the activities
     * above it, such as this form, are finished; otherwise a new one starts. On a non-2xx reply
     * the form keeps its contents so the user can try again.
     */
    private void update_exp(String id, String user_id, String name, String desc, String dura) {
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancellable, so the back key cannot dismiss it and the user cannot submit again
        // while the request is pending.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r= ApiClient.getClient();
        ApiInterface api=r.create(ApiInterface.class);
        Log.d("dfdfdfd","fdfdfd"+name);

        Call<ResponseBody> responseCall=api.update_exp(id,user_id,name,desc,dura);

        // enqueue runs the request off the main thread; Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views and start activities directly.
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The dialog is closed before the status check so it goes away for error replies
                // as well as successes.
                progressDialog.cancel();
                // True only for HTTP codes 200 to 299; the response body is never read.
                if (response.isSuccessful()){

                    Toast.makeText(getApplicationContext(), "Experience data has been saved successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Experience.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
                else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP reply arrived, for example on a network error, or when the
                // reply could not be converted; the form stays filled and the dialog is closed
                // afterwards.
                Log.d("kkkk","kkkkk"+t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });

    }


    /**
     * Same flow as update_exp, but calls the education update endpoint and returns to Education on
     * a 2xx reply.
     */
    private void update_education(String id, String user_id, String name, String desc, String dura) {
        progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r= ApiClient.getClient();
        ApiInterface api=r.create(ApiInterface.class);
        Log.d("dfdfd","educationf"+name);

        Call<ResponseBody> responseCall=api.update_education(id,user_id,name,desc,dura);

        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.cancel();
                if (response.isSuccessful()){

                    Toast.makeText(getApplicationContext(), "Experience data has been saved successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Education.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
                else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk","kkkkk"+t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });

    }

    /**
     * Creates a new experience entry, so no id is sent; the server response decides success only
     * through its status code, and a 2xx reply returns to Experience with CLEAR_TOP.
     */
    private void Add_experience(String user_id, String name, String desc, String dura) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);

        Call<ResponseBody> responseCall = api.add_expe(user_id, name, desc,dura);

        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.cancel();
                if (response.isSuccessful()) {

                    Toast.makeText(getApplicationContext(), "Experience data has been saved successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Experience.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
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



    /**
     * Creates a new education entry with the same dialog and reply handling as Add_experience,
     * returning to Education on a 2xx reply.
     */
    private void Add_education(String user_id, String name, String desc, String dura) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);

        Call<ResponseBody> responseCall = api.add_education(user_id, name, desc,dura);

        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.cancel();
                if (response.isSuccessful()) {

                    Toast.makeText(getApplicationContext(), "Experience data has been saved successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Education.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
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


    /**
     * Builds a new animation on each call, so each field that fails a check gets its own instance
     * rather than sharing one already running.
     */
    public TranslateAnimation shakeError() {
        // Moves from 0 to 5 pixels on both axes at once, so the shake runs diagonally.
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        // CycleInterpolator(7) drives progress through seven sine cycles, so the offset swings
        // between -5 and +5 pixels seven times in 300 ms, about 43 ms per swing, and ends back at
        // the start.
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
}
