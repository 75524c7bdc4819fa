/*
 * Carries the password fragment, the clicked view and the join point so the single-click aspect
 * can proceed into LoginPasswordFragment.onViewClickedImpl.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginPasswordFragment$AjcClosure1 extends AroundClosure {
    public LoginPasswordFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The casts depend on the order used when onViewClicked builds the array: fragment, view,
        // join point.
        LoginPasswordFragment.onViewClickedImpl((LoginPasswordFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
