/*
 * Holds a single phone number as a request parameter.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class GetVerifyCodeParam {
    private String phone;

    public GetVerifyCodeParam(String phone) {
        this.phone = phone;
    }
}
