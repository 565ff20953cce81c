/*
 * Collects sign-up details for either an individual or a business account, checks them one field
 * at a time when the register button is pressed, and posts them to the registration endpoint
 * through Retrofit. onCreate binds the views, reads the push token and starts an asynchronous
 * fetch of business types. That fetch flows through getbusinness, set_bussiness and
 * bussiness_onSelect to fill the spinner and to show a free-text field when "other" is picked. The
 * two radio buttons set the shared countvac flag to "1" or "2", which chooses the validation
 * branch and is also sent as the account type. On a reply with status "1", the user's details are
 * saved to the "myPref" preferences and the subscription screen opens.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.BussinessDataItem;
import com.meltaren.Digicards.Activity.model.BussinessResponse;
import com.meltaren.Digicards.Activity.model.RegistrationResponse;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Registration extends AppCompatActivity {
    EditText reg_username ,reg_email ,login_user_name,reg_phone ,confirmpassword,password, reg_Organization, no_of_emp, gstno,
            billing_address, designation, landline_no,contact_person_name,contact_number,sponser_id, other_businness;
    Button registartion;
    TextView spid;
    Spinner nature_orgination  ;
    RadioButton business,your;
    LinearLayout businesslayout,singlelayout;
    RadioGroup yourgroup;
    /**
     * Maps each business name to its id as received from the server. The keys become the spinner
     * labels. The map stays null until the business list reply arrives with status "1".
     */
    private Map<String, String> bussiness;
    List<BussinessDataItem> bussinessData;
    String refreshedToken;
    ProgressDialog  progressDialog;
    CardView  other_bus ;
    /**
     * countvac holds "1" for an individual or "2" for a business and is passed to Registeruser as
     * corporate_user. BusinessType is written both by the spinner listener and by the business
     * submit branch, so it holds whichever ran last.
     */
    String countvac,BusinessType;
    private static final Pattern Password_pattern =
            Pattern.compile("^" +
                    "(?=.*[0-9])" +          //at least 1 digit
                    "(?=.*[a-z])" +          //at least 1 lower case letter
                    "(?=.*[A-Z])" +          //at least 1 upper case letter
                    "(?=.*[@#$%^&+=])" +     //at least 1 special character
                    "(?=\\\\S+$)" +
                    ".{4,}" +                //at least 4 characters
                    "$\n");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        getSupportActionBar().setTitle("Registration");
        confirmpassword=findViewById(R.id.confirmpassword);
        password=findViewById(R.id.password);
        reg_email=findViewById(R.id.reg_email);
        reg_phone=findViewById(R.id.reg_phone);
        reg_username=findViewById(R.id.reg_username);
        registartion=findViewById(R.id.registartion);
        reg_Organization=findViewById(R.id.reg_Organization);
        no_of_emp=findViewById(R.id.no_of_emp);
        gstno=findViewById(R.id.gstno);
        billing_address=findViewById(R.id.billing_address);
        contact_number=findViewById(R.id.contact_number);
        landline_no=findViewById(R.id.landline_no);
        designation=findViewById(R.id.designation);
        nature_orgination=findViewById(R.id.nature_orgination);
        other_bus=findViewById(R.id.other_bus);
        other_businness=findViewById(R.id.other_businness);
        sponser_id=findViewById(R.id.sponser_id);
        spid=findViewById(R.id.spid);
        // The token is read once here and reused for every registration attempt from this screen.
        // It is not refreshed if it changes later.
        refreshedToken  = FirebaseInstanceId.getInstance().getToken();

        // The spinner is already bound at this point. The list arrives asynchronously and fills it
        // later; until then it has no selected item, which the individual branch sends as "" and
        // the business branch refuses like the placeholder.
        getbusinness();
        business=findViewById(R.id.business);
        your=findViewById(R.id.your);
        businesslayout=findViewById(R.id.businesslayout);
        yourgroup=findViewById(R.id.yourgroup);
        singlelayout=findViewById(R.id.singlelayout);
        login_user_name=findViewById(R.id.login_user_name);
        // setChecked does not fire the OnClickListener below, so the flag is set by hand to match
        // the radio that starts checked.
        countvac="1";
        your.setChecked(true);
        // Individual mode hides the business fields, shows the sponsor id input with its label,
        // and switches validation to the first branch.
        your.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businesslayout.setVisibility(View.GONE);
                sponser_id.setVisibility(View.VISIBLE);
                spid.setVisibility(View.VISIBLE);
                countvac="1";
            }
        });
        // Business mode shows the business fields, hides the sponsor id input with its label, and
        // switches validation to the second branch.
        business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businesslayout.setVisibility(View.VISIBLE);
                sponser_id.setVisibility(View.GONE);
                spid.setVisibility(View.GONE);
                countvac="2";
            }
        });
        // This runs once during creation, before any click, so it always logs "1".
        Log.d("fsssss","sssssss"+countvac);

        // Each branch is an if/else chain, so only the first failing field shakes, takes focus and
        // shows its error. Later fields are not checked until that one passes. Registeruser is
        // reached only when every check in the chain passes.
        registartion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("sdfsdfd","fddfdf"+countvac);
                // Only the individual branch requires the login user name. The business branch
                // skips it but still sends whatever the field holds.
                if(countvac.equals("1")){
                    if(login_user_name.getText().toString().isEmpty())
                    {
                        login_user_name.startAnimation(shakeError());
                        login_user_name.requestFocus();
                        login_user_name.setError("Please Enter UserName ");
                    }
                    else if(reg_username.getText().toString().isEmpty())
                    {
                        reg_username.startAnimation(shakeError());
                        reg_username.requestFocus();
                        reg_username.setError("Please Enter Name ");
                    }
                    else if(reg_phone.getText().toString().isEmpty())
                    {
                        reg_phone.startAnimation(shakeError());
                        reg_phone.requestFocus();
                        reg_phone.setError("Please Enter Number ");
                    }
                    else if(reg_phone.getText().length()!=10)
                    {
                        reg_phone.startAnimation(shakeError());
                        reg_phone.requestFocus();
                        reg_phone.setError("Number should be of 10 digits");
                    }
                    else if(reg_email.getText().toString().isEmpty()  )
                    {
                        reg_email.startAnimation(shakeError());
                        reg_email.requestFocus();
                        reg_email.setError("Please Enter Email address ");
                    }
                    else if(!android.util.Patterns.EMAIL_ADDRESS.matcher(reg_email.getText().toString().trim()).matches())
                    {
                        reg_email.startAnimation(shakeError());
                        reg_email.requestFocus();
                        reg_email.setError("Please Enter a Valid Email address ");
                    }
                    else if(password.getText().toString().length()<8 &&  !Password_pattern.matcher(password.getText().toString()).matches())
                    {
                        password.startAnimation(shakeError());
                        password.requestFocus();
                        password.setError("Please Enter password 8 ");
                    }
                    else if(confirmpassword.getText().toString().length()<8 &&  !Password_pattern.matcher(confirmpassword.getText().toString()).matches()){
                        confirmpassword.startAnimation(shakeError());
                        confirmpassword.requestFocus();
                        confirmpassword.setError("Please Enter Confirm password");
                    }
                    else if(!confirmpassword.getText().toString().equals(password.getText().toString())){
                        confirmpassword.startAnimation(shakeError());
                        confirmpassword.requestFocus();
                        confirmpassword.setError("Password does not match");
                    }
                    else
                    {
                        // The display name goes out as name, while login_user_name is sent
                        // separately as username.
                        String user_id = reg_username.getText().toString() ;

                        // The confirm field is sent as the password, which equals the password
                        // field after the check above. Once the list has loaded, an untouched
                        // spinner sends its placeholder label here unchanged.
                        Registeruser(user_id,reg_email.getText().toString(),reg_phone.getText().toString(),confirmpassword.getText().toString(),countvac,nature_orgination.getSelectedItem() == null ? "" : nature_orgination.getSelectedItem().toString()
                                ,other_businness.getText().toString(),reg_Organization.getText().toString(),no_of_emp.getText().toString(),gstno.getText().toString(),billing_address.getText().toString(),designation.getText().toString()
                                ,landline_no.getText().toString(),sponser_id.getText().toString(),login_user_name.getText().toString(),refreshedToken);
                    }
                }
                else if(countvac.equals("2"))
                {
                    if(reg_username.getText().toString().isEmpty())
                    {
                        reg_username.startAnimation(shakeError());
                        reg_username.requestFocus();
                        reg_username.setError("Please Enter UserName ");
                    }
                    else if(reg_phone.getText().toString().isEmpty())
                    {
                        reg_phone.startAnimation(shakeError());
                        reg_phone.requestFocus();
                        reg_phone.setError("Please Enter Number ");
                    }
                    else if(reg_phone.getText().length()!=10)
                    {
                        reg_phone.startAnimation(shakeError());
                        reg_phone.requestFocus();
                        reg_phone.setError("Number should be of 10 digits");
                    }
                    else if(reg_email.getText().toString().isEmpty()  )
                    {
                        reg_email.startAnimation(shakeError());
                        reg_email.requestFocus();
                        reg_email.setError("Please Enter Email address ");
                    }
                    else if(!android.util.Patterns.EMAIL_ADDRESS.matcher(reg_email.getText().toString().trim()).matches())
                    {
                        reg_email.startAnimation(shakeError());
                        reg_email.requestFocus();
                        reg_email.setError("Please Enter a Valid Email address ");
                    }
                    else if(password.getText().toString().length()<8 &&  !Password_pattern.matcher(password.getText().toString()).matches())
                    {
                        password.startAnimation(shakeError());
                        password.requestFocus();
                        password.setError("Please Enter password 8 ");
                    }
                    else if(confirmpassword.getText().toString().length()<8 &&  !Password_pattern.matcher(confirmpassword.getText().toString()).matches()){
                        confirmpassword.startAnimation(shakeError());
                        confirmpassword.requestFocus();
                        confirmpassword.setError("Please Enter Confirm password");
                    }
                    else if(!confirmpassword.getText().toString().equals(password.getText().toString())){
                        confirmpassword.startAnimation(shakeError());
                        confirmpassword.requestFocus();
                        confirmpassword.setError("Password does not match");
                    }
                    else if(nature_orgination.getSelectedItem() == null || nature_orgination.getSelectedItem().toString().trim().equals("Select_Business"))
                    {
                        Toast.makeText(getApplicationContext(), "Please Select Business Type " , Toast.LENGTH_SHORT).show();
                    }
                    else if(nature_orgination.getSelectedItem().equals("other") && other_businness.getText().toString().equals("")){
                        other_businness.startAnimation(shakeError());
                        other_businness.requestFocus();
                        other_businness.setError("Please Enter Business ");
                    }
                    else if(reg_Organization.getText().toString().equals("")){
                        reg_Organization.startAnimation(shakeError());
                        reg_Organization.requestFocus();
                        reg_Organization.setError("Please Enter Organization Name ");
                    }
                    else if(gstno.getText().toString().equals("")){
                        gstno.startAnimation(shakeError());
                        gstno.requestFocus();
                        gstno.setError("Please Enter GST No ");

                    }
                    else if(billing_address.getText().toString().equals("")){
                        billing_address.startAnimation(shakeError());
                        billing_address.requestFocus();
                        billing_address.setError("Please Enter Billing Address ");

                    }
                    else if(designation.getText().toString().equals("")){
                        designation.startAnimation(shakeError());
                        designation.requestFocus();
                        designation.setError("Please Enter Designation ");

                    }
                    else if(landline_no.getText().toString().equals("")){
                        landline_no.startAnimation(shakeError());
                        landline_no.requestFocus();
                        landline_no.setError("Please Enter Landline No ");

                    }
                    else {
                        Log.d("ssdfdfd","dfdfdfd"+reg_phone);
                        // For "other", the typed text replaces the label as the business type. For
                        // example, picking "other" and typing "Bakery" sends "Bakery". Any other
                        // choice sends the label itself.
                        if (nature_orgination.getSelectedItem().equals("other")) {
                            BusinessType= other_businness.getText().toString();
                        } else {
                            BusinessType= nature_orgination.getSelectedItem().toString();
                        }
                        String user_id = reg_username.getText().toString() ;

                        Registeruser(user_id,reg_email.getText().toString(),reg_phone.getText().toString(),confirmpassword.getText().toString(),countvac,BusinessType
                                ,other_businness.getText().toString(),reg_Organization.getText().toString(),no_of_emp.getText().toString(),gstno.getText().toString(),billing_address.getText().toString(),designation.getText().toString()
                                ,landline_no.getText().toString(),sponser_id.getText().toString(),login_user_name.getText().toString(),refreshedToken);
                    }
                    // This runs after every outcome of the business chain, including failed
                    // checks, so it may log a value set earlier by the spinner listener.
                    Log.d("sdfsdsd","sdsds"+BusinessType);
                }
            }
        });
    }
    /**
     * The request is queued asynchronously. Retrofit on Android delivers these callbacks on the
     * main thread, which lets onResponse fill the spinner directly.
     */
    private void getbusinness() {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<BussinessResponse> responseCall = api.getbusseness();

        responseCall.enqueue(new Callback<BussinessResponse>() {
            @Override
            public void onResponse(Call<BussinessResponse> call, Response<BussinessResponse> response) {

                Log.d("TAG", "SignUPADRESS_finish_onResponse: successful");
                // A missing body, as with an HTTP error reply, gives an empty status. Nothing is
                // then filled in, and the spinner stays without items.
                String status = response.body() != null ? response.body().getStatus() : "";
                Log.d("dssdsd","sdsfsf"+status);
                if (status.equals("1")) {
                    bussinessData = response.body().getBussinessData();
                    bussiness = new HashMap<String, String>();
                    for (int i = 0; i < bussinessData.size(); i++) {
                        BussinessDataItem item = bussinessData.get(i);
                        String ab = item.getBussinessId() + " ( " + item.getBussinessName() + " ) ";

                        Log.d("ddfg","sdfdg"+ab);
                        // Entries are keyed by name, so two items sharing a name keep only the id
                        // of the later one.
                        bussiness.put(item.getBussinessName(), item.getBussinessId());
                    }
                    set_bussiness();
                }
            }

            @Override
            public void onFailure(Call<BussinessResponse> call, Throwable t) {
                // A failure is only logged. The spinner stays empty, so the business branch keeps
                // refusing with the "Please Select Business Type" toast.
                Log.d("TAG", "SignUPADRESS_Finish_onFailure: " + t.fillInStackTrace());
            }
        });
    }
    /**
     * Passing the names through a TreeSet sorts them in String order and drops duplicates. For
     * example, {"other","Retail","Bakery"} becomes "Bakery", "Retail", "other", because uppercase
     * letters sort before lowercase ones. The placeholder is then put at index 0.
     */
    private void set_bussiness() {
        List<String> lst = new ArrayList<>(new TreeSet<String>(bussiness.keySet()));
        List<String> ll = new ArrayList<>(new TreeSet<String>(bussiness.values()));
        lst.add(0, "Select_Business ");

        // Setting the adapter leaves position 0 selected, so the placeholder shows until the user
        // picks a business.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.country_state_city_signup, lst);
        nature_orgination.setAdapter(adapter);
        // The listener is attached only here, after the map and adapter exist, so the lookup
        // inside it always has a map to read.
        bussiness_onSelect();
    }
    private void bussiness_onSelect() {
        nature_orgination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!nature_orgination.getSelectedItem().toString().equalsIgnoreCase("Select Vehicle Type")) {

                    // The placeholder is not a key in the map, so looking it up gives a null id.
                    // Real labels give the server id.
                    String businessId = bussiness.get(nature_orgination.getSelectedItem().toString());
                    BusinessType= nature_orgination.getSelectedItem().toString();
                    Log.d("fgfdgf", "fdfdfddddd" + businessId);
                    Log.d("fgfdgf", "fdfdfdddd d  " + BusinessType);

                    // The free-text card appears only for the exact label "other", the same test
                    // the submit branch uses to require its text.
                    if (BusinessType.equals("other")) {

                        other_bus.setVisibility(View.VISIBLE);
                    } else {
                        other_bus.setVisibility(View.GONE);
                    }

                    Log.d("sdsdsd", "BusinessType" + BusinessType);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Shows a blocking progress dialog, then sends the fields to the registration endpoint. The
     * call passes phone before email, unlike this method's own parameter order.
     */
    private void Registeruser(String name, String email, String phone, String password, String corporate_user, String business
            , String otherbusiness, String organization, String noofemp, String gstno, String billingadd, String desigation, String landline, String sponser_id, String username, String refreshedToken) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        // Because the dialog cannot be cancelled, the user cannot resubmit while the request is
        // pending. Both callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Log.d("", "refreshedToken" + refreshedToken);

        Log.d("sdfsdfsd","dfdfdf"+username+" email"+email+" phone "+phone+" user type "
                +corporate_user+ " business "+business+" org name "+organization+" no of emp "+noofemp+" gst "+
                gstno+   "address "+billingadd+"personname  degigation "+desigation+"  lanline"+landline);
        Call<RegistrationResponse> signup_responseCall = api.registration(name,phone,email,password,corporate_user,business,organization,noofemp
                ,gstno,billingadd,desigation,landline,sponser_id,username,refreshedToken);
        signup_responseCall.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                progressDialog.cancel();
                // When the body is missing, the status becomes empty and the message falls back to
                // the HTTP status text, so the else branch below handles it.
                String Status= response.body() != null ? response.body().getStatus() : "";
                String msg = response.body() != null ? response.body().getMsg() : response.message();
                Log.d("ssdfs","sdsdsd"+Status);
                Log.d("ssdfs","msg"+msg);
                if(Status.equals("1"))
                {
                    // This point is reached only for status "1", which requires a body, so these
                    // getters have a response to read.
                    String UserId = response.body().getUserId();
                    String Email = response.body().getEmailId();
                    String username = response.body().getOrgName();
                    String usertype_flag = response.body().getCorporateUser();


                    // The "username" key receives the organisation name from the reply, not the
                    // login name typed on this screen. "Registered" is set to "Yes" on every
                    // successful sign-up.
                    SharedPreferences.Editor editor = getSharedPreferences("myPref",
                            Context.MODE_PRIVATE).edit();
                    editor.putString("id", UserId );
                    editor.putString("Email",Email );
                    editor.putString("username", username);
                    editor.putString("Registered","Yes");

                    editor.putString("logintype", usertype_flag);
                    editor.putString("id", UserId );
                    editor.putString("Email",Email );
                    editor.putString("username", username);
                    editor.putString("mobile", response.body().getMobileNo());
                    editor.apply();
                    // This activity is not finished here, so pressing back from the subscription
                    // screen returns to the filled-in form.
                    Intent intent = new Intent(Registration.this, Subcription.class);
                    intent.putExtra("flag","1");
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(),"User Register SuccessFully" , Toast.LENGTH_SHORT).show();

                }
                else {
                    // For any status other than "1", the server's message is shown as given (the
                    // HTTP status message when an error reply has no body).
                    Toast.makeText(getApplicationContext(),msg , Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Log.d("TAG", "SignUPADRESS_Finish_onFailure: " + t.fillInStackTrace());
                // On a network failure the dialog is dismissed, but no message is shown to the
                // user.
                progressDialog.cancel();
            }
        });
    }
    /**
     * Returns a new animation on each call, so separate fields can shake independently. It moves
     * the view up to 5 pixels right and down, and CycleInterpolator(7) makes it swing seven times
     * within 300 ms, about 43 ms per cycle.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }
}
