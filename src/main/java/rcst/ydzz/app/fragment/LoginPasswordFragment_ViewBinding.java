/*
 * Binds the phone-number and password edit texts to LoginPasswordFragment fields. It sends clicks
 * on the login button, the mode switch, the licence view and the agreement view to onViewClicked.
 * The four click targets are kept only in this binder, so unbind can remove their listeners after
 * clearing the fragment fields. unbind may run once; a second call throws.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

import rcst.ydzz.app.R;

public class LoginPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private LoginPasswordFragment target;

    /**
     * Click-only views with no fragment field; the binder must keep them to detach their listeners
     * later.
     */
    private View firstClickTarget;
    private View secondClickTarget;
    private View thirdClickTarget;
    private View fourthClickTarget;

    @UiThread
    public LoginPasswordFragment_ViewBinding(final LoginPasswordFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws here at bind time.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", MaterialEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MaterialEditText.class);

        View firstClickTarget = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        this.firstClickTarget = firstClickTarget;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // then calls the fragment's aspect-wrapped onViewClicked.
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

        // The licence and agreement views use the _password ids, which must match
        // LoginPasswordFragment's @OnClick list and switch.
        View thirdClickTarget = Utils.findRequiredView(source, R.id.tv_licence_password, "method 'onViewClicked'");
        this.thirdClickTarget = thirdClickTarget;
        thirdClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View fourthClickTarget = Utils.findRequiredView(source, R.id.tv_agreement_password, "method 'onViewClicked'");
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
        LoginPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binder as spent before any view is touched.
        this.target = null;

        target.etPhoneNumber = null;
        target.etPassword = null;

        // Detaching each listener drops the fragment reference captured by its anonymous class.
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
