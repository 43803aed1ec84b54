/*
 * Stores one user's alarm limits: lower and upper bounds for systolic pressure, diastolic pressure
 * and heart rate, plus whole-day upper bounds and a chosen time period. It also carries the
 * auto-measure, hand-measure and relative id values. Every value except _id is a string, so
 * callers must parse it before any numeric comparison with a reading. A field that is never
 * assigned stays null.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * Description : 本地血压预警
 *
 */
public class BloodWarningValueBean {

    /**
     * A boxed Long, so unlike a primitive it can be null, as it is after the no-argument
     * constructor.
     */
    private Long _id;

    /*是否选择定时开始测量功能*/
    private String autoMeasure;

    /*家长 ID*/
    private String dearId;

    /*舒张压警戒值（上限）*/
    private String gtDbp;

    /*心率警戒值（上限）*/
    private String gtHeartRate;

    /*收缩压警戒值（上限）*/
    private String gtSbp;

    /*是否选择手动开始测量功能*/
    private String handMeasure;

    /*舒张压警戒值（下限）*/
    private String ltDbp;

    /*心率警戒值（下限）*/
    private String ltHeartRate;

    /*收缩压警戒值（下限）*/
    private String ltSbp;

    /*用户id*/
    private String uid;

    /*全日 - 心率警戒值（上限）*/
    private String dayGtRate;

    /*全日 - 收缩压警戒值（上限）*/
    private String dayGtSbp;

    /*全日 - 舒张压警戒值（上限）*/
    private String dayGtDbp;

    /*选择时间段*/
    private String dayTime;

    /**
     * Sets every field except autoMeasure, dearId and handMeasure. Those three stay null unless
     * their setters are called afterwards.
     */
    public BloodWarningValueBean(Long _id, String gtDbp, String gtHeartRate, String gtSbp, String ltDbp,
            String ltHeartRate, String ltSbp, String uid, String dayGtRate, String dayGtSbp, String dayGtDbp,
            String dayTime) {
        this._id = _id;
        this.gtDbp = gtDbp;
        this.gtHeartRate = gtHeartRate;
        this.gtSbp = gtSbp;
        this.ltDbp = ltDbp;
        this.ltHeartRate = ltHeartRate;
        this.ltSbp = ltSbp;
        this.uid = uid;
        this.dayGtRate = dayGtRate;
        this.dayGtSbp = dayGtSbp;
        this.dayGtDbp = dayGtDbp;
        this.dayTime = dayTime;
    }

    /**
     * Leaves every field null so values can be filled in later through the setters.
     */
    public BloodWarningValueBean() {
    }

    public String getAutoMeasure() {
        return autoMeasure;
    }

    public String getDearId() {
        return dearId;
    }

    public String getGtDbp() {
        return gtDbp;
    }

    public String getGtHeartRate() {
        return gtHeartRate;
    }

    public String getGtSbp() {
        return gtSbp;
    }

    public String getHandMeasure() {
        return handMeasure;
    }

    /**
     * Setters store values exactly as given. Lower and upper limits are never compared against
     * each other in this class.
     */
    public String getLtDbp() {
        return ltDbp;
    }

    public String getLtHeartRate() {
        return ltHeartRate;
    }

    public String getLtSbp() {
        return ltSbp;
    }

    public String getUid() {
        return uid;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public void setGtDbp(String gtDbp) {
        this.gtDbp = gtDbp;
    }

    public void setGtHeartRate(String gtHeartRate) {
        this.gtHeartRate = gtHeartRate;
    }

    public void setGtSbp(String gtSbp) {
        this.gtSbp = gtSbp;
    }

    public void setLtDbp(String ltDbp) {
        this.ltDbp = ltDbp;
    }

    public void setLtHeartRate(String ltHeartRate) {
        this.ltHeartRate = ltHeartRate;
    }

    public void setLtSbp(String ltSbp) {
        this.ltSbp = ltSbp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAutoMeasure(String autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    public void setDearId(String dearId) {
        this.dearId = dearId;
    }

    public void setHandMeasure(String handMeasure) {
        this.handMeasure = handMeasure;
    }

    /**
     * The whole-day group has upper limits only, for heart rate, systolic and diastolic, with no
     * lower-limit counterparts.
     */
    public String getDayGtRate() {
        return dayGtRate;
    }

    public void setDayGtRate(String dayGtRate) {
        this.dayGtRate = dayGtRate;
    }

    public String getDayGtSbp() {
        return dayGtSbp;
    }

    public void setDayGtSbp(String dayGtSbp) {
        this.dayGtSbp = dayGtSbp;
    }

    public String getDayGtDbp() {
        return dayGtDbp;
    }

    public void setDayGtDbp(String dayGtDbp) {
        this.dayGtDbp = dayGtDbp;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Prints every field. String values are wrapped in single quotes while _id is not, and unset
     * values print as the word null.
     */
    @Override
    public String toString() {
        return "BloodWarningValueBean{" +
                "_id=" + _id +
                ", autoMeasure='" + autoMeasure + '\'' +
                ", dearId='" + dearId + '\'' +
                ", gtDbp='" + gtDbp + '\'' +
                ", gtHeartRate='" + gtHeartRate + '\'' +
                ", gtSbp='" + gtSbp + '\'' +
                ", handMeasure='" + handMeasure + '\'' +
                ", ltDbp='" + ltDbp + '\'' +
                ", ltHeartRate='" + ltHeartRate + '\'' +
                ", ltSbp='" + ltSbp + '\'' +
                ", uid='" + uid + '\'' +
                ", dayGtRate='" + dayGtRate + '\'' +
                ", dayGtSbp='" + dayGtSbp + '\'' +
                ", dayGtDbp='" + dayGtDbp + '\'' +
                ", dayTime='" + dayTime + '\'' +
                '}';
    }
}
