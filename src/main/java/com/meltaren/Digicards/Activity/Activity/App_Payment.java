/*
 * An Android screen where the signed-in user creates payment names, attaches payment links with
 * optional QR images, and edits existing links. The user id comes from the "myPref" shared
 * preferences and the screen mode from the "flag" intent extra. getpayment loads the user's links
 * through Retrofit into three parallel lists that back both EditSpinners. Typing or picking a name
 * that matches an entry sets the shared selection fields, which the submit buttons read. Image
 * pickers store bitmaps in largeIcon, QRicon or UPQRicon, and the four Volley multipart methods
 * upload them; link uploads then return to Payment_link, while name uploads reload the list and
 * stay here.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.meltaren.Digicards.Activity.model.AddPaymentListResponse;
import com.meltaren.Digicards.Activity.model.MyListData;
import com.meltaren.Digicards.Activity.model.PaymentMediaDataItem;
import com.meltaren.Digicards.R;
import com.reginald.editspinner.EditSpinner;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Keeps its state in fields shared by the click handlers, onActivityResult and the Volley and
 * Retrofit callbacks. Both libraries deliver their callbacks on the main thread, so these fields
 * are only touched from that thread.
 */
public class App_Payment extends AppCompatActivity {
   RecyclerView paymentimg;
    TextView more, viewpayment ,title ,add_image ,qrimg,add_remark;
    EditText another_remark ,url_name,update_url_name;

    ProgressDialog progressDialog;
    ImageView addqr ,updateaddqr;
    /**
     * File name of the existing QR image, taken from the intent and appended to the
     * paymentModeImages upload path to preview it in updateaddqr.
     */
    String qrimage;
    SharedPreferences sharedPreferences;
    /**
     * user_id is sent as the user_id field of every request; flag selects the mode in onCreate:
     * "UPDATE", "3" or anything else.
     */
    String user_id, flag;
    LinearLayout moreimg;
    Button submit_skill,submit_upadate ,updatepay;
    /**
     * largeIcon is the image for addPaymentName and updatePaymentName, set by request codes 1 and
     * 2 or by tapping a grid tile. UPQRicon is the QR for updatePaymentLink, set by request codes
     * 5 and 6.
     */
    Bitmap largeIcon, UPQRicon;
    /**
     * Image name of the currently matched link, copied from PaymentImage and sent to
     * addPaymentLink as a plain text field rather than a file.
     */
    String paymentimage;
    /**
     * QR bitmap for addPaymentLink, filled by request codes 3 (camera) and 4 (gallery); stays null
     * until the user picks one.
     */
    Bitmap QRicon;
    LinearLayout addpay ,updatepaylay;
    CardView cart_remark, linklayoutlist;
    ArrayAdapter<String> linkNameAdapter;
    /**
     * Parallel lists: index i in all three describes the same link from the last getpayment
     * response. The text watchers depend on this to map a typed name back to its id and image.
     */
    ArrayList<String> Paymentid, PaymentName, PaymentImage;
    /**
     * Selectedsocial and social_media_id change only when spinner text exactly matches a loaded
     * name; non-matching text leaves the previous match in place.
     */
    String Selectedsocial;
    String social_media_id;
    List<PaymentMediaDataItem> paymentLinkData;
    EditSpinner paymentlink, paymentlinklist;
    ArrayAdapter<String> AllTasksAdapter;
    ImageView media_image, back ,home;
    EditText updatelinkname;
    /**
     * Filled only in mode "3" from intent extras and passed unchanged to update_payment when
     * updatepay is tapped.
     */
    String Id ,Name ,url ,linkid;

    /**
     * Built-in payment mode tiles for the grid, in display order. Tapping one decodes its drawable
     * into largeIcon, so a tile can stand in for a gallery image when adding a payment name.
     */
    MyListData[] myListData = new MyListData[]{
            new MyListData("Delete", R.drawable.phone_pe),
            new MyListData("Delete", R.drawable.google_pay),
            new MyListData("Delete", R.drawable.tez),
            new MyListData("Delete", R.drawable.amazo),
            new MyListData("Delete", R.drawable.paytm),

    };

