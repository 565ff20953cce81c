/*
 * Shows the child categories under a chosen category and subcategory as a two-column grid.
 * onCreate reads the stored user id and the category, subcategory and title passed by the
 * launching intent, wires the back and home buttons, then calls getchildcatogery. getchildcatogery
 * fetches the list over Retrofit and hands it, with the user id, to ChildCatogerylist_Adapter. The
 * progress dialog shown during the request is dismissed in both the response and the failure
 * callback.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.ChildCatogerylist_Adapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ChildCategoryDataItem;
import com.meltaren.Digicards.Activity.model.GetChildChatogeryResponse;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChildCatogeryList extends AppCompatActivity {

    RecyclerView childcatogeryrecy;
    List<ChildCategoryDataItem> childCategoryData;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String user_id, cat_id,subcat_id,title;
    TextView titles;
    ImageView back ,home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_catogery_list);
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Empty string when no "id" has been stored, so the request then goes out with a blank
        // user id.
        user_id = sharedPreferences.getString("id", "");
        getSupportActionBar().setTitle(" Childcatogery List");
        // The action bar is hidden right after its title is set, so the visible heading is the
        // title TextView filled below.
        getSupportActionBar().hide();
        childcatogeryrecy=findViewById(R.id.childcatogeryrecy);
        // Two columns per row; items fill left to right before wrapping to the next row.
        childcatogeryrecy.setLayoutManager(new GridLayoutManager(this,2));
        // Each extra is null if the launching intent did not put it; the values are passed
        // unchanged to the request.
        cat_id=getIntent().getStringExtra("cat_id");
        subcat_id=getIntent().getStringExtra("subcat_id");
        title=getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        titles=findViewById(R.id.title);
        back=findViewById(R.id.back);
        home=findViewById(R.id.home);
        titles.setText(title);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ChildCatogeryList.this,DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        Log.d("dfdfd", "dfdfd" + cat_id);
        Log.d("dfdfd", "dfdfd" + subcat_id);

        // Runs last so every view and listener is set before the asynchronous request starts; its
        // callback runs later on the main thread.
        getchildcatogery(user_id,cat_id,subcat_id);

    }

    private void getchildcatogery(String user_id, String cat_id, String subcat_id) {
        // Not cancelable, so the screen is blocked until one of the two callbacks below cancels
        // the dialog.
        progressDialog = new ProgressDialog(ChildCatogeryList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetChildChatogeryResponse> responseCall = api.getchildcat(user_id,cat_id,subcat_id);
        responseCall.enqueue(new Callback<GetChildChatogeryResponse>() {
            @Override
            public void onResponse(Call<GetChildChatogeryResponse> call, Response<GetChildChatogeryResponse> response) {
                progressDialog.cancel();
                // A grid is shown only when a body arrived and its status is 1; an HTTP error,
                // which leaves the body null, and any other status both give the same toast.
                if (response.body() != null && response.body().getStatus() == 1) {

                    childCategoryData=response.body().getChildCategoryData();
                    Log.d("sdsdsd", "sfdfd" +childCategoryData);
                    // A new adapter replaces any earlier one; the user id comes from the activity
                    // field rather than the method parameter, and both hold the same value here.
                    ChildCatogerylist_Adapter adapter = new ChildCatogerylist_Adapter(ChildCatogeryList.this,childCategoryData,ChildCatogeryList.this.user_id);
                    childcatogeryrecy.setAdapter(adapter);

                } else {
                    Toast.makeText(getApplicationContext(), "No Child Catogery", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetChildChatogeryResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                // Network or conversion failure; no adapter is set, so the grid stays empty.
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }
}
