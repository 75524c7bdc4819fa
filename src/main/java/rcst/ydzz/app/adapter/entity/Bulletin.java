/*
 * Plain data holder filled from JSON by field name, so the field names must match the keys in the
 * answer. Only the counters and the two flags the reader can change have setters; the rest stays
 * as received.
 */
package rcst.ydzz.app.adapter.entity;

import java.util.List;

/**
 * A forum bulletin from getbulletins, with the asking user's like and collect flags.
 */
public class Bulletin {

    private String code;
    private String nickname;
    private String photourl;
    private String content;
    private String ndate;
    private int istop;
    private int nclick;
    private int rcount;
    /**
     * Boxed, unlike the other counts, so it is null when the JSON lacks it; callers that unbox it
     * must check for null first.
     */
    private Integer lcount;
    /**
     * The flag is kept as an int, as received; setIslike and setIscollect let the copy on screen
     * change without reloading the bulletin.
     */
    private int islike;
    private int iscollect;
    private List<BulletinFile> files;

    public String getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotourl() {
        return photourl;
    }

    public String getContent() {
        return content;
    }

    public String getNdate() {
        return ndate;
    }

    public int getIstop() {
        return istop;
    }

    public int getNclick() {
        return nclick;
    }

    /**
     * Counts the reader's own click on the page being shown.
     */
    public void addNclick() {
        // Only this local copy changes; nothing here sends the click anywhere.
        nclick++;
    }

    public int getRcount() {
        return rcount;
    }

    public void setRcount(int rcount) {
        this.rcount = rcount;
    }

    public Integer getLcount() {
        return lcount;
    }

    public void setLcount(Integer lcount) {
        this.lcount = lcount;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public List<BulletinFile> getFiles() {
        return files;
    }

    /**
     * A file attached to a bulletin.
     */
    public static class BulletinFile {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
