/*
 * Exposes uid, dear id and ten threshold values as String getters, plus callbacks for a save
 * result, a loaded BloodWarningValueBean, an empty result and a failure.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;

public interface IBloodWarningSetView extends IBaseView {

    String getUid();

    String getDearId();

    /**
     * Every threshold comes back as a String, so any numeric parsing or range check falls to the
     * code that reads these getters.
     */
    String getLtSbp();

    String getLtDbp();

    String getLtRate();

    String getGtSbp();

    String getGtDbp();

    String getGtRate();

    String getDayGtDbp();

    String getDayGtSbp();

    String getDayGtRate();

    String getDayTime();

    void setRelativesThresholdComplete(String s, String s1);

    void getDataFailure(String s);

    void getRelativesThresholdComplete(BloodWarningValueBean bloodWarningValueBean);

    /**
     * Takes no argument, which sets it apart from getDataFailure and its message String.
     */
    void getRelativesThresholdNoData();
}
