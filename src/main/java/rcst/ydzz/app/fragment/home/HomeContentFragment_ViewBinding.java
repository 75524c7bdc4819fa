/*
 * Connects HomeContentFragment's three view fields to views found by id in the inflated layout.
 * unbind later clears them again. The constructor and unbind must run in that order, and only once
 * each.
 */
package rcst.ydzz.app.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import rcst.ydzz.app.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SuperTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after its view is destroyed.
    target.tvTitle = null;
    target.tvContent = null;
    target.ivImage = null;
  }
}
