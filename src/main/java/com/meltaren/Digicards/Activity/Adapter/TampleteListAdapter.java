package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.AddTemplate;
import com.meltaren.Digicards.Activity.model.TemplatelistItem;

import java.util.List;

/**
 * Lists the saved message templates on the AddTemplate screen.
 */
public class TampleteListAdapter extends RecyclerView.Adapter<TampleteListAdapter.MyViewHolder> {

    Context context;
    List<TemplatelistItem> templatelist;
    String id;
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public TampleteListAdapter(AddTemplate addTemplate, List<TemplatelistItem> templatelist, String id) {
        this.context = addTemplate;
        this.templatelist = templatelist;
        this.id = id;
    }

    @Override
    public TampleteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TampleteListAdapter.MyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return templatelist.size();
    }
}
