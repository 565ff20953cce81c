/*
 * Shows the subscription plans available to the signed-in user as a vertical list. onCreate reads
 * the user id from the "myPref" preferences and the "flag" extra from the intent, then sets up the
 * RecyclerView. It then calls GetPlan, which fetches the plans through Retrofit in the background
 * while a progress dialog blocks the screen. When the callback reports status 1, the plans, the
 * user id and the flag go to SubscriptionAdapter, which fills the list; any other outcome only
 * shows a toast.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.SubscriptionAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.SubscriptionPlanListItem;
import com.meltaren.Digicards.Activity.model.SubscriptionResponse;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Subcription extends AppCompatActivity {
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    RecyclerView subcription_layout;
    List<SubscriptionPlanListItem> subscriptionPlanList;
    /**
     * flag is never read here; it only travels from the launching intent into the adapter.
     */
    String flag,Name,Desc,user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription);
        getSupportActionBar().setTitle(" All Plan");
        sharedPreferences=getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // With no stored id this is an empty string, and the plan request is still sent with it.
        user_id=sharedPreferences.getString("id","");
        flag=getIntent().getStringExtra("flag");
        Log.d("loddd","dfdf"+user_id);
        Log.d("loddd","dfdf"+flag);
        subcription_layout=findViewById(R.id.sub_recy);
        // Without a layout manager the RecyclerView lays out no items, so this must be set before
        // the adapter arrives in the callback.
        subcription_layout.setLayoutManager(new LinearLayoutManager(this));
        GetPlan(user_id);
    }

    private void GetPlan(String user_id) {
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog cannot be dismissed by the user, so both onResponse and onFailure must cancel
        // it or the screen stays blocked.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r=ApiClient.getClient();
        ApiInterface api=r.create(ApiInterface.class);
        Call<SubscriptionResponse> responseCall=api.getallplan(user_id);
        // enqueue runs the call off the main thread and delivers onResponse or onFailure back on
        // it, so views can be touched directly in the callbacks.
        responseCall.enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                progressDialog.cancel();
                // Retrofit leaves body() null for non-2xx replies, so an error reply maps to
                // status 0 and falls into the "NO Plan" branch instead of throwing.
                int status=response.body() != null ? response.body().getStatus() : 0;
                Log.d("sdsdsd","dffdf"+status);
                if (status==1){
                    subscriptionPlanList=response.body().getSubscriptionPlanList();
                 // The field and the parameter hold the same value read in onCreate, so either
                 // would give the adapter the same id.
                 SubscriptionAdapter adapter=new SubscriptionAdapter(Subcription.this,subscriptionPlanList,Subcription.this.user_id,flag);
                 subcription_layout.setAdapter(adapter);
                }else{
                    Toast.makeText(getApplicationContext(),"NO Plan",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                // onFailure covers network or parsing errors where no response arrived at all.
                Log.d("kkkk","kkkkk"+t.getMessage());
                Toast.makeText(getApplicationContext(),"Try Again",Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
