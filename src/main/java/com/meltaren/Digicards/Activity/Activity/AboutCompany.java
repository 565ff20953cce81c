package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the company about text and saves it on return from EditorPage.
 */
public class AboutCompany extends AppCompatActivity {
}
