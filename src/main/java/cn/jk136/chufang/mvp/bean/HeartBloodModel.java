package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

/**
 * Daily average of heart rate and blood pressure; num is the number of readings of that day.
 * LatestMeasuringModel extends it with the fields of a single reading.
 */
public class HeartBloodModel implements Serializable {

    private String sbp;
    private String dbp;
    private String heartRate;
    private String measureTime;
    private String num;
    private String maxtime;

    public HeartBloodModel(String sbp, String dbp, String heartRate, String measureTime) {
        this.sbp = sbp;
        this.dbp = dbp;
        this.heartRate = heartRate;
        this.measureTime = measureTime;
    }

    public String getSbp() {
        return sbp;
    }

    public String getDbp() {
        return dbp;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getNum() {
        return num;
    }

    public String getMaxtime() {
        return maxtime;
    }
}
