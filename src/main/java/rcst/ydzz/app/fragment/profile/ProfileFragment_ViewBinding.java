/*
 * Fills ProfileFragment's eight view fields from the inflated layout and clears them again on
 * unbind. Each lookup throws if the id is absent or the view has another type, and the error
 * message names the field. One instance serves one bind and one unbind.
 */
package rcst.ydzz.app.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import rcst.ydzz.app.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // The string is used only in the error message when the view is missing or cannot be cast.
    target.menuAccount = Utils.findRequiredViewAsType(source, R.id.menuAccount, "field 'menuAccount'", SuperTextView.class);
    target.rivHeadPic = Utils.findRequiredViewAsType(source, R.id.rivHeadPic, "field 'rivHeadPic'", RadiusImageView.class);
    target.menuNews = Utils.findRequiredViewAsType(source, R.id.menuNews, "field 'menuNews'", SuperTextView.class);
    target.menuHistory = Utils.findRequiredViewAsType(source, R.id.menuHistory, "field 'menuHistory'", SuperTextView.class);
    target.menuFavourite = Utils.findRequiredViewAsType(source, R.id.menuFavourite, "field 'menuFavourite'", SuperTextView.class);
    target.menuSettings = Utils.findRequiredViewAsType(source, R.id.menuSettings, "field 'menuSettings'", SuperTextView.class);
    target.menuAbout = Utils.findRequiredViewAsType(source, R.id.menuAbout, "field 'menuAbout'", SuperTextView.class);
    target.menuLogout = Utils.findRequiredViewAsType(source, R.id.menuLogout, "field 'menuLogout'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.menuAccount = null;
    target.rivHeadPic = null;
    target.menuNews = null;
    target.menuHistory = null;
    target.menuFavourite = null;
    target.menuSettings = null;
    target.menuAbout = null;
    target.menuLogout = null;
  }
}
