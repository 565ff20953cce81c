/*
 * Adds or edits one entry of four kinds, chosen by the "flag" intent extra: a skill, a video link,
 * a payment link or a social link. onCreate reads the user id from preferences and the entry's
 * fields from the intent, wires the views, loads the user's social link names into the dropdown
 * with getSocail, and then shows or hides fields by flag. The submit button acts only for the
 * skill and video flags: skills go to addSkill or update_skill depending on whether the id is
 * empty, and videos go to update_youtube. The add button posts a new social link name with an
 * image through addSocila, which then reloads the dropdown. That image is held in largeIcon, which
 * is set either by tapping an icon in the grid adapter or by picking a gallery image in
 * onActivityResult.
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
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.ADD_Response;
import com.meltaren.Digicards.Activity.model.MyListData;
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

/**
 * Screen state lives in fields because the click listeners, network callbacks and the inner
 * adapter all read and write it after onCreate returns.
 */
public class ADD_Skill extends AppCompatActivity {
    EditText sk_name,prod_desc,sk_value;

    EditSpinner socallink;
    Button submit_skill;
    TextView socallinktxt,prod_desctxt,title;
    ImageView back,home;
    /**
     * Entry values passed in by the caller; Flag selects the layout and the submit path, and an
     * empty Id marks a new skill rather than an edit.
     */
    String Name,Desc,Id,Flag;
    String user_id, url;
    SharedPreferences sharedPreferences;
    LinearLayout socialname;
    ArrayAdapter<String> AllTasksAdapter,linkNameAdapter;
    ProgressDialog progressDialog;
    CardView linklayout;
    /**
     * Image uploaded by addSocila; it is written by a grid tap or an image pick, and the later of
     * the two wins.
     */
    Bitmap largeIcon;
    RecyclerView mediaimg ;
    MyListData[] myListData;
    TextView add_image,more;
    ImageView media_image;
    CardView socialimagelayout;
    /**
     * SocialName and SocialId are parallel lists: index i of one belongs with index i of the
     * other, and getSocail fills them together.
     */
    ArrayList<String> SocialName;
    ArrayList<String> SocialId;
    List<SocialMediaDataItem> socialMediaData;
    /**
     * Set by the dropdown's text watcher when the typed or chosen text exactly matches a loaded
     * name.
     */
    String Selectedsocial,social_media_id;
    EditText another_remark;
    CardView cart_remark;
    TextView add_remark,viewremark;
    Bitmap Profilebitmap;
    LinearLayout moreimg;

    // imageview images

