/*
 * Shows the stored user's product categories in a two-column grid. getcatogerylist fetches them
 * each time the screen resumes, so changes made in Add_Catogery appear on return. Manage Catogery
 * offers Add, Update and Delete and passes the chosen word on as Add_Catogery's flag. The grid
 * adapter receives the category list and the user id. A reply without status 1 empties the grid,
 * while a failed call leaves the tiles already shown.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.Catogerylist_Adapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetCatogeryResponse;
import com.meltaren.Digicards.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists product categories of the stored user in a two-column grid; a tile opens its
 * sub-categories or its products. "Manage Catogery" opens Add_Catogery to add, rename or delete.
 */
public class Product extends AppCompatActivity {

    RecyclerView catogeryrecy;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String user_id;
    ImageView back, home;
    Button manage_catogery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");

        catogeryrecy = findViewById(R.id.catogeryrecy);
        // Two tiles per row. Each tile's click is handled by Catogerylist_Adapter.
        catogeryrecy.setLayoutManager(new GridLayoutManager(this, 2));
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        manage_catogery = findViewById(R.id.manage_catogery);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Product.this, DashBoard.class);
                // DashBoard becomes the root of a fresh task, and every screen in the current task
                // closes, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // The chosen action becomes the "flag" that Add_Catogery and the screens below it read.
        manage_catogery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] options = {"Add", "Update", "Delete"};
                AlertDialog.Builder builder = new AlertDialog.Builder(Product.this);
                builder.setTitle("Manage Catogery");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        Intent intent = new Intent(Product.this, Add_Catogery.class);
                        // item indexes options, so the flag is exactly "Add", "Update" or
                        // "Delete". Tapping the second entry, for example, sends "Update".
                        intent.putExtra("flag", options[item]);
                        startActivity(intent);
                    }
                });
                builder.show();
            }
        });
    }

    /** Loaded on every return, so changes made in Add_Catogery show at once. */
    @Override
    protected void onResume() {
        // onResume also runs after onCreate, so this single call covers the first load and every
        // later return.
        super.onResume();
        getcatogery();
    }

    private void getcatogery() {
        // A new dialog is made for each load, since onResume may run many times.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getcatogerylist(user_id).enqueue(new Callback<GetCatogeryResponse>() {
            @Override
            public void onResponse(Call<GetCatogeryResponse> call, Response<GetCatogeryResponse> response) {
                progressDialog.cancel();
                // Both a missing body and any status other than 1 are treated as having no
                // categories.
                if (response.body() != null && response.body().getStatus() == 1) {
                    catogeryrecy.setAdapter(new Catogerylist_Adapter(Product.this, response.body().getCategoryData(), user_id));
                } else {
                    // Removing the adapter clears tiles left from an earlier load, for example
                    // after the last category was deleted.
                    catogeryrecy.setAdapter(null);
                    Toast.makeText(getApplicationContext(), "No Catogery", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCatogeryResponse> call, Throwable t) {
                // The grid keeps whatever it showed before; only a toast reports the failure.
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
