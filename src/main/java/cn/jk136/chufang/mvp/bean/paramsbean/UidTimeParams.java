/*
 * Carries one warning reading as seven strings. writeToParcel and the Parcel constructor move
 * these strings in one fixed order. Each field is read back by its position and not by a name, so
 * the two methods must stay in step.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reading past a warning threshold; typeMsg names what was out of range, e.g. "心率、收缩压".
 * Handed to WarningMsgFragment in a Bundle, so it is Parcelable.
 */
public class UidTimeParams implements Parcelable {

    private String uid;
    private String time;
    private String sbp;
    private String dbp;
    private String heartRate;
    private String measureType;
    private String typeMsg;

    public UidTimeParams(String uid, String time, String sbp, String dbp, String heartRate, String measureType,
            String typeMsg) {
        this.uid = uid;
        this.time = time;
        this.sbp = sbp;
        this.dbp = dbp;
        this.heartRate = heartRate;
        this.measureType = measureType;
        this.typeMsg = typeMsg;
    }

    /**
     * The reads follow the argument order uid, time, sbp, dbp, heartRate, measureType, typeMsg,
     * which matches writeToParcel. Java evaluates arguments from left to right, so this order is
     * kept.
     */
    protected UidTimeParams(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString());
    }

    /**
     * Parcelable needs this static field to rebuild instances and arrays of instances from a
     * Parcel.
     */
    public static final Creator<UidTimeParams> CREATOR = new Creator<UidTimeParams>() {
        @Override
        public UidTimeParams createFromParcel(Parcel in) {
            return new UidTimeParams(in);
        }

        @Override
        public UidTimeParams[] newArray(int size) {
            return new UidTimeParams[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order the same as in the Parcel constructor. A new field has to be added at
        // the same position in both, or every later value moves into the wrong field.
        dest.writeString(uid);
        dest.writeString(time);
        dest.writeString(sbp);
        dest.writeString(dbp);
        dest.writeString(heartRate);
        dest.writeString(measureType);
        dest.writeString(typeMsg);
    }

    public String getTime() {
        return time;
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

    public String getTypeMsg() {
        return typeMsg;
    }
}
