/*
 * Drives the forced unbind of a watch bound to a phone number. sendVerificationCode requests an
 * SMS code and, on code "0" with data, hands the returned session id to the view.
 * deleteWristBindByPhone then sends the phone number with the code the user entered. Both calls
 * show a loading indicator before the request, hide it in onFinish and route transport failures to
 * getDataFailure. The session id is kept by the view, not by this presenter.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.SessionBean;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.mvp.view.IForcedUnBindView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class ForcedUnBindPresenter extends BasePresenter<IForcedUnBindView> {

    public ForcedUnBindPresenter(IForcedUnBindView iForcedUnBindView) {
        attachView(iForcedUnBindView);
    }

    //发送验证码
    public void sendVerificationCode(String phoneNo) {
        mvpView.showLoading("正在发送...");
        PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(phoneNo);
        addSubscription(mApiStores.sendVerificationCode(params), new ApiCallback<HttpResult<SessionBean>>() {
            @Override
            public void onSuccess(HttpResult<SessionBean> model) {
                // The message is shown whatever the code, so the user sees the server's reason
                // even when no session comes back.
                mvpView.sendVerificationCodeComplete(model.message);
                if (model.code.equals("0") && model.data != null) {
                    // Only a "0" response with data saves the session id and starts the countdown.
                    // The unbind request below sends only the phone number and code, not this id.
                    mvpView.saveSessionIdAndCountDownTime(model.data.getSessionId());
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

    //根据手机号解除手表绑定
    public void deleteWristBindByPhone(String phoneNo, String veriCode) {

        mvpView.showLoading("正在解绑...");
        PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(phoneNo, veriCode);
        addSubscription(mApiStores.deleteWristBindByPhone(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Unlike the code request, a non-"0" code here counts as failure and shares
                // getDataFailure with network errors, so the view has a single error path.
                if (model.code.equals("0")) {
                    mvpView.deleteWristBindByPhoneCompleted(model.message);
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
