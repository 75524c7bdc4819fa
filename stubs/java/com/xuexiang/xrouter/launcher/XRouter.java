// Stand-in for XRouter: runs a page's $$XRouter$$AutoWired class and hands out the services the app registers.
package com.xuexiang.xrouter.launcher;

import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.logs.XRLog;

import java.util.HashMap;
import java.util.Map;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private XRouter() {
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /**
     * This stub adds a register call that the real XRouter lacks. The real router finds services
     * through its generated routes instead.
     */
    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T navigation(Class<? extends T> type) {
        return type.cast(services.get(type));
    }

    public void inject(Object target) {
        try {
            ((ISyringe) Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired")
                    .getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            XRLog.e("No $$XRouter$$AutoWired class for " + target.getClass().getName());
        }
    }
}
