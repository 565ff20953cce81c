/*
 * Loads photos and videos with two independent Retrofit calls, each of which replaces its own
 * RecyclerView's adapter. Adding a photo follows a fixed order: the name is checked, the system
 * picker opens with request code 2, onActivityResult decodes the chosen image, and addPhoto posts
 * it in a Volley multipart request. A successful upload clears the name and calls getGallery
 * again. getVideo runs only from onCreate, so returning from Add_Video does not refresh the video
 * list.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.Adapter.GalleryListAdapter;
import com.meltaren.Digicards.Activity.Adapter.VideoAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.GalleryDataItem;
import com.meltaren.Digicards.Activity.model.GalleryVideoDataItem;
import com.meltaren.Digicards.Activity.model.GalleryimageResponse;
import com.meltaren.Digicards.Activity.model.GetVideo;
import com.meltaren.Digicards.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The user's gallery: photos (GalleryListAdapter, from get_gallery) and videos (VideoAdapter, from
 * get_gallery_video). "Add Photo" needs a name, then picks an image from the gallery and uploads it
 * to add_gallery_photo; "Add Video" opens Add_Video.
 */
public class Intigration extends AppCompatActivity {
    RecyclerView galleryrecy, videorecy;
    EditText gallery_name;
    Button add_photo, add_video;
    /**
     * Read from the "id" key of myPref and empty when absent. It is sent with every request and
     * handed to both adapters.
     */
    String user_id;
    /**
     * Only the upload shows a progress dialog; the list loads run without one.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intigration);
        getSupportActionBar().setTitle(" Gallery");
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        galleryrecy = findViewById(R.id.galleryrecy);
        videorecy = findViewById(R.id.videorecy);
        gallery_name = findViewById(R.id.gallery_name);
        add_photo = findViewById(R.id.add_photo);
        add_video = findViewById(R.id.add_video);
        // Photos appear in a three-column grid and videos one per row.
        galleryrecy.setLayoutManager(new GridLayoutManager(this, 3));
        videorecy.setLayoutManager(new LinearLayoutManager(this));
        add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected, so a name of spaces passes and is sent
                // as typed.
                if (gallery_name.getText().toString().equals("")) {
                    gallery_name.requestFocus();
                    gallery_name.setError("Please Enter Image Name ");
                } else {
                    // Request code 2 is the code onActivityResult checks before uploading.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                }
            }
        });
        add_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intigration.this, Add_Video.class));
            }
        });
        getGallery();
        getVideo();
    }

    private void getGallery() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getimage(user_id).enqueue(new Callback<GalleryimageResponse>() {
            @Override
            public void onResponse(Call<GalleryimageResponse> call, retrofit2.Response<GalleryimageResponse> response) {
                // Any status other than 1 shows an empty grid rather than the previous photos,
                // because a new adapter replaces the old one.
                List<GalleryDataItem> images = response.body().getStatus() == 1 ? response.body().getGalleryData() : new ArrayList<GalleryDataItem>();
                galleryrecy.setAdapter(new GalleryListAdapter(Intigration.this, images, user_id));
            }

            @Override
            public void onFailure(Call<GalleryimageResponse> call, Throwable t) {
                // On failure, the current adapter, if any, stays in place.
                Log.d("Intigration", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getVideo() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getvideo(user_id).enqueue(new Callback<GetVideo>() {
            @Override
            public void onResponse(Call<GetVideo> call, retrofit2.Response<GetVideo> response) {
                // Same rule as getGallery: status 1 gives the server's videos, and anything else
                // gives an empty list.
                List<GalleryVideoDataItem> videos = response.body().getStatus() == 1 ? response.body().getGalleryVideoData() : new ArrayList<GalleryVideoDataItem>();
                videorecy.setAdapter(new VideoAdapter(Intigration.this, videos, user_id));
            }

            @Override
            public void onFailure(Call<GetVideo> call, Throwable t) {
                Log.d("Intigration", "" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Uploads the picked photo under the typed name, then reloads the photos. */
    private void addPhoto(final Bitmap bitmap, final String name) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The text fields come from getParams and the file part from getByteData.
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, ApiClient.host() + "/api/add_gallery_photo",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        try {
                            // Reads "msg" from the JSON reply. If the body isn't JSON or has no
                            // msg, the exception skips the toast, the clearing and the reload, so
                            // the typed name stays.
                            String msg = new JSONObject(new String(response.data)).getString("msg");
                            Toast.makeText(Intigration.this, msg, Toast.LENGTH_SHORT).show();
                            gallery_name.setText("");
                            // Reloads only the photos; the video list is left untouched.
                            getGallery();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is cancelled on both the success and the error path.
                        progressDialog.cancel();
                        Log.d("Intigration", "" + error.getMessage());
                        Toast.makeText(Intigration.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("gallery_image_name", name);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is compressed to JPEG at quality 100 when the request builds its body.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // The part is named "image_name". Its file name is the current time in
                // milliseconds plus ".png", so uploads made at different moments get different
                // names.
                params.put("image_name", new DataPart(System.currentTimeMillis() + ".png", stream.toByteArray()));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each upload.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, does nothing.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                // The name is read again here, so whatever the field holds when the picker returns
                // is what gets sent.
                addPhoto(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()), gallery_name.getText().toString());
            } catch (IOException e) {
                // If the image can't be read, nothing is uploaded and no message is shown.
                e.printStackTrace();
            }
        }
    }
}