    /**
     * Binds every view, applies the mode from flag, starts getpayment, then installs listeners.
     * The listeners only read fields that getpayment, the watchers or the image pickers fill
     * later, so attaching them before data arrives is fine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app__payment);
        getSupportActionBar().hide();
        // Missing preferences give an empty user id, which is still sent as-is with each request.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        flag = getIntent().getStringExtra("flag");
        qrimage = getIntent().getStringExtra("qrimage");


        paymentlink = findViewById(R.id.paymentlink);
        paymentlinklist = findViewById(R.id.paymentlinklist);
        add_image = findViewById(R.id.add_image);

        more = findViewById(R.id.more);
        viewpayment = findViewById(R.id.viewpayment);
        moreimg = findViewById(R.id.moreimg);
        paymentimg = findViewById(R.id.paymentimg);
        another_remark = findViewById(R.id.another_remark);
        url_name = findViewById(R.id.url_name);
        cart_remark = findViewById(R.id.cart_remark);
        add_remark = findViewById(R.id.add_remark);
        media_image = findViewById(R.id.media_image);
        submit_skill = findViewById(R.id.submit_skill);
        submit_upadate = findViewById(R.id.submit_upadate);
        linklayoutlist = findViewById(R.id.linklayoutlist);
        addpay = findViewById(R.id.addpay);
        title = findViewById(R.id.title);
        addqr = findViewById(R.id.addqr);
        updateaddqr = findViewById(R.id.updateaddqr);
        qrimg = findViewById(R.id.qrimg);
        // Previews the current QR of the link being edited by loading it from the server's payment
        // mode image folder.
        Picasso.get().load(ApiClient.host() + "/uploads/paymentModeImages/" + qrimage).into(updateaddqr);
        updatelinkname = findViewById(R.id.updatelinkname);
        update_url_name = findViewById(R.id.update_url_name);
        updatepay = findViewById(R.id.updatepay);
        updatepaylay = findViewById(R.id.updatepaylay);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        // Opens DashBoard on top without finishing this activity.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App_Payment.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Same result as onBackPressed: restart Payment_link and close this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App_Payment.this, Payment_link.class);
                startActivity(intent);
                finish();
            }
        });



        // Created before getpayment runs, because getpayment clears and refills them and the text
        // watchers index into them.
        Paymentid = new ArrayList<>();
        PaymentName = new ArrayList<>();
        PaymentImage = new ArrayList<>();



        // Reveals the payment-name card and its add button and switches the title to the update
        // wording.
        viewpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cart_remark.setVisibility(View.VISIBLE);
                add_remark.setVisibility(View.VISIBLE);
                viewpayment.setVisibility(View.GONE);
                title.setText("Update Payment Links");
            }
        });
        // Toggles the extra image panel between shown and gone on each tap.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreimg.getVisibility() == View.VISIBLE) {
                    moreimg.setVisibility(View.GONE);
                } else {
                    moreimg.setVisibility(View.VISIBLE);
                }
            }
        });

        Log.d("", "user_id" + user_id);



        // Three modes. "UPDATE" hides the add-link form and opens the name card directly. "3"
        // edits one existing link, prefilled from intent extras, with only updatepay submitting.
        // Any other value is add mode, which hides the rename button and the second spinner.
        if (flag.equals("UPDATE")) {
            addpay.setVisibility(View.GONE);
            viewpayment.setVisibility(View.GONE);
            cart_remark.setVisibility(View.VISIBLE);
            title.setText("Update Payment Links");
        } else if (flag.equals("3")){
            title.setText("Update Payment Links");

            Id = getIntent().getStringExtra("id");
            Name =getIntent().getStringExtra("name");
            linkid = getIntent().getStringExtra("linkid");
            url = getIntent().getStringExtra("url");
            Log.d("" ,"Name" +Name);
            Log.d("" ,"url" +url);
            Log.d("" ,"urlid" +Id);
            Log.d("" ,"urllink" +linkid);
            updatelinkname.setText(""+Name);
            update_url_name.setText(""+url);
            updatepaylay.setVisibility(View.VISIBLE);
            submit_upadate.setVisibility(View.GONE);
            paymentlinklist.setVisibility(View.GONE);
            linklayoutlist.setVisibility(View.GONE);
            addpay.setVisibility(View.GONE);
            viewpayment.setVisibility(View.GONE);

            // Reads both text fields at tap time, so edits made after prefilling are sent; Id and
            // linkid come unchanged from the intent.
            updatepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update_payment(Id,user_id,updatelinkname.getText().toString() , update_url_name.getText().toString() , linkid);
                }
            });
        } else  {
            submit_upadate.setVisibility(View.GONE);
            paymentlinklist.setVisibility(View.GONE);
            linklayoutlist.setVisibility(View.GONE);
        }
            // Runs in every mode so both spinners have names to match against.
            getpayment(user_id);
            // QR chooser for edit mode: camera uses request code 5 and gallery code 6, and both
            // results land in UPQRicon. Options are matched by their label text, not their
            // position.
            updateaddqr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(App_Payment.this);
                    builder.setTitle("Add Photo!");
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (options[item].equals("Take Photo")) {
                                // When camera permission is denied, this only asks for it with
                                // code 401; the camera opens on a later tap once permission is
                                // granted, since nothing here starts it after the permission
                                // answer.
                                if (ContextCompat.checkSelfPermission(App_Payment.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                    ActivityCompat.requestPermissions(App_Payment.this, new String[]{Manifest.permission.CAMERA}, 401);
                                } else {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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


          // QR chooser for add mode: same flow as the edit chooser, but with request codes 3 and
          // 4, so results fill addqr and QRicon instead.
          addqr.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                  AlertDialog.Builder builder = new AlertDialog.Builder(App_Payment.this);
                  builder.setTitle("Add Photo!");
                  builder.setItems(options, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int item) {
                          if (options[item].equals("Take Photo")) {
                              if (ContextCompat.checkSelfPermission(App_Payment.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                  ActivityCompat.requestPermissions(App_Payment.this, new String[]{Manifest.permission.CAMERA}, 401);
                              } else {
                                  Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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

        // Gallery-only picker for the payment-name image; code 2 routes the result through the
        // size check in onActivityResult.
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] options = {"Choose from Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(App_Payment.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                         if (options[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 2);

                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });




        // Four columns, so the five built-in tiles fill one row of four and a second row of one.
        paymentimg.setLayoutManager(new GridLayoutManager(this, 4));
        paymentimg.setAdapter(new MyListAdapter());
        // Validates text before image; addpayment runs only when both are present. largeIcon can
        // come from the gallery or from a grid tile.
        add_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("", "largeIcon" + largeIcon);
                if (another_remark.getText().toString().equals("")) {

                    Toast.makeText(getApplicationContext(), "Please Enter Payment  link", Toast.LENGTH_SHORT).show();
                } else if (largeIcon == null) {
                    Toast.makeText(getApplicationContext(), "Please Attach Image ", Toast.LENGTH_SHORT).show();
                } else {
                    addpayment(user_id,another_remark.getText().toString());
                }
            }
        });

        submit_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // social_media_id is set only by a spinner watcher on an exact name match, so free
                // text that matches nothing is rejected here.
                if (social_media_id == null || social_media_id.equals("")) {

                    Toast.makeText(getApplicationContext(), "Please Select Payment Url", Toast.LENGTH_SHORT).show();
                } else if (url_name.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the matched name, id and image name captured by the watcher, plus the
                    // typed link name.
                    add_payment_link(user_id, url_name.getText().toString(), Selectedsocial, social_media_id, paymentimage);
                }
            }
        });
        // Sends the current another_remark text and the matched id with no checks; the
        // paymentlinklist watcher fills another_remark with the matched name for editing.
        submit_upadate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_payment_name(user_id, another_remark.getText().toString(),social_media_id);
            }
        });


        // After each edit, looks the full text up in PaymentName. Example: with names ["GPay",
        // "Paytm"], typing "Paytm" gives index 1, so social_media_id becomes Paymentid[1] and
        // paymentimage becomes PaymentImage[1].
        paymentlink.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // indexOf uses equals, so matching is exact and case-sensitive. With duplicate
                // names, the first occurrence wins.
                int TempPos = PaymentName.indexOf(paymentlink.getText().toString());
                // Typed text that matches no payment link
                if (TempPos < 0) {
                    return;
                }
                Selectedsocial = PaymentName.get(TempPos);
                social_media_id = Paymentid.get(TempPos);
                paymentimage = PaymentImage.get(TempPos);
                Log.d("dfdfdf", "dfdfdf" + Selectedsocial);
                Log.d("dfdfdf", "Selectedimage  " + social_media_id);
            }
        });
        paymentlinklist.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same lookup as the other watcher, reading the second spinner instead.
                int TempPos = PaymentName.indexOf(paymentlinklist.getText().toString());
                // Typed text that matches no payment link
                if (TempPos < 0) {
                    return;
                }
                Selectedsocial = PaymentName.get(TempPos);
                social_media_id = Paymentid.get(TempPos);
                paymentimage = PaymentImage.get(TempPos);
                Log.d("dfdfdf", "dfdfdf" + Selectedsocial);
                Log.d("dfdfdf", "Selectedimage  " + social_media_id);
                // Copies the matched name into the rename field. This does not retrigger any
                // watcher, because only the two spinners are watched.
                another_remark.setText(Selectedsocial);
            }
        });
    }

    /**
     * Multipart POST to updatePaymentLink carrying the ids, both text fields and an optional new
     * QR. A non-cancelable progress dialog stays up until the success or error callback cancels
     * it.
     */
    private void update_payment(String id, String user_id, String name, String value , String linkid) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String insertUrl = ApiClient.host() + "/api/updatePaymentLink";

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.d("dfgfdg", "dfdfd" + response);
                        System.out.println(response);

