/*
 * Shows a user's or an employee's inquiry leads, kept in a local SQLite store through
 * InquiryLeadDBHelper, and syncs that store from the server when a network is available. On start
 * it either reads straight from the local store (offline) or calls getInquriy, which writes each
 * server inquiry into the store and then re-reads and binds the local rows. Search text, the
 * bottom-sheet status choice and a date picker all run local queries that replace inquiryLeads and
 * rebuild the InquiryAdapter. The Excel button writes the last server list, inquiryDetails, to an
 * .xls file with Apache POI and offers to open it.
 */
package com.meltaren.Digicards.Activity.Activity;

import DB.InquiryLeadDBHelper;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.InquiryAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Fragment.InquiryBottomSheet;
import com.meltaren.Digicards.Activity.model.InquiryDetailsItem;
import com.meltaren.Digicards.Activity.model.InquiryListResponse;
import com.meltaren.Digicards.Activity.model.OfflineInquiryLead;
import com.meltaren.Digicards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements InquiryBottomSheet.BottomSheetListener so the sheet opened from the option icon can
 * report the chosen filter back through onButtonClicked.
 */
public class InquiryList extends AppCompatActivity implements InquiryBottomSheet.BottomSheetListener{
    RecyclerView iquirylist;
    ProgressDialog progressDialog;
    /**
     * Last list returned by the server. It is set only when getInquriy gets status 1, and it is
     * the only source the Excel export reads.
     */
    List<InquiryDetailsItem> inquiryDetails;
    /**
     * Rows currently read from the local store. Every loader, search and filter reassigns it, and
     * getInquriy also reuses it for its per-inquiry lookup.
     */
    ArrayList<OfflineInquiryLead>inquiryLeads;
    InquiryLeadDBHelper inquiryLeadDBHelper;
    ImageView home,back,search;
    TextView lable;
    CardView excelbtn;
    DatePicker picker;
    ImageView excel;
    EditText search_text;
    SharedPreferences sharedPreferences;
    /**
     * Read from SharedPreferences in onCreate. A missing key becomes "". A role of
     * "company_employee" switches every query to the emp_id-keyed variant.
     */
    String user_id,role,emp_id;
    ImageView option;
    TextView DateSelectEdit;
    Calendar myCalendar;
    String logintype,emp_id_inq,emp_audio_flag;
    /**
     * Export folder. It is built by appending "/sdcard/Digicard/Inquiry" to the external storage
     * root, and the open-file dialog rebuilds the same path by hand.
     */
    private File filePath = new File(Environment.getExternalStorageDirectory() + "/sdcard/Digicard/Inquiry");
    /**
     * Assigned anew each time the date filter is chosen in onButtonClicked.
     */
    private DatePickerDialog.OnDateSetListener dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_list);
        getSupportActionBar().hide();
        // The session values below are read once, so the screen keeps the identity it started with
        // until it is recreated.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        logintype = sharedPreferences.getString("logintype", "");
        emp_id = sharedPreferences.getString("emp_id", "");
        emp_audio_flag = sharedPreferences.getString("emp_audio_flag", "");
        inquiryLeadDBHelper = new InquiryLeadDBHelper(getApplicationContext());
        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        search = findViewById(R.id.search);
        search_text = findViewById(R.id.search_text);
        lable = findViewById(R.id.lable);
        excelbtn = findViewById(R.id.excelbtn);
        excel = findViewById(R.id.excel);
        // Starts hidden and is shown only after a status-1 server reply in getInquriy, which is
        // also the point where inquiryDetails gets filled for the export.
        excelbtn.setVisibility(View.GONE);

        option = findViewById(R.id.option);
        DateSelectEdit = findViewById(R.id.DateSelectEdit);
        // Shared by every date pick, so the picker reopens on the previously chosen day.
        myCalendar = Calendar.getInstance();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The sheet's selection does not come back here; it arrives later through onButtonClicked.
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryBottomSheet bottomSheet = new InquiryBottomSheet();
                bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
            }
        });
        iquirylist = findViewById(R.id.iquirylist);
        iquirylist.setLayoutManager(new LinearLayoutManager(this));
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                startActivity(intent);
                finish();

            }
        });
        // Offline, the list comes only from the local store. Online, the server is asked:
        // employees send an empty user id with their emp_id, and everyone else sends their user_id
        // with an empty emp_id.
        if (!isOnline()) {
            if(role.equals("company_employee")){
                getoffempInquriy(emp_id);
            }else {
                getoffuseInquriy(user_id);
            }
        } else {
            if(role.equals("company_employee")){
                getInquriy("", emp_id);

            }else {
                getInquriy(user_id, "");

            }
        }

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_text.setVisibility(View.VISIBLE);
                lable.setVisibility(View.GONE);
            }
        });
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search restores the full list. For non-employees, an empty emp_id
                // means the user's own leads; otherwise the rows for that user and employee pair
                // are shown. In both cases the user's own list is then refreshed from the server.
                if (search_text.getText().toString().isEmpty()) {
                    if(role.equals("company_employee")){
                        getoffempInquriy(emp_id);
                    }else {
                        if(emp_id.equals("")){
                            getoffuseInquriy(user_id);
                            getInquriy(user_id,"");
                        }else {
                            getoffuseempInquriy(user_id,emp_id);
                            getInquriy(user_id,"");
                        }
                    }
                } else if (search_text.getText().toString().length() >= 2) {
                    if(role.equals("company_employee")){
                        Searcheminqelistoff(emp_id, search_text.getText().toString());
                    }else {
                        Searchuselaedlistoff(user_id, search_text.getText().toString());
                    }
                }
            }
        });
        excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an old-format .xls workbook in memory; nothing touches disk until the
                // write below.
                HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
                HSSFSheet hssfSheet = hssfWorkbook.createSheet("Share Lead Sheet");
                HSSFRow hssfRow = hssfSheet.createRow(0);
                hssfRow.createCell(0);

                // Row 0 is created again here and used as the header. Its seven cells take the
                // padded labels from columns.
                Row headerRow = hssfSheet.createRow(0);
                for (int i = 0; i < columns.length; i++) {
                    Cell cell1 = headerRow.createCell(i);
                    cell1.setCellValue(columns[i]);
                }

                Row row;
                // Data starts at row index 3, so rows 1 and 2 stay empty. With two contacts, they
                // land in rows 3 and 4.
                int rowNum = 3;
                // Cells 0 to 6 follow the order of columns: contact name, employee name, mobile,
                // email, company, product, comment.
                for (InquiryDetailsItem contact : inquiryDetails) {
                    row = hssfSheet.createRow(rowNum++);
                    row.createCell(0).setCellValue(contact.getContactUserName());
                    row.createCell(1).setCellValue(contact.getUser_name());
                    row.createCell(2).setCellValue(contact.getContactNo());
                    row.createCell(3).setCellValue(contact.getEmailId());
                    row.createCell(4).setCellValue(contact.getCompanyName());
                    row.createCell(5).setCellValue(contact.getProductName());
                    row.createCell(6).setCellValue(contact.getComments());

                }

                for (int i = 0; i < columns.length; i++) {
                    // POI widths are in 1/256 of a character, so 20 * 256 makes each of the seven
                    // columns about 20 characters wide.
                    hssfSheet.setColumnWidth(i, 20 * 256);
                }
                try {
                    // Creates the whole folder chain on first export. A later write replaces any
                    // existing inquiry.xls.
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    // This local name shadows the field, so the field is reached through
                    // InquiryList.this.filePath.
                    File filePath = new File(InquiryList.this.filePath, "inquiry.xls");
                    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                    hssfWorkbook.write(fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Reached only if the write and close did not throw; after that the user is
                    // asked whether to open the sheet.
                    Toast.makeText(getApplicationContext(), "Lead Download Successfully", Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder ab = new AlertDialog.Builder(InquiryList.this);
                    ab.setMessage(" Open your Sheet");
                    ab.setCancelable(false);
                    ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String fileName = "inquiry.xls";
                            File sheetFile = new File(android.os.Environment.getExternalStorageDirectory() + "/sdcard/Digicard/Inquiry/" + fileName);
                            // FileProvider turns the file into a content URI, since a viewer app
                            // needs one; getUriForFile throws if the authority or the file's
                            // folder is not set up for the provider.
                            Uri uri = FileProvider.getUriForFile(InquiryList.this, getPackageName() + ".fileprovider", sheetFile);
                            Log.d("", "uri" + uri);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                            // Without this flag the receiving app could not read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no Activity to handle this kind of files
                                Log.d("", "e.getMessage()" + e.getMessage());
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog al = ab.create();
                    al.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private static String[] columns = {"   Name  ", "  Employee Name  ", "  Mobile No  ", "  Email  ", "  Company Name  ", "  Products  ", "  Comment  "};

    /**
     * Searches the user's local leads. An empty result shows a toast and keeps the previous
     * adapter, so the old list stays on screen.
     */
    private void Searchuselaedlistoff(String user_id, String search) {
        inquiryLeads = inquiryLeadDBHelper.Searchuserlaedlistoff(user_id, search);
        Log.d("", "sHAERCHuser " + inquiryLeads.size());
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, emp_id, role, logintype, emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }

    /**
     * The emp_id parameter shadows the field, so the adapter gets the value passed in, which the
     * only caller takes from the field.
     */
    private void Searcheminqelistoff(String emp_id, String search) {
        inquiryLeads = inquiryLeadDBHelper.Searcheminqlistoff(emp_id, search);
        Log.d("", "sHAERCH " + inquiryLeads.size());
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, emp_id, role, logintype, emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }

    /**
     * Used when a non-employee user also has an emp_id stored. The adapter is given the field
     * this.emp_id, not the parameter.
     */
    private void getoffuseempInquriy(String user_id, String emp_id) {
        inquiryLeads = inquiryLeadDBHelper.getalluseremplead(user_id, emp_id);
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, this.emp_id, role, logintype, emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }

    /**
     * Loads every local lead for the user. When nothing is stored, the list keeps whatever adapter
     * it had.
     */
    private void getoffuseInquriy(String user_id) {
        inquiryLeads = inquiryLeadDBHelper.getalluserlead(user_id);
        Log.d("", "inquiryLeads" + inquiryLeads.size());
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, emp_id, role, logintype, emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }

    /**
     * Employee counterpart of getoffuseInquriy, keyed only by emp_id.
     */
    private void getoffempInquriy(String emp_id) {
        inquiryLeads = inquiryLeadDBHelper.getallemplead(emp_id);
        Log.d("", "inquiryLeads esp " + inquiryLeads.size());
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, emp_id, role, logintype, emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }

    /**
     * Fetches inquiries through Retrofit and merges them into the local store. The progress dialog
     * cannot be cancelled by the user and is closed in both callbacks; the list on screen is
     * always built from the local store, never from the response directly.
     */
    public void getInquriy(String user_id, String emp_id) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<InquiryListResponse> responseCall = api.getinquirylist(user_id,emp_id);
        responseCall.enqueue(new Callback<InquiryListResponse>() {
            @Override
            public void onResponse(Call<InquiryListResponse> call, Response<InquiryListResponse> response) {
                progressDialog.cancel();
                // A missing body counts as status 0, so an error reply ends in the "No new
                // Inquiry" toast rather than a crash.
                int status = response.body() != null ? response.body().getStatus() : 0;
                Log.d("", "status" + status);
                if (status == 1) {
                    excelbtn.setVisibility(View.VISIBLE);
                    inquiryDetails = response.body().getInquiryDetails();
                    // Each server inquiry is handled on its own: look it up locally, write it,
                    // then re-read the list.
                    for (int l = 0; l < inquiryDetails.size(); l++) {
                        String inquiry_id = inquiryDetails.get(l).getInquiryId();
                        String email = inquiryDetails.get(l).getEmailId();
                        String comment = inquiryDetails.get(l).getComments();
                        String mobile = inquiryDetails.get(l).getContactNo();
                        String company = inquiryDetails.get(l).getCompanyName();
                        String contactuser = inquiryDetails.get(l).getContactUserName();
                        String product = inquiryDetails.get(l).getProductName();
                        String name = inquiryDetails.get(l).getUser_name();
                        String date = inquiryDetails.get(l).getAdded_on();
                        String statuss = inquiryDetails.get(l).getStatus();
                        Log.d("", "inquiryDetails" + inquiryDetails.get(0).getUser_name());
                        Log.d("", "inquiryDetails" + inquiryDetails);
                        // Looks up rows with this inquiry_id for the current employee or user,
                        // which decides between updating and inserting.
                        if(role.equals("company_employee")){
                            inquiryLeads = inquiryLeadDBHelper.getexitempinq(inquiry_id,emp_id);
                        }else {
                            inquiryLeads = inquiryLeadDBHelper.getexituserlead(inquiry_id,user_id);
                        }
                        Log.d("", "offlineLeadModels" + inquiryLeads.size());
                        // When at least one local row is found, every matching row leads to the
                        // fields being written again through getupdateexitproduct.
                        if (inquiryLeads != null && !inquiryLeads.isEmpty() && inquiryLeads.size() != 0) {
                            for (int j = 0; j < inquiryLeads.size(); j++) {
                                Log.d("", "arrayListAudios" + inquiryLeads.get(j).getInquiryId());
                                String id = inquiryLeads.get(j).getInquiryId();
                                if (id.equals(id)) {
                                    OfflineInquiryLead inquiryLead = new OfflineInquiryLead(user_id, emp_id,
                                            email, inquiry_id, comment
                                            , mobile, company, contactuser,
                                            product, statuss, name, date);
                                    inquiryLeadDBHelper.getupdateexitproduct(inquiryLead);
                                } else {

                                    OfflineInquiryLead inquiryLead = new OfflineInquiryLead(user_id, emp_id,
                                            email, inquiry_id, comment
                                            , mobile, company, contactuser,
                                            product, statuss, name, date);
                                    inquiryLeadDBHelper.addlead(inquiryLead);
                                }
                            }
                        } else {
                            // No local copy exists yet, so a new row is inserted with the server's
                            // fields, tagged with the user_id and emp_id passed to this method.
                            OfflineInquiryLead inquiryLead = new OfflineInquiryLead(user_id, emp_id,
                                    email, inquiry_id, comment
                                    , mobile, company, contactuser,
                                    product, statuss, name, date);
                            inquiryLeadDBHelper.addlead(inquiryLead);

                        }
                        // Runs inside the loop, so the list is re-read and re-bound after every
                        // inquiry, and the last pass shows all merged rows.
                        if(role.equals("company_employee")){
                            getoffempInquriy(emp_id);
                        }else {
                            getoffuseInquriy(user_id);
                        }

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No new Inquiry", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InquiryListResponse> call, Throwable t) {
                // A network or parsing failure leaves the local list as it was; only a retry toast
                // is shown.
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });

    }
    /**
     * Counts a network that is still connecting as online, so onCreate may try the server before
     * the link is up, and the request then ends in onFailure.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onButtonClicked(String text) {
        Log.d("", "texttext" + text);
        String status = text;
        if (status.equals("")) {
            if(role.equals("company_employee")){
                getoffempInquriy(emp_id);
            }else {
                getoffuseInquriy(user_id);
            }

        } else if (status.equals("6")) {
            // A one-element array lets the anonymous listener store the picked date, because a
            // captured local variable cannot be reassigned.
            String[] seletdate = new String[1];
            dates = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // DatePicker months start at 0, the same as Calendar.MONTH, so picking the
                    // first month sets 0 and formats as "01".
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "yyyy-MM-dd";
                    // Locale.US keeps ASCII digits in the yyyy-MM-dd text, which the date queries
                    // compare against stored values.
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    DateSelectEdit.setText(sdf.format(myCalendar.getTime()));
                    seletdate[0] = sdf.format(myCalendar.getTime());
                    Log.d("", "seletdate" + seletdate.toString());
                    // The filter reads the text back from DateSelectEdit, so the label and the
                    // query always use the same string.
                    finddate(DateSelectEdit.getText().toString());
                }
            };
            new DatePickerDialog(InquiryList.this, dates, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {

            // The status text is passed to the helper unchanged; an empty result shows a toast and
            // leaves the current list in place.
            if(role.equals("company_employee")){
                inquiryLeads = inquiryLeadDBHelper.getempstauswise(emp_id, status);
            }else {
                inquiryLeads = inquiryLeadDBHelper.getuserstauswise(user_id, status);
            }
            if (inquiryLeads.size() == 0) {
                Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
            } else {
                InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, emp_id, role, logintype, emp_audio_flag);
                iquirylist.setAdapter(adapter);
            }
        }
    }

    /**
     * Filters local leads by the picked yyyy-MM-dd day for the employee or the user. Like the
     * other loaders, it changes the list only when at least one row matches.
     */
    private void finddate(String seletdate) {
        Log.d("", "seletdate" + seletdate);
        if(role.equals("company_employee")){
            inquiryLeads = inquiryLeadDBHelper.getdateempwise(emp_id, seletdate);
        }else {
            inquiryLeads = inquiryLeadDBHelper.getdateuserwise(user_id, seletdate);
        }
        Log.d("", "inquiryLeads " + inquiryLeads.size());
        if (inquiryLeads.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            InquiryAdapter adapter = new InquiryAdapter(this, inquiryLeads, user_id, emp_id, role, logintype, emp_audio_flag);
            iquirylist.setAdapter(adapter);
        }
    }
}
