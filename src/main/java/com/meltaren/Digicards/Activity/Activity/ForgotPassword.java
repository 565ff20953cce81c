package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Resets a forgotten password through an e-mailed OTP.
 */
public class ForgotPassword extends AppCompatActivity {
}
