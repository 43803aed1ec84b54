/*
 * Read-only holder of a version code, a note text and a download link; it has no setters.
 */
package cn.jk136.chufang.mvp.bean;

public class AppVersionBean {

    private int versionCode;
    private String mark;
    private String dowloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getMark() {
        return mark;
    }

    public String getDowloadUrl() {
        return dowloadUrl;
    }
}
