/*
 * Supplies dear uid and begin date Strings and receives either a LatestMeasuringModel list or the
 * argument-less noLastDataData signal.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;

import java.util.List;

public interface IDearHealthReportView extends IBaseView{
    void getLatestDataComplete(List<LatestMeasuringModel> latestMeasuringModels);

    void noLastDataData();

    String getDearUid();

    String getBeginDate();
}
