/*
 * Describes one wristband measurement for a user: its measure type and time, heart rate, sbp, dbp
 * and air pressure, all kept as text. WristbandsDataModelParams sends a list of these in one
 * request.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class WristbandsDataBeanParams {

    private String uid;
    private String measureType;
    private String measureTime;
    private String heartRate;
    private String sbp;
    private String dbp;
    private String airPressure;

    public WristbandsDataBeanParams(String uid, String measureType, String measureTime, String heartRate, String sbp, String dbp, String airPressure) {

        this.uid = uid;
        this.measureType = measureType;
        this.measureTime = measureTime;
        this.heartRate = heartRate;
        this.sbp = sbp;
        this.dbp = dbp;
        this.airPressure = airPressure;
    }
}
