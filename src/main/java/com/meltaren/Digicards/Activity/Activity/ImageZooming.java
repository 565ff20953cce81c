package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one gallery image full size.
 */
public class ImageZooming extends AppCompatActivity {
}
