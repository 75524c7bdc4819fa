/*
 * The flag is fixed at construction, so each listener decides for its own check whether reason is
 * shown as a toast; otherwise failures are dropped without any message.
 */
package rcst.ydzz.app.utils.update;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import rcst.ydzz.app.utils.XToastUtils;

/**
 * Update failures (no newer version, or a failed check) are shown only for a check the user asked for.
 */
public class CustomUpdateFailureListener implements OnUpdateFailureListener {

    private final boolean isManual;

    public CustomUpdateFailureListener(boolean isManual) {
        this.isManual = isManual;
    }

    @Override
    public void onFailure(String reason) {
        if (isManual) {
            XToastUtils.showToast(reason);
        }
    }
}
