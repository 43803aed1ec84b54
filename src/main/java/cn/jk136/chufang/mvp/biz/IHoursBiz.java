/*
 * Fetches cached measuring records for a title between two dates and delivers the list to an
 * OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;

import java.util.Date;
import java.util.List;

public interface IHoursBiz {

    void getHoursMeasuringForCache(String title, Date beginDate, Date endDate, OnLoadListener<List<MeasuringRecordBean>> onLoadListener);
}
