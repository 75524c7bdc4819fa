/*
 * Data holder filled from JSON by field name. It also serves as an icon-and-title row, using its
 * title and no icon. Only the click count can change after loading.
 */
package rcst.ydzz.app.adapter.entity;

/**
 * A news entry from getnews / getqybsitem.
 */
public class NewsItem implements IconResourceInterface {

    private String title;
    private String content;
    private String source;
    private String ndate;
    /**
     * Boxed, so it is null when the JSON lacks it.
     */
    private Integer nclick;
    private String purl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getNdate() {
        return ndate;
    }

    public Integer getNclick() {
        return nclick;
    }

    /**
     * Counts the reader's own click on the page being shown.
     */
    public void addNclick() {
        // Requires nclick to be non-null, because the sum unboxes it.
        nclick = nclick + 1;
    }

    public String getPurl() {
        return purl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * News rows show no icon.
     */
    @Override
    public int getIconResourceId() {
        return 0;
    }

    @Override
    public String getDisplayTitle() {
        return title;
    }
}
