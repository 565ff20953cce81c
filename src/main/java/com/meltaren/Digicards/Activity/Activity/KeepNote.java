/*
 * Loads and lists the notes stored for one lead, and links to screens for adding a note or going
 * home. The lead ids arrive as intent extras, and the caller's identity comes from saved
 * preferences. The role decides whether the query is sent as a user or as an employee. getNotes
 * sends the request asynchronously, and its callback fills the RecyclerView with a NoteAdapter
 * only when the server reports status "1".
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.Adapter.NoteAdapter;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.Activity.model.KeepNoteResponse;
import com.meltaren.Digicards.Activity.model.NoteDataItem;
import com.meltaren.Digicards.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class KeepNote extends AppCompatActivity {
    ImageView back, addnote,home;
    TextView audionote;
    /**
     * lead_id and direct_lead_id come from the launching intent and are reused both for the note
     * query and as extras for AddNote; user_id, role and emp_id come from preferences.
     */
    String user_id, role, lead_id, emp_id,direct_lead_id;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    RecyclerView leadnote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_note);
        getSupportActionBar().hide();

        sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        role = sharedPreferences.getString("role", "");
        emp_id = sharedPreferences.getString("emp_id", "");
        lead_id = getIntent().getStringExtra("lead_id");
        direct_lead_id = getIntent().getStringExtra("direct_lead_id");
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        addnote = findViewById(R.id.addnote);
        leadnote = findViewById(R.id.leadnote);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(KeepNote.this, ShareCard.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both lead ids on so AddNote works on the same lead, then finishes this
                // screen instead of leaving it on the back stack.
                Intent intent = new Intent(getApplicationContext(), AddNote.class);
                intent.putExtra("lead_id", lead_id);
                intent.putExtra("direct_lead_id", direct_lead_id);
                startActivity(intent);
                finish();
            }
        });

        // A company employee is identified by emp_id with user_id blank; any other role sends
        // user_id with emp_id blank. For example, role "company_employee" with emp_id "7" calls
        // getNotes("", "7", ...).
        if (role.equals("company_employee")) {
            getNotes("", emp_id, lead_id,direct_lead_id);
        } else {
            getNotes(user_id, "", lead_id,direct_lead_id);
        }
        // Setting the layout manager after enqueueing still works, because the callback that
        // attaches the adapter runs later on the main thread.
        leadnote.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows a blocking progress dialog, builds the Retrofit service from ApiClient, and enqueues
     * the getnote call; the dialog is closed in both callback branches.
     */
    private void getNotes(String user_id, String emp_id, String lead_id, String direct_lead_id) {
        progressDialog = new ProgressDialog(KeepNote.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface api = retrofit.create(ApiInterface.class);
        Log.d("", "lead_id " + lead_id);
        Log.d("", "user_id " + user_id);
        Log.d("", "direct_lead_id " + direct_lead_id);
        // emp_id is passed third here, not second as in this method's own parameter order.
        Call<KeepNoteResponse> call = api.getnote(user_id, lead_id, emp_id, direct_lead_id);

        call.enqueue(new Callback<KeepNoteResponse>() {
            @Override
            public void onResponse(Call<KeepNoteResponse> call, Response<KeepNoteResponse> response) {
                progressDialog.cancel();
                // A null body becomes "", so the status check below simply fails instead of
                // dereferencing null.
                String status = response.body() != null ? String.valueOf(response.body().getStatus()) : "";
                Log.d("", "status" + status);
                if (status.equals("1")) {
                    List<NoteDataItem> noteData = response.body().getNoteData();
                    Log.d("", "noteData" + noteData);
                    NoteAdapter adapter = new NoteAdapter(getApplicationContext(), noteData);
                    leadnote.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<KeepNoteResponse> call, Throwable t) {
                // On failure the dialog closes and the list is left without an adapter, so nothing
                // is shown.
                progressDialog.cancel();
            }
        });
    }
}
