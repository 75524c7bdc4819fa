// Stand-in for XAOP's single-click aspect: proceeds unless the same view was clicked inside the interval.
package com.xuexiang.xaop.aspectj;

import android.os.SystemClock;
import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.ref.WeakReference;

public class SingleClickAspectJ {
    private static final SingleClickAspectJ INSTANCE = new SingleClickAspectJ();
    private WeakReference<View> lastView = new WeakReference<>(null);
    private long lastTime;

    public static SingleClickAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        long now = SystemClock.elapsedRealtime();
        if (view != null && view == lastView.get() && now - lastTime < singleClick.value()) {
            return null;
        }
        lastView = new WeakReference<>(view);
        lastTime = now;
        return joinPoint.proceed();
    }
}
