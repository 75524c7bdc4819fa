// Stand-in for XUI's XToast: toasts of four kinds (normal, info, error, warning), each with its own colour.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.DensityUtils;

public final class XToast {
    private static Toast sLast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence text) {
        return make(context, text, 0xFF353A3E);
    }

    public static Toast info(Context context, CharSequence text) {
        return make(context, text, 0xFF2196F3);
    }

    public static Toast error(Context context, CharSequence text) {
        return make(context, text, 0xFFD50000);
    }

    public static Toast warning(Context context, CharSequence text) {
        return make(context, text, 0xFFFFA900);
    }

    private static Toast make(Context context, CharSequence text, int color) {
        Config config = Config.get();
        if (!config.mQueue && sLast != null) {
            sLast.cancel();
        }
        int padding = DensityUtils.dp2px(12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setAlpha(config.mAlpha);
        background.setCornerRadius(padding);
        TextView view = new TextView(context);
        view.setBackground(background);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        sLast = new Toast(context);
        sLast.setView(view);
        sLast.setDuration(Toast.LENGTH_SHORT);
        return sLast;
    }

    /**
     * Settings shared by every toast.
     */
    public static final class Config {
        private static final Config INSTANCE = new Config();
        private int mAlpha = 255;
        private boolean mQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        /**
         * Background opacity, 0 to 255.
         */
        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        /**
         * When false, a new toast cancels the one still showing instead of waiting behind it.
         */
        public Config allowQueue(boolean queue) {
            mQueue = queue;
            return this;
        }
    }
}
