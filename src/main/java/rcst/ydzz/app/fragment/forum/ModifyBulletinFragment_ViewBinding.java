/*
 * Binds the post-writing page's text editor and image grid into ModifyBulletinFragment fields by
 * resource id, and clears them in unbind. Each lookup throws if its view is missing or has another
 * type. unbind may run only once.
 */
package rcst.ydzz.app.fragment.forum;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import rcst.ydzz.app.R;

public class ModifyBulletinFragment_ViewBinding implements Unbinder {
  private ModifyBulletinFragment target;

  @UiThread
  public ModifyBulletinFragment_ViewBinding(ModifyBulletinFragment target, View source) {
    this.target = target;

    target.etBulletinContent = Utils.findRequiredViewAsType(source, R.id.et_bulletin_content, "field 'etBulletinContent'", MultiLineEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBulletinFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBulletinContent = null;
    target.recyclerView = null;
  }
}
