/*
 * Supplies uid and current date and receives latest, hourly, seven-day and average measurement
 * data, a warning threshold bean and load-more lists; the failure and no-data callbacks both carry
 * a type String before the message.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.DayWeekMonthModel;
import cn.jk136.chufang.mvp.bean.HeartBloodModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;

import java.util.List;

public interface ILatestDataView extends IBaseView{
    String getUid();

    void getAllLatestDataComplete(List<LatestMeasuringModel> latestMeasuringModels);

    void getOneLatestDataComplete(LatestMeasuringModel oneLatestDatas);

    void getDataFailure(String type, String failureMsg);

    String getNowDate();

    /**
     * Overloaded with the List form below; Java picks the overload by static argument type, so a
     * bare null argument is ambiguous and will not compile, and an implementer must provide both.
     */
    void getHoursDataComplete(DayWeekMonthModel hoursModel);

    void getHoursDataComplete(List<HeartBloodModel> weekHeartBloodModels);

    void getSevenDataComplete(List<HeartBloodModel> heartBloodModelList);

    void getAvgDataComplete(DayWeekMonthModel weekModel);

    void noData(String type, String s);

    void getWarningSet(BloodWarningValueBean bloodWarningValueBean);

    void onLoadMoreDataComplete(List<LatestMeasuringModel> latestMeasuringModels);
}
