/*
 * Callbacks that deliver measurement data to the record tab, which HomePageRecordFragment
 * implements: the latest five records from cache or server, and a week of data with warning
 * values.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;

import java.util.List;

/**
 * Fragment 通信
 */
public interface HomepageListener {
    void latestFiveDataFromCache(List<MeasuringRecordBean> recordBeansList);

    void latestFiveDataFromServer(List<LatestMeasuringModel> latestMeasuringModelList);

    /**
     * The list may be null; the implementation then draws empty week charts.
     */
    void getSevenData(List<LatestMeasuringModel> latestMeasuringModelList, BloodWarningValueBean bloodContentValueBean);
}
