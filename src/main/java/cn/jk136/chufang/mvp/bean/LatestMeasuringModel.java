package cn.jk136.chufang.mvp.bean;

/**
 * One reading from the server; measureTime is "yyyy-MM-dd HH:mm:ss". Passed in a Bundle as a
 * list, so it stays Serializable (through HeartBloodModel).
 */
public class LatestMeasuringModel extends HeartBloodModel {

    private String uid;
    private String airPressure;
    private String measureType;
    private String status;
    private String time;

    /**
     * Empty row for the latest-five list, every value "--".
     */
    public LatestMeasuringModel(String measureTime, String heartRate, String sbp, String dbp, String status) {
        super(sbp, dbp, heartRate, measureTime);
        this.status = status;
    }

    /**
     * Daily average of the seven-day chart.
     */
    public LatestMeasuringModel(String sbp, String dbp, String heartRate, String measureTime) {
        super(sbp, dbp, heartRate, measureTime);
    }

    public String getUid() {
        return uid;
    }

    public String getAirPressure() {
        return airPressure;
    }

    public String getMeasureType() {
        return measureType;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
