package rcst.ydzz.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import rcst.ydzz.app.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class.
        target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTextView'", TextView.class);
        target.mAboutGroupListView = Utils.findRequiredViewAsType(source, R.id.gl_about, "field 'mAboutGroupListView'", XUIGroupListView.class);
        target.mCopyrightTextView = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mCopyrightTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mVersionTextView = null;
        target.mAboutGroupListView = null;
        target.mCopyrightTextView = null;
    }
}
