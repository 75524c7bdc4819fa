package rcst.ydzz.app;

import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.activity.SplashActivity;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void splashLeadsToMainWithFourTabsAndHomeFromServer() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        MainActivity main = next(MainActivity.class);

        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.main_bnv_bottom)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals("论坛", tabs.getItem(2).getTitle().toString());

        RecyclerView transfer = main.findViewById(R.id.lrv_transfer);
        RecyclerView problems = main.findViewById(R.id.lrv_problems);
        waitFor(() -> transfer.getAdapter() != null && transfer.getAdapter().getItemCount() == 3
                && problems.getAdapter().getItemCount() == 5);
    }
}
