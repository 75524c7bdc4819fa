/*
 * Holds one collected item as received, leaving sb untyped because its shape depends on sort.
 * getDisplayTitle reads a single key from it to give a row its text.
 */
package rcst.ydzz.app.adapter.entity;

import java.util.Map;

/**
 * An item the user collected, from getcollects:
 * sort "0" is news, "1" a bulletin, and sb the item itself.
 */
public class CollectItem {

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

    /**
     * A news item shows its title, a bulletin its text.
     */
    public String getDisplayTitle() {
        // For sort "0" and sb holding title "A" and content "B", this gives "A"; any other sort
        // gives "B". An sb that is not a Map, or a missing key, gives an empty string rather than
        // null.
        Object title = sb instanceof Map ? ((Map<?, ?>) sb).get("0".equals(sort) ? "title" : "content") : null;
        return title == null ? "" : title.toString();
    }
}
