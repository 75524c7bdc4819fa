/*
 * Carries a dictionary item code and an optional parent code.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class GetDictParam {
    /**
     * code	 	字典项code
     * parent	 	父code，可空
     */
    private String code;
    private String parent;

    public GetDictParam(String code, String parent) {
        this.code = code;
        this.parent = parent;
    }

    /**
     * The single-argument form stores an empty parent string instead of null.
     */
    public GetDictParam(String code){
        this.code=code;
        this.parent="";
    }
}
