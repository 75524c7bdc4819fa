/*
 * Template for all pages: the lifecycle callbacks call hooks that a subclass overrides, so a page
 * supplies only its layout and fills in the hooks it needs. The view is a vertical column with an
 * optional title bar on top and the page's own layout filling the rest. The openPage helpers pack
 * arguments into a Bundle, turning objects into JSON through the serialization service that MyApp
 * registers.
 */
package rcst.ydzz.app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Base of every page: arguments are injected, then the title bar and the layout are built and
 * bound, then the views, the data and the listeners are set up, in that order.
 */
public abstract class BaseFragment extends XPageFragment {

    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached at attach time, when getActivity is sure to return the host.
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so arguments are in place by the time getTitleBar and the
        // setup hooks read them.
        injectArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            root.addView(titleBar);
        }
        // A height of 0 with weight 1 makes the page's layout take all the height left under the
        // title bar.
        root.addView(inflater.inflate(getLayoutId(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Binds against root, so a subclass's annotated view fields are set before onViewCreated
        // runs the hooks.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    protected abstract int getLayoutId();

    /**
     * The page's title bar, titled with its @Page name, whose back icon pops the page; null for
     * none.
     */
    protected TitleBar getTitleBar() {
        // Override this to return null for a page that draws its own bar, as the web page does.
        return new TitleBar(getContext()).setTitle(XPageActivity.getPageName(getClass())).setLeftClickListener(v -> popToBack());
    }

    protected void injectArguments() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    public void openPage(Class<? extends Fragment> page) {
        openPage(page, new Bundle());
    }

    /**
     * Opens the page with one argument: a String or an int as it is, any other object as JSON
     * through the app's serialization service.
     */
    public void openPage(Class<? extends Fragment> page, String key, Object value) {
        Bundle args = new Bundle();
        if (value instanceof String) {
            args.putString(key, (String) value);
        } else if (value instanceof Integer) {
            args.putInt(key, (Integer) value);
        } else {
            // Anything other than a String or an Integer, a boxed Long or a list for example, is
            // stored as a JSON string. For example, 5L arrives as the string "5", so the receiving
            // page must parse it back and not read a long.
            args.putString(key, XRouter.getInstance().navigation(SerializationService.class).toJson(value));
        }
        openPage(page, args);
    }
}
