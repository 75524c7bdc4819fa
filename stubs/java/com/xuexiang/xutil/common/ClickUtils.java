// Stand-in for XUtil's ClickUtils: press twice inside the interval to exit.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastTime = -1;

    private ClickUtils() {
    }

    /** The first press calls onRetry(), a second one inside the interval calls onExit(). */
    public static void exitBy2Click(long interval, OnClick2ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime >= 0 && now - lastTime < interval) {
            lastTime = -1;
            listener.onExit();
        } else {
            lastTime = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {
        /** First press: remind. */
        void onRetry();

        /** Second press inside the interval: exit. */
        void onExit();
    }
}
