/*
 * Fetches the health report for the view's user and current date and passes it to
 * getHealthReportComplete only when the code is "0" and data is present. Failures and other codes
 * reach no view callback, and no loading indicator is shown.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.HealthReportBean;
import cn.jk136.chufang.mvp.bean.paramsbean.UidBeginDateParams;
import cn.jk136.chufang.mvp.view.IHealthReportView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class HealthReportPresenter extends BasePresenter<IHealthReportView> {

    public HealthReportPresenter(IHealthReportView iHealthReportView) {
        attachView(iHealthReportView);
    }

    //获取健康报告
    public void getHealthReport() {
        // Both the uid and the date are read from the view at call time, so the view decides which
        // day's report is requested.
        UidBeginDateParams params = new UidBeginDateParams(mvpView.getUid(), mvpView.getNowDate());
        addSubscription(mApiStores.getHealthReport(params), new ApiCallback<HttpResult<HealthReportBean>>() {
            @Override
            public void onSuccess(HttpResult<HealthReportBean> model) {
                // A null body with code "0" is dropped like a failure, so getHealthReportComplete
                // always receives a non-null report.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getHealthReportComplete(model.data);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
