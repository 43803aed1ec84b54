/*
 * Uploads a wristband binding made of uid, IMEI and MAC address, and splits the server's answer
 * across three view callbacks.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.BindWristbandParams;
import cn.jk136.chufang.mvp.view.IBindWristbandView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

/**
 * 绑定手环的Presenter
 */

public class BindWristbandPresenter extends
        BasePresenter<IBindWristbandView> {

    private String mUid;

    public BindWristbandPresenter(IBindWristbandView mvpView) {
        attachView(mvpView);
    }

    /**
     * Must be called before uploadWristBind, since every binding request carries the uid stored
     * here; until then mUid is null.
     */
    public void setParams(String uid) {
        mUid = uid;
    }

    public void uploadWristBind(String imei, String macAddress) {
        BindWristbandParams params = new BindWristbandParams(mUid, imei, macAddress);
        addSubscription(mApiStores.uploadWristBind(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Code "0" means bound. Any other code goes to onUploadFailure with the server
                // message, while a network failure goes to the separate onUploadfailed.
                if (model.code.equals("0"))
                    mvpView.onUploadWristBindCompleted(model.message);
                else
                    mvpView.onUploadFailure(model.message);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onUploadfailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
