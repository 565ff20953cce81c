/*
 * Shows the user's saved message templates and lets them add new ones. onCreate reads identity
 * from the "myPref" preferences and fetches the list at once, choosing the id by role. A
 * company_employee sends an empty id, any other role sends user_id, and emp_id is sent in both
 * cases. The addtemp text toggles the entry form, and the save button checks both fields, hides
 * the form and posts the template. A successful post clears the inputs and calls gettemplist with
 * the same two ids, so the list reloads for the same account.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.TampleteListAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SaveTemplateListResponse;
import com.meltaren.Digicards.Activity.model.TemplatelistItem;
import com.meltaren.Digicards.R;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddTemplate extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText Temp_Msg,Temp_title;
    String email,username,sponcerid,user_id,role,emp_id,ID;
    LinearLayout entertamp;
    TextView addtemp;
    Button TempSave;
    List<TemplatelistItem> templatelist;
    RecyclerView tamp_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_add_template);
        getSupportActionBar ().setTitle ("Add Template");

        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");
        sponcerid = sharedPreferences.getString("sponcerid", "");
        emp_id = sharedPreferences.getString("emp_id", "");
        role = sharedPreferences.getString("role", "");


        Log.d("sadsdf","sdfdf" +ID);

        Temp_Msg=findViewById(R.id.temp_msg);
        Temp_title=findViewById(R.id.temp_title);
        TempSave=findViewById(R.id.temp_save);
        addtemp=findViewById(R.id.addtemp);
        entertamp=findViewById(R.id.entertamp);

        tamp_list=findViewById (R.id.tamp_list);
        // A layout manager must be set before the adapter's rows can be laid out; this constructor
        // gives a vertical list.
        tamp_list.setLayoutManager (new LinearLayoutManager(this));

        // Empty preference values arrive here as "", so equals never meets a null role.
        if (role.equals ("company_employee")) {
            gettemplist ("",emp_id);
        }
        else {
            gettemplist (user_id,emp_id);
        }
        TempSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; the text is not trimmed, so whitespace-only input
                // passes.
                if (Temp_Msg.getText().toString().equals("") || Temp_title.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Please Fill All the Inputs", Toast.LENGTH_LONG).show();
                }
                else {
                    String title = Temp_title.getText().toString();
                    String msg = Temp_Msg.getText().toString();

                    Toast.makeText(getApplicationContext(), title + "," + msg ,Toast.LENGTH_LONG).show();
                    // The form is hidden before the request is sent and stays hidden whether or
                    // not the post succeeds; tapping addtemp shows it again.
                    entertamp.setVisibility(View.GONE);
                    // Uses the same role rule as the first fetch, so the refresh in addtemplate
                    // asks for the same account's list.
                    if (role.equals ("company_employee")){
                        addtemplate ("", msg, title, emp_id);

                    }
                    else {
                        addtemplate (user_id, msg, title, emp_id);
                    }


                }
            }
        });
        addtemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle checks only for GONE, so a form in any other state is hidden on the
                // next tap.
                if (entertamp.getVisibility()== View.GONE){
                    entertamp.setVisibility(View.VISIBLE);
                }
                else {
                    entertamp.setVisibility(View.GONE);
                }
            }
        });

    }

    private void gettemplist(String id,String emp_id) {
        Retrofit r = ApiClient.getClient ();
        ApiInterface api = r.create (ApiInterface.class);
        Call<SaveTemplateListResponse> call = api.gettamplist (id, emp_id);
        call.enqueue (new Callback<SaveTemplateListResponse> () {
            @Override
            public void onResponse(Call<SaveTemplateListResponse> call, Response<SaveTemplateListResponse> response) {
                // The list is replaced only when a body exists and its status is "1"; any other
                // status or an empty body leaves the current rows on screen.
                if (response.body () != null && response.body ().getStatus ().equals ("1" )){

                    templatelist = response.body().getTemplatelist();
                    // A new adapter is built for each successful fetch, so the rows always show
                    // the latest response in full.
                    TampleteListAdapter adapter = new TampleteListAdapter (AddTemplate.this,templatelist,ID);
                    tamp_list.setAdapter (adapter);
                    adapter.notifyDataSetChanged ();

                }
            }

            @Override
            public void onFailure(Call<SaveTemplateListResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Posts one template. The inputs are cleared and the list is fetched again only when the
     * server returns 2xx.
     */
    private void addtemplate(String id, String msg, String title, String emp_id) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> call = api.addtamplate(id, msg, title, emp_id);
        Log.d("","AddTemplate" +id);
        Log.d("","AddTemplate" +msg);
        Log.d("","AddTemplate" +title);
        Log.d("","AddTemplate" +emp_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Template Add Successfully ", Toast.LENGTH_LONG).show();
                    Temp_title.setText("");
                    Temp_Msg.setText("");
                    gettemplist (id, emp_id);
                }
            }

            // A transport failure is dropped without a message; the form stays hidden and its text
            // is kept.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes this screen without checking the form, so any text typed into it is discarded.
        finish ();

        super.onBackPressed ();
    }
}
