// Stand-in for XUI's BaseSplashActivity: shows a splash image for getSplashDurationMillis(), then calls onSplashFinished().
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
        onCreateActivity();
    }

    /**
     * Sets up the splash: picks the image with initSplashView and starts it with startSplash.
     */
    protected abstract void onCreateActivity();

    /**
     * Called when the splash time is over.
     */
    protected abstract void onSplashFinished();

    /**
     * How long the splash shows, in milliseconds.
     */
    protected abstract long getSplashDurationMillis();

    protected void initSplashView(int imageRes) {
        mSplash.setImageResource(imageRes);
    }

    /**
     * Starts the splash, fading the image in when {@code fadeIn}; onSplashFinished() follows after getSplashDurationMillis().
     */
    protected void startSplash(boolean fadeIn) {
        if (fadeIn) {
            mSplash.setAlpha(0F);
            mSplash.animate().alpha(1F).setDuration(getSplashDurationMillis());
        }
        mSplash.postDelayed(() -> {
            if (!isFinishing()) {
                onSplashFinished();
            }
        }, getSplashDurationMillis());
    }
}
