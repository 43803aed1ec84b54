/*
 * Supplies uid and date Strings and receives measurement lists two ways: LatestMeasuringModel
 * through getLastDataComplete and MeasuringRecordBean through getHoursMeasuringForCache, with
 * noLatestData taking one String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;

import java.util.List;

public interface IHoursView extends IBaseView{
    void getLastDataComplete(List<LatestMeasuringModel> latestMeasuringModels);

    void noLatestData(String s);

    String getUid();

    String getNowDate();

    void getHoursMeasuringForCache(List<MeasuringRecordBean> measuringRecordBeans);
}
