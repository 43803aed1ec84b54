/*
 * Sends a password change for the current user. modifyPassword shows a loading indicator, gathers
 * the phone, old password, new password and confirmation from the view, and posts them. On success
 * the server's message and code go straight back to the view, which judges the result. Transport
 * failures go to getDataDaill, and onFinish hides the indicator.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.ModifyPasswordParams;
import cn.jk136.chufang.mvp.view.IEditPwdView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class EditPwdPresenter extends BasePresenter<IEditPwdView> {

    public EditPwdPresenter(IEditPwdView iEditPwdView) {
        attachView(iEditPwdView);
    }

    //修改密码
    public void modifyPassword() {
        mvpView.showLoading("正在修改...");
        ModifyPasswordParams modifyPasswordParams = new ModifyPasswordParams(mvpView.getPhone(),
                mvpView.getPassWord(), mvpView.getNewPassWord(), mvpView.getConfirmPassword());
        addSubscription(mApiStores.modifyPassword(modifyPasswordParams), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The code is not checked here, so a rejected change with a non-"0" code still
                // arrives through modifyPasswordComplete and the view must tell success from
                // failure.
                mvpView.modifyPasswordComplete(model.message, model.code);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataDaill(msg);
            }

            @Override
            public void onFinish() {
                // The indicator shown before the request is hidden only here, not in onSuccess or
                // onFailure.
                mvpView.hideLoading();
            }
        });
    }

}
