/*
 * Binds NetSetFragment's address field and sends test-button clicks to onViewClicked through a
 * debouncing listener. The button is kept so unbind can remove that listener.
 */
package rcst.ydzz.app.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

import rcst.ydzz.app.R;

public class NetSetFragment_ViewBinding implements Unbinder {
  private NetSetFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View testButton;

  @UiThread
  public NetSetFragment_ViewBinding(final NetSetFragment target, View source) {
    this.target = target;

    target.txtInterface = Utils.findRequiredViewAsType(source, R.id.txtInterface, "field 'txtInterface'", MaterialEditText.class);
    View view;
    testButton = view=Utils.findRequiredView(source, R.id.test_button, "method 'onViewClicked'");
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtInterface = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // class.
    testButton.setOnClickListener(null);
    testButton = null;
  }
}
