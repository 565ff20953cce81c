/*
 * Shows the activity_select_templatefour layout and does nothing else: its code adds no listeners,
 * data loading or navigation.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

public class SelectTemplatefour extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_templatefour);


    }
}
