/*
 * Serializable holder for a uid and a wristbandCode string, exposed through getters only.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class RegisterModel implements Serializable {

    private String uid;
    private String wristbandCode;

    public String getUid() {
        return uid;
    }

    public String getWristbandCode() {
        return wristbandCode;
    }

}
