// Stand-in for XUI's CountDownButtonHelper: disables a button and counts the seconds down on it.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {
    private final TextView mButton;
    private final int mSeconds;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButtonHelper(TextView button, int seconds) {
        mButton = button;
        mSeconds = seconds;
    }

    /**
     * Starts the count down: the button shows the seconds left and is enabled again at the end.
     */
    public void start() {
        cancel();
        mText = mButton.getText();
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(mSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButton.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                cancel();
            }
        }.start();
    }

    /**
     * Stops a running count down and puts the button back as it was.
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mButton.setEnabled(true);
            mButton.setText(mText);
        }
    }
}
