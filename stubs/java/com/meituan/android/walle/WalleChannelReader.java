// Stand-in for Walle's channel reader: no channel is written into this build, so the default is returned.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        // Always the default here, with no read of the APK.
        return defaultChannel;
    }
}
