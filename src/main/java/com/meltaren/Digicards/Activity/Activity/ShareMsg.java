/*
 * Shows the locally stored share message in an editable field and, on save, posts the edited text
 * to the server. Only when the reply's "status" is "1" does it write the new text back to "myPref"
 * and close. On any other outcome the screen stays open with the text intact for another try.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import com.meltaren.Digicards.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Edits the share message. It starts from the "share_msg" that DashBoard stores from the
 * dashboard reply and saves the edited text with addShareMsg: an employee's by emp_id, anyone
 * else's by user_id.
 */
public class ShareMsg extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * All three are read once in onCreate from "myPref", and a missing key becomes an empty
     * string.
     */
    String user_id, emp_id, role;
    EditText share_msg;
    Button save_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_msg);
        getSupportActionBar().setTitle("Share Message");

        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        user_id = sharedPreferences.getString("id", "");
        emp_id = sharedPreferences.getString("emp_id", "");
        role = sharedPreferences.getString("role", "");

        share_msg = findViewById(R.id.share_msg);
        save_msg = findViewById(R.id.save_msg);
        // The field is filled from the cached copy rather than from the server, so it shows
        // whatever was last stored under "share_msg".
        share_msg.setText(sharedPreferences.getString("share_msg", ""));

        save_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one of the two ids is sent with a value. The other goes as an empty
                // string, and a missing role counts as a non-employee.
                if (role.equals("company_employee")) {
                    savemsg(emp_id, "", share_msg.getText().toString());
                } else {
                    savemsg("", user_id, share_msg.getText().toString());
                }
            }
        });
    }

    /**
     * Sends the message with whichever ids the caller passes. msg is final so the callback can
     * write that same text into the cache after success.
     */
    private void savemsg(String emp_id, String user_id, final String msg) {
        Retrofit r = ApiClient.getClient();
        ApiInterface api = r.create(ApiInterface.class);
        Call<ResponseBody> call = api.sharemsg(emp_id, user_id, msg);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read as raw text and parsed by hand. A null body, an unreadable
                    // stream or a missing "status" key all end in the catch below.
                    JSONObject reply = new JSONObject(response.body().string());
                    if (reply.getString("status").equals("1")) {
                        // commit writes synchronously before finish, so the next reader of
                        // "share_msg" sees the new text.
                        sharedPreferences.edit().putString("share_msg", msg).commit();
                        Toast.makeText(getApplicationContext(), "Message Saved Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("ShareMsg", "reply " + e.getMessage());
                    Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            // Covers network and conversion failures. Nothing is cached and the screen stays open.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Check your Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
