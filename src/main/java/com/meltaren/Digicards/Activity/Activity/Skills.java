package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the user's skills.
 */
public class Skills extends AppCompatActivity {

    /**
     * Reloads the skill list for the given user.
     */
    public void getSkill(String user_id) {
    }
}
