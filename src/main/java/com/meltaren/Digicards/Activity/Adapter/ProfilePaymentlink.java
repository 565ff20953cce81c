/*
 * Shows a user's payment links inside the Viewcart screen, each as a card with the link name, the
 * link text and a circle that holds either a server image or a flat colour. onBindViewHolder
 * chooses between the two from the link name, and also resets what a recycled holder showed
 * before. Tapping a card opens Payment_link with the link text as both id and url, the name, an
 * empty description and the flag "Social".
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Payment_link;
import com.meltaren.Digicards.Activity.Activity.Viewcart;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.model.PaymentLinkDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProfilePaymentlink extends RecyclerView.Adapter<ProfilePaymentlink.MyViewHolder> {

    Context context;
    List<PaymentLinkDataItem> profileData;
    String user_id;
    /**
     * Only a Viewcart can be passed, and it is kept as the context for launching Payment_link.
     */
    public ProfilePaymentlink(Viewcart viewcart, List<PaymentLinkDataItem> profileData,String user_id) {

        this.user_id = user_id;
        this.context = viewcart;
        this.profileData= profileData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profilelayout,viewGroup,false);
        return new MyViewHolder(view);
    }    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView data_name,data_link;
        CircleImageView circle_image;
        LinearLayout lay_card;

        public MyViewHolder(View itemView) {
            super(itemView);
            data_name = itemView.findViewById(R.id.data_name);
            circle_image = itemView.findViewById(R.id.circle_image);
            data_link = itemView.findViewById(R.id.data_link);
            lay_card = itemView.findViewById(R.id.lay_card);

        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PaymentLinkDataItem item = profileData.get(position);
        holder.data_name.setText(item.getLinkName());
        holder.data_link.setText(item.getSocialMediaLink());

        Log.d("","getLinkName()"+item.getLinkName());
        // Without a link name the circle is tinted with the item's colour instead of showing an image
        if(item.getLinkName().equals(""))
        {
            // color_code is expected without the leading '#', so for example "FF5722" becomes
            // "#FF5722", which Color.parseColor reads as RRGGBB; a code it cannot parse makes it
            // throw.
            String colors = "#" + item.getColor_code();
            GradientDrawable bgShape = (GradientDrawable)  holder.circle_image.getBackground();
            // mutate gives this view its own copy of the drawable's state, so the colour does not
            // spill onto other circles that share the same background resource.
            bgShape.mutate();
            bgShape.setColor(Color.parseColor(colors));
            // A recycled row drops the image (and any pending load) of the item it showed before.
            Picasso.get().cancelRequest(holder.circle_image);
            holder.circle_image.setImageDrawable(null);

        }
        else
        {
            // A new Picasso request on a recycled holder replaces any earlier request for the same
            // view.
            Picasso.get().load(ApiClient.host() + "/uploads/paymentModeImages/"+item.getUserSocialMediaImage()).into(holder.circle_image);
       }


        holder.lay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Payment_link.class);
                intent.putExtra("id",item.getSocialMediaLink());
                intent.putExtra("name",item.getLinkName());
                intent.putExtra("desc","");
                intent.putExtra("url",item.getSocialMediaLink());
                intent.putExtra("flag","Social");
                // No task flags are set, so the launch relies on context being the Viewcart
                // activity.
                context.startActivity(intent);
            }
        });
        Log.d("fggfgf","fdfdfd"+item);
    }

    @Override
    public int getItemCount() {
        return profileData.size();
    }
}
