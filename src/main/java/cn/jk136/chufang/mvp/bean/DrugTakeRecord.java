/*
 * Records one medication intake by a user. It holds the drug number and name, dosage, intake
 * datetime, creation and update times, the yichuan, emotion, sport, eating and side-effect texts,
 * and an optional attached DrugHBPBean. Every field has a getter and a setter. Because the class
 * is Serializable, an attached DrugHBPBean must also be Serializable, or writing the record fails
 * with NotSerializableException.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class DrugTakeRecord implements Serializable {

    /**
     * A boxed Long, null after the no-argument constructor or whenever null is passed in.
     */
    private Long _id;


    private String uid;
    private String drugNum;
    private String dosage;
    private String datetime;
    private String createTime;
    private String updateTime;
    private String yichuan;
    private String emotion;
    private String sport;
    private String eating;
    private String sideEffect;

    private String drugName;


    /*不在构造方法中赋值*/
    private DrugHBPBean drugHBPBean;

    /**
     * Leaves every field null so values can be filled through the setters.
     */
    public DrugTakeRecord() {
    }

    /**
     * Twelve String parameters follow _id, so swapping two of them still compiles. Their order is
     * uid, drugNum, dosage, datetime, createTime, updateTime, yichuan, emotion, sport, eating,
     * sideEffect, drugName.
     */
    public DrugTakeRecord(Long _id, String uid, String drugNum, String dosage, String datetime, String createTime, String updateTime, String yichuan,
            String emotion, String sport, String eating, String sideEffect, String drugName) {
        this._id = _id;
        this.uid = uid;
        this.drugNum = drugNum;
        this.dosage = dosage;
        this.datetime = datetime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.yichuan = yichuan;
        this.emotion = emotion;
        this.sport = sport;
        this.eating = eating;
        this.sideEffect = sideEffect;
        this.drugName = drugName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDrugNum() {
        return drugNum;
    }

    public void setDrugNum(String drugNum) {
        this.drugNum = drugNum;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns null until setDrugHBPBean is called, because neither constructor touches this field.
     */
    public DrugHBPBean getDrugHBPBean() {
        return drugHBPBean;
    }

    public void setDrugHBPBean(DrugHBPBean drugHBPBean) {
        this.drugHBPBean = drugHBPBean;
    }

    public String getYichuan() {
        return yichuan;
    }

    public void setYichuan(String yichuan) {
        this.yichuan = yichuan;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getEating() {
        return eating;
    }

    public void setEating(String eating) {
        this.eating = eating;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getDrugName() {
        return this.drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getSideEffect() {
        return this.sideEffect;
    }

    public void setSideEffect(String sideEffect) {
        this.sideEffect = sideEffect;
    }

    /**
     * drugHBPBean is printed through its own toString, or as null when none is attached. String
     * values are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "DrugTakeRecord{" +
                ", uid='" + uid + '\'' +
                ", drugNum='" + drugNum + '\'' +
                ", dosage='" + dosage + '\'' +
                ", datetime='" + datetime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", yichuan='" + yichuan + '\'' +
                ", emotion='" + emotion + '\'' +
                ", sport='" + sport + '\'' +
                ", eating='" + eating + '\'' +
                ", sideEffect='" + sideEffect + '\'' +
                ", drugName='" + drugName + '\'' +
                ", drugHBPBean=" + drugHBPBean +
                '}';
    }
}
