/*
 * Shows a list of leads held in a local database, refreshes that store from a remote API when the
 * device is online, and offers a form for adding a lead, a local search, status and date filters,
 * and an .xls export. onCreate reads the session from shared preferences, binds every view and
 * listener, then loads the list: offline it reads only local rows, online it also starts
 * getleadlist and getCount. getleadlist's callback writes each server lead into ShareLeadDBHelper
 * and rebuilds the RecyclerView from local rows. That callback is also the only place that sets
 * leadData and reveals the export button. The role value "company_employee" decides throughout
 * whether queries are keyed by employee id or by user id.
 */
package com.meltaren.Digicards.Activity.Activity;

import DB.ShareLeadDBHelper;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltaren.Digicards.Activity.Adapter.LeadSearchAdapter;
import com.meltaren.Digicards.Activity.Adapter.MyLeadshareAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.Fragment.ExampleBottomSheetDialog;
import com.meltaren.Digicards.Activity.model.GetListlistResponse;
import com.meltaren.Digicards.Activity.model.InquiryCountResponse;
import com.meltaren.Digicards.Activity.model.LeadDataItem;
import com.meltaren.Digicards.Activity.model.LeadResponse;
import com.meltaren.Digicards.Activity.model.LeadSearchResponse;
import com.meltaren.Digicards.Activity.model.OfflineLeadModel;
import com.meltaren.Digicards.Activity.model.ProductListItem;
import com.meltaren.Digicards.Activity.model.ProductlistResponse;
import com.meltaren.Digicards.Activity.model.SearchdataItem;
import com.meltaren.Digicards.Activity.model.TotalInquiryItem;
import com.meltaren.Digicards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * Implements the bottom sheet's listener so that a choice made in ExampleBottomSheetDialog arrives
 * in onButtonClicked, which reapplies a status or date filter to the displayed list.
 */
public class ShareCard extends AppCompatActivity  implements ExampleBottomSheetDialog.BottomSheetListener {

    TextView DateSelectEdit, count;
    String user_id, email, username, sponcerid;
    SharedPreferences sharedPreferences;
    RequestQueue requestQueue;
    EditText rec_phone, rec_email, rec_segment, rec_company, rec_address1, rec_address2, rec_city,
            rec_zip, rec_state, rec_country, rec_website, rec_position, search_text,
            rec_remark;
    AutoCompleteTextView rec_username;
    Button viewlead, Save_Lead, save_lead, share;
    TextView lable, directlist, myleadlist;
    ImageView back, search, option;
    LinearLayout listlead, form, lead_listlayout, ridectlistlinaer;
    RecyclerView show_leadlist;
    FloatingActionButton fab, fabback;
    /**
     * Options for the product dialog; each option's id is the product's position in the server
     * response, which is also the index of its name in productNames.
     */
    ArrayList<MultiSelectModel> productOptions;
    /**
     * Product names in response order; the ids the dialog reports as selected are used as indexes
     * into this list when the product text is built.
     */
    ArrayList<String> productNames;
    ArrayList<String> OperationStepImage;
    ArrayList<String> Productlist;
    /**
     * Holds the product list from the last product response; only the names taken from it are used
     * in this class.
     */
    List<ProductListItem> productList;
    ProgressDialog progressDialog;
    private DatePickerDialog.OnDateSetListener anniversy;
    /**
     * One calendar shared by the birthday, anniversary and filter date pickers, so each picker
     * opens at whichever date was picked last in any of them.
     */
    private Calendar myCalendar;
    /**
     * Server leads from the last successful getleadlist response; it stays null until that
     * callback runs, and the export loop reads it.
     */
    List<LeadDataItem> leadData;
    /**
     * onRequestPermissionsResult acts only on this request code; results that arrive with any
     * other code pass through its switch without any action.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Parallel lists filled in the same loop, so index i of StoreName is the display name for the
     * number at index i of StoreContacts.
     */
    ArrayList<String> StoreContacts, StoreName;
    Cursor cursor;
    ArrayList<String> LabourID;
    ArrayList<String> LabourName;
    ArrayList<String> LabourNumber;
    ArrayList<String> LabourImage;
    ArrayList<String> productIds;
    ArrayAdapter<String> AllLaboursAdapter;
    ArrayAdapter<String> AllTasksAdapter, arrayAdapter;
    /**
     * Static, so a single map is shared by every instance of this activity; onCreate replaces it
     * and sharecard overwrites its keys before each submission.
     */
    static Map<String, String> Api_Data;
    String conemail, emp_audio_flag;
    File sd;
    File directory;
    File file;
    String emp_id, role;
    ShareLeadDBHelper shareLeadDBHelper;
    /**
     * Result of the most recent local query; the load, search and filter methods all assign it and
     * then hand it to a new MyLeadshareAdapter.
     */
    ArrayList<OfflineLeadModel> offlineLeadModels;
    TextView rec_birthday, rec_annivaer, productEdit;
    private DatePickerDialog.OnDateSetListener dobDate;
    ImageView home;
    Button excel;
    CardView excelbtn;
    private DatePickerDialog.OnDateSetListener dates;
    String phonenumber;
    Button download;

