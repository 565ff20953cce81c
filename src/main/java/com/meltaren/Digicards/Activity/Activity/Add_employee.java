/*
 * Shows a form for adding or editing a company employee and posts it to the server as a multipart
 * request. onCreate reads the logged-in user id and company id from the "myPref" preferences, then
 * checks the "Add_Flag" extra. A value of "2" fills the fields from intent extras and wires the
 * edit button to Edit_Employee. Any other value leaves the form empty for add_user, which
 * validates the fields and calls Add_Employee. A photo taken with the camera or picked from the
 * gallery arrives in onActivityResult and is kept in Profilebitmap, which both requests read when
 * building their image part, and a successful reply opens DashBoard and closes this screen.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Add_employee extends AppCompatActivity {

    /**
     * One dialog field is shared by both requests; each call to Edit_Employee or Add_Employee
     * replaces it, and the listeners cancel whichever instance is current.
     */
    ProgressDialog progressDialog;
    EditText emp_name, emp_mobile, emp_whatsaap, emp_email_id, emp_password, emp_department, emp_designamtion, emp_skyprid, emp_landline, emp_extension,emp_username;
    CircleImageView emp_profilePic;
    SharedPreferences sharedPreferences;
    /**
     * user_id and company_uniqueid come from preferences and go with every request; emp_id,
     * user_name and profile are filled only in edit mode, from intent extras.
     */
    String user_id,company_uniqueid,Add_Flag,emp_id,user_name,profile;
    Button Edit_user,add_user;
    TextView title,user,lab_password;
    /**
     * Intent extras for edit mode, copied into the EditTexts once in onCreate; later requests read
     * the EditTexts, not these strings.
     */
    String name, department, designation, email, extention, mobileNo, skypeId, whatsappNo, landline, password;
    CardView editcard;
    /**
     * Last photo picked, null until onActivityResult sets it; while it is null the requests carry
     * no image part.
     */
    Bitmap Profilebitmap;
    ImageView home, back;
    /**
     * Its checked state becomes emp_audio_flag, "1" or "0", when a new employee is added; the edit
     * request does not send it.
     */
    CheckBox allowuser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        getSupportActionBar().setTitle("Add Employee");
        getSupportActionBar().hide();
        // Both lookups default to the empty string, so a missing login leaves user_id and
        // company_uniqueid empty but still sent as parameters.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        company_uniqueid = sharedPreferences.getString("company_uniqueid", "");
        Log.d("company_uniqueid", "company_uniqueid" + company_uniqueid);

        emp_profilePic = findViewById(R.id.emp_profilePic);
        emp_name = findViewById(R.id.emp_name);
        emp_mobile = findViewById(R.id.emp_mobile);
        emp_whatsaap = findViewById(R.id.emp_whatsaap);
        emp_email_id = findViewById(R.id.emp_email_id);
        emp_password = findViewById(R.id.emp_password);
        emp_department = findViewById(R.id.emp_department);
        emp_designamtion = findViewById(R.id.emp_designamtion);
        emp_skyprid = findViewById(R.id.emp_skyprid);
        emp_landline = findViewById(R.id.emp_landline);
        emp_extension = findViewById(R.id.emp_extension);
        Edit_user = findViewById(R.id.Edit_user);
        editcard = findViewById(R.id.editcard);
        title = findViewById(R.id.title);
        user = findViewById(R.id.user);
        add_user = findViewById(R.id.add_user);
        lab_password = findViewById(R.id.lab_password);
        emp_username = findViewById(R.id.emp_username);
        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        allowuser = findViewById(R.id.allowuser);


        // The home and back icons both only finish this activity, returning to whatever screen
        // started it.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the exact value "2" selects edit mode; any other string takes the else branch and
        // keeps the add layout with its title.
        Add_Flag = getIntent().getStringExtra("Add_Flag");
        Log.d("", "Add_Flag" + Add_Flag);
        if (Add_Flag.equals("2")) {
            Edit_user.setVisibility(View.VISIBLE);
            editcard.setVisibility(View.VISIBLE);
            add_user.setVisibility(View.GONE);
            // The password row is hidden in edit mode, but its field is still filled from the
            // "password" extra below, so Edit_Employee sends that stored value back unchanged.
            lab_password.setVisibility(View.GONE);
            emp_password.setVisibility(View.GONE);

            title.setText("Edit Employee");
            name = getIntent().getStringExtra("name");
            department = getIntent().getStringExtra("department");
            designation = getIntent().getStringExtra("designation");
            email = getIntent().getStringExtra("email");
            extention = getIntent().getStringExtra("extention");
            mobileNo = getIntent().getStringExtra("mobileNo");
            skypeId = getIntent().getStringExtra("skypeId");
            whatsappNo = getIntent().getStringExtra("whatsappNo");
            landline = getIntent().getStringExtra("landline");
            password = getIntent().getStringExtra("password");
            emp_id = getIntent().getStringExtra("emp_id");
            user_name = getIntent().getStringExtra("user_name");
            profile = getIntent().getStringExtra("profile");
            Log.d("", "user_name" + user_name);

            emp_name.setText(name);
            emp_mobile.setText(mobileNo);
            emp_whatsaap.setText(whatsappNo);
            emp_email_id.setText(email);
            emp_department.setText(department);
            emp_designamtion.setText(designation);
            emp_skyprid.setText(skypeId);
            emp_landline.setText(landline);
            emp_extension.setText(extention);
            emp_password.setText(password);
            emp_username.setText(user_name);

            // Picasso loads the profile URL asynchronously and shows the usericon drawable until
            // the image arrives.
            Picasso.get()
                    .load(profile)
                    .placeholder(R.drawable.usericon)
                    .into(emp_profilePic);

            // This listener is attached only in edit mode and sends the current field values with
            // no emptiness checks, unlike add_user.
            Edit_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("", "Edit_user" + emp_name.getText().toString());

                    Edit_Employee(user_id, emp_name.getText().toString(), emp_mobile.getText().toString(), emp_whatsaap.getText().toString(), emp_email_id.getText().toString(), emp_password.getText().toString(), emp_department.getText().toString(), emp_designamtion.getText().toString(), emp_skyprid.getText().toString(), emp_landline.getText().toString(), emp_extension.getText().toString(), emp_id);
                }
            });


        } else {

            title.setText("Add Employee");
        }

        emp_profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped option's text, not its index, picks the branch; request codes 1 for
                // camera and 2 for gallery are matched again in onActivityResult.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(Add_employee.this);
                builder.setTitle("Add Photo!");

                builder.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // Without the permission, this tap only asks for the
                            // permission under request code 401; the camera opens on a later tap
                            // once it is granted.
                            if (ContextCompat.checkSelfPermission(Add_employee.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                ActivityCompat.requestPermissions(Add_employee.this, new String[]{Manifest.permission.CAMERA}, 401);
                            } else {
                                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(cameraIntent, 1);
                            }
                        } else if (options[item].equals("Choose from Gallery")) {
                            // ACTION_PICK on external images returns the chosen image as a content
                            // Uri in the result's data, which onActivityResult reads for code 2.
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


        add_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Required fields are checked in the order name, mobile, email, password,
                // designation; the first empty one shakes, takes focus and shows an error, and
                // nothing is sent. WhatsApp, department, Skype, landline and extension may stay
                // empty.
                if (emp_name.getText().toString().equals("")) {
                    emp_name.startAnimation(shakeError());
                    emp_name.requestFocus();
                    emp_name.setError("Please Enter Employee Name ");
                } else if (emp_mobile.getText().toString().equals("")) {
                    emp_mobile.startAnimation(shakeError());
                    emp_mobile.requestFocus();
                    emp_mobile.setError("Please Enter Employee Mobile No. ");
                } else if (emp_email_id.getText().toString().equals("")) {
                    emp_email_id.startAnimation(shakeError());
                    emp_email_id.requestFocus();
                    emp_email_id.setError("Please Enter Employee Email Id. ");
                } else if (emp_password.getText().toString().equals("")) {
                    emp_password.startAnimation(shakeError());
                    emp_password.requestFocus();
                    emp_password.setError("Please Enter Password ");
                }
                else if (emp_designamtion.getText().toString().equals("")) {
                    emp_designamtion.startAnimation(shakeError());
                    emp_designamtion.requestFocus();
                    emp_designamtion.setError("Please Enter Employee Designation ");
                }
                else {

                    // Both branches pass the same fields; only the last argument differs, "1" when
                    // allowuser is checked and "0" otherwise.
                    if(allowuser.isChecked()){
                        Add_Employee(user_id, emp_name.getText().toString(), emp_mobile.getText().toString(), emp_whatsaap.getText().toString(), emp_email_id.getText().toString(), emp_password.getText().toString(), emp_department.getText().toString(), emp_designamtion.getText().toString(), emp_skyprid.getText().toString(), emp_landline.getText().toString(), emp_extension.getText().toString(),"1");

                    }else {
                        Add_Employee(user_id, emp_name.getText().toString(), emp_mobile.getText().toString(), emp_whatsaap.getText().toString(), emp_email_id.getText().toString(), emp_password.getText().toString(), emp_department.getText().toString(), emp_designamtion.getText().toString(), emp_skyprid.getText().toString(), emp_landline.getText().toString(), emp_extension.getText().toString(),"0");

                    }

                }


            }
        });
    }

    /**
     * Posts the edited fields to /api/update_employee. The reply only needs a "msg" key: it is
     * toasted and DashBoard opens. If the body is not JSON or lacks "msg", the exception is
     * printed and the form stays open with the dialog gone.
     */
    private void Edit_Employee(String user_id, String name, String mobile, String whatsaap, String email, String passwor, String department, String designation, String skypid, String landline, String extension, String emp_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it; only the response or error listener
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/update_employee";
        Response.Listener listener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.cancel();
                Log.d("dfgfdg", "dfdfd" + response);

                System.out.println(response);
                try {
                    // response.data holds the raw body bytes, turned into a String with the
                    // platform default charset before parsing.
                    JSONObject jsonObj = new JSONObject(new String(response.data));
                    String msg = jsonObj.getString("msg");
                    Log.d("msg", "msg" + msg);
                    Toast.makeText(Add_employee.this, msg, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                    startActivity(intent);
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.print(e.toString());

                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error closes the dialog and asks for a retry; the form
                // keeps its content, so tapping again resends it.
                progressDialog.cancel();
                Log.d("error", "error455" + error.getMessage());
                Toast.makeText(Add_employee.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        };
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws
                    AuthFailureError {
                // Keys are the server's field names; emp_username and company_uniqueid are read
                // from the activity when getParams runs, not passed in as arguments.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("mobile_no", mobile);
                parameters.put("whatsapp_no", whatsaap);
                parameters.put("email", email);
                parameters.put("emp_name", name);
                parameters.put("password", passwor);
                parameters.put("department", department);
                parameters.put("designation", designation);
                parameters.put("skype_id", skypid);
                parameters.put("landline", landline);
                parameters.put("extention", extension);
                parameters.put("emp_id", emp_id);
                parameters.put("login_user_name", emp_username.getText().toString());
                parameters.put("company_uniqueid",company_uniqueid);

                // only the keys are logged, the values contain the password
                Log.d("parameters", "parameters " + parameters.keySet());
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The part's file name is the current time in milliseconds, so 1234 ms gives
                // "1234.png"; with no photo chosen the map stays empty and no file is sent.
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    params.put("image_name", new DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }
                Log.d("fgfg", "dfdf" + params);

                return params;
            }
        };
        // Timeout argument 0, with Volley's default retry count and backoff multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call rather than shared between the two
        // requests.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    /**
     * Posts a new employee to /api/add_employee, with audioflag sent as emp_audio_flag. The
     * reply's "status" string decides the outcome: "1" toasts msg and goes to DashBoard, and "2"
     * means no licence is left and offers New_Licence. Any other value only leaves the dialog
     * closed and the form shown.
     */
    private void Add_Employee(String user_id, String name, String mobile, String whatsapp, String email, String password, String department, String designation, String skypid, String landline, String extension, String audioflag) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String insertUrl = ApiClient.host() + "/api/add_employee";
        Response.Listener listener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.cancel();
                Log.d("dfgfdg", "dfdfd" + response);
                System.out.println(response);
                try {
                    JSONObject jsonObj = new JSONObject(new String(response.data));
                    Log.d("jsonObj", "jsonObj" + jsonObj);

                    String msg = jsonObj.getString("msg");
                    // status is read as a string, so a reply of {"status":"1","msg":"Added"}
                    // matches the first branch and shows "Added".
                    String status = jsonObj.getString("status");
                    Log.d("msg", "msg" + msg);
                    Log.d("msg", "status" + status);

                    if (status.equals("1")) {
                        Toast.makeText(Add_employee.this, msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                        startActivity(intent);
                        finish();
                    }else if (status.equals("2")){
                            // OK starts New_Licence without finishing this activity; Cancel only
                            // closes the dialog and leaves the entered form as it is.
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Add_employee.this);
                            builder.setMessage("You don't have more Licenses to add Employee ,Kindly Upgrade Your Plan");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent PaymentIntent = new Intent(Add_employee.this, New_Licence.class);
                                    PaymentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(PaymentIntent);
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            builder.show();

                    }
                } catch (Exception e) {
                    // A non-JSON body or a missing "msg" or "status" key ends here, with no
                    // message shown to the user.
                    e.printStackTrace();
                    System.out.print(e.toString());
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Log.d("error", "error455" + error.getMessage());
                Toast.makeText(Add_employee.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        };
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws
                    AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("mobile_no", mobile);
                parameters.put("whatsapp_no", whatsapp);
                parameters.put("email", email);
                parameters.put("login_user_name", emp_username.getText().toString());
                parameters.put("emp_name", name);
                parameters.put("password", password);
                parameters.put("department", department);
                parameters.put("designation", designation);
                parameters.put("skype_id", skypid);
                parameters.put("landline", landline);
                parameters.put("extention", extension);
                parameters.put("company_uniqueid",company_uniqueid);
                parameters.put("emp_audio_flag",audioflag);

                // only the keys are logged, the values contain the password
                Log.d("parameters", "parameters " + parameters.keySet());
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null) {
                    // Same image part as in Edit_Employee: a millisecond-based name with ".png"
                    // and the bytes from getFileDataFromDrawable.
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
     * Encodes the bitmap as JPEG at quality 50 of 100 into memory; the returned bytes become the
     * image part's content.
     */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                Log.d("gfdgdf", "fdsfd" + bipmap);
                if (bipmap != null) {
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                }
                // The bitmap is stored even when it is null, which clears Profilebitmap so the
                // next request sends no image.
                emp_profilePic.setImageBitmap(bipmap);
                Profilebitmap = bipmap;
            } else if (requestCode == 2 && data != null) {
                Uri filePath = data.getData();
                Bitmap bipmap;
                try {
                    bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    emp_profilePic.setImageBitmap(bipmap);
                    Profilebitmap = bipmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the error shake as a move from 0 to 5 pixels on both axes, run through
     * CycleInterpolator(7). That gives 7 back-and-forth cycles in 300 ms, about 43 ms each, so the
     * field jitters diagonally.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
}
