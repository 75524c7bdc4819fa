// Stands in for the Android device: starts the stand-in server on 127.0.0.1, then the app under
// Robolectric from its launcher activity (SplashActivity) on to MainActivity, prints what the main
// screen shows and saves a screenshot to target/main-screen.png. A start, not a test.
package rcst.ydzz.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import rcst.ydzz.app.R;
import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.activity.SplashActivity;
import rcst.ydzz.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApp.class, qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) throws Exception {
        AppServer server = AppServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("host.server", "http://127.0.0.1:" + server.port());
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void saveAddress() {
        DeviceApp.serverAddress = System.getProperty("host.server");
    }

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        RecyclerView problems = main.findViewById(R.id.lrv_problems);
        for (int i = 0; i < 200 && problems.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        System.out.println("Started: " + main.getClass().getSimpleName() + " (server " + DeviceApp.serverAddress + ")");
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.appbar)).getTitle());
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bnv_bottom)).getMenu();
        StringBuilder line = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.size(); i++) {
            line.append(' ').append(tabs.getItem(i).getTitle());
        }
        System.out.println(line);
        print(main, "Grid", R.id.gridRecycleView);
        print(main, "资质政策", R.id.lrv_transfer);
        print(main, "常见问题", R.id.lrv_problems);

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    private static void print(Activity activity, String label, int listId) {
        RecyclerView list = activity.findViewById(listId);
        StringBuilder line = new StringBuilder(label + ":");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.grid_list_item_title);
            line.append(" [").append(title.getText()).append(']');
        }
        System.out.println(line);
    }
}
