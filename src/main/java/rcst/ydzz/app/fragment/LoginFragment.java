/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a code, and logs in
 * with the number and the code. Clicks go through onViewClicked, which builds a join point and
 * hands it to the single-click aspect. If the aspect proceeds, LoginFragment$AjcClosure1 calls
 * onViewClickedImpl, which picks the action by view id. Code requests and login are posted as JSON
 * with XHttp and answered on the main thread. A successful login stores the user through
 * TokenUtils and starts MainActivity. The countdown helper created in initViews is cancelled in
 * onDestroyView.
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
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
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
import rcst.ydzz.app.utils.httpparam.params.GetVerifyCodeParam;
import rcst.ydzz.app.utils.httpparam.params.LoginParam;

/**
 * 验证码登录
 *
 */
@Page(anim = CoreAnim.none)
public class LoginFragment extends BaseFragment {

    // Join point data for the single-click advice around onViewClicked
    private static JoinPoint.StaticPart onViewClickedPart;
    /**
     * SingleClick annotation of onViewClicked, read by reflection on the first click and reused on
     * later clicks.
     */
    private static Annotation singleClickAnnotation;

    @BindView(R.id.et_phone_number)
    MaterialEditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    MaterialEditText etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    RoundButton btnGetVerifyCode;

    /**
     * Counts down from 60 on the get-code button. It is created in initViews, so it stays null
     * until the views exist, which is why onDestroyView checks for null.
     */
    private CountDownButtonHelper countDownHelper;

    static {
        // Runs once, when the class loads, so every onViewClicked call reuses the same static join
        // point part.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "rcst.ydzz.app.fragment.LoginFragment", "android.view.View", "view", "",
                        "void"), 110);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");
        Drawable drawable = ResUtils.getDrawable(getContext(), R.drawable.ic_arrow_back_black_24dp);
        // Drawable.setTint needs API 21, hence the TargetApi annotation. With a transparent bar
        // and an empty title, only the white back arrow shows.
        drawable.setTint(ResUtils.getColor(R.color.xui_config_color_white));
        titleBar.setLeftImageDrawable(drawable);
        titleBar.setLeftClickListener(view -> onTitleBarLeftClick(view));
        return titleBar;
    }

    private void onTitleBarLeftClick(View v) {
        // Back from this screen starts MainActivity and finishes the host activity rather than
        // returning to a previous page.
        ActivityUtils.startActivity(MainActivity.class);
        mActivity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        countDownHelper = new CountDownButtonHelper(btnGetVerifyCode, 60);
    }

    /**
     * Reached only through the closure, after the aspect lets the click proceed. Each case
     * validates input before any request, so invalid entries send nothing.
     */
    static final void onViewClickedImpl(LoginFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                // If validation fails, no request is sent and the countdown does not start.
                if (fragment.etPhoneNumber.validate()) {
                    fragment.requestVerifyCode(fragment.etPhoneNumber.getEditValue());
                }
                break;
            case R.id.btn_login:
                //直接开始登录，短信验证码校验
                if (fragment.etPhoneNumber.validate() && fragment.etVerifyCode.validate()) {
                    //处理登录
                    fragment.login(fragment.etPhoneNumber.getEditValue(), fragment.etVerifyCode.getEditValue());
                }
                break;
            case R.id.tv_switch_login_mode:

                // Opens the password login page, whose switch link opens this page again.
                fragment.openPage(LoginPasswordFragment.class);
                break;
            case R.id.tv_agreement:
                // Agreement acceptance is recorded only inside the dialog callback, not when the
                // dialog is shown.
                final SettingSPUtils settingUtils = SettingSPUtils.getInstance();
                Utils.showAgreementDialog(fragment.getContext(), (dialog, which) -> {
                    dialog.dismiss();
                    settingUtils.setAgreementAccepted(true);
                });
                break;
            case R.id.tv_licence:
                String url = "http://portal.example/app/licence.html";
                // The licence page opens in the in-app web activity.
                AgentWebActivity.goWeb(fragment.getContext(), url);
                break;
            default:
                break;
        }
    }

    @SingleClick
    @OnClick({R.id.btn_login, R.id.tv_licence, R.id.tv_switch_login_mode, R.id.btn_get_verify_code, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Runs the click handler through the single-click aspect
        try {
            // The join point records this fragment as both this and target, with the clicked view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedPart, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure carries the same three values that onViewClickedImpl receives when the
            // aspect proceeds.
            ProceedingJoinPoint proceedingJoinPoint = new LoginFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = LoginFragment.class.getDeclaredMethod("onViewClicked", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // Whether onViewClickedImpl runs is up to the aspect, which reaches it through the
            // closure.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves through rethrow unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 请求验证码
     *
     */
    private void requestVerifyCode(String loginNo) {
        // The countdown starts before the request is sent and is not cancelled if the request
        // fails.
        countDownHelper.start();
        GetVerifyCodeParam param = new GetVerifyCodeParam(loginNo);

        // onMainThread(true) delivers the callbacks on the UI thread, so they can show toasts
        // directly.
        XHttp.post(DemoDataProvider.getApiUrl() + "getverifycode").upJson(JsonUtil.toJson(param)).syncRequest(false).onMainThread(true).execute(new SimpleCallBack<String>() {

            @Override
            public void onSuccess(String result) throws Throwable {
                XToastUtils.showToast(ResUtils.getString(R.string.sent_verify_code_tip_success));
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.showToast(String.format("%s", e.getDetailMessage()));
            }
        });
    }

    private void login(String loginNo, String password) {
        // The third LoginParam argument is "1" here and "0" in LoginPasswordFragment.
        LoginParam param = new LoginParam(loginNo, password, "1");
        // keepJson(true) passes the raw response body to onSuccess, which parses code, msg and
        // data itself.
        XHttp.post(DemoDataProvider.getApiUrl() + "login").upJson(JsonUtil.toJson(param)).keepJson(true).syncRequest(false).onMainThread(true).execute(new SimpleCallBack<String>() {

            @Override
            public void onSuccess(String result) throws Throwable {
                JSONObject jb = JsonUtil.toJSONObject(result);
                // Any code other than 0 shows the server's msg and stops here. A missing code or
                // msg field makes getInt or getString throw JSONException.
                if (jb.getInt("code") != 0) {
                    XToastUtils.showToast("请求失败：" + jb.getString("msg"));
                    return;
                }
                // The first TokenUtils argument is the last four characters of the number, so
                // 13812345678 gives 5678; this needs a number at least four characters long. Only
                // a true result finishes the host and starts MainActivity.
                if (TokenUtils.login(loginNo.substring(loginNo.length() - 4), JsonUtil.fromJson(jb.getString("data"), UserInfo.class))) {
                    LoginFragment.this.mActivity.finish();
                    ActivityUtils.startActivity(MainActivity.class);
                }

            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.showToast(String.format("%s", e.getDetailMessage()));
            }
        });


    }

    @Override
    public void onDestroyView() {
        if (countDownHelper != null) {
            // Stops the countdown so its timer no longer drives the button once the view is gone.
            countDownHelper.cancel();
        }
        super.onDestroyView();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is while
        // the signature declares no checked exception. The RuntimeException return type lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }

}
