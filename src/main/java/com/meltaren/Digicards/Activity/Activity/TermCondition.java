package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Static terms and conditions page.
 */
public class TermCondition extends AppCompatActivity {
}
