/*
 * Requests a report for one user between two date strings. The user key here is userId, not uid as
 * in the other request holders.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class HealthReportParams {
    /**
     * userId : 1
     * reportStartTime : 2017-12-20
     * reportEndTime : 2017-12-28
     */

    private String userId;
    private String reportStartTime;
    private String reportEndTime;

    public HealthReportParams(String userId, String reportStartTime, String reportEndTime) {
        this.userId = userId;
        this.reportStartTime = reportStartTime;
        this.reportEndTime = reportEndTime;
    }
}
