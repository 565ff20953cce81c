/*
 * Lists child categories as tiles with a name and an image, and opens ProductList when one is
 * tapped. No network call is made: the tap forwards the category, subcategory and child-category
 * ids stored on the item, plus the child name as the title. The extra keys are the same ones
 * Catogerylist_Adapter uses when it skips the lower levels with blank values.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.ChildCatogeryList;
import com.meltaren.Digicards.Activity.Activity.ProductList;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.model.ChildCategoryDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChildCatogerylist_Adapter extends RecyclerView.Adapter<ChildCatogerylist_Adapter.MyViewHolder> {

    Context context;
    List<ChildCategoryDataItem> childCategoryData;
    String user_id;


    /**
     * The ChildCatogeryList activity serves as the Context used to load placeholders and start
     * ProductList.
     */
    public ChildCatogerylist_Adapter(ChildCatogeryList childCatogeryList, List<ChildCategoryDataItem> childCategoryData, String user_id) {

        this.context= childCatogeryList;
        this.user_id = user_id;
        this.childCategoryData = childCategoryData;

    }


    @Override
    public ChildCatogerylist_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows reuse the activity_catogery_list layout, which must contain the catname, catimage
        // and catogeryid views.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_catogery_list, parent, false);


        return new ChildCatogerylist_Adapter.MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView catname;
        ImageView catimage;
        LinearLayout catogeryid;

        public MyViewHolder(View itemView) {

            super(itemView);
            catname = itemView.findViewById(R.id.catname);
            catimage = itemView.findViewById(R.id.catimage);
            catogeryid =itemView.findViewById(R.id.catogeryid);
        }

    }

    @Override
    public void onBindViewHolder(final ChildCatogerylist_Adapter.MyViewHolder holder, int position) {
        final ChildCategoryDataItem item = childCategoryData.get(position);
        Log.d("fggfgf", "fdfdfd" + item);

        holder.catname.setText("" + item.getChildCategoryName());

        // The URL is the host, then /uploads/childcategory/, then the stored file name, with the
        // image drawable shown while loading.
        Picasso.get()
                .load(ApiClient.host() + "/uploads/childcategory/" + item.getChildCategoryImage())
                .placeholder(context.getResources().getDrawable(R.drawable.image))
                .into(holder.catimage);


        // The listener sits on the tile container, so a tap anywhere on the row opens the product
        // list.
        holder.catogeryid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ProductList receives all three ids from the tapped item; the keys must match the
                // ones it reads.
                Intent intent = new Intent(context, ProductList.class);
                intent.putExtra("cat_id",item.getCategoryId());
                intent.putExtra("subcat_id",item.getSubCategoryId());
                intent.putExtra("childcat_id",item.getChildCategoryId());
                intent.putExtra("title", item.getChildCategoryName());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return childCategoryData.size();
    }
}
