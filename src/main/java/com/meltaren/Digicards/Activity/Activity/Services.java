/*
 * Lets a user mark products as service products and remove existing ones. onCreate reads the
 * user's details from "myPref", hides the cart card for company employees and loads products
 * through Retrofit's getprodlist. Each load replaces productList and attaches a fresh
 * ServicesAdapter. Products whose flag is "1" appear checked on a grey row, and tapping one offers
 * removal through removeservices followed by a reload. Taps on other products add or drop their id
 * in Productlist, the pending selection that the submit button POSTs to /api/add_service_product.
 * productList holds the server items and Productlist holds the selected ids; the two names differ
 * only in case.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abdeveloper.library.MultiSelectModel;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ProductListItem;
import com.meltaren.Digicards.Activity.model.ProductlistResponse;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class Services extends AppCompatActivity {
    ImageView back,home;
    CardView cartservice;
    ArrayList<MultiSelectModel> productOptions;
    SharedPreferences sharedPreferences;
    String username, email, sponcerid;
    String emp_id,role,user_id;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * Server items for the current adapter; null until the first status-1 load.
     */
    List<ProductListItem> productList;
    ArrayList<String> productNames,productIds;
    RecyclerView services_recy;
    Button submit_service;
    /**
     * Ids picked in this session but not yet submitted; it survives reloads, so picks stay checked
     * after the list refreshes.
     */
    List<String> Productlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");
        sponcerid = sharedPreferences.getString("sponcerid", "");
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        emp_id = sharedPreferences.getString("emp_id", "");
        role = sharedPreferences.getString("role", "");

        productNames = new ArrayList<>();
        productIds = new ArrayList<>();
        productOptions = new ArrayList<>();
        Productlist = new ArrayList<>();
        services_recy = findViewById(R.id.services_recy);
        submit_service = findViewById(R.id.submit_service);
        cartservice = findViewById(R.id.cartservice);
        services_recy.setLayoutManager(new LinearLayoutManager(this));
        // Company employees get no cart card; every other role, including an empty one, keeps it
        // visible.
        if (role.equals("company_employee")){
            cartservice.setVisibility(View.GONE);
        }

        GetProductList();

        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submit_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("","Productlist.size() "+Productlist.size());
                // An empty selection sends nothing and only asks the user to pick a product.
                if (Productlist.size()==0){
                    Toast.makeText(getApplicationContext(), "Please Select At least one Product", Toast.LENGTH_SHORT).show();
                }else {
                    // Flag "1" goes out as product_flag; the Productlist field itself is passed,
                    // so any edits addinservice makes change the live selection.
                    addinservice(user_id,"1",Productlist);
                }


            }
        });
    }


    /**
     * POSTs the selected ids for this user. The progress dialog stays up until Volley reports a
     * response or an error.
     */
    private void addinservice(String user_id,String flag,List<String> productlist) {
        progressDialog = new ProgressDialog(Services.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The cleanup loop runs only once a product list has loaded.
        if (productList != null) {
            for (int i = 0; i < productlist.size(); i++) {
                String productId = productlist.get(i);
                Log.d("Dimens", "products" + productId);

                // Empty ids are replaced by "0" in place, so the caller's list sees the change
                // too.
                if (productId.equals("")) {
                    productlist.set(i, "0");

                }
            }
        }
        String insertUrl = ApiClient.host() + "/api/add_service_product";
        StringRequest request = new StringRequest(Request.Method.POST, insertUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                System.out.println(response);
                String finalResponse = response.substring(1);
                System.out.println(finalResponse);
                try {
                    // The whole response is parsed.
                    JSONObject jsonObj = new JSONObject(response);

                    // Only status "1" gives feedback, a long toast with the server's msg; any
                    // other status, or unparsable text, shows nothing further.
                    if (jsonObj.getString("status").equals("1")) {
                        String msg = jsonObj.getString("msg");

                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.print(e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast shows the VolleyError's own text, such as a timeout or connection
                // error.
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                System.out.print(error.toString());
                Log.d("sdfsdfd","add "+ error.toString());
                progressDialog.cancel();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("product_flag", flag);
                // For pending ids 3 and 7, ArrayList.toString gives "[3, 7]" and the value sent is
                // "3, 7", so ids are separated by comma and space. An empty list gives "".
                if (productlist==null){
                    parameters.put("product_id", "");
                }else {
                    // List.toString() without the surrounding brackets
                    parameters.put("product_id", productlist.toString().substring(1, productlist.toString().length() - 1));
                }



                Log.d("dsa", "Update" + parameters);
                return parameters;

            }
        };
        requestQueue.add(request);
    }

    /**
     * Reloads the products for user_id asynchronously and rebuilds the list from the reply. Both
     * the removal dialog and onCreate rely on this to refresh the rows.
     */
    public void GetProductList() {
        progressDialog = new ProgressDialog(Services.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ProductlistResponse> call = api.getprodlist(user_id);
        call.enqueue(new Callback<ProductlistResponse>() {
            @Override
            public void onResponse(Call<ProductlistResponse> call, retrofit2.Response<ProductlistResponse> response) {
                progressDialog.cancel();
                productOptions.clear();
                // A missing body, as with an HTTP error, counts as status 0 and takes the "No
                // Data" path.
                int status = response.body() != null ? response.body().getStatus() : 0;
                Log.d("dfdfdf", "dfdf" + productList);
                // On status 1 productList is replaced and a fresh adapter is attached, so switch
                // states come from the new flags and the pending selections in Productlist.
                if (status == 1) {



                    productList = response.body().getProductList();

                    services_recy.setAdapter(new ServicesAdapter());

                } else {
                    progressDialog.cancel();
                    Toast.makeText(getApplicationContext(), "No Data ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProductlistResponse> call, Throwable t) {
                // On a network failure the dialog closes and any previous adapter and productList
                // stay in place.
                progressDialog.cancel();

            }
        });
    }
    /**
     * Reads productList and Productlist straight from the activity, so it must only be attached
     * after productList has been set, as at 533.
     */
    private class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.MyViewHolder> {

        @NonNull
        @Override
        public ServicesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.servicelist, parent, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull ServicesAdapter.MyViewHolder holder, final int position) {
            ProductListItem item = productList.get(position);
            // Flag "1" marks a product already in service: its switch is forced on and the row is
            // greyed. Other rows take their checked state from Productlist, so recycled views and
            // rebuilt adapters keep pending picks.
            if (item.getProduct_flag().equals("1")){
                holder.product_name.setChecked(true);
                holder.paroduct_layout.setBackgroundColor(Color.parseColor("#d4d2cf"));
                holder.product_name.setText("  "+ item.getProductName());

            }else {
                holder.product_name.setChecked(Productlist.contains(item.getProductId()));
                holder.paroduct_layout.setBackgroundColor(Color.TRANSPARENT);
                holder.product_name.setText("  "+ item.getProductName());
            }

            // A new listener is set on every bind, replacing the one left by the row's previous
            // item.
            holder.product_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the switch has already toggled it before this listener runs, so
                    // isChecked here is the new state.
                    if (item.getProduct_flag().equals("1")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(Services.this);

                        builder.setTitle("Service Product ");
                        builder.setMessage("This Product Already Add in Service Product . Are You want to remove this product from Service Product.");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Re-checks the switch that the tap turned off. The row only
                                // changes after the reload below brings fresh flags from the
                                // server.
                                holder.product_name.setChecked(true);

                                progressDialog = new ProgressDialog(Services.this);
                                progressDialog.setMessage("Loading...");
                                progressDialog.setCancelable(false);
                                progressDialog.setMax(100);
                                progressDialog.show();
                                Retrofit r = ApiClient.getClient();
                                ApiInterface api = r.create(ApiInterface.class);
                                // Removal goes straight to the server for this one product and is
                                // independent of the pending Productlist picks.
                                Call<ResponseBody> call = api.removeservices(user_id,item.getProductId());
                                call.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                                        progressDialog.cancel();
                                        productOptions.clear();

                                        if (response.isSuccessful()) {
                                            // A successful removal reloads the list, which
                                            // attaches a new adapter built from the server's
                                            // current flags.
                                            GetProductList();
                                            Toast.makeText(getApplicationContext(), "Product Remove From Services Product Successfully", Toast.LENGTH_SHORT).show();



                                        } else {
                                            progressDialog.cancel();
                                            Toast.makeText(getApplicationContext(), "No Data ", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        progressDialog.cancel();

                                    }
                                });
                            }
                        });

                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Declining also restores the checked state, because the tap had
                                // already turned the switch off.
                                holder.product_name.setChecked(true);
                                dialog.cancel();

                            }
                        });
                        builder.show();

                    }else {

                        // Checking adds the id and unchecking removes it. Because each bind sets
                        // the switch from Productlist membership, each id goes in once per check.
                        if (holder.product_name.isChecked()){
                            Productlist.add(item.getProductId());

                        }else{
                            // With a List<String>, this calls remove(Object) and drops the first
                            // equal id, not an index.
                            Productlist.remove(item.getProductId());

                        }
                    }


                    Log.d("","ProductId "+ Productlist);

                }
            });



        }




        @Override
        public int getItemCount() {
            // Safe only while productList is non-null, which holds whenever this adapter is
            // attached.
            return productList.size();
        }

        /**
         * Caches the row's switch, which shows the product name, and the layout whose background
         * marks products already in service.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            SwitchMaterial product_name;
            LinearLayout paroduct_layout;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                product_name = itemView.findViewById(R.id.product_name);
                paroduct_layout = itemView.findViewById(R.id.paroduct_layout);
            }
        }


    }
}
