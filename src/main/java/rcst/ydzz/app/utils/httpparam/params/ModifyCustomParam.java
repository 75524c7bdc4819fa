package rcst.ydzz.app.utils.httpparam.params;

public class ModifyCustomParam {

    /**
     * code	 	用户code
     * nickname	 	用户昵称
     * name	 	真实姓名
     * userid	 	身份证号
     * age	 	年龄
     * sex	 	性别
     */
    private String code;
    private String nickname;
    private String name;
    private String userid;
    private String age;
    private String sex;

    /**
     * userid comes before name here, the reverse of field order; swapping them stores the ID
     * number as the name.
     */
    public ModifyCustomParam(String code, String nickname, String userid, String name, String age, String sex) {
        this.code = code;
        this.nickname = nickname;
        this.name = name;
        this.userid = userid;
        this.age = age;
        this.sex = sex;
    }
}
