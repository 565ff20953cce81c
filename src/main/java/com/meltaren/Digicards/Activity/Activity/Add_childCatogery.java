/*
 * Manages the child categories that sit under a category and sub-category passed in the launching
 * intent, and its "flag" extra picks add, update or delete mode. On start it loads the existing
 * child categories through Retrofit into a name-to-id map and a sorted spinner. Picking an item
 * stores its id in childCatogery_id, which the update call, the delete call and the product screen
 * then read. Add and update go out as Volley multipart posts with an optional image held in
 * Profilebitmap, and delete goes through Retrofit after a confirmation dialog. Each successful
 * change reloads the list, and every request reuses the one progressDialog field, replacing it
 * before showing.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.AlertDialog;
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
import com.meltaren.Digicards.Activity.model.ChildCategoryDataItem;
import com.meltaren.Digicards.Activity.model.GetChildChatogeryResponse;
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
 * Keeps the mode, ids, map and selection in fields that the network callbacks read and write
 * directly. Retrofit and Volley both deliver those callbacks on the main thread, so the view
 * changes inside them need no extra posting.
 */
public class Add_childCatogery extends AppCompatActivity {
    FloatingActionButton add_chilefab;
    TextView select_image;
    Spinner child_spin;
    EditText child_name;
    Button Add_child, skip_child, selected_child;
    SharedPreferences sharedPreferences;
    String user_id;
    TextView title;
    ImageView back;
    /**
     * Holds the image chosen by camera or gallery in onActivityResult and is null until then. Both
     * upload methods attach it only when it is non-null. Nothing here clears it after a request,
     * so a later add or update sends the same image again unless a new one is picked.
     */
    Bitmap Profilebitmap;
    /**
     * Shared by every request in this screen. Each request creates a new dialog into this field,
     * so a callback cancels whichever dialog was stored last.
     */
    ProgressDialog progressDialog;
    List<ChildCategoryDataItem> childCategoryData;
    /**
     * Maps each child category name to its id and is rebuilt on every successful list load. The
     * spinner shows its keys, and a selection is turned back into an id by looking up the selected
     * text here. It is null until the first successful load.
     */
    private Map< String,String > idByName;
    /**
     * childCatogery_id is set only by a spinner selection and stays null before one. The other
     * three come from the launching intent and are not reassigned afterwards.
     */
    String childCatogery_id,Catogery_id,SubCatogery_id,Flag;
    ImageView child_image;
    LinearLayout add_child_product,view_add_child;
    String username, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child_catogery);
        getSupportActionBar().setTitle("Add Child Catogery");
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // Falls back to an empty string when no id is stored, and that value is sent as-is in
        // every request.
        user_id = sharedPreferences.getString("id", "");

        Catogery_id= getIntent().getStringExtra("Catogery_id");
        SubCatogery_id= getIntent().getStringExtra("SubCatogery_id");
        // Flag is compared with equals against "Update" and "Delete" throughout, and any other
        // value means add mode, so this extra is expected to be present.
        Flag= getIntent().getStringExtra("flag");
        Log.d("sdsds","Catogery_id"+Catogery_id);
        Log.d("sdsds","SubCatogery_id"+SubCatogery_id);


        add_chilefab = findViewById(R.id.add_chilefab);
        add_child_product = findViewById(R.id.add_child_product);
        view_add_child = findViewById(R.id.view_add_child);

        selected_child = findViewById(R.id.selected_child);
        Add_child = findViewById(R.id.Add_child);
        child_name = findViewById(R.id.child_name);
        child_image = findViewById(R.id.child_image);
        select_image = findViewById(R.id.select_image);

        child_spin = findViewById(R.id.child_spin);
        skip_child = findViewById(R.id.skip_child);

        title=findViewById(R.id.title);
        back=findViewById(R.id.back);


        title.setText("Add Child Catogery");


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to Add_SubCatogery with the same flag and category id, so that screen
                // reopens in the same mode. The sub-category id is not passed back, and finish()
                // removes this screen.
                Intent intent = new Intent(getApplicationContext(), Add_SubCatogery.class);
                intent.putExtra("flag", Flag);
                intent.putExtra("Catogery_id", Catogery_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Here the mode only relabels the main button, and in Delete mode it also hides the image
        // preview. The click handler below branches on the same Flag values.
        if(Flag.equals("Update")){

            Add_child.setText("Update");

        }else if(Flag.equals("Delete")){
            Add_child.setText("Delete");
            child_image.setVisibility(View.GONE);
        }

        // Loads the list at once so the spinner is filled before the user picks. The selection
        // listener is attached only after a successful load, inside set_category.
        getchildcatogery(user_id,Catogery_id,SubCatogery_id);
        selected_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the product form for the chosen child category. childCatogery_id is null
                // here if nothing has been picked yet.
                Intent intent = new Intent(getApplicationContext(), ADD_Products.class);

                intent.putExtra("cat_id", Catogery_id);
                intent.putExtra("subcat_id", SubCatogery_id);
                intent.putExtra("Childcat_id", childCatogery_id);
                intent.putExtra("Edit_flag", "0");
                Log.d("dfdfdf","fdfd"+childCatogery_id);

                startActivity(intent);

            }
        });

        skip_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same hand-off as the button above, but with an empty child category id, so
                // products go straight under the sub-category.
                Intent intent = new Intent(getApplicationContext(), ADD_Products.class);

                intent.putExtra("cat_id", Catogery_id);
                intent.putExtra("subcat_id", SubCatogery_id);
                intent.putExtra("Childcat_id","");
                intent.putExtra("Edit_flag", "0");

                startActivity(intent);




            }
        });

        add_chilefab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles between the list panel and the name/image form: whichever of the two is
                // visible gets hidden and the other shown.
                if(add_child_product.getVisibility()==View.VISIBLE){
                    add_child_product.setVisibility(View.GONE);
                    view_add_child.setVisibility(View.VISIBLE);

                }else{

                    add_child_product.setVisibility(View.VISIBLE);
                    view_add_child.setVisibility(View.GONE);

                }

            }
        });

        Add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty-name check runs before the mode branch. Delete mode therefore also
                // needs some text in child_name, even though only childCatogery_id is sent. Text
                // made only of spaces passes this check.
                if(child_name.getText().toString().equals("")){
                    child_name.startAnimation(shakeError());
                    child_name.requestFocus();
                    child_name.setError("Please Enter Child Catogery Catogery Name ");

                }else{
                    if(Flag.equals("Update")){
                        // Update sends the id picked in the spinner together with the text now in
                        // the box. In Update mode the spinner listener pre-fills that text with
                        // the old name.
                        update_chlid(user_id,Catogery_id,SubCatogery_id,childCatogery_id,child_name.getText().toString());

                    }  else if(Flag.equals("Delete")){

                        Log.d("dsdsd","sdsdasd"+child_name.getText().toString());

                        final AlertDialog.Builder ab = new AlertDialog.Builder(Add_childCatogery.this);
                        ab.setMessage(" Are you sure you want to delete this Catogery");
                        // Not cancelable, so the dialog closes only through Yes or No and a tap
                        // outside does not dismiss it.
                        ab.setCancelable(false);
                        ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                progressDialog = new ProgressDialog(Add_childCatogery.this);
                                progressDialog.setMessage("Loading...");
                                progressDialog.setCancelable(false);
                                progressDialog.setMax(100);
                                progressDialog.show();
                                Retrofit r = ApiClient.getClient();
                                ApiInterface api = r.create(ApiInterface.class);
                                // Deletion sends only the user id and the selected child category
                                // id, without the name or the parent ids.
                                Call<ResponseBody> responseCall = api.deletechildcatogerylist(user_id,childCatogery_id);

                                responseCall.enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        progressDialog.cancel();

                                        // An HTTP status outside the success range gives the Try
                                        // Again toast, and the response body is not read in either
                                        // branch.
                                        if (response.isSuccessful()) {
                                            Toast.makeText(getApplicationContext(), "Catogery has been deleted successfully", Toast.LENGTH_SHORT).show();
                                            // After a delete the list reloads and the screen
                                            // returns to the list panel, so the removed name drops
                                            // out of the spinner.
                                            getchildcatogery(user_id,Catogery_id,SubCatogery_id);
                                            add_child_product.setVisibility(View.VISIBLE);
                                            view_add_child.setVisibility(View.GONE);


                                        } else {
                                            Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();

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

                        });

                        ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        });
                        AlertDialog al = ab.create();
                        al.show();


                        }


                    else{

                        // Add is the path for any Flag other than Update or Delete.
                        add_catogery(user_id,Catogery_id,SubCatogery_id,child_name.getText().toString());

                    }



                }

            }
        });

        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CharSequence[] options = {"Take Photo", "Choose from Gallery","Cancel"};
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Add_childCatogery.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The options are matched by their label text, so changing a label in the
                        // array above also means changing the matching comparison here.
                        if (options[item].equals("Take Photo")) {
                            // Without camera permission this branch only asks for it with request
                            // code 401 and does not open the camera. Once permission is granted,
                            // the user has to choose Take Photo again.
                            if (ContextCompat.checkSelfPermission(Add_childCatogery.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                //Requesting the permission
                                ActivityCompat.requestPermissions(Add_childCatogery.this, new String[]{Manifest.permission.CAMERA}, 401);
                            } else {
                                //Already permission granted, opening camera
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Request code 1 is matched in onActivityResult, which reads the
                                // bitmap from the result's extras.
                                startActivityForResult(cameraIntent, 1);
                            }

                        } else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Request code 2 returns a content URI, which onActivityResult decodes
                            // into a bitmap.
                            startActivityForResult(intent, 2);


                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });



    }
    /**
     * Fetches the child categories for this user, category and sub-category, and on success
     * rebuilds idByName and the spinner through set_category. It runs at start and again after
     * each successful add, update or delete. Each run creates and shows a new dialog in the shared
     * progressDialog field.
     */
    private void getchildcatogery(String user_id, String catogery_id, String subCatogery_id) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetChildChatogeryResponse> responseCall = api.getchildcat(user_id,catogery_id,subCatogery_id);

        responseCall.enqueue(new Callback<GetChildChatogeryResponse>() {
            @Override
            public void onResponse(Call<GetChildChatogeryResponse> call, Response<GetChildChatogeryResponse> response) {

                progressDialog.cancel();
                // Only status 1 with a body counts as data. On any other answer the spinner keeps
                // its previous adapter and idByName keeps its previous entries.
                if (response.body() != null && response.body().getStatus() == 1) {

                    childCategoryData = response.body().getChildCategoryData();

                    // A fresh map replaces the old one, so deleted or renamed entries disappear
                    // and stale names can no longer be resolved to ids.
                    idByName=new HashMap<String,String>();

                    // An empty list leaves the map empty, so the spinner shows only its
                    // placeholder.
                    for (int i=0;i<childCategoryData.size();i++) {

                        ChildCategoryDataItem c_msg = childCategoryData.get(i);
                        // This string is built only for the log lines below and is not stored.
                        String ab=c_msg.getChildCategoryId()+" ( "+c_msg.getChildCategoryName()+" ) ";
                        Log.d("ddfg","sdfdg"+ab);
                        Log.d("ddfg","sdfdg"+c_msg.getCategoryId());
                        Log.d("ddfg","sdfdg"+c_msg.getSubCategoryId());

                        idByName.put(c_msg.getChildCategoryName(),
                                c_msg.getChildCategoryId());

                    }
                    set_category();


                } else {
                    // Reached for a null body or any status other than 1.
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();

                }

            }


            @Override
            public void onFailure(Call<GetChildChatogeryResponse> call, Throwable t) {

                Log.d("kkkk", "kkkkk" + t.getMessage());

                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }

        });
    }
    /**
     * Builds the spinner entries from the map's names and puts a placeholder at position 0. For
     * example, names beta, Alpha and alpha become the placeholder, then Alpha, alpha, beta.
     */
    private void set_category() {

        // TreeSet sorts the names in case-sensitive String order (uppercase before lowercase) and
        // drops duplicates. Because idByName is keyed by name, two child categories with the
        // same name leave one entry whose id is whichever was put last.
        List<String> lst = new ArrayList<String>(new TreeSet<String>(idByName.keySet()));
        List<String> returnVal = new ArrayList<String>(new TreeSet<String>(idByName.values()));

        // This is the placeholder that spinner_onSelect skips. Being at index 0, it is also the
        // spinner's first selection after setAdapter, so the first selection event does not set an
        // id.
        lst.add(0, "Select Child Catogery");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.country_state_city_signup, lst);

        child_spin.setAdapter(adapter);
        // Called after each reload, and setting the listener again replaces the earlier one
        // instead of adding a second.
        spinner_onSelect();

    }
    /**
     * Maps the selected spinner text back to an id through idByName and, in Update mode, opens the
     * form pre-filled for editing.
     */
    private void spinner_onSelect() {
        child_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The comparison ignores case, so a category whose name matches the placeholder in
                // any casing is skipped too. Choosing the placeholder leaves childCatogery_id at
                // its previous value.
                if (((!child_spin.getSelectedItem().toString().equalsIgnoreCase("Select Child Catogery")))) {

                    childCatogery_id=idByName.get(child_spin.getSelectedItem().toString());
                    // In Update mode a selection shows the form and copies the name into the edit
                    // box, so the Update button sends it unless the user changes it.
                    if(Flag.equals("Update")){
                        view_add_child.setVisibility(View.VISIBLE);
                        child_name.setText(child_spin.getSelectedItem().toString());
                        Log.d("sdfsdsd","sdsds"+Flag);

                    }
                    Log.d("fgfdgf","fdfdfddddd"+childCatogery_id);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Posts a new child category as multipart form data to /api/add_child_category on the
     * ApiClient host. The text fields come from getParams and the optional image part from
     * getByteData.
     */
    private void add_catogery(String user_id, String catogery_id, String subCatogery_id, String name) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/add_child_category";
        VolleyMultipartRequest volleyMultipartRequest =  new VolleyMultipartRequest(Request.Method.POST,
                insertUrl,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        progressDialog.cancel();


                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);
                        try {
                            // Any reply that parses as JSON with a msg key is treated as success:
                            // its message is shown, the list reloads and the success dialog opens.
                            // A reply that is not JSON or lacks msg falls into the catch, which
                            // skips all of that, though the progress dialog is already closed.
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            String msg = jsonObj.getString("msg");
                            Log.d("msg","msg"+msg);
                            Toast.makeText(Add_childCatogery.this, msg, Toast.LENGTH_SHORT).show();
                            getchildcatogery(user_id,Catogery_id,SubCatogery_id);
                            add_child_product.setVisibility(View.VISIBLE);
                            view_add_child.setVisibility(View.GONE);
                            final AlertDialog.Builder ab = new AlertDialog.Builder(Add_childCatogery.this);
                            ab.setMessage(" Catogery Added Sucessfully");
                            ab.setCancelable(false);
                            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();

                                }
                            });

                            AlertDialog al = ab.create();
                            al.show();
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
                        Log.d("error", "error455" + error.getMessage());
                        Toast.makeText(Add_childCatogery.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams()  throws AuthFailureError {
                Map<String, String> parameters  = new HashMap<String, String>();

                // These are the method's parameters, which shadow the fields of the same names,
                // captured by the anonymous request.
                parameters .put("user_id",user_id );
                parameters .put("category_id",catogery_id );
                parameters .put("sub_category_id",subCatogery_id );
                parameters .put("child_category_name",name );




                Log.d("parameters", "parameters " + parameters );

                return parameters ;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file name is the current time in milliseconds plus .png, for example
                // 1234567890123.png. It is sent under the part name image_name, with bytes from
                // getFileDataFromDrawable.
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    params.put("image_name", new VolleyMultipartRequest.DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }

                Log.d("fgfg","dfdf"+params);

                return params;
            }


        };
        // Sets the request timeout to 0 ms and keeps Volley's default retry count and backoff
        // multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        // A new request queue is built for each call rather than one shared across the activity.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    /**
     * Works like add_catogery but posts to /api/update_child_category, and it also sends
     * child_category_id, so a child category must be selected first.
     */
    private void update_chlid(String user_id, String catogery_id, String subCatogery_id, String childCatogery_id, String name) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/update_child_category";
        VolleyMultipartRequest volleyMultipartRequest =  new VolleyMultipartRequest(Request.Method.POST,
                insertUrl,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        progressDialog.cancel();


                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);
                        try {
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            String msg = jsonObj.getString("msg");
                            Log.d("msg","msg"+msg);
                            Toast.makeText(Add_childCatogery.this, msg, Toast.LENGTH_SHORT).show();
                            // Reloads the list after an update so the spinner shows the new name.
                            getchildcatogery(user_id,Catogery_id,SubCatogery_id);
                            add_child_product.setVisibility(View.VISIBLE);
                            view_add_child.setVisibility(View.GONE);
                            final AlertDialog.Builder ab = new AlertDialog.Builder(Add_childCatogery.this);
                            ab.setMessage(" Catogery Update Sucessfully");
                            ab.setCancelable(false);
                            ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });

                            AlertDialog al = ab.create();
                            al.show();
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
                        Log.d("error", "error455" + error.getMessage());
                        Toast.makeText(Add_childCatogery.this, "Retry ", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams()  throws AuthFailureError {
                Map<String, String> parameters  = new HashMap<String, String>();

                // Reads the field rather than the parameter, but both hold the value read from
                // preferences in onCreate.
                parameters .put("user_id",Add_childCatogery.this.user_id );
                parameters .put("category_id",catogery_id );
                parameters .put("sub_category_id",subCatogery_id );
                parameters .put("child_category_id",childCatogery_id );
                parameters .put("child_category_name",name );




                Log.d("parameters", "parameters " + parameters );

                return parameters ;
            }

            /*
             *pass files using below method
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    params.put("image_name", new VolleyMultipartRequest.DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }

                Log.d("fgfg","dfdf"+params);

                return params;
            }


        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }
    /**
     * Compresses the bitmap to JPEG at quality 60 of 100 and returns the bytes. A lower quality
     * gives a smaller upload at the cost of detail.
     */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG,60,byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, from either request code, only shows the toast at the
        // end and leaves the current image unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1 && data != null) {

                // With no output URI in the capture intent, the camera app returns a small
                // thumbnail bitmap under the data extra.
                Bitmap bipmap = (Bitmap) data.getExtras().get("data");

                Log.d("gfdgdf","fdsfd"+bipmap);
                select_image.setText("  Image Selected");
                select_image.setTextColor(this.getResources().getColor(R.color.Green));


                if (bipmap != null) {
                    // The toast depends on the bitmap being non-null, but the preview and
                    // Profilebitmap are set either way, so a null result clears the preview.
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                }
                child_image.setImageBitmap(bipmap);
                Profilebitmap=bipmap;
            } else if (requestCode == 2 && data != null) {
                // data.getData returns the content URI for the selected Image
                Uri filePath = data.getData();
                try {
                    // Getting the Bitmap from Gallery
                    Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    Log.d("gfdgdf","fdsfd"+bipmap);
                    select_image.setText("  Image Selected");
                    select_image.setTextColor(this.getResources().getColor(R.color.Green));
                    //set bitmap to imageView
                    child_image.setImageBitmap(bipmap);
                    Profilebitmap=bipmap;

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }else{
                // Reached when the request code is neither 1 nor 2, or when the result intent is
                // null.
                select_image.setText("No file Chosen");

            }

        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Builds the shake used on an empty name field: a diagonal jitter on both axes.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        // CycleInterpolator maps time to a sine between -1 and 1, so the offsets swing from -5 to
        // +5 pixels. Seven cycles in 300 ms gives about 43 ms per swing.
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
}
