/*
 * Data holder for the logged-in user, read and written as JSON by field name. code, phone and
 * titleName have no setters, so they keep what login gave. The profile fields can be edited on a
 * copy that is then saved.
 */
package rcst.ydzz.app.adapter.entity;

/**
 * The logged-in user, as login answers it and modifyconsumer saves it.
 */
public class UserInfo {

    private String code;
    private String phone;
    private String titleName;
    private String photourl;
    private String name;
    private String nickname;
    private String userid;
    /**
     * age and sex are kept as Strings, so they are stored and sent as text with no numeric or
     * value check here.
     */
    private String age;
    private String sex;

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
