package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the user's payment links.
 */
public class Payment_link extends AppCompatActivity {

    /**
     * Reloads the payment link list for the given user.
     */
    public void getPayment(String user_id) {
    }
}
