/*
 * Inflates a single layout and does nothing else. All content comes from activity_term_condition.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

/**
 * Static terms and conditions page.
 */
public class TermCondition extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);
    }
}
