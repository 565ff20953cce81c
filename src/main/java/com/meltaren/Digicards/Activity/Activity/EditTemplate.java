/*
 * Edits a saved message template. onCreate reads the user's ids and role from the myPref
 * preferences, and the template's subject, message and category id from intent extras, then shows
 * the subject and message for editing. Saving calls Edittemp, which sends the edited text through
 * the Retrofit edittemp endpoint. On a successful HTTP status it opens AddTemplate and closes this
 * screen. The role decides which identifier goes with the request.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class EditTemplate extends AppCompatActivity {

    String user_id, email, sponcerid, emp_id,role,cat_id,edit_category;
    ImageView home,back;
    Button temp_save;
    SharedPreferences sharedPreferences;
    EditText Subject,Massege;
    String msg,ID,subject,username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_template);
        getSupportActionBar().hide();

        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");//Username
        sponcerid = sharedPreferences.getString("sponcerid", "");
        emp_id = sharedPreferences.getString("emp_id", "");
        // role chooses between the user id and the employee id when saving. It defaults to an
        // empty string, which takes the user id branch.
        role = sharedPreferences.getString("role", "");//role type

        subject=getIntent().getStringExtra("subject");
        ID=getIntent().getStringExtra("ID");
        msg=getIntent().getStringExtra("msg");
        // edit_cat_id is the id sent to the endpoint as categoryId.
        cat_id=getIntent().getStringExtra("edit_cat_id");
        edit_category=getIntent().getStringExtra("edit_category");

        Subject=findViewById(R.id.temp_title);
        Massege=findViewById(R.id.temp_msg);
        temp_save=findViewById(R.id.temp_save);

        back=findViewById(R.id.back);

        home=findViewById(R.id.home);
        // Home opens the dashboard without saving the template.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditTemplate.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EditTemplate.this, Template.class);
                startActivity(intent);
            }
        });

        Subject.setText(subject);
        Massege.setText(msg);


        temp_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("", ""+role);
                // Company employees send their emp_id with an empty user id. Every other role
                // sends user_id with an empty emp_id, so exactly one of the two is filled.
                if (role.equals("company_employee")){

                    Edittemp(cat_id,"",Massege.getText().toString(),Subject.getText().toString(),emp_id);
                }
                else {
                    Edittemp(cat_id,user_id,Massege.getText().toString(),Subject.getText().toString(),"");

                }
            }
        });
    }

    /**
     * Queues the update asynchronously. Retrofit runs the callbacks on the main thread on Android,
     * which lets onResponse show a toast and start an activity.
     */
    private void Edittemp(String categoryId, String userId, String message, String subject, String emp_id) {
        Retrofit r=ApiClient.getClient();
        ApiInterface api=r.create(ApiInterface.class);

        Call<ResponseBody> call=api.edittemp(categoryId,userId,message,subject,emp_id);
        Log.d("", "isUser"+userId);
        Log.d("", "templateId"+categoryId);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx status counts as success; any other status leaves the screen as it
                // is.
                if (response.isSuccessful()){
                    // The toast shows msg, the template text passed in when this screen opened,
                    // not a value read from the response.
                    Toast.makeText(EditTemplate.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();

                    Intent intent=new Intent(EditTemplate.this.getApplicationContext(), AddTemplate.class);
                    // AddTemplate receives the logged-in user's id under the ID key.
                    intent.putExtra("ID",user_id);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();

        super.onBackPressed();
    }
}
