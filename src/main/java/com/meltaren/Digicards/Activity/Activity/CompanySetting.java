package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Company screen of company accounts.
 */
public class CompanySetting extends AppCompatActivity {
}
