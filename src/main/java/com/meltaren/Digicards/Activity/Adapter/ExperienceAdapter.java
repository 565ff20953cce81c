package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Experience;
import com.meltaren.Digicards.Activity.model.ExperienceDataItem;

import java.util.List;

/**
 * Lists a user's experience entries on the Experience screen.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.MyViewHolder> {

    Context context;
    List<ExperienceDataItem> experienceData;
    String user_id;
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ExperienceAdapter(Experience experience, List<ExperienceDataItem> experienceData, String user_id) {
        this.context = experience;
        this.experienceData = experienceData;
        this.user_id = user_id;
    }

    @Override
    public ExperienceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExperienceAdapter.MyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return experienceData.size();
    }
}
