// Stand-in for XUtil's StringUtils.
package com.xuexiang.xutil.common;

public final class StringUtils {
    private StringUtils() {
    }

    /** Null or no characters. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
