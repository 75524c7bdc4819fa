/*
 * Connects MainActivity's view fields to the views of its layout, and later clears them again. The
 * constructor looks up each id under the given source view and assigns the typed result to the
 * matching field; unbind sets those same fields to null and drops the activity reference. Calls
 * must come in this order, and unbind may run only once after construction, because a second call
 * finds no activity and throws.
 */
package rcst.ydzz.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import rcst.ydzz.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'toolbar'", Toolbar.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    activity.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.main_bnv_bottom, "field 'bottomNavigation'", BottomNavigationView.class);
    activity.navView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'navView'", NavigationView.class);
    activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be set to null first, so a repeated call hits the null
    // check and throws IllegalStateException.
    MainActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.viewPager = null;
    activity.bottomNavigation = null;
    activity.navView = null;
    activity.drawerLayout = null;
  }
}
