package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds or edits one achievement.
 */
public class Add_Achievement extends AppCompatActivity {
}
