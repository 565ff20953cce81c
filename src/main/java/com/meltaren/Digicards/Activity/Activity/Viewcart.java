/*
 * Shows the signed-in user's digital card screen and lets them recolour it. onCreate reads the
 * session from the "myPref" preferences, wires the views and row taps, then starts two
 * asynchronous requests. GetColorcode fetches the stored theme colour, tints the header, divider
 * strips and round icon backgrounds, and on success calls getUserprofile. getUserprofile is also
 * started directly from onCreate, so it normally runs twice per launch; it fills the contact text,
 * hides rows whose data is empty and binds three list adapters. The colour dialog posts a new
 * colour and then reloads the theme, which in turn reloads the profile.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.ProfilePaymentlink;
import com.meltaren.Digicards.Activity.Adapter.ServiceAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.ViewcardAdapter.ProfileDataAdapter;
import com.meltaren.Digicards.Activity.model.ColorCodeDataItem;
import com.meltaren.Digicards.Activity.model.GetColorCodeResponse;
import com.meltaren.Digicards.Activity.model.PaymentLinkDataItem;
import com.meltaren.Digicards.Activity.viewmodel.CardUserDataItem;
import com.meltaren.Digicards.Activity.viewmodel.CompanyDataItem;
import com.meltaren.Digicards.Activity.viewmodel.ContactInfoItem;
import com.meltaren.Digicards.Activity.viewmodel.FollowMeItem;
import com.meltaren.Digicards.Activity.viewmodel.GalleryImgDataItem;
import com.meltaren.Digicards.Activity.viewmodel.OurServicesItem;
import com.meltaren.Digicards.Activity.viewmodel.ProfileDataItem;
import com.meltaren.Digicards.Activity.viewmodel.UserDataResponse;
import com.meltaren.Digicards.Activity.viewmodel.UsersCompanyDataItem;
import com.meltaren.Digicards.Activity.viewmodel.UsersProductDataItem;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.defaults.colorpicker.ColorPickerView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Viewcart extends AppCompatActivity {

    /**
     * colorpicker is the tap target that opens the colour dialog; comp_logo receives the company
     * logo loaded with Picasso.
     */
    ImageView colorpicker, comp_logo;
    /**
     * Section rows of the card. getUserprofile hides a row when its data is empty, and most rows
     * open an edit screen when tapped.
     */
    LinearLayout lay_skill, lay_testimonial, lay_education, lay_exp, lay_company,
            lay_product, lay_web, lay_gallery, lay_location,com_lay_testimonial,
            lay_callme, lay_email_me, lay_whatsapp, lay_skype_id, lay_address, lay_social_name, lay_link_name, servicelable, backlayout,
            com_lay_gallery, follwolayout;
    /**
     * Session values read in onCreate from "myPref". profile_image and company_logo start from the
     * intent extras and are overwritten with the server values in getUserprofile; email is set
     * there from the contact data.
     */
    String role, profile_image, logintype, user_id, username, profession, template, company_uniqueid, company_logo, email;
    SharedPreferences sharedPreferences;
    /**
     * Shared by the colour-saving flow. Each request assigns a fresh dialog to this field, so a
     * callback cancels whichever dialog was assigned last.
     */
    ProgressDialog progressDialog;
    /**
     * Three columns for follow-me links and payment links, a vertical list for services; layout
     * managers are set at the end of onCreate.
     */
    RecyclerView profilelayout,paymentlink, serviceProduct, contact_recycler;
    TextView social_name, user_name, user_prof, skype_id, address, call_me, email_me, wathsapp, link_name;
    /**
     * Header and divider strips that GetColorcode paints with the theme colour.
     */
    View view1, view2, view3, view4, view5, view0;
    /**
     * Round icons whose GradientDrawable backgrounds GetColorcode tints; the cast there requires
     * each background to be a GradientDrawable.
     */
    CircleImageView com_testi_cir,com_testi_gallery,testi_cir, ind_gallery, call_cir, email_cir, what_cir, address_cir, skpe_cir, fb_cir, skill_cir,
            education_cir, exp_cir, com_cir, product_cir, web_cir, loca_cir;
    /**
     * Holds the colour response; only the first entry's code is used.
     */
    List<ColorCodeDataItem> colorCodeData;
    /**
     * The profile response lists below are all taken from the first card user entry.
     */
    List<CardUserDataItem> cardUserData;
    List<FollowMeItem> followMe;
    List<CompanyDataItem> companyData;
    List<OurServicesItem> ourServices;
    List<ProfileDataItem> profileData;
    List<PaymentLinkDataItem> paymentLinkData;
    List<GalleryImgDataItem> galleryImgData;
    List<ContactInfoItem> contactInfo;
    List<UsersCompanyDataItem> usersCompanyData;
    List<UsersProductDataItem> productdata;
    /**
     * Only the sizes of skills, education, experience and testimonials are read, to decide which
     * rows stay visible.
     */
    List<Object> skillsUserData,usersEducation,usersExperience,usersTestimonial,aboutMeUserData;
    ColorPickerView colorPickerView;
    /**
     * Starting colour of the picker dialog, set once in onCreate to colorAccent.
     */
    private int currentColor;
    CircleImageView user_profile;
    /**
     * Connectivity message; it is shown only when no network is active.
     */
    String answer;
    /**
     * Whole card container, hidden when there is no network at launch or the profile request
     * fails; nothing in this class shows it again.
     */
    FrameLayout mainlayout;
    /**
     * Hidden for logintype "2" and again whenever one of those users taps a row that leads to
     * another screen.
     */
    LinearLayout profile_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_card);
        getSupportActionBar().setTitle(" View Card");
        // Every key falls back to "" when missing, so the equals checks on logintype and role
        // below never meet null.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        template = sharedPreferences.getString("template", "");
        logintype = sharedPreferences.getString("logintype", "");
        role = sharedPreferences.getString("role", "");
        company_uniqueid = sharedPreferences.getString("company_uniqueid", "");
        username = sharedPreferences.getString("username", "");
        profession = sharedPreferences.getString("profession", "");
        Log.d(" user id ", "gggg" + user_id + "   ,,, " + template);
        mainlayout = findViewById(R.id.mainlayout);
        // Checked once at launch. With no active network the card is hidden and a toast shown, but
        // the requests below are still sent; on Wi-Fi or mobile the message is only stored.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                answer = "You are connected to a WiFi Network";
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                answer = "You are connected to a Mobile Network";
        } else {
            mainlayout.setVisibility(View.GONE);
            answer = "No internet Connected";
            Toast.makeText(getApplicationContext(), answer, Toast.LENGTH_LONG).show();
        }
        // Both extras are null when the caller did not set them; they are used only until
        // getUserprofile replaces them with server values.
        profile_image = getIntent().getStringExtra("profile");
        company_logo = getIntent().getStringExtra("company_logo");
        Log.d("sdsds", "sdsdsd" + user_id);
        user_profile = findViewById(R.id.profilePic);
        link_name = findViewById(R.id.link_name);
        user_prof = findViewById(R.id.user_prof);
        user_name = findViewById(R.id.user_name);
        skype_id = findViewById(R.id.skype_id);
        call_me = findViewById(R.id.call_me);
        email_me = findViewById(R.id.email_me);
        wathsapp = findViewById(R.id.wathsapp);
        address = findViewById(R.id.address);
        follwolayout = findViewById(R.id.follwolayout);
        profile_layout = findViewById(R.id.profile_layout);
        lay_callme = findViewById(R.id.lay_callme);
        lay_email_me = findViewById(R.id.lay_email_me);
        lay_whatsapp = findViewById(R.id.lay_whatsapp);
        lay_address = findViewById(R.id.lay_address);
        lay_skype_id = findViewById(R.id.lay_skype_id);
        lay_link_name = findViewById(R.id.lay_link_name);
        social_name = findViewById(R.id.social_name);
        lay_social_name = findViewById(R.id.lay_social_name);
        profilelayout = findViewById(R.id.profilelayout);
        paymentlink = findViewById(R.id.paymentlink);
        lay_skill = findViewById(R.id.lay_skill);
        lay_testimonial = findViewById(R.id.lay_testimonial);
        com_lay_testimonial = findViewById(R.id.com_lay_testimonial);
        lay_education = findViewById(R.id.lay_education);
        lay_exp = findViewById(R.id.lay_exp);
        lay_web = findViewById(R.id.lay_web);
        lay_product = findViewById(R.id.lay_product);
        lay_company = findViewById(R.id.lay_company);
        lay_location = findViewById(R.id.lay_location);
        comp_logo = findViewById(R.id.comp_logo);
        com_testi_gallery = findViewById(R.id.com_testi_gallery);
        com_lay_gallery = findViewById(R.id.com_lay_gallery);
        lay_gallery = findViewById(R.id.lay_gallery);
        ind_gallery = findViewById(R.id.ind_gallery);
        call_cir = findViewById(R.id.call_cir);
        email_cir = findViewById(R.id.email_cir);
        what_cir = findViewById(R.id.what_cir);
        address_cir = findViewById(R.id.address_cir);
        skpe_cir = findViewById(R.id.skpe_cir);
        fb_cir = findViewById(R.id.fb_cir);
        skill_cir = findViewById(R.id.skill_cir);
        testi_cir = findViewById(R.id.testi_cir);
        education_cir = findViewById(R.id.education_cir);
        exp_cir = findViewById(R.id.exp_cir);
        com_cir = findViewById(R.id.com_cir);
        product_cir = findViewById(R.id.product_cir);
        web_cir = findViewById(R.id.web_cir);
        loca_cir = findViewById(R.id.loca_cir);
        com_testi_cir = findViewById(R.id.com_testi_cir);
        backlayout = findViewById(R.id.backlayout);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view0 = findViewById(R.id.view0);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        servicelable = findViewById(R.id.servicelable);
        colorpicker = findViewById(R.id.colorpicker);
        serviceProduct = findViewById(R.id.serviceProduct);
        // Name and profession come from preferences and show at once; getUserprofile does not
        // change them.
        user_name.setText(username);
        user_prof.setText(profession);
        // Asynchronous; the card fills in when the response arrives.
        getUserprofile(user_id);
        // For logintype "2" the profile block is hidden, the company testimonial row shown, and
        // the picture is taken from the employee_profile folder for role "company_employee" or
        // from profile_image otherwise. Logintype "1" and any other value leave the layout as
        // inflated.
        if (logintype.equals("2")) {
            profile_layout.setVisibility(View.GONE);
            com_lay_testimonial.setVisibility(View.VISIBLE);

            if (role.equals("company_employee")) {
                user_profile.setVisibility(View.VISIBLE);
                Picasso.get().load(ApiClient.host() + "/uploads/employee_profile/" + profile_image)
                        .placeholder(getResources().getDrawable(R.drawable.usericon)).into(user_profile);
            } else {
                Picasso.get().load(ApiClient.host() + "/uploads/profile_image/" + profile_image)
                        .placeholder(getResources().getDrawable(R.drawable.usericon)).into(user_profile);
            }
        } else if (logintype.equals("1")) {

        }
        // Loaded for every login type, with the app logo as placeholder until the image arrives or
        // if it fails.
        Picasso.get().load(ApiClient.host() + "/uploads/company_logo/" + company_logo)
                .placeholder(getResources().getDrawable(R.drawable.app_logo)).into(comp_logo);
        // On success this also starts getUserprofile again.
        GetColorcode(user_id);
        currentColor = ContextCompat.getColor(Viewcart.this, R.color.colorAccent);
        // The toolbar icon and the menu's colour item open the same dialog, both without alpha.
        colorpicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(false);
            }
        });
        // Rows that open the same edit screen for every login type.
        lay_skill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Skills.class);
                startActivity(intent);
            }
        });
        com_testi_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Intigration.class);
                startActivity(intent);
            }
        });

        lay_testimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Testimonial.class);
                startActivity(intent);
            }
        });

        com_lay_testimonial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Testimonial.class);
                startActivity(intent);
            }
        });

        lay_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Education.class);
                startActivity(intent);
            }
        });
        lay_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Experience.class);
                startActivity(intent);
            }
        });
        // Company, website and location rows: logintype "2" always opens CompanySetting (the
        // company_employee branch also makes the profile picture visible first), "1" opens
        // Company, and any other value does nothing.
        lay_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), CompanySetting.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), CompanySetting.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), Company.class);
                    startActivity(intent);
                }
            }
        });
        lay_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), CompanySetting.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), CompanySetting.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), Company.class);
                    startActivity(intent);
                }
            }
        });
        lay_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Product.class);
                startActivity(intent);
            }
        });
        // Contact rows (call, email, WhatsApp, address, Skype): logintype "2" opens
        // EmployeeProfile for company_employee and MY_Profile for any other role; "1" opens
        // AboutUS; other values do nothing.
        lay_callme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), EmployeeProfile.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MY_Profile.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), AboutUS.class);
                    startActivity(intent);
                }
            }
        });
        lay_email_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), EmployeeProfile.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MY_Profile.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), AboutUS.class);
                    startActivity(intent);
                }
            }
        });
        lay_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), EmployeeProfile.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MY_Profile.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), AboutUS.class);
                    startActivity(intent);
                }
            }
        });
        lay_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), EmployeeProfile.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MY_Profile.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), AboutUS.class);
                    startActivity(intent);
                }
            }
        });
        // Social link row opens Social_link whatever the login type.
        lay_link_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Social_link.class);
                startActivity(intent);
            }
        });
        lay_skype_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), EmployeeProfile.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MY_Profile.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), AboutUS.class);
                    startActivity(intent);
                }
            }
        });
        lay_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logintype.equals("2")) {
                    profile_layout.setVisibility(View.GONE);
                    if (role.equals("company_employee")) {
                        user_profile.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getApplicationContext(), CompanySetting.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), CompanySetting.class);
                        startActivity(intent);
                    }
                } else if (logintype.equals("1")) {
                    Intent intent = new Intent(getApplicationContext(), Company.class);
                    startActivity(intent);
                }
            }
        });
        // Set after the requests are enqueued; Retrofit delivers Android callbacks on the main
        // thread, so these run before any response attaches an adapter.
        profilelayout.setLayoutManager(new GridLayoutManager(this, 3));
        paymentlink.setLayoutManager(new GridLayoutManager(this, 3));
        serviceProduct.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.viewall, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The colour item opens the picker without alpha; other items go to the default
            // handling.
            case R.id.color:
                openDialog(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the picker at currentColor. OK saves the colour on the server and reloads the theme;
     * Cancel only shows a toast and sends nothing.
     */
    private void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Non-cancellable dialog that blocks the screen until the save request answers.
                progressDialog = new ProgressDialog(Viewcart.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.show();
                Retrofit r = ApiClient.getClient();
                ApiInterface api = r.create(ApiInterface.class);
                // The chosen colour is sent as six hex digits (RGB, alpha dropped)
                Call<ResponseBody> responseCall = api.colorcode(user_id, template,
                        String.format("%06X", (0xFFFFFF & color)));
                // For example color 0xFF3366CC masks to 0x3366CC and is sent as "3366CC";
                // 0xFF0000FF is zero-padded to "0000FF", so the value always has six digits for
                // GetColorcode to prefix with "#".
                responseCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Dismissed for every response; a non-2xx reply then shows nothing
                        // further.
                        progressDialog.cancel();
                        if (response.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), "Sussess", Toast.LENGTH_LONG).show();
                            // After a save, the theme is reloaded here and also by the explicit
                            // getcolorcode call below, whose success calls GetColorcode once more.
                            // Each of these reloads that succeeds also triggers getUserprofile.
                            GetColorcode(user_id);
                            // Replaces the field with a second blocking dialog, cancelled by the
                            // inner callbacks below.
                            progressDialog = new ProgressDialog(Viewcart.this);
                            progressDialog.setMessage("Loading...");
                            progressDialog.setCancelable(false);
                            progressDialog.setMax(100);
                            progressDialog.show();
                            Retrofit r = ApiClient.getClient();
                            ApiInterface api = r.create(ApiInterface.class);
                            Call<GetColorCodeResponse> responseCall = api.getcolorcode(user_id);
                            responseCall.enqueue(new Callback<GetColorCodeResponse>() {
                                @Override
                                public void onResponse(Call<GetColorCodeResponse> call, Response<GetColorCodeResponse> response) {
                                    progressDialog.cancel();
                                    if (response.isSuccessful()) {
                                        GetColorcode(user_id);
                                    }
                                }

                                // Network or conversion error on the follow-up colour request:
                                // log, toast and dismiss the dialog.
                                @Override
                                public void onFailure(Call<GetColorCodeResponse> call, Throwable t) {
                                    Log.d("kkkk", "kkkkk" + t.getMessage());
                                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                                    progressDialog.cancel();
                                }
                            });
                        }
                    }

                    // The save request failed before a response arrived; the dialog is dismissed
                    // and the old colour stays on screen.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.d("kkkk", "kkkkk" + t.getMessage());
                        Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                        progressDialog.cancel();
                    }
                });
            }

            // Nothing is sent; the card keeps its current colours.
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }
        });
        // The listener callbacks run only after the user closes the dialog.
        dialog.show();
    }

    /**
     * Fetches the saved theme colour and applies it. The first entry's code gets a "#" prefix for
     * Color.parseColor, which accepts #RRGGBB or #AARRGGBB; a stored "3366CC" becomes "#3366CC".
     * Once the colours are applied it reloads the profile.
     */
    private void GetColorcode(String user_id) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<GetColorCodeResponse> responseCall = api.getcolorcode(user_id);
        responseCall.enqueue(new Callback<GetColorCodeResponse>() {
            @Override
            public void onResponse(Call<GetColorCodeResponse> call, Response<GetColorCodeResponse> response) {
                // Only 2xx replies are applied, and the body's first colour entry is read
                // directly.
                if (response.isSuccessful()) {
                    colorCodeData = response.body().getColorCodeData();
                    String colors = "#" + colorCodeData.get(0).getColorCode();
                    backlayout.setBackgroundColor(Color.parseColor(colors));
                    view1.setBackgroundColor(Color.parseColor(colors));
                    view2.setBackgroundColor(Color.parseColor(colors));
                    view3.setBackgroundColor(Color.parseColor(colors));
                    view4.setBackgroundColor(Color.parseColor(colors));
                    view5.setBackgroundColor(Color.parseColor(colors));
                    view0.setBackgroundColor(Color.parseColor(colors));
                    // mutate() gives this view its own drawable state first, so setColor does not
                    // change other views that share the same background resource.
                    GradientDrawable bgShape = (GradientDrawable) email_cir.getBackground();
                    bgShape.mutate();
                    bgShape.setColor(Color.parseColor(colors));

                    // Gallery and company-gallery icons get the same treatment as the contact
                    // icons.
                    GradientDrawable bgShapes = (GradientDrawable) ind_gallery.getBackground();
                    bgShapes.mutate();
                    bgShapes.setColor(Color.parseColor(colors));
                    GradientDrawable bgShapess = (GradientDrawable) com_testi_gallery.getBackground();
                    bgShapess.mutate();
                    bgShapess.setColor(Color.parseColor(colors));


                    GradientDrawable bgShape2 = (GradientDrawable) call_cir.getBackground();
                    bgShape2.mutate();
                    bgShape2.setColor(Color.parseColor(colors));

                    GradientDrawable bgShape3 = (GradientDrawable) what_cir.getBackground();
                    bgShape3.mutate();
                    bgShape3.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape4 = (GradientDrawable) address_cir.getBackground();
                    bgShape4.mutate();
                    bgShape4.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape5 = (GradientDrawable) skpe_cir.getBackground();
                    bgShape5.mutate();
                    bgShape5.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape6 = (GradientDrawable) fb_cir.getBackground();
                    bgShape6.mutate();
                    bgShape6.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape7 = (GradientDrawable) skill_cir.getBackground();
                    bgShape7.mutate();
                    bgShape7.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape8 = (GradientDrawable) testi_cir.getBackground();
                    bgShape8.mutate();
                    bgShape8.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape9 = (GradientDrawable) education_cir.getBackground();
                    bgShape9.mutate();
                    bgShape9.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape0 = (GradientDrawable) exp_cir.getBackground();
                    bgShape0.mutate();
                    bgShape0.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape10 = (GradientDrawable) com_cir.getBackground();
                    bgShape10.mutate();
                    bgShape10.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape11 = (GradientDrawable) product_cir.getBackground();
                    bgShape11.mutate();
                    bgShape11.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape22 = (GradientDrawable) web_cir.getBackground();
                    bgShape22.mutate();
                    bgShape22.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape33 = (GradientDrawable) loca_cir.getBackground();
                    bgShape33.mutate();
                    bgShape33.setColor(Color.parseColor(colors));
                    GradientDrawable bgShape334 = (GradientDrawable) com_testi_cir.getBackground();
                    bgShape334.mutate();
                    bgShape334.setColor(Color.parseColor(colors));
                    // The profile is reloaded after every successful theme load, including those
                    // triggered from the colour dialog.
                    getUserprofile(user_id);
                }
            }

            // Only a toast; views keep the colours they already had.
            @Override
            public void onFailure(Call<GetColorCodeResponse> call, Throwable t) {
                Log.d("kkkk", "errror" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads all card data for user_id and drives which rows stay visible. Lists are read by
     * position from the response, so the server must send the expected entries in order; empty
     * lists hide their rows, and three adapters are rebuilt on every success.
     */
    private void getUserprofile(String user_id) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<UserDataResponse> responseCall = api.getalldata(user_id);
        responseCall.enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                // response.body() is null for a non-2xx reply in Retrofit; that, like any status
                // other than 1, just shows "Try Again". Only status 1 fills the card.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // All sections come from the first card user entry.
                    cardUserData = response.body().getCardUserData();
                    // Name and profession are read but not stored; the header keeps the preference
                    // values set in onCreate.
                    cardUserData.get(0).getUserName();
                    cardUserData.get(0).getProfession();
                    // Server values replace the intent extras for the images loaded below.
                    company_logo = cardUserData.get(0).getCompanyLogo();
                    profile_image = cardUserData.get(0).getProfileImage();
                    contactInfo = cardUserData.get(0).getContactInfo();
                    profileData = cardUserData.get(0).getProfileData();
                    productdata = cardUserData.get(0).getUsersProductData();
                    usersCompanyData = cardUserData.get(0).getUsersCompanyData();
                    followMe = cardUserData.get(0).getFollowMe();
                    // usersCompanyData is read by position: entry 0 holds the company list, entry
                    // 1 the location and entry 2 the company URL, so at least three entries are
                    // needed.
                    companyData = usersCompanyData.get(0).getCompanyData();
                    ourServices = cardUserData.get(0).getOurServices();
                    paymentLinkData = cardUserData.get(0).getPaymentLinkData();
                    galleryImgData = cardUserData.get(0).getGalleryImgData();
                    Log.d("ddfdfd", "company_logo " + company_logo);
                    Log.d("ddfdfd", "profile_image " + profile_image);
                    // Shown here for every login type; the testimonial check below may hide it
                    // again.
                    com_lay_testimonial.setVisibility(View.VISIBLE);
                    // The image folder is chosen by role alone, whereas onCreate also requires
                    // logintype "2".
                    if (role.equals("company_employee")) {
                        Picasso.get().load(ApiClient.host() + "/uploads/employee_profile/" + profile_image)
                                .placeholder(getResources().getDrawable(R.drawable.usericon)).into(user_profile);
                    } else {
                        Picasso.get().load(ApiClient.host() + "/uploads/profile_image/" + profile_image)
                                .placeholder(getResources().getDrawable(R.drawable.usericon)).into(user_profile);

                    }
                    Picasso.get().load(ApiClient.host() + "/uploads/company_logo/" + company_logo)
                            .placeholder(getResources().getDrawable(R.drawable.app_logo)).into(comp_logo);
                    // Contact fields come from the first contact entry.
                    String mobileNo = contactInfo.get(0).getMobileNo();
                    String skypeId = contactInfo.get(0).getSkypeId();
                    String whatsappNo = contactInfo.get(0).getWhatsappNo();
                    String addresss = contactInfo.get(0).getAddress();
                    email = contactInfo.get(0).getEmailId();
                    String location = usersCompanyData.get(1).getLocation();
                    String comurl = usersCompanyData.get(2).getCompanyUrl();
                    Log.d("", "location" + location);
                    Log.d("", "comurl" + comurl);

                    // Skype, WhatsApp and address rows hide on null or empty text, while location
                    // and website hide only on null. Call and email rows never hide. Rows are only
                    // ever hidden, so a later reload with data does not bring them back.
                    if (skypeId == null || skypeId.equals("")) {
                        lay_skype_id.setVisibility(View.GONE);
                    }
                    if (whatsappNo == null || whatsappNo.equals("")) {
                        lay_whatsapp.setVisibility(View.GONE);
                    }
                    if (addresss == null || addresss.equals("")) {
                        lay_address.setVisibility(View.GONE);
                    }
                    if (location == null) {
                        lay_location.setVisibility(View.GONE);
                    }
                    if (comurl == null) {
                        lay_web.setVisibility(View.GONE);
                    }


                    // A null value sets empty text on a row that has already been hidden.
                    skype_id.setText(skypeId);
                    call_me.setText(mobileNo);
                    email_me.setText(email);
                    wathsapp.setText(whatsappNo);
                    address.setText(addresss);
                    // profileData is positional: 0 about-me, 1 skills, 2 testimonials, 3
                    // experience, 4 education, so at least five entries are needed.
                    usersEducation = profileData.get(4).getUsersEducation();
                    usersExperience = profileData.get(3).getUsersExperience();
                    usersTestimonial = profileData.get(2).getUsersTestimonial();
                    skillsUserData = profileData.get(1).getSkillsUserData();
                    aboutMeUserData = profileData.get(0).getAboutMeUserData();
                    // Sizes are turned into strings and compared with "0", which equals testing
                    // size() == 0; a list of 3 gives "3" and keeps its row.
                    String edu = String.valueOf(usersEducation.size());
                    String skill = String.valueOf(skillsUserData.size());
                    String exp = String.valueOf(usersExperience.size());
                    String test = String.valueOf(usersTestimonial.size());
                    String prod = String.valueOf(productdata.size());
                    String com_data = String.valueOf(companyData.size());

                    Log.d("sizesss", "size" + edu);
                    if (edu.equals("0")) {
                        lay_education.setVisibility(View.GONE);
                    }
                    // With no testimonials, both the individual and the company testimonial rows
                    // are hidden.
                    if (test.equals("0")) {
                        lay_testimonial.setVisibility(View.GONE);
                        com_lay_testimonial.setVisibility(View.GONE);
                    }
                    if (skill.equals("0")) {
                        Log.d("dsssss", "dsdsdsdsd" + skill);
                        lay_skill.setVisibility(View.GONE);
                    }
                    if (exp.equals("0")) {
                        lay_exp.setVisibility(View.GONE);
                    }
                    if (prod.equals("0")) {
                        lay_product.setVisibility(View.GONE);
                    }
                    if (com_data.equals("0")) {
                        lay_company.setVisibility(View.GONE);
                    }
                    // The services label is hidden when either the services list or the payment
                    // link list is empty.
                    if (ourServices.size() == 0) {
                        servicelable.setVisibility(View.GONE);
                    }
                    if (galleryImgData.size() == 0) {
                        lay_gallery.setVisibility(View.GONE);
                    }
                    if (followMe.size() == 0) {
                        follwolayout.setVisibility(View.GONE);
                    }
                    if (paymentLinkData.size() == 0) {
                        servicelable.setVisibility(View.GONE);
                    }
                    // Fresh adapters are built on each successful response, replacing the previous
                    // ones; each receives this activity, its list and user_id.
                    ProfileDataAdapter adapter = new ProfileDataAdapter(Viewcart.this, followMe, user_id);
                    profilelayout.setAdapter(adapter);
                    ProfilePaymentlink paymentLinkAdapter = new ProfilePaymentlink(Viewcart.this, paymentLinkData, user_id);
                    paymentlink.setAdapter(paymentLinkAdapter);
                    ServiceAdapter serviceAdapter = new ServiceAdapter(Viewcart.this, ourServices, user_id);
                    serviceProduct.setAdapter(serviceAdapter);
                } else {
                    // A null body or a status other than 1 leaves the views as they were.
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
                // Hides the whole card, including content already shown by an earlier successful
                // load.
                mainlayout.setVisibility(View.GONE);
                Log.d("kkkk", "error internet " + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again or Please Check your Internet Connection ", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
