/*
 * Supplies the data behind the home screen: lists of icon-and-title items, tab titles, icon labels
 * and descriptions, certificate names and lists of construction majors. Two sources are used:
 * string and typed arrays from resources, and fixed lists built in code. getHomeIconItem and
 * getHomeIconLabels read the same title array, so a label and an icon item at the same index
 * belong together. The methods marked @MemoryCache are cached by the aspect library, so a returned
 * list may be shared with earlier callers. The other methods build a new list or array on every
 * call.
 */
package rcst.ydzz.app.utils;

import android.content.res.TypedArray;

import com.xuexiang.xaop.annotation.MemoryCache;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.HomeIconItem;
import rcst.ydzz.app.adapter.entity.IconResourceInterface;

/**
 * 主页的资源信息
 */
public class HomeDataProvider {

    /**
     * 获取图标和标题列表信息
     *
     * @return 数据
     */
    @SuppressWarnings("all")
    @MemoryCache
    public static List<IconResourceInterface> getHomeIconItem() {
        // The number of titles sets the item count, so the icon array at index i must line up with
        // title i.
        String[] titles = ResUtils.getStringArray(R.array.home_fragment_icon_title);
        TypedArray typedArray = XUI.getContext().getResources().obtainTypedArray(R.array.home_fragment_icon);
        List<IconResourceInterface> modelGroupList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // When the typed-array entry at i holds no resource id, the default 0 is passed as the
            // icon.
            modelGroupList.add(new HomeIconItem(typedArray.getResourceId(i, 0), titles[i]));
        }
        // All reads must finish before recycle, because the typed array goes back to the system
        // pool and can't be read afterwards.
        typedArray.recycle();
        return modelGroupList;
    }

    /**
     * The personal primary list has three fixed entries, and their order is the display order.
     */
    @SuppressWarnings("all")
    @MemoryCache
    public static List<IconResourceInterface> getHomePersonalPrimaryItem() {
        List<IconResourceInterface> modelGroupList = new ArrayList<>();
        modelGroupList.add(new HomeIconItem(R.drawable.ic_jianzaogaojifuwuyuan, "建造师"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_jianzaogaojizhiyuan, "工程师"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_jianzaoruanjianfuwu, "技术工"));

        return modelGroupList;
    }

    /**
     * Each secondary entry pairs a drawable with a full certificate or title name, three in total.
     */
    @SuppressWarnings("all")
    @MemoryCache
    public static List<IconResourceInterface> getHomePersonalSecondaryItem() {
        List<IconResourceInterface> modelGroupList = new ArrayList<>();
        modelGroupList.add(new HomeIconItem(R.drawable.ic_jianshegongchengzhuceqiye, "建设工程注册从业人员职业资格许可"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_chuyejigongchengshangong, "中级职称、高级职称、技术负责人"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_jianshegongchengzhaotoubiao, "住房和城乡建设不职业技能培训证书"));

        return modelGroupList;
    }

    /**
     * The enterprise primary list holds the three service categories in display order.
     */
    @SuppressWarnings("all")
    @MemoryCache
    public static List<IconResourceInterface> getHomeEnterprisePrimaryItem() {
        List<IconResourceInterface> modelGroupList = new ArrayList<>();
        modelGroupList.add(new HomeIconItem(R.drawable.ic_plugins_anim, "资质办理"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_location_anim, "股权转让"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_download_anim, "人才证书"));

        return modelGroupList;
    }

    /**
     * The enterprise secondary list has four entries for qualification and licence services.
     */
    @SuppressWarnings("all")
    @MemoryCache
    public static List<IconResourceInterface> getHomeEnterpriseSecondaryItem() {
        List<IconResourceInterface> modelGroupList = new ArrayList<>();
        modelGroupList.add(new HomeIconItem(R.drawable.ic_jianshedibiao, "建筑企业资质“新申请”"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_tset_anim, "建筑企业资质“升级、增项”"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_remind_anim, "建筑安全生产“许可证”"));
        modelGroupList.add(new HomeIconItem(R.drawable.ic_test_bottom_tab_anim, "企业资质证书“拆分、转让”"));

        return modelGroupList;
    }

    public static List<String> getHomeTitles() {
        String[] titles = ResUtils.getStringArray(R.array.home_fragment_titles);
        List<String> homeTitles = new ArrayList<>();
        // The titles are copied into an ArrayList because Arrays.asList alone returns a fixed-size
        // list, and callers of this copy may add or remove entries.
        homeTitles.addAll(Arrays.asList(titles));
        return homeTitles;
    }

    /**
     * 获取图标标签列表
     *
     * @return 标签列表
     */
    public static String[] getHomeIconLabels() {
        return ResUtils.getStringArray(R.array.home_fragment_icon_title);
    }

    /**
     * 获取图标描述
     *
     * @return 描述数组
     */
    public static String[] getHomeIconDescriptions() {
        return ResUtils.getStringArray(R.array.home_fragment_icon_info);
    }

    /**
     * 建筑企业人员的证书列表，顺序与 PersonalListFragment 的点击处理一致
     */
    public static List<String> getPersonalItems() {
        // A new ArrayList is built on each call, so a caller that changes its copy doesn't affect
        // later calls.
        return new ArrayList<>(Arrays.asList("一级建造师证书挂靠", "二级建造师证书挂靠", "高级工程师证书挂靠",
                "中级工程师证书挂靠", "职业工人证书"));
    }

    /**
     * 一级建造师专业
     */
    public static String[] getFirstLevelConstructorMajors() {
        // The first-level majors form a ten-entry array, created fresh each time.
        return new String[]{"建筑工程", "公路工程", "铁路工程", "民航机场工程", "港口与航道工程",
                "水利水电工程", "市政公用工程", "通信与广电工程", "矿业工程", "机电工程"};
    }

    /**
     * 二级建造师专业
     */
    public static String[] getSecondLevelConstructorMajors() {
        // The second-level majors are a six-entry subset of the first-level list, in the same
        // relative order.
        return new String[]{"建筑工程", "公路工程", "水利水电工程", "市政公用工程", "矿业工程", "机电工程"};
    }

}
