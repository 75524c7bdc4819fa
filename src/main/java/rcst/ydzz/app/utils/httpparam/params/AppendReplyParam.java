/*
 * Holds nuser, bcode, content, parentid and touser as request fields, with setters only for the
 * last two.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class AppendReplyParam {

    private String nuser;
    private String bcode;
    private String content;
    private String parentid;
    private String touser;

    /**
     * The arguments come in a different order from the fields, with content last.
     */
    public AppendReplyParam(String nuser, String bcode, String parentid, String touser, String content) {
        this.nuser = nuser;
        this.bcode = bcode;
        this.parentid = parentid;
        this.touser = touser;
        this.content = content;
    }

    /**
     * Short form that sets parentid and touser to empty strings rather than null, and the setters
     * can fill them in later.
     */
    public AppendReplyParam(String nuser,String bcode,String content){
        this.nuser=nuser;
        this.bcode=bcode;
        this.content=content;
        this.parentid="";
        this.touser="";
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }
}
