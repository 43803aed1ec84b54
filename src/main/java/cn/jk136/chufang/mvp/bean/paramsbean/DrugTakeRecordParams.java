/*
 * Collects one medication intake record as nine Strings: user, drugNum, dose and date, plus the
 * yichuan flag and the emotion, sport, eating and sideEffect entries. Unlike most request holders
 * here, it has getters and setters. A record can therefore be created empty and filled field by
 * field, or set in one call and edited afterwards.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class DrugTakeRecordParams {


    /**
     * drugNum : 4
     * uid : 1
     * dosage : 20mg
     * datetime : 2017-12-26
     * yichuan
     * emotion : 1351
     * sport : 1351 2342 4123
     * eating : 1351 2342 4123
     * sideEffect : 1351 2342 4123
     */
    private String uid;            //当前用户id
    private String drugNum;        //Number
    private String dosage;         //实际服药量
    private String datetime;       //服药日期 "2018-03-29"
    private String yichuan;        //是否遗传(是:yes  否:ON)
    /**
     * The sample shows these four fields each holding several numeric codes separated by spaces
     * within one string.
     */
    private String emotion;        //情绪 ""
    private String sport;          //运动 ""
    private String eating;         //饮食 ""
    private String sideEffect;     //副作用 ""

    /**
     * Every field stays null until its setter runs.
     */
    public DrugTakeRecordParams() {
    }

    /**
     * The parameter order differs from the accessor order below, where yichuan comes after eating,
     * so positional calls must follow this list exactly.
     */
    public DrugTakeRecordParams(String uid, String drugNum, String dosage, String datetime, String yichuan, String emotion, String sport, String eating, String sideEffect) {
        this.uid = uid;
        this.drugNum = drugNum;
        this.dosage = dosage;
        this.datetime = datetime;
        this.yichuan = yichuan;
        this.emotion = emotion;
        this.sport = sport;
        this.eating = eating;
        this.sideEffect = sideEffect;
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

    public String getYichuan() {
        return yichuan;
    }

    public void setYichuan(String yichuan) {
        this.yichuan = yichuan;
    }

    public String getSideEffect() {
        return sideEffect;
    }

    public void setSideEffect(String sideEffect) {
        this.sideEffect = sideEffect;
    }
}
