/*
 * Shows gallery images in a RecyclerView, each row with a caption, a thumbnail loaded by Picasso
 * from the server's gallery upload folder, a delete control and a tap target that opens the image
 * in ImageZooming. A delete first goes through a Yes/No dialog. After Yes, deletephoto sends the
 * request through Retrofit and remove drops the row from the list at once. The list passed to the
 * constructor is stored by reference, so removals change that same list object.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.ImageZooming;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.GalleryDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.MyViewHolder> {


    /**
     * Backing list, read by getItemCount and onBindViewHolder and shrunk by remove. It is the same
     * object the caller passed in.
     */
    List<GalleryDataItem> galleryData;
    Context context;
    /**
     * Sent with every delete request, together with the row's gallery id.
     */
    String user_id;
    public GalleryListAdapter(FragmentActivity activity, List<GalleryDataItem> galleryData,String  user_id) {
        context=activity;
        this.galleryData=galleryData;
        this.user_id=user_id;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.galleryimage,viewGroup,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so that the click listeners below keep this row's data as it was at bind time.
        final GalleryDataItem item = galleryData.get(position);
        // Concatenating with "" turns the name into text, so a null name shows as "null".
        holder.catname.setText(""+ item.getGalleryImageName());
        Log.d("fggfgf","fdfdfd"+item);
        // The URL is the host, then the fixed upload path, then the file name. For example, a file
        // "a.jpg" gives host + "/uploads/gallery_images/a.jpg". The placeholder drawable shows
        // until the image loads.
        Picasso.get().load(ApiClient.host() + "/uploads/gallery_images/"+ item.getGalleryImage())
                .placeholder(context.getResources().getDrawable(R.drawable.image)).into(holder.catimage);
        holder.deletimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Image ");
                // Not cancelable, so back or an outside tap won't close the dialog and the user
                // must pick Yes or No.
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletephoto(user_id,item.getGalleryId());
                        // Uses the holder's current position rather than the bound position,
                        // because earlier removals shift rows. The row is dropped right away
                        // without waiting for the server reply, and a failed request only shows a
                        // toast.
                        remove(holder.getAdapterPosition());

                    }
                });
                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog al = ab.create();
                al.show();
            }
        });
        holder.catogeryid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(context, ImageZooming.class);
                // ImageZooming gets the file name and the base path as separate extras, matching
                // the URL built for the thumbnail.
                in.putExtra("imageurl", item.getGalleryImage());
                in.putExtra("base_url", ApiClient.host() + "/uploads/gallery_images/");
                context.startActivity(in);

            }
        });
    }

    /**
     * Sends the delete asynchronously. Both callbacks only show a toast and never touch the list.
     */
    private void deletephoto(String user_id, String galleryId) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("galleryid","galleryid"+ galleryId);
        Log.d("galleryid","galleryid"+ user_id);
        Call<ResponseBody> responseCall = api.deletgallry(user_id,galleryId);

        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful())
                {
                    Toast.makeText(context, "Image Delete Successfully", Toast.LENGTH_SHORT).show();

                }else
                {
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk","kkkkk"+t.getMessage());
                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * For example, with five rows, removing index 1 moves rows 2–4 up to 1–3. The range-changed
     * notice makes rows from that position on rebind.
     */
    private void remove(int adapterPosition) {
        galleryData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, galleryData.size());
    }


    @Override
    public int getItemCount() {
        Log.d("dssds","sdsdsd"+galleryData.size());
        return galleryData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView catname;
        ImageView catimage;
        LinearLayout catogeryid;
        /**
         * A CheckBox used as the delete button. It is forced visible each time a holder is
         * created.
         */
        CheckBox deletimg;
        public MyViewHolder(View itemView) {
            super(itemView);
            catname =itemView.findViewById(R.id.catname);
            catimage =itemView.findViewById(R.id.catimage);
            catogeryid=itemView.findViewById(R.id.catogeryid);
            deletimg=itemView.findViewById(R.id.deletimg);
            deletimg.setVisibility(View.VISIBLE);
        }
    }
}
