/*
 * Read-only warning entry holding a user id and name, the message text and a creation time, all
 * kept as strings.
 */
package cn.jk136.chufang.mvp.bean;

public class MsgWarningModel {

    private String uid;
    private String username;
    private String message;
    private String createtime;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatetime() {
        return createtime;
    }
}
