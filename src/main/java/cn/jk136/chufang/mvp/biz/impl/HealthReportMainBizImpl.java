/*
 * Fetches a user's newest complete blood-pressure reading from the local greenDAO store and passes
 * it to an OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.MeasuringRecordBeanDao;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.biz.IHealthReportMainBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import org.greenrobot.greendao.query.QueryBuilder;

public class HealthReportMainBizImpl implements IHealthReportMainBiz {
    @Override
    public void getOneMeasuringFromCache(String uid, OnLoadListener loadListener) {
        //步骤一：查询缓存是否有数据
        MeasuringRecordBean measuringRecordBean=getOneMeasuringDataByUid(uid);//查询当前用户测量时间最新的一条有效数据
        //步骤二：有数据，通知控制层，更新ui
        if(measuringRecordBean!=null){
            loadListener.loadSuccess(measuringRecordBean);//回调成功接口，将数据返回
        }else{
            loadListener.loadFailed("");              //回调失败接口
        }
    }
    //查询当前用户测量时间最新的一条有效数据(收缩压、舒张压、心率均不为0)
    private MeasuringRecordBean getOneMeasuringDataByUid(String uid){
        // Filters by uid, drops rows whose Sbp, Dbp or HeartRate is "0", sorts by MeasureTime
        // newest first and keeps one row. For example, if the 09:00 reading has HeartRate "0" and
        // the 08:00 reading is complete, the 08:00 reading is returned.
        QueryBuilder qb = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid))
                .where(MeasuringRecordBeanDao.Properties.Sbp.notEq("0")).where(MeasuringRecordBeanDao.Properties.Dbp.notEq("0"))
                .where(MeasuringRecordBeanDao.Properties.HeartRate.notEq("0"))
                .orderDesc(MeasuringRecordBeanDao.Properties.MeasureTime).limit(1);
        return (MeasuringRecordBean) qb.unique();
    }

}