                        try {
                            // Expects a JSON body with a "msg" key. A body that is not JSON, or
                            // has no msg, throws into the catch: the dialog is already gone, no
                            // toast shows, and the user stays on this screen.
                            JSONObject jsonObj = new JSONObject(new String(response.data));
                            String msg = jsonObj.getString("msg");
                            Log.d("msg", "msg" + msg);
                            Toast.makeText(App_Payment.this, msg, Toast.LENGTH_SHORT).show();
                            // Only a parsed msg leads here: toast it, restart Payment_link and
                            // close this screen.
                            Intent intent = new Intent(getApplicationContext(), Payment_link.class);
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
                // On any Volley error: dismiss the dialog and show "Retry"; nothing is resent
                // automatically.
                progressDialog.cancel();
                Log.d("error", "error455" + error.getMessage());
                Toast.makeText(App_Payment.this, "Retry ", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("social_id", id);
                parameters.put("link_name", value);
                parameters.put("social_media_link", name);
                parameters.put("link_id", linkid);
                Log.d("parameters", "parameters " + parameters);
                return parameters;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                if (UPQRicon != null) {
                    params.put("qr_image", new DataPart(imagename + ".png", App_Payment.getFileDataFromDrawable(UPQRicon)));
                }
                Log.d("fgfgss", "image_name" + params);
                return params;
            }
        };

        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley.newRequestQueue builds a fresh queue for every call; the request runs on that
        // queue's threads, and its callbacks come back on the main thread.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

