package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds, renames or deletes product categories.
 */
public class Add_Catogery extends AppCompatActivity {
}
