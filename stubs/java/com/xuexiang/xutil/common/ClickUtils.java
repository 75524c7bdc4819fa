// Stand-in for XUtil's ClickUtils: press twice inside the interval to exit.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastTime = -1;

    private ClickUtils() {
    }

    /** The first press calls k_(), a second one inside the interval calls b(). */
    public static void a(long interval, OnClick2ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime >= 0 && now - lastTime < interval) {
            lastTime = -1;
            listener.b();
        } else {
            lastTime = now;
            listener.k_();
        }
    }

    public interface OnClick2ExitListener {
        /** First press: remind. */
        void k_();

        /** Second press inside the interval: exit. */
        void b();
    }
}
