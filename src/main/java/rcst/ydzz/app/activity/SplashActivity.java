/*
 * Shows a splash screen for half a second and then opens MainActivity, unless the intent asked for
 * display mode. onCreateActivity reads the mode flag, clears the first-open setting, sets the
 * background image and starts the splash. BaseSplashActivity then calls onSplashFinished, which
 * closes this activity in either mode.
 */
package rcst.ydzz.app.activity;

import android.view.KeyEvent;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;

import me.jessyan.autosize.internal.CancelAdapt;

import rcst.ydzz.app.R;
import rcst.ydzz.app.utils.SettingSPUtils;

public class SplashActivity extends BaseSplashActivity implements CancelAdapt {
    //判断是否以展示模式启动
    private boolean isDisplayMode = false;

    @Override
    protected void onCreateActivity() {
        // Stays false when the intent carries no key_is_display extra.
        isDisplayMode = getIntent().getBooleanExtra("key_is_display", isDisplayMode);

        SettingSPUtils settings = SettingSPUtils.getInstance();
        // The first-open flag is only cleared here; nothing else in this class reads it.
        if (settings.isFirstOpen()) {
            settings.setFirstOpen(false);
        }

        //背景图片
        initSplashView( R.drawable.ic_common_def_header);
        startSplash(false);

    }



    @Override
    protected void onSplashFinished() {
        //非展示模式时进入主页面
        if (!isDisplayMode) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

    @Override
    protected long getSplashDurationMillis() {
        // The splash length in milliseconds, so 500 means half a second.
        return 500;
    }


}
