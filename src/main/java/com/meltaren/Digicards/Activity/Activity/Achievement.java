package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the user's achievements.
 */
public class Achievement extends AppCompatActivity {

    /**
     * Reloads the achievement list for the given user.
     */
    public void getlogo(String user_id) {
    }
}
