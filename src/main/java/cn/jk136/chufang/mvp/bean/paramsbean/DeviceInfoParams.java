/*
 * Records a user's platform type and deviceToken, set once by the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class DeviceInfoParams {
    private String uid;
    private String type;//0: Android 1: ios

    public DeviceInfoParams(String uid, String type, String deviceToken) {
        this.uid = uid;
        this.type = type;
        this.deviceToken = deviceToken;
    }

    /**
     * This field is declared after the constructor, which still assigns it; a field's position has
     * no effect on initialization.
     */
    private String deviceToken;

}
