/*
 * Holds a bulletin code together with the sidx and count paging values, stored as given.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class GetBulletinReplyParam {

    private String bcode;
    private Integer sidx;
    private Integer count;

    public GetBulletinReplyParam(String bcode, Integer sidx, Integer count) {
        this.bcode = bcode;
        this.sidx = sidx;
        this.count = count;
    }
}
