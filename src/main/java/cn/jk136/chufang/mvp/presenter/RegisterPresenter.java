/*
 * Drives the registration screen: it checks whether a phone number already has an account, sends a
 * verification code and submits the registration form. All inputs are read from the view when each
 * method runs. register and sendVerificationCode show a loading message first and hide it in
 * onFinish; haveUser shows no loading message.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.RegisterModel;
import cn.jk136.chufang.mvp.bean.SessionBean;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.mvp.bean.paramsbean.RegisterParams;
import cn.jk136.chufang.mvp.view.IRegisterView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    public RegisterPresenter(IRegisterView view) {
        attachView(view);
    }

    /**
     * 注册
     */
    public void register() {
        mvpView.showLoading("正在注册");

        // Both password fields and the code are sent as entered; this presenter does not compare
        // or validate them.
        RegisterParams params = new RegisterParams(mvpView.getPhone(), mvpView.getPassWord(), mvpView.getConfirmPassWord(), mvpView.getVerifyCode());

        addSubscription(mApiStores.register(params), new ApiCallback<HttpResult<RegisterModel>>() {
            @Override
            public void onSuccess(HttpResult<RegisterModel> model) {
                // Success needs code "0" and data, and registerComplete then receives the message,
                // code and data; any other reply goes to registerFailure with the server message.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.registerComplete(model.message, model.code, model.data);
                } else {
                    mvpView.registerFailure(model.message);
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

    /**
     * 是否存在用户
     */
    public void haveUser() {
        PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(mvpView.getPhone());

        addSubscription(mApiStores.haveUser(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The raw message and code go to the view, which decides from the code what they
                // mean; network failures are ignored.
                mvpView.haveUserResult(model.message, model.code);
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
     * 发送验证码
     */
    public void sendVerificationCode() {
        mvpView.showLoading("正在发送...");

        PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(mvpView.getPhone());

        addSubscription(mApiStores.sendVerificationCode(params), new ApiCallback<HttpResult<SessionBean>>() {
            @Override
            public void onSuccess(HttpResult<SessionBean> model) {
                // The server message is shown for every reply, but the session id is saved and the
                // countdown started only for code "0" with data.
                mvpView.sendVerificationCodeComplete(model.message);

                if (model.code.equals("0") && model.data != null) {
                    mvpView.saveSessionIdAndCountDownTime(model.data.getSessionId());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Network failures go to the general failure handler; the loading message is still
                // hidden in onFinish.
                mvpView.getDataFailure(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

}
