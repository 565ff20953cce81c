/*
 * Displays the activity_template_two layout and does nothing else: it loads no data and sets no
 * listeners.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

public class Template_two extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_two);
    }
}
