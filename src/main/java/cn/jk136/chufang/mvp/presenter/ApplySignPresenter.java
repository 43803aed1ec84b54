/*
 * Submits a sign-up request that the caller builds, shows loading until onFinish, and passes the
 * server's message and code to the view.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.SignDoctorParams;
import cn.jk136.chufang.mvp.view.IApplySignView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class ApplySignPresenter extends BasePresenter<IApplySignView> {
    public ApplySignPresenter(IApplySignView mvpView) {
        attachView(mvpView);
    }

    public void applySign(SignDoctorParams params) {
        mvpView.showLoading("正在提交...");
        // Goes through mApiStores_2, not the mApiStores used by the other presenters here.
        addSubscription(mApiStores_2.applySign(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.applySignComplete(model.message, model.code);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFailure(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
