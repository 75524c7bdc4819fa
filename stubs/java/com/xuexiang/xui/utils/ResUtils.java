// Stand-in for XUI's ResUtils: strings, arrays, colours and drawables from the app's resources.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int id) {
        return XUI.getContext().getString(id);
    }

    public static String[] getStringArray(int id) {
        return XUI.getContext().getResources().getStringArray(id);
    }

    public static Drawable getDrawable(int id) {
        return getDrawable(XUI.getContext(), id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(XUI.getContext(), id);
    }
}
