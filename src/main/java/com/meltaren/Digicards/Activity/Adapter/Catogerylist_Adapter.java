/*
 * Shows product categories as tappable tiles with a name and a server image, and sends a tap to
 * the next browse screen. A tap asks the API for the category's subcategories, passing the user id
 * and category id, and shows a blocking spinner until the call returns. The status in the reply
 * picks the destination. SubCatogeryList opens when there are subcategories, otherwise ProductList
 * opens directly, and both get the category id with the name as title. A failed call or a reply
 * without a body shows a retry toast and stays on this screen.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Product;
import com.meltaren.Digicards.Activity.Activity.ProductList;
import com.meltaren.Digicards.Activity.Activity.SubCatogeryList;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.CategoryDataItem;
import com.meltaren.Digicards.Activity.model.GetSubCatogeryResponse;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Catogerylist_Adapter extends RecyclerView.Adapter<Catogerylist_Adapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference; this adapter only reads it.
     */
    List<CategoryDataItem> categoryData;
    /**
     * One spinner is kept; each tap replaces it, and the matching callback cancels it.
     */
    ProgressDialog progressDialog;
    String user_id;

    /**
     * The Product activity serves as the Context for dialogs, toasts and starting the next screen.
     */
    public Catogerylist_Adapter(Product product, List<CategoryDataItem> categoryData, String user_id) {
        this.context = product;
        this.categoryData = categoryData;
        this.user_id =user_id;


    }


    @Override
    public Catogerylist_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows use the galleryimage layout, which must contain the catname, catimage and
        // catogeryid views that the holder looks up.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.galleryimage, parent, false);


        return new Catogerylist_Adapter.MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView catname;
        ImageView catimage;
        LinearLayout catogerylayout;

        public MyViewHolder(View itemView) {

            super(itemView);
            catname = itemView.findViewById(R.id.catname);
            catimage = itemView.findViewById(R.id.catimage);
            // catogeryid is the whole tile container, so the click listener below covers the image
            // and the text alike.
            catogerylayout =itemView.findViewById(R.id.catogeryid);
        }

    }

    @Override
    public void onBindViewHolder(final Catogerylist_Adapter.MyViewHolder holder , int position) {
        final CategoryDataItem item = categoryData.get(position);
        Log.d("fggfgf", "fdfdfd" + item.getCategoryName());
        Log.d("fggfgf", "fdfdfd" + item.getCategoryId());

        holder.catname.setText("" + item.getCategoryName());
        Log.d("dsdsd", "dfdfdf" + item.getCategoryImage());

        // The URL is the host, then /uploads/category/, then the stored file name; the image
        // drawable is shown while Picasso loads.
        Picasso.get()
                .load(ApiClient.host() + "/uploads/category/" + item.getCategoryImage())
                .placeholder(context.getResources().getDrawable(R.drawable.image))
                .into(holder.catimage);


        holder.catogerylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Not cancellable, so the user cannot start another tap mid-request; each callback
                // path cancels it.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();

                Retrofit r = ApiClient.getClient();
                ApiInterface api = r.create(ApiInterface.class);
                Log.d("dsdsd", "dfdfdf" + user_id +item.getCategoryId());
                // item is final and captured, so the callback uses the category of the tapped row
                // whatever the list does meanwhile.
                Call<GetSubCatogeryResponse> responseCall = api.getsubcatogerylist(user_id, item.getCategoryId());

                responseCall.enqueue(new Callback<GetSubCatogeryResponse>() {

                    @Override
                    public void onResponse(Call<GetSubCatogeryResponse> call, Response<GetSubCatogeryResponse> response) {

                        // Cancelled first, so the spinner closes on every path below, including
                        // the early return.
                        progressDialog.cancel();
                        // An HTTP error brings no body and opens no screen, as a network failure.
                        if (response.body() == null) {
                            Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        int status = response.body().getStatus();

                        Log.d("Status", "Status" + status);
                        // Status 1 means the category has subcategories
                        if (status == 1) {

                            Intent intent = new Intent(context, SubCatogeryList.class);
                            intent.putExtra("cat_id", item.getCategoryId());
                            intent.putExtra("title", item.getCategoryName());
                            context.startActivity(intent);

                        } else {

                            // Any status other than 1, such as 0, skips the subcategory level. The
                            // subcategory and child-category extras go out as empty strings, so
                            // ProductList always receives the same three keys that
                            // ChildCatogerylist_Adapter fills with real ids.
                            Intent intent = new Intent(context, ProductList.class);
                            intent.putExtra("cat_id", item.getCategoryId());
                            intent.putExtra("title", item.getCategoryName());

                            intent.putExtra("subcat_id", "");
                            intent.putExtra("childcat_id", "");
                            context.startActivity(intent);

                        }


                    }


                    @Override
                    public void onFailure(Call<GetSubCatogeryResponse> call, Throwable t) {
                        // Network and parsing failures end here; no screen is opened and the
                        // spinner is closed after the toast.
                        Log.d("kkkk", "kkkkk" + t.getMessage());
                        Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();


                    }
                });


            }
        });

    }


    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return categoryData.size();
    }
}
