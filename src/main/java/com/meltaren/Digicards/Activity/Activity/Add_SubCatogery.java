/*
 * Lets the user add, rename or delete sub categories under one category; the "flag" intent extra
 * picks the mode ("Update", "Delete", or anything else for add). On start it fetches the
 * category's sub categories through Retrofit, builds a name-to-id map from them and fills a sorted
 * spinner. Picking a spinner entry sets the current sub category id, which update, delete and the
 * child-category screen all use. Add and update go out as Volley multipart POSTs carrying the name
 * and an optional image taken with the camera or picked from the gallery. Every successful add,
 * update or delete reloads the list, and a floating button switches between the two panels.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.GetSubCatogeryResponse;
import com.meltaren.Digicards.Activity.model.SubcategoryDataItem;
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
import retrofit2.Retrofit;

/**
 * All state lives in fields shared by the click listeners and the network callbacks. Retrofit and
 * Volley both deliver their callbacks on the main thread, so these fields are read and written
 * without locking.
 */
public class Add_SubCatogery extends AppCompatActivity {


    ImageView back,home;
    FloatingActionButton sub_actfab;
    EditText sub_catogerynmae;
    ImageView subcat_image;
    ProgressDialog progressDialog;
    /**
     * Holds the last image accepted in onActivityResult. Add and update both send it as a
     * multipart part when it is non-null. Nothing clears it after a request, so later requests
     * keep sending it until another image is chosen.
     */
    Bitmap Profilebitmap;
    Button Add_Subcatoger;
    LinearLayout add_sub_product,view_add_subcatogery;
    Button selected_subcatogery,skip_child;
    Spinner subcat_spin;
    List<SubcategoryDataItem> subcategoryData;
    /**
     * Maps each sub category name to its id and is rebuilt on every successful list load. Names
     * are the keys, so if two sub categories share a name, only the id of the later one in the
     * response is kept.
     */
    private Map<String, String> idByName;
     /**
      * Only the spinner listener sets SubCatogery_id, and it holds the last real selection, so it
      * stays null until the user picks an entry. Flag decides whether the main button adds,
      * updates or deletes.
      */
     String  user_id, Catogery_id, SubCatogery_id,Flag;
    SharedPreferences sharedPreferences;
    TextView select_image;
    String email;
    String username;
    TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__sub_catogery);

        // The action bar is hidden, and the layout's own title TextView shows the screen name
        // instead.
        getSupportActionBar().setTitle("Add Sub Catogery");
        getSupportActionBar().hide();

        // Reads the user id stored under "id" in the private "myPref" preferences, falling back to
        // an empty string. That id is sent with every list, add, update and delete request.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");


        Catogery_id = getIntent().getStringExtra("Catogery_id");
        Flag = getIntent().getStringExtra("flag");

        Log.d("sdsd", "Catogery_id" + Catogery_id);

        sub_actfab = findViewById(R.id.sub_actfab);
        sub_catogerynmae = findViewById(R.id.sub_catogerynmae);
        subcat_image = findViewById(R.id.subcat_image);
        Add_Subcatoger = findViewById(R.id.Add_Subcatoger);

        add_sub_product = findViewById(R.id.add_sub_product);
        view_add_subcatogery = findViewById(R.id.view_add_subcatogery);
        selected_subcatogery = findViewById(R.id.selected_subcatogery);
        subcat_spin = findViewById(R.id.subcat_spin);
        select_image = findViewById(R.id.select_image);

        skip_child = findViewById(R.id.skip_child);
        title = findViewById(R.id.title);


        back = findViewById(R.id.back);

        home=findViewById(R.id.home);
        // Opens the dashboard but, unlike the back button, does not finish this activity.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Add_SubCatogery.this, DashBoard.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });


        title.setText("Add Sub Catogery");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the category screen with the same flag, so that screen keeps the same
                // mode, then finishes this one.
                Intent i=new Intent(getApplicationContext(), Add_Catogery.class);
                i.putExtra("flag",Flag);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });

        // The launching intent is expected to carry a flag extra, because Flag is dereferenced
        // here and again in the click handlers. Update and Delete only relabel the button, and
        // Delete also hides the image preview; any other value keeps the add layout.
        if(Flag.equals("Update")) {
            Add_Subcatoger.setText("Update");
        }
        else  if(Flag.equals("Delete")) {
            Add_Subcatoger.setText("Delete");
            subcat_image.setVisibility(View.GONE);

        }

        skip_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Goes straight to product entry for the whole category, passing empty sub and
                // child ids and Edit_flag "0".
                Intent i = new Intent(getApplicationContext(), ADD_Products.class);
                i.putExtra("cat_id", Catogery_id);
                i.putExtra("subcat_id", "");
                i.putExtra("Childcat_id", "");
                i.putExtra("Edit_flag", "0");
                startActivity(i);

            }
        });


        selected_subcatogery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelectedItem returns null until set_category has given the spinner an
                // adapter, which happens only after a list load returns status 1.
                if (subcat_spin.getSelectedItem() == null || subcat_spin.getSelectedItem().equals("Select_Sub Catogery")) {
                    Toast.makeText(getApplicationContext(), "Please Selcet Sub Catogery", Toast.LENGTH_SHORT).show();
                } else {

                    // SubCatogery_id was filled in by spinner_onSelect when the current entry was
                    // chosen.
                    Intent i = new Intent(getApplicationContext(), Add_childCatogery.class);
                    i.putExtra("Catogery_id", Catogery_id);
                    i.putExtra("SubCatogery_id", SubCatogery_id);
                    i.putExtra("flag", Flag);
                    startActivity(i);


                }

            }
        });

        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(Add_SubCatogery.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {


                            // If camera permission is missing, this tap only requests it with code
                            // 401 and does not open the camera.
                            if (ContextCompat.checkSelfPermission(Add_SubCatogery.this,
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(Add_SubCatogery.this, new String[]{Manifest.permission.CAMERA}, 401);
                            } else {

                                // Request codes 1 (camera) and 2 (gallery) are the two values
                                // onActivityResult tells apart.
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(cameraIntent, 1);
                            }


                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 2);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();


            }
        });


        sub_actfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps exactly one of the two panels visible at a time. After a successful add,
                // update or delete, the code always returns to add_sub_product, with
                // view_add_subcatogery hidden.
                if (add_sub_product.getVisibility() == View.VISIBLE) {
                    add_sub_product.setVisibility(View.GONE);
                    view_add_subcatogery.setVisibility(View.VISIBLE);
                } else {
                    add_sub_product.setVisibility(View.VISIBLE);
                    view_add_subcatogery.setVisibility(View.GONE);
                }
            }
        });

        Add_Subcatoger.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The empty-name check runs first in every mode, so in Delete mode the name field
                // must also be non-empty before the confirmation dialog appears.
                if (sub_catogerynmae.getText().toString().equals("")) {
                    sub_catogerynmae.startAnimation(shakeError());
                    sub_catogerynmae.requestFocus();
                    sub_catogerynmae.setError("Please Enter Sub Catogery Name ");

                } else if (Flag.equals("Update")) {
                    // Sends whatever SubCatogery_id the spinner last set. In Update mode the
                    // spinner listener pre-fills the name field, and the user may edit it before
                    // pressing the button.
                    update_sub(user_id,Catogery_id,SubCatogery_id,sub_catogerynmae.getText().toString());
                }
                else if (Flag.equals("Delete")){

                    Log.d("dsdsd","sdsdasd"+sub_catogerynmae.getText().toString());



                    android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(Add_SubCatogery.this);
                    ab.setMessage(" Are you sure you want to delete this Catogery");
                    ab.setCancelable(false);
                    ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // progressDialog is a shared field. Each network call creates a new
                            // dialog and stores it here, and the matching callback cancels
                            // whichever dialog the field holds at that moment.
                            progressDialog = new ProgressDialog(Add_SubCatogery.this);
                            progressDialog.setMessage("Loading...");
                            progressDialog.setCancelable(false);
                            progressDialog.setMax(100);
                            progressDialog.show();

                            Retrofit r = ApiClient.getClient();
                            ApiInterface api = r.create(ApiInterface.class);
                            // Deletion is keyed only by user id and sub category id; the category
                            // id is not sent.
                            Call<ResponseBody> responseCall = api.deletesubcatogerylist(user_id,SubCatogery_id);
                            responseCall.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                    progressDialog.cancel();

                                    // On success the list is reloaded, which replaces the spinner
                                    // adapter so the deleted name disappears, and the view
                                    // switches back to the add_sub_product panel.
                                    if (response.isSuccessful()) {
                                        Toast.makeText(Add_SubCatogery.this, "Catogery has been deleted successfully", Toast.LENGTH_SHORT).show();
                                        getsubcatogery(user_id,Catogery_id);
                                        add_sub_product.setVisibility(View.VISIBLE);
                                        view_add_subcatogery.setVisibility(View.GONE);
                                    } else {
                                        Toast.makeText(Add_SubCatogery.this, "Try Again", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Log.d("kkkk", "kkkkk" + t.getMessage());
                                    Toast.makeText(Add_SubCatogery.this, "Try Again", Toast.LENGTH_SHORT).show();
                                    progressDialog.cancel();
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
                    android.app.AlertDialog al = ab.create();
                    al.show();

                }

                else {

                    // Any flag other than Update or Delete falls through to adding a new sub
                    // category under Catogery_id.
                    add_catogery(user_id, sub_catogerynmae.getText().toString(), Catogery_id);

                }


            }
        });
        // Initial load; the spinner has no adapter until this call returns status 1.
        getsubcatogery(user_id, Catogery_id);


    }

    /**
     * Fetches the sub categories of one category, then rebuilds idByName and the spinner from
     * them. It runs on start and after each successful add, update and delete, so the spinner
     * follows the server list after every change. Only a non-null body with status 1 counts as
     * data. Otherwise the code shows "No Data" and leaves the previous map and adapter in place.
     */
    private void getsubcatogery(String user_id, String catogery_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetSubCatogeryResponse> responseCall = api.getsubcatogerylist(user_id, catogery_id);
        responseCall.enqueue(new Callback<GetSubCatogeryResponse>() {
            @Override
            public void onResponse(Call<GetSubCatogeryResponse> call, Response<GetSubCatogeryResponse> response) {

                progressDialog.cancel();

                if (response.body() != null && response.body().getStatus()  == 1) {

                    subcategoryData = response.body().getSubcategoryData();

                    idByName = new HashMap<String, String>();
                    // An empty list still succeeds: the map ends up empty and the spinner shows
                    // only the placeholder.
                    for (int i = 0; i < subcategoryData.size(); i++) {
                        SubcategoryDataItem c_msg = subcategoryData.get(i);
                        // Built only for the log line below.
                        String ab = c_msg.getCategoryId() + " ( " + c_msg.getSubCategoryName() + " ) ";
                        Log.d("ddfg", "sdfdg" + ab);
                        // For example, the items {Shirts, id 4} and {Shoes, id 9} give the map
                        // Shirts→4 and Shoes→9, which the spinner listener later uses to turn a
                        // chosen name back into an id.
                        idByName.put(c_msg.getSubCategoryName(), c_msg.getSubCategoryId());

                    }

                    set_category();
                }
                else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }


            }



            @Override
            public void onFailure(Call<GetSubCatogeryResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });

    }

    private void set_category() {

        // The TreeSet sorts names in natural String order, where uppercase comes before lowercase.
        // For example, the keys {"bags", "Shoes", "Apple"} display as Apple, Shoes, bags, with the
        // placeholder added at index 0 ahead of them.
        List<String> lst = new ArrayList<String>(new TreeSet<String>(idByName.keySet()));
        List<String> id = new ArrayList<String>(new TreeSet<String>(idByName.values()));
        // This placeholder text must stay identical to the strings checked in spinner_onSelect and
        // in the selected_subcatogery click handler, or the placeholder would be taken for a real
        // sub category.
        lst.add(0, "Select_Sub Catogery");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.country_state_city_signup, lst
        );
        // A new adapter starts at position 0, the placeholder, so the selection event it causes is
        // ignored by the listener.
        subcat_spin.setAdapter(adapter);
        // Attaching the listener on each load replaces the previous one. It reads the idByName
        // field, so it always sees the newest map.
        spinner_onSelect();

    }


    private void spinner_onSelect() {

        subcat_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder does nothing, so SubCatogery_id keeps the previous real
                // selection.
                if (!subcat_spin.getSelectedItem().toString().equalsIgnoreCase("Select_Sub Catogery")) {

                    // The id is looked up by the displayed name, which is why the map is keyed by
                    // name.
                    SubCatogery_id = idByName.get(subcat_spin.getSelectedItem().toString());

                    // In Update mode, choosing an entry opens the edit panel with the current name
                    // filled in, ready for renaming.
                    if(Flag.equals("Update")) {

                        view_add_subcatogery.setVisibility(View.VISIBLE);
                        sub_catogerynmae.setText(subcat_spin.getSelectedItem().toString());
                        Log.d("sdfsdsd", "sdsds" + Flag);

                    }

                    Log.d("fgfdgf", "fdfdfddddd" + SubCatogery_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Posts a new sub category as multipart form data to host + "/api/add_sub_category". The text
     * fields are user_id, sub_category_name and category_id, plus an image part only if one was
     * picked. The response body must be JSON with a "msg" string, which is shown as a toast before
     * the success dialog.
     */
    private void add_catogery(String user_id, String name, String catogery_id) {


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/add_sub_category";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);
                        try {
                            // If the body is not JSON or lacks "msg", the exception is only
                            // printed. The progress dialog is already cancelled by then, but the
                            // panels, the list and the success dialog are left unchanged.
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            String msg = jsonObj.getString("msg");
                            Log.d("msg", "msg" + msg);

                            add_sub_product.setVisibility(View.VISIBLE);
                            view_add_subcatogery.setVisibility(View.GONE);
                            // Reloading the list makes the new name appear in the spinner.
                            getsubcatogery(user_id, Catogery_id);

                            Toast.makeText(Add_SubCatogery.this, msg, Toast.LENGTH_SHORT).show();


                            android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(Add_SubCatogery.this);
                            ab.setMessage(" SubCatogery Added Sucessfully");
                            ab.setCancelable(false);
                            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            android.app.AlertDialog al = ab.create();
                            al.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.print(e.toString());
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();

                Log.d("error", "error455" + error.getMessage());

                // Volley errors, including timeouts and non-2xx statuses, end here with only a
                // toast, and the form keeps its contents.
                Toast.makeText(Add_SubCatogery.this, "Retry ", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                // Here user_id and catogery_id are the method parameters, which shadow the fields;
                // onCreate passes the field values in anyway.
                parameters.put("user_id", user_id);
                parameters.put("sub_category_name", name);
                parameters.put("category_id", catogery_id);
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The part's file name is the current clock reading in milliseconds plus ".png",
                // so a reading of 1234567 gives "1234567.png".
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    // The bytes come from getFileDataFromDrawable, JPEG at quality 60.
                    params.put("image_name", new DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }

                Log.d("fgfg", "dfdf" + params);

                return params;
            }
        };


        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each call builds and starts a new RequestQueue rather than sharing one.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }


    /**
     * Follows the same flow as add_catogery, but posts to "/api/update_sub_category" and adds
     * sub_category_id so the server knows which entry to change. That id comes from the spinner
     * selection. On success it reloads the list and shows the add_sub_product panel again.
     */
    private void update_sub(String user_id, String catogery_id, String subCatogery_id,String  name) {


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/update_sub_category";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);
                        try {
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            String msg = jsonObj.getString("msg");
                            Log.d("msg", "msg" + msg);

                            add_sub_product.setVisibility(View.VISIBLE);
                            view_add_subcatogery.setVisibility(View.GONE);
                            getsubcatogery(user_id, Catogery_id);

                            Toast.makeText(Add_SubCatogery.this, msg, Toast.LENGTH_SHORT).show();


                            android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(Add_SubCatogery.this);
                            ab.setMessage( " Catogery Update Sucessfully");
                            ab.setCancelable(false);
                            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            android.app.AlertDialog al = ab.create();
                            al.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.print(e.toString());
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();

                Log.d("error", "error455" + error.getMessage());

                Toast.makeText(Add_SubCatogery.this, "Retry ", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                // Reads the user_id field rather than the parameter of the same name; the caller
                // passes the field, so the two hold the same value.
                parameters.put("user_id", Add_SubCatogery.this.user_id);
                parameters.put("category_id", catogery_id);
                // This is null if no entry was ever chosen, since the spinner listener is the only
                // place that sets it.
                parameters.put("sub_category_id", subCatogery_id);
                parameters.put("sub_category_name", name);
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    params.put("image_name", new DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }

                Log.d("fgfg", "dfdf" + params);

                return params;
            }
        };


        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }



    /**
     * Encodes the whole bitmap as JPEG at quality 60 into a single in-memory byte array, which
     * becomes the image part of the multipart body.
     */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A cancelled camera or gallery only shows a toast, and any
        // earlier image is kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail in the
                // "data" extra, so camera images are low resolution.
                Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                Log.d("gfdgdf", "fdsfd" + bipmap);
                select_image.setText("  Image Selected");
                select_image.setTextColor(getResources().getColor(R.color.Green));

                if (bipmap != null) {
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                }

                subcat_image.setImageBitmap(bipmap);
                Profilebitmap = bipmap;

            } else if (requestCode == 2 && data != null) {
                Uri filePath = data.getData();
                try {
                    // A gallery pick loads the full image from the content URI. On IOException the
                    // label and the previous bitmap stay unchanged.
                    Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    Log.d("gfdgdf", "fdsfd" + bipmap);
                    select_image.setText("  Image Selected");
                    select_image.setTextColor(getResources().getColor(R.color.Green));

                    subcat_image.setImageBitmap(bipmap);
                    Profilebitmap = bipmap;

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached for an unknown request code or null data; the label resets, but
                // Profilebitmap keeps any earlier image.
                select_image.setText("No file Chosen");
            }

        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the shake shown on an empty name field. The offset runs from 0 to 5 px on both axes,
     * and CycleInterpolator(7) turns that into seven sine cycles. The field therefore swings
     * diagonally between -5 and +5 px seven times in 300 ms, about 43 ms per swing.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }


}
