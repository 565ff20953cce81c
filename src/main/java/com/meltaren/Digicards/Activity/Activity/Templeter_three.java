/*
 * Displays the activity_templeter_three layout and does nothing else: it loads no data and sets no
 * listeners.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

public class Templeter_three extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templeter_three);
    }
}
