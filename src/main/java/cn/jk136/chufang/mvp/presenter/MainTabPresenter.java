/*
 * Sends main-tab account requests for an attached IMainTabView. improveDeviceInfo uploads the
 * device push token under the uid stored by setParams. modifyPassword submits a new password,
 * shows a loading indicator while it runs and reports the result through the view.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.DeviceInfoParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ModifyPasswordParams;
import cn.jk136.chufang.mvp.biz.IMainTabBiz;
import cn.jk136.chufang.mvp.biz.impl.MainTabBizImpl;
import cn.jk136.chufang.mvp.view.IMainTabView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class MainTabPresenter extends BasePresenter<IMainTabView> {

    private IMainTabBiz mIMainTabBiz;
    /**
     * Starts as an empty string rather than null, so a token upload made before setParams carries
     * "" as the uid.
     */
    private String mUid = "";

    public MainTabPresenter(IMainTabView view) {
        attachView(view);
        mIMainTabBiz = new MainTabBizImpl();
    }

    public void setParams(String uid) {
        this.mUid = uid;
    }

    /**
     * 提交设备信息——上传设备推送Token 字段
     */
    public void improveDeviceInfo(String deviceToken) {
        // The uid is read from the field when the params are built, so setParams has to run before
        // this call.
        DeviceInfoParams params = new DeviceInfoParams(mUid, "1", deviceToken);
        addSubscription(mApiStores.improveDeviceInfo(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // None of the callbacks passes anything to the view, so the outcome of the token
                // upload is not shown.
                if (model.code.equals("0")) {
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

    /**
     * 修改密码
     */
    public void modifyPassword(String phone, String psw) {
        mvpView.showLoading("正在修改...");
        // The new password is passed as both the third and fourth arguments, with a fixed literal
        // as the second.
        ModifyPasswordParams params = new ModifyPasswordParams(phone, "123456", psw, psw);
        addSubscription(mApiStores.modifyPassword(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Any code other than "0" is shown through getDataFailure with the server message,
                // the same path a failed request takes.
                if (model.code.equals("0")) {
                    mvpView.modifyPasswordComplete(model.message);
                } else {
                    mvpView.getDataFailure(model.message);
                }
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
