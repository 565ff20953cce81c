package com.meltaren.Digicards.Activity.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltaren.Digicards.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one gallery image full size: extra "base_url" (the upload folder's URL) plus extra
 * "imageurl" (the file name), as GalleryListAdapter passes them.
 */
public class ImageZooming extends AppCompatActivity {
    ImageView zoomimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zooming);
        getSupportActionBar().setTitle(" Image");
        zoomimage = findViewById(R.id.zoomimage);
        Picasso.get().load(getIntent().getStringExtra("base_url") + getIntent().getStringExtra("imageurl")).into(zoomimage);
    }
}
