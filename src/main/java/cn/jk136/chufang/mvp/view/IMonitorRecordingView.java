/*
 * Supplies uid and begin date Strings and receives a LatestMeasuringModel list, a no-data signal
 * carrying a year String, or a failure message.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;

import java.util.List;

public interface IMonitorRecordingView extends IBaseView{
    String getUid();

    String getBeginDate();

    void getLastDataComplete(List<LatestMeasuringModel> latestMeasuringModels);

    void getLastDataNoData(String currentYear);

    void getDataFailure(String s);
}
