/*
 * Lists notes in a RecyclerView, each row showing a title, a date and the note's HTML body in a
 * read-only rich text editor. onCreateViewHolder inflates the row, and the inner holder finds its
 * views and locks the editor. onBindViewHolder then fills those views from the NoteDataItem at
 * that position. A tap on a row's notification icon opens the Notification activity, passing the
 * note's title and HTML body as extras. The list is held by reference, so the item count follows
 * whatever the caller's list holds.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Notification;
import com.meltaren.Digicards.Activity.model.NoteDataItem;
import com.meltaren.Digicards.R;

import java.util.List;

import net.dankito.richtexteditor.android.RichTextEditor;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.MyViewHolder>
{
    String role,user_id;
    Context context;
    List<NoteDataItem> noteData;

    public NoteAdapter(Context applicationContext, List<NoteDataItem> noteData) {

        context = applicationContext;
        this.noteData = noteData;
    }

    @Override
    public NoteAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notelistitem,viewGroup,false);
        return new NoteAdapter.MyViewHolder(view);
    }

    /**
     * Kept as an inner class because its constructor reads the adapter's context to scale the
     * editor padding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView notetitle,datetime;
        private RichTextEditor notemessage;
        ImageView notification;
        public MyViewHolder(View itemView) {
            super(itemView);
            notetitle = itemView.findViewById(R.id.notetitle);
            notemessage = itemView.findViewById(R.id.notemessage);
            datetime = itemView.findViewById(R.id.datetime);
            notification = itemView.findViewById(R.id.notification);
            // The note body is shown read-only
            notemessage.setEnabled(false);
            notemessage.setClickable(false);
            notemessage.setInputEnabled(false);
            notemessage.setEditorFontSize(16);
            // Converts 4 dp to pixels, for example a density of 2.625 gives 10.5, which the cast
            // truncates to 10.
            notemessage.setPadding((int) (4 * context.getResources().getDisplayMetrics().density));
        }
    }

    @Override
    public void onBindViewHolder(NoteAdapter.MyViewHolder holder, int position) {
        final NoteDataItem item = noteData.get(position);

        holder.notetitle.setText(item.getNote_title());
        Log.d("", "item.getNote()"+item.getAdded_date());
        // setHtml renders the stored markup as formatted text, while the disabled editor keeps it
        // from being changed.
        holder.notemessage.setHtml(item.getNote());
        holder.datetime.setText(item.getAdded_date());
        holder.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Notification.class);
                intent.putExtra("title",item.getNote_title());
                intent.putExtra("desc",item.getNote());
                Log.d("", "item.getNote_title()"+item.getNote_title());
                // The new-task flag lets startActivity work even when context is an application
                // context rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noteData.size();
    }
 }
