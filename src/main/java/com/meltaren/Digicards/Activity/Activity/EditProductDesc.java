/*
 * Lets a user edit an existing product's name, rich-text HTML description, brand and up to three
 * photos, then posts the changes as one multipart request. onCreate fills the form from intent
 * extras and loads the current photos by URL. Each photo view opens a camera-or-gallery dialog
 * whose request code tells onActivityResult which bitmap field to fill. Those three bitmap fields
 * are the shared state: updateProduct's body builder reads them only when the request is sent and
 * attaches just the ones that were set. On success the server's msg is toasted and the product
 * detail screen is reopened with the same product id, image and title extras.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.dankito.richtexteditor.android.RichTextEditor;
import net.dankito.richtexteditor.android.toolbar.AllCommandsEditorToolbar;

import org.json.JSONObject;

public class EditProductDesc extends AppCompatActivity {

    /**
     * Compresses the bitmap to JPEG at quality 100 into an in-memory buffer and returns the bytes.
     * getByteData calls it once for each photo slot that holds a bitmap.
     */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    EditText pro_name, mrp, SKU, div, pro_brand;
    ImageView home, back, select_img3, select_img1, select_img2;
    TextView title;
    TextView select_image;
    Button edit_products;
    String cat_id, subcat_id, Childcat_id;
    /**
     * Bitmaps for the first, second and third photo. They stay null until onActivityResult fills
     * them, and a null one is not attached to the upload.
     */
    Bitmap Profilebitmap, select3bitmap, selelct2bitmap;
    ProgressDialog progressDialog;
    private String Document_img1 = "";
    private String details_added;
    private RichTextEditor pro_desc;
    private AllCommandsEditorToolbar editorToolbar;
    /**
     * Values carried in from the product screen. productId, Pro_img and titles are passed back to
     * ProductDesc both on back and after a successful save, so the detail screen reopens on the
     * same product.
     */
    String user_id, Desc, productId, titles, Pro_img, ProductBrand;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product_desc);
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Logged-in user id from the myPref preferences, or an empty string if none is stored. It
        // is sent as user_id on save.
        user_id = sharedPreferences.getString("id", "");
        getSupportActionBar().hide();
        pro_name = findViewById(R.id.pro_name);
        pro_desc = findViewById(R.id.pro_desc);
        pro_brand = findViewById(R.id.pro_brand);
        home = findViewById(R.id.home);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        select_image = findViewById(R.id.select_image);
        edit_products = findViewById(R.id.edit_products);
        select_img1 = findViewById(R.id.select_img1);
        select_img2 = findViewById(R.id.select_img2);
        select_img3 = findViewById(R.id.select_img3);

        editorToolbar = findViewById(R.id.editorToolbar);
        // The toolbar is bound to the editor so that its formatting buttons act on pro_desc.
        editorToolbar.setEditor(pro_desc);
        pro_desc.setEditorFontSize(16);
        // Converts 4 dp to pixels and truncates the result. At density 2.0 this gives 8 px, and at
        // density 1.5 it gives 6 px.
        int horizontalPadding = (int) (4 * getResources().getDisplayMetrics().density );//dp to px
        pro_desc.setPadding(horizontalPadding);



        pro_name.setText(getIntent().getStringExtra("ProductName"));
        String desc = getIntent().getStringExtra("ProductDesc");
        // The description arrives as HTML and is loaded into the rich editor, so earlier
        // formatting is shown as formatting rather than as raw tags.
        pro_desc.setHtml(desc);
        productId = getIntent().getStringExtra("productId");
        titles = getIntent().getStringExtra("title");
        Pro_img = getIntent().getStringExtra("Pro_img");
        // The category ids cannot be edited on this screen. They are kept only so they can be sent
        // back in the update request.
        cat_id = getIntent().getStringExtra("catogery");
        subcat_id = getIntent().getStringExtra("subcat_id");
        Childcat_id = getIntent().getStringExtra("Childcat_id");
        ProductBrand = getIntent().getStringExtra("ProductBrand");
        title.setText(titles);
        pro_brand.setText(ProductBrand);


        // Home leaves without saving and closes this screen.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditProductDesc.this, DashBoard.class);
                startActivity(intent);
                finish();
            }
        });
        // Back reopens the product detail screen with the same extras that are used after a
        // successful save, so unsaved edits are dropped.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditProductDesc.this, ProductDesc.class);
                intent.putExtra("productid",productId);
                Log.d("", "productId" + productId);
                intent.putExtra("productimg",Pro_img);
                intent.putExtra("title",titles);
                startActivity(intent);
                finish();
            }
        });


        // Shows the product's current photos from the image1 to image3 URL extras, with a
        // placeholder while they load. These remote images are only displayed; they are uploaded
        // only if the user picks a replacement.
        Picasso.get()
                .load(getIntent().getStringExtra("image1"))
                .placeholder(getResources().getDrawable(R.drawable.image))
                .into(select_img1);

        Picasso.get()
                .load(getIntent().getStringExtra("image2"))
                .placeholder(getResources().getDrawable(R.drawable.image))
                .into(select_img2);
        Picasso.get()
                .load(getIntent().getStringExtra("image3"))
                .placeholder(getResources().getDrawable(R.drawable.image))
                .into(select_img3);


        // Request codes: 1/2 first image, 3/4 second image, 5/6 third image (camera/gallery)
        select_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option is matched by its text, so renaming a label here must be
                // mirrored in the equals checks below.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(EditProductDesc.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // Without camera permission this branch only requests it, with code
                            // 401, and does not open the camera. The camera opens on a later tap
                            // once the permission is granted.
                            if (ContextCompat.checkSelfPermission(EditProductDesc.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(EditProductDesc.this, new String[]{Manifest.permission.CAMERA}, 401);
                            } else {
                                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                // Code 1 tells onActivityResult to treat the returned thumbnail as
                                // the first photo.
                                startActivityForResult(cameraIntent, 1);
                            }

                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Code 2 marks a gallery pick for the first photo. The result is a
                            // content Uri, not a bitmap.
                            startActivityForResult(intent, 2);

                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        // Same dialog as for the first photo, but it uses codes 3 and 4 so the results go to the
        // second photo slot.
        select_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(EditProductDesc.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            if (ContextCompat.checkSelfPermission(EditProductDesc.this,
                                    android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(EditProductDesc.this,
                                        new String[]{Manifest.permission.CAMERA},
                                        401);
                            } else {
                                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(cameraIntent, 3);
                            }

                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 4);

                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        // Third photo slot, using code 5 for the camera and code 6 for the gallery.
        select_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(EditProductDesc.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            if (ContextCompat.checkSelfPermission(EditProductDesc.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(EditProductDesc.this, new String[]{Manifest.permission.CAMERA}, 401);
                            } else {
                                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(cameraIntent, 5);
                            }

                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 6);

                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            }
        });

        edit_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pro_n = pro_name.getText().toString();
                // getHtml returns the editor contents as HTML, so the server receives formatted
                // markup rather than plain text.
                String Pro_desc = pro_desc.getHtml();

                // The brand is not passed as an argument; getParams reads it directly from its
                // field.
                updateProduct(user_id, cat_id, subcat_id, Childcat_id,
                        pro_n, Pro_desc);
            }
        });
    }

    /**
     * Shows a blocking progress dialog and queues a multipart POST to /api/update_product. The
     * text fields come from the arguments and fields, and the file parts come from the photo
     * bitmaps. The dialog is cancelled in both the success and the error callback.
     */
    private void updateProduct(final String user_id,
                             final String cat_i, final String subcat_id, final String childcat_id, final String name,
                             final String desc) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog is made non-cancelable so the back key cannot dismiss it while the request is
        // in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/update_product";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.cancel();
                Log.d("dfgfdg", "dfdfd" + response);
                System.out.println(response);
                try {
                    // Reads the raw response bytes as a JSON object with a msg field. If the body
                    // is not JSON or has no msg, the catch below only logs the error, and the
                    // screen stays open with the dialog already closed.
                    JSONObject jsonObj = new JSONObject(new String(response.data));
                    String msg = jsonObj.getString("msg");
                    Log.d("msg", "msg" + msg);
                    Toast.makeText(EditProductDesc.this, msg, Toast.LENGTH_SHORT).show();
                    // Reopens the detail screen on the same product, using the extras kept from
                    // the intent.
                    Intent intent = new Intent(EditProductDesc.this, ProductDesc.class);
                    intent.putExtra("productid",productId);
                    intent.putExtra("productimg",Pro_img);
                    intent.putExtra("title",titles);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();


                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.print(e.toString());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is closed and a Retry toast is shown.
                // The edits stay in the form, so pressing save again resends them.
                progressDialog.cancel();
                Log.d("error", "error455" + error.getMessage());
                Toast.makeText(EditProductDesc.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();

                parameters.put("user_id", user_id);
                parameters.put("product_id", productId);
                parameters.put("category_id", cat_id);
                parameters.put("sub_category_id", subcat_id);
                parameters.put("child_category_id", childcat_id);
                parameters.put("product_name", name);
                parameters.put("product_description", desc);
                parameters.put("brand_name", pro_brand.getText().toString());
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Each part is named with the current time in milliseconds plus .png. The three
                // values may be equal, but each part still goes under its own key.
                long imagename = System.currentTimeMillis();
                long imagenames = System.currentTimeMillis();
                long imagenamess = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    params.put("image_name1", new DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }
                if (selelct2bitmap != null) {
                    params.put("image_name2", new DataPart(imagenames + ".png", getFileDataFromDrawable(selelct2bitmap)));
                }
                if (select3bitmap != null) {
                    params.put("image_name3", new DataPart(imagenamess + ".png", getFileDataFromDrawable(select3bitmap)));
                }

                Log.d("fgfg", "dfdf" + params);
                return params;
            }
        };
        // Passes 0 as the initial timeout, together with Volley's default retry count and backoff
        // multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for each save.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                Log.d("gfdgdf", "fdsfd" + bipmap);
                if (bipmap != null) {
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                    // Filling the first photo makes the second photo view visible, so the slots
                    // open one after another.
                    select_img2.setVisibility(View.VISIBLE);
                }
                select_img1.setImageBitmap(bipmap);
                Profilebitmap = bipmap;
            } else if (requestCode == 2 && data != null) {
                Uri filePath = data.getData();
                try {
                    // Decodes the full image behind the picked Uri. An IOException is only logged,
                    // and the slot keeps its previous bitmap.
                    Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    Log.d("gfdgdf", "fdsfd" + bipmap);
                    if (bipmap != null) {
                        Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                        select_img2.setVisibility(View.VISIBLE);
                    }
                    select_img1.setImageBitmap(bipmap);
                    Profilebitmap = bipmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 3 && data != null) {
                Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                Log.d("gfdgdf", "fdsfd" + bipmap);
                if (bipmap != null) {
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                    // Filling the second photo makes the third photo view visible.
                    select_img3.setVisibility(View.VISIBLE);
                }
                select_img2.setImageBitmap(bipmap);
                selelct2bitmap = bipmap;
            } else if (requestCode == 4 && data != null) {
                Uri filePath = data.getData();
                try {
                    Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    Log.d("gfdgdf", "fdsfd" + bipmap);
                    if (bipmap != null) {
                        Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                        select_img3.setVisibility(View.VISIBLE);
                    }
                    select_img2.setImageBitmap(bipmap);
                    selelct2bitmap = bipmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (requestCode == 5 && data != null) {
                Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                Log.d("gfdgdf", "fdsfd" + bipmap);
                // The third slot has no further view to reveal.
                if (bipmap != null) {
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                }
                select_img3.setImageBitmap(bipmap);
                select3bitmap = bipmap;
            } else if (requestCode == 6 && data != null) {
                Uri filePath = data.getData();
                try {
                    Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    Log.d("gfdgdf", "fdsfd" + bipmap);
                    if (bipmap != null) {
                        Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                    }
                    select_img3.setImageBitmap(bipmap);
                    select3bitmap = bipmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
