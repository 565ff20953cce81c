package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the share message.
 */
public class ShareMsg extends AppCompatActivity {
}
