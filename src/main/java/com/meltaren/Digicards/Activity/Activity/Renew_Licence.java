/*
 * Loads the signed-in user's licence groups from the server and shows them in a list. onCreate
 * reads the user id and two integer prices from the "myPref" preferences, wires the back and home
 * buttons, creates the parallel lists and then calls getlicense. getlicense POSTs the user id to
 * /api/getLicenceDetails through Volley while a non-cancelable progress dialog is shown. On a "1"
 * status, each element of licence_group adds one value to every parallel list at the same index.
 * All of those lists, the user id and both prices are then handed to a new LicenceDetalisAdapter.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.Adapter.LicenceDetalisAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Renew_Licence extends AppCompatActivity {
    RecyclerView  licencelist;
    /**
     * Parallel lists: index i in each list describes the i-th licence group of the last successful
     * response.
     */
    ArrayList<String> StotId,Emp_ID,Emp_name;
    /**
     * Holds each group's licence_details JSON array as received, one array per group index.
     */
    ArrayList<JSONArray> LicenceId;
    ArrayList<String> UesdLicence;
    ArrayList<String> Remaining;
    ArrayList<String> TotalLicence;
    ArrayList<String> BuyDate,RenewalDate;
    ArrayList<String> ExpireDate;
    ArrayList<String> Active,InActive;
    SharedPreferences sharedPreferences ;
    ProgressDialog progressDialog;
    String user_id,email,username;
    ImageView home,back,search;
    int cartprice,singleprice;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew__licence);
        getSupportActionBar().hide();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        // Both price keys must hold integer text, since parseInt throws on the "" default; this
        // screen assumes they were stored before it opens.
        cartprice = Integer.parseInt(sharedPreferences.getString("cartprice", ""));
        singleprice = Integer.parseInt(sharedPreferences.getString("singleprice", ""));
        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        licencelist = findViewById(R.id.licencelist);
        licencelist.setLayoutManager(new LinearLayoutManager(this));

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike back, home starts the dashboard first and then finishes this screen.
                Intent i = new Intent(getApplicationContext(), DashBoard.class);
                startActivity(i);
                finish();
            }
        });




        StotId = new ArrayList<>();
        UesdLicence = new ArrayList<>();
        Remaining = new ArrayList<>();
        TotalLicence = new ArrayList<>();
        BuyDate = new ArrayList<>();
        ExpireDate = new ArrayList<>();
        RenewalDate = new ArrayList<>();
        Active = new ArrayList<>();
        InActive = new ArrayList<>();
        Emp_ID = new ArrayList<>();
        Emp_name = new ArrayList<>();
        LicenceId = new ArrayList<>();


        // The lists must be created before this call, because getlicense clears them straight
        // away.
        getlicense(user_id);
        }

    /**
     * Fetches the licence groups for user_id and rebuilds the list adapter from them; the result
     * arrives later through Volley's callbacks, not as a return value.
     */
    public void getlicense(String user_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Clearing first stops a repeated call from appending groups to those of an earlier
        // response.
        StotId.clear();
        UesdLicence.clear();
        Remaining.clear();
        TotalLicence.clear();
        BuyDate.clear();
        ExpireDate.clear();
        RenewalDate.clear();
        Active.clear();
        InActive.clear();
        LicenceId.clear();
        // Volley sends this POST with the form fields returned by getParams below.
        StringRequest request = new StringRequest(Request.Method.POST, ApiClient.host() + "/api/getLicenceDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed before parsing, so it also closes when the JSON
                        // turns out to be malformed.
                        progressDialog.cancel();
                        System.out.print(response.toString());
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            // The status is compared as text; any other value, such as "0", shows
                            // the not-found toast and leaves the list as it was.
                            if (jsonObj.getString("status").equals("1")) {
                                    JSONArray detailss = jsonObj.getJSONArray("licence_group");
                                    Log.d("dfdfg", "fdsfdf" + detailss);
                                    // Every getString or getJSONArray call throws JSONException if
                                    // its key is missing. That exits the loop into the catch, so
                                    // no adapter is set for that response.
                                    for (int i = 0; i < detailss.length(); i++) {
                                        JSONObject jsonObject = detailss.getJSONObject(i);
                                        String slot_id = jsonObject.getString("slot_id");
                                        String used_licence = jsonObject.getString("used_licence");
                                        String remaining = jsonObject.getString("remaining");
                                        String total_licence = jsonObject.getString("total_licence");
                                        String buy_date = jsonObject.getString("buy_date");
                                        String expired_on = jsonObject.getString("expired_on");
                                        String renewal_date = jsonObject.getString("renewal_date");
                                        String active = jsonObject.getString("active");
                                        String inactive = jsonObject.getString("inactive");
                                        JSONArray productsArray = jsonObject.getJSONArray("licence_details");
                                        // All reads for an element happen before any add. A
                                        // missing key in element i therefore leaves every list the
                                        // same length, with no partial row.
                                        LicenceId.add(productsArray);
                                        StotId.add(slot_id);
                                        UesdLicence.add(used_licence);
                                        Remaining.add(remaining);
                                        TotalLicence.add(total_licence);
                                        BuyDate.add(buy_date);
                                        ExpireDate.add(expired_on);
                                        RenewalDate.add(renewal_date);
                                        Active.add(active);
                                        InActive.add(inactive);
                                    }
                                // Built only after the loop, so it sees every group. An empty
                                // licence_group array gives an adapter with zero rows.
                                LicenceDetalisAdapter adapter = new LicenceDetalisAdapter(Renew_Licence.this, StotId, UesdLicence, Remaining, TotalLicence, BuyDate, ExpireDate, RenewalDate, Active, InActive, LicenceId, user_id, cartprice, singleprice);
                                licencelist.setAdapter(adapter);
                                } else {
                                    progressDialog.cancel();
                                    Toast.makeText(Renew_Licence.this, "Licence Not Found.", Toast.LENGTH_SHORT).show();
                                }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.print("Error.TableCountResponse");
                        // On a network or HTTP error only the dialog is closed; no message is
                        // shown and the previous list stays.
                        progressDialog.cancel();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id",user_id);
                Log.d("ffffff", "All product" + parameters);
                return parameters;
            }
        };
        // Allows 5000 ms for the first attempt, then uses Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued requests run in the background, and their listeners are delivered on the main
        // thread, where touching the views and dialog is allowed.
        requestQueue.add(request);
    }


}
