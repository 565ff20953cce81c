/*
 * Lists testimonials in a RecyclerView with edit and delete actions on each row. Each bound row
 * shows the name, tagline and an HTML message in a rich-text view, plus an image Picasso loads
 * from the server's testimonial image folder. Edit opens Add_Testimonial carrying the row's
 * fields. Delete asks for confirmation, calls the delete endpoint, removes the row locally and
 * then asks the Testimonial activity to reload. The role given at construction hides both actions
 * for company employees, and the delete request and its callback share the progressDialog field.
 */
package com.meltaren.Digicards.Activity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Activity.Add_Testimonial;
import com.meltaren.Digicards.Activity.Activity.Testimonial;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.TestimonialDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.dankito.richtexteditor.android.RichTextEditor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TesimonialAdapter extends RecyclerView.Adapter<TesimonialAdapter.MyViewHolder> {
    Context context;
    List<TestimonialDataItem> testimonialData;
    String user_id,role;
    ProgressDialog progressDialog;
    /**
     * The context is the Testimonial activity, and the delete callback casts it back to call
     * getTestimonial, so the context passed here must be that activity.
     */
    public TesimonialAdapter(Testimonial testimonial, List<TestimonialDataItem> testimonialData, String user_id, String role) {
        this.context=testimonial;
        this.user_id=user_id;
        this.testimonialData=testimonialData;
        this.role=role;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.testlist,parent,false);

        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int  position) {

        final TestimonialDataItem data=testimonialData.get(position);
        Log.d("fggfgf","fdfdfd"+data);

        holder.test_name.setText(""+data.getTestimonialName());
        HtmlCompat.fromHtml(data.getMessage(), HtmlCompat.FROM_HTML_MODE_COMPACT);
        // setHtml renders the stored message markup inside the rich-text editor view.
        holder.test_message.setHtml(data.getMessage());
        holder.test_tag.setText(" "+ data.getTagLine());
        // The image loads only on API 21 and above. The URL joins the server host, the testimonial
        // image folder and the stored file name, and the placeholder shows until the download
        // finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Picasso.get().load(ApiClient.host() + "/uploads/testimonial_images/" + data.getTestimonialImage()).placeholder(R.drawable.image).into(holder.test_image);
        }
        holder.edit_testi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends flag "1" with this row's id, name, message, tagline and image file name,
                // all read from the item captured at bind time.
                Intent ad = new Intent(context, Add_Testimonial.class);
                ad.putExtra("flag", "1");
                ad.putExtra("id", data.getTestimonialId());
                ad.putExtra("name", data.getTestimonialName());
                ad.putExtra("desc", data.getMessage());
                ad.putExtra("tag", data.getTagLine());
                ad.putExtra("image", data.getTestimonialImage());
                context.startActivity(ad);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder ab = new AlertDialog.Builder(context);
                ab.setMessage(" Are you sure you want to delete this Testimonial");

                // Not cancelable, so only Yes or No closes the confirmation.
                ab.setCancelable(false);
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which) {

                        // A new non-cancelable dialog is created for each delete and stored in the
                        // shared field, which the callback later cancels.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.setMax(100);
                        progressDialog.show();


                        Retrofit r = ApiClient.getClient();
                        ApiInterface api = r.create(ApiInterface.class);
                        // The request names the user and the testimonial id of the item captured
                        // when this row was bound.
                        Call<ResponseBody> responseCall = api.deletetestimonal(user_id, data.getTestimonialId());
                        responseCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                progressDialog.cancel();
                                // Any 2xx HTTP status counts as success, and the body is not read.
                                if (response.isSuccessful()) {
                                    Toast.makeText(context, "Testimonial data has been deleted successfully", Toast.LENGTH_SHORT).show();
                                    // The position is read now, after the request, so it reflects
                                    // any rows that shifted since the tap. The row is removed
                                    // locally for instant feedback, then the activity reloads the
                                    // whole list from the server.
                                    remove(holder.getAdapterPosition());
                                    ((Testimonial) context).getTestimonial(user_id);
                                } else {
                                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.d("kkkk", "kkkkk" + t.getMessage());
                                Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                            }
                        });


                    } });

                ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                AlertDialog al = ab.create();
                al.show();

            }

        });

    }
    /**
     * The item is taken out of the shared list before notifying, because RecyclerView reads the
     * new size while animating. notifyItemRangeChanged rebinds the rows from the removed index
     * onward so their listeners capture current items. For example, removing index 2 of 5 leaves 4
     * items and rebinds from index 2.
     */
    private void remove(int adapterPosition) {
        testimonialData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, testimonialData.size());
    }
    /**
     * Finds the row's views once and hides end, renew and test_desc, which this list never fills.
     * It reads the outer adapter's role, so role must be set before the first row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView test_name;
        TextView test_desc;
        CircleImageView test_image;
        TextView delete;
        TextView test_tag;
        TextView end;
        TextView renew;
        TextView edit_testi;
        private RichTextEditor test_message;

        public MyViewHolder(View itemView) {
            super(itemView);
            test_name=itemView.findViewById(R.id.test_name);
            test_tag=itemView.findViewById(R.id.test_tag);
            test_desc=itemView.findViewById(R.id.test_desc);
            edit_testi=itemView.findViewById(R.id.edit_testi);
            test_image=itemView.findViewById(R.id.test_image);
            delete=itemView.findViewById(R.id.delete);
            end=itemView.findViewById(R.id.end);
            renew=itemView.findViewById(R.id.renew);
            test_message=itemView.findViewById(R.id.test_message);
            end.setVisibility(View.GONE);
            renew.setVisibility(View.GONE);
           test_desc.setVisibility(View.GONE);
            // Employees see the rows but get no edit or delete buttons. This runs once per
            // inflated row, so every recycled holder keeps the same visibility.
            if(role.equals("company_employee")){
                delete.setVisibility(View.GONE); edit_testi.setVisibility(View.GONE);
            }

        }
    }
    @Override
    public int getItemCount() {
        Log.d("fdfdfdf","fdfdf"+testimonialData.size());
        return testimonialData.size();
    }
}
