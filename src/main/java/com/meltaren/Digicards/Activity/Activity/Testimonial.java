package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the user's testimonials.
 */
public class Testimonial extends AppCompatActivity {

    /**
     * Reloads the testimonial list for the given user.
     */
    public void getTestimonial(String user_id) {
    }
}
