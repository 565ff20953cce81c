package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Pays for a chosen subscription plan.
 */
public class PaymenyPage extends AppCompatActivity {
}
