// Stand-in for XUI's BannerItem: one page of a banner.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    /**
     * The image the banner shows (an url).
     */
    public String imgUrl;
    /**
     * The item's link, which the app opens on a tap.
     */
    public String url;
}
