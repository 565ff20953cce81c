/*
 * Shows the signed-in user's dashboard: a drawer screen whose header is filled from three server
 * calls and whose drawer items open the app's other activities. onCreate reads the session from
 * the "myPref" preferences and starts the requests. getcount, getwallet and getdashbord send their
 * requests through Retrofit and fill the header views and preferences when the answers arrive. The
 * login type and role choose which drawer items stay visible and which ids the dashboard request
 * sends. The logout paths clear the session keys and return to Login.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.DashboardDataItem;
import com.meltaren.Digicards.Activity.model.DashboardResponse;
import com.meltaren.Digicards.Activity.model.UrlcountResponse;
import com.meltaren.Digicards.Activity.model.Walletamount;
import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit delivers callbacks on the main thread, so every response handler runs after onCreate
 * has returned and the header views are already assigned.
 */
public class DashBoard extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Static, so the time of the last back press is shared by every instance of this activity in
     * the process; it starts at 0.
     */
    private static long back_pressed;
    SharedPreferences sharedPreferences;
    String user_id, enddate, profession, sponcerid, email;
    String emp_id;
    ProgressDialog progressDialog;
    String logintype;
    TextView usernames, enddates;
    String username;
    /**
     * Rows from the most recent successful dashboard response; only element 0 is ever read.
     */
    List<DashboardDataItem> dashboardData;
    NavigationView navigationView;
    String refreshedToken;
    String role;
    TextView totallicence, remaining, urlcount;
    ImageView imageView;
    /**
     * walletamount is set by getwallet and read again by getdashbord, which copies it into
     * preferences.
     */
    String urlcounts, walletamount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);

        // Every value falls back to an empty string, so a missing session gives "" ids, and the
        // logintype and role checks below fail.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");
        enddate = sharedPreferences.getString("enddate", "");
        profession = sharedPreferences.getString("profession", "");
        sponcerid = sharedPreferences.getString("sponcerid", "");
        logintype = sharedPreferences.getString("logintype", "");
        role = sharedPreferences.getString("role", "");
        emp_id = sharedPreferences.getString("emp_id", "");

        Log.d("", "DashBoard role " + role);

        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("", "refreshedToken" + refreshedToken);

        // This first request uses both stored ids. The branch below sends a second dashboard
        // request whose ids depend on the login type. Both requests update the same header views
        // and preferences.
        getdashbord(user_id, emp_id, refreshedToken);

        // Shows the blocking progress dialog before the header views exist; its response is
        // handled only after onCreate returns, by which time urlcount is assigned.
        getcount(user_id);


        Log.d("ddds", "sdsds" + enddate);
        Log.d("ddds", "user_id  " + user_id);
        Log.d("ddds", "emp_id  " + emp_id);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // This local navigationView hides the field of the same name; the assignment in the else
        // branch below also goes to the local.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Installs NavigationUI's item listener, which the listener set at the end of onCreate
        // later replaces.
        NavigationUI.setupWithNavController(navigationView, navController);

        // The counters, name, validity, and profile image all live in the drawer's first header
        // view, not in the activity layout.
        View hView = navigationView.getHeaderView(0);

        // A null tint list lets each menu icon keep its own colours instead of a single tint.
        navigationView.setItemIconTintList(null);
        usernames = hView.findViewById(R.id.username);

        enddates = hView.findViewById(R.id.enddate);
        totallicence = hView.findViewById(R.id.totallicence);
        remaining = hView.findViewById(R.id.remaining);
        urlcount = hView.findViewById(R.id.urlcount);
        imageView = hView.findViewById(R.id.imageView);


        // Called after getcount, so progressDialog already exists when this call's failure handler
        // cancels it.
        getwallet(user_id);

        // A local copy that hides the field; the token passed to the requests in the branch below
        // is this fresh synchronous read.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // The asynchronous token lookup only logs the result; nothing here sends it to the server.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Log.e("newToken", newToken);
                    }
                });

        // For login type "2", a company_employee is looked up by emp_id alone and loses six drawer
        // items. Any other role is looked up by user id, sees the licence counters, and loses four
        // items. Every other login type is looked up by user id and only loses the two licence
        // items.
        if (logintype.equals("2")) {
            Log.d("", "logintypesss  " + logintype);
            if (role.equals("company_employee")) {
                getdashbord("", emp_id, refreshedToken);
                hideItem();
            } else {
                // Only this branch sets the licence counters visible in onCreate.
                remaining.setVisibility(View.VISIBLE);
                totallicence.setVisibility(View.VISIBLE);
                getdashbord(user_id, "", refreshedToken);
                hideItems();
            }


        } else {

            navigationView = findViewById(R.id.nav_view);
            Menu nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.by_licence).setVisible(false);
            nav_Menu.findItem(R.id.renew_lic).setVisible(false);
            getdashbord(user_id, "", refreshedToken);
        }

        // Shows the end date read from preferences at start-up. A newer date from the dashboard
        // response is saved to preferences but not shown here until the activity is created again.
        enddates.setText("Validity : " + enddate);


        // A NavigationView keeps one item listener, so this one replaces NavigationUI's listener.
        // Drawer taps then start activities instead of switching fragments. Returning false leaves
        // the tapped item unchecked.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                int id = item.getItemId();

                if (id == R.id.mylead) {
                    Intent intent = new Intent(DashBoard.this, ShareCard.class);
                    startActivity(intent);
                }
                if (id == R.id.subscrib) {
                    Intent intent = new Intent(DashBoard.this, Subcription.class);
                    intent.putExtra("flag", "0");
                    startActivity(intent);
                }
                // Blanks the session keys and uses commit so they are written before Login starts.
                // CLEAR_TOP plus finish removes this screen from the back stack.
                if (id == R.id.logout) {
                    SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();

                    editor.putString("Registered", "No");
                    editor.putString("emp_id", "");
                    editor.putString("role", "");
                    editor.putString("id", "");
                    editor.putString("User_type", "");
                    editor.putString("logintype", "");
                    editor.putString("template", "");
                    editor.putString("company_uniqueid", "");
                    editor.putString("sponcerid", "");
                    editor.putString("enddate", "");
                    editor.putString("username", "");
                    editor.putString("Email", "");


                    editor.commit();


                    Intent loginIntent = new Intent(DashBoard.this, Login.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginIntent);
                    finish();
                }
                if (id == R.id.share) {
                    Intent intent = new Intent(DashBoard.this, ShareMsg.class);
                    startActivity(intent);
                }
                if (id == R.id.myplan) {
                    Intent intent = new Intent(DashBoard.this, Myleadlist.class);
                    startActivity(intent);
                }

                if (id == R.id.wallet) {
                    Intent intent = new Intent(DashBoard.this, WalletAmount.class);
                    startActivity(intent);
                }
                if (id == R.id.walletclame) {
                    Intent intent = new Intent(DashBoard.this, ClaimList.class);
                    startActivity(intent);
                }

                if (id == R.id.by_licence) {
                    Intent intent = new Intent(DashBoard.this, New_Licence.class);
                    startActivity(intent);
                }

                if (id == R.id.renew_lic) {
                    Intent intent = new Intent(DashBoard.this, Renew_Licence.class);
                    startActivity(intent);
                }

                if (id == R.id.privacy) {
                    Intent intent = new Intent(DashBoard.this, PrivacyPolicy.class);
                    startActivity(intent);
                }

                if (id == R.id.term_cond) {
                    Intent intent = new Intent(DashBoard.this, TermCondition.class);
                    startActivity(intent);
                }

                return false;
            }
        });

    }

    /**
     * Fetches the wallet total for the user. Only a body whose status is the string "1" stores the
     * total, both in the field and in preferences.
     */
    private void getwallet(String user_id) {

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<Walletamount> call = api.walletamt(user_id);
        call.enqueue(new Callback<Walletamount>() {
            @Override
            public void onResponse(Call<Walletamount> call, Response<Walletamount> response) {
                // A missing body becomes "", so the equals check below fails instead of throwing.
                String status = response.body() != null ? response.body().getStatus() : "";
                Log.d("fsd", "status" + status);
                if (status.equals("1")) {
                    walletamount = response.body().getTotalAmount();

                    Log.d("", "walletamount" + walletamount);
                    SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();
                    editor.putString("walletamount", walletamount);

                    editor.commit();
                }

            }

            @Override
            public void onFailure(Call<Walletamount> call, Throwable t) {
                // Depends on getcount having created progressDialog first, as onCreate does.
                progressDialog.cancel();

            }
        });
    }

    /**
     * Used for company employees: hides the four account items and both licence items.
     */
    private void hideItem() {
        navigationView = findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.subscrib).setVisible(false);
        nav_Menu.findItem(R.id.myplan).setVisible(false);
        nav_Menu.findItem(R.id.walletclame).setVisible(false);
        nav_Menu.findItem(R.id.wallet).setVisible(false);
        nav_Menu.findItem(R.id.by_licence).setVisible(false);
        nav_Menu.findItem(R.id.renew_lic).setVisible(false);
    }

    /**
     * Used for login type "2" with any other role: hides the same four account items but keeps the
     * licence items.
     */
    private void hideItems() {
        navigationView = findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.subscrib).setVisible(false);
        nav_Menu.findItem(R.id.myplan).setVisible(false);
        nav_Menu.findItem(R.id.walletclame).setVisible(false);
        nav_Menu.findItem(R.id.wallet).setVisible(false);
    }

    /**
     * Posts the user id, employee id, and push token, and fills the header from the first data
     * row. Callers pass "" for whichever id does not apply.
     */
    private void getdashbord(String user_id, String emp_id, String refreshedToken) {

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<DashboardResponse> responseCall = api.getdashboard(user_id, emp_id, refreshedToken);
        responseCall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // The status is compared as an int here, whereas the wallet status is compared as
                // a string.
                if (response.body() != null && response.body().getStatus() == 1) {
                    dashboardData = response.body().getDashboardData();


                    // Assumes a successful response carries at least one row; only index 0 is
                    // used.
                    String username = dashboardData.get(0).getUserName();
                    String date = dashboardData.get(0).getEnd_date();
                    String user_type = dashboardData.get(0).getUser_type();
                    String propression = dashboardData.get(0).getProfession();
                    String template = dashboardData.get(0).getTemplateId();
                    String sub_plan = dashboardData.get(0).getUser_subscr_plan_id();
                    String profile_image = dashboardData.get(0).getProfile_image();
                    String company_logo = dashboardData.get(0).getCompany_logo();
                    String Role = dashboardData.get(0).getRole();
                    String totalLicence = dashboardData.get(0).getTotal_licence();
                    String remaingLicence = dashboardData.get(0).getRemaining_licence();
                    String cartprice = dashboardData.get(0).getCard_price();
                    String singleprice = dashboardData.get(0).getRenew_price();


                    totallicence.setText("Total Licence : " + totalLicence);
                    remaining.setText("Remaining Licence : " + remaingLicence);

                    usernames.setText("User : " + username);
                    // A device flag of "0" shows a dialog that cannot be dismissed. Its only
                    // button clears the session, including walletamount, which the menu logouts
                    // leave in place. It then returns to Login.
                    if (dashboardData.get(0).getDevice_id_flag().equals("0")) {
                        AlertDialog.Builder ab = new AlertDialog.Builder(DashBoard.this);
                        ab.setMessage("You are already logged in on another device,Do you want to continue with this device.");
                        ab.setCancelable(false);
                        ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();

                                editor.putString("Registered", "No");
                                editor.putString("emp_id", "");
                                editor.putString("role", "");
                                editor.putString("id", "");
                                editor.putString("User_type", "");
                                editor.putString("logintype", "");
                                editor.putString("template", "");
                                editor.putString("company_uniqueid", "");
                                editor.putString("sponcerid", "");
                                editor.putString("enddate", "");
                                editor.putString("username", "");
                                editor.putString("Email", "");
                                editor.putString("walletamount", "");


                                editor.commit();


                                Intent loginIntent = new Intent(DashBoard.this, Login.class);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(loginIntent);
                                finish();
                            }
                        });
                        AlertDialog al = ab.create();
                        al.show();
                    }
                    Log.d("fgfgfg", "data ssss  " + date);
                    Log.d("fgfgfg", "data Role  " + Role);
                    Log.d("fgfgfg", "company_logo " + company_logo);
                    Log.d("fgfgfg", "company_logo " + profile_image);
                    // Builds the image URL from the server host plus the stored file name. The
                    // user icon is shown until the image loads or if loading fails.
                    Picasso.get()
                            .load(ApiClient.host() + "/uploads/profile_image/" + profile_image)
                            .placeholder(R.drawable.usericon)
                            .into(imageView);



                    Log.d("dfdfd", "dfdfd" + date);

                    // Writes the server's copy of the profile into preferences for the other
                    // screens. sponcerid is written back unchanged from the value read in
                    // onCreate.
                    SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();
                    editor.putString("sponcerid", sponcerid);
                    editor.putString("enddate", date);
                    editor.putString("User_type", user_type);
                    editor.putString("template", template);
                    editor.putString("sub_plan", sub_plan);
                    editor.putString("profession", propression);
                    editor.putString("role", Role);
                    editor.putString("username", username);
                    editor.putString("cartprice", cartprice);
                    editor.putString("singleprice", singleprice);
                    editor.putString("share_msg", dashboardData.get(0).getShare_msg());
                    editor.putString("emp_audio_flag", dashboardData.get(0).getEmp_audio_flag());
                    // The wallet and dashboard requests run independently, so the value written
                    // here is whatever getwallet has stored by the time this response arrives.
                    editor.putString("walletamount", walletamount);
                    // These edits are saved asynchronously with apply, only when the SDK level
                    // check passes.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                        editor.apply();
                    }

                } else {
                    Toast.makeText(DashBoard.this, "Try Again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkkkkkb   " + t.getMessage());
                Toast.makeText(DashBoard.this, "Try Again", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Fetches the URL view count for the user. It shows a non-cancelable progress dialog for the
     * whole request, and each outcome cancels that dialog.
     */
    private void getcount(String user_id) {

        progressDialog = new ProgressDialog(DashBoard.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("ddds", "user_id" + user_id);
        Call<UrlcountResponse> responseCall = api.count(user_id);
        responseCall.enqueue(new Callback<UrlcountResponse>() {
            @Override
            public void onResponse(Call<UrlcountResponse> call, Response<UrlcountResponse> response) {

                progressDialog.cancel();
                if (response.body() != null && response.body().getStatus() == 1) {

                    // The count arrives as a string and is shown as received, for example "Views :
                    // 12".
                    urlcounts = response.body().getUrlClickCount();

                    Log.d("dddfdf", "dfdfd" + urlcounts);
                    urlcount.setText("Views : " + urlcounts);


                } else {
                    // A body that is empty or has a status other than 1 gives a message instead of
                    // a count; the view keeps its layout text.
                    Toast.makeText(getApplicationContext(), "No Lead Data", Toast.LENGTH_SHORT).show();
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<UrlcountResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dash_board, menu);
        // Returning true makes the inflated dashboard menu appear in the action bar.
        return true;
    }

    /**
     * The first back press opens nothing new: it closes an open drawer, or else only records the
     * time.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // Exit only on a second back press within two seconds
            if (back_pressed + 2000 > System.currentTimeMillis())
                super.onBackPressed();
            else
                Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
            // Updated on every press, even the one that exits. Example: presses at 10000 ms and
            // 11500 ms exit, because 10000 + 2000 > 11500. Presses at 10000 ms and 12500 ms only
            // show the toast again, and the timer restarts at 12500.
            back_pressed = System.currentTimeMillis();

        }
    }

    /**
     * Opens ShareCard for the lead item and then always closes the drawer. Returning true marks
     * the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mylead) {
            Intent intent = new Intent(DashBoard.this, ShareCard.class);
            startActivity(intent);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    /**
     * Because the configuration holds the drawer, up on a top-level destination opens the drawer.
     * Otherwise it pops the navigation stack, and the default handling runs only when NavigationUI
     * does nothing.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Clears the same session keys as the drawer logout and uses commit before Login starts.
        if (id == R.id.logout) {
            SharedPreferences.Editor editor = getSharedPreferences("myPref", MODE_PRIVATE).edit();

            editor.putString("Registered", "No");
            editor.putString("emp_id", "");
            editor.putString("role", "");
            editor.putString("id", "");
            editor.putString("User_type", "");
            editor.putString("logintype", "");
            editor.putString("template", "");
            editor.putString("company_uniqueid", "");
            editor.putString("sponcerid", "");
            editor.putString("enddate", "");
            editor.putString("username", "");
            editor.putString("Email", "");


            editor.commit();


            Intent loginIntent = new Intent(DashBoard.this, Login.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
            finish();

        } else if (id == R.id.action_refrace) {
            // Restarts this activity with its own intent, so onCreate runs again and sends every
            // request from scratch.
            finish();
            startActivity(getIntent());

        }

        return super.onOptionsItemSelected(item);
    }
}
