/*
 * Shows and edits one employee's profile, using the user id, emp_id and company id saved in the
 * "myPref" preferences. On start it fetches the employee record through Retrofit to fill the form.
 * At the same time it fetches the profile image file name, which Picasso loads from the server's
 * upload folder. Tapping the picture picks a camera or gallery image; onActivityResult keeps it in
 * Profilebitmap and posts it at once as a multipart Volley upload. The edit button posts every
 * form field, plus that bitmap if one was chosen. The emp_id field is shared: the profile response
 * overwrites it, and both uploads send its current value.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Requests.VolleyMultipartRequest;
import com.meltaren.Digicards.Activity.model.EmpDataItem;
import com.meltaren.Digicards.Activity.model.EmpProfileResponse;
import com.meltaren.Digicards.Activity.model.EmployeeListResponse;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class EmployeeProfile extends AppCompatActivity {

    EditText emp_name,emp_mobile,emp_whatsaap,emp_email_id,emp_department,emp_designamtion,emp_skyprid,emp_landline,
            emp_extension,emp_password,emp_username;
    Button Edit_user,add_user;
    ImageView back,home;
    TextView lab_password;
    String user_id,emp_id,email,mobiles,name,mobileNo,whatsappNo,skypeId,landline,extention,password,username,department
            ,designation,Add_Flag,company_uniqueid;
    /**
     * Last image picked through the camera or gallery. It stays null until then; once set, it goes
     * with every later upload and edit request from this screen.
     */
    Bitmap Profilebitmap;
    SharedPreferences sharedPreferences;
    /**
     * Each request that shows a dialog creates a new one and stores it here, so a response cancels
     * whichever dialog was created last.
     */
    ProgressDialog progressDialog;
    CircleImageView emp_profilePic;
    /**
     * Employee list from the last successful profile response; only its first entry is ever read.
     */
    private List<EmpDataItem> empData;
    CardView editcard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_profile);
        getSupportActionBar().hide();
        getSupportActionBar().setTitle("Profile");

        // A missing key yields an empty string, which is then sent to the server unchanged.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");
        mobiles = sharedPreferences.getString("mobile", "");
        emp_id = sharedPreferences.getString("emp_id", "");
        company_uniqueid = sharedPreferences.getString("company_uniqueid", "");


        emp_profilePic=findViewById(R.id.emp_profilePic);
        emp_name=findViewById(R.id.emp_name);
        emp_mobile=findViewById(R.id.emp_mobile);
        emp_whatsaap=findViewById(R.id.emp_whatsaap);
        emp_email_id=findViewById(R.id.emp_email_id);
        emp_department=findViewById(R.id.emp_department);
        emp_designamtion=findViewById(R.id.emp_designamtion);
        emp_skyprid=findViewById(R.id.emp_skyprid);
        emp_landline=findViewById(R.id.emp_landline);
        emp_extension=findViewById(R.id.emp_extension);
        Edit_user=findViewById(R.id.Edit_user);
        editcard=findViewById(R.id.editcard);
        add_user=findViewById(R.id.add_user);
        emp_username=findViewById(R.id.emp_username);
        back=findViewById(R.id.back);
        home=findViewById(R.id.home);

        // Both home and back start DashBoard and finish this screen; only home adds
        // FLAG_ACTIVITY_CLEAR_TASK.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeProfile.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeProfile.this, DashBoard.class);
                startActivity(intent);
                finish();
            }
        });

        // Both loads start together. getProfilePic receives the emp_id from preferences, before the
        // profile response can replace the field.
        get_employeeprofile(user_id,emp_id);
        getProfilePic(emp_id);

        emp_profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Options are matched by their label text, so renaming an entry here also means
                // changing the equals checks below.
                final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(EmployeeProfile.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            if (ContextCompat.checkSelfPermission(EmployeeProfile.this,
                                    Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_DENIED){
                                // Only asks for the permission under request code 401; the camera
                                // is not started in this branch.
                                ActivityCompat.requestPermissions(EmployeeProfile.this,
                                        new String[]{Manifest.permission.CAMERA}, 401);
                            }
                            else {

                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Request codes 1 and 2 are how onActivityResult tells a camera
                                // thumbnail from a gallery URI.
                                startActivityForResult(cameraIntent, 1);
                            }
                        }
                        else if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 2);
                        }
                        else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

            // Reads every form field at the moment of the click. It passes emp_id as it stands
            // then, which after the profile load is the id returned by the server.
            Edit_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("", "Edit_user" + emp_name.getText().toString());
                    Edit_Employee(user_id, emp_name.getText().toString(), emp_mobile.getText().toString(),
                            emp_whatsaap.getText().toString(), emp_email_id.getText().toString(),
                            emp_department.getText().toString(), emp_designamtion.getText().toString(),
                            emp_skyprid.getText().toString(), emp_landline.getText().toString(),
                            emp_extension.getText().toString(), emp_id);

                }
            });


    }
    /**
     * Posts emp_id, plus Profilebitmap if present, as a multipart form to update_employee_profile,
     * behind a dialog that only the listeners close. A reply that is JSON with a "msg" string gets
     * that text shown and triggers getProfilePic, so the displayed picture is reloaded from the
     * server's copy. A body that is not such JSON is only logged.
     */
    private void uploadProfilePic() {
        progressDialog=new ProgressDialog(EmployeeProfile.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String insertUrl=ApiClient.host() + "/api/update_employee_profile";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.d("dfgfdg","dfdfd"+response);
                        System.out.println(response);
                        try {
                            // The raw response bytes are turned into a String with the platform
                            // default charset before JSON parsing.
                            final JSONObject jsonObj = new JSONObject(new String(response.data));

                            String msg = jsonObj.getString("msg");
                            Log.d("msg","Employee profile msg"+msg);

                            Toast.makeText(EmployeeProfile.this, msg, Toast.LENGTH_SHORT).show();

                            getProfilePic(emp_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.print(e.toString());
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                Log.d("error","error455"+error.getMessage());

                Toast.makeText(EmployeeProfile.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {




            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                // getParams runs when Volley builds the body, so it sends the emp_id field's value
                // at that moment, not at the time of the call.
                parameters.put("emp_id",emp_id);
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }
            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // The uploaded part is named after the current time in milliseconds, so successive
                // uploads get distinct file names.
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null){
                    params.put("image_name", new VolleyMultipartRequest.DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }

                Log.d("fgfg","dfdf"+params);
                return params;
            }
        };
        // The 0 ms initial timeout is handed by Volley's HttpURLConnection stack to the connect
        // and read timeouts, where 0 means no limit.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is built for each call rather than shared.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    /**
     * Fetches the image record for the given id. On status 1, Picasso loads host +
     * "/uploads/employee_profile/" + file name into the circle view and shows R.drawable.image
     * until it arrives. A null body or any other status shows "No Profile Image" and leaves the
     * current picture; a network failure shows "Try Again". No progress dialog is involved.
     */
    private void getProfilePic(String emp_id) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<EmpProfileResponse> responseCall = api.getemployee(emp_id);
        responseCall.enqueue(new Callback<EmpProfileResponse>() {

            @Override
            public void onResponse(Call<EmpProfileResponse> call, retrofit2.Response<EmpProfileResponse> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    String Image=response.body().getEmpProfileImage();
                    Log.d("sfdsdfd","sfssfs"+Image);
                    Picasso.get()
                            .load(ApiClient.host() + "/uploads/employee_profile/"+response.body().getEmpProfileImage())
                            .placeholder(getResources().getDrawable(R.drawable.image))
                            .into(emp_profilePic);

                } else {
                    Toast.makeText(getApplicationContext(), "No Profile Image", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<EmpProfileResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Posts the edited fields as a multipart form to update_employee under the server's key names,
     * such as "extention" and "login_user_name", plus the image part if Profilebitmap is set. On a
     * JSON reply with "msg" it shows the text, opens DashBoard and finishes. If parsing fails, the
     * dialog is already gone and the form stays. A Volley error shows "Retry" and keeps the form.
     */
    private void Edit_Employee(final String user_id, final String name,
                               final String mobile, final String whatsaap,
                               final String email, final String department,
                               final String designation, final String skypid,
                               final String landline,final String extension,
                               final String emp_id) {
        progressDialog=new ProgressDialog(EmployeeProfile.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String insertUrl=ApiClient.host() + "/api/update_employee";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.d("dfgfdg","dfdfd"+response);
                        System.out.println(response);
                        try {
                            final JSONObject jsonObj = new JSONObject(new String(response.data));

                            String msg = jsonObj.getString("msg");
                            Log.d("msg","msg"+msg);

                            Toast.makeText(EmployeeProfile.this, msg, Toast.LENGTH_SHORT).show();

                            Intent intent=new Intent(getApplicationContext(),DashBoard.class);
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
                progressDialog.cancel();
                Log.d("error","error455"+error.getMessage());

                Toast.makeText(EmployeeProfile.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {




            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("user_id",user_id);
                parameters.put("mobile_no", mobile);
                parameters.put("whatsapp_no",whatsaap);
                parameters.put("email", email);
                parameters.put("emp_name", name);
                parameters.put("department", department);
                parameters.put("designation", designation);
                parameters.put("skype_id", skypid);
                parameters.put("landline", landline);
                parameters.put("extention", extension);
                parameters.put("emp_id", emp_id);
                // Unlike the other values, the user name is read from the view when the body is
                // built, not passed in at click time.
                parameters.put("login_user_name", emp_username.getText().toString());
                // company_uniqueid comes from preferences, read once in onCreate.
                parameters.put("company_uniqueid", company_uniqueid);


                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }
            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                if (Profilebitmap != null){
                    params.put("image_name", new VolleyMultipartRequest.DataPart(imagename + ".png", getFileDataFromDrawable(Profilebitmap)));
                }

                Log.d("fgfg","dfdf"+params);
                return params;
            }
        };
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }
    /**
     * Encodes the whole bitmap as JPEG at quality 50 into an in-memory buffer. These bytes become
     * the image part in both upload requests.
     */
    private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Code 1 is the camera: without an output URI, ACTION_IMAGE_CAPTURE returns a small thumbnail
     * under the "data" extra. Code 2 is the gallery, whose URI is decoded to a full bitmap through
     * the content resolver. Either way the preview is set, the bitmap is kept in Profilebitmap and
     * uploaded right away. Any result other than RESULT_OK, such as backing out, shows the
     * "haven't picked" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bipmap;
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                bipmap = (Bitmap) data.getExtras().get("data");
                Log.d("gfdgdf","fdsfd"+bipmap);
                if (bipmap!=null){
                    Toast.makeText(this, "Click !", Toast.LENGTH_SHORT).show();
                }
                emp_profilePic.setImageBitmap(bipmap);
                Profilebitmap = bipmap;
                uploadProfilePic();
            }
            else if (requestCode == 2 && data!= null) {
                Uri filePath = data.getData();
                try {
                    // If decoding throws IOException, nothing is shown or uploaded and
                    // Profilebitmap keeps its earlier value.
                    bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    emp_profilePic.setImageBitmap(bipmap);
                    Profilebitmap = bipmap;
                    uploadProfilePic();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a 300 ms move of up to 5 px on both axes. CycleInterpolator(7) turns progress into
     * seven sine cycles, so the view jitters back and forth about every 43 ms and ends where it
     * started. Callers start it on a view themselves.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    /**
     * Loads the employee list for user_id and emp_ids and fills the form from the first entry. It
     * then replaces the emp_id field with that entry's id, so later uploads and edits target it.
     * Both callbacks cancel the dialog first. A null body or a status other than 1 shows "No Data"
     * and leaves the form empty.
     */
    private void get_employeeprofile(String user_id, String emp_ids) {
        progressDialog = new ProgressDialog(EmployeeProfile.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("", "user_id " + user_id);
        // This logs the emp_id field, while the request below uses the emp_ids argument; when
        // called from onCreate both hold the preference value.
        Log.d("", "emp_id " + emp_id);
        Call<EmployeeListResponse> responseCall = api.getemp_list(user_id,emp_ids);
        responseCall.enqueue(new Callback<EmployeeListResponse>() {

            @Override
            public void onResponse(Call<EmployeeListResponse> call, retrofit2.Response<EmployeeListResponse> response) {
                progressDialog.cancel();
                if (response.body() != null && response.body().getStatus() == 1) {
                    empData=response.body().getEmpData();
                    // Only the first entry of the returned list fills the form.
                    String name=empData.get(0).getEmpName();
                    String department=empData.get(0).getDepartment();
                    String designation=empData.get(0).getDesignation();
                    String email=empData.get(0).getEmail();
                    String extention=empData.get(0).getExtention();
                    String landline=empData.get(0).getLandline();
                    String mobileNo=empData.get(0).getMobileNo();
                    String skypeId=empData.get(0).getSkypeId();
                    String whatsappNo=empData.get(0).getWhatsappNo();
                    String user_name=empData.get(0).getLogin_user_name();
                    emp_id=empData.get(0).getEmpId();


                    emp_name.setText(name);
                    emp_mobile.setText(mobileNo);
                    emp_whatsaap.setText(whatsappNo);
                    emp_email_id.setText(email);
                    emp_department.setText(department);
                    emp_designamtion.setText(designation);
                    emp_skyprid.setText(skypeId);
                    emp_landline.setText(landline);
                    emp_extension.setText(extention);
                    emp_username.setText(user_name);



                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<EmployeeListResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

}
