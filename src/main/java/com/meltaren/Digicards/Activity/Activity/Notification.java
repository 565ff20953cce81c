package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets a reminder with the given title and text.
 */
public class Notification extends AppCompatActivity {
}
