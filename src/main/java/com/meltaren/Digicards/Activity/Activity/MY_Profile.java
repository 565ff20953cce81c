package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the signed-in user's own profile.
 */
public class MY_Profile extends AppCompatActivity {
}
