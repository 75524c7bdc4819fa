// Stand-in for XUtil's CollectionUtils.
package com.xuexiang.xutil.common;

import java.util.Objects;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Index of item in array, -1 when absent. */
    public static <T> int arrayIndexOf(T[] array, Object item) {
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(array[i], item)) {
                return i;
            }
        }
        return -1;
    }
}
