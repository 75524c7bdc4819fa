/*
 * Binds the settings fragment's two row fields to the views with matching ids in its layout.
 * unbind nulls both fields and throws if it is called a second time.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import rcst.ydzz.app.R;

public class SettingsFragment_ViewBinding  implements Unbinder {
    private SettingsFragment target;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        target.menuInterface = Utils.findRequiredViewAsType(source, R.id.menu_interface, "field 'menuInterface'", SuperTextView.class);
        target.menuLogout = Utils.findRequiredViewAsType(source, R.id.menu_logout, "field 'menuLogout'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // A null target means unbind has already run, so a repeated call is reported instead of
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping both references leaves the fragment holding no views from the released layout.
        target.menuInterface = null;
        target.menuLogout = null;
    }
}
