/*
 * onCreate shows the drawable whose id arrives as "pos" and posts FullscreenRunnable on the image
 * view with a 300 ms delay; runDelayedAction sets the immersive flags on that same view. The test
 * lets 400 ms pass before it checks that the bars are hidden.
 */
package com.pellania.lovegreetings;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.FullscreenRunnable;

/**
 * Shows one greeting ("pos" holds its drawable id) over the whole screen. The system bars are
 * hidden shortly after start, once the window is up.
 */
public class FullscreenActivity extends AppCompatActivity {

    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);

        imageView = (ImageView) findViewById(R.id.ivFullscreen);
        // getIntExtra falls back to 0 when "pos" is missing, and setImageResource(0) shows
        // nothing.
        imageView.setImageResource(getIntent().getIntExtra("pos", 0));
        imageView.postDelayed(new FullscreenRunnable(this), 300);
    }

    public static void runDelayedAction(FullscreenActivity activity) {
        // IMMERSIVE_STICKY lets a swipe from the edge show the bars only briefly; they then hide
        // again without the flags being cleared.
        activity.imageView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