    ImageView facebook,instagram,wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_d_d__skill);
        getSupportActionBar().hide();


        // The user id defaults to an empty string when the "id" key has never been stored, and it
        // is sent as is with every request.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");


           // The extras are read without defaults, so any of them can be null; Flag is compared
           // with equals below, so every caller must pass a flag.
           Id= getIntent().getStringExtra("id");
           Name= getIntent().getStringExtra("name");
           Desc= getIntent().getStringExtra("desc");
           url= getIntent().getStringExtra("url");
           Flag= getIntent().getStringExtra("flag");
           getSupportActionBar().setTitle(Flag);

        Log.d("dfddfd", "sdfdfdf" +Flag);
        Log.d("dfddfd", "sdfdfdf  " +url);
        Log.d("dfddfd", "Name  " +Name);
        sk_name = findViewById(R.id.sk_name);
        prod_desc = findViewById(R.id.prod_desc);
        sk_value = findViewById(R.id.sk_value);
        socallink = findViewById(R.id.socallink);
        submit_skill = findViewById(R.id.submit_skill);
        linklayout = findViewById(R.id.linklayout);
        socallinktxt = findViewById(R.id.socallinktxt);
        prod_desctxt = findViewById(R.id.prod_desctxt);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        socialname = findViewById(R.id.socialname);
        mediaimg = findViewById(R.id.mediaimg);
        more =  findViewById(R.id.more);
        moreimg =  findViewById(R.id.moreimg);

        // Reveals the extra row of image options; nothing here hides it again.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreimg.setVisibility(View.VISIBLE);
            }
        });


        // Each entry pairs a label with a drawable, and the adapter uses only the drawable, both
        // to show it and to decode it into largeIcon on a tap.
        myListData = new MyListData[]{
                new MyListData("Email", R.drawable.facebook),
                new MyListData("Info", R.drawable.instagram),
                new MyListData("Delete", R.drawable.wechat),
        };

         // Four columns, so the three icons fit on a single row.
         mediaimg.setLayoutManager(new GridLayoutManager(this, 4));
        MyListAdapter adapter = new MyListAdapter();
        mediaimg.setAdapter(adapter);

        // The lists must exist before getSocail runs, because it clears them and adds to them.
        SocialName = new ArrayList<>();
        SocialId = new ArrayList<>();

        // Hidden by default and shown again only in the Social branch below.
        linklayout.setVisibility(View.GONE);

        another_remark = findViewById(R.id.another_remark);
        cart_remark = findViewById(R.id.cart_remark);
        add_remark = findViewById(R.id.add_remark);
        viewremark= findViewById(R.id.viewsocila);
        media_image= findViewById(R.id.media_image);
        add_image= findViewById(R.id.add_image);


        // Runs for every flag, not just Social, and shows its own blocking progress dialog until
        // the reply arrives.
        getSocail(user_id);

        // Reveals the new-link text box and its add button, and hides this toggle so it can only
        // be used once.
        viewremark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cart_remark.setVisibility(View.VISIBLE);
                add_remark.setVisibility(View.VISIBLE);
                viewremark.setVisibility(View.GONE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Together these flags start the dashboard in a fresh task and clear the old one,
                // so back does not return to this screen.
                Intent intent =new Intent(ADD_Skill.this,DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Only these four flag values change the layout; any other value keeps the layout's
        // defaults. In the Social case the name field is hidden and the dropdown, link card and
        // remark toggle are shown instead.
        if (Flag.equals("Social")){
            sk_name.setClickable(false);
            title.setText(" Add Social Link");
            sk_value.setHint("Url with http://");
            sk_value.setText(url);
            sk_name.setText(Name);
            linklayout.setVisibility(View.VISIBLE);
            viewremark.setVisibility(View.VISIBLE);
            socialname.setVisibility(View.VISIBLE);
            sk_name.setVisibility(View.GONE);
        }else if (Flag.equals("Payment")){
            title.setText(" Add Payment Link");
            sk_name.setText(Name);
            sk_value.setText(url);
            sk_name.setHint(" e.g. Gpay");
            socallinktxt.setVisibility(View.GONE);
        }else if (Flag.equals("skill")){
            sk_name.setText(Name);
            sk_value.setText(Desc);
            title.setText(" Add Skill");
            socallink.setVisibility(View.GONE);
            socallinktxt.setVisibility(View.GONE);
        }else if (Flag.equals("video")){
            sk_value.setHint("Url with http://");
            title.setText("Add Video ");
            sk_name.setText(Name);
            sk_value.setText(Desc);
            socallink.setVisibility(View.GONE);
            socallinktxt.setVisibility(View.GONE);
        }

        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the gallery choice starts an activity; it uses request code 2, which
                // onActivityResult uses to load the picked bitmap.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(ADD_Skill.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        if (options[item].equals("Choose from Gallery"))

                        {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 2);


                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }

                    }
                });
                builder.show();
            }
        });

        // Checks run in order: first that the link text is not empty, then that an image exists.
        // largeIcon may already have been set by a grid tap, so a gallery pick is not required.
        add_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("", "largeIcon" +largeIcon);
                if (another_remark.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(), "Please Enter Socila Media link", Toast.LENGTH_SHORT).show();
                }else if (largeIcon == null){
                    Toast.makeText(getApplicationContext(), "Please Attach Image ", Toast.LENGTH_SHORT).show();
                }else {
                    addSocila(user_id, another_remark.getText().toString());
                }

            }
        });

        submit_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are required. The first empty one shakes, takes focus and shows an
                // inline error, and no request is sent until both are filled.
                if (Flag.equals("skill")){
                    if (sk_name.getText().toString().equals("")){
                        sk_name.startAnimation(shakeError());
                        sk_name.requestFocus();
                        sk_name.setError("Please Enter Skill Name ");
                    }else  if (sk_value.getText().toString().equals("")){
                        sk_value.startAnimation(shakeError());
                        sk_value.requestFocus();
                        sk_value.setError("Please Enter Skill Value ");
                    }else {
                        // An empty Id means the screen was opened to create a skill; any other
                        // value is sent to the server as the id of the skill to update.
                        if (Id.equals("")){
                            addSkill(sk_name.getText().toString(),sk_value.getText().toString());
                        }else {
                            Log.d("sdsds", "dfsdfs" +Id);
                            update_skill(Id,sk_name.getText().toString(),sk_value.getText().toString());
                        }

                    }
                }else if (Flag.equals("video")){
                    Log.d("fdfdf", "fgfgfg" +Flag);
                    if (sk_name.getText().toString().equals("")){
                        sk_name.startAnimation(shakeError());
                        sk_name.requestFocus();
                        sk_name.setError("Please Enter Payment Link Name ");
                    }else if (sk_value.getText().toString().equals("")){
                        sk_name.startAnimation(shakeError());
                        sk_name.requestFocus();
                        sk_name.setError("Please Enter Payment Link ");
                    }else {
                        Log.d("sdsds", "dfsdfs" +Id);
                        update_youtube(Id,user_id,sk_name.getText().toString(),sk_value.getText().toString());

                    }
                }

            }
        });


        socallink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // indexOf needs an exact, case-sensitive match with a loaded name; because the
                // lists are parallel, the same index gives the matching id.
                int TempPos = SocialName.indexOf(socallink.getText().toString());
                // typed text that matches no known social link
                if (TempPos < 0) {
                    return;
                }
                 Selectedsocial = SocialName.get(TempPos);
                 social_media_id = SocialId.get(TempPos);

                Log.d("dfdfdf", "dfdfdf" +Selectedsocial);
                Log.d("dfdfdf", "Selectedimage  " +social_media_id);

            }
        });



}

    /**
     * Sends a multipart POST with user_id and link_name as text fields and largeIcon as a file
     * part. On a reply it shows the server's "msg" and reloads the dropdown so the new name
     * appears. A blocking progress dialog covers the call and is cancelled on both success and
     * error.
     */
    private void addSocila(String user_id, String link_name) {
        progressDialog = new ProgressDialog(ADD_Skill.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl =ApiClient.host() + "/api/add_social_media_name";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The dialog is cancelled before parsing, so it closes even if the body is
                        // not JSON or has no "msg", in which case the catch logs the error and the
                        // dropdown is not reloaded.
                        progressDialog.cancel();
                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);



                        try {
                            JSONObject jsonObj = new JSONObject(new String(response.data));

                            String msg = jsonObj.getString("msg");

                              Log.d("msg", "msg"+msg);
                            Toast.makeText(ADD_Skill.this, msg,Toast.LENGTH_SHORT).show();

                            // Opens a new progress dialog and rebuilds SocialName and SocialId
                            // from the server, so the just-added name can then be matched.
                            getSocail(user_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.print(e.toString());
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.cancel();

                        // This code is executed if there is an error.
                        Log.d("error", "error455" + error.getMessage());
                        Toast.makeText(ADD_Skill.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("user_id", user_id);
                parameters.put("link_name", link_name);
                Log.d("parameters", "parameters " +parameters);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                // The file name is the current time in milliseconds plus ".png", so each upload
                // gets a new name.
                long imagename = System.currentTimeMillis();

                // The image part is added only when a bitmap exists; the add button already
                // rejects a null largeIcon, so on that path the part is always sent.
                if (largeIcon != null) {
                    params.put("image_name", new DataPart(imagename + ".png", getFileDataFromDrawable(largeIcon)));
                }


                Log.d("fgfgss", "image_name" + params);
                return params;
            }


        };
        // The arguments are the initial timeout in milliseconds, here 0, followed by Volley's
        // default retry count and backoff multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call rather than shared across the screen.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(volleyMultipartRequest);
    }

    /**
     * Saves the video name and link for the given id with no progress dialog. Any HTTP 2xx reply
     * counts as success, whatever the body holds, and then leads to the integration screen.
     */
    private void update_youtube(String id, String user_id, String Sk_name, String link) {

        Log.d("fgffdgd", "efdfdf" +user_id);
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.updatevideo(    id,    user_id,    Sk_name,  link);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                if (response.isSuccessful()){
                    Toast.makeText(getApplicationContext(), "You tube link has been saved successfully.", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(getApplicationContext(), Intigration.class);
                    // CLEAR_TOP finishes the activities above Intigration if it is already on the
                    // back stack, so this screen goes away with them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.d("kkkk", "kkkkk" +t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the dropdown's names and ids for the user. The lists are cleared before the
     * request, so until the reply arrives, or for good after a failure or a non-1 status, the text
     * watcher matches nothing.
     */
    private void getSocail(String user_id) {
        progressDialog = new ProgressDialog(ADD_Skill.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        SocialName.clear();
        SocialId.clear();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<SocialLinkResponse> responseCall = api.getsocail(user_id);
        responseCall.enqueue(new Callback<SocialLinkResponse>() {
            @Override
            public void onResponse(Call<SocialLinkResponse> call, retrofit2.Response<SocialLinkResponse> response) {
                progressDialog.cancel();

                // Success here needs a non-null body whose status is the integer 1, unlike
                // addSkill, which compares its status with the string "1".
                if (response.body() != null && response.body().getStatus() ==1){

                     socialMediaData = response.body().getSocialMediaData();

                    Log.d("dfdfdf", "fddfdf" +socialMediaData);

                    // Each name and its id are appended in the same pass, which keeps the two
                    // lists aligned index by index.
                    for (int i=0;i<socialMediaData.size();i++){

                        String name = socialMediaData.get(i).getLinkName();
                        String id = socialMediaData.get(i).getLinkId();

                        SocialName.add(name);
                        SocialId.add(id);

                    }

                    // The adapter wraps the SocialName list itself, and a new adapter is set on
                    // each reload so the dropdown shows the fresh names.
                    linkNameAdapter = new ArrayAdapter<String>(ADD_Skill.this, android.R.layout.simple_spinner_dropdown_item, SocialName);
                    linkNameAdapter.notifyDataSetChanged();
                    socallink.setAdapter(linkNameAdapter);


                }else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<SocialLinkResponse> call, Throwable t) {

                Log.d("kkkk", "kkkkk" +t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    /**
     * Sends the skill id, the stored user_id and the edited fields. Any HTTP 2xx reply counts as
     * success, and the skills list is then brought to the front.
     */
    private void update_skill(String id, String sk_name, String sk_value) {
        progressDialog = new ProgressDialog(ADD_Skill.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.updateslkil(  id,      user_id,   sk_name,  sk_value);
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                progressDialog.cancel();

                if (response.isSuccessful()){
                    Toast.makeText(getApplicationContext(), "Skill data has been updated successfully.", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(getApplicationContext(), Skills.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Log.d("kkkk", "kkkkk" +t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    /**
     * Creates a skill for the stored user. Success needs a parsed body whose status equals "1"; a
     * null body becomes an empty status and falls through to the "No Data" message.
     */
    private void addSkill(String sk_name, String sk_value) {

        progressDialog = new ProgressDialog(ADD_Skill.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ADD_Response> responseCall = api.addskill(user_id,sk_name,sk_value);
        responseCall.enqueue(new Callback<ADD_Response>() {
            @Override
            public void onResponse(Call<ADD_Response> call, retrofit2.Response<ADD_Response> response) {
                progressDialog.cancel();

                // Mapping a null body to "" lets the equals call below run without a null check.
                String status = response.body() != null ? response.body().getStatus() : "";
                Log.d("bvvvb", "ghghgh" + status);
                if (status.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Skill data has been saved successfully.", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(getApplicationContext(), Skills.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ADD_Response> call, Throwable t) {
                Log.d("kkkk", "kkkkk" +t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });


    }
    /**
     * Moves the view up to 5 px right and down and back. CycleInterpolator(7) repeats that swing
     * seven times within 300 ms, which gives a quick shake. A new animation is returned on each
     * call, so each field that fails gets its own.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }


    /**
     * Compresses the whole bitmap at quality 100 into memory and returns the bytes that addSocila
     * uploads.
     */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Any result other than RESULT_OK, including a cancelled picker, shows the "haven't picked"
     * message. Request code 1 reads a small bitmap from the "data" extra, and code 2 loads the
     * full image from the returned URI. Both show it in the preview and replace largeIcon, but the
     * grid highlight is left where it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                if (data != null) {
                    Bitmap bipmap = (Bitmap) data.getExtras().get("data");

                    if (bipmap != null)
                        Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();

                    media_image.setImageBitmap(bipmap);

                    largeIcon=bipmap;
                }
            }else if (requestCode == 2) {
                if (data != null) {
                    Uri filePath = data.getData();
                    try {
                        // The full image is decoded into memory; if reading fails, the IOException
                        // is logged and the previous largeIcon and preview stay as they were.
                        Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);


                        media_image.setImageBitmap(bipmap);

                        largeIcon=bipmap;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inner class, so it reads the activity's myListData array and writes its largeIcon field
     * directly.
     */
    private class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {
        /**
         * The highlighted position. It starts at 0, so the first icon is
         * highlighted before any tap, even though largeIcon stays null until a cell is tapped or
         * an image is picked.
         */
        private int selectedItem = 0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
            return new ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The position indexes straight into the fixed array; getItemCount returns its length,
            // so position is always within bounds.
            final MyListData myList = myListData[position];
            holder.mediaimage.setImageResource(myListData[position].getImgId());

            if (selectedItem == position) {
                // Here I am just highlighting the background
                Log.d("", "selectedItem " +position);
                holder.medialay.setBackgroundResource(R.color.colorAccent);
            }else {
                holder.medialay.setBackgroundResource(R.color.white);
            }

            // The listener captures the position and icon from bind time; that stays correct
            // because the array never changes size or order.
            holder.medialay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(view.getContext(), "click on item: " + myList.getImgId(), Toast.LENGTH_LONG).show();

                    Log.d("", "myListData" +myList.getImgId());

                    // Decodes the tapped drawable into a bitmap, which replaces any image picked
                    // from the gallery as the upload for addSocila.
                    largeIcon= BitmapFactory.decodeResource(getResources(), myList.getImgId());

                    // The old index is saved before it is overwritten so both rows can be redrawn;
                    // for example, moving from 0 to 2 rebinds row 0 in white and row 2 in the
                    // accent color.
                    int previousItem = selectedItem;
                    selectedItem = position;

                    // Redraw the old and the new selection
                    notifyItemChanged(previousItem);
                    notifyItemChanged(position);

                    Log.d("", "largeIconsss" +largeIcon);



                }
            });


        }


        @Override
        public int getItemCount() {
            // Always 3, the length of the array built in onCreate.
            return myListData.length;
        }


        /**
         * Holds the icon view and the card whose background shows which icon is selected.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView mediaimage;
            public CardView medialay;
            public ViewHolder(View itemView) {
                super(itemView);
                this.mediaimage = itemView.findViewById(R.id.mediaimage);
                this.medialay = itemView.findViewById(R.id.medialay);
            }
        }
    }
}
