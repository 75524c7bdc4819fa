/*
 * Checks app start-up under Robolectric. The first test goes from SplashActivity to MainActivity
 * and checks the bottom tabs. It then waits for the home lists to fill from the server, accepts
 * the update prompt and waits for the downloaded APK. The second test only reads the app's SQLite
 * file and looks for tb_student in sqlite_master. The server, next and waitFor come from AppTest,
 * and server requests are compared as a before-and-after count.
 */
package rcst.ydzz.app;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void splashLeadsToMainWithFourTabsAndHomeFromServer() {
        // Taken before start so the check below sees exactly one new update request, whatever the
        // server had received earlier.
        int updateChecks = server.received("update").size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs main-looper tasks due within the next 500 ms, so a delayed start of MainActivity
        // from the splash has already happened before next is asked for it.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        MainActivity main = next(MainActivity.class);

        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bnv_bottom)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals("论坛", tabs.getItem(2).getTitle().toString());

        RecyclerView transfer = main.findViewById(R.id.lrv_transfer);
        RecyclerView problems = main.findViewById(R.id.lrv_problems);
        // The lists fill asynchronously, and the null check covers polls made before the adapter
        // is set. 3 and 5 are the item counts the server's home data must give.
        waitFor(() -> transfer.getAdapter() != null && transfer.getAdapter().getItemCount() == 3
                && problems.getAdapter().getItemCount() == 5);
        // the server's version is newer than the app's: the update check at start prompts
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // One more request than before start means the prompt came from a single update check.
        assertEquals(updateChecks + 1, server.received("update").size());
        // 升级 downloads the new version through the app's downloader
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The downloader must save the APK under the app's files/update folder, named after the
        // server's version.
        File apk = new File(main.getFilesDir(), "update/1.0.1.apk");
        waitFor(apk::exists);
    }

    @Test
    public void startCreatesTheAppDatabaseWithTheStudentTable() {
        // OPEN_READONLY fails on a missing file, and this test starts no activity itself, so
        // ydzz.db must already exist before the test body runs.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("ydzz.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where type = ? and name = ?",
                new String[]{"table", "tb_student"})) {
            assertEquals(1, cursor.getCount());
        } finally {
            db.close();
        }
    }
}
