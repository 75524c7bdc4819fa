package rcst.ydzz.app.fragment;

import android.view.View;
import android.widget.TextView;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

import java.util.Calendar;

import rcst.ydzz.app.BuildConfig;
import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.utils.sdkinit.XUpdateInit;

/**
 * 关于: the version, an entry for the update check, the copyright.
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment {

    TextView mVersionTextView;
    XUIGroupListView mAboutGroupListView;
    TextView mCopyrightTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.core_about;
    }

    @Override
    protected void initViews() {
        mVersionTextView.setText(getString(R.string.core_about_version, BuildConfig.VERSION_NAME));
        addItem(R.string.core_about_update, v -> XUpdateInit.checkUpdate(getContext(), true));
        // The year is read each time the page opens, so it follows the device clock.
        mCopyrightTextView.setText(getString(R.string.core_about_copyright,
                Calendar.getInstance().get(Calendar.YEAR), getString(R.string.app_name)));
    }

    private void addItem(int title, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        // 16dp converted to pixels for this screen; for example, 32px at density 2.
        int padding = DensityUtils.dp2px(16);
        item.setPadding(padding, padding, padding, padding);
        item.setText(title);
        item.setOnClickListener(listener);
        mAboutGroupListView.addView(item);
    }
}
