/*
 * Loads a user's measurements within a time window for the hourly line chart from the greenDAO
 * store and passes them to an OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.MeasuringRecordBeanDao;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.biz.IHoursBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class IHoursBizImpl implements IHoursBiz {
    @Override
    public void getHoursMeasuringForCache(String uid, Date beginHour, Date endHour, OnLoadListener onLoadListener) {
//步骤一：查询缓存是否有数据
        List<MeasuringRecordBean> hoursMeasuringRecordBeans=getHoursMeasuringByDate(uid, beginHour, endHour);
//步骤二：有数据，通知控制层，更新ui
        if(hoursMeasuringRecordBeans!=null&&hoursMeasuringRecordBeans.size()>0){
            onLoadListener.loadSuccess(hoursMeasuringRecordBeans);
        }else{
            // A null result and an empty result both reach loadFailed, so the view only ever
            // receives non-empty lists.
            onLoadListener.loadFailed("暂无数据");            //回调失败接口
        }
    }

    //根据日期查询小时折线图的数据
    private List<MeasuringRecordBean> getHoursMeasuringByDate(String uid, Date beginDate, Date endDate) {
        // MeasureTime is filtered with an inclusive BETWEEN and no sort. Unlike the home-page
        // queries, readings with zero values are kept.
        QueryBuilder qb = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid))
                .where(MeasuringRecordBeanDao.Properties.MeasureTime.between(beginDate, endDate));
        return qb.list();
    }
}
