/*
 * Supplies uid and current date Strings and receives a HealthReportBean; it declares no failure or
 * empty-result callback.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.HealthReportBean;

public interface IHealthReportView extends IBaseView{
    String getUid();

    String getNowDate();

    void getHealthReportComplete(HealthReportBean healthReportBean);
}
