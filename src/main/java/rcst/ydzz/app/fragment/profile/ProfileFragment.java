/*
 * Shows the profile screen, with the account name, the head picture and a menu whose entries open
 * other pages or end the session. refreshUserInfo runs from initData and again on every onResume,
 * so the name, the picture and the logout entry follow the current login state. When logged in,
 * initData posts the user's phone to the server's getmessages endpoint and puts the returned
 * number in a badge on the news entry. Every entry reports to onClick. About, settings and logout
 * act directly, and the rest go through handleMenuClick, which sends a logged-out user to the
 * login screen.
 */
package rcst.ydzz.app.fragment.profile;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import rcst.ydzz.app.R;
import rcst.ydzz.app.activity.LoginActivity;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.fragment.AboutFragment;
import rcst.ydzz.app.fragment.settings.NetSetFragment;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.Utils;

/**
 * 个人信息
 *
 */
@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.rivHeadPic)
    RadiusImageView rivHeadPic;

    @BindView(R.id.menuAccount)
    SuperTextView menuAccount;
    @BindView(R.id.menuNews)
    SuperTextView menuNews;

    @BindView(R.id.menuHistory)
    SuperTextView menuHistory;
    @BindView(R.id.menuFavourite)
    SuperTextView menuFavourite;

    @BindView(R.id.menuSettings)
    SuperTextView menuSettings;
    @BindView(R.id.menuAbout)
    SuperTextView menuAbout;

    @BindView(R.id.menuLogout)
    SuperTextView menuLogout;
    /**
     * Created only in the success callback of the request in initData, and hidden when the news
     * entry is clicked.
     */
    private Badge badge;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads login state each time the page returns to the front, for example after coming
        // back from another page.
        refreshUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initData() {
        refreshUserInfo();
        // Without a login the news entry keeps its layout state and no request is sent.
        if (!TokenUtils.isLoggedIn()) {
            return;
        }
        menuNews.setVisibility(View.VISIBLE);
        // The right-hand text view gets blank text, and the badge below is bound to that view.
        menuNews.setRightString("      ");
        // Builds a one-key JSON body with the phone inserted as is, e.g. phone 123 gives
        // {"phone":"123"}.
        final String params = String.format("{\"phone\":\"%s\"}",TokenUtils.getUserInfo().getPhone());
        // The request runs asynchronously, and its callbacks run on the main thread because they
        // touch views.
        XHttp.post(DemoDataProvider.getServerUrl()+"getmessages")
                .upJson(params)
                .onMainThread(true)
                .syncRequest(false)
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onSuccess(Integer data) throws Throwable {
                        // The badge shows the integer the server returns and sits vertically
                        // centred at the end of the news entry's right text, with padding 3 and
                        // text size 9 given in dp and sp as the true flags select.
                        badge=new BadgeView(getContext()).bindTarget(menuNews.getRightTextView()).setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.END).
                                setBadgePadding(3, true).
                                setBadgeTextSize(9, true).
                                setBadgeNumber(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the error message is shown and no badge is created.
                        ToastUtils.toast(e.getMessage());
                    }
                });

    }

    private void refreshUserInfo() {
        // Shows the user's title name when logged in, otherwise the not-logged-in label.
        menuAccount.setLeftString(TokenUtils.isLoggedIn() ? TokenUtils.getUserInfo().getTitleName() : ResUtils.getString(R.string.lab_not_login));
        String headurl = TokenUtils.isLoggedIn() ? TokenUtils.getUserInfo().getPhotourl() : "";
        // bg_user_head is passed as the default head image.
        Utils.loadImage(null, this, rivHeadPic, R.drawable.bg_user_head, headurl);

        // The logout entry is visible only while logged in.
        if (TokenUtils.isLoggedIn()) {
            menuLogout.setVisibility(View.VISIBLE);
        } else {
            menuLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // All seven entries share this fragment as their listener, and onClick tells them apart by
        // view id.
        menuAccount.setOnSuperTextViewClickListener(this);
        menuNews.setOnSuperTextViewClickListener(this);
        menuHistory.setOnSuperTextViewClickListener(this);
        menuFavourite.setOnSuperTextViewClickListener(this);
        menuSettings.setOnSuperTextViewClickListener(this);
        menuAbout.setOnSuperTextViewClickListener(this);
        menuLogout.setOnSuperTextViewClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView view) {
        switch (view.getId()) {
            case R.id.menuAbout:
                openNewPage(AboutFragment.class);
                break;
            case R.id.menuSettings:
                openNewPage(NetSetFragment.class);
                break;
            case R.id.menuLogout:
                DialogLoader.getInstance().showConfirmDialog(getContext(), getString(R.string.lab_tip),getString(R.string.lab_logout_sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                                // Clears the login state first and then finishes the hosting
                                // activity.
                                TokenUtils.logout();
                                mActivity.finish();
                            }
                        }, getString(R.string.lab_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });

                break;
            default:
                // Account, news, history and favourite entries all need a login, so they are
                // handled here.
                handleMenuClick(view.getId());
                break;
        }
    }

    private void handleMenuClick(int id) {
        // A logged-out user has the current activity closed and the login screen started.
        if (!TokenUtils.isLoggedIn()) {
            super.mActivity.finish();
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (id) {
            case R.id.menuAccount:
                // Opens the page registered under this name rather than by class.
                openNewPage("用户信息");
                break;
            case R.id.menuNews:
                // Clicking the news entry only hides the unread badge.
                badge.hide(true);
                break;
            case R.id.menuHistory:
                openNewPage(HistoryFragment.class);
                break;
            case R.id.menuFavourite:
                openNewPage(CollectFragment.class);
                break;
            default:
                break;
        }
    }
}
