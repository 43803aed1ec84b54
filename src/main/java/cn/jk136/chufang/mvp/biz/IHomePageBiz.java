/*
 * Declares cache operations on measuring records. Records can be saved singly or as a set, and
 * updated. They can be looked up by title, by day range, by both day and time-of-day range, or by
 * not-yet-updated state. Every lookup answers through an OnLoadListener; the saves and the update
 * return nothing.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IHomePageBiz {


    void saveMeasuringInCache(MeasuringRecordBean measuringRecordBean, String message);

    void getFiveMeasuringDataForCache(String title, OnLoadListener<List<MeasuringRecordBean>> onLoadListener);

    void updateMeasuringInCache(MeasuringRecordBean measuringRecordBean);

    void findCacheDate(String title, OnLoadListener<MeasuringRecordBean> onLoadListener);

    /**
     * Takes separate date bounds and time bounds, four Date values in all.
     */
    void findMeasuringByTweetyMinute(String title, Date beginDate, Date endDate, Date beginTime, Date endTime, OnLoadListener<List<MeasuringRecordBean>> onLoadListener);

    void saveMeasuringInCacheTX(Set<MeasuringRecordBean> measuringRecordBeen, String message);

    void findMeasuringByDay(String title, Date beginDate, Date endDate, OnLoadListener<List<MeasuringRecordBean>> onLoadListener);

    void findNotUpdateMeasuringData(String title, String duration, OnLoadListener<List<MeasuringRecordBean>> onLoadListener);
}
