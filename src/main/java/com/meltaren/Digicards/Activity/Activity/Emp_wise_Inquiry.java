/*
 * Lists the inquiries of the employee whose id arrives in the "emp_id" intent extra, and keeps a
 * local copy in the database behind InquiryLeadDBHelper. onCreate reads the role, login type and
 * audio flag from "myPref". It enqueues the server request in getInquriy and at once shows the
 * rows already stored, through getoffempInquriy. When the reply arrives, each inquiry is updated
 * or inserted locally, and the list is rebuilt from the database. The options bottom sheet calls
 * back into onButtonClicked, which refilters the stored rows by status or by a picked day. In
 * every case the list is built from database rows, never straight from the server reply.
 */
package com.meltaren.Digicards.Activity.Activity;

import DB.InquiryLeadDBHelper;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.EmpWiseInquiryAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Fragment.InquiryBottomSheet;
import com.meltaren.Digicards.Activity.model.InquiryDetailsItem;
import com.meltaren.Digicards.Activity.model.InquiryListResponse;
import com.meltaren.Digicards.Activity.model.OfflineInquiryLead;
import com.meltaren.Digicards.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implementing the bottom sheet's listener lets the sheet deliver the chosen filter to
 * onButtonClicked.
 */
public class Emp_wise_Inquiry extends AppCompatActivity implements InquiryBottomSheet.BottomSheetListener {
    ImageView option, excelbtn;
    String emp_id, user_id, role;
    ImageView search, home, back;
    /**
     * A new listener is created each time the date filter is chosen.
     */
    private DatePickerDialog.OnDateSetListener dates;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    List<InquiryDetailsItem> inquiryDetails;
    /**
     * One field is shared by the server merge, the list refresh and both filters; whichever ran
     * last decides its contents.
     */
    ArrayList<OfflineInquiryLead> inquiryLeads;
    InquiryLeadDBHelper inquiryLeadDBHelper;
    Calendar myCalendar;

