// Stand-in for XUI's BaseSplashActivity: shows a splash image for d() milliseconds, then calls c().
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {
    private ImageView mSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplash = new ImageView(this);
        mSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(mSplash);
        b();
    }

    /**
     * Sets up the splash: picks the image with a(int) and starts it with a(boolean).
     */
    protected abstract void b();

    /**
     * Called when the splash time is over.
     */
    protected abstract void c();

    /**
     * How long the splash shows, in milliseconds.
     */
    protected abstract long d();

    protected void a(int imageRes) {
        mSplash.setImageResource(imageRes);
    }

    /**
     * Starts the splash, fading the image in when {@code fadeIn}; c() follows after d() milliseconds.
     */
    protected void a(boolean fadeIn) {
        if (fadeIn) {
            mSplash.setAlpha(0F);
            mSplash.animate().alpha(1F).setDuration(d());
        }
        mSplash.postDelayed(() -> {
            if (!isFinishing()) {
                c();
            }
        }, d());
    }
}