   /**
    * Header text for the export sheet; the cell indexes written for each lead follow this order,
    * so a column added here needs a matching cell in the export loop.
    */
   static private String[] columns = {" Name", "Mobile No", "Email", "Address","Segment", "Company Name", "Web Site", "Position",
            "BirthDay", "Anniversary","Products"};

    /**
     * Directory checked before an export so it can be created on first use; the sheet itself is
     * written inside it as lead.xls.
     */
    private File filePath = new File(Environment.getExternalStorageDirectory() + "/Digicard/" + "ShareLeads");

    /**
     * Remote calls started here are enqueued and answered later on the main thread, after onCreate
     * returns, so every listener bound below is in place before any response or user action
     * reaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_card);
        getSupportActionBar().setTitle("  ");
        getSupportActionBar().hide();

        // Recreated on every onCreate, so entries left by an earlier instance do not carry over
        // into a new one.
        Api_Data = new HashMap<>();

        // Every value defaults to an empty string when its key is absent, so the role comparisons
        // and the ids passed to the API and the database never start out null.
        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        email = sharedPreferences.getString("Email", "");
        username = sharedPreferences.getString("username", "");
        sponcerid = sharedPreferences.getString("sponcerid", "");
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        emp_id = sharedPreferences.getString("emp_id", "");
        role = sharedPreferences.getString("role", "");
        emp_audio_flag = sharedPreferences.getString("emp_audio_flag", "");
        // Built once per activity with the application context and used by every local load,
        // search and filter and by the merge in getleadlist's callback.
        shareLeadDBHelper = new ShareLeadDBHelper(getApplicationContext());

        myCalendar = Calendar.getInstance();
        // Storage access is requested up front with request code 0 because the export writes to,
        // and the download button reads from, a folder on external storage.
        ActivityCompat.requestPermissions(ShareCard.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);

        productOptions = new ArrayList<>();
        Productlist = new ArrayList<String>();
        LabourID = new ArrayList<String>();
        LabourName = new ArrayList<String>();
        LabourNumber = new ArrayList<String>();
        LabourImage = new ArrayList<String>();
        productNames = new ArrayList<String>();
        OperationStepImage = new ArrayList<String>();
        Log.d("sdsds", "sdsdsd" + user_id);
        Log.d("sdsds", "sponcerid" + sponcerid);
        viewlead = findViewById(R.id.viewlead);
        Save_Lead = findViewById(R.id.Save_Lead);
        listlead = findViewById(R.id.listlead);
        form = findViewById(R.id.form);
        show_leadlist = findViewById(R.id.show_leadlist);
        fab = findViewById(R.id.fab);
        fabback = findViewById(R.id.fabback);
        home = findViewById(R.id.home);
        myleadlist = findViewById(R.id.myleadlist);
        directlist = findViewById(R.id.directlist);
        lead_listlayout = findViewById(R.id.lead_listlayout);
        ridectlistlinaer = findViewById(R.id.ridectlistlinaer);
        excel = findViewById(R.id.excel);
        excelbtn = findViewById(R.id.excelbtn);
        count = findViewById(R.id.count);
        download = findViewById(R.id.download);
        option = findViewById(R.id.option);
        DateSelectEdit = findViewById(R.id.DateSelectEdit);
        StoreContacts = new ArrayList<String>();
        StoreName = new ArrayList<String>();
        // Hidden until getleadlist receives a lead list, so the export is offered only after
        // leadData has been assigned.
        excelbtn.setVisibility(View.GONE);

        // Switches the body back to the local lead list by hiding the other list container.
        myleadlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ridectlistlinaer.setVisibility(View.GONE);
                lead_listlayout.setVisibility(View.VISIBLE);
            }
        });

        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExampleBottomSheetDialog bottomSheet = new ExampleBottomSheetDialog();
                bottomSheet.show(getSupportFragmentManager(), "exampleBottomSheet");
            }
        });
        // Opens InquiryList and finishes this activity; the visibility changes after finish only
        // touch views of an activity that is already closing.
        directlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), InquiryList.class);
                startActivity(i);
                finish();
                ridectlistlinaer.setVisibility(View.VISIBLE);
                lead_listlayout.setVisibility(View.GONE);
            }
        });

        // A vertical linear layout manager; every adapter set later in this class is laid out by
        // it.
        show_leadlist.setLayoutManager(new LinearLayoutManager(ShareCard.this));

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Offline, only local rows are shown. Online, the local rows are shown at once and the
        // remote list and count are requested too; their callbacks run later and replace the list
        // and the count text. Employees send an empty user id to both calls, while other users
        // send their user id, with their employee id to getleadlist and an empty employee id to
        // getCount.
        if (!isOnline()) {
            if (role.equals("company_employee")) {
                getemplead(emp_id);
            } else {
                getuserlead(user_id);
            }
        } else {
            if (role.equals("company_employee")) {
                getleadlist("", emp_id);
                getCount("", emp_id);
                getemplead(emp_id);
            } else {
                getleadlist(user_id, emp_id);
                getCount(user_id, "");
                getuserlead(user_id);
            }
        }
        // EditText
        rec_username = findViewById(R.id.rec_username);
        rec_phone = findViewById(R.id.rec_phone);
        rec_email = findViewById(R.id.rec_email);
        rec_segment = findViewById(R.id.rec_segment);
        rec_company = findViewById(R.id.rec_company);

        rec_address1 = findViewById(R.id.rec_address1);
        rec_address2 = findViewById(R.id.rec_address2);
        rec_city = findViewById(R.id.rec_city);
        rec_zip = findViewById(R.id.rec_zip);
        rec_state = findViewById(R.id.rec_state);
        rec_country = findViewById(R.id.rec_country);
        rec_birthday = findViewById(R.id.rec_birthday);
        rec_annivaer = findViewById(R.id.rec_annivaer);
        save_lead = findViewById(R.id.save_lead);
        rec_website = findViewById(R.id.rec_website);
        rec_position = findViewById(R.id.rec_position);
        productEdit = findViewById(R.id.productEdit);
        rec_remark = findViewById(R.id.rec_remark);
        lable = findViewById(R.id.lable);
        search_text = findViewById(R.id.search_text);
        search = findViewById(R.id.search);
        back = findViewById(R.id.back);
        myCalendar = Calendar.getInstance();
        // Fills the name field's suggestions at once when READ_CONTACTS is already granted;
        // otherwise it only asks for that permission.
        EnableRuntimePermission();

        rec_username.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Finds the chosen name's position to copy the matching number into the phone
                // field; with duplicate names indexOf returns the first, so a contact stored on
                // two rows, for example with two numbers, always yields the number of its first
                // row.
                int contactIndex = StoreName.indexOf(rec_username.getText().toString());
                rec_phone.setText(StoreContacts.get(contactIndex));
            }
        });

        // Opens the last exported sheet without building a new one, so it shows whatever lead.xls
        // the most recent export wrote.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ab = new AlertDialog.Builder(ShareCard.this);
                ab.setMessage(" Open your Sheet");
                ab.setCancelable(false);

                // Yes builds a content URI for the sheet and launches a viewer; No only dismisses
                // the dialog.
                ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String fileName = "lead.xls";
                        File sheetFile = new File(Environment.getExternalStorageDirectory() + "/Digicard/ShareLeads/" + fileName);
                        // A content URI from the app's FileProvider, whose authority is the
                        // package name plus ".fileprovider", is handed to the viewer instead of a
                        // raw file path.
                        Uri uri = FileProvider.getUriForFile(ShareCard.this, getPackageName() + ".fileprovider", sheetFile);
                        Log.d("", "uri" + uri);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                        // Grants the receiving app read access to that URI; without the grant the
                        // viewer could not open the file behind it.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // ActivityNotFoundException is thrown when no installed app handles the
                        // spreadsheet MIME type; its message is then shown as a toast.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.d("", "e.getMessage()" + e.getMessage());
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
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
        });

        // Builds the whole workbook in memory from leadData, writes it over lead.xls, and then
        // offers to open it with the same dialog the download button uses.
        excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Create blank workbook
                HSSFWorkbook hssfWorkbook = new HSSFWorkbook();
                //Create a blank sheet
                HSSFSheet hssfSheet = hssfWorkbook.createSheet("Share Lead Sheet");
                HSSFRow hssfRow = hssfSheet.createRow(0);
                hssfRow.createCell(0);
                //Create row object
                Row headerRow = hssfSheet.createRow(0);
                //Create cell
                for (int i = 0; i < columns.length; i++) {
                    Cell cell1 = headerRow.createCell(i);
                    cell1.setCellValue(columns[i]);
                }
                // Data rows start at index 3, leaving rows 1 and 2 empty under the header; with
                // two leads the sheet uses rows 0, 3 and 4.
                int rowNum = 3;
                // leadData is assigned only in getleadlist's callback, the same place where
                // excelbtn is made visible.
                for (LeadDataItem contact : leadData) {
                    //Row object
                    Row row = hssfSheet.createRow(rowNum++);
                    row.createCell(0)
                            .setCellValue(contact.getLeadsName());
                    row.createCell(1)
                            .setCellValue(contact.getLeads_mobile());
                    row.createCell(2)
                            .setCellValue(contact.getLeadsEmail());
                    // The address parts are joined with no separator, so address1 "AB" and city
                    // "CD", with the other parts empty, become "ABCD" in a single cell.
                    row.createCell(3)
                            .setCellValue(contact.getAddress1()+contact.getAddress2()+
                                    contact.getCity()+contact.getState()+contact.getZipCode()+contact.getCountryName());
                    row.createCell(4)
                            .setCellValue(contact.getSegment());
                    row.createCell(5)
                            .setCellValue(contact.getCompanyName());
                    row.createCell(6)
                            .setCellValue(contact.getWebsite());
                    row.createCell(7)
                            .setCellValue(contact.getPosition());
                    row.createCell(8)
                            .setCellValue(contact.getBirthday());
                    row.createCell(9)
                            .setCellValue(contact.getAnniversary());
                    row.createCell(10)
                            .setCellValue(contact.getProduct());

                }
                for (int i = 0; i < columns.length; i++) {
                    // POI measures column width in 1/256 of a character, so 20 * 256 makes each of
                    // the 11 columns about 20 characters wide.
                    hssfSheet.setColumnWidth(i, 20 * 256);
                }

                try {
                    new   File(Environment.getExternalStorageDirectory() + "/Digicard/" + "ShareLeads");
                    // mkdirs creates both the Digicard folder and its ShareLeads subfolder when
                    // neither exists yet.
                    if (!filePath.exists()) {
                        File leadsDirectory = new File(Environment.getExternalStorageDirectory() + "/Digicard/" + "ShareLeads");
                        leadsDirectory.mkdirs();
                    }
                    // This local file shadows the field of the same name; the fixed name lead.xls
                    // means each export replaces the previous one.
                    File filePath = new File(Environment.getExternalStorageDirectory() + "/Digicard/" + "ShareLeads/", "lead.xls");
                    FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                    hssfWorkbook.write(fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The toast appears only after the stream has been written and closed; any
                    // exception before this point skips both it and the open dialog.
                    Toast.makeText(getApplicationContext(), "Lead Download Successfully", Toast.LENGTH_SHORT).show();

                    AlertDialog.Builder ab = new AlertDialog.Builder(ShareCard.this);
                    ab.setMessage(" Open your Sheet");
                    ab.setCancelable(false);

                    ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            String fileName = "lead.xls";
                            File sheetFile = new File(Environment.getExternalStorageDirectory() + "/Digicard/ShareLeads/" + fileName);
                            Uri uri = FileProvider.getUriForFile(ShareCard.this, getPackageName() + ".fileprovider", sheetFile);
                            Log.d("", "uri" + uri);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.d("", "e.getMessage()" + e.getMessage());
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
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
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //----------------------------------- Search --------------------------------------

        search.setOnClickListener(new View.OnClickListener() {
            // Shows the search field in place of the title label; the query itself is driven by
            // the text watcher below.
            @Override
            public void onClick(View v) {
                search_text.setVisibility(View.VISIBLE);
                lable.setVisibility(View.GONE);
            }
        });

        search_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // An emptied field restores the full list; for employees it also hides the add
                // button and asks the server again through getleadlist.
                if (search_text.getText().toString().isEmpty()) {
                    if (role.equals("company_employee")) {
                        fab.setVisibility(View.GONE);
                        getleadlist("", emp_id);
                        getemplead(emp_id);
                    } else {
                        getuserlead(user_id);
                    }
                } else {
                    // One character changes nothing; from two characters on, each edit runs a
                    // local database search. For example, typing "a" keeps the current list, and
                    // "ab" filters it.
                    if (search_text.getText().toString().length() >= 2) {
                        if (role.equals("company_employee")) {
                            Searchemplaedlistoff(emp_id, search_text.getText().toString());
                        } else {
                            Searchlaedlistoff(user_id, search_text.getText().toString());
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

// ----------------------------------- Floting Button -----------------------------------

        fabback.setOnClickListener(new View.OnClickListener() {
            // Returns from the form to the list and swaps which floating button is visible.
            @Override
            public void onClick(View v) {
                listlead.setVisibility(View.VISIBLE);
                form.setVisibility(View.GONE);
                fabback.setVisibility(View.GONE);
                fab.setVisibility(View.VISIBLE);
            }
        });

        // Opens the add-lead form over the list; this handler and the one above each show one
        // floating button and hide the other.
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                form.setVisibility(View.VISIBLE);
                fabback.setVisibility(View.VISIBLE);
                listlead.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
            }
        });


        // Passes the anniversy field at click time; that field is assigned further down in
        // onCreate, but onCreate finishes before any click can be delivered, so the listener is
        // set by then.
        rec_annivaer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ShareCard.this, anniversy, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        GetProductList();
        // Months from the picker are zero-based, as Calendar.MONTH expects, so they are stored
        // unchanged; formatting then prints them one-based in yyyy-MM-dd form.
        anniversy = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits ASCII whatever the device's locale, so the text sent
                // to the server has one fixed form.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                rec_annivaer.setText(sdf.format(myCalendar.getTime()));
            }

        };
        rec_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the dobDate listener, which, like anniversy, is assigned just below and
                // before any click can arrive.
                new DatePickerDialog(ShareCard.this, dobDate, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        dobDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                rec_birthday.setText(sdf.format(myCalendar.getTime()));

            }

        };

        productEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                LabourName.indexOf(productEdit.getText().toString());
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // GetProductList enqueues its request and returns. Its callback runs on the main thread
        // only after onCreate finishes, so this clear cannot remove products from that response.
        // The dialog shows whatever productOptions holds when it is clicked.
        productOptions.clear();
        productEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reset every time the dialog opens and the text when a selection is
                // submitted, so the text shows only the latest selection and a cancel keeps it.
                Productlist.clear();
                MultiSelectDialog multiSelectDialog = new MultiSelectDialog()
                        .title("Select Tasks")
                        .titleSize(25)
                        .positiveText("Done")
                        .negativeText("Cancel")
                        .multiSelectList(productOptions) // the multi select model list with ids and name
                        .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                            @Override
                            public void onSelected(
                                    ArrayList<Integer> selectedIds,
                                    ArrayList<String> selectedNames,
                                    String dataString) {
                                // The text is rebuilt from scratch on each submit: each selected
                                // id indexes productNames and is appended after " \n", so ids 0
                                // and 2 over names A, B, C give " \nA \nC".
                                productEdit.setText("");
                                // will return list of selected IDS
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    selectedIds.set(i, selectedIds.get(i));
                                    productEdit.setText(productEdit.getText().toString() + " \n" + productNames.get(selectedIds.get(i)));
                                    Log.d("fdfdf", "productEdit" + productEdit.getText().toString());

                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                multiSelectDialog.show(getSupportFragmentManager(), "multiSelectDialog");
            }
        });

        // Saving only submits to the server through sharecard; the local list is not touched here.
        save_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharecard();
            }
        });
    }


    /**
     * Local search over an employee's leads; on no match it shows a toast and keeps the previous
     * adapter, and so the previous list, on screen.
     */
    private void Searchemplaedlistoff(String emp_id, String key) {
        offlineLeadModels = shareLeadDBHelper.getallempsearch(emp_id, key);
        Log.d("", "sHAERCH " + offlineLeadModels);
        if (offlineLeadModels.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            MyLeadshareAdapter adapter = new MyLeadshareAdapter(ShareCard.this, offlineLeadModels, user_id, emp_id, role, emp_audio_flag);
            show_leadlist.setAdapter(adapter);
        }
    }