                /**
                 * Multipart POST to updatePaymentName that renames the link in social_media_id to
                 * linkName, with an optional new image from largeIcon. Unlike the link methods,
                 * success stays on this screen.
                 */
                private void update_payment_name(String user_id,String linkName, String social_media_id) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    String insertUrl = ApiClient.host() + "/api/updatePaymentName";

                    VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {
                                    progressDialog.cancel();
                                    Log.d("dfgfdg", "dfdfd" + response);
                                    System.out.println(response);

                                    try {
                                        JSONObject jsonObj = new JSONObject(new String(response.data));
                                        String msg = jsonObj.getString("msg");
                                        Log.d("msg", "msg" + msg);
                                        Toast.makeText(App_Payment.this, msg, Toast.LENGTH_SHORT).show();
                                        // Reloads the lists so the renamed entry shows up in both
                                        // spinners. The selection fields keep their old values
                                        // until the user types again.
                                        getpayment(user_id);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        System.out.print(e.toString());

                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.cancel();
                            Log.d("error", "error455" + error.getMessage());
                            Toast.makeText(App_Payment.this, "Retry ", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> parameters = new HashMap<>();
                            parameters.put("user_id", user_id);
                            parameters.put("link_name", linkName);
                            parameters.put("link_id", social_media_id);
                            Log.d("parameters", "parameters " + parameters);
                            return parameters;
                        }

                        @Override
                        protected Map<String, DataPart> getByteData() {
                            Map<String, DataPart> params = new HashMap<>();
                            long imagename = System.currentTimeMillis();
                            // The image part is sent only when largeIcon is set, either from a
                            // gallery pick or a grid tile.
                            if (largeIcon != null) {
                                params.put("image_name", new DataPart(imagename + ".png", App_Payment.getFileDataFromDrawable(largeIcon)));
                            }
                            Log.d("fgfgss", "image_name" + params);
                            return params;
                        }
                    };

                    volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    Volley.newRequestQueue(this).add(volleyMultipartRequest);
                }

