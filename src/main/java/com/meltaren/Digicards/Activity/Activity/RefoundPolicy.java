/*
 * Static screen that only inflates the activity_refound_policy layout; all content comes from that
 * layout.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

public class RefoundPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refound_policy);
    }
}
