/*
 * Bundles one date string with the list of intake records for that date; DrugTakeCompare holds a
 * list of these groups. The list is kept by reference, and the records' own datetime values are
 * not checked against the group's date here.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 自己设置的一个数据模型
 * 日期 ++ 对应的服用药物记录
 *
 */

public class DrugTakeRecordGroup implements Serializable {
    private String datetime;    //日期
    private List<DrugTakeRecord> record;    //服药记录

    public DrugTakeRecordGroup() {
    }

    public DrugTakeRecordGroup(String datetime, List<DrugTakeRecord> record) {
        this.datetime = datetime;
        this.record = record;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<DrugTakeRecord> getRecord() {
        return record;
    }

    public void setRecord(List<DrugTakeRecord> record) {
        this.record = record;
    }
}
