/*
 * Holds alert thresholds that user uid sets for the person dearId: lt and gt bounds for heart
 * rate, Sbp and Dbp, a dayGt value for each, and dayTime. All are Strings. Values are set once by
 * the constructor and are read back only through toString.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class SetRelativesThresholdParams {


    /**
     * uid : 2
     * dearId : 1
     * ltHeartRate : 50
     * gtHeartRate : 100
     * dayGtRate : 20
     * ltSbp : 30
     * gtSbp : 110
     * dayGtSbp : 30
     * ltDbp : 10
     * gtDbp : 90
     * dayGtDbp : 40
     * dayTime : 3
     */

    private String uid;
    private String dearId;
    private String ltHeartRate;
    private String gtHeartRate;
    private String dayGtRate;
    private String ltSbp;
    private String gtSbp;
    private String dayGtSbp;
    private String ltDbp;
    private String gtDbp;
    private String dayGtDbp;
    private String dayTime;

    /**
     * Takes twelve positional Strings. In the sample, ltHeartRate 50 sits below gtHeartRate 100,
     * but nothing here checks that order.
     */
    public SetRelativesThresholdParams(String uid, String dearId, String ltHeartRate, String gtHeartRate, String dayGtRate, String ltSbp, String gtSbp, String dayGtSbp, String ltDbp, String gtDbp, String dayGtDbp, String dayTime) {
        this.uid = uid;
        this.dearId = dearId;
        this.ltHeartRate = ltHeartRate;
        this.gtHeartRate = gtHeartRate;
        this.dayGtRate = dayGtRate;
        this.ltSbp = ltSbp;
        this.gtSbp = gtSbp;
        this.dayGtSbp = dayGtSbp;
        this.ltDbp = ltDbp;
        this.gtDbp = gtDbp;
        this.dayGtDbp = dayGtDbp;
        this.dayTime = dayTime;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with each value in single quotes, and null
        // fields appear as null. For example, uid "2" appears as uid='2'.
        return "SetRelativesThresholdParams{" +
                "uid='" + uid + '\'' +
                ", dearId='" + dearId + '\'' +
                ", ltHeartRate='" + ltHeartRate + '\'' +
                ", gtHeartRate='" + gtHeartRate + '\'' +
                ", dayGtRate='" + dayGtRate + '\'' +
                ", ltSbp='" + ltSbp + '\'' +
                ", gtSbp='" + gtSbp + '\'' +
                ", dayGtSbp='" + dayGtSbp + '\'' +
                ", ltDbp='" + ltDbp + '\'' +
                ", gtDbp='" + gtDbp + '\'' +
                ", dayGtDbp='" + dayGtDbp + '\'' +
                ", dayTime='" + dayTime + '\'' +
                '}';
    }
}
