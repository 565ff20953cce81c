/*
 * Lists licence groups on the renewal screen, one row per entry in StotId. Every other per-group
 * list is read at the same index, so each must be at least as long as StotId. Binding fills
 * labelled fields, gives the row a round badge with its row number, and parses the group's licence
 * array to collect licence_uniqueid values into one list held by the adapter. The More button
 * opens LicenceList with that group's raw JSON. The renew button asks for confirmation and then
 * opens LicensePayment with the price, the collected ids and the group id. RenewLicence posts a
 * renewal to the server with Volley and, when the reply has status "1", asks Renew_Licence to
 * reload.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.meltaren.Digicards.Activity.Activity.LicenceList;
import com.meltaren.Digicards.Activity.Activity.LicensePayment;
import com.meltaren.Digicards.Activity.Activity.Renew_Licence;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.model.LicenceDetailsItem;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenceDetalisAdapter extends RecyclerView.Adapter<LicenceDetalisAdapter.MyViewHolder> {
    /**
     * StotId sets the item count. Licenceuniqueid is filled during binding and sent as the licence
     * ids when renewing.
     */
    ArrayList<String> StotId, Licenceuniqueid;
    ArrayList<String> UesdLicence, Remaining, emp_ID, emp_name;
    /**
     * Indexed in step with StotId. Active entries must be numeric strings, because the renew
     * button parses them as ints.
     */
    ArrayList<String> TotalLicence, BuyDate, ExpireDate, RenewalDate, Active, InActive, LicenceId;
    Context context;
    private List<LicenceDetailsItem> selectedSongs;
    List<LicenceDetailsItem> licenceDetails;
    ProgressDialog progressDialog;
    String user_id, role;
    /**
     * cartprice is the price for one licence. The renew amount is cartprice multiplied by the
     * group's active count.
     */
    int cartprice, singleprice;
    /**
     * One JSONArray of licence objects per group, each expected to hold a licence_uniqueid string.
     */
    ArrayList<JSONArray> LicenceIds;
    /**
     * Created once in the constructor and shared by every renewal request this adapter sends.
     */
    RequestQueue requestQueue;

    /**
     * Stores the lists by reference. The context must be the Renew_Licence given here, because the
     * renewal callback casts it back to call getlicense.
     */
    public LicenceDetalisAdapter(Renew_Licence renew_licence, ArrayList<String> stotId, ArrayList<String> uesdLicence,
                                 ArrayList<String> remaining, ArrayList<String> totalLicence, ArrayList<String> buyDate,
                                 ArrayList<String> expireDate, ArrayList<String> renewalDate, ArrayList<String> active,
                                 ArrayList<String> inActivi, ArrayList<JSONArray> licenceId, String user_id, int cartprice, int singleprice) {
        this.context = renew_licence;
        this.StotId = stotId;
        this.UesdLicence = uesdLicence;
        this.Remaining = remaining;
        this.TotalLicence = totalLicence;
        this.BuyDate = buyDate;
        this.ExpireDate = expireDate;
        this.RenewalDate = renewalDate;
        this.Active = active;
        this.InActive = inActivi;
        this.user_id = user_id;
        this.LicenceIds = licenceId;
        this.cartprice = cartprice;
        this.singleprice = singleprice;
        Licenceuniqueid = new ArrayList<String>();
        requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public LicenceDetalisAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.licenecgroup, parent, false);
        return new LicenceDetalisAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row number starting at 1 for the badge. For example, position 0 shows "1".
        int sr = 1 + position;
        // Html.fromHtml turns the <b> tags into bold spans, so the label appears bold and the
        // value plain.
        holder.recycle_slot_id.setText(Html.fromHtml("<b>Licence Group Id : </b>" + StotId.get(position)));
        holder.buy_date.setText(Html.fromHtml("<b>Buy Date : </b>" + BuyDate.get(position)));
        holder.recycle_used.setText(Html.fromHtml("<b>Used Licenses : </b>" + UesdLicence.get(position)));
        holder.inactive.setText(Html.fromHtml("<b>Inactive Licenses : </b>" + InActive.get(position)));
        holder.active.setText(Html.fromHtml("<b>Active Licenses : </b>" + Active.get(position)));
        holder.recycle_total.setText(Html.fromHtml("<b>Total Licenses : </b>" + TotalLicence.get(position)));
        holder.recycle_remailing.setText(Html.fromHtml("<b>Remaining Licenses : </b>" + Remaining.get(position)));
        // An empty string or the text "null" hides the renewal date. The server may send a missing
        // date as the string "null".
        if (RenewalDate.get(position).equals("") || RenewalDate.get(position).equals(null) || RenewalDate.get(position).equals("null")) {
            holder.renewal_date.setVisibility(View.GONE);
        } else {
            holder.renewal_date.setText(Html.fromHtml("<b>Renewal Date : </b>" + RenewalDate.get(position)));
        }
        if (ExpireDate.get(position).equals("") || ExpireDate.get(position).equals(null) || ExpireDate.get(position).equals("null")) {
            holder.expired_on.setVisibility(View.GONE);
        } else {
            holder.expired_on.setText(Html.fromHtml("<b>Expire Date : </b>" + ExpireDate.get(position)));
        }

        // A new random colour is picked on each bind, so a row's badge colour can change when it
        // is rebound.
        int color = holder.mColorGenerator.getRandomColor();
        // round badge showing the row number
        holder.mDrawableBuilder = TextDrawable.builder().buildRound(String.valueOf(sr), color);
        holder.mThumbnailImage.setImageDrawable(holder.mDrawableBuilder);
        try {
            // Re-parses the stored array from its text form, which produces a separate JSONArray
            // to read from.
            JSONArray details = new JSONArray(LicenceIds.get(position).toString());
            Log.d("dfdfdf", "dfdfdf" + details);
            Log.d("", "detailssss" + details);
            // Appends each licence_uniqueid in this group to the adapter-wide list. Ids from every
            // group bound so far build up there.
            for (int i = 0; i < details.length(); i++) {
                String licence_uniqueid = details.getJSONObject(i).getString("licence_uniqueid");
                Log.d("fddf", "fgfg" + licence_uniqueid);

                Licenceuniqueid.add(licence_uniqueid);

            }
        } catch (JSONException e1) {
        }
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the group's licence array as its JSON text under the key "Liscence".
                Intent ProductsOrderIntent = new Intent(context, LicenceList.class);
                ProductsOrderIntent.putExtra("Liscence", LicenceIds.get(position).toString());
                context.startActivity(ProductsOrderIntent);
            }
        });
        holder.renewlicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, Active "3" with cartprice 100 gives cat_amount 300, sent as "300".
                // A non-numeric count throws NumberFormatException before the dialog opens.
                int licenceqty = Integer.parseInt(Active.get(position));
                int cat_amount = cartprice * licenceqty;
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to Renew All the Licence");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("", "cartprice " + cartprice);
                        Intent PaymentIntent = new Intent(context, LicensePayment.class);
                        PaymentIntent.putExtra("cartprice", String.valueOf(cat_amount));
                        // An ArrayList<String> is Serializable, so the whole id list travels in
                        // the intent as one extra.
                        PaymentIntent.putExtra("licenseids", Licenceuniqueid);
                        PaymentIntent.putExtra("slotid", StotId.get(position));
                        // FLAG_ACTIVITY_CLEAR_TASK is added so the payment screen starts its task
                        // afresh.
                        PaymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(PaymentIntent);
                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog al = ab.create();
                al.show();


            }
        });
    }

    /**
     * Posts a renewal for one group. It shows a blocking progress dialog first, and blank ids are
     * replaced with "0" in the caller's own list, which this method changes.
     */
    private void RenewLicence(final String user_id, final ArrayList<String> licenceUniqeId, final String stotId) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (licenceUniqeId != null) {
            for (int i = 0; i < licenceUniqeId.size(); i++) {
                String TempDimen = licenceUniqeId.get(i);
                Log.d("Dimens", "products" + TempDimen);
                if (TempDimen.equals("")) {
                    licenceUniqeId.set(i, "0");
                }
            }
        }
        // The endpoint is built from ApiClient.host(), so it follows whichever server that
        // returns.
        String insertUrl = ApiClient.host() + "/api/renewLicence";
        StringRequest request = new StringRequest(Request.Method.POST, insertUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                System.out.println(response);
                // The trimmed copy is only printed. JSON parsing below uses the full response.
                String finalResponse = response.substring(1);
                System.out.println(finalResponse);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String stat = jsonObj.getString("status");
                    Log.d("dfdfdfdf", "dfdfdf" + jsonObj);
                    // Only status "1" counts as renewed and triggers a reload. Any other value
                    // shows "Not Found", and a parse failure is only logged.
                    if (stat.equals("1")) {
                        Toast.makeText(context, "Licence has been updated successfully", Toast.LENGTH_SHORT).show();
                        ((Renew_Licence) context).getlicense(user_id);
                    } else {
                        Toast.makeText(context, "Not Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.print(e.toString());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and HTTP errors show Volley's error text in a Toast.
                Toast.makeText(context, "add item " + error.toString(), Toast.LENGTH_SHORT).show();
                System.out.print(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("user_id", user_id);
                parameters.put("slot_id", stotId);
                if (licenceUniqeId == null) {
                    parameters.put("licence_ids", "");
                } else {
                    // Turns the list's toString into a comma list by dropping the brackets. For
                    // example, [a1, b2] becomes "a1, b2", and an empty list gives "".
                    parameters.put("licence_ids", licenceUniqeId.toString().substring(1, licenceUniqeId.toString().length() - 1));
                }
                Log.d("parameter", "parameter" + parameters);


                return parameters;
            }
        };
        // Waits 5000 ms per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }


    @Override
    public int getItemCount() {
        // StotId alone sets the count, so the other lists must be at least this long or binding
        // throws.
        return StotId.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView recycle_used, recycle_total, buy_date, expired_on,
                renewal_date, recycle_slot_id, recycle_remailing, inactive, active;
        LinearLayout relative, line, lin2;
        Button more, renewlicence;
        ImageView mThumbnailImage;
        /**
         * ColorGenerator.DEFAULT supplies the palette the badge colours are picked from.
         */
        private ColorGenerator mColorGenerator = ColorGenerator.DEFAULT;
        private TextDrawable mDrawableBuilder;

        public MyViewHolder(View itemView) {
            super(itemView);
            inactive = itemView.findViewById(R.id.inactive);
            active = itemView.findViewById(R.id.active);
            renewal_date = itemView.findViewById(R.id.renewal_date);
            expired_on = itemView.findViewById(R.id.expired_on);
            buy_date = itemView.findViewById(R.id.buy_date);
            recycle_used = itemView.findViewById(R.id.recycle_used);
            recycle_total = itemView.findViewById(R.id.recycle_total);
            recycle_slot_id = itemView.findViewById(R.id.recycle_slot_id);
            more = itemView.findViewById(R.id.more);
            renewlicence = itemView.findViewById(R.id.renewlicence);
            recycle_remailing = itemView.findViewById(R.id.recycle_remailing);
            // Always made visible on creation, so the remaining-licences line shows on every row.
            recycle_remailing.setVisibility(View.VISIBLE);
            mThumbnailImage = itemView.findViewById(R.id.thumbnail_image);
        }


    }
}
