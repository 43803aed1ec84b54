/*
 * Loads and saves a user's drug-taking settings as one DrugTakeRecord row per uid through the
 * greenDAO session from MyApplication. insertDrugTakeRecord upserts by looking up the row first
 * and reusing its _id. getDrugTakeRecord passes the found row, or a failure, to OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.DrugTakeRecordDao;
import cn.jk136.chufang.mvp.bean.DrugTakeRecord;
import cn.jk136.chufang.mvp.biz.IDrugTakeRecordSetBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import org.greenrobot.greendao.query.QueryBuilder;

public class DrugTakeRecordSetBizImpl implements IDrugTakeRecordSetBiz {
    @Override
    public void getDrugTakeRecord(String uid, OnLoadListener loadListener) {
        DrugTakeRecord drugTakeRecord=findDrugTakeRecord(uid);
        if(drugTakeRecord!=null){
            loadListener.loadSuccess(drugTakeRecord);
        }else{
            loadListener.loadFailed("");
        }
    }

    @Override
    public void updateDrugTakeRecord(DrugTakeRecord drugTakeRecordCache) {
        MyApplication.getDaoSession().getDrugTakeRecordDao().update(drugTakeRecordCache);
    }

    @Override
    public void insertDrugTakeRecord(DrugTakeRecord drugTakeRecord, String uid) {
        DrugTakeRecord drugTakeRecordCache=findDrugTakeRecord(uid);
        if(drugTakeRecordCache==null) {//首次插入服药设置：
            // The record is inserted as passed, and uid is not set here, so later lookups find it
            // only if its uid field already holds this uid.
            MyApplication.getDaoSession().getDrugTakeRecordDao().insert(drugTakeRecord);
        }else{                   //用户更新设置：
            // Reusing the stored _id makes update replace the existing row instead of duplicating
            // it.
            drugTakeRecord.set_id(drugTakeRecordCache.get_id());
            MyApplication.getDaoSession().getDrugTakeRecordDao().update(drugTakeRecord);
        }
    }

    //根据uid服药记录表查询当前用户的服药设置
    private DrugTakeRecord findDrugTakeRecord(String uid){
        QueryBuilder<DrugTakeRecord> qb=MyApplication.getDaoSession().getDrugTakeRecordDao().queryBuilder().where(DrugTakeRecordDao.Properties.Uid.eq(uid));
        return qb.unique();
    }

}
