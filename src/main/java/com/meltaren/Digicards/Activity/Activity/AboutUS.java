package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the signed-in user's own about text.
 */
public class AboutUS extends AppCompatActivity {
}
