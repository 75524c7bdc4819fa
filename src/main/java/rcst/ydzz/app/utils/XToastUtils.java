/*
 * Static helpers that show an XToast using the XUI application context, each with its own style.
 * The static block sets up XToast once when the class loads, before any helper runs. The private
 * constructor throws, so the class is only used through its static methods on the main thread.
 */
package rcst.ydzz.app.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Toast工具类
 */
public final class XToastUtils {

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     */
    static {
        // Alpha 200 out of 255 makes toasts slightly see-through, and queueing is turned off.
        XToast.Config.get().setAlpha(200).allowQueue(false);
    }

    @MainThread
    public static void showToast(@NonNull CharSequence cs) {

        XToast.normal(XUI.getContext(), cs).show();
    }

    @MainThread
    public static void showException(@NonNull Throwable e) {
        // Shows the throwable's message as a warning, and getMessage returns null when the
        // exception has no message.
        XToast.warning(XUI.getContext(), e.getMessage()).show();
    }

    @MainThread
    public static void showWarning(@NonNull CharSequence cs) {

        XToast.warning(XUI.getContext(), cs).show();
    }

    @MainThread
    public static void showError(@NonNull CharSequence cs) {

        XToast.error(XUI.getContext(), cs).show();
    }

    @MainThread
    public static void showInfo(@NonNull CharSequence cs) {

        XToast.info(XUI.getContext(), cs).show();
    }
}
