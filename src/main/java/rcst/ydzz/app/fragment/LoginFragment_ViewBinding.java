/*
 * Binds the phone-number and code edit texts and the get-code button to LoginFragment fields. It
 * sends clicks on the get-code button, the login button, the mode switch, the licence view and the
 * agreement view to onViewClicked. Every listener calls that same method, which tells the views
 * apart by id. The click-only views are kept in binder fields so unbind can remove their listeners
 * later. unbind may run only once.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

import rcst.ydzz.app.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Held here as well as in target.btnGetVerifyCode, because unbind clears the fragment field
     * before it detaches this view's listener.
     */
    private View btnGetVerifyCodeView;
    /**
     * The four click-only views have no fragment field, so these are the binder's only handles on
     * them.
     */
    private View firstClickTarget;
    private View secondClickTarget;
    private View thirdClickTarget;
    private View fourthClickTarget;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change fails at bind time.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", MaterialEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", MaterialEditText.class);

        // One lookup serves both the field and the click binding; the description names both for
        // the error message.
        View btnGetVerifyCodeView = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
        target.btnGetVerifyCode = Utils.castView(btnGetVerifyCodeView, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", RoundButton.class);
        this.btnGetVerifyCodeView = btnGetVerifyCodeView;
        // Debouncing keeps a quick double tap from reaching onViewClicked twice, before the
        // fragment's own single-click aspect sees the click.
        btnGetVerifyCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View firstClickTarget = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        this.firstClickTarget = firstClickTarget;
        firstClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View secondClickTarget = Utils.findRequiredView(source, R.id.tv_switch_login_mode, "method 'onViewClicked'");
        this.secondClickTarget = secondClickTarget;
        secondClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View thirdClickTarget = Utils.findRequiredView(source, R.id.tv_licence, "method 'onViewClicked'");
        this.thirdClickTarget = thirdClickTarget;
        thirdClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View fourthClickTarget = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        this.fourthClickTarget = fourthClickTarget;
        fourthClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The fragment fields are cleared first so the fragment no longer holds views of the old
        // layout.
        target.etPhoneNumber = null;
        target.etVerifyCode = null;
        target.btnGetVerifyCode = null;

        // Each listener captures the final target, so detaching it drops the view's reference to
        // the fragment.
        this.btnGetVerifyCodeView.setOnClickListener(null);
        this.btnGetVerifyCodeView = null;

        this.firstClickTarget.setOnClickListener(null);
        this.firstClickTarget = null;

        this.secondClickTarget.setOnClickListener(null);
        this.secondClickTarget = null;

        this.thirdClickTarget.setOnClickListener(null);
        this.thirdClickTarget = null;

        this.fourthClickTarget.setOnClickListener(null);
        this.fourthClickTarget = null;
    }
}
