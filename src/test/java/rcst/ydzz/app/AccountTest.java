/*
 * Robolectric tests that drive the login, profile, account, history, favourites, network-setting
 * and main-screen flows with real taps and typed text, against the server that AppTest starts.
 * Each test starts its activities itself and follows the ones the app launches with next. It then
 * checks both what the screen shows and what the server received. The helpers at the bottom cover
 * the repeated steps: an SMS login that reads the code from console output, taps that first move
 * the looper clock, text entry into plain or SuperTextView fields, and confirming a dialog found
 * by its text.
 */
package rcst.ydzz.app;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rcst.ydzz.app.activity.LoginActivity;
import rcst.ydzz.app.fragment.SettingsFragment;
import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.adapter.entity.UserInfo;
import rcst.ydzz.app.core.webview.AgentWebActivity;
import rcst.ydzz.app.fragment.LoginFragment;
import rcst.ydzz.app.fragment.LoginPasswordFragment;
import rcst.ydzz.app.fragment.forum.BulletinReplyFragment;
import rcst.ydzz.app.fragment.home.HomeContentFragment;
import rcst.ydzz.app.fragment.profile.AccountFragment;
import rcst.ydzz.app.fragment.settings.NetSetFragment;
import rcst.ydzz.app.utils.TokenUtils;
import rcst.ydzz.server.AppServer;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class AccountTest extends AppTest {
    /** u1002 as login stores it. */
    private static final String U1002 = "{code:'u1002',phone:'13900139000',nickname:'李经理',titleName:'李经理',sex:'女',photourl:''}";

    @Test
    public void smsLoginWithTheTextedCode() {
        // The server must get mode "1" here, against "0" for the password login below. The stored
        // user must carry the phone just used, and MainActivity must be the next activity
        // launched.
        smsLogin("13700000001");
        assertEquals("1", last("login").get("mode").getAsString());
        assertEquals("13700000001", TokenUtils.getUserInfo().getPhone());
        next(MainActivity.class);
    }

    @Test
    public void passwordLoginThroughTheSwitchLink() {
        LoginActivity login = start(LoginActivity.class);
        // The link on the SMS form swaps in LoginPasswordFragment, and the same link there swaps
        // back.
        tap(login.findViewById(R.id.tv_switch_login_mode));
        assertTrue(top(login) instanceof LoginPasswordFragment);
        tap(top(login).requireView().findViewById(R.id.tv_switch_login_mode));
        assertTrue(top(login) instanceof LoginFragment);
        // Popping the back stack returns to the password form, which shows the switch was added to
        // the back stack; the form is then taken from top.
        login.getSupportFragmentManager().popBackStackImmediate();

        View password = top(login).requireView();
        type(password, R.id.et_phone_number, "13800138000");
        type(password, R.id.et_password, "123456");
        tap(password.findViewById(R.id.btn_login));
        // Once logged in, the stored user must be the server's seeded user for that phone, and the
        // login activity must finish.
        waitFor(TokenUtils::isLoggedIn);
        assertEquals("0", last("login").get("mode").getAsString());
        assertEquals("u1001", TokenUtils.getUserInfo().getCode());
        assertTrue(login.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws IOException {
        UserInfo user = login();
        MainActivity main = profile(null);
        assertEquals("张工", text(main.findViewById(R.id.menuAccount)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.menuLogout).getVisibility());
        SuperTextView news = main.findViewById(R.id.menuNews);
        // The unread count is asked of the server directly with the same phone, so the badge is
        // compared with the server's own figure.
        int count = call("getmessages", "{phone:'" + user.getPhone() + "'}").get("data").getAsInt();
        // The badge shows up as an extra child of the row once the count has arrived, right after
        // the right-hand text view.
        waitFor(() -> news.getChildCount() > 3);
        TextView badge = (TextView) news.getChildAt(news.indexOfChild(news.getRightTextView()) + 1);
        assertEquals(String.valueOf(count), badge.getText().toString());
        assertTrue(count > 0 && news.isShown() && badge.isShown());
        // Opening the messages row must hide the badge.
        tap(news);
        assertFalse(badge.isShown());

        // Logout asks first: the login state stays unchanged until the confirmation dialog's OK is
        // pressed, after which the user is cleared and LoginActivity opens.
        tap(main.findViewById(R.id.menuLogout));
        assertTrue(TokenUtils.isLoggedIn());
        confirm("确定要退出登录吗？");
        assertFalse(TokenUtils.isLoggedIn());
        assertNull(TokenUtils.getUserInfo());
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void accountSaveStoresTheEditedUserAndThePickedAvatar() throws IOException {
        smsLogin("13700000002");
        XPageActivity page = accountPage(next(MainActivity.class));
        assertEquals("13700000002", ((SuperTextView) page.findViewById(R.id.stv_phone)).getCenterString());
        edit(page, R.id.stv_nickname, "王工");
        edit(page, R.id.stv_age, "30");
        // The sex row opens a list dialog, and the item at position 1 is clicked; its text must be
        // the sex sent to the server below.
        tap(page.findViewById(R.id.stv_sex));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        tap(page.findViewById(R.id.btn_save));
        // The save is asynchronous, so the success toast marks the point where the server holds
        // the body.
        waitFor(() -> "保存成功".equals(toast()));
        JsonObject sent = last("modifyconsumer");
        assertEquals("王工", sent.get("nickname").getAsString());
        assertEquals("30", sent.get("age").getAsString());
        assertEquals("女", sent.get("sex").getAsString());
        assertEquals("王工", TokenUtils.getUserInfo().getNickname());

        // A three-byte temp file is passed to PictureSelector.choose before the photo row is
        // tapped. The upload must carry s set to consumer, and the stored photo URL must end with
        // the file's name.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PictureSelector.choose(picture);
        tap(page.findViewById(R.id.stv_photo));
        waitFor(() -> !TokenUtils.getUserInfo().getPhotourl().isEmpty());
        assertEquals("consumer", last("upload").get("s").getAsString());
        assertTrue(TokenUtils.getUserInfo().getPhotourl().endsWith(picture.getName()));
    }

    @Test
    public void historyAndFavouritesPageAndOpenTheirItems() throws IOException {
        smsLogin("13700000003");
        MainActivity main = profile(next(MainActivity.class));
        tap(main.findViewById(R.id.menuHistory));
        XPageActivity history = next(XPageActivity.class);
        // A fresh user has no history, so the page first shows the no-records toast; settle moves
        // the clock so the list's delayed load can run.
        settle(() -> "无记录".equals(toast()));

        String me = TokenUtils.getUserInfo().getCode();
        // Sixteen entries, N01 to N16 from the %02d format, plus 1004 once with type 0 and once
        // with type 1, are stored directly on the server for this user. With them the history list
        // must reach 17 rows and the favourites 16.
        for (int i = 1; i <= 16; i++) {
            call("collect", String.format("{code:'N%02d',type:0,sort:0,nuser:'%s'}", i, me));
        }
        call("collect", "{code:'1004',type:0,sort:1,nuser:'" + me + "'}");
        call("collect", "{code:'1004',type:1,sort:1,nuser:'" + me + "'}");
        View layout = history.findViewById(R.id.core_refresh_layout); // pulled down
        // A down at y 100 and then a move to y 400, 300px further down, pulls the refresh layout
        // so it reloads the entries just stored.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        RecyclerView list = history.findViewById(R.id.core_recycler_view);
        // The first page holds 15 rows and scrolling to the end loads the rest, for example 15
        // plus 2 makes 17; the follow-up request must start at index 15.
        assertEquals(17, scrolled(list, 15));
        assertEquals(15, last("gethistory").get("sidx").getAsInt());
        tap(list.getChildAt(0));
        assertTrue(top(history) instanceof BulletinReplyFragment);

        // MainActivity is still alive beneath the history page, so its favourites row can be
        // tapped directly.
        tap(main.findViewById(R.id.menuFavourite));
        XPageActivity favourites = next(XPageActivity.class);
        list = favourites.findViewById(R.id.core_recycler_view);
        assertEquals(16, scrolled(list, 15));
        tap(list.getChildAt(0));
        assertTrue(top(favourites) instanceof HomeContentFragment);
    }

    @Test
    public void networkSettingSavesAnAnsweringAddressForTheNextCalls() throws IOException {
        MainActivity main = start(MainActivity.class);
        // The drawer's setting item opens NetSetFragment, whose field must start with the address
        // AppTest stored.
        drawer(main).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        XPageActivity page = next(XPageActivity.class);
        assertTrue(top(page) instanceof NetSetFragment);
        assertEquals(address(), ((EditText) page.findViewById(R.id.txtInterface)).getText().toString());

        // A second server on a free port (port 0 asks the system for any) becomes the new address.
        // The test button must call its test function exactly once, save the address under
        // interface in MMKV, show a toast and close the page.
        AppServer other = AppServer.start(0);
        try {
            String saved = "http://127.0.0.1:" + other.port();
            type(page, R.id.txtInterface, saved);
            tap(page.findViewById(R.id.test_button));
            waitFor(page::isFinishing);
            assertEquals("设置成功。", toast());
            assertEquals(saved, MMKV.defaultMMKV().getString("interface", ""));
            assertEquals(1, other.received("test").size());

            // A fresh login page then sends its verify-code request to the new server, which shows
            // that later calls use the saved address.
            LoginActivity login = start(LoginActivity.class);
            type(login, R.id.et_phone_number, "13800138000");
            tap(login.findViewById(R.id.btn_get_verify_code));
            waitFor(() -> other.received("getverifycode").size() == 1);
        } finally {
            // Stopped even when an assertion fails, so the second server does not outlive the
            // test.
            other.stop();
        }
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = start(LoginActivity.class);
        // The counts are taken first so the checks below prove that invalid input sent nothing.
        int codes = server.received("getverifycode").size(), logins = server.received("login").size();
        // A five-digit phone sets an error on the field, and no code request goes out.
        type(login, R.id.et_phone_number, "12345");
        tap(login.findViewById(R.id.btn_get_verify_code));
        assertNotNull(((EditText) login.findViewById(R.id.et_phone_number)).getError());
        type(login, R.id.et_phone_number, "13800138000");
        // A two-digit code blocks the login request as well.
        type(login, R.id.et_verify_code, "12");
        tap(login.findViewById(R.id.btn_login));
        assertEquals(codes, server.received("getverifycode").size());
        assertEquals(logins, server.received("login").size());
        // A code the server rejects is sent, and the server's message comes back in a prefixed
        // failure toast.
        type(login, R.id.et_verify_code, "000000");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> "请求失败：验证码错误".equals(toast()));

        tap(login.findViewById(R.id.tv_switch_login_mode));
        View password = top(login).requireView();
        type(password, R.id.et_phone_number, "13800138000");
        tap(password.findViewById(R.id.btn_login)); // no password: not sent
        // The count is one above the start only because of the rejected code login; the
        // empty-password tap added nothing.
        assertEquals(logins + 1, server.received("login").size());
        type(password, R.id.et_password, "654321");
        tap(password.findViewById(R.id.btn_login));
        // A wrong password draws the server's refusal toast and leaves the user logged out.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(TokenUtils.isLoggedIn());
    }

    @Test
    public void loginPageLinksAgreementLicenceAndBack() {
        LoginActivity login = start(LoginActivity.class);
        // The agreement link opens a dialog, and the acceptance flag is stored in MMKV only once
        // its OK is pressed.
        tap(login.findViewById(R.id.tv_agreement));
        assertFalse(MMKV.defaultMMKV().decodeBool("key_agreement_accepted", false));
        confirm(login.getString(R.string.agreement_dialog_content));
        assertTrue(MMKV.defaultMMKV().decodeBool("key_agreement_accepted", false));

        // The licence link opens AgentWebActivity, whose web view must load the licence page.
        tap(login.findViewById(R.id.tv_licence));
        WebView web = next(AgentWebActivity.class).findViewById(R.id.core_web_view);
        assertEquals("http://portal.example/app/licence.html", web.getUrl());

        // The first child of the fragment's root is taken as its title bar, and that bar's first
        // child as the back button. Tapping it finishes the login activity and opens MainActivity.
        ViewGroup bar = (ViewGroup) ((ViewGroup) top(login).requireView()).getChildAt(0);
        tap(bar.getChildAt(0));
        assertTrue(login.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void networkSettingKeepsTheAddressWhenTheTestFails() throws IOException {
        MainActivity main = profile(null);
        tap(main.findViewById(R.id.menuSettings));
        XPageActivity page = next(XPageActivity.class);
        // An empty address makes the test request fail at once with a failure toast; no wait is
        // needed.
        type(page, R.id.txtInterface, "");
        tap(page.findViewById(R.id.test_button));
        assertTrue(toast(), toast().startsWith("请求失败："));
        // A server started and stopped at once leaves a port with nothing listening, so the next
        // test request fails to connect.
        AppServer gone = AppServer.start(0);
        gone.stop();
        type(page, R.id.txtInterface, "http://127.0.0.1:" + gone.port());
        tap(page.findViewById(R.id.test_button));
        waitFor(() -> String.valueOf(toast()).startsWith("请求失败：Failed to connect"));
        // Neither failure may change the saved address or close the page.
        assertEquals(address(), MMKV.defaultMMKV().getString("interface", ""));
        assertFalse(page.isFinishing());
    }

    @Test
    public void accountSaveChecksAgeNicknameAndShowsTheServersAnswer() {
        // Gson reads U1002 leniently, so its single quotes and unquoted names parse. Logging in
        // through TokenUtils skips the login screens.
        TokenUtils.login("654321", new Gson().fromJson(U1002, UserInfo.class));
        XPageActivity page = accountPage(null);
        int sent = server.received("modifyconsumer").size();
        // The age field accepts digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((SuperTextView) page.findViewById(R.id.stv_age)).getCenterEditText().getInputType());
        // An age of 100 and an empty nickname are both refused before anything is sent, which the
        // unchanged server count confirms.
        edit(page, R.id.stv_age, "100");
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请输入正确的年龄。", toast());
        edit(page, R.id.stv_age, "34");
        edit(page, R.id.stv_nickname, "");
        tap(page.findViewById(R.id.btn_save));
        assertEquals("昵称不能为空", toast());
        assertEquals(sent, server.received("modifyconsumer").size());

        edit(page, R.id.stv_nickname, "李经理");
        EditText userId = ((SuperTextView) page.findViewById(R.id.stv_userid)).getCenterEditText();
        // An id number in the wrong format draws an error toast, and focus moves to that field.
        userId.setText("12345");
        tap(page.findViewById(R.id.btn_save));
        waitFor(() -> "身份证号格式不正确".equals(toast()));
        assertTrue(userId.hasFocus());

        TokenUtils.setUserInfo(new Gson().fromJson(U1002.replace("u1002", "u0"), UserInfo.class)); // gone from the server
        // Focus is put on the name row first. After saving with a user code the server does not
        // know, the id field must still lack focus and the toast must ask for a login.
        page.findViewById(R.id.stv_name).requestFocus();
        tap(page.findViewById(R.id.btn_save));
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(userId.hasFocus());
    }

    @Test
    public void profileEntriesAndDrawerHeaderAskForALoginFirst() {
        MainActivity main = profile(null);
        // While logged out, the account row shows the not-logged-in text and the logout row is
        // gone.
        assertEquals("未登录", text(main.findViewById(R.id.menuAccount)));
        assertEquals(View.GONE, main.findViewById(R.id.menuLogout).getVisibility());
        // A logged-out tap on history finishes MainActivity and opens LoginActivity.
        tap(main.findViewById(R.id.menuHistory));
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
        main = start(MainActivity.class);
        // The drawer header shows the tap-to-login prompt, and its tap also goes to LoginActivity.
        View header = drawer(main).getHeaderView(0);
        assertEquals("点击登录", ((TextView) header.findViewById(R.id.name)).getText().toString());
        tap(header.findViewById(R.id.header));
        assertTrue(main.isFinishing());
        next(LoginActivity.class);

        // Once logged in, the same header tap opens AccountFragment instead.
        TokenUtils.login("654321", new Gson().fromJson(U1002, UserInfo.class));
        main = start(MainActivity.class);
        tap(drawer(main).getHeaderView(0).findViewById(R.id.header));
        assertTrue(top(next(XPageActivity.class)) instanceof AccountFragment);
    }

    @Test
    public void tabsStayInStepAcrossDrawerBottomBarAndPager() {
        MainActivity main = profile(null);
        // Each way of changing tab (the bottom bar in profile, then the drawer, then the pager)
        // must leave the pager index, bottom bar, drawer check and toolbar title in agreement.
        assertTabs(main, 3, R.id.nav_profile, "我的");
        drawer(main).getMenu().performIdentifierAction(R.id.nav_consult, 0);
        idleMainLooper();
        assertTabs(main, 1, R.id.nav_consult, "咨询");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        idleMainLooper();
        assertTabs(main, 2, R.id.nav_forum, "论坛");
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        back(start(MainActivity.class)); // whatever an earlier test left, the next press is a first
        // Moving the clock three seconds past that press makes the next press a first one.
        idleMainLooper(3, SECONDS);
        MainActivity main = start(MainActivity.class);
        // The first press only shows the press-again toast; a second press inside the two seconds
        // finishes the activity.
        back(main);
        assertEquals("再按一次退出程序", toast());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsPageOpensTheNetworkSetting() {
        // SettingsFragment is opened directly, and its interface row must lead to NetSetFragment.
        XPageActivity.openNewPage(RuntimeEnvironment.getApplication(), SettingsFragment.class, null);
        XPageActivity page = next(XPageActivity.class);
        tap(page.findViewById(R.id.menu_interface));
        assertTrue(top(page) instanceof NetSetFragment);
    }

    /** Logs the phone in by SMS code through the login page, the code read from the server's log. */
    private static void smsLogin(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number, phone);
        // System.out is swapped for a buffer while the code is requested, because the SMS code is
        // read from what is printed there. It is restored in finally even if the wait times out.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            tap(login.findViewById(R.id.btn_get_verify_code));
            waitFor(() -> log.toString().contains("SMS to " + phone));
        } finally {
            System.setOut(out);
        }
        // The pattern is built from the phone, so only the six digits printed for this phone
        // match.
        Matcher code = Pattern.compile("SMS to " + phone + ": verify code (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        type(login, R.id.et_verify_code, code.group(1));
        tap(login.findViewById(R.id.btn_login));
        waitFor(TokenUtils::isLoggedIn);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // Builds the activity and brings it to resumed, without using any intent the app started.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The main screen (a new one for null) on its profile tab. */
    private static MainActivity profile(MainActivity main) {
        // setSelectedItemId switches the bottom bar, and idling lets the tab's content follow.
        main = main != null ? main : start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.main_bnv_bottom)).setSelectedItemId(R.id.nav_profile);
        idleMainLooper();
        return main;
    }

    private static XPageActivity accountPage(MainActivity main) {
        // Goes through the profile tab's account row and checks the page opened on
        // AccountFragment.
        tap(profile(main).findViewById(R.id.menuAccount));
        XPageActivity page = next(XPageActivity.class);
        assertTrue(top(page) instanceof AccountFragment);
        return page;
    }

    /** The list's length once it shows a first page of the given size and is scrolled to its end. */
    private static int scrolled(RecyclerView list, int firstPage) {
        // Waits with the clock moving until exactly the first page has loaded, then scrolls far
        // past the end to trigger loading more. It waits for extra rows, then returns to the top
        // so getChildAt(0) is the first row for the caller's tap.
        settle(() -> list.getAdapter().getItemCount() == firstPage);
        list.scrollBy(0, 100000);
        settle(() -> list.getAdapter().getItemCount() > firstPage);
        list.scrollToPosition(0);
        idleMainLooper();
        return list.getAdapter().getItemCount();
    }

    private static NavigationView drawer(Activity main) {
        return main.findViewById(R.id.main_nav_view);
    }

    private static void assertTabs(MainActivity main, int index, int id, String title) {
        // Checks the four places that show the current tab against one another.
        assertEquals(index, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(id, ((BottomNavigationView) main.findViewById(R.id.main_bnv_bottom)).getSelectedItemId());
        assertEquals(id, drawer(main).getCheckedItem().getItemId());
        assertEquals(title, ((Toolbar) main.findViewById(R.id.appbar)).getTitle().toString());
    }

    private static void back(Activity activity) {
        // A full down-and-up pair, as a real key press delivers, followed by idling so the back
        // handling runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleMainLooper();
    }

    /** A tap after the clock has moved past the single-click interval. */
    private static void tap(View view) {
        // The clock moves 1100 ms first so a tap soon after another is not dropped; performClick
        // returns true only when a listener handled it.
        idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(view.performClick());
        idleMainLooper();
    }

    private static void type(Object in, int id, String text) {
        // Accepts an Activity, searched from its decor view, or any View, such as a fragment's
        // root.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void edit(Activity page, int id, String text) {
        ((SuperTextView) page.findViewById(id)).getCenterEditText().setText(text);
    }

    private static String text(SuperTextView row) {
        // The row's first child is taken as its left text.
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    /** Presses OK on the newest showing dialog that holds the text. */
    private static void confirm(String text) {
        // Searches from the newest dialog backwards so the latest match wins; button1 is the
        // positive button, and the test fails when no showing dialog holds the text.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && holds(shown.get(i).getWindow().getDecorView(), text)) {
                shown.get(i).findViewById(android.R.id.button1).performClick();
                idleMainLooper();
                return;
            }
        }
        fail("no dialog " + text);
    }

    private static boolean holds(View view, String text) {
        // A depth-first search for a TextView whose whole text equals the given text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

}
