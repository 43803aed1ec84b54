/*
 * Fetches cached measuring records between two dates for the given message string and passes the
 * list to an OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;

import java.util.Date;
import java.util.List;

public interface ISevenBiz {


    void getMeasuringByDateForCache(String message, Date beginDate, Date endDate, OnLoadListener<List<MeasuringRecordBean>> onLoadListener);
}
