/*
 * Summarises measurements over a period. It holds the measurement count, the heart-rate average,
 * minimum, maximum and over-limit count, the systolic and diastolic maximum and over-limit count,
 * and the individual readings in dataList. All statistics are strings, so callers must parse them
 * before doing arithmetic, and any value never set stays null.
 */
package cn.jk136.chufang.mvp.bean;

import java.util.List;

public class DayWeekMonthModel {

    private String measureTimes;
    private String avgHeartRate;
    private String heartRateOverTimes;
    private String minHeartRate;
    private String maxHeartRate;
    /**
     * Systolic and diastolic pressure each get only a maximum and an over-limit count. Heart rate
     * additionally has a minimum and an average.
     */
    private String sbpOverTimes;
    private String maxSbp;
    private String dbpOverTimes;
    private String maxDbp;
    /**
     * setDataList keeps the list reference it receives and getDataList returns that same list.
     * Changes made by either the setter's caller or the getter's caller are therefore seen by
     * both.
     */
    private List<HeartBloodModel> dataList;

    public String getMeasureTimes() {
        return measureTimes;
    }

    public void setMeasureTimes(String measureTimes) {
        this.measureTimes = measureTimes;
    }

    public String getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(String avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getHeartRateOverTimes() {
        return heartRateOverTimes;
    }

    public void setHeartRateOverTimes(String heartRateOverTimes) {
        this.heartRateOverTimes = heartRateOverTimes;
    }

    public String getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(String minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public String getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public String getSbpOverTimes() {
        return sbpOverTimes;
    }

    public void setSbpOverTimes(String sbpOverTimes) {
        this.sbpOverTimes = sbpOverTimes;
    }

    public String getMaxSbp() {
        return maxSbp;
    }

    public void setMaxSbp(String maxSbp) {
        this.maxSbp = maxSbp;
    }

    public String getDbpOverTimes() {
        return dbpOverTimes;
    }

    public void setDbpOverTimes(String dbpOverTimes) {
        this.dbpOverTimes = dbpOverTimes;
    }

    public String getMaxDbp() {
        return maxDbp;
    }

    public void setMaxDbp(String maxDbp) {
        this.maxDbp = maxDbp;
    }

    public List<HeartBloodModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<HeartBloodModel> dataList) {
        this.dataList = dataList;
    }

}
