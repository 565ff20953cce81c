/*
 * Shows the licences of one group, passed in as a JSON array string, and lets the user pick which
 * ones to renew and pay for them before asking the server to renew them. onCreate parses the array
 * into parallel per-row lists, and the inner adapter draws one row per index. Tapping a row
 * toggles its id in SelectedLicence. Confirming the dialog starts a payment through the Razorpay
 * checkout. Its success callback, onPaymentSuccess, then posts the selected ids to the
 * renewLicence endpoint with Volley, so renewal happens only after a successful payment.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.model.GroupLicenceDetailsModel;
import com.meltaren.Digicards.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenceList extends AppCompatActivity implements PaymentResultListener {
    RecyclerView licencelists;
    ImageView back, home;
    String user_id;
    SharedPreferences sharedPreferences;
    Button renewnow;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * These lists are parallel: index i in each describes the same licence, in the order of the
     * incoming JSON array. SelectedLicence is the mutable set of ids to renew. RemoveLicence keeps
     * every id in its original position and is used to look up a row's id when it is tapped.
     */
    ArrayList<String> Emp_ID;
    ArrayList<String> Emp_name;
    ArrayList<String> LicenceUniqeId;
    ArrayList<String> LicenceFlag;
    ArrayList<String> SlotId;
    ArrayList<String> BuyDate;
    ArrayList<String> ExpireDate;
    ArrayList<String> RenewDate;
    ArrayList<String> SelectedLicence;
    ArrayList<String> RemoveLicence;
    GroupLicenceDetailsModel recordingItem;
    ArrayList<GroupLicenceDetailsModel> arrayListAudios;

    /**
     * singleprice is the per-licence price from preferences. slot_id ends up holding the slot of
     * the last parsed entry, and that value is sent with the renewal. OrderID is regenerated on
     * each payment attempt.
     */
    int singleprice;
    String slot_id, OrderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence_list);
        getSupportActionBar().hide();

        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        singleprice = Integer.parseInt(sharedPreferences.getString("singleprice", ""));
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        licencelists = findViewById(R.id.licencelists);
        renewnow = findViewById(R.id.renewnow);
        licencelists.setLayoutManager(new LinearLayoutManager(this));

        LicenceUniqeId = new ArrayList<>();
        LicenceFlag = new ArrayList<>();
        SlotId = new ArrayList<>();
        BuyDate = new ArrayList<>();
        ExpireDate = new ArrayList<>();
        RenewDate = new ArrayList<>();
        SelectedLicence = new ArrayList<>();
        RemoveLicence = new ArrayList<>();
        Emp_ID = new ArrayList<>();
        Emp_name = new ArrayList<>();

        back = findViewById(R.id.back);
        home = findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LicenceList.this, DashBoard.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LicenceList.this, Renew_Licence.class);
                startActivity(intent);
                finish();
            }
        });
        try {
            // The extra key is spelled "Liscence". A JSON error stops parsing, and rows parsed up
            // to that point stay in the lists.
            JSONArray details = new JSONArray(getIntent().getStringExtra("Liscence"));
            for (int i = 0; i < details.length(); i++) {
                JSONObject jsonObject = details.getJSONObject(i);
                String licence_uniqueid = jsonObject.getString("licence_uniqueid");
                String licence_flag = jsonObject.getString("licence_flag");
                slot_id = jsonObject.getString("slot_id");
                String buy_date = jsonObject.getString("buy_date");
                String expired_on = jsonObject.getString("expired_on");
                String renewal_date = jsonObject.getString("renewal_date");
                String emp_name = jsonObject.getString("emp_name");
                String emp_id = jsonObject.getString("emp_id");

                LicenceUniqeId.add(licence_uniqueid);
                SlotId.add(slot_id);
                LicenceFlag.add(licence_flag);
                BuyDate.add(buy_date);
                ExpireDate.add(expired_on);
                RenewDate.add(renewal_date);
                // Every id goes into both lists, so all licences start out selected for renewal
                // and each row starts in the selected colour.
                SelectedLicence.add(licence_uniqueid);
                RemoveLicence.add(licence_uniqueid);

                Emp_name.add(emp_name);
                Emp_ID.add(emp_id);
                // Each pass installs a new adapter over the lists built so far; the adapter from
                // the last pass covers every row.
                licencelists.setAdapter(new LicencesId());

            }


        } catch (JSONException e) {
        }
        renewnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This int amount is only logged; the charge actually sent is recomputed when the
                // user confirms.
                int quentitry = Integer.valueOf(SelectedLicence.size());
                int amount = singleprice * quentitry;
                Log.d("", "payamount" + amount);
                AlertDialog.Builder builder = new AlertDialog.Builder(LicenceList.this);
                builder.setMessage(" Are you sure you want to Renew Selected the Licence");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The price is computed from the selection size at the moment of
                        // confirming. For example, singleprice 500 with 3 selected gives 1500.0,
                        // times 100 gives 150000.0, and "150000.0" is passed to startPayment.
                        Float quentitry = (float) SelectedLicence.size();
                        Float amount = singleprice * quentitry;
                        Log.d("", "amount" + amount);

                        Float amt = amount;
                        // Scaled by 100 because the checkout amount is given in the smallest
                        // currency unit (paise for INR).
                        Float sum = amt * 100;
                        String s = String.valueOf(sum);
                        startPayment(s);

                    }
                });
                //creating negative button for AlertDialog
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

    }

    //adapter for the licence list
    private class LicencesId extends RecyclerView.Adapter<LicencesId.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.licenecgroup, parent, false);
            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // sr is the 1-based row number drawn in the round thumbnail, so row 0 shows "1".
            int sr = position + 1;
            holder.recycle_slot_id.setText(Html.fromHtml("<b>Licence Group Id : </b>" + SlotId.get(position)));
            holder.licenceid.setText(Html.fromHtml("<b>Licence  Id : </b>" + LicenceUniqeId.get(position)));
            holder.buy_date.setText(Html.fromHtml("<b>Buy Date : </b>" + BuyDate.get(position)));
            // Flag "1" marks a licence assigned to an employee and shows that employee's id and
            // name; any other flag hides both fields.
            if (LicenceFlag.get(position).equals("1")) {
                holder.recycle_used.setText(Html.fromHtml(" <b>EMP ID : </b>" + Emp_ID.get(position)));
                holder.recycle_remailing.setText(Html.fromHtml(" <b>EMP Name : </b>" + Emp_name.get(position)));
            } else {
                holder.recycle_remailing.setVisibility(View.GONE);
                holder.recycle_used.setVisibility(View.GONE);
            }

            // A renewal date that is empty or the literal text "null" hides the field instead of
            // printing it.
            if (RenewDate.get(position).equals("") || RenewDate.get(position).equals(null)
                    || RenewDate.get(position).equals("null")) {
                holder.renewal_date.setVisibility(View.GONE);
            } else holder.renewal_date.setText(Html.fromHtml("<b>Renewal Date : </b>" + RenewDate.get(position)));

            if (ExpireDate.get(position).equals("") || ExpireDate.get(position).equals(null)
                    || ExpireDate.get(position).equals("null")) {
                holder.expired_on.setVisibility(View.GONE);
            } else
                holder.expired_on.setText(Html.fromHtml("<b>Expire Date : </b>" + ExpireDate.get(position)));


            //for reset Background color
            holder.relative.setBackgroundColor(Color.parseColor("#F41E0F"));
            // tapping a row toggles whether its licence is selected for renewal
            holder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println(RemoveLicence.get(position));
                    // Toggles selection. The row's id is taken from RemoveLicence, which never
                    // changes, so repeated taps add and remove the same id; white means deselected
                    // and red means selected.
                    if (SelectedLicence.contains(RemoveLicence.get(position))) {
                        SelectedLicence.remove(RemoveLicence.get(position));
                        holder.relative.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        System.out.println("Account found");
                    } else {
                        SelectedLicence.add(LicenceUniqeId.get(position));
                        holder.relative.setBackgroundColor(Color.parseColor("#F41E0F"));
                    }
                }
            });

            // A random colour is drawn on every bind, so a row's thumbnail colour can change when
            // it scrolls back into view.
            int color = holder.mColorGenerator.getRandomColor();
            holder.mDrawableBuilder = TextDrawable.builder().buildRound(String.valueOf(sr), color);
            holder.mThumbnailImage.setImageDrawable(holder.mDrawableBuilder);

        }

        @Override
        public int getItemCount() {
            // Row count follows SlotId; every parallel list gets one entry per parsed licence, so
            // all have the same size.
            return SlotId.size();
        }

        /**
         * Holds one row's views and hides the action buttons and status labels that this list does
         * not use.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextDrawable mDrawableBuilder;
            private ColorGenerator mColorGenerator = ColorGenerator.DEFAULT;
            TextView recycle_slot_id, licenceid, renewal_date, expired_on, buy_date, recycle_remailing, recycle_used, inactive, active;
            Button more, renewlicence;
            ImageView mThumbnailImage;
            LinearLayout relative;

            public MyViewHolder(View itemView) {
                super(itemView);

                recycle_slot_id = itemView.findViewById(R.id.recycle_slot_id);
                licenceid = itemView.findViewById(R.id.recycle_total);
                renewal_date = itemView.findViewById(R.id.renewal_date);
                expired_on = itemView.findViewById(R.id.expired_on);
                buy_date = itemView.findViewById(R.id.buy_date);
                recycle_used = itemView.findViewById(R.id.recycle_used);
                inactive = itemView.findViewById(R.id.inactive);
                active = itemView.findViewById(R.id.active);
                more = itemView.findViewById(R.id.more);
                renewlicence = itemView.findViewById(R.id.renewlicence);
                relative = itemView.findViewById(R.id.relative);
                recycle_remailing = itemView.findViewById(R.id.recycle_remailing);
                mThumbnailImage = itemView.findViewById(R.id.thumbnail_image);

                recycle_remailing.setVisibility(View.VISIBLE);
                active.setVisibility(View.GONE);
                inactive.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                renewlicence.setVisibility(View.GONE);
            }
        }
    }


    //Licence Renew
    private void RenewLicence(String user_id, ArrayList<String> licenceUniqeId, String slot_id) {
        // Posts the renewal to ApiClient.host() + "/api/renewLicence" with Volley; it is called
        // only from onPaymentSuccess, with the current selection.
        progressDialog = new ProgressDialog(LicenceList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Empty ids are replaced in place with "0" before they are joined into the request
        // parameter.
        if (licenceUniqeId != null) {
            for (int i = 0; i < licenceUniqeId.size(); i++) {
                String TempDimen = licenceUniqeId.get(i);
                Log.d("Dimens", "products" + TempDimen);
                if (TempDimen.equals("")) {
                    licenceUniqeId.set(i, "0");
                }

            }
        }
        String insertUrl = ApiClient.host() + "/api/renewLicence";


        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.POST, insertUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                System.out.println(response);
                // finalResponse is only printed; the JSON is parsed from the full response.
                String finalResponse = response.substring(1);
                System.out.println(finalResponse);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String stat = jsonObj.getString("status");
                    Log.d("dfdfdfdf", "dfdfdf" + jsonObj);

                    // On status "1" the user returns to Renew_Licence; any other status leaves
                    // this screen open with the dialog closed.
                    if (stat.equals("1")) {
                        Toast.makeText(getApplicationContext(), "Licence has been updated successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), Renew_Licence.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.print(e.toString());

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LicenceList.this, "add item " + error.toString(), Toast.LENGTH_SHORT).show();
                System.out.print(error.toString());

            }
        }) {
            // licence_ids is the list's toString with its brackets removed, so ["A1", "B2"] is
            // sent as "A1, B2".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();

                parameters.put("user_id", user_id);
                parameters.put("slot_id", slot_id);
                if (licenceUniqeId == null) {
                    parameters.put("licence_ids", "");
                } else
                    parameters.put("licence_ids", licenceUniqeId.toString().substring(1, (licenceUniqeId.toString().length()) - 1));
                Log.d("parameter", "parameter" + parameters);
                return parameters;
            }
        };

        // Allows 5000 ms per attempt, using Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }

    /**
     * Opens the Razorpay checkout with a generated order description and the amount string given;
     * the result comes back through onPaymentSuccess or onPaymentError on this activity.
     */
    public void startPayment(String Amount) {
        final Checkout co = new Checkout();
        co.setImage(R.mipmap.logo);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Cards");
            // The description is "DIGI" followed by six random digits, for example "DIGI004217".
            OrderID = getRandomNumberString();
            options.put("description", "DIGI" + OrderID);
            options.put("currency", "INR");
            options.put("amount", Amount);
            co.open(this, options);

        } catch (Exception e) {

        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Toast.makeText(this, razorpayPaymentID, Toast.LENGTH_SHORT).show();
        Log.d("", "razorpayPaymentID" + razorpayPaymentID);
        // Renewal is sent only after the payment succeeds, using whatever is selected at that
        // moment.
        RenewLicence(user_id, SelectedLicence, slot_id);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // On a payment error only a toast is shown, and no renewal request is sent.
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        Log.d("", "response" + response);
    }

    public static String getRandomNumberString() {
        Random rnd = new Random();
        // nextInt(999999) yields 0 to 999998, and %06d pads it to six digits, so 42 becomes
        // "000042".
        int number = rnd.nextInt(999999);
        return String.format("%06d", number);
    }
}
