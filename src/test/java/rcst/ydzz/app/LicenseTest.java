/*
 * Robolectric tests for the certificate forms reached from the home page's personal board.
 * fromHome builds a MainActivity and taps a board entry, and row reopens forms from the list page.
 * The forms are filled through their SuperTextView fields, pick dialogs and the date picker.
 * submit waits until the form returns to its blank values and returns the appendcertificate body
 * the server received. The checks test shows that validation runs field by field, in order, with
 * login first, and that a server error leaves the form filled. Login state is global, so the test
 * that clears it logs in again at the end.
 */
package rcst.ydzz.app;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import rcst.ydzz.app.activity.MainActivity;
import rcst.ydzz.app.adapter.entity.UserInfo;
import rcst.ydzz.app.fragment.home.personal.PersonalListFragment;
import rcst.ydzz.app.fragment.home.personal.SkillLicenseFragment;
import rcst.ydzz.app.utils.TokenUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LicenseTest extends AppTest {

    /** Taps the home page's personal board: main entry id, else further entry row. */
    private static Fragment fromHome(int id, int row) {
        // A new MainActivity each call, so earlier pages on the back stack do not matter.
        View board = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.hbv_personal);
        if (id != 0) {
            board.findViewById(id).performClick();
        } else {
            ((RecyclerView) board.findViewById(R.id.rv_board_items)).findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        return top(next(XPageActivity.class));
    }

    /** Taps the list's row (back to the list first); returns the page opened. */
    private static Fragment row(Fragment list, int row) {
        // If a form is still on top, going back first makes the list page current again.
        if (top(list.requireActivity()) != list) {
            list.requireActivity().onBackPressed();
        }
        ((ListView) list.requireView().findViewById(R.id.core_list)).performItemClick(null, row, row);
        return top(list.requireActivity());
    }

    private static SuperTextView stv(Fragment page, int id) {
        return page.requireView().findViewById(id);
    }

    private static String titles(Fragment page) {
        View v = page.requireView();
        // Gives "top title/major title", e.g. "二级建造师证书挂靠/二级建造师专业*".
        return ((TextView) v.findViewById(R.id.tv_top_title)).getText() + "/" + ((TextView) v.findViewById(R.id.tv_major_title)).getText();
    }

    private static void type(Fragment page, int id, String value) {
        stv(page, id).getCenterEditText().setText(value);
    }

    /** Every field's value, in order. */
    private static String form(Fragment page) {
        // Reads every SuperTextView beside stv_contact in layout order. A form's blank value is
        // whatever this returns before anything is filled.
        ViewGroup fields = (ViewGroup) stv(page, R.id.stv_contact).getParent();
        String values = "";
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i) instanceof SuperTextView) {
                values += ((SuperTextView) fields.getChildAt(i)).getCenterString() + "|";
            }
        }
        return values;
    }

    /** Taps the picker field and picks row; returns the rows offered. */
    private static ListAdapter pick(Fragment page, int id, int row) {
        stv(page, id).performClick();
        ShadowLooper.idleMainLooper();
        // The picker must be the latest AlertDialog, and its list adapter is returned for
        // assertRows.
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.performItemClick(null, row, row);
        return rows.getAdapter();
    }

    private static void assertRows(String[] expected, ListAdapter rows) {
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], rows.getItem(i));
        }
    }

    /** Opens the date picker, checks it starts today, and sets the date. */
    private static void pickDate(Fragment page, int year, int month, int day) {
        stv(page, R.id.stv_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker at = date.getDatePicker();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), at.getYear());
        assertEquals(now.get(Calendar.MONTH), at.getMonth());
        assertEquals(now.get(Calendar.DATE), at.getDayOfMonth());
        // Months are zero-based, so updateDate(2020, 2, 5) is sent as '2020年3月5日'.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void submitSays(Fragment page, String message) {
        page.requireView().findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(message, toast());
    }

    /** Taps 提交; returns what the server got, once the form is blank again. */
    private static JsonObject submit(Fragment page, String blank) {
        int before = server.received("appendcertificate").size();
        page.requireView().findViewById(R.id.btn_submit).performClick();
        // A reset form is how success shows, so the wait ends only when every field is blank
        // again.
        waitFor(() -> form(page).equals(blank));
        assertEquals("提交成功", toast());
        assertEquals(before + 1, server.received("appendcertificate").size());
        // The body at index before is this submit's request, even if later ones arrive.
        return server.received("appendcertificate").get(before);
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    @Test
    public void constructorFormFromPersonalListSendsAndResets() {
        login();
        Fragment list = fromHome(R.id.boardItem3, 0);
        assertEquals(PersonalListFragment.class, list.getClass());
        Fragment page = row(list, 0);
        // Taken before filling so submit can tell when the form has reset.
        String blank = form(page);
        pick(page, R.id.stv_major, 1);
        pick(page, R.id.stv_transfor, 2);
        type(page, R.id.stv_contact, "13900000001");
        pick(page, R.id.stv_my_need, 1);
        type(page, R.id.stv_other_needs, "尽快");
        // Row 0 of the list sends certificateid '6', with count '1' by default and an empty date
        // because this form has no date.
        assertEquals(json("{certificateid:'6',major:'公路工程',count:'1',sort:'延续注册',linkphone:'13900000001',"
                + "mymsg:'全职工作',remark:'尽快',nuser:'u1001',date:''}"), submit(page, blank));
    }

    @Test
    public void engineerFormFromHomeBoardSendsAndResets() {
        login();
        Fragment page = fromHome(R.id.boardItem2, 0);
        String blank = form(page);
        type(page, R.id.stv_major, "给排水");
        pickDate(page, 2020, 2, 5);
        type(page, R.id.stv_contact, "wx-eng");
        pick(page, R.id.stv_my_need, 0);
        assertEquals(json("{certificateid:'18',major:'给排水',count:'1',sort:'',linkphone:'wx-eng',"
                + "mymsg:'证书挂靠',remark:'',nuser:'u1001',date:'2020年3月5日'}"), submit(page, blank));
    }

    @Test
    public void skillFormFromHomeBoardSendsAndResets() {
        login();
        // Row 2 of the board's further entries opens the skill form directly, with no list page.
        Fragment page = fromHome(0, 2);
        assertEquals(SkillLicenseFragment.class, page.getClass());
        String blank = form(page);
        type(page, R.id.stv_major, "焊工");
        type(page, R.id.stv_number, "2");
        type(page, R.id.stv_contact, "13900000003");
        type(page, R.id.stv_other_needs, "夜班");
        assertEquals(json("{certificateid:'19',major:'焊工',count:'2',sort:'',linkphone:'13900000003',"
                + "mymsg:'',remark:'夜班',nuser:'u1001',date:''}"), submit(page, blank));
    }

    @Test
    public void eachEntryOpensItsLevelTitlesChoicesAndType() {
        login();
        // The first board entry opens the second-level form, which submits certificateid 7.
        Fragment two = fromHome(R.id.boardItem1, 0);
        String blank = form(two);
        assertEquals("二级建造师证书挂靠/二级建造师专业*", titles(two));
        assertRows(new String[]{"建筑工程", "公路工程", "水利水电工程", "市政公用工程", "矿业工程", "机电工程"},
                pick(two, R.id.stv_major, 5));
        assertRows(new String[]{"初始注册", "转注册"}, pick(two, R.id.stv_transfor, 1));
        pick(two, R.id.stv_my_need, 2);
        type(two, R.id.stv_contact, "13900000002");
        JsonObject sent = submit(two, blank);
        assertEquals("7", sent.get("certificateid").getAsString());
        assertEquals("机电工程", sent.get("major").getAsString());

        Fragment list = fromHome(R.id.boardItem3, 0);
        Fragment one = row(list, 0);
        assertEquals("一级建造师证书挂靠/一级建造师专业*", titles(one));
        assertRows(new String[]{"建筑工程", "公路工程", "铁路工程", "民航机场工程", "港口与航道工程",
                "水利水电工程", "市政公用工程", "通信与广电工程", "矿业工程", "机电工程"}, pick(one, R.id.stv_major, 9));
        assertRows(new String[]{"初始注册", "转注册", "延续注册"}, pick(one, R.id.stv_transfor, 2));
        assertEquals("二级建造师证书挂靠/二级建造师专业*", titles(row(list, 1)));

        Fragment senior = row(list, 2);
        blank = form(senior);
        assertEquals("高级工程师挂靠/高级工程师专业*", titles(senior));
        type(senior, R.id.stv_major, "结构");
        pickDate(senior, 2019, 0, 31);
        type(senior, R.id.stv_contact, "13900000005");
        pick(senior, R.id.stv_my_need, 2);
        assertEquals("17", submit(senior, blank).get("certificateid").getAsString());

        assertEquals("中级工程师挂靠/中级工程师专业*", titles(row(list, 3)));
        assertEquals(SkillLicenseFragment.class, row(list, 4).getClass());
    }

    @Test
    public void checksRunInOrderLoginFirstAndAnErrorKeepsTheForm() {
        TokenUtils.clearToken();
        TokenUtils.clearUserInfo();
        int sent = server.received("appendcertificate").size();
        Fragment list = fromHome(R.id.boardItem3, 0);
        // Rows 0, 2 and 4 each refuse before checking any field when nobody is logged in.
        for (int r : new int[]{0, 2, 4}) {
            submitSays(row(list, r), "请先登录");
        }
        login();
        Fragment c = row(list, 0);
        // Each refusal names the first empty field. Filling that one field makes the next submit
        // name the following field.
        submitSays(c, "建造师专业不能为空");
        pick(c, R.id.stv_major, 0);
        submitSays(c, "初始转注不能为空");
        pick(c, R.id.stv_transfor, 0);
        // A contact of only spaces counts as empty, and focus moves to that field.
        type(c, R.id.stv_contact, "  ");
        submitSays(c, "联系方式不能为空");
        assertTrue(stv(c, R.id.stv_contact).hasFocus());
        type(c, R.id.stv_contact, "13900000006");
        submitSays(c, "我的信息不能为空");

        Fragment e = row(list, 3);
        submitSays(e, "工程师专业不能为空");
        type(e, R.id.stv_major, "暖通");
        submitSays(e, "获取证书日期不能为空");
        pickDate(e, 2021, 5, 1);
        submitSays(e, "联系方式不能为空");
        type(e, R.id.stv_contact, "13900000007");
        submitSays(e, "我的信息不能为空");

        Fragment s = row(list, 4);
        submitSays(s, "资格证书专业不能为空");
        type(s, R.id.stv_major, "电工");
        submitSays(s, "初始转注不能为空");
        type(s, R.id.stv_number, "1");
        submitSays(s, "联系方式不能为空");
        // None of the refused submits reached the server.
        assertEquals(sent, server.received("appendcertificate").size());

        // a user the server does not know: the error shows, the form stays
        TokenUtils.login("t", new Gson().fromJson("{code:'nobody'}", UserInfo.class));
        type(s, R.id.stv_contact, "13900000008");
        String filled = form(s);
        s.requireView().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> toast().equals("网络错误：请先登录"));
        assertEquals(sent + 1, server.received("appendcertificate").size());
        assertEquals(filled, form(s));
        // Restores the normal user for later tests.
        login();
    }
}
