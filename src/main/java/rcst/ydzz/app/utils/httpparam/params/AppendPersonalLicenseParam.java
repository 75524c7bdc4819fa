package rcst.ydzz.app.utils.httpparam.params;

/**
 * Every constructor fills all nine fields, so none stays null; fields not taken as arguments get
 * empty strings.
 */
public class AppendPersonalLicenseParam {
    private String certificateid;
    private String major;
    private String count;
    private String sort;
    private String linkphone;
    private String mymsg;
    private String remark;
    private String nuser;
    private String date;

    /**
     * 新增用户证件信息
     * @param certificateid 证件信息id
     * @param major 专业名称
     * @param sort 考试时间id
     * @param linkphone 联系电话
     * @param mymsg 所在职务
     * @param remark 备注
     * @param nuser 用户token
     */
    public AppendPersonalLicenseParam(String certificateid,String major,String sort,String linkphone,String mymsg,String remark,String nuser) {
        this.certificateid=certificateid;
        this.major=major;
        this.count="1";
        this.sort=sort;
        this.linkphone=linkphone;
        this.mymsg=mymsg;
        this.remark=remark;
        this.nuser=nuser;
        this.date="";
    }

    /**
     * 新增用户证件信息
     * @param certificateid 证件信息id
     * @param major 专业名称
     * @param date 考试时间名称
     * @param linkphone 联系电话
     * @param mymsg 所在职务
     * @param remark 备注
     * @param nuser 用户token
     */
    public AppendPersonalLicenseParam(int certificateid,String major, String date,String linkphone,String mymsg,String remark,String nuser) {
        this.certificateid=String.valueOf(certificateid);
        this.major=major;
        this.count="1";
        this.sort="";
        this.linkphone=linkphone;
        this.mymsg=mymsg;
        this.remark=remark;
        this.nuser=nuser;
        this.date=date;
    }

    /**
     * The only constructor taking count; mymsg, sort and date stay empty.
     */
    public AppendPersonalLicenseParam(String certificateid, String major, String count, String linkphone, String remark, String nuser) {
        this.certificateid = certificateid;
        this.major = major;
        this.count = count;
        this.sort="";
        this.linkphone = linkphone;
        this.mymsg="";
        this.remark = remark;
        this.nuser = nuser;
        this.date="";
    }

}
