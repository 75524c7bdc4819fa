// Stand-in for XUI's XUI class: holds the application context the other XUI stand-ins read resources from.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application sContext;

    private XUI() {
    }

    /**
     * Called once by the Application before any page or toast is shown.
     */
    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
