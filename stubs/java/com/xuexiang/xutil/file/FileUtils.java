// Stand-in for XUtil's FileUtils.
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        // A blank path gives a File here, unlike XUtil, which returns null.
        return new File(path);
    }
}
