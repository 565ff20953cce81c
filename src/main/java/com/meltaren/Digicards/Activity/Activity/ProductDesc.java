package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one product with its images.
 */
public class ProductDesc extends AppCompatActivity {
}
