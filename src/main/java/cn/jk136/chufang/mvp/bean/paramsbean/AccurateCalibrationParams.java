/*
 * Carries one request's user profile and calibration values: identity, address with areaCode,
 * height, weight and the adjustSbp/adjustDbp pair. Every value, numeric ones included, is a
 * String.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class AccurateCalibrationParams {

    /**
     * uid : 1
     * username :
     * idcard : 430xxx
     * address : 广东省广州市天河区zzzz
     * areaCode : 440106
     * height : 170
     * weight : 50
     * adjustSbp : 120
     * adjustDbp : 60
     */

    private String uid;
    private String username;
    private String idcard;
    private String address;
    private String areaCode;
    private String height;
    private String weight;
    private String adjustSbp;
    private String adjustDbp;

    /**
     * Leaves all nine fields null.
     */
    public AccurateCalibrationParams() {
    }

    /**
     * All arguments are positional Strings, so swapping height and weight, or the two adjust
     * values, still compiles.
     */
    public AccurateCalibrationParams(String uid, String username, String idcard, String address, String areaCode, String height, String weight, String adjustSbp, String adjustDbp) {
        this.uid = uid;
        this.username = username;
        this.idcard = idcard;
        this.address = address;
        this.areaCode = areaCode;
        this.height = height;
        this.weight = weight;
        this.adjustSbp = adjustSbp;
        this.adjustDbp = adjustDbp;
    }
}
