/*
 * Tells the user their subscription has ended and offers a single button that opens the
 * Subcription plan list. The "flag" extra received here is passed on unchanged, and this screen
 * finishes so it does not stay behind the plan list.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;

public class SubcriptionEnd extends AppCompatActivity {
Button gotosub;
String flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription_end);
        getSupportActionBar().setTitle(" End Subcription");
        flag=getIntent().getStringExtra("flag");
        gotosub=findViewById(R.id.gotosub);
        gotosub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Subcription.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
                // Finishing here means pressing back on the plan list skips this screen.
                SubcriptionEnd.this.finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
