// Stand-in for Booster's ShadowThrowable: prints the stack trace.
package com.didiglobal.booster.instrument;

public final class ShadowThrowable {
    private ShadowThrowable() {
    }

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
