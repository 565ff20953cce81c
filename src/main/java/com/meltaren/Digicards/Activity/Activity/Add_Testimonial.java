/*
 * Shows a form with name, tag line, message and an optional gallery photo for one testimonial;
 * when the flag extra is "1" it is prefilled from the other extras and the stored photo is loaded
 * with Picasso. onActivityResult keeps a picked photo in largeIcon, and the submit button checks
 * name and message. save sends a Volley multipart POST whose text fields come from getParams and
 * whose photo comes from getByteData. A parsable reply shows the server's msg and returns to
 * Testimonial with CLEAR_TOP; a failed request shows a retry toast and keeps the form.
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
 * Adds a testimonial, or with flag "1" edits the one TesimonialAdapter passes (extras id, name,
 * desc = message, tag, image). Name and message are required; a photo picked from the gallery is
 * uploaded with it. The form posts to add_testimonial or update_testimonial.
 */
public class Add_Testimonial extends AppCompatActivity {
    EditText testi_name, testi_tag, testi_message;
    ImageView testi_image;
    TextView add_image;
    Button submit_testi;
    String user_id, Id;
    /**
     * Edit mode depends only on flag; the id extra is read either way but sent as testimonial_id
     * only when editing.
     */
    boolean edit;
    /**
     * Null until a gallery image is picked; while null no image part is posted, also in edit mode.
     */
    Bitmap largeIcon;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_testimonial);
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        // Comparing from the literal keeps a missing flag extra from throwing and makes it mean
        // add.
        edit = "1".equals(getIntent().getStringExtra("flag"));
        Id = getIntent().getStringExtra("id");
        getSupportActionBar().setTitle(edit ? " Edit Testimonial" : " Add Testimonial");
        testi_name = findViewById(R.id.testi_name);
        testi_tag = findViewById(R.id.testi_tag);
        testi_message = findViewById(R.id.testi_message);
        testi_image = findViewById(R.id.testi_image);
        add_image = findViewById(R.id.add_image);
        submit_testi = findViewById(R.id.submit_testi);
        if (edit) {
            testi_name.setText(getIntent().getStringExtra("name"));
            testi_tag.setText(getIntent().getStringExtra("tag"));
            testi_message.setText(getIntent().getStringExtra("desc"));
            // The file name from the image extra is appended to the server's testimonial image
            // folder, with the placeholder shown until it loads.
            Picasso.get().load(ApiClient.host() + "/uploads/testimonial_images/" + getIntent().getStringExtra("image"))
                    .placeholder(R.drawable.image).into(testi_image);
        }
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is the only one onActivityResult handles.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }
        });
        submit_testi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exact empty text is rejected; the tag line is not checked and is sent even
                // when empty.
                if (testi_name.getText().toString().equals("")) {
                    testi_name.requestFocus();
                    testi_name.setError("Please Enter Name ");
                } else if (testi_message.getText().toString().equals("")) {
                    testi_message.requestFocus();
                    testi_message.setError("Please Enter Message ");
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
        // Both endpoints take the same fields; the update call adds testimonial_id.
        String url = ApiClient.host() + "/api/" + (edit ? "update_testimonial" : "add_testimonial");
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        try {
                            // The reply must be JSON with a msg key; otherwise the exception is
                            // printed, the dialog is already closed and the form stays open.
                            String msg = new JSONObject(new String(response.data)).getString("msg");
                            Toast.makeText(Add_Testimonial.this, msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), Testimonial.class);
                            // CLEAR_TOP removes the activities above a Testimonial already in the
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
                        Log.d("Add_Testimonial", "" + error.getMessage());
                        Toast.makeText(Add_Testimonial.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("testimonial_name", testi_name.getText().toString());
                parameters.put("tag_line", testi_tag.getText().toString());
                parameters.put("message", testi_message.getText().toString());
                if (edit) {
                    parameters.put("testimonial_id", Id);
                }
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (largeIcon != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG-encoded at quality 100 and named from the current time in milliseconds,
                    // giving each upload a new name.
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
                // Decodes the full-size image behind the returned URI; on IOException any earlier
                // photo stays in largeIcon.
                largeIcon = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                testi_image.setImageBitmap(largeIcon);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
