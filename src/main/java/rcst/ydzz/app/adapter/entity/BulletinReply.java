/*
 * Data holder for one reply, filled from JSON by field name. Each reply may carry a list of
 * replies of its own type, so a thread forms a tree of any depth. parentid and touser can only be
 * written, not read back through this class.
 */
package rcst.ydzz.app.adapter.entity;

import java.util.List;

/**
 * A reply to a bulletin from getbulletinreply; reply holds its sub-replies.
 */
public class BulletinReply {

    /**
     * Boxed, so it is null when the JSON lacks it.
     */
    private Integer id;
    private String parentid;
    private String content;
    private String ndate;
    private String nuser;
    private String nusername;
    private String nuserphoto;
    /**
     * Only tousername has a getter; touser can be set but not read back here.
     */
    private String touser;
    private String tousername;
    /**
     * Null when the JSON has no nested replies, so code walking the tree must check before
     * iterating.
     */
    private List<BulletinReply> reply;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNdate() {
        return ndate;
    }

    public void setNdate(String ndate) {
        this.ndate = ndate;
    }

    public String getNuser() {
        return nuser;
    }

    public void setNuser(String nuser) {
        this.nuser = nuser;
    }

    public String getNusername() {
        return nusername;
    }

    public void setNusername(String nusername) {
        this.nusername = nusername;
    }

    public String getNuserphoto() {
        return nuserphoto;
    }

    public void setNuserphoto(String nuserphoto) {
        this.nuserphoto = nuserphoto;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public List<BulletinReply> getReply() {
        return reply;
    }

    public void setReply(List<BulletinReply> reply) {
        this.reply = reply;
    }
}
