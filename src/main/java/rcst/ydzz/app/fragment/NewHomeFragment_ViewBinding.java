/*
 * Connects the home fragment's eight view fields to the views with matching ids in its inflated
 * layout, and releases them on unbind. The constructor looks up every id with
 * findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind nulls
 * every field and can succeed only once per instance.
 */
package rcst.ydzz.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import rcst.ydzz.app.R;
import rcst.ydzz.app.widget.GridRecycleView;
import rcst.ydzz.app.widget.HomeBoardDoubleView;
import rcst.ydzz.app.widget.HomeBoardSingleView;
import rcst.ydzz.app.widget.ListRecycleView;

public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value marks the bindings as already cleared.
     */
    private NewHomeFragment target;

    @UiThread
    public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
        this.target = target;

        // The quoted field name is what the lookup reports if the id is missing or the view has
        // the wrong type.
        target.homeTopTitle = Utils.findRequiredViewAsType(source, R.id.homeTopTitle, "field 'homeTopTitle'", SuperTextView.class);
        target.gridRecycleView = Utils.findRequiredViewAsType(source, R.id.gridRecycleView, "field 'gridRecycleView'", GridRecycleView.class);
        target.stvTransfer = Utils.findRequiredViewAsType(source, R.id.stv_transfer, "field 'stvTransfer'", SuperTextView.class);
        target.lrvTransfer = Utils.findRequiredViewAsType(source, R.id.lrv_transfer, "field 'lrvTransfer'", ListRecycleView.class);
        target.hbvEnterprise = Utils.findRequiredViewAsType(source, R.id.hbv_enterprise, "field 'hbvEnterprise'", HomeBoardDoubleView.class);
        target.hbvPersonal = Utils.findRequiredViewAsType(source, R.id.hbv_personal, "field 'hbvPersonal'", HomeBoardSingleView.class);
        target.stvProblems = Utils.findRequiredViewAsType(source, R.id.stv_problems, "field 'stvProblems'", SuperTextView.class);
        target.lrvProblems = Utils.findRequiredViewAsType(source, R.id.lrv_problems, "field 'lrvProblems'", ListRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomeFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment keeps no references to the old view tree after
        // unbinding.
        target.homeTopTitle = null;
        target.gridRecycleView = null;
        target.stvTransfer = null;
        target.lrvTransfer = null;
        target.hbvEnterprise = null;
        target.hbvPersonal = null;
        target.stvProblems = null;
        target.lrvProblems = null;
    }
}
