/*
 * Binds a list of FollowMeItem entries to RecyclerView rows built from profilelayout. For each
 * row, the item's social media link fills both text views. The circle shows an uploaded icon that
 * Picasso loads from the API host, or, when the item has no icon, a plain circle tinted with the
 * item's colour code. Tapping a row starts Social_link with the link, the link name and the flag
 * "Social", using the Viewcart screen passed in as the context.
 */
package com.meltaren.Digicards.Activity.ViewcardAdapter;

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

import com.meltaren.Digicards.Activity.Activity.Social_link;
import com.meltaren.Digicards.Activity.Activity.Viewcart;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.viewmodel.FollowMeItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProfileDataAdapter extends RecyclerView.Adapter<ProfileDataAdapter.MyViewHolder> {
    Context context;
    List<FollowMeItem> profileData;
    String user_id;


    /**
     * The Viewcart activity serves as the Context, and the click handler starts the Social_link
     * screen from it.
     */
    public ProfileDataAdapter(Viewcart viewcart, List<FollowMeItem> profileData, String user_id) {
        this.user_id = user_id;
        this.context=viewcart;
        this.profileData =profileData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profilelayout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The list is read at bind time, so the adapter always shows the list object passed in;
        // final lets the click listener capture this row's item.
        final FollowMeItem item =profileData.get(position);
        holder.data_name.setText(item.getSocialMediaLink());

        holder.data_link.setText(item.getSocialMediaLink());

        // The image name must be non-null; an empty string selects the colour fallback instead of
        // a download.
        if (item.getUser_social_media_image().equals("")){

            // Colour codes come without a leading '#', e.g. "FF5722" becomes "#FF5722";
            // Color.parseColor throws IllegalArgumentException for anything that is not #RRGGBB or
            // #AARRGGBB.
            String colors = "#" + item.getColorCode();
            // The cast requires the circle's background in profilelayout to be a shape drawable;
            // mutate() gives this view its own copy so tinting one row does not recolour other
            // rows sharing the same drawable state.
            GradientDrawable bgShape = (GradientDrawable) holder.circle_image.getBackground();
            bgShape.mutate();
            bgShape.setColor(Color.parseColor(colors));
            // A recycled row drops the image (and any pending load) of the item it showed before.
            Picasso.get().cancelRequest(holder.circle_image);
            holder.circle_image.setImageDrawable(null);

        }else {
            // The URL is the API host plus "/uploads/social_media_image/" plus the stored file
            // name.
            Picasso.get()
                    .load(ApiClient.host() + "/uploads/social_media_image/"+item.getUser_social_media_image())
                    .into(holder.circle_image);
        }
        // The listener is replaced on every bind so a recycled row opens the item it now shows,
        // not the one it showed before.
        holder.lay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Social_link.class);
                // "id" and "url" both carry the link and "desc" is empty, so Social_link receives
                // the link twice.
                intent.putExtra("id", item.getSocialMediaLink());
                intent.putExtra("name", item.getLinkName());
                intent.putExtra("desc","" );
                intent.putExtra("url", item.getSocialMediaLink());
                intent.putExtra("flag","Social");
                context.startActivity(intent);
            }
        });

        Log.d("fggfgf","fdfdfd"+item);
    }

    @Override
    public int getItemCount() {
        return profileData.size();
    }

    /**
     * Looks up the row's four views once per inflated layout so rebinding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView data_name, data_link;
        LinearLayout lay_card;
        CircleImageView circle_image;

        public MyViewHolder(View itemView) {
            super(itemView);


            data_name = itemView.findViewById(R.id.data_name);
            circle_image = itemView.findViewById(R.id.circle_image);
            data_link = itemView.findViewById(R.id.data_link);
            lay_card=itemView.findViewById(R.id.lay_card);



        }
    }
}
