package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Buys extra licences.
 */
public class New_Licence extends AppCompatActivity {
}
