package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists gallery images and videos.
 */
public class Intigration extends AppCompatActivity {
}
