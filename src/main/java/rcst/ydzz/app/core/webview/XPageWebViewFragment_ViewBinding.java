/*
 * Binds the views of the XPageWebViewFragment layout to the fragment's fields and sends clicks on
 * iv_back, iv_reflash and iv_browser to its onViewClicked. The constructor looks up each required
 * view in the source layout. It stores the view in a fragment field, in this binder, or in both,
 * and attaches a debouncing click listener. unbind undoes exactly this work and may run only once.
 * Until then the binder holds the only references to the click-only views, so it must be kept.
 */
package rcst.ydzz.app.core.webview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rcst.ydzz.app.R;

public class XPageWebViewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private XPageWebViewFragment target;

    /**
     * Kept apart from target.mIvBack because unbind clears the fragment field before it detaches
     * this view's listener.
     */
    private View mIvBackView;
    /**
     * Views bound only for clicks, with no fragment field. These binder fields are the only
     * handles unbind has for removing their listeners.
     */
    private View firstClickTarget;
    private View secondClickTarget;

    @UiThread
    public XPageWebViewFragment_ViewBinding(final XPageWebViewFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks iv_back. The description string names the
        // field and the method in that error message.
        View mIvBackView = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView checks that the found view is an AppCompatImageView, so a layout with another
        // view type fails here rather than at first use.
        target.mIvBack = Utils.castView(mIvBackView, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
        this.mIvBackView = mIvBackView;
        // The debouncing listener ignores a further click that arrives before the current one has
        // been dispatched, so a quick double tap reaches onViewClicked once.
        this.mIvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        View firstClickTarget = Utils.findRequiredView(source, R.id.iv_reflash, "method 'onViewClicked'");
        this.firstClickTarget = firstClickTarget;
        firstClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View secondClickTarget = Utils.findRequiredView(source, R.id.iv_browser, "method 'onViewClicked'");
        this.secondClickTarget = secondClickTarget;
        secondClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        XPageWebViewFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIvBack = null;
        target.mLineView = null;
        target.mTvTitle = null;

        // The anonymous listener captures target, so removing it drops the view's reference to the
        // fragment.
        this.mIvBackView.setOnClickListener(null);
        this.mIvBackView = null;

        this.firstClickTarget.setOnClickListener(null);
        this.firstClickTarget = null;

        this.secondClickTarget.setOnClickListener(null);
        this.secondClickTarget = null;
    }
}
