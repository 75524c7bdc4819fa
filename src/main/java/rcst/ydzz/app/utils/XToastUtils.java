package rcst.ydzz.app.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowToast;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Toast工具类
 */
public final class XToastUtils {

    /**
     * Throwing here stops instances even through reflection, since the class only holds static
     * helpers.
     */
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     */
    static {
        // Runs once when the class loads, so this setup is already applied before the first toast.
        XToast.Config.a().a(200).a(false);
    }

    @MainThread
    public static void showToast(@NonNull CharSequence cs) {

        ShadowToast.a(XToast.a(XUI.a(), cs));
    }

    @MainThread
    public static void showException(@NonNull Throwable e) {
        // Same XToast call as showWarning, so an exception looks like a warning; only its message
        // text is passed.
        ShadowToast.a(XToast.d(XUI.a(), e.getMessage()));
    }

    @MainThread
    public static void showWarning(@NonNull CharSequence cs) {

        ShadowToast.a(XToast.d(XUI.a(), cs));
    }

    @MainThread
    public static void showError(@NonNull CharSequence cs) {

        ShadowToast.a(XToast.c(XUI.a(), cs));
    }

    @MainThread
    public static void showInfo(@NonNull CharSequence cs) {

        ShadowToast.a(XToast.b(XUI.a(), cs));
    }
}
