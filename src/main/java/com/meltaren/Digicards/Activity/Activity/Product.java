package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists product categories.
 */
public class Product extends AppCompatActivity {
}
