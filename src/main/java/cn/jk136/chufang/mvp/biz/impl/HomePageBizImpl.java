/*
 * Stores and queries blood-pressure records (MeasuringRecordBean) for a uid through
 * MyApplication.getDaoSession(). Before writing, the save methods load the user's existing rows
 * and skip any bean equal to one already stored, so duplicate detection depends on
 * MeasuringRecordBean's equals. Each public find or get method runs one private query and reports
 * through OnLoadListener: loadSuccess with the data when something is found, loadFailed otherwise,
 * so callers never receive an empty list.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.MeasuringRecordBeanDao;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.biz.IHomePageBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public class HomePageBizImpl implements IHomePageBiz {
    @Override
    public void saveMeasuringInCache(MeasuringRecordBean measuringRecordBean,String uid) {
        //保存之前先查询缓存，是否已有相同的记录！
        List<MeasuringRecordBean> measuringRecordBeans=findMeasuringRecordByUid(uid);
        // contains uses equals, so a bean matching a stored row for this uid is dropped without
        // notice.
        if(!measuringRecordBeans.contains(measuringRecordBean)){
            MyApplication.getDaoSession().getMeasuringRecordBeanDao().insert(measuringRecordBean);
        }
    }

    @Override
    public void saveMeasuringInCacheTX(Set<MeasuringRecordBean> measuringRecordBeanSet, String uid) {
        //保存之前先查询缓存，去掉已有的相同记录！
        List<MeasuringRecordBean> measuringRecordBeans=findMeasuringRecordByUid(uid);
        // Removing through the iterator is required, because calling remove on the set inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<MeasuringRecordBean> iterator = measuringRecordBeanSet.iterator();
        while (iterator.hasNext()) {
            MeasuringRecordBean measuringRecordBean = iterator.next();
            if (measuringRecordBeans.contains(measuringRecordBean)) {
                iterator.remove();
            }
        }
        // The caller's set is trimmed in place, so afterwards it holds only the beans written
        // here. All of them go in one transaction, and if every bean was a duplicate the set is
        // empty and no row is added.
        MyApplication.getDaoSession().getMeasuringRecordBeanDao().insertInTx(measuringRecordBeanSet);
    }

    @Override
    public void updateMeasuringInCache(MeasuringRecordBean measuringRecordBeanCache) {
        // update finds the row by the bean's primary key, so pass a bean that was loaded from the
        // store or inserted into it.
        MyApplication.getDaoSession().getMeasuringRecordBeanDao().update(measuringRecordBeanCache);
    }

    @Override
    public void getFiveMeasuringDataForCache(String uid, OnLoadListener loadListener) {
        //步骤一：查询缓存是否有数据
        List<MeasuringRecordBean> measuringRecordBeans=getFiveMeasuring(uid);//查询当前用户测量时间最新的5条有效数据
        //步骤二：有数据，通知控制层，更新ui
        if(measuringRecordBeans!=null&&measuringRecordBeans.size()>0){
            loadListener.loadSuccess(measuringRecordBeans);//回调成功接口，将数据返回
        }else{
            loadListener.loadFailed("");              //回调失败接口
        }
    }

    @Override
    public void findMeasuringByDay(String uid, Date beginDate, Date endDate, OnLoadListener loadListener) {
        List<MeasuringRecordBean> measuringRecordBeans=findMeasuringByDay(uid, beginDate,endDate);
        if(measuringRecordBeans!=null&&measuringRecordBeans.size()>0){
            loadListener.loadSuccess(measuringRecordBeans);
        }else{
            loadListener.loadFailed("本地无测量数据");              //回调失败接口
        }
    }

    @Override
    public void findMeasuringByTweetyMinute(String uid, Date saveBeginDate, Date saveEndDate, Date beginDate, Date endDate, OnLoadListener loadListener) {
        List<MeasuringRecordBean> measuringRecordBeans=findMeasuringByTweetyMinute(uid, saveBeginDate, saveEndDate, beginDate, endDate);
        if(measuringRecordBeans!=null&&measuringRecordBeans.size()>0){
            loadListener.loadSuccess(measuringRecordBeans);
        }else{
            loadListener.loadFailed("本地无测量数据");              //回调失败接口
        }
    }

    @Override
    public void findNotUpdateMeasuringData(String uid, String isUpdate,OnLoadListener loadListener) {
        List<MeasuringRecordBean> measuringRecordBeans=findMeasuringRecordByIsUpdate(uid, isUpdate);
        if(measuringRecordBeans!=null&&measuringRecordBeans.size()>0){
            loadListener.loadSuccess(measuringRecordBeans);
        }else{
            loadListener.loadFailed("暂无待更新数据！");              //回调失败接口
        }
    }

    @Override
    public void findCacheDate(String uid,OnLoadListener loadListener) {
        MeasuringRecordBean measuringRecordBeanCache=findMeasuringDataByUid(uid);
        if(measuringRecordBeanCache!=null){
            loadListener.loadSuccess(measuringRecordBeanCache);
        }else{
            loadListener.loadFailed("本地暂无测量数据！");
        }
    }

    //根据uid查询当前用户测量文件中的指定一段时间的所有数据
    private List<MeasuringRecordBean> findMeasuringByDay(String uid, Date beginDate, Date endDate) {
        //根据uid查询当前用户测量文件中的指定一段时间的所有数据
        QueryBuilder<MeasuringRecordBean> qb2 = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder()
                .where(MeasuringRecordBeanDao.Properties.Uid.eq(uid)).where(MeasuringRecordBeanDao.Properties.MeasureTime.between(beginDate, endDate));
        // greenDAO's between produces SQL BETWEEN, so both beginDate and endDate are inclusive. No
        // sort order is set, so rows come back in whatever order the database returns.
        return qb2.list();
    }

    //根据uid查询当前用户测量文件中的指定一段时间内心率、收缩压、舒张压均不为0的数据
    private List<MeasuringRecordBean> findMeasuringByTweetyMinute(String uid, Date saveBeginDate, Date saveEndDate, Date beginDate, Date endDate) {
        // Uses the same kind of inclusive MeasureTime window as findMeasuringByDay, but keeps only
        // complete readings, dropping rows where HeartRate, Sbp or Dbp is "0".
        QueryBuilder<MeasuringRecordBean> qb2 = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder()
                .where(MeasuringRecordBeanDao.Properties.Uid.eq(uid))
                .where(MeasuringRecordBeanDao.Properties.HeartRate.notEq("0"))
                .where(MeasuringRecordBeanDao.Properties.Sbp.notEq("0"))
                .where(MeasuringRecordBeanDao.Properties.Dbp.notEq("0"))
                .where(MeasuringRecordBeanDao.Properties.MeasureTime.between(beginDate, endDate));
        return qb2.list();
    }
    //查询当前用户的5条历史数据
    private List<MeasuringRecordBean> getFiveMeasuring(String uid){
        // Returns the five newest complete readings by MeasureTime, newest first. If only three
        // rows match, the list has three entries.
        QueryBuilder qb = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid))
                .where(MeasuringRecordBeanDao.Properties.HeartRate.notEq("0"))
                .where(MeasuringRecordBeanDao.Properties.Sbp.notEq("0"))
                .where(MeasuringRecordBeanDao.Properties.Dbp.notEq("0"))
                .orderDesc(MeasuringRecordBeanDao.Properties.MeasureTime).limit(5);
        return qb.list();
    }
    //查询测量文件中isUpdate为指定值的记录
    private List<MeasuringRecordBean> findMeasuringRecordByIsUpdate(String uid, String isUpdate){
        // isUpdate is compared by plain string equality, so the caller decides which flag value
        // marks rows as pending.
        QueryBuilder qb = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid))
                .where(MeasuringRecordBeanDao.Properties.IsUpdate.eq(isUpdate));
        return qb.list();
    }
    private List<MeasuringRecordBean> findMeasuringRecordByUid(String uid) {
        // Loads every row for the uid into memory, and both save methods scan this list for equal
        // beans.
        QueryBuilder<MeasuringRecordBean> qb=MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid));
        return qb.list();
    }
    //查询测量文件中当前用户的一条数据
    private MeasuringRecordBean findMeasuringDataByUid(String uid){
        // limit(1) keeps unique() from throwing when the user has several rows. Because no order
        // is set, the query does not determine which row is returned.
        QueryBuilder qb = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid)).limit(1);
        return (MeasuringRecordBean) qb.unique();
    }
}
