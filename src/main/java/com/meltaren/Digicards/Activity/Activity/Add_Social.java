/*
 * Screen for adding a user's social media links, editing an existing one, or registering a new
 * link name with an icon. onCreate reads the user id from the "myPref" preferences and a "flag"
 * intent extra, picks one of three layouts from that flag, and then calls getSocail. getSocail
 * refills three parallel lists (names, ids, image names) that feed both drop-down spinners. Text
 * watchers on those spinners turn a typed or picked name into the selected id and image, which the
 * submit buttons send through Retrofit (add_social, update_social_link) or Volley multipart posts
 * (add_social_Name, update_social). The icon sent with a new name lives in largeIcon, set either
 * by tapping a built-in icon in the grid or by picking a small enough gallery image.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.MyListData;
import com.meltaren.Digicards.Activity.model.PaymentMediaDataItem;
import com.meltaren.Digicards.Activity.model.SocialLinkResponse;
import com.meltaren.Digicards.Activity.model.SocialMediaDataItem;
import com.meltaren.Digicards.R;
import com.reginald.editspinner.EditSpinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class Add_Social extends AppCompatActivity {
   /**
    * Spinner whose text, once it exactly equals a known link name, selects that link for
    * submit_skill.
    */
   EditSpinner socallink;
   TextView title;

   /**
    * Second spinner over the same names; a match here also copies the name into another_remark for
    * submit_upadate.
    */
   EditSpinner paymentlinklist;

    TextView add_image;

    TextView more;

    LinearLayout moreimg;

    RecyclerView paymentimg;

    ImageView media_image;
    CardView linklayoutlist,cart_remark;

    EditText another_remark,url_name;

    TextView add_remark;
   /**
    * Chosen link name, its id and its image name, written only by the two text watchers when the
    * spinner text matches an entry in SocialName; social_media_id stays null until the first
    * match, which the submit checks rely on.
    */
   String Selectedsocial, social_media_id,socialimage;
    /**
     * One shared dialog field: every network method replaces it with a new dialog, and each
     * callback cancels whatever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    ArrayAdapter<String> linkNameAdapter;
    ArrayAdapter<String> AllTasksAdapter;
    /**
     * Image attached to a new or updated link name; null until a grid icon is tapped or a gallery
     * image passes the size check, and add_remark refuses to submit while it is null.
     */
    Bitmap largeIcon;
    LinearLayout addpay;
    String user_id;
      /**
       * Values of the link being edited, taken from intent extras only when flag is "3".
       */
      String Name,url,Id,linkid;
      String Desc;

    EditText updatelinkname,update_url_name;
    Button updatepay;
    String flag;
    LinearLayout updatepaylay;

    SharedPreferences sharedPreferences;
    List<PaymentMediaDataItem> paymentLinkData;

    Button submit_skill,submit_upadate;

    TextView viewpayment;

    /**
     * Parallel lists filled in the same order by getSocail, so one index names, identifies and
     * pictures the same link; the watchers rely on this when they reuse the index found in
     * SocialName.
     */
    ArrayList<String> SocialId,SocialName,SocilaImage;

    List<SocialMediaDataItem> socialMediaData;

    ImageView back;

    ImageView home;
    /**
     * Built-in icons shown in the grid; only their drawable ids are read by the adapter, the
     * labels are not shown.
     */
    MyListData[] myListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__social);

        getSupportActionBar().hide();

        // The user id comes from the "id" key saved under "myPref" and is empty if none was
        // stored; it is sent with every request on this screen.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        // The launching intent must carry "flag": "UPDATE" shows the name-update card, "3" shows
        // the single-link edit form, and any other value shows the add form.
        flag=getIntent().getStringExtra("flag");

        socallink=findViewById(R.id.paymentlink);
        title=findViewById(R.id.title);

        paymentlinklist=findViewById(R.id.paymentlinklist);
        add_image=findViewById(R.id.add_image);
        more=findViewById(R.id.more);
        viewpayment=findViewById(R.id.viewpayment);
        moreimg=findViewById(R.id.moreimg);
        paymentimg=findViewById(R.id.paymentimg);

        another_remark=findViewById(R.id.another_remark);
        url_name=findViewById(R.id.url_name);
        cart_remark=findViewById(R.id.cart_remark);
        add_remark=findViewById(R.id.add_remark);
        media_image=findViewById(R.id.media_image);
        submit_skill=findViewById(R.id.submit_skill);
        submit_upadate=findViewById(R.id.submit_upadate);
        linklayoutlist=findViewById(R.id.linklayoutlist);
        addpay=findViewById(R.id.addpay);
        updatelinkname=findViewById(R.id.updatelinkname);
        update_url_name=findViewById(R.id.update_url_name);
        updatepay=findViewById(R.id.updatepay);
        updatepaylay=findViewById(R.id.updatepaylay);
        back=findViewById(R.id.back);
        home = findViewById(R.id.home);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Add_Social.this, DashBoard.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so the dashboard
                // becomes the only screen and back does not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the link list as a new activity and finishes this one, so this form is
                // not left on the back stack.
                Intent intent = new Intent(Add_Social.this,Social_link.class);
                startActivity(intent);
                finish();
            }
        });

        SocialId=new ArrayList<>();
        SocialName=new ArrayList<>();
        SocilaImage=new ArrayList<>();

        // Reveals the card and button for registering a new link name and hides this trigger so it
        // is only used once per visit.
        viewpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cart_remark.setVisibility(View.VISIBLE);
                add_remark.setVisibility(View.VISIBLE);
                viewpayment.setVisibility(View.GONE);
            }
        });

    more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreimg.setVisibility(View.VISIBLE);
            }
        });
        Log.d("","user_id"+user_id);
        Log.d("","flag"+flag);
        // Update mode hides the add form and its trigger and opens the name card directly;
        // submit_upadate stays visible here because only the other branches hide it.
        if (flag.equals("UPDATE")){
            addpay.setVisibility(View.GONE);
            viewpayment.setVisibility(View.GONE);
            cart_remark.setVisibility(View.VISIBLE);
            title.setText("Update Social Links");
        }else if (flag.equals("3")){
            title.setText("Update Social Links");
            Id=getIntent().getStringExtra("id");
            Name=getIntent().getStringExtra("name");
            linkid=getIntent().getStringExtra("linkid");
            url=getIntent().getStringExtra("url");
            Log.d("","Socil Name"+Name);
            Log.d("","Socil url"+url);
            Log.d("","Socil url"+linkid);
            Log.d("","Socil url"+Id);

            updatelinkname.setText(""+Name);
            update_url_name.setText(""+url);
            updatepaylay.setVisibility(View.VISIBLE);
            submit_upadate.setVisibility(View.GONE);
            paymentlinklist.setVisibility(View.GONE);
            linklayoutlist.setVisibility(View.GONE);
            addpay.setVisibility(View.GONE);
            viewpayment.setVisibility(View.GONE);

            updatepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edited name and URL are read when the button is pressed, not when the
                    // form was filled, so user edits are sent.
                    update_social_link(Id,user_id,updatelinkname.getText().toString(),update_url_name.getText().toString(),linkid);
                }
            });
        }else {
            submit_upadate.setVisibility(View.GONE);
            paymentlinklist.setVisibility(View.GONE);
            linklayoutlist.setVisibility(View.GONE);

        }

        // Loads the link names in every mode, because both spinners and every submit path look up
        // ids from the lists this call fills.
        getSocail(user_id);

        myListData = new MyListData[] {
                new MyListData("Email", R.drawable.facebook),
                new MyListData("Info", R.drawable.instagram ),
                new MyListData("Delete", R.drawable.wechat),


        };

        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are matched by their label text, so renaming an entry in this array also
                // requires changing the comparisons below.
                final CharSequence[] options = {"Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(Add_Social.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Choose from Gallery")) {
                            //from gallery
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 2 is the gallery branch handled in onActivityResult;
                            // the result arrives there, not here.
                            startActivityForResult(intent, 2);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        // Four icons per row; the adapter starts with the first icon highlighted even though
        // largeIcon is still null until a tap.
        paymentimg.setLayoutManager(new GridLayoutManager(this, 4));
        MyListAdapter adapter = new MyListAdapter();
        paymentimg.setAdapter(adapter);

        add_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("","largeIcon"+largeIcon);

                // Both a link name and an icon are required before posting, since add_social_Name
                // sends the name and largeIcon together.
                if (another_remark.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Socila Media link", Toast.LENGTH_SHORT).show();
                } else if (largeIcon==null) {
                    Toast.makeText(getApplicationContext(), "Please Attach Image ", Toast.LENGTH_SHORT).show();
                } else {
                    add_social_Name(user_id, another_remark.getText().toString());
                }

            }
        });

        submit_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // social_media_id is set only when socallink's text exactly matched a loaded name,
                // so free text that matches nothing is refused here even if url_name is filled.
                if (social_media_id == null || social_media_id.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Social Url", Toast.LENGTH_SHORT).show();
                } else if (url_name.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the typed URL together with the matched name, id and image name
                    // captured by the socallink watcher.
                    add_social(user_id, url_name.getText().toString(), Selectedsocial, social_media_id,socialimage);
                }

            }
        });


        submit_upadate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection rule as submit_skill, but the id comes from the paymentlinklist
                // watcher and the new name from another_remark.
                if (social_media_id == null || social_media_id.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Payment Url", Toast.LENGTH_SHORT).show();
                } else if (another_remark.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Url", Toast.LENGTH_SHORT).show();
                } else {
                    update_social(user_id, another_remark.getText().toString(), social_media_id);
                }

            }
        });

        socallink.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // indexOf needs an exact, case-sensitive match and returns the first hit, so with
                // duplicate names the earlier entry wins; for example with SocialName
                // ["Facebook","Instagram"], typing "Instagram" gives index 1 and takes SocialId
                // and SocilaImage at index 1.
                int TempPos = SocialName.indexOf(socallink.getText().toString());
                // typed text that matches no known link
                if (TempPos < 0) {
                    return;
                }
                Selectedsocial = SocialName.get(TempPos);
                social_media_id = SocialId.get(TempPos);
                socialimage=SocilaImage.get(TempPos);
                Log.d("dfdfdf","dfdfdf"+Selectedsocial);
                Log.d("dfdfdf","Selectedimage  "+socialimage);
                Log.d("dfdfdf","Selectedimage  "+social_media_id);
            }
        });

        paymentlinklist.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same exact-match lookup as the socallink watcher; both write the same selection
                // fields, so whichever spinner matched last decides what is submitted.
                int TempPos = SocialName.indexOf(paymentlinklist.getText().toString());
                // typed text that matches no known link
                if (TempPos < 0) {
                    return;
                }
                Selectedsocial = SocialName.get(TempPos);
                social_media_id = SocialId.get(TempPos);
                socialimage=SocilaImage.get(TempPos);
                Log.d("dfdfdf","dfdfdf"+Selectedsocial);
                Log.d("dfdfdf","Selectedimage  "+socialimage);
                // Copying the matched name into another_remark gives submit_upadate a starting
                // value the user can then rename.
                another_remark.setText(Selectedsocial);
            }
        });

    }
    /**
     * Grid of built-in icons with single selection: the selected position is coloured with the
     * accent, and tapping an icon makes it the image for a new link name.
     */
    private class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {

      /**
       * Starts at 0, so the first icon is drawn as selected before any tap.
       */
      private  int selectedItem=0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new ViewHolder(listItem);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The listener below captures this position and this item, so each bind installs a
            // fresh listener for the holder's current row.
            final MyListData myList =myListData[position];
            holder.mediaimage.setImageResource(myList.getImgId());

            if (selectedItem == position) {
                Log.d("","selectedItem "+ position);
                holder.medialay.setBackgroundResource(R.color.colorAccent);

            } else {
                holder.medialay.setBackgroundResource(R.color.white);
            }
            holder.medialay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(view.getContext(),"click on item: "+myList.getImgId(),Toast.LENGTH_LONG).show();
                    Log.d("","myListData"+ myList.getImgId());
                    // Decodes the icon resource at tap time and stores it in the activity field,
                    // replacing any gallery image picked earlier.
                    largeIcon = BitmapFactory.decodeResource(getResources(),myList.getImgId());

                    // Rebinding both the old and the new row moves the highlight; for example with
                    // 0 selected, tapping row 2 sets selectedItem to 2 and redraws rows 0 and 2
                    // only.
                    int previousItem = selectedItem;
                    selectedItem=position;
                    notifyItemChanged(previousItem);
                    notifyItemChanged(position);
                    Log.d("","largeIconsss"+ largeIcon);
                }
            });
        }

        @Override
        public int getItemCount() {
            return myListData.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            public ImageView mediaimage;
            public TextView textView;
            public CardView medialay;

            public ViewHolder(View itemView){
                super(itemView);
                this.mediaimage = itemView.findViewById(R.id.mediaimage);
                this.medialay = itemView.findViewById(R.id.medialay);
            }
        }
    }

    /**
     * Registers a new link name with an optional image as a multipart POST; on success hides the
     * name card and reloads the lists so the new name can be matched in the spinners.
     */
    private void add_social_Name(final String user_id, final String linkName) {

        progressDialog = new ProgressDialog(Add_Social.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/add_social_media_name";

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The dialog is cancelled before getSocail runs, because getSocail puts a
                        // new dialog into the same field.
                        progressDialog.cancel();
                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);
                        try {
                            // The body must be JSON with a "msg" string; if parsing fails the
                            // exception is only printed, so the card stays open and the lists are
                            // not reloaded.
                            JSONObject jsonObj = new JSONObject(new String(response.data));

                            String msg = jsonObj.getString("msg");
                            Log.d("msg", "" + "msg" + msg);
                            Toast.makeText(Add_Social.this, msg, Toast.LENGTH_SHORT).show();
                            cart_remark.setVisibility(View.GONE);
                            getSocail(user_id);

                        } catch (Exception e) {
                                e.printStackTrace();
                            System.out.print(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On any network or HTTP error only a retry prompt is shown; nothing is
                        // resent automatically beyond the retry policy.
                        progressDialog.cancel();
                        Log.d("error", "error455" + error.getMessage());
                        Toast.makeText(Add_Social.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id",user_id);
                parameters.put("link_name",linkName);
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // The current time in milliseconds becomes the file name, so two uploads in the
                // same millisecond would share a name.
                long imagename = System.currentTimeMillis();
                // Without an image the request carries only the text fields.
                if (largeIcon != null) {
                    params.put("image_name", new DataPart(imagename + ".png", getFileDataFromDrawable(largeIcon)));
                }
                Log.d("fgfgss", "image_name" + params);
                return params;
            }
        };
        // Initial timeout of 0 ms with Volley's default retry count and backoff multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for each post rather than shared across calls.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    /**
     * Sends an edit of one existing link through Retrofit and, on an HTTP success code, returns to
     * the link list; the response body is not read.
     */
    private void update_social_link(String id, String user_id, String name, String linkUrl, String linkid) {

        progressDialog= new ProgressDialog(Add_Social.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("","selectedsocial"+id);
        Log.d("","name"+linkUrl);
        Log.d("","name"+name);
        Log.d("","name"+linkid);
        // The URL text (linkUrl) is passed before the link name here, the reverse of this
        // method's own parameter order, so callers must keep name then URL as they do now.
        Call<ResponseBody> responseCall = api.updatesocial(id,user_id,linkUrl,name,linkid);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
               progressDialog.cancel();
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Social link has been Update successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Social_link.class);
                    // CLEAR_TOP reuses an existing Social_link instance in the task and removes
                    // the screens above it, including this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
               progressDialog.cancel();
            }
        });
    }

    /**
     * Renames the link name chosen in paymentlinklist, posting link_id with the new name and, if
     * present, largeIcon; on success the lists are reloaded and the card stays open.
     */
    private void update_social(final String user_id, final String linkName, final String social_media_id) {
        progressDialog = new ProgressDialog(Add_Social.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/update_social_media_name";

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);
                        try {
                            JSONObject jsonObj = new JSONObject(new String(response.data));

                            String msg = jsonObj.getString("msg");
                            Log.d("msg", "" + "msg" + msg);
                            Toast.makeText(Add_Social.this, msg, Toast.LENGTH_SHORT).show();

                            // Reloading replaces the names and ids, so the next spinner match sees
                            // the renamed entry.
                            getSocail(user_id);

                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.print(e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.cancel();
                        Log.d("error", "error455" + error.getMessage());
                        Toast.makeText(Add_Social.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id",user_id);
                parameters.put("link_name",linkName);
                parameters.put("link_id",social_media_id);
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }

                /*
                 * Here we are passing image by renaming it with a unique name
                 * */
            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                if (largeIcon != null) {
                    params.put("image_name", new DataPart(imagename + ".png", getFileDataFromDrawable(largeIcon)));
                }
                Log.d("fgfgss", "image_name" + params);
                return params;
            }
        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }


    /**
     * Saves a new link for the user through Retrofit using the selection captured by the socallink
     * watcher; success is judged by the HTTP status alone.
     */
    private void add_social(String user_id, String name, String selectedsocial, String social_media_id, String socialimage) {
        progressDialog= new ProgressDialog(Add_Social.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Log.d("fgffdgd", "efdfdf" + user_id);
        Log.d("fgffdgd", "efdfdf" + name);
        Log.d("fgffdgd", "selectedsocial" + selectedsocial);
        Log.d("fgffdgd", "selectedimage " + socialimage);
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        // socialimage is the image name string from getSocail, not uploaded bytes, so this call
        // sends no file.
        Call<ResponseBody> responseCall = api.addsocial(user_id, name, selectedsocial,social_media_id,socialimage);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                progressDialog.cancel();
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Social link has been saved successfully.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Social_link.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    /*
     * Returns the given bitmap as JPEG bytes at quality 100,
     * to be sent to the server
     * */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        // Quality 100 keeps the most detail and so gives the largest JPEG for the bitmap.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Handles image results: request 1 reads a Bitmap from the "data" extra, request 2 loads a
     * gallery image and keeps it only if small enough; any result other than RESULT_OK shows a
     * toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                // That bitmap is taken without a size check and set as largeIcon even when it is
                // null.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                }
                media_image.setImageBitmap(bitmap);
                largeIcon = bitmap;
            } else if (requestCode == 2 && data != null) {
                Uri filePath = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The size test measures a JPEG copy at quality 50, while the full decoded
                    // bitmap, not this copy, is what gets stored and later re-encoded at quality
                    // 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] imageInByte = stream.toByteArray();
                    long lengthbmp = imageInByte.length;
                    // Integer division rounds down to whole kilobytes: 61,439 bytes gives 59 and
                    // is accepted, 61,440 bytes gives 60 and is rejected.
                    int file_size = imageInByte.length / 1024;
                    Log.d("", "file_size" + file_size);

                    if (file_size < 60) {
                        media_image.setImageBitmap(bitmap);
                        // Only an accepted image replaces largeIcon; a rejected one leaves the
                        // previous image in place.
                        largeIcon = bitmap;
                    } else {
                        Toast.makeText(getApplicationContext(), "Please User Image Size less then 50 kb ", Toast.LENGTH_LONG).show();
                        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(Add_Social.this);
                        ab.setMessage(" Please User Image Size less then 50 kb"); // Message to be displayed
                        ab.setCancelable(false);
                        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        android.app.AlertDialog al = ab.create();
                        al.show();
                    }
                    Log.d("", "lengthbmp" + lengthbmp);
                } catch (IOException e) {
                    // A read failure only prints the stack trace, leaving the preview and
                    // largeIcon unchanged.
                    e.printStackTrace();
                }
            }
        } else {
            //Show error message : Failed to load Image
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the user's link names and rebuilds the three parallel lists and both spinner
     * adapters from them.
     */
    private void getSocail(String user_id) {
        progressDialog= new ProgressDialog(Add_Social.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        // Lists are emptied before the request, so until the reply arrives no spinner text can
        // match and a failed call leaves them empty.
        SocialName.clear();
        SocialId.clear();
        SocilaImage.clear();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<SocialLinkResponse> responseCall = api.getsocail(user_id);
        responseCall.enqueue(new Callback<SocialLinkResponse>() {
            @Override
            public void onResponse(Call<SocialLinkResponse> call, retrofit2.Response<SocialLinkResponse> response) {
                progressDialog.cancel();
                // Only a non-null body with status 1 fills the lists; any other reply shows "No
                // Data".
                if (response.body() != null && response.body().getStatus()==1) {
                    socialMediaData = response.body().getSocialMediaData();
                    Log.d("dfdfdf","fddfdf"+socialMediaData);
                    for (int i = 0; i< socialMediaData.size(); i++) {
                        String name = socialMediaData.get(i).getLinkName();
                        String id = socialMediaData.get(i).getLinkId();
                        String image = socialMediaData.get(i).getImage_name();
                        SocialName.add(name);
                        SocialId.add(id);
                        SocilaImage.add(image);
                        Log.d("","SocilaImage"+ SocilaImage);
                    }
                    // One adapter over SocialName serves both spinners, so they always offer the
                    // same names in the same order as SocialId and SocilaImage.
                    linkNameAdapter = new ArrayAdapter<String>(Add_Social.this,android.R.layout.simple_spinner_dropdown_item, SocialName);
                    linkNameAdapter.notifyDataSetChanged();
                    socallink.setAdapter(linkNameAdapter);
                    paymentlinklist.setAdapter(linkNameAdapter);



                    }
                    else {
                        Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();

                    }

            }

            @Override
            public void onFailure(Call<SocialLinkResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
               progressDialog.cancel();
            }
        });
    }
}
