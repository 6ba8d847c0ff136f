package com.renrilio.yojana.scheme;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class View_Photo extends AppCompatActivity {

    ImageView imageView;
    String Image_Path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__photo);
        final Window window = getWindow();
        // Clearing translucency and letting the window draw the bar background are both required
        // before setStatusBarColor has a visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.back_color));

        imageView = (ImageView) findViewById(R.id.imageView);
        Image_Path = getIntent().getStringExtra("Image_Path");
        System.out.println("####Image_Path======" + Image_Path);

        Glide.with(View_Photo.this).load(Image_Path).into(imageView);


        // setContentView(img) below replaces the inflated layout, so this pinch-zoom view is what
        // stays on screen.
        TouchImageView img = new TouchImageView(this);
        Glide.with(View_Photo.this).load(Image_Path).into(img);
        // Limits pinch zoom to four times the fitted size.
        img.setMaxZoom(4f);
        setContentView(img);




    }
}
