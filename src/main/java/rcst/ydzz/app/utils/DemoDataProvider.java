/*
 * Static helpers: every server-address getter returns the same interface url, built at each call
 * from the address saved in MMKV. A change saved on the settings page therefore applies to the
 * next request without a restart. The class also turns getadvertise's JSON into banner items and
 * supplies a screen height and icon lookups for layouts.
 */
package rcst.ydzz.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's addresses, built from the one saved on the network-settings page, and the data the
 * pages show beside the server's.
 */
public final class DemoDataProvider {

    /**
     * The MMKV key NetSetFragment saves the tested server address under.
     */
    private static final String KEY_INTERFACE = "interface";

    private DemoDataProvider() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The saved address's interface page; callers append the function name, e.g. "login".
     */
    private static String getInterfaceUrl() {
        // Read at every call rather than cached, so all five getters follow the saved address as
        // soon as it changes.
        return MMKVUtils.getString2(KEY_INTERFACE, "") + "/Interface/App.aspx?f=";
    }

    public static String getApiUrl() {
        return getInterfaceUrl();
    }

    public static String getBaseUrl() {
        return getInterfaceUrl();
    }

    public static String getServerUrl() {
        return getInterfaceUrl();
    }

    public static String getUploadUrl() {
        return getInterfaceUrl();
    }

    public static String getUploadApiUrl() {
        return getInterfaceUrl();
    }

    /**
     * No banners until getadvertise answers.
     */
    public static List<BannerItem> getBannerList() {
        return new ArrayList<>();
    }

    /**
     * The banners in getadvertise's data: each shows its picture (purl) and opens its url.
     */
    public static List<BannerItem> getBannerList(JSONArray data) throws JSONException {
        List<BannerItem> banners = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject banner = data.getJSONObject(i);
            BannerItem item = new BannerItem();
            // optString does not throw on a missing key; getJSONObject above does throw
            // JSONException for an entry that is not an object, which ends the whole list.
            item.imgUrl = banner.optString("purl");
            item.url = banner.optString("url");
            banners.add(item);
        }
        return banners;
    }

    /**
     * The screen's height below the status bar (24dp) and the title bar (56dp), in pixels.
     */
    public static int getContentHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Subtracts 80dp converted to pixels: 1920px high at density 3 gives 1920 - 240 = 1680. It
        // uses the system's display metrics, so it does not follow the size of any one window.
        return metrics.heightPixels - (int) (80 * metrics.density);
    }

    /**
     * The drawable "name_N" for position, N cycling through the given number of colours.
     */
    public static int getIconByPosition(String name, int colours, int position) {
        Context context = XUI.getContext();
        // position 7 with 3 colours gives name_1, because 7 % 3 = 1; getIdentifier returns 0 when
        // no such drawable exists.
        return context.getResources().getIdentifier(name + "_" + position % colours, "drawable", context.getPackageName());
    }
}
