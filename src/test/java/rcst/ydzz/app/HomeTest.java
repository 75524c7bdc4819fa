/*
 * Robolectric tests for the home tab, the pages it opens, the consult tab, relative time
 * formatting and behaviour when the server cannot be reached. filled polls with the main looper
 * idled 200 ms per round, so delayed adapter updates land before rows are counted. opened takes
 * the top fragment of the next started XPageActivity and checks its class and one of its texts.
 * texts flattens a view tree into "a|b|" form for prefix and containment checks. The offline test
 * points the saved "interface" address at a port with no listener and restores it in finally,
 * since later tests share it.
 */
package rcst.ydzz.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.fragment.forum.ForumFragment;
import rcst.ydzz.app.fragment.home.HomeContentFragment;
import rcst.ydzz.app.fragment.home.HomeGirdFragment;
import rcst.ydzz.app.fragment.home.HomeListFragment;
import rcst.ydzz.app.fragment.home.QualificationsListFragment;
import rcst.ydzz.app.fragment.home.personal.EngineerLicenseFragment;
import rcst.ydzz.app.fragment.home.personal.PersonalListFragment;
import rcst.ydzz.app.fragment.home.personal.SkillLicenseFragment;
import rcst.ydzz.app.fragment.settings.NetSetFragment;
import rcst.ydzz.app.utils.DynamicTimeFormat;
import rcst.ydzz.app.utils.MMKVUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Waits until the list shows count rows, delayed updates run. */
    private static RecyclerView filled(RecyclerView list, int count) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && !list.isLayoutRequested();
        });
        return list;
    }

    private static RecyclerView list(Fragment page, int count) {
        return filled(page.requireView().findViewById(R.id.core_recycler_view), count);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so position must
        // be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The page opened in a new page activity: of this type, one of its texts being text. */
    private static Fragment opened(Class<?> type, String text) {
        Fragment page = top(next(XPageActivity.class));
        assertEquals(type, page.getClass());
        // Surrounding both sides with "|" makes the match whole-text. "办事指南" then matches only a
        // text equal to it, not one that merely contains it. The flattened texts serve as the
        // failure message.
        assertTrue(texts(page.requireView()), ("|" + texts(page.requireView())).contains("|" + text + "|"));
        return page;
    }

    /** The texts of the view's TextViews, each followed by "|". */
    private static String texts(View view) {
        // EditText and Button are TextView subclasses, so their texts are included too. Traversal
        // is depth-first in child order.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void homeFillsFromServerAndTapsOpenPages() {
        MainActivity main = main();
        RecyclerView transfer = filled(main.findViewById(R.id.lrv_transfer), 3);
        RecyclerView problems = filled(main.findViewById(R.id.lrv_problems), 5);
        assertTrue(texts(main.findViewById(R.id.hbv_enterprise)).startsWith("企业办事|资质办理|股权转让|人才证书|"));
        assertTrue(texts(main.findViewById(R.id.hbv_personal)).startsWith("个人办事|建造师|工程师|技术工|"));
        assertTrue(texts(transfer).startsWith("建筑业企业资质标准调整说明|"));
        assertTrue(texts(problems).startsWith("资质申请需要多长时间|"));

        tap(problems, 4);
        opened(HomeContentFragment.class, "资质升级需要什么业绩");
        View enterprise = main.findViewById(R.id.hbv_enterprise), personal = main.findViewById(R.id.hbv_personal);
        tap(enterprise.findViewById(R.id.boardItem1));
        opened(HomeListFragment.class, "办事指南");
        // The loop retaps the board row until an activity has been queued to start.
        waitFor(() -> { // these open once getqybsitem has answered
            tap(enterprise.findViewById(R.id.rv_board_items), 1);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        opened(HomeContentFragment.class, "建筑企业资质升级、增项");
        tap(enterprise.findViewById(R.id.boardItem2));
        // This board item opens no page. It sets the forum to type 45.
        assertEquals("45", ForumFragment.bulletinTypeId);
        tap(personal.findViewById(R.id.boardItem3));
        opened(PersonalListFragment.class, "建筑企业人员");
        tap(personal.findViewById(R.id.rv_board_items), 1);
        opened(EngineerLicenseFragment.class, "工程师证书挂靠");
        tap(personal.findViewById(R.id.rv_board_items), 2);
        opened(SkillLicenseFragment.class, "职业工人证书");
    }

    @Test
    public void navigateToOpensEachTarget() {
        MainActivity main = main();
        RecyclerView grid = filled(main.findViewById(R.id.gridRecycleView), 6);
        tap(grid, 0);
        list(opened(HomeGirdFragment.class, "建筑资质"), 6);
        Class<?> q = QualificationsListFragment.class, h = HomeListFragment.class;
        // Each row holds the tapped position, the expected page class, a text on that page, its
        // row count and the dictid sent with getnews. Positions 6 and 7 are not grid cells: they
        // stand for the stv_problems and stv_transfer links.
        Object[][] targets = {{1, q, "股权转让", 3, 4}, {2, h, "安许证书", 2, 38}, {3, h, "办事指南", 2, 37},
                {4, q, "成功案例", 1, 46}, {6, q, "常见问题", 5, 36}, {7, q, "资质政策", 3, 70}};
        for (Object[] t : targets) {
            int position = (int) t[0];
            if (position < 6) tap(grid, position);
            else tap(main.findViewById(position == 6 ? R.id.stv_problems : R.id.stv_transfer));
            list(opened((Class<?>) t[1], (String) t[2]), (int) t[3]);
            List<JsonObject> asked = server.received("getnews");
            // Only the most recent getnews request shows the dictid for the page just opened.
            assertEquals(t[4].toString(), asked.get(asked.size() - 1).get("dictid").getAsString());
        }
        // Grid cell 5 switches the main pager to the forum tab, item 2, on type 12 instead of
        // opening a page.
        tap(grid, 5);
        assertEquals("12", ForumFragment.bulletinTypeId);
        assertEquals(2, main.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertEquals("证书挂靠", main.<Toolbar>findViewById(R.id.appbar).getTitle().toString());
    }

    @Test
    public void qualificationGridListsAndOpensNews() {
        MainActivity main = main();
        tap(filled(main.findViewById(R.id.gridRecycleView), 6), 0);
        XPageActivity pages = next(XPageActivity.class);
        // Every step stays in this one XPageActivity, so top(pages) is re-read after each tap.
        Fragment grid = top(pages);
        RecyclerView dicts = list(grid, 6);
        assertTrue(texts(grid.requireView()).startsWith("建筑资质|施工总承包资质|专业承包资质|施工劳务资质|工程设计资质|"));
        tap(dicts, 2);
        Fragment news = top(pages);
        assertEquals(HomeListFragment.class, news.getClass());
        RecyclerView rows = list(news, 1);
        assertTrue(texts(news.requireView()).startsWith("施工劳务资质|施工劳务资质标准|"));
        tap(rows, 0);
        assertEquals(HomeContentFragment.class, top(pages).getClass());
        assertTrue(texts(top(pages).requireView()).contains("|施工劳务资质标准|"));
    }

    @Test
    public void newsContentShowsTitleTimeSourceClicksBodyAndImage() {
        MainActivity main = main();
        RecyclerView transfer = filled(main.findViewById(R.id.lrv_transfer), 3);
        tap(transfer, 0);
        View content = opened(HomeContentFragment.class, "建筑业企业资质标准调整说明").requireView();
        assertTrue(texts(content).contains("|发布时间：2024-05-06|来源：住建部  点击量：129|"));
        TextView body = content.findViewById(R.id.tv_content);
        assertEquals("新标准对施工总承包资质等级作了简化，原有证书继续有效。", body.getText().toString().trim());
        ImageView image = content.findViewById(R.id.iv_image);
        // The image loads asynchronously, so only its eventual drawable is awaited.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
        tap(transfer, 1);
        content = opened(HomeContentFragment.class, "资质审批实行告知承诺制").requireView();
        // The second news item has no image, and its view is gone rather than empty.
        assertEquals(View.GONE, content.findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void consultListsPhonesAndTapDials() {
        MainActivity main = main();
        BottomNavigationView tabs = main.findViewById(R.id.main_bnv_bottom);
        // Selecting the second bottom tab must move the pager to item 1.
        tabs.setSelectedItemId(tabs.getMenu().getItem(1).getItemId());
        assertEquals(1, main.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        RecyclerView list = filled(main.findViewById(R.id.rv_consult), 4);
        assertTrue(texts(list).startsWith("资质办理咨询|010-12345601|人才证书咨询|010-12345602|"));
        tap(list, 1);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345602", dial.getDataString());
    }

    @Test
    public void dynamicTimeFormatIsRelativeWithinADayThenTheDate() {
        DynamicTimeFormat format = new DynamicTimeFormat();
        long now = System.currentTimeMillis(), minute = 60_000, day = 24 * 60 * minute;
        // Each case sits one second inside or outside a boundary. 59 s ago shows 刚刚, 61 s ago
        // 1分钟前, 59 min 59 s ago 59分钟前, and just under a day 23小时前. Just over a day shows the plain
        // date.
        assertEquals("刚刚", format.format(new Date(now - minute + 1000)));
        assertEquals("1分钟前", format.format(new Date(now - minute - 1000)));
        assertEquals("59分钟前", format.format(new Date(now - 60 * minute + 1000)));
        assertEquals("23小时前", format.format(new Date(now - day + 1000)));
        Date old = new Date(now - day - 1000);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(old), format.format(old));
    }

    /** The toasts shown. */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Relies on each toast's view being a TextView.
            texts.add(((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    /** The "network error" toasts shown. */
    private static long networkErrors() {
        // Counts only failures to connect, leaving out other error toasts.
        return toasts().stream().filter(t -> t.startsWith("网络错误：Failed to connect")).count();
    }

    private static void refreshFails(Fragment page, String toast) {
        int shown = toasts().size();
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.core_refresh_layout)).autoRefresh();
        // Exactly one new toast must follow the refresh, and it must be the refresh failure.
        waitFor(() -> toasts().size() == shown + 1);
        assertTrue(toasts().get(shown), toasts().get(shown).startsWith(toast));
    }

    @Test
    public void unreachableServerShowsErrorsAndPagesKeepWhatTheyHad() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView transfer = filled(main.findViewById(R.id.lrv_transfer), 3);
        tap(filled(main.findViewById(R.id.gridRecycleView), 6), 0);
        Fragment grid = top(next(XPageActivity.class));
        list(grid, 6);
        tap(main.findViewById(R.id.stv_problems));
        Fragment problems = opened(QualificationsListFragment.class, "常见问题");
        list(problems, 5);
        String saved = MMKVUtils.getString2("interface", "");
        // A socket bound to port 0 gets a free port. Once the try block closes it, nothing listens
        // there, so every request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            MMKVUtils.put("interface", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            refreshFails(grid, "下拉刷新失败：Failed to connect");
            refreshFails(problems, "下拉刷新失败：Failed to connect");
            // After the failed refreshes both pages still show their rows.
            list(grid, 6);
            list(problems, 5);
            long errors = networkErrors();
            controller.pause().resume(); // the home page reloads its lists
            // Two errors, one for each of the home page's two lists.
            waitFor(() -> networkErrors() == errors + 2);
            filled(transfer, 3);
            filled(main.findViewById(R.id.lrv_problems), 5);
            MainActivity offline = main(); // the news lists, getqybsitem and the consult list fail
            // A lower bound, since a fresh MainActivity makes at least six failing requests.
            waitFor(() -> networkErrors() >= errors + 6);
            assertEquals(0, offline.<RecyclerView>findViewById(R.id.rv_consult).getAdapter().getItemCount());

            MMKVUtils.put("interface", ""); // a first start: no address saved yet
            int shown = toasts().size();
            MainActivity first = main();
            waitFor(() -> toasts().size() >= shown + 4);
            // With an empty address the first request fails on the URL before any connection is
            // tried.
            assertTrue(toasts().get(shown), toasts().get(shown).startsWith("网络错误：Expected URL scheme"));
            ((NavigationView) first.findViewById(R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
            assertEquals(NetSetFragment.class, top(next(XPageActivity.class)).getClass());
        } finally {
            // The real address is restored in finally because later tests read it from the same
            // store.
            MMKVUtils.put("interface", saved);
        }
    }
}
