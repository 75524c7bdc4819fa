/*
 * Paging query for news: dictid, zero-based page index sidx, page size count, and an optional code
 * and keyword.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class GetNewsParam {

    /**
     * dictid	 	公告dictid
     * sidx 	 	页码，0起
     * count 	 	每页条数
     * code 	 	用户code，可空
     * key 	 	关键词，可空
     */
    private String dictid;
    private Integer sidx;
    private Integer count;
    private String code;
    private String key;

    public GetNewsParam(String dictid, Integer sidx, Integer count, String code, String key) {
        this.dictid = dictid;
        this.sidx = sidx;
        this.count = count;
        this.code = code;
        this.key = key;
    }

    /**
     * The three-argument form leaves code and key as null, because nothing is assigned to them.
     */
    public GetNewsParam(String dictid, Integer sidx, Integer count) {
        this.dictid = dictid;
        this.sidx = sidx;
        this.count = count;
    }
}
