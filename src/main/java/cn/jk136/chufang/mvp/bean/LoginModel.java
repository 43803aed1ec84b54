package cn.jk136.chufang.mvp.bean;

/**
 * status "0" marks a new user who still has to bind a wristband.
 */
public class LoginModel {

    private String uid;
    private String token;
    private String status;
    private String macAddress;
    private String wristbandCode;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getWristbandCode() {
        return wristbandCode;
    }
}
