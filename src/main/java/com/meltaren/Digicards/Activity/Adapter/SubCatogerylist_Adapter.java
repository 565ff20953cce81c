/*
 * Shows subcategory tiles, each with a name and an image loaded from the server. Tapping a tile
 * shows a blocking spinner and calls getchildcat with the user, category and subcategory ids. The
 * response status picks the next screen: ChildCatogeryList when it is 1, otherwise ProductList,
 * each given the ids and the subcategory name as its title. The progressDialog field is created on
 * each tap and closed by the network callback.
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

import com.meltaren.Digicards.Activity.Activity.ChildCatogeryList;
import com.meltaren.Digicards.Activity.Activity.ProductList;
import com.meltaren.Digicards.Activity.Activity.SubCatogeryList;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GetChildChatogeryResponse;
import com.meltaren.Digicards.Activity.model.SubcategoryDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubCatogerylist_Adapter extends RecyclerView.Adapter<SubCatogerylist_Adapter.MyViewHolder> {
    /**
     * Always the SubCatogeryList activity passed to the constructor, and it is used to start the
     * next screens.
     */
    Context context;
    List<SubcategoryDataItem> subcategoryData;
    /**
     * Created again on each tap so the callback can cancel it.
     */
    ProgressDialog progressDialog;
    /**
     * Sent as the first argument of every child category lookup.
     */
    String user_id;


    public SubCatogerylist_Adapter(SubCatogeryList subCatogeryList, List<SubcategoryDataItem> subcategoryData, String user_id) {
        this.context = subCatogeryList;
        this.subcategoryData = subcategoryData;
        this.user_id = user_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views come from the activity_catogery_list layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_catogery_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubCatogerylist_Adapter.MyViewHolder holder, int position) {

        // Final so the tap listener, replaced on each bind, uses this position's subcategory.
        final SubcategoryDataItem item = subcategoryData.get(position);
        Log.d("fggfgf", "fdfdfd" + item);
        holder.catname.setText("" + item.getSubCategoryName());

        Log.d("dfdfdf","subcatogery"+ item.getSubCategoryName());

        // For a host H and image b.png, the URL is H/uploads/subcategory/b.png; the placeholder
        // shows while the image loads.
        Picasso.get().load(ApiClient.host() + "/uploads/subcategory/" + item.getSubCategoryImage()).placeholder(context.getResources().getDrawable(R.drawable.image)).into(holder.catimage);

        // The whole tile container reacts to taps, not just the image or the text.
        holder.catogeryid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancellable, so further taps are blocked until a callback closes the
                // spinner.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();
                Retrofit r = ApiClient.getClient();
                ApiInterface api = r.create(ApiInterface.class);
                // The lookup needs the category id and the subcategory id together with the user
                // id.
                Call<GetChildChatogeryResponse> responseCall = api.getchildcat(user_id, item.getCategoryId(), item.getSubCategoryId());
                responseCall.enqueue(new Callback<GetChildChatogeryResponse>() {
                    @Override
                    public void onResponse(Call<GetChildChatogeryResponse> call, Response<GetChildChatogeryResponse> response) {
                        // Cancelled before the body is inspected, so the spinner closes on every
                        // path, including a missing body.
                        progressDialog.cancel();
                        // An HTTP error brings no body and opens no screen, as a network failure.
                        if (response.body() == null) {
                            Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // status 1 means the subcategory has child categories
                        if (response.body().getStatus() == 1) {
                            Intent intent = new Intent(context, ChildCatogeryList.class);
                            intent.putExtra("cat_id", item.getCategoryId());
                            intent.putExtra("subcat_id", item.getSubCategoryId());
                            intent.putExtra("title", item.getSubCategoryName());
                            context.startActivity(intent);
                        } else {
                            // Any status other than 1, including 0, leads to the product list.
                            Intent intent = new Intent(context, ProductList.class);
                            intent.putExtra("cat_id", item.getCategoryId());
                            intent.putExtra("title", item.getSubCategoryName());
                            intent.putExtra("subcat_id", item.getSubCategoryId());
                            // ProductList gets childcat_id as an empty string, while
                            // ChildCatogeryList gets no such key.
                            intent.putExtra("childcat_id", "");
                            context.startActivity(intent);
                        }

                    }

                    @Override
                    public void onFailure(Call<GetChildChatogeryResponse> call, Throwable t) {

                        // A network failure opens neither screen; only a toast is shown.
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
        // The count follows the list given to the constructor, which this adapter never changes.
        return subcategoryData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView catimage;
        TextView catname;
        LinearLayout catogeryid;

        public MyViewHolder(View itemView) {
            super(itemView);

            catname = itemView.findViewById(R.id.catname);
            catimage = itemView.findViewById(R.id.catimage);
            catogeryid = itemView.findViewById(R.id.catogeryid);

        }
    }
}