    TextView DateSelectEdit;
    RecyclerView iquirylist;
    String emp_audio_flag;
    String logintype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_wise__inquiry);
        getSupportActionBar().hide();
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        logintype = sharedPreferences.getString("logintype", "");
        // getStringExtra returns null when the caller sent no "emp_id" extra.
        emp_id = getIntent().getStringExtra("emp_id");
        emp_audio_flag = sharedPreferences.getString("emp_audio_flag", "");
        inquiryLeadDBHelper = new InquiryLeadDBHelper(getApplicationContext());
        Log.d("", "emp_idssss" + emp_id);
        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        excelbtn = findViewById(R.id.excel);
        // The export button stays hidden until the server replies with status 1.
        excelbtn.setVisibility(View.GONE);
        option = findViewById(R.id.option);


        myCalendar = Calendar.getInstance();
        DateSelectEdit = findViewById(R.id.DateSelectEdit);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen, while home starts the dashboard and then
                // finishes.
                finish();
            }
        });
        iquirylist = findViewById(R.id.iquirylist);
        iquirylist.setLayoutManager(new LinearLayoutManager(this));
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InquiryBottomSheet bottomSheet = new InquiryBottomSheet();
                // The sheet reports the user's choice through onButtonClicked.
                bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                startActivity(intent);
                finish();
            }
        });

        // The request is asynchronous, so the rows already stored, shown by the next call, appear
        // first and are replaced once the reply has been merged into the database.
        getInquriy("", emp_id);
        getoffempInquriy(emp_id);
    }

    public void getInquriy(String userid, String emp_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // The dialog cannot be dismissed by the user; both callbacks cancel it.
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("", "emp_id" + emp_id);
        Log.d("", "emp_id" + userid);
        Call<InquiryListResponse> responseCall = api.getinquirylist(userid, emp_id);
        responseCall.enqueue(new Callback<InquiryListResponse>() {
            @Override
            public void onResponse(Call<InquiryListResponse> call, Response<InquiryListResponse> response) {
                progressDialog.cancel();
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The export button is shown only after a successful server reply.
                    excelbtn.setVisibility(View.VISIBLE);
                    inquiryDetails = response.body().getInquiryDetails();
                    // Store each inquiry from the server in the local database
                    for (int i = 0; i < inquiryDetails.size(); i++) {
                        String inquiry_id = inquiryDetails.get(i).getInquiryId();
                        String email = inquiryDetails.get(i).getEmailId();
                        String comment = inquiryDetails.get(i).getComments();
                        String mobile = inquiryDetails.get(i).getContactNo();
                        String company = inquiryDetails.get(i).getCompanyName();
                        String contactuser = inquiryDetails.get(i).getContactUserName();
                        String product = inquiryDetails.get(i).getProductName();
                        String name = inquiryDetails.get(i).getUser_name();
                        String date = inquiryDetails.get(i).getAdded_on();
                        String statuss = inquiryDetails.get(i).getStatus();

                        Log.d("", "inquiryDetails" + inquiryDetails.get(0).getContactUserName());
                        Log.d("", "inquiryDetails" + inquiryDetails.get(0).getUser_name());
                        Log.d("", "inquiryDetails" + inquiryDetails.get(0).getAdded_on());


                        // The rows returned for this inquiry id and employee decide whether the
                        // record is updated or inserted.
                        inquiryLeads = inquiryLeadDBHelper.getexitempinq(inquiry_id, emp_id);
                        Log.d("", "offlineLeadModels" + inquiryLeads.size());

                        // With stored rows present, the record goes to getupdateexitproduct; with
                        // none, addlead inserts it as a new row.
                        if (inquiryLeads != null && !inquiryLeads.isEmpty() && inquiryLeads.size() != 0) {
                            for (int j = 0; j < inquiryLeads.size(); j++) {
                                Log.d("", "arrayListAudios" + inquiryLeads.get(j).getInquiryId());
                                String id = inquiryLeads.get(j).getInquiryId();

                                if (id.equals(id)) {

                                    // Each local record pairs the server's fields with this
                                    // screen's user_id and emp_id, so later employee-wise queries
                                    // can find it.
                                    OfflineInquiryLead inquiryLead = new OfflineInquiryLead(user_id, emp_id, email, inquiry_id, comment, mobile, company, contactuser, product, statuss, name, date);
                                    inquiryLeadDBHelper.getupdateexitproduct(inquiryLead);

                                } else {
                                    OfflineInquiryLead inquiryLead = new OfflineInquiryLead(user_id, emp_id, email, inquiry_id, comment, mobile, company, contactuser, product, statuss, name, date);
                                    inquiryLeadDBHelper.addlead(inquiryLead);
                                }
                            }
                        } else {
                            OfflineInquiryLead inquiryLead = new OfflineInquiryLead(user_id, emp_id, email, inquiry_id, comment, mobile, company, contactuser, product, statuss, name, date);
                            inquiryLeadDBHelper.addlead(inquiryLead);
                        }
                        // The list is rebuilt after each inquiry is stored, so a reply with n
                        // inquiries rebuilds it n times, and an empty reply does not rebuild it
                        // here.
                        getoffempInquriy(emp_id);

                    }


                } else {
                    // A null body or any status other than 1 leaves the stored rows shown by
                    // onCreate on screen.
                    Toast.makeText(getApplicationContext(), "No Inquiry", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InquiryListResponse> call, Throwable t) {
                // The stored rows shown by onCreate stay on screen after a failed request.
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    private void getoffempInquriy(String emp_id) {
        Log.d("", "emp_id  " + emp_id);

        // Reads every stored row for the employee; an empty result only toasts and keeps whatever
        // adapter was set before.
        inquiryLeads = inquiryLeadDBHelper.getallemplead(emp_id);
        Log.d("", "inquiryLeads" + inquiryLeads.size());

        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {

            // Besides the ids, the adapter receives the role, login type and audio flag read from
            // preferences in onCreate.
            EmpWiseInquiryAdapter adapter = new EmpWiseInquiryAdapter(Emp_wise_Inquiry.this, inquiryLeads, user_id, emp_id, role,logintype,emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }

    /**
     * The text is a status filter. "" shows all stored rows for the employee, and "6" asks for a
     * day and lists the employee's rows of that day. Any other value filters this employee's rows
     * by status.
     */
    @Override
    public void onButtonClicked(String text) {
        Log.d("", "texttext" + text);

        String status = text;
        if (status.equals("")) {
            getoffempInquriy(emp_id);

        } else if (status.equals("6")) {
            // DatePicker months are zero-based, as Calendar.set expects, so the picked day is
            // stored unchanged. It is then written as yyyy-MM-dd with Locale.US, so the digits
            // stay ASCII in any device locale, and the text in the field becomes the query key.
            dates = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    DateSelectEdit.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime()));
                    finddate(DateSelectEdit.getText().toString());
                }
            };
            // The picker opens on myCalendar's date: today on the first use, then the last day
            // picked.
            new DatePickerDialog(Emp_wise_Inquiry.this, dates, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            if (role.equals("company_employee")) {
                inquiryLeads = inquiryLeadDBHelper.getempstauswise(emp_id, status);

            } else {

                inquiryLeads = inquiryLeadDBHelper.getempstauswise(emp_id, status);
            }
            // An empty result only toasts and leaves the previous list on screen.
            if (inquiryLeads.size() == 0) {
                Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
            } else {

                EmpWiseInquiryAdapter adapter = new EmpWiseInquiryAdapter(Emp_wise_Inquiry.this, inquiryLeads, user_id, emp_id, role,logintype,emp_audio_flag);
                iquirylist.setAdapter(adapter);
            }
        }

    }

    private void finddate(String seletdate) {
        // The query takes the employee id and the yyyy-MM-dd text set by the picker; as with the
        // other filters, an empty result keeps the current list.
        inquiryLeads = inquiryLeadDBHelper.getdateempwise(emp_id, seletdate);
        Log.d("", "inquiryLeads " + inquiryLeads.size());
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            EmpWiseInquiryAdapter adapter = new EmpWiseInquiryAdapter(Emp_wise_Inquiry.this, inquiryLeads, user_id, emp_id, role,logintype,emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }


}
