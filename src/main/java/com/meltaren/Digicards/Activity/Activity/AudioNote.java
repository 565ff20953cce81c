package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Records, lists and plays voice notes of a lead or inquiry.
 */
public class AudioNote extends AppCompatActivity {
}
