package com.meltaren.Digicards.Activity.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launcher. Routes on the session that Login and Registration keep in "myPref": a registered
 * user goes to DashBoard, or to SubcriptionEnd once the stored end date has passed; anyone else
 * goes to Login. It has no screen of its own.
 */
public class MainActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    String registered, enddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        registered = sharedPreferences.getString("Registered", "");
        enddate = sharedPreferences.getString("enddate", "");

        Intent intent;
        if (registered.equals("Yes")) {
            // Same pattern Login parses the end date with.
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date strDate = null;
            try {
                strDate = sdf.parse(String.valueOf(enddate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (strDate != null && new Date().after(strDate)) {
                intent = new Intent(MainActivity.this, SubcriptionEnd.class);
                intent.putExtra("flag", "0");
            } else {
                intent = new Intent(MainActivity.this, DashBoard.class);
            }
        } else {
            intent = new Intent(MainActivity.this, Login.class);
        }
        startActivity(intent);
        finish();
    }
}
