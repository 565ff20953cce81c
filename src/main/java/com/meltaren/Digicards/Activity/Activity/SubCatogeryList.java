package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the subcategories of one category.
 */
public class SubCatogeryList extends AppCompatActivity {
}
