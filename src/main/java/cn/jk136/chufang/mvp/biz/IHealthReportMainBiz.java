/*
 * Looks up one cached measuring record by title and hands it to an OnLoadListener.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;

public interface IHealthReportMainBiz {

    void getOneMeasuringFromCache(String title, OnLoadListener<MeasuringRecordBean> onLoadListener);
}
