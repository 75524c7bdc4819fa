/*
 * Settings page with two rows. One opens NetSetFragment. The other asks for confirmation, then
 * logs out and finishes the host activity. The fragment itself is the click listener for both
 * rows, and onClick tells them apart by view id.
 */
package rcst.ydzz.app.fragment;

import android.content.DialogInterface;

import butterknife.BindView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import rcst.ydzz.app.R;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.fragment.settings.NetSetFragment;
import rcst.ydzz.app.utils.TokenUtils;

/**
 * 设置
 */
@Page(name = "设置")
public class SettingsFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.menu_interface)
    SuperTextView menuInterface;
    @BindView(R.id.menu_logout)
    SuperTextView menuLogout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_settings;
    }


    @Override
    protected void initData() {
        // Both rows share this listener, so any new row must also get a case in onClick.
        menuInterface.setOnSuperTextViewClickListener(this);
        menuLogout.setOnSuperTextViewClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(final SuperTextView superTextView) {
        switch (superTextView.getId()) {

            case R.id.menu_interface://接口设置
                openPage(NetSetFragment.class);
                break;
            case R.id.menu_logout:
                // The first listener performs the logout. The second listener only closes the
                // dialog.
                DialogLoader.getInstance().showConfirmDialog(getContext(),
                        getString(R.string.exit_logout),
                        getString(R.string.lab_exit_content),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The token is cleared before the activity finishes, so whatever
                                // screen runs next already sees a logged-out state.
                                TokenUtils.logout();
                                mActivity.finish();
                            }
                        }, getString(R.string.lab_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
