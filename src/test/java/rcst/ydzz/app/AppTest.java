package rcst.ydzz.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import rcst.ydzz.app.adapter.entity.UserInfo;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.host.DeviceApp;
import rcst.ydzz.server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server on 127.0.0.1 for the run, the app's saved address
 * pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApp.class)
public abstract class AppTest {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = AppServer.start(0);
        }
        DeviceApp.serverAddress = address();
    }

    static String address() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The seeded user (stubs/server/data.json), logged in as the login pages do it. */
    protected static UserInfo login() {
        UserInfo user = new Gson().fromJson("{code:'u1001',phone:'13800138000',nickname:'张工',titleName:'张工'}", UserInfo.class);
        TokenUtils.login("123456", user);
        return user;
    }

    /** The next activity the app started, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null && type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
