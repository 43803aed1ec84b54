/*
 * Holds one measurement reading: sbp, dbp, heartRate and airPressure as strings, plus timing,
 * owner and status fields. Three constructors fill different subsets of fields, and setters cover
 * the rest. equals and hashCode look only at measureTime, uid, sbp, dbp and heartRate. Records
 * that differ only in ids, status, measureType, isUpdate or saveTime therefore count as one entry
 * in hash-based collections.
 */
package cn.jk136.chufang.mvp.bean;

import java.util.Date;

public class MeasuringRecordBean {

    /**
     * Long, left null by the first two constructors; only the third constructor or set_id assigns
     * it, and equality ignores it.
     */
    private Long _id;

    private String airPressure;

    private String sbp;

    private String dbp;

    private String heartRate;

    private Date measureTime;

    private String measureType;

    /**
     * Text time kept apart from measureTime. Only the first constructor and setTime fill it, and
     * equals/hashCode never read it.
     */
    private String time;

    private String status;

    /**
     * String id, unrelated in code to _id. Only setId assigns it, and equality ignores it.
     */
    private String id;

    private String uid;

    private String isUpdate;

    private Date saveTime;

    /**
     * Sets time rather than measureTime and leaves uid null. A record built here is unequal to
     * every other instance until setMeasureTime and setUid are called.
     */
    public MeasuringRecordBean(String time, String heartRate, String sbp,
                               String dbp,
                               String status) {
        this.time = time;
        this.heartRate = heartRate;
        this.sbp = sbp;
        this.dbp = dbp;
        this.status = status;
    }

    /**
     * Leaves _id null. Its argument order differs from the next constructor: heartRate comes
     * first, and isUpdate comes before uid. These are all Strings, so a swapped argument still
     * compiles.
     */
    public MeasuringRecordBean(String heartRate, String sbp,
                               String dbp, String airPressure,
                               Date measureTime,
                               String measureType,
                               String status,String isUpdate,
                               String uid,Date saveTime) {
        this.heartRate = heartRate;
        this.sbp = sbp;
        this.dbp = dbp;
        this.airPressure = airPressure;
        this.measureTime = measureTime;
        this.measureType = measureType;
        this.status = status;
        this.isUpdate = isUpdate;
        this.uid = uid;
        this.saveTime = saveTime;
    }

    /**
     * Same fields as the previous constructor plus true_id for _id, with uid placed before
     * isUpdate.
     */
    public MeasuringRecordBean(Long true_id, String airPressure, String sbp, String dbp,
                               String heartRate, Date measureTime, String measureType,
                               String status, String uid,String isUpdate,Date saveTime) {
        this._id = true_id;
        this.airPressure = airPressure;
        this.sbp = sbp;
        this.dbp = dbp;
        this.heartRate = heartRate;
        this.measureTime = measureTime;
        this.measureType = measureType;
        this.status = status;
        this.uid = uid;
        this.isUpdate = isUpdate;
        this.saveTime = saveTime;
    }

    public MeasuringRecordBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(String airPressure) {
        this.airPressure = airPressure;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is always equal to itself; other instances go through the field checks
        // below.
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a base-class
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        MeasuringRecordBean that = (MeasuringRecordBean) o;

        // A record missing measureTime or uid is unequal to every other instance. Past that check,
        // sbp, dbp and heartRate are compared with null treated as equal only to null.
        return measureTime != null && uid != null &&
            measureTime.equals(that.measureTime)
            && uid.equals(that.uid)
            && (sbp != null ? sbp.equals(that.sbp) : that.sbp == null)
            && (dbp != null ? dbp.equals(that.dbp) : that.dbp == null)
            && (heartRate != null ? heartRate.equals(that.heartRate) : that.heartRate == null);
    }

    @Override
    public int hashCode() {
        // Starts at 31 and folds in the five equality fields, using 0 for null. When all five are
        // null the steps give 31, 961, 29791, 923521 and then 28629151. Int overflow on real
        // values wraps silently, which does not affect consistency with equals.
        int result = 31 + (measureTime != null ? measureTime.hashCode() : 0);
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + (sbp != null ? sbp.hashCode() : 0);
        result = 31 * result + (dbp != null ? dbp.hashCode() : 0);
        result = 31 * result + (heartRate != null ? heartRate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, with null ones shown as null.
        return "MeasuringRecordBean{" +
            "_id=" + _id +
            ", airPressure='" + airPressure + '\'' +
            ", sbp='" + sbp + '\'' +
            ", dbp='" + dbp + '\'' +
            ", heartRate='" + heartRate + '\'' +
            ", measureTime=" + measureTime +
            ", measureType='" + measureType + '\'' +
            ", time='" + time + '\'' +
            ", status='" + status + '\'' +
            ", id='" + id + '\'' +
            ", uid='" + uid + '\'' +
            ", isUpdate='" + isUpdate + '\'' +
            ", saveTime=" + saveTime +
            '}';
    }
}
