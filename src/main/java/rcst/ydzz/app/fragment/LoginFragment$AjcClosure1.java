/*
 * Carries the fragment, the clicked view and the join point so the single-click aspect can proceed
 * into LoginFragment.onViewClickedImpl.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragment$AjcClosure1 extends AroundClosure {
    public LoginFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // The casts rely on LoginFragment.onViewClicked building the array in this order:
        // fragment, view, join point.
        LoginFragment.onViewClickedImpl((LoginFragment)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
