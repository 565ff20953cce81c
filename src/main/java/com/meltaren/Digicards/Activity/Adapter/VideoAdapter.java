/*
 * Lists gallery videos in a RecyclerView, reusing the skills row layout. Each row shows the video
 * name and link and swaps its icon for a video icon with a visible play button. Play opens the
 * link with an ACTION_VIEW intent, and edit opens ADD_Skill with flag "video" and the row's id,
 * name and link.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.ADD_Skill;
import com.meltaren.Digicards.Activity.model.GalleryVideoDataItem;
import com.meltaren.Digicards.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    Context context;
    List<GalleryVideoDataItem> galleryVideoData;
    String user_id;
    /**
     * The hosting FragmentActivity serves as the context for inflating rows and starting
     * activities.
     */
    public VideoAdapter(FragmentActivity activity, List<GalleryVideoDataItem> galleryVideoData, String user_id) {
        this.context=activity;
        this.user_id=user_id;
        this.galleryVideoData=galleryVideoData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the skills list layout, and the holder turns each row into a video row.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.skillslist,parent,false);

        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GalleryVideoDataItem data=galleryVideoData.get(position);
        Log.d("fggfgf","fdfdfd"+data);

        holder.sk_name.setText(""+data.getVideoName());
        holder.sk_value.setText(" "+ data.getVideoLinkName());


        holder.playvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dddddd","ddddd"+data.getVideoLinkName());
                // The stored link is parsed into a Uri as-is, and the system picks an app that can
                // view it. If no app can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getVideoLinkName()));
                context.startActivity(intent);

            }
        });
        holder.edit_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link travels under the "desc" key, next to the id, the name and flag
                // "video".
                Intent ad=new Intent(context, ADD_Skill.class);
                ad.putExtra("id",data.getVideoId());
                ad.putExtra("name",data.getVideoName());
                ad.putExtra("desc",data.getVideoLinkName());
                ad.putExtra("flag","video");
                context.startActivity(ad);
            }
        });
    }






    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView ac_image;
        TextView sk_name;
        TextView sk_value;
        TextView sk_sr;
        TextView edit_skill;
        ImageView playvideo;
        public MyViewHolder(View itemView) {
            super(itemView);
            sk_value=itemView.findViewById(R.id.sk_value);
            sk_name=itemView.findViewById(R.id.sk_name);
            edit_skill=itemView.findViewById(R.id.edit_skill);
            ac_image=itemView.findViewById(R.id.ac_image);
            playvideo=itemView.findViewById(R.id.playvideo);
            // Set once per holder rather than per bind, so every row, recycled or new, shows the
            // video icon and play button without a reset in onBindViewHolder.
            ac_image.setImageResource(R.drawable.videoicon);
            playvideo.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        Log.d("fdfdfdf","fdfdf"+galleryVideoData.size());
        // The row count comes straight from the list, so the list must be non-null for as long as
        // the adapter is attached.
        return galleryVideoData.size();
    }
}
