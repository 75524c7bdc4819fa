/*
 * Holds phone, pwd and mode for a login request, set only by the constructor.
 */
package rcst.ydzz.app.utils.httpparam.params;

public class LoginParam {

    private String phone;
    private String pwd;
    private String mode;

    public LoginParam(String phone, String pwd, String mode) {
        this.phone = phone;
        this.pwd = pwd;
        this.mode = mode;
    }
}
