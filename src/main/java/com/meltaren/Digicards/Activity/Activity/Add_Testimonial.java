package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds or edits one testimonial.
 */
public class Add_Testimonial extends AppCompatActivity {
}
