/*
 * ButterKnife binding for ConstructorLicenseFragment. The constructor looks up each bound view by
 * id in the inflated layout and assigns it to the matching fragment field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws an exception naming the field when an id is
 * missing or the view has the wrong type. Each instance can be unbound only once.
 */
package rcst.ydzz.app.fragment.home.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import rcst.ydzz.app.R;

public class ConstructorLicenseFragment_ViewBinding implements Unbinder {
  private ConstructorLicenseFragment target;

  @UiThread
  public ConstructorLicenseFragment_ViewBinding(ConstructorLicenseFragment target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvMajorTitle = Utils.findRequiredViewAsType(source, R.id.tv_major_title, "field 'tvMajorTitle'", TextView.class);
    target.stvMajor = Utils.findRequiredViewAsType(source, R.id.stv_major, "field 'stvMajor'", SuperTextView.class);
    target.stvTransfor = Utils.findRequiredViewAsType(source, R.id.stv_transfor, "field 'stvTransfor'", SuperTextView.class);
    target.stvContact = Utils.findRequiredViewAsType(source, R.id.stv_contact, "field 'stvContact'", SuperTextView.class);
    target.stvMyNeed = Utils.findRequiredViewAsType(source, R.id.stv_my_need, "field 'stvMyNeed'", SuperTextView.class);
    target.stvOtherNeeds = Utils.findRequiredViewAsType(source, R.id.stv_other_needs, "field 'stvOtherNeeds'", SuperTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructorLicenseFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the fragment once unbind
    // returns.
    this.target = null;

    target.tvTopTitle = null;
    target.tvMajorTitle = null;
    target.stvMajor = null;
    target.stvTransfor = null;
    target.stvContact = null;
    target.stvMyNeed = null;
    target.stvOtherNeeds = null;
    target.btnSubmit = null;
  }
}
