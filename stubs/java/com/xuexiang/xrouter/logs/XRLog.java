// Stand-in for XRouter's log: writes the router's messages to the Android log.
package com.xuexiang.xrouter.logs;

import android.util.Log;

public final class XRLog {
    private XRLog() {
    }

    public static void e(String msg) {
        Log.e("XRouter", msg);
    }
}
