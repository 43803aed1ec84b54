/*
 * Mutable serializable step-count record holding uniKey, uid and stepNumber as ints, and stepDate,
 * startDate and endDate as text. The int fields default to 0 and the text fields to null. uid is
 * an int here, while MeasuringRecordBean stores uid as a String, so matching the two needs
 * conversion.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class StepModel implements Serializable {
    private int uniKey;

    public int getUniKey() {
        return uniKey;
    }

    public void setUniKey(int uniKey) {
        this.uniKey = uniKey;
    }

    /**
     * uid
     */
    private int uid;
    /**
     * 步数
     */
    private int stepNumber;
    /**
     * 测量时间
     */
    private String stepDate;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * Like the other dates here, kept as a String; no format or ordering against startDate is
     * enforced.
     */
    private String endDate;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public String getStepDate() {
        return stepDate;
    }

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
