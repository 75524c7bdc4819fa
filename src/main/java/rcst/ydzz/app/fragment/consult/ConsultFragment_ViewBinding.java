/*
 * Connects ConsultFragment to its inflated layout: the constructor finds the required RecyclerView
 * in the source view and stores it in the fragment's field. unbind clears that field and its own
 * fragment reference, so a second unbind throws IllegalStateException.
 */
package rcst.ydzz.app.fragment.consult;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import rcst.ydzz.app.R;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment fragment;
  
  @UiThread
  public ConsultFragment_ViewBinding(ConsultFragment fragment, View source) {
    this.fragment = fragment;
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_consult, "field 'recyclerView'", RecyclerView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.recyclerView = null;
  }
}
