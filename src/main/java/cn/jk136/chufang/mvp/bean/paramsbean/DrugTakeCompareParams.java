/*
 * Holds one comparison request: several compareDate strings, a startEndTime range and a type
 * selector.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

import java.util.List;

public class DrugTakeCompareParams {


    /**
     * uid : 1
     * compareDate : ["2018-05-16","2018-04-17","2018-03-18"]   json数组
     * startEndTime : 2018-01-01,2018-06-06
     * type : 1       1:按实际服药对比   2:按每周期对比
     */

    private String uid;
    private List<String> compareDate;
    private String startEndTime;
    private String type;

    public DrugTakeCompareParams() {
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show up
     * here. startEndTime is one string with two dates joined by a comma.
     */
    public DrugTakeCompareParams(String uid, List<String> compareDate, String startEndTime, String type) {
        this.uid = uid;
        this.compareDate = compareDate;
        this.startEndTime = startEndTime;
        this.type = type;
    }
}
