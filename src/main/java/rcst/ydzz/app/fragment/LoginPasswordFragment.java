/*
 * Runs the phone-number and password login screen. Clicks go through onViewClicked, which builds a
 * join point and lets the single-click aspect decide whether LoginPasswordFragment$AjcClosure1
 * runs onViewClickedImpl. There the view id picks the action. Login posts the credentials as JSON
 * with XHttp. On code 0 and a true result from TokenUtils.login, it finishes the host and starts
 * MainActivity. The switch link opens LoginFragment, which links back here.
 */
package rcst.ydzz.app.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

import rcst.ydzz.app.R;
import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.adapter.entity.UserInfo;
import rcst.ydzz.app.core.BaseFragment;
import rcst.ydzz.app.core.webview.AgentWebActivity;
import rcst.ydzz.app.utils.DemoDataProvider;
import rcst.ydzz.app.utils.SettingSPUtils;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.app.utils.Utils;
import rcst.ydzz.app.utils.XToastUtils;
import rcst.ydzz.app.utils.httpparam.params.LoginParam;

/**
 * 密码登录
 *
 */
@Page(anim = CoreAnim.none)
public class LoginPasswordFragment extends BaseFragment {

    // Join point data for the single-click advice around onViewClicked
    private static JoinPoint.StaticPart onViewClickedPart;
    /**
     * SingleClick annotation of onViewClicked, looked up by reflection on the first click and
     * cached for later clicks.
     */
    private static Annotation singleClickAnnotation;

    @BindView(R.id.et_phone_number)
    MaterialEditText etPhoneNumber;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;

    static {
        // Builds the static join point part once, when the class loads.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LoginPasswordFragment.java", LoginPasswordFragment.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "rcst.ydzz.app.fragment.LoginPasswordFragment", "android.view.View",
                        "view", "", "void"), 101);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");
        Drawable drawable = ResUtils.getDrawable(getContext(), R.drawable.ic_arrow_back_black_24dp);
        // setTint requires API 21, which is why getTitleBar carries the TargetApi annotation.
        drawable.setTint(ResUtils.getColor(R.color.xui_config_color_white));
        titleBar.setLeftImageDrawable(drawable);
        titleBar.setLeftClickListener(view -> onTitleBarLeftClick(view));
        return titleBar;
    }

    private void onTitleBarLeftClick(View v) {
        // Back starts MainActivity and finishes the host activity instead of returning to a
        // previous page.
        ActivityUtils.startActivity(MainActivity.class);
        mActivity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    /**
     * Nothing to set up: this screen has no countdown button, so nothing needs cancelling when the
     * view is destroyed.
     */
    @Override
    protected void initViews() {
    }

    static final void onViewClickedImpl(LoginPasswordFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both fields must pass their validators, or no request is sent.
                if (fragment.etPhoneNumber.validate() && fragment.etPassword.validate()) {
                    //处理登录
                    fragment.login(fragment.etPhoneNumber.getEditValue(), fragment.etPassword.getEditValue());
                }
                break;
            case R.id.tv_switch_login_mode:
                fragment.openPage(LoginFragment.class);
                break;
            case R.id.tv_agreement_password:
                // The flag is set only from inside the dialog callback.
                final SettingSPUtils settingUtils = SettingSPUtils.getInstance();
                Utils.showAgreementDialog(fragment.getContext(), (dialog, which) -> {
                    dialog.dismiss();
                    settingUtils.setAgreementAccepted(true);
                });
                break;
            case R.id.tv_licence_password:
                String url = "http://portal.example/app/licence.html";
                AgentWebActivity.goWeb(fragment.getContext(), url);
                break;
            default:
                break;
        }
    }

    @SingleClick
    @OnClick({R.id.btn_login, R.id.tv_licence_password, R.id.tv_switch_login_mode, R.id.tv_agreement_password})
    public void onViewClicked(View view) {
        // Runs the click handler through the single-click aspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewClickedPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure receives the fragment, the view and the join point in the order its run
            // method casts them.
            ProceedingJoinPoint proceedingJoinPoint = new LoginPasswordFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = LoginPasswordFragment.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // Whether onViewClickedImpl runs is up to the aspect, which reaches it through the
            // closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable escapes unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    private void login(String loginNo, String password) {
        // The third argument is "0" here and "1" on the code-login screen.
        LoginParam param = new LoginParam(loginNo, password, "0");
        XHttp.post(DemoDataProvider.getApiUrl() + "login").upJson(JsonUtil.toJson(param)).keepJson(true).syncRequest(false).onMainThread(true).execute(new SimpleCallBack<String>() {

            @Override
            public void onSuccess(String result) throws Throwable {
                JSONObject jb = JsonUtil.toJSONObject(result);
                // A non-zero code shows the server's msg with no prefix and stops. A missing code
                // or msg field throws JSONException.
                if (jb.getInt("code") != 0) {
                    XToastUtils.showToast(jb.getString("msg"));
                    return;
                }
                // data is parsed into UserInfo and passed to TokenUtils.login along with the
                // entered password. Only a true result finishes the host and opens MainActivity.
                if (TokenUtils.login(password, JsonUtil.fromJson(jb.getString("data"), UserInfo.class))) {
                    LoginPasswordFragment.this.mActivity.finish();
                    ActivityUtils.startActivity(MainActivity.class);
                }

            }

            @Override
            public void onError(ApiException e) {
                // Errors only show the detail message; the entered values stay in place for
                // another try.
                XToastUtils.showToast(String.format("%s", e.getDetailMessage()));
            }
        });


    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, be thrown unchanged from a method
        // that declares none.
        throw (T) thrown;
    }

}
