package rcst.ydzz.app.utils.sdkinit;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;

import rcst.ydzz.app.MyApp;
import rcst.ydzz.app.R;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.update.CustomUpdateDownloader;
import rcst.ydzz.app.utils.update.CustomUpdateFailureListener;
import rcst.ydzz.app.utils.update.XHttpUpdateHttpServiceImpl;

/**
 * xUpdate 在线更新 初始化
 */
public final class XUpdateInit {

    /**
     * 更新检查的url
     */
    private static final String updateUrl = DemoDataProvider.getBaseUrl() + "update";

    private XUpdateInit() {
        // Throwing here stops instances even through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化更新
     */
    public static void initUpdate(Application application) {
        // appKey is the application package name, and debug output follows MyApp.isDebug().
        XUpdate.a()
                .d(MyApp.isDebug())                            //是否开启debug,默认关闭
                .b(false)               //是否支持后台更新，默认true
                .a(true)                            //是否每次更新安装包都生成新文件名,默认false
                .c(false)                           //是否忽略版本更新，默认false
                .a("versionCode", UpdateUtils.c(application))            //设置默认全局请求参数
                .a("appKey", application.getPackageName())
                .a(new XHttpUpdateHttpServiceImpl())     //这个必须设置，实现网络请求功能
                .a(new CustomUpdateDownloader())         //不设置会使用默认的下载器
                .a(application);
    }

    /**
     * 检查更新
     *
     * @param activity 上下文
     * @param isManual 是否手动检查更新，这样会弹loading
     */
    public static void checkUpdate(Context activity, boolean isManual) {

        // updateUrl was built when this class loaded, so it keeps the base URL returned at that
        // moment. Each call registers a new failure listener carrying this call's isManual, before
        // the check is started.
        //设置更新失败监听器
        XUpdate.a().a(new CustomUpdateFailureListener(isManual));

        XUpdate.a(activity)
                .a(ResUtils.getColor(R.color.xui_config_color_bluish_white))
                .b(R.mipmap.update)
                .a(updateUrl)
                .b();
    }
}
