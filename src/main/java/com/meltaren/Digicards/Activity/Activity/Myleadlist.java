package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user's subscription plan ("My plan").
 */
public class Myleadlist extends AppCompatActivity {
}
