/*
 * Holds a single sessionId string, readable only through its getter.
 */
package cn.jk136.chufang.mvp.bean;

public class SessionBean {
    /**
     * sessionId : 123456
     */

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

}
