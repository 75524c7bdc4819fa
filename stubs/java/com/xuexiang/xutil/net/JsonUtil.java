// Stand-in for XUtil's JsonUtil, on gson and org.json.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** To a JSONObject. */
    public static JSONObject toJSONObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
