/*
 * Robolectric tests for the forum. They seed bulletins, likes and collects through call(...), then
 * drive MainActivity's forum list and the bulletin page opened from it. Each test checks what the
 * views show and the JSON body the test server last received for an action, read back with
 * last(...). forumList always waits for the list's first load before it switches type, because
 * that load would otherwise overwrite the chosen type's results. Tests that need a user call
 * login() before building any screen. The server keeps what earlier tests sent, so counts are
 * taken as deltas or as lower bounds.
 */
package rcst.ydzz.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rcst.ydzz.app.activity.LoginActivity;
import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.adapter.entity.BulletinReply;
import rcst.ydzz.app.core.webview.AgentWebActivity;
import rcst.ydzz.app.fragment.forum.ForumFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumTest extends AppTest {
    /**
     * openBulletin finds this bulletin by its text. The list-refresh test expects it as the first
     * card of type 11, and the reply-target test relies on its first group and that group's first
     * child having different authors.
     */
    private static final String WELCOME = "欢迎来到交流论坛，发帖前请阅读版规。"; // pinned; reply 1 by 张工, sub-reply 2 by 李经理

    @Before
    public void freshProcess() {
        // The static outlives a single test in the same JVM, and other tests set it to "45" or
        // "12". Resetting it here makes every test start on type 11.
        ForumFragment.bulletinTypeId = "11"; // a static, as the app starts
    }

    @Test
    public void forumListShowsBannerThenCardsFifteenAPageAndLoadsMore() throws IOException {
        // Holds the number of bulletins type 45 holds after seeding. That is 16 or more, since
        // earlier tests may have posted there too.
        int total = seed(16, "45");
        MainActivity main = main();
        RecyclerView list = forumList(main, "45");
        assertEquals("股权转让", ((Toolbar) main.findViewById(R.id.appbar)).getTitle().toString());
        // 16 rows is one banner row plus a first page of 15 cards.
        settle(() -> list.getAdapter().getItemCount() == 16 && list.getChildCount() > 1);
        // The first request asks from sidx 0 with count 15 and an empty usercode, because nobody
        // is logged in.
        assertEquals(page(0, "45"), last("getbulletins"));
        ViewPager banner = (ViewPager) list.getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // Cards come newest first, so the row after the banner is the last seeded bulletin, 转让16.
        assertEquals("转让16", text(list.getChildAt(1), R.id.news_description));

        list.scrollBy(0, 100000);
        // Scrolling far past the end asks for a second page. With 16 bulletins the list grows to 1
        // + 16 = 17 rows. With 40 it stops at 1 + 30 = 31 rows, two pages of 15.
        settle(() -> list.getAdapter().getItemCount() == 1 + Math.min(30, total));
        // The second page starts at sidx 15, one page past the first.
        assertEquals(page(15, "45"), last("getbulletins"));

        list.scrollBy(0, -1000000);
        // The list was scrolled away, so the banner pager may have no child views until it is laid
        // out again.
        settle(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals(AgentWebActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // Downloads an image from the server and uploads it as u1002's head picture. After this,
        // u1002's new type-12 bulletin carries a photo while u1001's new type-45 bulletin does
        // not.
        byte[] png = new OkHttpClient().newCall(new Request.Builder().url(address() + "/Interface/files/2/news.png").build()).execute().body().bytes();
        new OkHttpClient().newCall(new Request.Builder().url(address() + "/Interface/App.aspx?f=upload&s=consumer&code=u1002")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "head.png",
                        RequestBody.create(MediaType.parse("image/png"), png)).build()).build()).execute().close();
        call("modifybulletin", "{nuser:'u1002',dictid:'12',content:'有头像'}");
        call("modifybulletin", "{nuser:'u1001',dictid:'45',content:'无头像'}");
        main.openForumPage("12"); // the card that showed a photo shows none for a bulletin without one
        settle(() -> list.getChildCount() > 1 && ((ImageView) list.getChildAt(1).findViewById(R.id.news_head_img)).getDrawable() != null);
        // Switching type reuses the same RecyclerView. The card that was just bound with u1002's
        // photo may be rebound for a bulletin that has none.
        main.openForumPage("45");
        settle(() -> list.getChildCount() > 1 && "无头像".equals(text(list.getChildAt(1), R.id.news_description)));
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.news_head_img)).getDrawable());
    }

    @Test
    public void bulletinPageShowsTheBulletinAndLikesAndCollectsIt() throws IOException {
        login();
        String content = "带图的帖子 " + System.nanoTime();
        // A non-empty fid gives the bulletin an image, which the page must show in iv_page_image.
        seed("3", content);
        Activity page = openBulletin(content);
        assertEquals("李经理", text(page, R.id.tv_username));
        assertEquals(content, text(page, R.id.tv_page_content));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_page_image).getVisibility());
        assertEquals("0", text(page, R.id.tv_page_like));
        assertEquals("未收藏", text(page, R.id.tv_page_collect));

        // Tapping the count text, not only the icon, has to like the bulletin.
        page.findViewById(R.id.tv_page_like).performClick();
        settle(() -> "1".equals(text(page, R.id.tv_page_like)));
        assertTint(page, R.id.iv_page_like, "#FF5C5C");
        page.findViewById(R.id.iv_page_collect).performClick();
        settle(() -> "已收藏".equals(text(page, R.id.tv_page_collect)));
        // Turning collect on sends type 0. Turning it off sends type 1, as the toggle test checks.
        assertEquals(0, last("collect").get("type").getAsInt());
    }

    @Test
    public void replyToTheBulletinGoesThroughTheBottomSheetAndShowsAtOnce() throws IOException {
        login();
        // An empty fid and no replies, so the reply list has no adapter until the first reply
        // arrives.
        String content = "无人回复 " + System.nanoTime(), code = seed("", content);
        Activity page = openBulletin(content);
        ExpandableListView replies = page.findViewById(R.id.expandableListView);
        assertNull(replies.getExpandableListAdapter());

        // bt_comment opens the bottom sheet that send() then fills.
        page.findViewById(R.id.bt_comment).performClick();
        send("顶一下");
        waitFor(() -> replies.getExpandableListAdapter() != null && replies.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("评论成功", toast());
        assertEquals("顶一下", ((BulletinReply) replies.getExpandableListAdapter().getGroup(0)).getContent());
        // A reply to the bulletin itself carries an empty parentid and an empty touser, unlike
        // replies to a comment.
        assertEquals(JsonParser.parseString("{nuser:'u1001',bcode:'" + code + "',content:'顶一下',parentid:'',touser:''}"), last("appendreply"));
    }

    @Test
    public void publishWithAnImageUploadsItFirstAndTheNewBulletinShowsInTheList() throws IOException {
        login();
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = forumList(controller.get(), null);
        controller.get().findViewById(R.id.fab).performClick();
        XPageActivity page = next(XPageActivity.class);
        String content = "带图发布 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.et_bulletin_content)).setText(content);
        // The bytes written here are compared byte for byte with the file the server stores under
        // the fid it was sent.
        File image = File.createTempFile("pic", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        // The file handed to PictureSelector must become the grid's one item once its add icon is
        // tapped.
        PictureSelector.choose(image);
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        grid.getChildAt(0).findViewById(R.id.icon).performClick();
        settle(() -> grid.getAdapter().getItemCount() == 1);

        publish(page);
        waitFor(page::isFinishing);
        assertEquals("发布成功", toast());
        // dictid is "11" because the bar opened the forum on the type reset in freshProcess.
        JsonObject sent = last("modifybulletin");
        assertEquals("11", sent.get("dictid").getAsString());
        assertEquals(content, sent.get("content").getAsString());
        // Reading the stored file back by the sent fid proves the upload finished before
        // modifybulletin named it.
        try (Response file = new OkHttpClient().newCall(new Request.Builder()
                .url(address() + "/Interface/files/" + sent.get("fid").getAsString() + "/f").build()).execute()) {
            assertArrayEquals(bytes, file.body().bytes());
        }

        // Pausing and resuming makes the list reload, and the new bulletin then appears as a card.
        controller.pause().resume();
        settle(() -> card(list, content) != null);
    }

    @Test
    public void publishWithoutAnImageSendsNoFileForTheTypeShownAndEmptyTextIsRefused() {
        login();
        MainActivity main = main();
        forumList(main, "12");
        main.findViewById(R.id.fab).performClick();
        XPageActivity page = next(XPageActivity.class);
        // These counts are taken before publishing so that uploads and posts by earlier tests are
        // not counted.
        int uploads = server.received("upload").size(), sent = server.received("modifybulletin").size();
        publish(page);
        assertEquals("内容不能为空", toast());
        // An empty text is refused on the device, so nothing reaches the server.
        assertEquals(sent, server.received("modifybulletin").size());

        ((EditText) page.findViewById(R.id.et_bulletin_content)).setText("无图发布");
        publish(page);
        waitFor(page::isFinishing);
        // The type sent follows the type on screen, here "12", and not the static's start value.
        assertEquals("12", last("modifybulletin").get("dictid").getAsString());
        assertEquals("", last("modifybulletin").get("fid").getAsString());
        assertEquals(uploads, server.received("upload").size());
    }

    @Test
    public void refreshAsksFromZeroAndReplacesTheListAnEmptyTypeShowsNoRecords() throws IOException {
        seed(16, "45");
        MainActivity main = main();
        RecyclerView list = forumList(main, "45");
        settle(() -> list.getAdapter().getItemCount() == 16 && list.getChildCount() > 1);
        // A refresh shows up as a new getbulletins request beyond this count.
        int loads = server.received("getbulletins").size();
        View layout = main.findViewById(R.id.refreshLayout);
        settle(() -> { // a finger drawn down at the top until a refresh is asked for
            // asked is set only when a request newer than the initial load has arrived and it asks
            // from sidx 0. The gesture is therefore repeated until the refresh really fired.
            boolean asked = server.received("getbulletins").size() > loads && last("getbulletins").equals(page(0, "45"));
            long t = SystemClock.uptimeMillis();
            for (int e = 0; e < 3 && !asked; e++) {
                // The actions are ACTION_DOWN, ACTION_MOVE and ACTION_UP, spaced 50 ms apart. They
                // drag from y 100 to y 700, a 600-pixel pull downwards.
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * e, new int[]{0, 2, 1}[e], 100, e == 0 ? 100 : 700, 0));
            }
            // Still 16 rows after the refresh shows the first page replaced the list rather than
            // being appended to it.
            return asked && list.getAdapter().getItemCount() == 16;
        });

        main.openForumPage("46");
        // Type 46 has no bulletins. The app says so in a toast and leaves only the banner row.
        settle(() -> "无记录".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
        ((View) main.findViewById(R.id.nav_forum)).performClick();
        // The bar's forum item goes back to type 11 regardless of the type shown before.
        settle(() -> last("getbulletins").get("dictid").getAsString().equals("11") && list.getAdapter().getItemCount() > 3);
        assertEquals(WELCOME, text(list.getChildAt(1), R.id.news_description));
    }

    @Test
    public void likeAndCollectToggleFromTheStateTheServerGave() throws IOException {
        login();
        String content = "已赞已收藏 " + System.nanoTime(), code = seed("", content);
        // Two likes from different users and a collect by the logged-in user u1001. The page must
        // therefore open already liked, with 2, and collected.
        call("like", "{code:'" + code + "',type:0,nuser:'u1001'}");
        call("like", "{code:'" + code + "',type:0,nuser:'u1002'}");
        call("collect", "{code:'" + code + "',type:0,nuser:'u1001'}");
        Activity page = openBulletin(content);
        assertEquals("2", text(page, R.id.tv_page_like));
        assertEquals("已收藏", text(page, R.id.tv_page_collect));

        // Liking again from the server's liked state sends type 1, lowers the count to 1 and greys
        // the icon.
        page.findViewById(R.id.iv_page_like).performClick();
        settle(() -> "1".equals(text(page, R.id.tv_page_like)));
        assertEquals(1, last("like").get("type").getAsInt());
        assertTint(page, R.id.iv_page_like, "#aaaaaa");
        page.findViewById(R.id.tv_page_collect).performClick();
        settle(() -> "未收藏".equals(text(page, R.id.tv_page_collect)));
        assertEquals(1, last("collect").get("type").getAsInt());
    }

    @Test
    public void replyTargetFollowsTheTappedGroupOrChildAndAnEmptyReplyIsRefused() {
        login();
        Activity page = openBulletin(WELCOME);
        ExpandableListView replies = page.findViewById(R.id.expandableListView);
        waitFor(() -> replies.getExpandableListAdapter() != null);
        ExpandableListAdapter shown = replies.getExpandableListAdapter();
        // Counts are taken before replying so that only this test's replies are measured.
        int children = shown.getChildrenCount(0), sent = server.received("appendreply").size();

        // Flat position 0 is group 0. Tapping it targets that comment's author, which the sheet's
        // hint shows.
        replies.performItemClick(replies.getChildAt(0), 0, 0);
        assertEquals("回复 张工 的评论:", hint());
        // A reply of only spaces is refused, and the sheet stays open for the next send.
        send("  ");
        assertEquals("评论内容不能为空", toast());
        send("谢谢"); // the sheet stays open
        settle(() -> shown.getChildrenCount(0) == children + 1);
        assertEquals(sent + 1, server.received("appendreply").size());
        // The tapped group's reply id becomes parentid "1", and its author's code u1001 becomes
        // touser.
        assertEquals("1 u1001", target());

        // With group 0 expanded, flat position 1 is its first child. The child's author u1002
        // becomes touser, while parentid stays the group's id "1".
        replies.performItemClick(replies.getChildAt(1), 1, 0);
        assertEquals("回复 李经理 的评论:", hint());
        send("收到");
        settle(() -> shown.getChildrenCount(0) == children + 2);
        assertEquals("1 u1002", target());
        assertTrue(replies.isGroupExpanded(0));
    }

    @Test
    public void withoutLoginABulletinTapOrTheAddButtonClosesTheScreenAndOpensLogin() {
        // The value 0 stands for tapping the first card rather than a view id. Each pass builds a
        // fresh MainActivity, because the previous one finishes.
        for (int id : new int[]{0, R.id.fab}) {
            MainActivity main = main();
            RecyclerView list = forumList(main, null);
            (id == 0 ? list.getChildAt(1) : main.findViewById(id)).performClick();
            assertTrue(main.isFinishing());
            next(LoginActivity.class);
        }
    }

    /** The forum's list, reached by the bar (type null) or from home, once it shows. */
    private static RecyclerView forumList(MainActivity main, String type) {
        // Takes the ForumFragment among the activity's fragments; the list lives in its view.
        RecyclerView list = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ForumFragment)
                .findFirst().get().getView().findViewById(R.id.recyclerView);
        settle(() -> list.getAdapter().getItemCount() > 0); // the load at start
        if (type == null) ((View) main.findViewById(R.id.nav_forum)).performClick();
        else main.openForumPage(type);
        // The type is switched after the first load, then the test waits until rows are laid out.
        settle(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static Activity openBulletin(String content) {
        // openBulletin always goes through the bar. A bulletin is found only if its card is laid
        // out, so content must be among the first cards shown.
        RecyclerView list = forumList(main(), null);
        settle(() -> card(list, content) != null);
        card(list, content).performClick();
        return next(XPageActivity.class);
    }

    private static View card(RecyclerView list, String content) {
        // Starts at 1 to skip the banner at child 0. Returns null while no laid-out card has that
        // text.
        for (int i = 1; i < list.getChildCount(); i++) {
            if (content.equals(text(list.getChildAt(i), R.id.news_description))) return list.getChildAt(i);
        }
        return null;
    }

    /** Types the text into the reply sheet and taps send. */
    private static void send(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The reply input must be a showing BottomSheetDialog. Any other latest dialog fails here.
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.fg_reply_editText)).setText(text);
        sheet.findViewById(R.id.fg_reply_button).performClick();
    }

    private static String hint() {
        return ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.fg_reply_editText)).getHint().toString();
    }

    private static void publish(Activity page) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing "发布", so the form's title matches too.
        page.getWindow().getDecorView().findViewsWithText(found, "发布", View.FIND_VIEWS_WITH_TEXT);
        found.get(1).performClick(); // the title 发布帖子, then its action 发布
    }

    private static String text(Object in, int id) {
        // Accepts a View or an Activity; any other argument fails the cast.
        View view = in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void assertTint(Activity page, int id, String colour) {
        // Compares against a fresh filter with the same colour and SRC_ATOP mode, e.g. red after a
        // like and grey after unliking.
        assertEquals(new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) page.findViewById(id)).getColorFilter());
    }

    private static JsonObject page(int sidx, String dictid) {
        // For example, page(15, "45") is the request body for the second page of type 45.
        return JsonParser.parseString("{dictid:'" + dictid + "',sidx:" + sidx + ",count:15,usercode:''}").getAsJsonObject();
    }

    /** The parentid and touser of the latest reply sent. */
    private static String target() {
        // For example, "1 u1002" means a reply under comment 1 addressed to u1002.
        return last("appendreply").get("parentid").getAsString() + " " + last("appendreply").get("touser").getAsString();
    }

    /** 李经理 posts 转让1..n in the type; answers its count. */
    private static int seed(int n, String dictid) throws IOException {
        // count:0 asks for the whole type, so the size returned includes posts by earlier tests.
        for (int i = 1; i <= n; i++) call("modifybulletin", "{nuser:'u1002',dictid:'" + dictid + "',content:'转让" + i + "'}");
        return call("getbulletins", "{dictid:'" + dictid + "',count:0}").getAsJsonArray("data").size();
    }

    /** 李经理 posts in type 11; answers the code. */
    private static String seed(String fid, String content) throws IOException {
        // An empty fid posts without an image. The code in the answer identifies the new bulletin
        // for later like and collect calls.
        return call("modifybulletin", "{nuser:'u1002',dictid:'11',fid:'" + fid + "',content:'" + content + "'}")
                .getAsJsonObject("data").get("code").getAsString();
    }

}
