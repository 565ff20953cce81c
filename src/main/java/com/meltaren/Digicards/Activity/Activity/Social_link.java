package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the user's social links.
 */
public class Social_link extends AppCompatActivity {

    /**
     * Reloads the social link list for the given user.
     */
    public void getsocial(String user_id) {
    }
}
