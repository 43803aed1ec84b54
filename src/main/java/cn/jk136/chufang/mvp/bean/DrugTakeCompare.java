/*
 * Pairs one date with that date's blood-pressure readings and its grouped medication records, so
 * the two can be shown side by side. Both lists are stored as given, not copied, so later changes
 * to a passed-in list show through the getters.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 服药记录对比网络返回模型
 *
 */

public class DrugTakeCompare implements Serializable {
    private String datetime;    //日期
    private List<LatestMeasuringModel> measuringList;    //本地血压
    private List<DrugTakeRecordGroup> drugTakeRecordList;    //服药记录列表

    public DrugTakeCompare() {
    }

    /**
     * Either list may be null; no empty list is substituted here.
     */
    public DrugTakeCompare(String datetime, List<LatestMeasuringModel> measuringList, List<DrugTakeRecordGroup> drugTakeRecordList) {
        this.datetime = datetime;
        this.measuringList = measuringList;
        this.drugTakeRecordList = drugTakeRecordList;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<LatestMeasuringModel> getMeasuringList() {
        return measuringList;
    }

    public void setMeasuringList(List<LatestMeasuringModel> measuringList) {
        this.measuringList = measuringList;
    }

    public List<DrugTakeRecordGroup> getDrugTakeRecordList() {
        return drugTakeRecordList;
    }

    public void setDrugTakeRecordList(List<DrugTakeRecordGroup> drugTakeRecordList) {
        this.drugTakeRecordList = drugTakeRecordList;
    }
}
