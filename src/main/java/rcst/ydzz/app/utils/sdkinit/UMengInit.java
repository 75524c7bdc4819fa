/*
 * Starts Umeng analytics for the application, taking the channel from the APK through Walle. If
 * the APK carries no channel, getChannel falls back to defaultChannel.
 */
package rcst.ydzz.app.utils.sdkinit;

import android.app.Application;
import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rcst.ydzz.app.MyApp;

public final class UMengInit {
    /**
     * 默认渠道
     */
    private static String defaultChannel = "github";

    private UMengInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化友盟统计分析SDK
     */
    public static void initAnalytics(Application application) {
        // The log switch is set before init, so init's own logging follows MyApp.isDebug().
        UMConfigure.setLogEnabled(MyApp.isDebug());
        UMConfigure.init(application, "", getChannel(application), 1, "");

        //统计SDK是否支持采集在子进程中打的日志
        UMConfigure.setProcessEvent(true);
        //设置页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 获取渠道
     */
    public static String getChannel(Context context) {
        return WalleChannelReader.getChannel(context, defaultChannel);
    }
}
