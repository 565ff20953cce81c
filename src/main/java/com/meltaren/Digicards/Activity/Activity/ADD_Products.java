/*
 * Lets the user fill in a product form and attach up to three pictures, then uploads everything in
 * one Volley multipart POST. Each image slot i uses select_img[i] and bitmaps[i]. pick encodes the
 * slot and the source (camera or gallery) into the request code, and onActivityResult decodes it
 * to fill that slot. The add button checks the name and then calls addproduct. The request's
 * getParams and getByteData read the fields and bitmaps when Volley builds the body. On a response
 * with status "1" it opens ProductList for the same category level and finishes.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.dankito.richtexteditor.android.RichTextEditor;
import net.dankito.richtexteditor.android.toolbar.AllCommandsEditorToolbar;

import org.json.JSONObject;

/**
 * Adds a product (name, rich-text description, brand, up to three images) under the category,
 * sub-category and child category in "cat_id", "subcat_id", "Childcat_id" ("" or missing where
 * none), posted as one multipart request to add_product; then lists the products of that level.
 */
public class ADD_Products extends AppCompatActivity {

    EditText pro_name, pro_brand;
    RichTextEditor pro_desc;
    /**
     * Indexed like bitmaps: slot 0 is select_img1 and is sent as image_name1.
     */
    ImageView[] select_img = new ImageView[3];
    /** The picked image of each slot (image_name1..3); null sends no part for that slot. */
    Bitmap[] bitmaps = new Bitmap[3];
    ProgressDialog progressDialog;
    String user_id, cat_id, subcat_id, Childcat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_products);
        getSupportActionBar().hide();
        user_id = getSharedPreferences("myPref", MODE_PRIVATE).getString("id", "");
        // cat_id is kept exactly as given, so it is null when the extra is absent. The two lower
        // levels fall back to "" through orEmpty.
        cat_id = getIntent().getStringExtra("cat_id");
        subcat_id = orEmpty(getIntent().getStringExtra("subcat_id"));
        Childcat_id = orEmpty(getIntent().getStringExtra("Childcat_id"));

        pro_name = findViewById(R.id.pro_name);
        pro_brand = findViewById(R.id.pro_brand);
        pro_desc = findViewById(R.id.pro_desc);
        AllCommandsEditorToolbar editorToolbar = findViewById(R.id.editorToolbar);
        editorToolbar.setEditor(pro_desc);
        pro_desc.setEditorFontSize(16);
        // Converts 4 dp to pixels. For example, a density of 2.0 gives 8 px of padding.
        pro_desc.setPadding((int) (4 * getResources().getDisplayMetrics().density));
        int[] ids = {R.id.select_img1, R.id.select_img2, R.id.select_img3};
        for (int i = 0; i < ids.length; i++) {
            // A final copy of i for the anonymous listener, since the loop variable itself is not
            // effectively final.
            final int slot = i;
            select_img[i] = findViewById(ids[i]);
            select_img[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(slot);
                }
            });
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ADD_Products.this, DashBoard.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so DashBoard becomes its
                // only activity and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.add_products).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name made only of spaces is rejected. The text that is sent is the untrimmed
                // one.
                if (pro_name.getText().toString().trim().isEmpty()) {
                    pro_name.requestFocus();
                    pro_name.setError("Please Enter Product Name ");
                } else {
                    // The description goes out as the HTML produced by the rich-text editor, not
                    // as plain text.
                    addproduct(pro_name.getText().toString(), pro_desc.getHtml(), pro_brand.getText().toString());
                }
            }
        });
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** Camera (request code 2 * slot + 1) or gallery (2 * slot + 2) for the image slot. */
    private void pick(final int slot) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (ContextCompat.checkSelfPermission(ADD_Products.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(ADD_Products.this, new String[]{Manifest.permission.CAMERA}, 401);
                    } else {
                        // Camera request codes are odd: slot 0 gives 1, slot 1 gives 3, slot 2
                        // gives 5.
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2 * slot + 1);
                    }
                } else if (item == 1) {
                    // Gallery request codes are even: 2, 4 and 6 for slots 0 to 2.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2 * slot + 2);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Integer division maps both codes of a slot back to it: 1 and 2 give 0, 3 and 4 give 1, 5
        // and 6 give 2. Code 7 and above give a slot past 2 and are rejected below.
        int slot = (requestCode - 1) / 2;
        if (resultCode != RESULT_OK || data == null || slot < 0 || slot > 2) {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap bitmap = null;
        try {
            // An odd code means the camera, which returns a thumbnail Bitmap in the "data" extra.
            // An even code means the gallery, decoded from the content URI. A missing extras
            // bundle throws NullPointerException, which the RuntimeException catch absorbs.
            bitmap = requestCode % 2 == 1 ? (Bitmap) data.getExtras().get("data")
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // When decoding fails, bitmap stays null and the slot keeps its earlier picture.
        if (bitmap != null) {
            bitmaps[slot] = bitmap;
            select_img[slot].setImageBitmap(bitmap);
        }
    }

    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100, so the byte count grows with the bitmap's size. The whole image is
        // held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    private void addproduct(final String name, final String desc, final String brand) {
        // The dialog cannot be dismissed by the user; both response listeners cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/add_product";
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, insertUrl, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.cancel();
                try {
                    // The body is decoded with the platform default charset and must be JSON
                    // carrying "msg". A missing "msg" throws JSONException, which is caught, so no
                    // navigation happens.
                    JSONObject jsonObj = new JSONObject(new String(response.data));
                    Toast.makeText(ADD_Products.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    // optString turns a numeric 1 into "1", so the status matches whether the
                    // server sends it as a number or as a string. A missing status gives "" and
                    // the screen stays open.
                    if ("1".equals(jsonObj.optString("status"))) {
                        Intent intent = new Intent(ADD_Products.this, ProductList.class);
                        intent.putExtra("cat_id", cat_id);
                        intent.putExtra("subcat_id", subcat_id);
                        intent.putExtra("childcat_id", Childcat_id);
                        intent.putExtra("title", "Products");
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(ADD_Products.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body, so it sends the name, description and
                // brand captured at click time.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("category_id", cat_id);
                parameters.put("sub_category_id", subcat_id);
                parameters.put("child_category_id", Childcat_id);
                parameters.put("product_name", name);
                parameters.put("product_description", desc);
                parameters.put("brand_name", brand);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                for (int i = 0; i < bitmaps.length; i++) {
                    if (bitmaps[i] != null) {
                        // Only filled slots get a part, named by slot number: slot 1 becomes
                        // "image_name2" with file name "<current millis>_2.png".
                        params.put("image_name" + (i + 1), new DataPart(System.currentTimeMillis() + "_" + (i + 1) + ".png",
                                getFileDataFromDrawable(bitmaps[i])));
                    }
                }
                return params;
            }
        };
        // An initial timeout of 0 is handed to the connection, where 0 means waiting without
        // limit. The retry count and backoff are Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each submit creates its own request queue.
        Volley.newRequestQueue(this).add(request);
    }
}
