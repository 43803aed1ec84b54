/*
 * Holds a full-day health analysis report. It covers day, night and all-day average pressure, the
 * highest and lowest readings with their time points, counts of raised readings, text evaluations
 * of pressure and heart rate, the doctor's advice, a source description, and per-period systolic
 * and diastolic series for day and night. Only getters are declared and no constructor assigns
 * fields, so values can only be set by reflection; otherwise each field is null.
 */
package cn.jk136.chufang.mvp.bean;

import java.util.List;

/**
 * Description : 全日健康分析报告
 *
 */

public class HealthReportBean {

    private String minDayTime;//日间最低收缩压对应的时间点
    private String maxNight;
    private String minNightTime;//夜间最低收缩压对应的时间点
    private String bloodReviewNight;//夜间血压评价
    private String maxNightTime;//夜间最高收缩压对应的时间点
    /**
     * minDay, maxDay, minNight and maxNight each hold both systolic and diastolic values in one
     * string, so callers must split that text to get the two numbers.
     */
    private String minDay;//日间最小收缩压/舒张压
    private String heartRateNight;//夜间心率评价
    private String bloodUpTimeNight;//夜间升高次数
    private String bloodAvgAll;//全日平均血压
    private String maxDay;//日间最高收缩压/舒张压
    private String minNight;//夜间最小收缩压/舒张压
    private String bloodAvgDay;//白昼平均血压
    /**
     * A string rather than a boolean, so callers must compare its text instead of testing it
     * directly.
     */
    private String nightBlooddown;//是否是夜间血压降低
    private String bloodAvgNight;//夜间平均血压
    private String heartRateDay;//日间心率评价
    private String bloodUpTimeDay;//日间升高次数
    private String bloodReviewDay;//日间血压评价
    private String heartRateAll;//心率评价
    private String bloodReviewAll;//血压评价
    private String doctorAdjust;//医生建议
    private String report;//数据源描述
    private String maxDayTime;//日间最高收缩压对应的时间点
    /**
     * Day and night each keep separate systolic and diastolic lists. Their lengths are not checked
     * against each other here, so index i in one list need not have a match in the other.
     */
    private List<String> timeSbpDayList;//日间各时段收缩压
    private List<String> timeDbpDayList;
    private List<String> timeSbpNightList;//夜间各时段收缩压
    private List<String> timeDbpNightList;

    public String getMinDayTime() {
        return minDayTime;
    }

    public String getMaxNight() {
        return maxNight;
    }

    public String getMinNightTime() {
        return minNightTime;
    }

    public String getBloodReviewNight() {
        return bloodReviewNight;
    }

    public String getMaxNightTime() {
        return maxNightTime;
    }

    public String getMinDay() {
        return minDay;
    }

    public String getHeartRateNight() {
        return heartRateNight;
    }

    public String getBloodUpTimeNight() {
        return bloodUpTimeNight;
    }

    public String getBloodAvgAll() {
        return bloodAvgAll;
    }

    public String getMaxDay() {
        return maxDay;
    }

    public String getMinNight() {
        return minNight;
    }

    public String getBloodAvgDay() {
        return bloodAvgDay;
    }

    public String getNightBlooddown() {
        return nightBlooddown;
    }

    public String getBloodAvgNight() {
        return bloodAvgNight;
    }

    public String getHeartRateDay() {
        return heartRateDay;
    }

    public String getBloodUpTimeDay() {
        return bloodUpTimeDay;
    }

    public String getBloodReviewDay() {
        return bloodReviewDay;
    }

    public String getHeartRateAll() {
        return heartRateAll;
    }

    public String getBloodReviewAll() {
        return bloodReviewAll;
    }

    public String getDoctorAdjust() {
        return doctorAdjust;
    }

    public String getReport() {
        return report;
    }

    public String getMaxDayTime() {
        return maxDayTime;
    }

    public List<String> getTimeSbpNightList() {
        return timeSbpNightList;
    }

    public List<String> getTimeDbpNightList() {
        return timeDbpNightList;
    }

    public List<String> getTimeSbpDayList() {
        return timeSbpDayList;
    }

    public List<String> getTimeDbpDayList() {
        return timeDbpDayList;
    }
}
