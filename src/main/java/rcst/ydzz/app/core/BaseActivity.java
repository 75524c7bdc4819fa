/*
 * Decides from getLayoutId whether an activity is a screen of its own or only hosts pages. With a
 * layout, it binds the views and sends any page it opens to a new container. Without one, it shows
 * pages inside itself.
 */
package rcst.ydzz.app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.xuexiang.xpage.base.XPageActivity;

/**
 * Base of the app's activities. One with a layout of its own shows it and binds its views; one
 * without (getLayoutId 0) is a plain container of pages.
 */
public class BaseActivity extends XPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Whether a swipe from the edge may close this activity. This build has no swipe-back
     * gesture, so the flag is only stated by the activities.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * An activity that shows its own layout opens pages in a new container.
     */
    @Override
    public void openPage(Class<? extends Fragment> page, Bundle args) {
        if (getLayoutId() != 0) {
            openNewPage(this, page, args);
        } else {
            super.openPage(page, args);
        }
    }
}
