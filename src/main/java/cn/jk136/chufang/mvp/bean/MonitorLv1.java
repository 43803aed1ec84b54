/*
 * Leaf row of the expandable monitor list that holds the values of one reading, all as strings.
 * Its item type comes from a constant of the adapter, so the adapter and this row share one
 * numbering. Only some fields have getters; the rest are only set by the constructor.
 */
package cn.jk136.chufang.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.jk136.chufang.mvp.ui.adapter.ExpandableMonitorRecordingAdapter;

/**
 * One reading under a MonitorLv0 date row; item type 1 in ExpandableMonitorRecordingAdapter.
 */
public class MonitorLv1 implements MultiItemEntity {

    private String airPressure;
    private String dbp;
    private String heartRate;
    private String measureTime;
    private String measureType;
    private String sbp;
    private String status;
    private String time;

    /**
     * The arguments follow alphabetical field order, not the getter order. Because every argument
     * is a String, swapping sbp and dbp still compiles and silently shows the wrong values.
     */
    public MonitorLv1(String airPressure, String dbp, String heartRate, String measureTime, String measureType,
            String sbp, String status, String time) {
        this.airPressure = airPressure;
        this.dbp = dbp;
        this.heartRate = heartRate;
        this.measureTime = measureTime;
        this.measureType = measureType;
        this.sbp = sbp;
        this.status = status;
        this.time = time;
    }

    /**
     * Reading the adapter's constant instead of writing a literal keeps this row matched if the
     * adapter renumbers its levels.
     */
    @Override
    public int getItemType() {
        return ExpandableMonitorRecordingAdapter.TYPE_LEVEL_1;
    }

    public String getDbp() {
        return dbp;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getSbp() {
        return sbp;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
