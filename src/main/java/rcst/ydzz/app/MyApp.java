/*
 * Runs once per process, before any page opens. It starts the UI and utility libraries and
 * registers the page that is opened by name. It gives the router the JSON service that page
 * arguments depend on. Then it loads the key-value store, analytics, the update checker and the
 * database, in an order where each later step can read what an earlier one set up.
 */
package rcst.ydzz.app;

import android.app.Application;

import com.xuexiang.xormlite.db.DBHelper;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

import rcst.ydzz.app.core.JsonSerializationService;
import rcst.ydzz.app.fragment.profile.AccountFragment;
import rcst.ydzz.app.utils.MMKVUtils;
import rcst.ydzz.app.utils.database.YdzzDataBase;
import rcst.ydzz.app.utils.sdkinit.UMengInit;
import rcst.ydzz.app.utils.sdkinit.XUpdateInit;

/**
 * The application: starts the libraries the pages use, once.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XUI.init(this);
        XUtil.init(this);
        // Pages opened by name (ProfileFragment opens 用户信息)
        XPageActivity.registerPages(AccountFragment.class);
        // This must be registered before any page is opened with an object argument, because
        // BaseFragment.openPage looks this service up to write the JSON.
        XRouter.getInstance().register(SerializationService.class, new JsonSerializationService());
        // MMKV first: XUpdateInit builds its url from the saved server address when it loads
        MMKVUtils.init(this);
        UMengInit.initAnalytics(this);
        XUpdateInit.initUpdate(this);
        DBHelper.init(this, "ydzz.db", 1, new YdzzDataBase());
    }

    /**
     * @return 当前app是否是调试开发模式
     */
    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
