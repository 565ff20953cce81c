package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Static privacy policy page.
 */
public class PrivacyPolicy extends AppCompatActivity {
}
