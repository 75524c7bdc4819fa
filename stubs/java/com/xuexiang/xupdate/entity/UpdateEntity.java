// Stand-in for XUpdate's update entity: the latest version in the server's answer ("data" of the update call).
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private int versionCode;
    private String versionName;
    private String content;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
