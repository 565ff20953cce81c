/*
 * Loads the signed-in admin's employees into empData and shows them through the inner
 * EmployeeAdapter, which reads that list directly. The user id is read once from the "id" key in
 * myPref and is sent with every call. Row buttons either open another screen with the employee's
 * fields as extras, or pass a Retrofit call to changeEmployee, which reloads everything through
 * getEmployees after a successful reply. Each request opens a new non-cancelable ProgressDialog
 * and stores it in the shared progressDialog field, and each callback cancels whichever dialog
 * that field holds.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.EmpDataItem;
import com.meltaren.Digicards.Activity.model.EmployeeListResponse;
import com.meltaren.Digicards.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The company's employees (company admins): lists get_employee, opens Add_employee to add and to
 * edit, opens an employee's inquiries, activates/deactivates and deletes.
 */
public class EmployeeList extends AppCompatActivity {
    RecyclerView emplist;
    /**
     * The adapter keeps no copy of this list and reads it on every bind and count, so a reload
     * must change it in place rather than assign a new list.
     */
    List<EmpDataItem> empData = new ArrayList<>();
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Empty string when myPref has no "id". It is read once in onCreate and reused by every call,
     * including those made from row buttons.
     */
    String user_id;
    ImageView back, home;
    Button add_emp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        getSupportActionBar().setTitle("Employees");
        getSupportActionBar().hide();

        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        emplist = findViewById(R.id.emplist);
        emplist.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while empData is still empty, so the list shows nothing until
        // getEmployees fills it and notifies.
        emplist.setAdapter(new EmployeeAdapter());
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        add_emp = findViewById(R.id.add_emp);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeList.this, DashBoard.class);
                // With CLEAR_TOP, an existing DashBoard in the task is brought forward and the
                // screens above it are closed; finish() also removes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        add_emp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeeList.this, Add_employee.class);
                // "1" makes Add_employee start blank, while the edit button sends "2" along with
                // the employee's fields.
                intent.putExtra("Add_Flag", "1");
                startActivity(intent);
            }
        });

        // Apart from this first load, only changeEmployee calls getEmployees again, so returning
        // from Add_employee does not reload the list.
        getEmployees(user_id);
    }

    /**
     * Replaces empData with the employees the server returns for this user, passing an empty
     * second argument to getemp_list.
     */
    public void getEmployees(String user_id) {
        progressDialog = new ProgressDialog(EmployeeList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<EmployeeListResponse> responseCall = api.getemp_list(user_id, "");
        responseCall.enqueue(new Callback<EmployeeListResponse>() {
            @Override
            public void onResponse(Call<EmployeeListResponse> call, Response<EmployeeListResponse> response) {
                progressDialog.cancel();
                // The list is cleared before the status check, so a reply whose status is not 1
                // leaves an empty list instead of the previous rows.
                empData.clear();
                if (response.body().getStatus() == 1) {
                    empData.addAll(response.body().getEmpData());
                } else {
                    Toast.makeText(getApplicationContext(), "No Employee Found", Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches so that the emptied or refilled list is redrawn.
                emplist.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<EmployeeListResponse> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                // A failed request leaves empData and the rows as they were.
                progressDialog.cancel();
            }
        });
    }

    /** Sends the employee call (empActiveDeactive or delete_employee), then reloads the list. */
    private void changeEmployee(Call<ResponseBody> responseCall, final String message) {
        // This dialog is cancelled before the success path calls getEmployees, which then opens
        // its own.
        progressDialog = new ProgressDialog(EmployeeList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.cancel();
                // Only the HTTP status is checked and the body is not read, so any 2xx reply
                // counts as done.
                if (response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    getEmployees(user_id);
                } else {
                    // A non-2xx reply does not reload, so the rows keep their old state.
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("kkkk", "kkkkk" + t.getMessage());
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
            }
        });
    }

    /**
     * Binds each EmpDataItem from the outer empData to a row of R.layout.employeelist and wires
     * that row's four buttons.
     */
    private class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employeelist, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Listeners are set again on every bind because holders are recycled. Each listener
            // captures this position's item and active flag.
            final EmpDataItem item = empData.get(position);
            // Only the exact string "0" counts as deactivated; "1", null or any other value shows
            // as active. For example, status "0" shows "Deactivated" and labels the button
            // "Activate", and a tap sends "1" with the message "Employee Activated".
            final boolean active = !"0".equals(item.getStatus());
            holder.emp_name.setText(item.getEmpName());
            holder.emp_designation.setText(item.getDesignation());
            holder.emp_contact.setText(item.getEmail() + "  " + item.getMobileNo());
            holder.emp_status.setText(active ? "Active" : "Deactivated");
            holder.emp_active.setText(active ? "Deactivate" : "Activate");

            holder.emp_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EmployeeList.this, Add_employee.class);
                    intent.putExtra("Add_Flag", "2");
                    intent.putExtra("name", item.getEmpName());
                    intent.putExtra("department", item.getDepartment());
                    intent.putExtra("designation", item.getDesignation());
                    intent.putExtra("email", item.getEmail());
                    intent.putExtra("extention", item.getExtention());
                    intent.putExtra("mobileNo", item.getMobileNo());
                    intent.putExtra("skypeId", item.getSkypeId());
                    intent.putExtra("whatsappNo", item.getWhatsappNo());
                    intent.putExtra("landline", item.getLandline());
                    intent.putExtra("password", item.getPassword());
                    intent.putExtra("emp_id", item.getEmpId());
                    intent.putExtra("user_name", item.getLogin_user_name());
                    // The full image URL is the API host, then the employee_profile upload folder,
                    // then the stored file name.
                    intent.putExtra("profile", ApiClient.host() + "/uploads/employee_profile/" + item.getProfile_image());
                    startActivity(intent);
                }
            });
            holder.emp_inquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EmployeeList.this, Emp_wise_Inquiry.class);
                    intent.putExtra("emp_id", item.getEmpId());
                    startActivity(intent);
                }
            });
            holder.emp_active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                    changeEmployee(api.actvieemp(user_id, active ? "0" : "1", item.getEmpId()),
                            active ? "Employee Deactivated" : "Employee Activated");
                }
            });
            holder.emp_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting asks first. Only "Yes" sends delete_employee, and "No" just closes
                    // the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EmployeeList.this);
                    builder.setMessage(" Are you sure you want to delete this Employee");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
                            changeEmployee(api.deletemployee(user_id, item.getEmpId()), "Employee deleted successfully");
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from empData on each layout pass, which is why
            // notifyDataSetChanged must follow any change to it.
            return empData.size();
        }

        /**
         * Looks up the row's views once when the holder is created, so each bind only sets text
         * and listeners.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView emp_name, emp_designation, emp_contact, emp_status;
            Button emp_edit, emp_inquiry, emp_active, emp_delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                emp_name = itemView.findViewById(R.id.emp_name);
                emp_designation = itemView.findViewById(R.id.emp_designation);
                emp_contact = itemView.findViewById(R.id.emp_contact);
                emp_status = itemView.findViewById(R.id.emp_status);
                emp_edit = itemView.findViewById(R.id.emp_edit);
                emp_inquiry = itemView.findViewById(R.id.emp_inquiry);
                emp_active = itemView.findViewById(R.id.emp_active);
                emp_delete = itemView.findViewById(R.id.emp_delete);
            }
        }
    }
}
