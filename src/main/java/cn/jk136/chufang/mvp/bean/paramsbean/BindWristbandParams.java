/*
 * Pairs a user uid with a device's imei and macAddress strings; the sample leaves both device
 * values empty.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class BindWristbandParams {


    /**
     * uid : 1
     * imei :
     * macAddress :
     */

    private String uid;
    private String imei;
    private String macAddress;

    public BindWristbandParams(String uid, String imei, String macAddress) {
        this.uid = uid;
        this.imei = imei;
        this.macAddress = macAddress;
    }
}
