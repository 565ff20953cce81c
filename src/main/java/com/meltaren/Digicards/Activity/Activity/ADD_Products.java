package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds a product, with images, under a category.
 */
public class ADD_Products extends AppCompatActivity {
}
