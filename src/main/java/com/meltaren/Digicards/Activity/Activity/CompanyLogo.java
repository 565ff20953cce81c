/*
 * A taken or picked photo comes back through onActivityResult, which turns it into a Bitmap with
 * pickedPhoto, shows it in company_logo and passes it through uploadlogo to the static upload
 * helper. upload compresses the photo to JPEG with jpeg and posts it as a multipart request. Once
 * the server answers with a readable message, upload runs the reload callback, which here calls
 * getlogo to fetch the stored logo again. The static helpers take the calling Activity, so another
 * screen can reuse the same dialog, result handling and upload. logobitmap carries the photo from
 * the result callback to the upload.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.CompanyLogoResponse;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shows the company logo and uploads a new one, taken with the camera or picked from the gallery.
 */
public class CompanyLogo extends AppCompatActivity {

    ImageView company_logo, back, home;
    Button change_logo;
    String user_id;
    Bitmap logobitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_logo);
        getSupportActionBar().hide();
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        company_logo = findViewById(R.id.company_logo);
        change_logo = findViewById(R.id.change_logo);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyLogo.this, DashBoard.class));
                finish();
            }
        });
        // One listener serves both the image and the button, so tapping either one opens the same
        // chooser.
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto(CompanyLogo.this);
            }
        };
        company_logo.setOnClickListener(pick);
        change_logo.setOnClickListener(pick);
        getlogo();
    }

    /** Asks for the camera (request 1) or the gallery (request 2); AboutUS uses it too. */
    static void choosePhoto(final Activity activity) {
        // The choices are matched by their label text below, so a renamed label must be renamed in
        // those comparisons too.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_DENIED) {
                        // When the camera permission is denied, this tap only asks for it and
                        // starts no camera intent.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 401);
                    } else {
                        // Without an output location, the camera app returns a small thumbnail in
                        // the "data" extra, which pickedPhoto reads for request 1.
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /** The photo a choosePhoto request gave back, or null (with a toast when none was picked). */
    static Bitmap pickedPhoto(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an empty result gives null and a toast, and the caller then skips
        // the upload.
        if (resultCode != RESULT_OK || data == null) {
            Toast.makeText(activity, "You haven't picked Image", Toast.LENGTH_LONG).show();
            return null;
        }
        try {
            if (requestCode == 1) {
                // Request 1 is the camera result from choosePhoto, whose bitmap comes in the
                // extras.
                return (Bitmap) data.getExtras().get("data");
            } else if (requestCode == 2) {
                // Request 2 is the gallery pick: the chosen image's content URI is decoded at full
                // size through the content resolver.
                return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any other request code, or an IOException while reading the gallery image, also ends
        // here with null but no toast.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result replaces logobitmap, but only a non-null photo is shown and uploaded.
        logobitmap = pickedPhoto(this, requestCode, resultCode, data);
        if (logobitmap != null) {
            company_logo.setImageBitmap(logobitmap);
            uploadlogo();
        }
    }

    private void getlogo() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getcompanylogo(user_id).enqueue(new Callback<CompanyLogoResponse>() {
            @Override
            public void onResponse(Call<CompanyLogoResponse> call, retrofit2.Response<CompanyLogoResponse> response) {
                // Status 1 means the server has a logo; its file name is appended to the
                // company_logo uploads folder on the host.
                if (response.body() != null && response.body().getStatus() == 1) {
                    Picasso.get()
                            .load(ApiClient.host() + "/uploads/company_logo/" + response.body().getCompanyLogo())
                            .placeholder(getResources().getDrawable(R.drawable.image))
                            .into(company_logo);
                } else {
                    Toast.makeText(getApplicationContext(), "No Company Logo", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CompanyLogoResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadlogo() {
        upload(this, "update_company_logo", user_id, logobitmap, new Runnable() {
            @Override
            public void run() {
                // After a successful upload the logo is fetched again, so the view shows the
                // server's stored copy rather than the local bitmap.
                getlogo();
            }
        });
    }

    /**
     * Posts the photo as the "image_name" part of a multipart request to the API path, with the
     * user_id; toasts the reply's "msg" and then runs reload. AboutUS uses it too.
     */
    static void upload(final Activity activity, String path, final String user_id, Bitmap bitmap, final Runnable reload) {
        // The user cannot dismiss the dialog, so the screen stays blocked until the success or
        // error listener cancels it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The photo is compressed once, here, and the byte array is captured by getByteData below.
        final byte[] image = jpeg(bitmap);
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST,
                ApiClient.host() + "/api/" + path,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        try {
                            // The reply body is parsed as JSON; if it is not JSON or lacks "msg",
                            // the exception is caught, the toast and the reload are skipped, and
                            // only the dialog is closed.
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            Toast.makeText(activity, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                            reload.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP error the dialog is closed and no reload runs.
                progressDialog.cancel();
                Toast.makeText(activity, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                // Sent as an ordinary form field next to the file part.
                parameters.put("user_id", user_id);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file name of the part is the current millisecond time with a .jpg suffix,
                // and the bytes travel under the field name image_name.
                params.put("image_name", new DataPart(System.currentTimeMillis() + ".jpg", image));
                return params;
            }
        };
        // A new request queue is created for each upload.
        Volley.newRequestQueue(activity).add(request);
    }

    static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 50 on the 0–100 JPEG scale trades image detail for a smaller upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        return out.toByteArray();
    }
}
