/*
 * Lists products as rows with a name, an image from the server's product image folder and a
 * checkbox that triggers deletion. Tapping the row opens ProductDesc with the product's id, image,
 * category and name. Ticking the checkbox asks for confirmation and sends deletproduct with the
 * user id and product id. On success it removes the row and calls the host ProductList's
 * getproduct with the item's category, subcategory and child category ids. Because of that call,
 * the context given to the constructor has to be a ProductList, even though the parameter is typed
 * as Context.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.ProductDesc;
import com.meltaren.Digicards.Activity.Activity.ProductList;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.ProductDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductlistAdapter extends RecyclerView.Adapter<ProductlistAdapter.MyViewHolder>{
    Context context;
    List<ProductDataItem> productData;
    /**
     * Holds the progress dialog of the latest confirmed deletion; the callback cancels whatever
     * instance the field holds when it runs.
     */
    ProgressDialog progressDialog;
    String user_id;
    public  ProductlistAdapter( Context context, List<ProductDataItem> productData,String user_id) {
        this.context = context;
        this.user_id = user_id;
        this.productData = productData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_catogery_list,viewGroup,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView catname;
        ImageView catimage;
        LinearLayout catogeryid;
        CheckBox productid;

        public MyViewHolder(View itemView) {
            super(itemView);

            catname = itemView.findViewById(R.id.catname);
            catimage = itemView.findViewById(R.id.catimage);
            catogeryid = itemView.findViewById(R.id.catogeryid);
            productid = itemView.findViewById(R.id.productid);
            // Forces the checkbox visible in every row, since here it serves as the delete
            // control.
            productid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final ProductDataItem item = productData.get(position);
        Log.d("fggfgf","fdfdfd"+item);
        holder.catname.setText(""+item.getProductName());
        // The placeholder drawable fills the image view while Picasso fetches the product image in
        // the background.
        Picasso.get().load(ApiClient.host() + "/uploads/productsimg/"+item.getImageName()).placeholder(context.getResources().getDrawable(R.drawable.image)).into(holder.catimage);

        // The checkbox asks to delete the product
        holder.productid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox click goes straight to this dialog; its checked state is never
                // read, so each tap asks again.
                AlertDialog.Builder ab=new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Payment details");
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        // A non-cancelable progress dialog holds the screen until onResponse or
                        // onFailure cancels it.
                        progressDialog.show();
                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);

                        // item is the product bound to this row, so the id sent is the one the
                        // user ticked.
                        Call<ResponseBody> responseCall = api.deletproduct(user_id,item.getProductId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();
                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Payment details has been deleted successfully",Toast.LENGTH_SHORT).show();
                                    // holder.getAdapterPosition gives the row's position now,
                                    // which can differ from position if earlier rows were deleted.
                                    remove(holder.getAdapterPosition());
                                    ((ProductList)context).getproduct(user_id,item.getCategoryId(),item.getSubCategoryId(),item.getChildCategoryId());
                                }
                                else {
                                    Toast.makeText(context,"Try Again",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.d("kkkk", "kkkkk" +t.getMessage());
                                Toast.makeText(context,"Try Again",Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }
                        });
                    }

                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                AlertDialog al=ab.create();
                al.show();

            }
        });

        holder.catogeryid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(context, ProductDesc.class);
                intent.putExtra("productid",item.getProductId());
                intent.putExtra("productimg",item.getImageName());
                intent.putExtra("catogery",item.getCategoryId());
                intent.putExtra("title",item.getProductName());
                // No task flags are set, so this launch relies on context being an Activity.
                context.startActivity(intent);
            }
        });
    }

    /**
     * Removes the product from the caller's list before notifying. For example, removing index 2
     * of six items reports the removal at 2 and a change from 2 with a count of 5.
     */
    private void remove(int adapterPosition) {

        productData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, productData.size());
    }

    @Override
    public int getItemCount() {
        return productData.size();
    }
    }
