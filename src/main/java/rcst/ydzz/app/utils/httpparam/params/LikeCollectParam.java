/*
 * Parameters for liking or collecting a news item or bulletin, or undoing it. The constants give
 * the values that type and sort accept.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class LikeCollectParam {

    public static final Integer TYPE_CONFIRM=0;  //点赞或收藏参数
    public static final Integer TYPE_CANCEL=1;  //取消点赞或收藏参数
    public static final Integer SORT_NEWS=0;    //收藏新闻
    public static final Integer SORT_BULLETIN=1;    //收藏公告
    /**
     * code	 	新闻或公告dictid
     * type	 	0 点赞或收藏 1 取消点赞或收藏
     * sort	 	0 新闻 1 公告
     * nuser	 	用户token
     */
    private String code;
    private Integer type;
    private Integer sort;
    private String nuser;

    public LikeCollectParam(String code, Integer type, Integer sort, String nuser) {
        this.code = code;
        this.type = type;
        this.sort = sort;
        this.nuser = nuser;
    }

    /**
     * The sort value defaults to SORT_BULLETIN (1), so this form always targets a bulletin.
     */
    public LikeCollectParam(String code,Integer type,String nuser){
        this.code=code;
        this.type=type;
        this.nuser=nuser;
        this.sort=SORT_BULLETIN;
    }
}
