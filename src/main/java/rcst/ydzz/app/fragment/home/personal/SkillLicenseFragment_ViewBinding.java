/*
 * Looks up seven views in a SkillLicenseFragment's layout by resource id and stores them in that
 * fragment's fields, then clears those fields again on unbind. Every lookup is required, so the
 * view passed to the constructor must contain all seven ids or construction fails. Unbind may run
 * only once per binding.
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

public class SkillLicenseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; the null left behind afterwards is how a second unbind is
   * detected.
   */
  private SkillLicenseFragment target;

  @UiThread
  public SkillLicenseFragment_ViewBinding(SkillLicenseFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the given type; the quoted
    // field name goes into the error message when either check fails.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvMajorTitle = Utils.findRequiredViewAsType(source, R.id.tv_major_title, "field 'tvMajorTitle'", TextView.class);
    target.stvMajor = Utils.findRequiredViewAsType(source, R.id.stv_major, "field 'stvMajor'", SuperTextView.class);
    target.stvNumber = Utils.findRequiredViewAsType(source, R.id.stv_number, "field 'stvNumber'", SuperTextView.class);
    target.stvContact = Utils.findRequiredViewAsType(source, R.id.stv_contact, "field 'stvContact'", SuperTextView.class);
    target.stvOtherNeeds = Utils.findRequiredViewAsType(source, R.id.stv_other_needs, "field 'stvOtherNeeds'", SuperTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillLicenseFragment target = this.target;
    // A second unbind throws instead of silently clearing an already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.tvTopTitle = null;
    target.tvMajorTitle = null;
    target.stvMajor = null;
    target.stvNumber = null;
    target.stvContact = null;
    target.stvOtherNeeds = null;
    target.btnSubmit = null;
  }
}
