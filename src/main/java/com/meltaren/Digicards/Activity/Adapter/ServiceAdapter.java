/*
 * Shows the services attached to a Viewcart screen as rows with a product name and a circular
 * product image loaded from the server's product image folder. The adapter only displays data: it
 * holds the caller's list by reference, binds the item at each position and sets no click
 * handlers.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Viewcart;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.viewmodel.OurServicesItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyViewHolder> {

    Context context;
    List<OurServicesItem> ourServices;
    public ServiceAdapter(Viewcart viewcart, List<OurServicesItem> ourServices,String user_id) {
        this.context = viewcart;
        this.ourServices= ourServices;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.serivicelist,viewGroup,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView service;
        CircleImageView pro_image;
        public MyViewHolder(View itemView) {
            super(itemView);
            service = itemView.findViewById(R.id.servicepoint);
            pro_image = itemView.findViewById(R.id.pro_image);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OurServicesItem item = ourServices.get(position);
        holder.service.setText(item.getProductName());
        // The stock image drawable is shown while Picasso fetches product_image1 from the host
        // plus "/uploads/productsimg/".
        Picasso.get().load(ApiClient.host() + "/uploads/productsimg/"+item.getProduct_image1()).placeholder(R.drawable.image).into(holder.pro_image);
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list on each call, so changes to that list show up
        // only after a notify call.
        return ourServices.size();
    }
}
