/*
 * Supplies air pressure and uid Strings and receives tips, weather, threshold and
 * single-measurement results, each through its own callback; tips have a failure callback separate
 * from the general getDataFailure.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.HomePageTipsModel;
import cn.jk136.chufang.mvp.bean.WeatherInfoModel;

public interface IHealthReportMainView extends IBaseView{
    String getAirPressure();

    void getTipsComplete(HomePageTipsModel remindModel);

    void getWeatherInfoComplete(WeatherInfoModel weatherInfoModel);

    void getTipsFailure(String failureMsg);

    void getRelativesThresholdComplete(BloodWarningValueBean model);

    void getRelativesThresholdNoData();

    /**
     * One measurement arrives as five separate Strings in the order lastTime, sbp, dbp, heart,
     * timeByTimeBeat; since all share one type, the compiler cannot catch swapped arguments, so
     * callers must keep this order.
     */
    void getOneMeasuringDataComplete(String lastTime, String sbp, String dbp,String heart, String timeByTimeBeat);

    String getUid();

    void getDataFailure(String failureMsg);
}
