/*
 * Read-only message entry holding a title, body text, image link, send type and time, all as
 * strings and exposed only through getters.
 */
package cn.jk136.chufang.mvp.bean;

public class MsgModel {

    private String title;
    private String content;
    private String imgUrl;
    private String sendType;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSendType() {
        return sendType;
    }

    public String getTime() {
        return time;
    }
}
