/*
 * Returns a user's measurements between two dates from the greenDAO store through an
 * OnLoadListener. The caller chooses the range, and nothing here limits it to seven days.
 */
package cn.jk136.chufang.mvp.biz.impl;

import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.greendao.gen.MeasuringRecordBeanDao;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.biz.ISevenBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ISevenBizImpl implements ISevenBiz {
    @Override
    public void getMeasuringByDateForCache(String uid, Date beginDate, Date endDate, OnLoadListener loadListener) {
        //步骤一：查询缓存是否有数据
        List<MeasuringRecordBean> measuringRecordBeans=getMeasuringByDate(uid,beginDate,endDate);
        //步骤二：有数据，通知控制层，更新ui
        if(measuringRecordBeans!=null&&measuringRecordBeans.size()>0){
            loadListener.loadSuccess(measuringRecordBeans);
        }else{
            // A null or empty result is reported as failure with a fixed message.
            loadListener.loadFailed("暂无七天数据！");
        }
    }

    //根据uid、起始时间和结束时间查询当前用户近7天的测量数据
    private List<MeasuringRecordBean> getMeasuringByDate(String uid, Date beginDate, Date endDate) {
        // Both bounds are inclusive through SQL BETWEEN, and rows with zero readings are not
        // filtered out.
        QueryBuilder qb = MyApplication.getDaoSession().getMeasuringRecordBeanDao().queryBuilder().where(MeasuringRecordBeanDao.Properties.Uid.eq(uid))
                .where(MeasuringRecordBeanDao.Properties.MeasureTime.between(beginDate, endDate));
        return qb.list();
    }
}
