package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the company logo and uploads a new one.
 */
public class CompanyLogo extends AppCompatActivity {
}
