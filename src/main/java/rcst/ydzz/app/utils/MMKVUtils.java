/*
 * Wraps the default key-value store in static helpers. init initializes the store with the
 * application context and keeps the default instance. getInstance falls back to the default
 * instance when init hasn't set one. put picks the typed encode call from the runtime class of the
 * value. getString2 turns any read failure into the caller's default.
 */
package rcst.ydzz.app.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public final class MMKVUtils {

    /**
     * This instance is shared by every helper and is set either by init or lazily by getInstance.
     */
    private static MMKV instance;

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 初始化缓存框架
     *
     * @param context 应用上下文
     */
    public static void init(Context context) {
        // The application context is passed so the store never holds an Activity.
        MMKV.initialize(context.getApplicationContext());
        instance = MMKV.defaultMMKV();
    }

    /**
     * 获取缓存实例
     *
     * @return mmkv实例
     */
    public static MMKV getInstance() {
        if (instance == null) {
            instance = MMKV.defaultMMKV();
        }
        return instance;
    }


    /**
     * 存储数据，按值的类型选择存储方式
     *
     * @param key   key
     * @param value value
     * @return 是否存储成功
     */
    public static boolean put(String key, Object value) {
        // Dispatch follows the runtime type: for example, Integer 5 goes to the int encode and a
        // String goes to the string encode.
        if (value instanceof Integer) {
            return getInstance().encode(key, (Integer) value);
        } else if (value instanceof Float) {
            return getInstance().encode(key, (Float) value);
        } else if (value instanceof String) {
            return getInstance().encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return getInstance().encode(key, (Boolean) value);
        } else if (value instanceof Long) {
            return getInstance().encode(key, (Long) value);
        } else if (value instanceof Double) {
            return getInstance().encode(key, (Double) value);
        } else if (value instanceof Parcelable) {
            return getInstance().encode(key, (Parcelable) value);
        } else if (value instanceof byte[]) {
            return getInstance().encode(key, (byte[]) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so a Set is stored on the assumption that its elements are
            // Strings.
            return getInstance().encode(key, (Set<String>) value);
        }
        // A null value or an unlisted type such as Short matches no branch and is not stored.
        return false;
    }

    /**
     * 读取数据
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return 值
     */
    public static String getString2(String key, String defaultValue) {
        // Any exception thrown during the read is printed and replaced by defaultValue.
        try {
            return getInstance().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
