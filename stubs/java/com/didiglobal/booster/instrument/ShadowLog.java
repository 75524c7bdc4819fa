// Stand-in for Booster's ShadowLog: logs through android.util.Log.
package com.didiglobal.booster.instrument;

import android.util.Log;

public final class ShadowLog {
    private ShadowLog() {
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
