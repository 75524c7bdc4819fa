/*
 * Opens LoginFragment in this activity, handing it the launching intent's extras, and filters key
 * presses through KeyboardUtils.
 */
package rcst.ydzz.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.xuexiang.xui.utils.KeyboardUtils;

import rcst.ydzz.app.core.BaseActivity;
import rcst.ydzz.app.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(LoginFragment.class,getIntent().getExtras());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of the &&, super.onKeyDown runs only when KeyboardUtils.onDisableBackKeyDown
        // returns true for this key code; otherwise false is returned and no default handling
        // happens.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }
}
