// Stand-in for Booster's ShadowToast: shows the toast.
package com.didiglobal.booster.instrument;

import android.widget.Toast;

public final class ShadowToast {
    private ShadowToast() {
    }

    public static void a(Toast toast) {
        toast.show();
    }
}
