/*
 * Shows a two-column grid of products for the category, subcategory and child category ids passed
 * in the launching intent, fetched for the user id saved in the "myPref" preferences. onCreate
 * reads these ids, wires the header's back and home images, then calls getproduct. getproduct
 * shows a blocking dialog while an asynchronous Retrofit request runs. A response with status 1
 * fills a ProductlistAdapter; anything else shows a toast.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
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

import com.meltaren.Digicards.Activity.Adapter.ProductlistAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetProductlistResponse;
import com.meltaren.Digicards.Activity.model.ProductDataItem;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductList extends AppCompatActivity {
    RecyclerView prodcutlist;
    ProgressDialog progressDialog;
    List<ProductDataItem> productData;
    SharedPreferences sharedPreferences;
    String user_id,cat_id,subcat_id,childcat_id,title;
    TextView titles;
    ImageView back,home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        getSupportActionBar().setTitle(" Product List");
        // With the bar hidden, the titles TextView set below is what the user sees; the setTitle
        // calls have no visible effect.
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // Falls back to an empty string when no id was saved, and that empty id is still sent to
        // the server.
        user_id = sharedPreferences.getString("id", "");
        // Which ids are empty also decides where the back image navigates.
        cat_id = getIntent().getStringExtra("cat_id");
        subcat_id = getIntent().getStringExtra("subcat_id");
        childcat_id = getIntent().getStringExtra("childcat_id");

        title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        Log.d("sdsd","Product list "+cat_id);
        Log.d("sdsd","subcat_id"+subcat_id);
        Log.d("sdsd","childCatogery_id"+childcat_id);

        prodcutlist = findViewById(R.id.prodcutlist);
        prodcutlist.setLayoutManager(new GridLayoutManager(this,2 ));
        titles = findViewById(R.id.title);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        titles.setText(title);

        // Go back to the category level this list was opened from
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // From a category alone (subcat_id "") it returns to Product. With a subcategory
                // but childcat_id "", it returns to SubCatogeryList, which gets cat_id and title
                // to rebuild its list.
                if (subcat_id.isEmpty()){
                    Intent intent = new Intent(getApplicationContext(), Product.class);
                    // CLEAR_TOP reuses an instance of the target already in the task and drops the
                    // activities above it, rather than stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ProductList.this.finish();
                }else if (childcat_id.isEmpty()){
                    Intent intent = new Intent(getApplicationContext(), SubCatogeryList.class);
                    intent.putExtra("cat_id",cat_id);
                    intent.putExtra("title",title);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ProductList.this.finish();

                }else {
                    // At child-category depth, finishing reveals whatever screen is beneath in the
                    // back stack.
                    ProductList.this.finish();              }
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home only finishes this activity, the same as back at the deepest level.
                finish();
            }
        });

        Log.d("dfdfd","dfdfd"+cat_id);
        Log.d("dfdfd","dfdfd"+subcat_id);
        Log.d("dfdfd","dfdfdsss"+childcat_id);



        getproduct( user_id,cat_id, subcat_id,childcat_id);
    }

    public void getproduct(String user_id,String cat_id,String subcat_id,String childcat_id) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it before a callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);

        Call<GetProductlistResponse> responseCall = api.getcatproduct(user_id,cat_id,subcat_id,childcat_id);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers callbacks
        // on the main thread, so views are touched directly there.
        responseCall.enqueue(new Callback<GetProductlistResponse>() {
            @Override
            public void onResponse(Call<GetProductlistResponse> call, Response<GetProductlistResponse> response) {

                // Closed before any branching, so it goes away whatever the outcome.
                progressDialog.cancel();
                // A missing body, as with a non-2xx HTTP code, or any status other than 1 counts
                // as no data.
                if (response.body() != null && response.body().getStatus()==1) {
                    productData =response.body().getProductData();

                    Log.d("sdsdsd","sfdfd"+productData);

                    // This user_id is the method parameter, passed on to the adapter.
                    ProductlistAdapter adapter = new ProductlistAdapter(ProductList.this, productData,user_id);
                    prodcutlist.setAdapter(adapter);
                }else {
                    Toast.makeText(getApplicationContext(),"No Data",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GetProductlistResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();

                // Failure also closes the dialog, or it would stay up with no way to cancel it.
                progressDialog.cancel();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Unlike the back image, the system back key always just finishes, without choosing a
        // parent screen.
        finish();
    }
}
