/*
 * Manages the stored user's product categories in one of three modes taken from the flag extra,
 * with "Add" as the default when it is missing. getcatogery loads the categories through Retrofit
 * into the idByName map and a sorted spinner headed by a placeholder; picking a real entry sets
 * Catogery_id, which renaming, deleting and the Next button all require. Adding and renaming go
 * through save as a Volley multipart POST with an optional camera or gallery photo, while deleting
 * asks for confirmation and calls the Retrofit delete endpoint. After a successful save or delete,
 * done resets the form and reloads the list, which clears Catogery_id again.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.CategoryDataItem;
import com.meltaren.Digicards.Activity.model.GetCatogeryResponse;
import com.meltaren.Digicards.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds, renames or deletes the stored user's product categories, by the "flag" extra ("Update",
 * "Delete", anything else adds); "Next" opens Add_SubCatogery for the picked category in the same
 * mode, as that screen does one level down.
 */
public class Add_Catogery extends AppCompatActivity {

    /**
     * Shown at spinner position 0 and ignored by the selection listener, so picking it never sets
     * Catogery_id.
     */
    static final String SELECT = "Select Catogery";

    FloatingActionButton cat_fab;
    EditText catogery_name;
    ImageView cat_image;
    TextView select_image, title;
    Button Add_catogery, selected_catogery;
    LinearLayout view_catogery, view_add_catogery;
    Spinner cat_spin;
    ProgressDialog progressDialog;
    /**
     * Null until a photo is picked and reset by done; while null no image part is sent.
     */
    Bitmap Profilebitmap;
    /**
     * Maps each category name to its id; categories sharing a name collapse to the id seen last,
     * and the spinner shows that name once.
     */
    Map<String, String> idByName = new HashMap<>();
    /**
     * Catogery_id stays null until a real spinner entry is picked and is reset on every reload;
     * Flag is never null after onCreate.
     */
    String user_id, Catogery_id, Flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_catogery);
        getSupportActionBar().hide();
        user_id = getSharedPreferences("myPref", MODE_PRIVATE).getString("id", "");
        Flag = getIntent().getStringExtra("flag");
        if (Flag == null) {
            Flag = "Add";
        }

        cat_fab = findViewById(R.id.cat_fab);
        catogery_name = findViewById(R.id.catogery_name);
        cat_image = findViewById(R.id.cat_image);
        select_image = findViewById(R.id.select_image);
        title = findViewById(R.id.title);
        Add_catogery = findViewById(R.id.Add_catogery);
        selected_catogery = findViewById(R.id.selected_catogery);
        view_catogery = findViewById(R.id.view_catogery);
        view_add_catogery = findViewById(R.id.view_add_catogery);
        cat_spin = findViewById(R.id.cat_spin);

        // Delete mode hides the photo controls, since deleting sends only the user and category
        // ids.
        if (Flag.equals("Update")) {
            Add_catogery.setText("Update");
            title.setText("Update Catogery");
        } else if (Flag.equals("Delete")) {
            Add_catogery.setText("Delete");
            title.setText("Delete Catogery");
            cat_image.setVisibility(View.GONE);
            select_image.setVisibility(View.GONE);
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes this screen, dropping any unsaved form input.
                finish();
            }
        });
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Add_Catogery.this, DashBoard.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so the dashboard becomes its
                // only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        cat_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the list panel and the form panel: if the list is visible it is
                // hidden and the form shown, otherwise the reverse, so exactly one of the two is
                // visible after each tap.
                boolean list = view_catogery.getVisibility() == View.VISIBLE;
                view_catogery.setVisibility(list ? View.GONE : View.VISIBLE);
                view_add_catogery.setVisibility(list ? View.VISIBLE : View.GONE);
            }
        });

        // Add_SubCatogery's back button opens a new Add_Catogery, so this one closes.
        selected_catogery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked category there is nothing to pass on, so the next screen is not
                // opened.
                if (Catogery_id == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Catogery", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), Add_SubCatogery.class);
                intent.putExtra("Catogery_id", Catogery_id);
                intent.putExtra("flag", Flag);
                startActivity(intent);
                finish();
            }
        });

        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item index picks the action: 0 is the camera, 1 the gallery, any other the
                // cancel entry.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(Add_Catogery.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            // When the camera permission is denied it is only requested, with code
                            // 401, and the camera does not open on this tap; Take Photo has to be
                            // chosen again after granting.
                            if (ContextCompat.checkSelfPermission(Add_Catogery.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(Add_Catogery.this, new String[]{Manifest.permission.CAMERA}, 401);
                            } else {
                                // Request code 1 marks the camera; onActivityResult reads its
                                // small bitmap from the data extra instead of a URI.
                                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                            }
                        } else if (item == 1) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        Add_catogery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces counts as empty and surrounding spaces are not
                // sent.
                String name = catogery_name.getText().toString().trim();
                // Delete is checked first because it needs a picked category but no name; add and
                // update both need a non-empty name, and update also needs a picked category.
                if (Flag.equals("Delete")) {
                    if (Catogery_id == null) {
                        Toast.makeText(getApplicationContext(), "Please Select Catogery", Toast.LENGTH_SHORT).show();
                    } else {
                        delete();
                    }
                } else if (name.isEmpty()) {
                    catogery_name.requestFocus();
                    catogery_name.setError("Please Enter Catogery Name ");
                } else if (Flag.equals("Update")) {
                    if (Catogery_id == null) {
                        Toast.makeText(getApplicationContext(), "Please Select Catogery", Toast.LENGTH_SHORT).show();
                    } else {
                        save("update_category", name);
                    }
                } else {
                    save("add_category", name);
                }
            }
        });

        getcatogery();
    }

    /**
     * Builds a new non-cancelable dialog each time and stores it in the shared field, so the next
     * callback cancels the dialog shown last.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void getcatogery() {
        // Each load shows the dialog, which both callbacks cancel.
        showProgress();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getcatogerylist(user_id).enqueue(new Callback<GetCatogeryResponse>() {
            @Override
            public void onResponse(Call<GetCatogeryResponse> call, Response<GetCatogeryResponse> response) {
                progressDialog.cancel();
                // A new map is built on every response so categories removed on the server vanish
                // from the spinner; a missing body or another status leaves it empty, with only
                // the placeholder shown.
                idByName = new HashMap<>();
                if (response.body() != null && response.body().getStatus() == 1) {
                    for (CategoryDataItem item : response.body().getCategoryData()) {
                        idByName.put(item.getCategoryName(), item.getCategoryId());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
                // The TreeSet sorts names in natural String order, which puts capitals first:
                // names Shoes, bags, Hats become Select Catogery, Hats, Shoes, bags.
                List<String> names = new ArrayList<>(new TreeSet<>(idByName.keySet()));
                names.add(0, SELECT);
                cat_spin.setAdapter(new ArrayAdapter<>(Add_Catogery.this, R.layout.country_state_city_signup, names));
                // The earlier choice is dropped because the new adapter starts again at the
                // placeholder.
                Catogery_id = null;
                cat_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Setting the adapter selects position 0 and reports it here, so the
                        // placeholder must not change the selection state.
                        if (position == 0) {
                            return;
                        }
                        String name = (String) parent.getItemAtPosition(position);
                        Catogery_id = idByName.get(name);
                        // Renaming and deleting act on the picked category, shown in the form.
                        if (Flag.equals("Update") || Flag.equals("Delete")) {
                            view_add_catogery.setVisibility(View.VISIBLE);
                            catogery_name.setText(name);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onFailure(Call<GetCatogeryResponse> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void delete() {
        // The category is read from Catogery_id when Yes is tapped, not when the dialog opens.
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setMessage(" Are you sure you want to delete this Catogery");
        ab.setCancelable(false);
        ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress();
                ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                api.deletecatogerylist(user_id, Catogery_id).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.cancel();
                        // Any 2xx reply counts as deleted; the body is not read.
                        if (response.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Catogery has been deleted successfully", Toast.LENGTH_SHORT).show();
                            done();
                        } else {
                            Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.cancel();
                        Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    /** Clears the form and the picked photo, shows the list again and reloads it. */
    private void done() {
        catogery_name.setText("");
        Profilebitmap = null;
        select_image.setText("Select Image");
        cat_image.setImageResource(R.drawable.image);
        view_catogery.setVisibility(View.VISIBLE);
        view_add_catogery.setVisibility(View.GONE);
        getcatogery();
    }

    /** Posts add_category or update_category (with the picked category) as multipart form data. */
    private void save(String path, final String name) {
        showProgress();
        // Only the update path carries the picked category id; it is copied now so the request
        // keeps it even if the selection changes later.
        final String id = path.startsWith("update") ? Catogery_id : null;
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, ApiClient.host() + "/api/" + path,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        try {
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            Toast.makeText(Add_Catogery.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                            // The toast shows the server's msg for any status; optString turns
                            // both a numeric 1 and the string "1" into "1", and only then is the
                            // form reset and the list reloaded, otherwise the typed name stays for
                            // another try.
                            if ("1".equals(jsonObj.optString("status"))) {
                                done();
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON or has no msg key is only printed; the
                            // dialog is already closed and the form stays.
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Toast.makeText(Add_Catogery.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("category_name", name);
                if (id != null) {
                    parameters.put("category_id", id);
                }
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                if (Profilebitmap != null) {
                    // The photo goes through getFileDataFromDrawable and is named from the current
                    // time in milliseconds.
                    params.put("image_name", new DataPart(System.currentTimeMillis() + ".png", getFileDataFromDrawable(Profilebitmap)));
                }
                return params;
            }
        };
        // A 0 ms initial timeout with Volley's default retry count and backoff multiplier, on a
        // queue created for this request.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }

    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 60, trading image quality for a smaller upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs before the request code is looked at, so cancelling either the camera or
        // the gallery shows the toast and leaves any earlier photo in place.
        if (resultCode != RESULT_OK || data == null) {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Code 1 takes the camera's small bitmap from the data extra; any other code decodes
            // the full image behind the gallery URI. A missing extra or wrong type raises a
            // RuntimeException, which is caught and printed with no change.
            Bitmap bitmap = requestCode == 1 ? (Bitmap) data.getExtras().get("data")
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            if (bitmap != null) {
                Profilebitmap = bitmap;
                cat_image.setImageBitmap(bitmap);
                select_image.setText("  Image Selected");
                // The label and its green color mark that a photo will be sent with the next save.
                select_image.setTextColor(getResources().getColor(R.color.Green));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
