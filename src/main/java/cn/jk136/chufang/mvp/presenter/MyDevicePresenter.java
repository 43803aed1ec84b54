/*
 * Manages a wristband's server-side binding for an IMyDeviceView. deleteWristBind clears the
 * binding for a uid given by the caller and reports the result to the view. uploadWristBind
 * records an IMEI and MAC address under the uid stored by setParams, and only logs the reply.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.BindWristbandParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.view.IMyDeviceView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.orhanobut.logger.Logger;

public class MyDevicePresenter extends BasePresenter<IMyDeviceView> {

    private String mUid;

    public MyDevicePresenter(IMyDeviceView view) {
        attachView(view);
    }

    public void setParams(String uid) {
        this.mUid = uid;
    }

    /**
     * 清除手环绑定信息
     *
     * @param uid uid
     */
    public void deleteWristBind(String uid) {
        // Uses the uid argument rather than mUid, so this call does not depend on setParams.
        UidParams params = new UidParams(uid);
        addSubscription(mApiStores.deleteWristBind(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Only code "0" counts as success. Other codes and failed requests both reach
                // onDeleteWristBindFailure.
                if (model.code.equals("0")) {
                    mvpView.onDeleteWristBindCompleted();
                } else {
                    mvpView.onDeleteWristBindFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onDeleteWristBindFailure(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void uploadWristBind(String imei, String macAddress) {
        // mUid is null until setParams runs, and whatever it holds goes into the params.
        BindWristbandParams params = new BindWristbandParams(mUid, imei, macAddress);
        addSubscription(mApiStores.uploadWristBind(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Both branches only log the server message, so the view is not told the outcome.
                if (model.code.equals("0")) {
                    Logger.d(model.message);
                } else {
                    Logger.d(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger.d(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }


}
