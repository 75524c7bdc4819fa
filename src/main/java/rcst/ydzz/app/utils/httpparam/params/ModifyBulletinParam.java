package rcst.ydzz.app.utils.httpparam.params;

public class ModifyBulletinParam {
    /**
     * code	 	修改的id
     * fid 	 	父id
     * dictid 	 	栏目id
     * title 	 	标题
     * content 	 	内容
     * nuser 	 	用户token
     */
    private String code;
    private String fid;
    private String dictid;
    private String title;
    private String content;
    private String nuser;

    /**
     * No title argument is taken; title always holds an empty string.
     */
    public ModifyBulletinParam(String code, String fid, String dictid, String content, String nuser) {
        this.code = code;
        this.fid = fid;
        this.dictid = dictid;
        this.title="";
        this.content = content;
        this.nuser = nuser;
    }
}
