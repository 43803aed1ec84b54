/*
 * Reads, updates and inserts a user's drug take record. The read answers through an
 * OnLoadListener; the writes report nothing back.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.DrugTakeRecord;

public interface IDrugTakeRecordSetBiz {

    void getDrugTakeRecord(String uid, OnLoadListener<DrugTakeRecord> onLoadListener);

    void updateDrugTakeRecord(DrugTakeRecord drugTakeRecord);

    void insertDrugTakeRecord(DrugTakeRecord drugTakeRecord, String uid);
}
