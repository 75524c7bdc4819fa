// Stand-in for XUtil's entry point: holds the Application and the open activities (to start from and to exit).
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {
    private static final XUtil INSTANCE = new XUtil();
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application app;

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { ACTIVITIES.add(activity); }
            public void onActivityDestroyed(Activity activity) { ACTIVITIES.remove(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
    }

    public static Context getContext() {
        return app;
    }

    /** The newest open activity, else the Application. */
    public static Context getTopContext() {
        return ACTIVITIES.isEmpty() ? app : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static XUtil get() {
        return INSTANCE;
    }

    /** Exits the app: finishes every open activity. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
