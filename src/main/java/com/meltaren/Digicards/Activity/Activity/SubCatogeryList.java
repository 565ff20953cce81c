/*
 * Opens with "cat_id" and "title" extras and shows the title in its own header, since the action
 * bar is hidden. It then fetches that category's subcategories for the signed-in user. Back closes
 * just this screen, while home clears the whole task and starts DashBoard fresh. The fetch runs
 * once in onCreate behind a blocking progress dialog.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.SubCatogerylist_Adapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetSubCatogeryResponse;
import com.meltaren.Digicards.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the subcategories of the category in "cat_id" (header "title") in a two-column grid; a
 * tile opens its child categories or its products.
 */
public class SubCatogeryList extends AppCompatActivity {

    RecyclerView subcatogeryrecy;
    ProgressDialog progressDialog;
    /**
     * user_id comes from "myPref" and cat_id from the launching intent. A missing "cat_id" extra
     * leaves it null, and it is sent as is.
     */
    String user_id, cat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_catogery_list);
        getSupportActionBar().hide();
        user_id = getSharedPreferences("myPref", MODE_PRIVATE).getString("id", "");
        cat_id = getIntent().getStringExtra("cat_id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        subcatogeryrecy = findViewById(R.id.subcatogeryrecy);
        // Two columns fill left to right, so the third subcategory starts the second row.
        subcatogeryrecy.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubCatogeryList.this, DashBoard.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one included,
                // before DashBoard starts. Pressing back from DashBoard therefore leaves the app
                // instead of returning here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getsubcatogerylist(user_id, cat_id).enqueue(new Callback<GetSubCatogeryResponse>() {
            @Override
            public void onResponse(Call<GetSubCatogeryResponse> call, Response<GetSubCatogeryResponse> response) {
                progressDialog.cancel();
                // The null check covers error responses, for which Retrofit gives no body. Those
                // and any status other than 1 show the same toast.
                if (response.body() != null && response.body().getStatus() == 1) {
                    subcatogeryrecy.setAdapter(new SubCatogerylist_Adapter(SubCatogeryList.this,
                            response.body().getSubcategoryData(), user_id));
                } else {
                    Toast.makeText(getApplicationContext(), "No Sub Catogery", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetSubCatogeryResponse> call, Throwable t) {
                // A failure only hides the dialog and shows a toast, so the grid stays empty.
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
