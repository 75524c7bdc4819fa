// Stand-in for XUtil's StringUtils.
package com.xuexiang.xutil.common;

public final class StringUtils {
    private StringUtils() {
    }

    /** Empty check: null or no characters. */
    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
