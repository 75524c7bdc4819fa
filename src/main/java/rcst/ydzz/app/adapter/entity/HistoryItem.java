package rcst.ydzz.app.adapter.entity;

import java.util.Map;

import rcst.ydzz.app.R;

/**
 * An entry of the user's history from gethistory:
 * sort "0" is news, "1" a bulletin, and sb the item itself.
 */
public class HistoryItem implements IconResourceInterface {

    private String sort;
    private String ndate;
    private Object sb;

    public String getSort() {
        return sort;
    }

    public String getNdate() {
        return ndate;
    }

    public Object getSb() {
        return sb;
    }

    @Override
    public int getIconResourceId() {
        return "0".equals(sort) ? R.drawable.image_marker : R.drawable.voice_marker;
    }

    /**
     * A news item shows its title, a bulletin its text.
     */
    @Override
    public String getDisplayTitle() {
        Object title = sb instanceof Map ? ((Map<?, ?>) sb).get("0".equals(sort) ? "title" : "content") : null;
        return title == null ? "" : title.toString();
    }
}
