/*
 * Immutable pair of a drawable resource id and a title, set once in the constructor. Fixed entries
 * use it to share the icon-and-title interface with items from the server.
 */
package rcst.ydzz.app.adapter.entity;

/**
 * A fixed home page entry: an icon resource and its title.
 */
public class HomeIconItem implements IconResourceInterface {

    private int iconResourceId;
    private String displayTitle;

    public HomeIconItem(int iconResourceId, String displayTitle) {
        this.iconResourceId = iconResourceId;
        this.displayTitle = displayTitle;
    }

    @Override
    public int getIconResourceId() {
        return iconResourceId;
    }

    @Override
    public String getDisplayTitle() {
        return displayTitle;
    }
}
