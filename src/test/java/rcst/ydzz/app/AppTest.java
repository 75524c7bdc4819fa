/*
 * Holds what every app test shares: one AppServer on a free port for the whole JVM, with its
 * address handed to DeviceApp before a class's tests run. The helpers pump Robolectric's main
 * looper while server replies arrive on other threads. waitFor and settle poll a condition for up
 * to ten seconds, next picks up the activity the app itself launched, and last and call read what
 * the server received or ask it directly.
 */
package rcst.ydzz.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rcst.ydzz.app.activity.MainActivity;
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
    /**
     * Static and created once, so later test classes reuse the same server and port.
     */
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = AppServer.start(0);
        }
        // Set before every class's tests, so the app's calls go to this server's port.
        DeviceApp.serverAddress = address();
    }

    static String address() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Each round idles the looper, checks, then sleeps 20 ms, until ten seconds of real time
        // have passed; the timeout fails the test as an assertion.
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
                // An interruption becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /** The seeded user (stubs/server/data.json), logged in as the login pages do it. */
    protected static UserInfo login() {
        // Gson reads the single-quoted text leniently, and TokenUtils.login stores the user
        // without any request to the server.
        UserInfo user = new Gson().fromJson("{code:'u1001',phone:'13800138000',nickname:'张工',titleName:'张工'}", UserInfo.class);
        TokenUtils.login("123456", user);
        return user;
    }

    /** The next activity the app started, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        // Takes the intent off Robolectric's queue of started activities, so each call consumes
        // one; the class name must match or the test fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // Built from that intent so its extras reach the activity, then idled so posted work from
        // start-up runs.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits with the clock moving on, so delayed updates (lists, refresh layouts) run. */
    protected static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // Each try moves the looper clock 100 ms, so delayed posts fire while real time
            // passes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page showing in a page activity. */
    protected static Fragment top(FragmentActivity pages) {
        // Idles first so pending fragment transactions complete; pages are placed in
        // android.R.id.content.
        ShadowLooper.idleMainLooper();
        return pages.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The text of the latest toast (XToast draws its own view). */
    protected static String toast() {
        // Null when no toast has shown yet; otherwise the toast's own view is read as a TextView.
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The last JSON body the server received for call f. */
    protected static JsonObject last(String f) {
        List<JsonObject> all = server.received(f);
        // Throws IndexOutOfBoundsException when the server never received f.
        return all.get(all.size() - 1);
    }

    /** A call to the server made directly, as another user of it would. */
    protected static JsonObject call(String f, String json) throws IOException {
        // Posts the JSON body to App.aspx with f as the query parameter, bypassing the app
        // entirely.
        Request request = new Request.Builder().url(address() + "/Interface/App.aspx?f=" + f)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response, and the body is parsed as a single JSON object.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
