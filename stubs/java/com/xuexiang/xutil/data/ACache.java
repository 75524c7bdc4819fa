// Stand-in for XUtil's ACache: strings kept in files under the app's cache directory.
package com.xuexiang.xutil.data;

import com.xuexiang.xutil.XUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get() {
        if (instance == null) {
            instance = new ACache(new File(XUtil.getContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write throws here, unlike XUtil's ACache, which logs it and carries on.
            throw new IllegalStateException(e);
        }
    }

    /** Null when absent. */
    public String getAsString(String key) {
        try {
            return file(key).exists() ? new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void remove(String key) {
        file(key).delete();
    }
}