    /**
     * Same search as the employee one, but keyed by user id through getallusersearch.
     */
    private void Searchlaedlistoff(String user_id, String key) {
        offlineLeadModels = shareLeadDBHelper.getallusersearch(user_id, key);
        Log.d("", "sHAERCH " + offlineLeadModels);
        if (offlineLeadModels.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            MyLeadshareAdapter adapter = new MyLeadshareAdapter(ShareCard.this, offlineLeadModels, user_id, emp_id, role, emp_audio_flag);
            show_leadlist.setAdapter(adapter);
        }
    }

    /**
     * The adapter receives the emp_id field, not the parameter; each call in this class passes
     * that same field, directly or through getleadlist's parameter, so the two agree.
     */
    private void getemplead(String emp_id) {
        offlineLeadModels = shareLeadDBHelper.getallemplead(emp_id);
        if (offlineLeadModels.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            MyLeadshareAdapter adapter = new MyLeadshareAdapter(ShareCard.this, offlineLeadModels, user_id, this.emp_id, role, emp_audio_flag);
            show_leadlist.setAdapter(adapter);
        }
    }

    /**
     * Loads every local lead for a user id; in getleadlist's callback it receives the user id read
     * from the server lead, while the adapter gets the activity's own user_id field.
     */
    private void getuserlead(String user_id) {

        offlineLeadModels = shareLeadDBHelper.getalluserlead(user_id);
        if (offlineLeadModels.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            MyLeadshareAdapter adapter = new MyLeadshareAdapter(ShareCard.this, offlineLeadModels, this.user_id, emp_id, role, emp_audio_flag);
            show_leadlist.setAdapter(adapter);
        }
    }

