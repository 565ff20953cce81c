/*
 * Shows a lead's details for editing, prefilled from the launching intent's extras, and sends
 * edits, new remarks and status changes to the server through Retrofit calls built from ApiClient.
 * The signed-in user's id, emp_id and role come from the "myPref" preferences. For role
 * "company_employee", every remark and status call passes an empty user id in place of user_id.
 * onCreate wires the views, then starts the remark load and the product load. The save button
 * fills the shared Api_Data map before addlead posts it. A status picked in the spinner is
 * confirmed in a dialog and sent by changestatsu, and a successful save or status change returns
 * to ShareCard and finishes this screen.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.LeadResponse;
import com.meltaren.Digicards.Activity.model.ProductListItem;
import com.meltaren.Digicards.Activity.model.ProductlistResponse;
import com.meltaren.Digicards.Activity.model.RemarkResponse;
import com.meltaren.Digicards.Activity.model.RemarksItem;
import com.meltaren.Digicards.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Also serves as the status spinner's selection listener, so onItemSelected below runs for every
 * selection change reported by StatusEdit.
 */
public class EditLead extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * These inputs are prefilled from the intent and read back into Api_Data when edit is tapped;
     * another_remark instead holds the text of a new remark for add_remark.
     */
    EditText
            rec_username,
            rec_phone,
            rec_email,
            rec_segment,
            rec_company,
            rec_address1,
            rec_address2,
            rec_website,
            rec_position,
            rec_productsele,
            rec_city,
            rec_state,
            rec_country,
            rec_zip, another_remark

            ;
    /**
     * rec_birthday and rec_annivaer are filled by the date pickers and productEdit by the product
     * dialog, while add_remark and viewremark act as tap targets for the remark card.
     */
    TextView rec_birthday, rec_annivaer, rec_remark, productEdit,add_remark,viewremark;
    /**
     * The lead fields hold the intent extras as received and are read once, to fill the views, so
     * later edits live only in the views; lead_id is the exception and is passed to every server
     * call.
     */
    String lead_id;
    String user_id;
    String lead_name;
    String lead_email;
    String lead_mobile;
    String lead_sagment;
    String lead_position;
    String lead_company;
    String lead_anny;
    String lead_birth;
    String lead_address;
    String lead_address2;
    String pin;
    String city;
    String state;
    String country;
    String lead_product;
    String lead_webside;
    String lead_remark;
    ImageView back, home;
    Button save_lead, edit;
    SharedPreferences sharedPreferences;
    /**
     * Static, so one map is shared by every instance of this activity; each save rewrites the same
     * keys before the map is posted.
     */
    static Map<String, String> Api_Data;
    /**
     * Shared by getRemark, addlead and changestatsu: each call replaces the field with a new
     * dialog, and its callback cancels whichever dialog the field holds when the response arrives.
     */
    ProgressDialog progressDialog;
    String sponcerid;
    String username, role, emp_id;
    RecyclerView remarkrecy;
    CardView cart_remark;

    /**
     * productNames receives names in the order getProducts gets them, so its indexes match the ids
     * of productOptions; Productlist is cleared each time the product dialog opens.
     */
    ArrayList<String> Productlist, LabourID, LabourName, LabourNumber, LabourImage, OperationStepImage, productNames,
            productIds, StatusArraya;
    List<ProductListItem> productList;
    /**
     * Options for the multi-select dialog, each built from a list position 0..n-1 and a product
     * name.
     */
    ArrayList<MultiSelectModel> productOptions;
    /**
     * Set only by a getRemark response with status 1 and read by RemakAdaper when it counts and
     * binds rows.
     */
    List<RemarksItem> remarks;
    /**
     * Code sent for a confirmed status: "1" for In Prograss, "2" for On Hold, "3" for Close and
     * "4" for PostPoned.
     */
    String Statuschange;
    Spinner StatusEdit;
    ArrayAdapter<String> statusAdapter;
    /**
     * One calendar backs both date pickers, so each opens at the date last picked in either, or at
     * the current date before any pick.
     */
    private Calendar myCalendar;

    private DatePickerDialog.OnDateSetListener dobDate, anniversy;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lead);
        // These preferences supply the ids and role for every call below; an absent key yields an
        // empty string, which then fails the "company_employee" check.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        emp_id = sharedPreferences.getString("emp_id", "");


        getSupportActionBar().setTitle(" Edit Lead");
        getSupportActionBar().hide();
        role = sharedPreferences.getString("role", "");
        Api_Data = new HashMap<>();
        lead_id = getIntent().getStringExtra("lead_id");
        lead_name = getIntent().getStringExtra("lead_name");
        lead_email = getIntent().getStringExtra("lead_email");
        lead_mobile = getIntent().getStringExtra("lead_mobile");
        lead_sagment = getIntent().getStringExtra("lead_sagment");
        lead_position = getIntent().getStringExtra("lead_position");
        lead_company = getIntent().getStringExtra("lead_company");
        lead_anny = getIntent().getStringExtra("lead_anny");
        lead_birth = getIntent().getStringExtra("lead_birth");
        lead_address = getIntent().getStringExtra("lead_address");
        lead_address2 = getIntent().getStringExtra("lead_address2");
        city = getIntent().getStringExtra("city");
        state = getIntent().getStringExtra("state");
        pin = getIntent().getStringExtra("pin");
        country = getIntent().getStringExtra("country");
        lead_webside = getIntent().getStringExtra("lead_webside");
        lead_product = getIntent().getStringExtra("lead_product");
        lead_remark = getIntent().getStringExtra("lead_remark");
        Log.d("fddfdf", "dfdfdf" + lead_id);
        Log.d("fddfdf", "user_id " + user_id);


        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditLead.this, DashBoard.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts ShareCard without flags and without finishing this screen, unlike
                // onBackPressed and the success paths, which use CLEAR_TOP and finish.
                Intent intent = new Intent(EditLead.this, ShareCard.class);
                startActivity(intent);

            }
        });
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
        edit = findViewById(R.id.edit);
        productEdit = findViewById(R.id.productEdit);
        rec_remark = findViewById(R.id.rec_remark);
        rec_productsele = findViewById(R.id.rec_productsele);
        add_remark = findViewById(R.id.add_remark);
        viewremark = findViewById(R.id.viewremark);
        another_remark = findViewById(R.id.another_remark);
        cart_remark = findViewById(R.id.cart_remark);
        remarkrecy = findViewById(R.id.remarkrecy);

        // The layout manager is set before getRemark is started, because its callback attaches the
        // adapter and a RecyclerView without a layout manager shows no rows.
        remarkrecy.setLayoutManager(new LinearLayoutManager(this));
        // Employees send an empty user id with their emp_id, and other roles send both ids. The
        // same rule picks the ids for add_remark and for every status change.
        if (role.equals("company_employee"))
        {
            getRemark("",emp_id);
        }
        else {
            getRemark(user_id,emp_id);
        }


        // Opening the card reveals add_remark and hides this link; a later successful getRemark
        // hides the card again.
        viewremark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cart_remark.setVisibility(View.VISIBLE);
                add_remark.setVisibility(View.VISIBLE);
                viewremark.setVisibility(View.GONE);

            }
        });
        add_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty box is refused; text made only of spaces is sent as typed.
                if (another_remark.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Please enter Remark", Toast.LENGTH_SHORT).show();

                }
                else
                {
                    if (role.equals("company_employee"))
                    {
                        addremark(another_remark.getText().toString(), "", emp_id, lead_id);
                    }
                    else {
                        addremark(another_remark.getText().toString(), user_id, emp_id, lead_id);

                    }
                }


            }
        });

        // The lists are created before getProducts enqueues its call below, since its callback
        // appends to productOptions and productNames.
        productOptions = new ArrayList<>();
        Productlist = new ArrayList<>();
        LabourID = new ArrayList<>();
        LabourName = new ArrayList<>();
        LabourNumber = new ArrayList<>();
        LabourImage = new ArrayList<>();
        productNames = new ArrayList<>();
        OperationStepImage = new ArrayList<>();
        myCalendar = Calendar.getInstance();
        StatusEdit = findViewById(R.id.StatusEdit);

        // A missing extra comes back null, and concatenating it with "" shows the four letters
        // null in the field, which would then be sent back on save.
        rec_username.setText("" + lead_name);
        rec_phone.setText("" + lead_mobile);
        rec_email.setText("" + lead_email);
        rec_segment.setText("" + lead_sagment);
        rec_company.setText("" + lead_company);
        rec_address1.setText("" + lead_address);
        rec_address2.setText("" + lead_address2);
        rec_city.setText("" + city);
        rec_zip.setText("" + pin);
        rec_state.setText("" + state);
        rec_country.setText("" + country);

        rec_website.setText("" + lead_webside);
        rec_position.setText("" + lead_position);
        // rec_remark carries the lead's own remark and is sent as remark on save; remarks added
        // through add_remark go to the server separately through addremark.
        rec_remark.setText("" + lead_remark);
        rec_productsele.setText("" + lead_product);
        rec_birthday.setText("" + lead_birth);
        rec_annivaer.setText("" + lead_anny);
        // rec_productsele and productEdit start with the same product text, but only productEdit
        // is rewritten by the dialog and read on save.
        productEdit.setText("" + lead_product);

        // Position 0 is a placeholder that onItemSelected matches against no label, so the
        // selection the spinner reports when first shown opens no dialog.
        StatusArraya = new ArrayList<>();
        StatusArraya.add("Select Status");
        StatusArraya.add("In Prograss");
        StatusArraya.add("On Hold");
        StatusArraya.add("Close");
        StatusArraya.add("PostPoned");

        statusAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, StatusArraya);
        StatusEdit.setAdapter(statusAdapter);
        StatusEdit.setOnItemSelectedListener(this);
        getProducts();

        // The listener field is read when the tap happens, not now, so assigning anniversy a few
        // lines later still gives the dialog its listener.
        rec_annivaer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(EditLead.this, anniversy, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        anniversy = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based like Calendar.MONTH, so monthOfYear 2 is stored
                // as is and printed as 03 by the yyyy-MM-dd pattern; Locale.US keeps the digits in
                // ASCII.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                rec_annivaer.setText(sdf.format(myCalendar.getTime()));
            }

        };

        // Same wiring as the anniversary field; dobDate is assigned below and read only at tap
        // time.
        rec_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DatePickerDialog(EditLead.this, dobDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Writes into the same shared calendar as anniversy, so after picking a birthday the
        // anniversary picker opens on that date.
        dobDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                rec_birthday.setText(sdf.format(myCalendar.getTime()));
            }

        };
        // Clearing here cannot wipe loaded products. getProducts only enqueued its call, and its
        // callback runs on the main thread after onCreate returns.
        productOptions.clear();

        productEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is reset on each open, the text when a selection is submitted, so a new
                // selection replaces the old text instead of appending to it and a cancel keeps it.
                Productlist.clear();
                // If getProducts has not answered yet, or failed, productOptions is empty when
                // this dialog is built.
                MultiSelectDialog multiSelectDialog = new MultiSelectDialog()
                        .title("Select Tasks")
                        .titleSize(25)
                        .positiveText("Done")
                        .negativeText("Cancel")
                        .multiSelectList(productOptions)
                        .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {

                            @Override
                            public void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString) {
                                // Clearing before the loop makes the new text hold only this
                                // submit's picks; a submit with no ids leaves productEdit empty.
                                productEdit.setText("");
                                for (int i = 0; i < selectedIds.size(); i++) {
                                    selectedIds.set(i, selectedIds.get(i));

                                    // The ids are the indexes i given to MultiSelectModel in
                                    // getProducts, so they index productNames in the same
                                    // order. Picking A then B builds " \nA \nB": each name is
                                    // prefixed with a space and a newline.
                                    productEdit.setText(productEdit.getText().toString() + " " + '\n' + productNames.get(selectedIds.get(i)));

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

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every key is rewritten on each tap from the current view text, so a second save
                // sends only the values shown at that moment.
                Api_Data.put("user_id", user_id);
                Api_Data.put("emp_id", emp_id);
                Api_Data.put("lead_id", lead_id);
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
                // rec_birthday and rec_annivaer start with lead_birth and lead_anny from the
                // intent; the date pickers replace them.
                Api_Data.put("birthday", rec_birthday.getText().toString());
                Api_Data.put("anniversary", rec_annivaer.getText().toString());
                // The product sent is productEdit's text, which starts with lead_product and is
                // replaced when products are picked again.
                Api_Data.put("product", productEdit.getText().toString());
                Api_Data.put("remark", rec_remark.getText().toString());

                // The map is complete at this point; addlead posts it as is.
                addlead();

            }
        });
    }

    /**
     * Shows a non-cancellable progress dialog and asks the server for this lead's remarks, passing
     * lead_id from the field. A response with status 1 is stored in remarks and shown through a
     * new RemakAdaper, while any other result shows No Data. The user_id parameter shadows the
     * field, so callers pass either the empty or the real id under the role rule.
     */
    private void getRemark(String user_id, String emp_id) {

        progressDialog = new ProgressDialog(EditLead.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<RemarkResponse> responseCall = api.get_remak(user_id,emp_id,lead_id);
        Log.d("", "user_id" + user_id);
        Log.d("", "emp_id" + emp_id);
        Log.d("", "emp_id" + lead_id);

        responseCall.enqueue(new Callback<RemarkResponse>() {
            @Override
            public void onResponse(Call<RemarkResponse> call, Response<RemarkResponse> response) {
                progressDialog.cancel();
                // Retrofit gives a null body for a non-2xx response, which is counted here as
                // status 0.
                int status = response.body() != null ? response.body().getStatus() : 0;
                Log.d("sdsdsd", "remark list " + status);
                if (status == 1) {
                    remarks = response.body().getRemarks();
                    // A new adapter on each load reads the current remarks field, so the list
                    // shows the latest response.
                    remarkrecy.setAdapter(new RemakAdaper());
                    // Hiding the card here also closes it after a remark is added, because
                    // addremark reloads through this method.
                    cart_remark.setVisibility(View.GONE);



                } else {
                    Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RemarkResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());

                Toast.makeText(EditLead.this, "Check your Internet", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });

    }
    /**
     * remark is the text entered by the user. After a successful add, the remark list is
     * reloaded with the same role rule.
     */
    private void addremark(String remark, String user_id, String emp_id , String lead_id) {
        // Unlike getRemark, no progress dialog is shown, and success is judged by HTTP status
        // alone rather than a status field in the body.
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> call = api.add_remak(remark,user_id,emp_id,lead_id);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Remark Added Successfully", Toast.LENGTH_SHORT).show();

                    // Here user_id and emp_id are this method's parameters, already chosen by the
                    // caller under the role rule; for an employee user_id is empty, so both
                    // branches send the same ids.
                    if (role.equals("company_employee")) {
                        getRemark("", emp_id);
                    }
                    else {
                        getRemark(user_id, emp_id);

                    }
                }
                else {
                    // On an HTTP error the typed remark stays in another_remark, so the user can
                    // tap add again.
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(EditLead.this, "Check your Internet", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Loads the products offered in the multi-select dialog. The product names are appended to
     * productNames in the same order as the ids.
     */
    public void getProducts() {
        // The product list is fetched with the stored user_id for every role, unlike the remark
        // and status calls.
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ProductlistResponse> call = api.getprodlist(user_id);


        call.enqueue(new Callback<ProductlistResponse>() {
            @Override
            public void onResponse(Call<ProductlistResponse> call, Response<ProductlistResponse> response) {
                // productOptions is cleared but productNames is only appended to; getProducts runs
                // once from onCreate, which keeps the two lists aligned by index.
                productOptions.clear();
                productList = response.body() != null ? response.body().getProductList() : null;
                // Any status other than 1, or a missing body, leaves productOptions empty and
                // shows Try Again.
                if (response.body() != null && response.body().getStatus() == 1) {
                    for (int i = 0; i < productList.size(); i++) {
                        String productName = productList.get(i).getProductName();
                        productNames.add(productName);
                        // For example, names A and B give models (0, A) and (1, B) and
                        // productNames [A, B], so a picked id 1 reads back B in the dialog
                        // callback.
                        productOptions.add(new MultiSelectModel(i, productName));

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_LONG).show();


                }
            }

            @Override
            public void onFailure(Call<ProductlistResponse> call, Throwable t) {
                Toast.makeText(EditLead.this, "Check your Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts the Api_Data map filled by the edit button behind a non-cancellable progress dialog.
     * Success needs the body's status string "1": the screen then returns to ShareCard and
     * finishes. Otherwise it stays open with the edits intact so the user can retry.
     */
    private void addlead()
    {
        progressDialog = new ProgressDialog(EditLead.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<LeadResponse> responseCall = api.updatelaed(Api_Data);
        Log.d("fdfdf", "dfdfdf" + Api_Data);

        responseCall.enqueue(new Callback<LeadResponse>() {
            @Override
            public void onResponse(Call<LeadResponse> call, Response<LeadResponse> response) {
                progressDialog.cancel();
                // This status is a string compared with "1", unlike the int status in getRemark; a
                // missing body gives an empty string, which fails the check.
                String status = response.body() != null ? response.body().getStatus() : "";
                Log.d("efdfdf", "dfdfd" + status);

                if (status.equals("1")) {
                    Toast.makeText(getApplicationContext(), "Sucessfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), ShareCard.class);
                    // With CLEAR_TOP, an existing ShareCard in the task has the activities above
                    // it removed instead of a second copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());

                Toast.makeText(EditLead.this, "Check your Internet", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back is routed to ShareCard with the same CLEAR_TOP step as a successful save, and this
        // screen is finished instead of being popped by the default handler.
        Log.d("CDA", "onBackPressed Called");
        Intent setIntent = new Intent(getApplicationContext(), ShareCard.class);
        setIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(setIntent);
        finish();

    }




    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row's label decides the action. "Select Status" matches no branch, and the spinner
        // reports nothing when the row already selected is picked again.
        String item = parent.getItemAtPosition(position).toString();

        if (item.equals("In Prograss")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditLead.this);
            builder.setTitle("Are You Sure You Want to  Make Lead To In Prograss. ");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The code is set only when Yes is pressed; No closes the dialog and
                            // leaves the spinner on the chosen label without any call.
                            Statuschange = "1";

                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, lead_id, emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, lead_id, emp_id);

                            }

                        }

                    });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        } else if (item.equals("On Hold")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditLead.this);
            builder.setTitle("Are You Sure You Want to  Make Lead To On Hold. ");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Statuschange = "2";
                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, lead_id, emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, lead_id, emp_id);

                            }
                        }
                    });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();

        } else if (item.equals("Close")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditLead.this);
            builder.setTitle("Are You Sure You Want to  Make Lead To Close. ");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Statuschange = "3";
                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, lead_id, emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, lead_id, emp_id);

                            }
                        }
                    });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();


        } else if (item.equals("PostPoned")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditLead.this);
            builder.setTitle("Are You Sure You Want to  Make Lead To PostPoned. ");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Statuschange = "4";
                            if (role.equals("company_employee")) {
                                changestatsu("", Statuschange, lead_id, emp_id);
                            } else {
                                changestatsu(user_id, Statuschange, lead_id, emp_id);

                            }
                        }
                    });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }

    }

    /**
     * Sends the status code for the lead with the ids chosen by the caller, behind a
     * non-cancellable progress dialog. Success is the HTTP status alone and returns to ShareCard
     * like addlead. An HTTP error shows Fail and keeps the screen open.
     */
    private void changestatsu(String user_id, String statuschange, String lead_id, String emp_id) {

        progressDialog = new ProgressDialog(EditLead.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> responseCall = api.updatelaedstatus(user_id, statuschange, lead_id, emp_id);
        Log.d("fdfdf", "statuschange" + statuschange);
        Log.d("fdfdf", "statuschange" + lead_id);
        Log.d("fdfdf", "statuschange" + statuschange);


        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();

                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Sucessfully Updated", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), ShareCard.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());

                Toast.makeText(EditLead.this, "Check your Internet", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();

            }
        });
    }

    /**
     * Required by the listener interface; clearing the selection needs no action here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds remarklist rows from the activity's remarks field at count and bind time, which is
     * why it is created only after a response has set that field.
     */
    private class RemakAdaper extends RecyclerView.Adapter<RemakAdaper.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remarklist, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Position comes from getItemCount's range, so it always indexes within the remarks
            // list read at that moment.
            RemarksItem remarksItem = remarks.get(position);
            holder.remarktext.setText(remarksItem.getRemark());


        }

        @Override
        public int getItemCount() {
            // An empty remarks list gives 0 rows, so the card shows an empty list rather than an
            // error.
            return remarks.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView remarktext;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The text view is found once per holder and reused on every bind of that holder.
                remarktext = itemView.findViewById(R.id.remark);

            }
        }
    }
}
