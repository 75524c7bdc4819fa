/*
 * Holds the fragment, the clicked view and the join point as its state. When the SingleClick
 * aspect proceeds, run unpacks that state and calls BulletinReplyFragment.handleClick. It returns
 * null because handleClick returns nothing.
 */
package rcst.ydzz.app.fragment.forum;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BulletinReplyFragment$AjcClosure1 extends AroundClosure {
  public BulletinReplyFragment$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = ((AroundClosure)this).getState();
    BulletinReplyFragment.handleClick((BulletinReplyFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
