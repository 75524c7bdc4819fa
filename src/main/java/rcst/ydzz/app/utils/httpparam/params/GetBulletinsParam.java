package rcst.ydzz.app.utils.httpparam.params;

public class GetBulletinsParam {
    /**
     * dictid	 	公告dictid
     * sidx 	 	页码，0起
     * count 	 	每页条数
     * usercode 	 	用户code
     */
    private String dictid;
    private Integer sidx;
    private Integer count;
    private String usercode;

    /**
     * With sidx 20 and count 10 this asks for items 21 to 30.
     */
    public GetBulletinsParam(String dictid, Integer sidx, Integer count, String usercode) {
        this.dictid = dictid;
        this.sidx = sidx;
        this.count = count;
        this.usercode = usercode;
    }
}