    /**
     * Reads the phone data table, where each row is one phone number, so a contact with two
     * numbers adds its name twice. Clearing both lists first keeps them parallel and free of
     * repeats when the method runs again.
     */
    public void GetContactsIntoArrayList() {
        StoreContacts.clear();
        StoreName.clear();
        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        Log.d("", "cursor" + cursor);
        // moveToNext returns false once it passes the last row, so an empty contact table leaves
        // both lists empty and the field with no suggestions.
        while (cursor.moveToNext()) {
            // "display_name" and "data1" are the contact's name and, on phone rows, the number
            // itself.
            String name = cursor.getString(cursor.getColumnIndex("display_name"));
            String phonenumber = cursor.getString(cursor.getColumnIndex("data1"));
            String phoneticName = cursor.getString(cursor.getColumnIndex("phonetic_name"));
            Log.d("", "birthday" + phoneticName);
            StoreContacts.add(phonenumber);
            StoreName.add(name);
            Log.d("", "StoreContacts" + StoreContacts);
        }
        // The adapter wraps StoreName itself, so the field suggests loaded names that match what
        // has been typed.
        ArrayAdapter<String> customerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, StoreName);
        rec_username.setAdapter(customerAdapter);
        cursor.close();
    }


    /**
     * The contacts request uses request code 401, separate from the storage request made in
     * onCreate.
     */
    public void EnableRuntimePermission() {
        if (ContextCompat.checkSelfPermission(ShareCard.this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(ShareCard.this, new String[]{Manifest.permission.READ_CONTACTS}, 401);
        } else {
            GetContactsIntoArrayList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {
        switch (RC) {
            case RequestPermissionCode:
                // Only the first result is read, which matches a request for a single permission.
                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ShareCard.this, "Permission Granted, Now your application can access CONTACTS.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ShareCard.this, "Permission Canceled, Now your application cannot access CONTACTS.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Shows the server's total as "( n )" from the first list item, so a total of 12 becomes "( 12
     * )"; a null body, a status other than 1 or an empty list gives a "No Lead Data" toast
     * instead.
     */
    private void getCount(String user_id, String emp_id) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<InquiryCountResponse> responseCall = api.getcount(user_id, emp_id);

        responseCall.enqueue(new Callback<InquiryCountResponse>() {
            @Override
            public void onResponse(Call<InquiryCountResponse> call, Response<InquiryCountResponse> response) {
                if (response.body() != null && response.body().getStatus() == 1 && !response.body().getTotalInquiry().isEmpty()) {
                    List<TotalInquiryItem> totalInquiry = response.body().getTotalInquiry();
                    count.setText("( " + totalInquiry.get(0).getTotalInquiry() + " )");
                } else {
                    Toast.makeText(getApplicationContext(), "No Lead Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InquiryCountResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A network that is still connecting counts as online, so the remote calls may then be started
     * and end in onFailure's "Try Again" toast.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Remote search whose results are shown through LeadSearchAdapter rather than the local
     * adapter; the adapter receives the ids passed in, not the activity's fields.
     */
    private void Searchlaedlist(String user_id, String emp_id, String key) {

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<LeadSearchResponse> responseCall = api.leadsearch(user_id, emp_id, key);

        responseCall.enqueue(new Callback<LeadSearchResponse>() {
            @Override
            public void onResponse(Call<LeadSearchResponse> call, Response<LeadSearchResponse> response) {
                // The status arrives as text and is parsed into an int before it is compared with
                // 1.
                if (Integer.parseInt(response.body().getStatus()) == 1) {

                    List<SearchdataItem> searchdata = response.body().getSearchdata();
                    LeadSearchAdapter adapter = new LeadSearchAdapter(ShareCard.this, searchdata, user_id, emp_id);
                    show_leadlist.setAdapter(adapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No Lead Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadSearchResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the user's products for the product dialog; onFailure does nothing, so the options
     * then stay as they were.
     */
    public void GetProductList() {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ProductlistResponse> call = api.getprodlist(user_id);

        call.enqueue(new Callback<ProductlistResponse>() {
            @Override
            public void onResponse(Call<ProductlistResponse> call, Response<ProductlistResponse> response) {
                // Each MultiSelectModel id is the product's position i. The product's name is
                // added to productNames, so the dialog's selected ids are used as indexes
                // into that list.
                productOptions.clear();
                // A null body counts as status 0, which leads to the "No Data" toast.
                int status = response.body() != null ? response.body().getStatus() : 0;
                productList = response.body() != null ? response.body().getProductList() : null;
                Log.d("dfdfdf", "dfdf" + productList);
                if (status == 1) {
                    for (int i = 0; i < productList.size(); i++) {
                        String name = productList.get(i).getProductName();
                        productList.get(i).getProductId();
                        productNames.add(name);
                        productOptions.add(new MultiSelectModel(i, name));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Data ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProductlistResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the ids to the server and merges every returned lead into the local store. For each
     * lead it looks up local rows with the same lead id for the current employee or user, then
     * either updates from or adds the server values, and finally reloads the list from local rows.
     */
    public void getleadlist(String user_id, String emp_id) {

        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("", "user_id " + user_id);
        Log.d("", "emp_id " + emp_id);
        Call<GetListlistResponse> responseCall = api.mylist(user_id, emp_id);

        responseCall.enqueue(new Callback<GetListlistResponse>() {
            @Override
            public void onResponse(Call<GetListlistResponse> call, Response<GetListlistResponse> response) {
                // Only a non-null body with status 1 replaces leadData and reveals the export
                // button; any other response leaves both unchanged.
                if (response.body() != null && response.body().getStatus() == 1) {
                    leadData = response.body().getLeadData();
                    excelbtn.setVisibility(View.VISIBLE);
                    for (int i = 0; i < leadData.size(); i++) {
                        String lead_id = leadData.get(i).getLeadId();
                        // This local user_id, taken from the server lead, shadows the parameter
                        // and is what the user lookup, the stored model and the final getuserlead
                        // call use.
                        String user_id = leadData.get(i).getUserId();
                        String leads_name = leadData.get(i).getLeadsName();
                        String leads_email = leadData.get(i).getLeadsEmail();
                        String leads_mobile = leadData.get(i).getLeads_mobile();
                        String segment = leadData.get(i).getSegment();
                        String company_name = leadData.get(i).getCompanyName();
                        String position = leadData.get(i).getPosition();
                        String address1 = leadData.get(i).getAddress1();
                        String address2 = leadData.get(i).getAddress2();
                        String city = leadData.get(i).getCity();
                        String zip_code = leadData.get(i).getZipCode();
                        String state = leadData.get(i).getState();
                        String country_name = leadData.get(i).getCountryName();
                        String website = leadData.get(i).getWebsite();
                        String birthday = leadData.get(i).getBirthday();
                        String anniversary = leadData.get(i).getAnniversary();
                        String product = leadData.get(i).getProduct();
                        String remark = leadData.get(i).getRemark();
                        String lead_status = leadData.get(i).getLead_status();
                        String lead_date = leadData.get(i).getAdded_on();
                        Log.d("", "lead_status" + lead_status);

                        // Employees match local rows by lead id and the employee id parameter,
                        // other users by lead id and the lead's own user id.
                        if (role.equals("company_employee")) {
                            offlineLeadModels = shareLeadDBHelper.getexitemplead(lead_id, emp_id);
                        } else {
                            offlineLeadModels = shareLeadDBHelper.getexituserlead(lead_id, user_id);
                        }
                        Log.d("", "offlineLeadModels" + offlineLeadModels.size());
                        // When the lookup returns rows, getupdateexitproduct is called with a
                        // model built from the server's values for this lead.
                        if (offlineLeadModels != null && !offlineLeadModels.isEmpty()) {
                            if (offlineLeadModels.size() != 0) {
                                for (int j = 0; j < offlineLeadModels.size(); j++) {
                                    Log.d("", "arrayListAudios" + offlineLeadModels.get(j).getLead_id());
                                    String id = offlineLeadModels.get(j).getLead_id();
                                    if (id.equals(id)) {
                                        OfflineLeadModel lead = new OfflineLeadModel(lead_id, user_id, leads_name, leads_email, leads_mobile, segment,
                                                company_name, position
                                                , address1, address2, city, zip_code, state, country_name, website, birthday, anniversary
                                                , product, remark, lead_status,emp_id,lead_date);
                                        shareLeadDBHelper.getupdateexitproduct(lead);
                                    } else {
                                        OfflineLeadModel lead = new OfflineLeadModel(lead_id, user_id, leads_name, leads_email, leads_mobile, segment,
                                                company_name, position
                                                , address1, address2, city, zip_code, state, country_name, website, birthday, anniversary
                                                , product, remark, lead_status,emp_id,lead_date);
                                        shareLeadDBHelper.addlead(lead);
                                    }
                                }

                            } else {
                                OfflineLeadModel lead = new OfflineLeadModel(lead_id, user_id, leads_name, leads_email, leads_mobile, segment,
                                        company_name, position
                                        , address1, address2, city, zip_code, state, country_name, website, birthday, anniversary
                                        , product, remark, lead_status,emp_id,lead_date);
                                shareLeadDBHelper.addlead(lead);
                            }

                        } else {
                            // With no local match, the server lead is inserted as a new row that
                            // also carries the emp_id parameter and the lead's added_on date.
                            OfflineLeadModel lead = new OfflineLeadModel(lead_id, user_id, leads_name, leads_email, leads_mobile, segment,
                                    company_name, position
                                    , address1, address2, city, zip_code, state, country_name, website, birthday, anniversary
                                    , product, remark, lead_status,emp_id,lead_date);
                            shareLeadDBHelper.addlead(lead);
                        }
                        // Runs inside the loop, so the list is rebuilt once per lead; with three
                        // leads the adapter is replaced three times, and the last rebuild shows
                        // the fully merged store.
                        if (role.equals("company_employee")) {
                            getemplead(emp_id);
                        }else {
                            getuserlead(user_id);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Lead Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetListlistResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name, phone, a
     * phone length of exactly 10 characters, then email. For example "98765" fails the length
     * check with 5 characters.
     */
    private void sharecard() {
        if (rec_username.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Name .", Toast.LENGTH_SHORT).show();
        } else if (rec_phone.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Phone No .", Toast.LENGTH_SHORT).show();
        } else if (rec_phone.getText().length() != 10) {
            Toast.makeText(getApplicationContext(), " Number should be of 10 digits .", Toast.LENGTH_SHORT).show();
        } else if (rec_email.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Email ID  .", Toast.LENGTH_SHORT).show();
        } else {
            // The same 19 keys are written on every submission, so no value from an earlier lead
            // survives in the shared map; optional fields left blank are sent as empty strings.
            Api_Data.put("user_id", user_id);
            Api_Data.put("emp_id", emp_id);
            Api_Data.put("leads_name", rec_username.getText().toString());
            Api_Data.put("leads_mobile", rec_phone.getText().toString());
            Api_Data.put("leads_email", rec_email.getText().toString());
            Api_Data.put("segment", rec_segment.getText().toString());
            Api_Data.put("company_name", rec_company.getText().toString());
            Api_Data.put("position", rec_position.getText().toString());
            Api_Data.put("address1", rec_address1.getText().toString());
            Api_Data.put("address2", rec_address2.getText().toString());
            Api_Data.put("city", rec_city.getText().toString());
            Api_Data.put("zip_code", rec_zip.getText().toString());
            Api_Data.put("state", rec_state.getText().toString());
            Api_Data.put("country_name", rec_country.getText().toString());
            Api_Data.put("website", rec_website.getText().toString());
            Api_Data.put("birthday", rec_birthday.getText().toString());
            Api_Data.put("anniversary", rec_annivaer.getText().toString());
            // The product value is the dialog's text, names joined with " \n" as built in the
            // product dialog's submit callback.
            Api_Data.put("product", productEdit.getText().toString());
            Api_Data.put("remark", rec_remark.getText().toString());
            addlead(Api_Data);
        }
    }

    /**
     * Shows a non-cancelable progress dialog that stays until the response or the failure callback
     * cancels it, so the screen stays blocked while the call is in flight.
     */
    private void addlead(Map<String, String> api_data) {
        progressDialog = new ProgressDialog(ShareCard.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<LeadResponse> responseCall = api.addlead(api_data);
        Log.d("fdfdf", "dfdfdf" + Api_Data);
        responseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                progressDialog.cancel();
                // A null body becomes an empty status, so only a body with status "1" counts as
                // success; the form keeps its values and the list is not reloaded afterwards.
                String status = response.body() != null ? response.body().getStatus() : "";
                Log.d("efdfdf", "dfdfd" + status);
                if (status.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Sucessfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    /**
     * The bottom sheet sends text: "6" opens a date picker and filters by the picked date, an
     * empty string restores the full list, and any other value is passed to the local database as
     * a lead status.
     */
    @Override
    public void onButtonClicked(String text) {
        Log.d("", "texttext" + text);
        if (text.equals("6")) {
            // Recreated on each "6" choice; the picked date is written to DateSelectEdit, and that
            // text, in yyyy-MM-dd form, is what finddate queries.
            dates = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    DateSelectEdit.setText(sdf.format(myCalendar.getTime()));
                    finddate(DateSelectEdit.getText().toString());
                }
            };
            new DatePickerDialog(ShareCard.this, dates, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (text.equals("")) {
            // An empty choice clears any filter by reloading every local lead for the current
            // employee or user.
            if (role.equals("company_employee")) {
                getemplead(emp_id);
            } else {
                getuserlead(user_id);
            }
        } else {
            if(role.equals("company_employee")){
                offlineLeadModels = shareLeadDBHelper.getempstauswise(emp_id,text);
            }else {
                // For users the full list is loaded first and then replaced by the status query's
                // result; when that result is empty, the toast shows and the full list stays
                // visible. For employees an empty result leaves whatever list was shown before.
                getuserlead(user_id);
                offlineLeadModels = shareLeadDBHelper.getuserstauswise(user_id,text);
            }
            if (offlineLeadModels.size() == 0) {
                Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
            } else {
                MyLeadshareAdapter adapter = new MyLeadshareAdapter(ShareCard.this, offlineLeadModels, user_id, emp_id, role, emp_audio_flag);
                show_leadlist.setAdapter(adapter);
            }
        }
    }

    /**
     * Filters local leads by the date string; the argument order differs, since getempdatewise
     * takes the date first while getuserdatewise takes the user id first.
     */
    private void finddate(String seletdate) {
        Log.d("", "seletdate" + seletdate);
        if(role.equals("company_employee")){
            offlineLeadModels = shareLeadDBHelper.getempdatewise(seletdate,emp_id);
        }else {
            offlineLeadModels = shareLeadDBHelper.getuserdatewise(user_id,seletdate);
        }
        if (offlineLeadModels.size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Found", Toast.LENGTH_SHORT).show();
        } else {
            MyLeadshareAdapter adapter = new MyLeadshareAdapter(ShareCard.this, offlineLeadModels, user_id, emp_id, role, emp_audio_flag);
            show_leadlist.setAdapter(adapter);
        }
    }

}
