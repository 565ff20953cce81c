/*
 * Shows a form with name, description and an optional gallery photo for one achievement, prefilled
 * from the intent extras when an achievement id is passed. onActivityResult keeps the picked photo
 * in largeIcon. The submit button checks both text fields, then save builds a Volley multipart
 * POST whose text fields come from getParams and whose image part comes from getByteData. On a
 * parsable reply it shows the server's msg and returns to Achievement with CLEAR_TOP; a failed
 * request shows a retry toast and leaves the form as it was.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds an achievement, or edits the one AchievementAdapter passes (extras Achievement_id,
 * Achievement_name, Achievement_desc, Achievement_image). Name and description are required; a
 * photo picked from the gallery is uploaded with it, to add_achievement or update_achievement.
 */
public class Add_Achievement extends AppCompatActivity {
    EditText ach_name, ach_desc;
    ImageView ach_image;
    TextView add_image;
    Button submit_ach;
    /**
     * Id is null when adding; when set it switches the title, the prefill and the endpoint, and
     * adds achievement_id to the posted fields.
     */
    String user_id, Id;
    /**
     * Stays null until a gallery image is picked, and while null no image part is posted, also
     * when editing.
     */
    Bitmap largeIcon;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_achievement);
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        Id = getIntent().getStringExtra("Achievement_id");
        getSupportActionBar().setTitle(Id != null ? " Edit Achievement" : " Add Achievement");
        ach_name = findViewById(R.id.ach_name);
        ach_desc = findViewById(R.id.ach_desc);
        ach_image = findViewById(R.id.ach_image);
        add_image = findViewById(R.id.add_image);
        submit_ach = findViewById(R.id.submit_ach);
        if (Id != null) {
            ach_name.setText(getIntent().getStringExtra("Achievement_name"));
            ach_desc.setText(getIntent().getStringExtra("Achievement_desc"));
            // The stored file name from the extras is appended to the server's achievement image
            // folder; the placeholder shows until Picasso loads it.
            Picasso.get().load(ApiClient.host() + "/uploads/achievement_images/" + getIntent().getStringExtra("Achievement_image"))
                    .placeholder(R.drawable.image).into(ach_image);
        }
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is the one onActivityResult accepts.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }
        });
        submit_ach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exact empty text is rejected, so a name or description made of spaces
                // passes.
                if (ach_name.getText().toString().equals("")) {
                    ach_name.requestFocus();
                    ach_name.setError("Please Enter Achievement Name ");
                } else if (ach_desc.getText().toString().equals("")) {
                    ach_desc.requestFocus();
                    ach_desc.setError("Please Enter Achievement Description ");
                } else {
                    save();
                }
            }
        });
    }

    private void save() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Same multipart form for both endpoints; only the update call carries achievement_id.
        String url = ApiClient.host() + "/api/" + (Id != null ? "update_achievement" : "add_achievement");
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        try {
                            // The reply must be JSON with a msg key; otherwise the exception is
                            // printed, no toast appears and the form stays open, with the dialog
                            // already closed.
                            String msg = new JSONObject(new String(response.data)).getString("msg");
                            Toast.makeText(Add_Achievement.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), Achievement.class);
                            // CLEAR_TOP removes the activities above an Achievement already in the
                            // stack, so back does not return to this form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.cancel();
                        Log.d("Add_Achievement", "" + error.getMessage());
                        Toast.makeText(Add_Achievement.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("achievement_name", ach_name.getText().toString());
                parameters.put("achievement_desc", ach_desc.getText().toString());
                if (Id != null) {
                    parameters.put("achievement_id", Id);
                }
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (largeIcon != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The bitmap is JPEG-encoded at quality 100 and named from the current time in
                    // milliseconds, so each upload gets a new name.
                    largeIcon.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    params.put("image_name", new DataPart(System.currentTimeMillis() + ".png", stream.toByteArray()));
                }
                return params;
            }
        };
        // A 0 ms initial timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each save.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                // The full-size image behind the returned URI is decoded; on IOException the
                // previous photo, if any, stays in largeIcon.
                largeIcon = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                ach_image.setImageBitmap(largeIcon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
