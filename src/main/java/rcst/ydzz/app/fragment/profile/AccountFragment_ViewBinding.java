/*
 * Looks up nine views in an AccountFragment's layout by resource id and stores them in its fields,
 * then clears them on unbind. Every lookup is required, so the view passed to the constructor must
 * hold all nine ids with the matching view types. Unbind may be called only once.
 */
package rcst.ydzz.app.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import rcst.ydzz.app.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks a binding that has already been
   * cleared.
   */
  private AccountFragment target;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, with the quoted field name in the
    // message.
    target.stvName = Utils.findRequiredViewAsType(source, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    target.stvNickName = Utils.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickName'", SuperTextView.class);
    target.stvPhoto = Utils.findRequiredViewAsType(source, R.id.stv_photo, "field 'stvPhoto'", SuperTextView.class);
    target.rivHeadPic = Utils.findRequiredViewAsType(source, R.id.riv_head_pic, "field 'rivHeadPic'", RadiusImageView.class);
    target.stvUserID = Utils.findRequiredViewAsType(source, R.id.stv_userid, "field 'stvUserID'", SuperTextView.class);
    target.stvAge = Utils.findRequiredViewAsType(source, R.id.stv_age, "field 'stvAge'", SuperTextView.class);
    target.stvSex = Utils.findRequiredViewAsType(source, R.id.stv_sex, "field 'stvSex'", SuperTextView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released first, so this binding no longer keeps the fragment reachable.
    this.target = null;

    // After these assignments the fragment's view fields are null, so any callback that touches
    // them after unbind would find no view.
    target.stvName = null;
    target.stvNickName = null;
    target.stvPhoto = null;
    target.rivHeadPic = null;
    target.stvUserID = null;
    target.stvAge = null;
    target.stvSex = null;
    target.stvPhone = null;
    target.btn_save = null;
  }
}
