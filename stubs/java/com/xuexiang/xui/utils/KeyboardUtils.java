// Stand-in for XUI's KeyboardUtils: tells a screen whether a key press may go on to the default handling.
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /**
     * False for the back key, so a screen that returns this without calling super ignores back.
     */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