                /**
                 * Multipart POST to addPaymentLink that attaches a named link to the selected
                 * payment entry, with an optional QR from QRicon. Success returns to Payment_link.
                 */
                private void add_payment_link(String user_id, String name, String selectedsocial, String social_media_id, String paymentimage) {
                    Log.d("fgffdgd", "efdfdf" + user_id);
                    Log.d("fgffdgd", "efdfdf" + name);
                    Log.d("fgffdgd", "selectedsocial" + selectedsocial);
                    Log.d("fgffdgd", "selectedimage " + social_media_id);
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    String insertUrl = ApiClient.host() + "/api/addPaymentLink";

                    VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {
                                    progressDialog.cancel();
                                    Log.d("dfgfdg", "dfdfd" + response);
                                    System.out.println(response);

                                    try {
                                        JSONObject jsonObj = new JSONObject(new String(response.data));
                                        String msg = jsonObj.getString("msg");
                                        Log.d("msg", "msg" + msg);
                                        Toast.makeText(App_Payment.this, msg, Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(getApplicationContext(), Payment_link.class);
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
                            Log.d("error", "error455" + error.getMessage());
                            Toast.makeText(App_Payment.this, "Retry ", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> parameters = new HashMap<>();
                            parameters.put("user_id", user_id);
                            parameters.put("link_name", name);
                            // The matched payment name goes in social_media_id's sibling field
                            // social_media_link, and its id goes in link_id.
                            parameters.put("social_media_link", selectedsocial);
                            parameters.put("link_id", social_media_id);
                            // Sent as text: the stored image name of the matched entry, not an
                            // uploaded file.
                            parameters.put("image_name", paymentimage);
                            Log.d("parameters", "parameters " + parameters);
                            return parameters;
                        }

                        @Override
                        protected Map<String, DataPart> getByteData() {
                            Map<String, DataPart> params = new HashMap<>();
                            long qrscan=System.currentTimeMillis();
                            // The QR part is attached only if the user picked one through addqr.
                            if (QRicon != null) {
                                params.put("qr_image", new DataPart(qrscan + ".png", App_Payment.getFileDataFromDrawable(QRicon)));
                            }
                            Log.d("fgfgss", "image_name" + params);
                            return params;
                        }
                    };

                    volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    Volley.newRequestQueue(this).add(volleyMultipartRequest);
                }


                /**
                 * Multipart POST to addPaymentName that creates a payment name with the image in
                 * largeIcon; add_remark has already checked that both are present.
                 */
                private void addpayment(String user_id, String linkName) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    String insertUrl = ApiClient.host() + "/api/addPaymentName";

                    VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, insertUrl,
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {
                                    progressDialog.cancel();
                                    Log.d("dfgfdg", "dfdfd" + response);
                                    System.out.println(response);

                                    try {
                                        JSONObject jsonObj = new JSONObject(new String(response.data));
                                        String msg = jsonObj.getString("msg");
                                        Log.d("msg", "msg" + msg);
                                        Toast.makeText(App_Payment.this, msg, Toast.LENGTH_SHORT).show();
                                        // Reloads the spinners so the new name can be picked at
                                        // once, then hides the name card.
                                        getpayment(user_id);
                                        cart_remark.setVisibility(View.GONE);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        System.out.print(e.toString());

                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.cancel();
                            Log.d("error", "error455" + error.getMessage());
                            Toast.makeText(App_Payment.this, "Retry ", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> parameters = new HashMap<>();
                            parameters.put("user_id", user_id);
                            parameters.put("link_name", linkName);
                            Log.d("parameters", "parameters " + parameters);
                            return parameters;
                        }

                        @Override
                        protected Map<String, DataPart> getByteData() {
                            Map<String, DataPart> params = new HashMap<>();
                            long imagename = System.currentTimeMillis();
                            if (largeIcon != null) {
                                params.put("image_name", new DataPart(imagename + ".png", App_Payment.getFileDataFromDrawable(largeIcon)));
                            }
                            Log.d("fgfgss", "image_name" + params);
                            return params;
                        }
                    };

                    volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    Volley.newRequestQueue(this).add(volleyMultipartRequest);
                }

                /*
                 *         To convert the image to bytes
                 * */
                private static byte[] getFileDataFromDrawable(Bitmap bitmap) {
                    // Encodes the bitmap as JPEG at quality 100; the bytes become a DataPart body.
                    // The method is static so the anonymous request subclasses can call it through
                    // the class name.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    return byteArrayOutputStream.toByteArray();
                }

                // Receives images picked from the camera or gallery
                @Override
                protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Routes results by request code: 1 and 2 fill media_image and largeIcon, 3
                    // and 4 fill addqr and QRicon, 5 and 6 fill updateaddqr and UPQRicon. Camera
                    // results carry a small bitmap in the "data" extra, while gallery results are
                    // decoded from the returned Uri. Any non-OK result, including cancel, shows
                    // the "haven't picked" toast whatever the code.
                    super.onActivityResult(requestCode, resultCode, data);
                    if (resultCode == RESULT_OK) {
                        if (requestCode == 1 && data != null) {
                            // ACTION_IMAGE_CAPTURE without an output Uri returns only a thumbnail
                            // bitmap in the "data" extra, so camera images are small.
                            Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                            if (bipmap != null) {
                                Toast.makeText(App_Payment.this, "Click !", Toast.LENGTH_SHORT).show();
                            }
                            media_image.setImageBitmap(bipmap);
                            largeIcon = bipmap;
                        } else if (requestCode == 2 && data != null) {
                            Uri filePath = data.getData();
                            try {

                                // Loads the full-size gallery image through the content resolver;
                                // an unreadable Uri throws IOException, which is caught below and
                                // leaves the previous image in place.
                                Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bipmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                byte[] imageInByte = stream.toByteArray();
                                long lengthbmp = imageInByte.length;
                                // Measures the JPEG re-encoded at quality 100, not the original
                                // file, with integer division by 1024. For example, 270,000 bytes
                                // gives 263 and is rejected, while 200,000 bytes gives 195 and is
                                // accepted.
                                int file_size = imageInByte.length / 1024;
                                Log.d("", "file_size" + file_size);
                                if (file_size < 260) {
                                    media_image.setImageBitmap(bipmap);
                                    largeIcon = bipmap;
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please User Image Size less then 50 kb ", Toast.LENGTH_LONG).show();
                                    android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(this);
                                    ab.setMessage(" Please User Image Size less then 50 kb");
                                    ab.setCancelable(false);
                                    ab.setPositiveButton("OK", (dialog, which) -> {
                                        dialog.dismiss();
                                    });
                                    android.app.AlertDialog al = ab.create();
                                    al.show();
                                }

                                Log.d("", "lengthbmp" + lengthbmp);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }


                        // A separate if chain from the one above, but the request codes are
                        // distinct, so at most one branch runs for a given result.
                        if (requestCode == 3 && data != null) {
                            Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                            if (bipmap != null) {
                                Toast.makeText(App_Payment.this, "Click !", Toast.LENGTH_SHORT).show();
                            }
                            addqr.setImageBitmap(bipmap);
                            QRicon = bipmap;
                        } else if (requestCode == 4 && data != null) {
                            Uri filePath = data.getData();
                            try {
                                Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bipmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                byte[] imageInByte = stream.toByteArray();
                                // The size is only logged: QR images from the gallery are accepted
                                // at any size.
                                int file_size = imageInByte.length / 1024;
                                Log.d("", "file_size" + file_size);

                                addqr.setImageBitmap(bipmap);
                                QRicon = bipmap;

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The edit-mode QR branches work like codes 3 and 4 but target updateaddqr
                        // and UPQRicon.
                        if (requestCode == 5 && data != null) {
                            Bitmap bipmap = (Bitmap) data.getExtras().get("data");
                            if (bipmap != null) {
                                Toast.makeText(App_Payment.this, "Click !", Toast.LENGTH_SHORT).show();
                            }
                            updateaddqr.setImageBitmap(bipmap);
                            UPQRicon = bipmap;
                        } else if (requestCode == 6 && data != null) {
                            Uri filePath = data.getData();
                            try {
                                Bitmap bipmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bipmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                byte[] imageInByte = stream.toByteArray();
                                int file_size = imageInByte.length / 1024;
                                Log.d("", "file_size" + file_size);

                                updateaddqr.setImageBitmap(bipmap);
                                UPQRicon = bipmap;

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Any non-OK result, including the user backing out of the camera or
                        // gallery, ends here.
                        Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                    }
                }

                // Adapter for the grid of payment mode images
                private class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {

                    /**
                     * Starts at 0, so the first tile is highlighted while largeIcon is still null.
                     * The add_remark check keeps asking for an image until a tile is actually
                     * tapped or a gallery image is picked.
                     */
                    private int selectedItem = 0;

                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
                        return new ViewHolder(listItem);
                    }


                    @Override
                    public void onBindViewHolder(final ViewHolder holder, final int position) {
                        // position indexes myListData directly, matching getItemCount.
                        final MyListData myList = myListData[position];
                        holder.mediaimage.setImageResource(myList.getImgId());
                        // Both branches set the background so a recycled view never keeps a stale
                        // highlight.
                        if (selectedItem == position) {
                            Log.d("", "selectedItem " + position);
                            holder.medialay.setBackgroundResource(R.color.colorAccent);
                        } else {
                            holder.medialay.setBackgroundResource(R.color.white);
                        }
                        holder.medialay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(view.getContext(), "click on item: " + myList.getImgId(), Toast.LENGTH_LONG).show();
                                Log.d("", "myListData" + myList.getImgId());
                                // Decodes the tile's drawable into a new bitmap and replaces any
                                // earlier gallery pick in largeIcon.
                                largeIcon = BitmapFactory.decodeResource(App_Payment.this.getResources(), myList.getImgId());
                                // Rebinds only the old and new rows to move the highlight. For
                                // example, going from 0 to 3 notifies rows 0 and 3; tapping the
                                // selected tile notifies it twice with no visible change.
                                int previousItem = selectedItem;
                                selectedItem = position;
                                notifyItemChanged(previousItem);
                                notifyItemChanged(position);
                                Log.d("", "largeIconsss" + largeIcon);
                            }
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return myListData.length;
                    }


                    /**
                     * Caches the image and card lookups for each tile so binding does not search
                     * the view tree again.
                     */
                    public class ViewHolder extends RecyclerView.ViewHolder {
                        public ImageView mediaimage;
                        public TextView textView;
                        public CardView medialay;

                        public ViewHolder(View itemView) {
                            super(itemView);
                            this.mediaimage = itemView.findViewById(R.id.mediaimage);
                            this.medialay = itemView.findViewById(R.id.medialay);
                        }
                    }
                }

            // Loads the user's payment links into both spinners
            private void getpayment(String user_id) {
                // Shares the progressDialog field with the four upload methods. Each call replaces
                // the reference, and the callbacks cancel whichever dialog the field holds when
                // they run.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();

                // Cleared before the request, so until the response arrives the watchers' indexOf
                // returns -1 and the selection fields keep their previous values.
                Paymentid.clear();
                PaymentName.clear();
                PaymentImage.clear();

                Retrofit r = ApiClient.getClient();

                ApiInterface api = r.create(ApiInterface.class);
                Call<AddPaymentListResponse> responseCall = api.getpayment(user_id);

                responseCall.enqueue(new Callback<AddPaymentListResponse>() {
                    @Override
                    public void onResponse(Call<AddPaymentListResponse> call, retrofit2.Response<AddPaymentListResponse> response) {
                        progressDialog.cancel();
                        // Only a non-null body with status 1 fills the lists. Any other status, or
                        // a null body, shows "No Data" and leaves the lists empty after the clear
                        // above.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            paymentLinkData = response.body().getPaymentMediaData();
                            Log.d("dfdfdf", "fddfdf" + paymentLinkData);

                            // Appends in response order, so the same index refers to the same link
                            // in all three lists.
                            for (int i = 0; i < paymentLinkData.size(); i++) {
                                String name = paymentLinkData.get(i).getLinkName();
                                String id = paymentLinkData.get(i).getLinkId();
                                String image = paymentLinkData.get(i).getPaymentModeImage();
                                Paymentid.add(id);
                                PaymentName.add(name);
                                PaymentImage.add(image);
                            }
                            // One adapter backed by PaymentName serves both spinners; a new
                            // adapter is built on each successful reload.
                            linkNameAdapter = new ArrayAdapter<String>(App_Payment.this, android.R.layout.simple_spinner_dropdown_item, PaymentName);
                            linkNameAdapter.notifyDataSetChanged();
                            paymentlink.setAdapter(linkNameAdapter);
                            paymentlinklist.setAdapter(linkNameAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddPaymentListResponse> call, Throwable t) {
                        Log.d("kkkk", "kkkkk" + t.getMessage());

                        Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }
                });
            }
            @Override
            public void onBackPressed() {
                Intent intent = new Intent(getApplicationContext(), Payment_link.class);
                startActivity(intent);
                finish();
            }
        }
