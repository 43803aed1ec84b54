/*
 * Handles a password reset by SMS. sendVerCode requests a code for the phone number read from the
 * view and saves the returned session id on success. forgetPassWord submits the phone number,
 * verification code, new password and confirmation. Each call shows a loading indicator and hides
 * it in onFinish, and transport failures go to getDataFaill. Both methods read all their inputs
 * from the view rather than taking arguments.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.SessionBean;
import cn.jk136.chufang.mvp.bean.paramsbean.ForGetPasswordParams;
import cn.jk136.chufang.mvp.bean.paramsbean.PhoneVerificationCodeParams;
import cn.jk136.chufang.mvp.view.IForgetPwdView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class ForgetPwdPresenter extends BasePresenter<IForgetPwdView> {

    public ForgetPwdPresenter(IForgetPwdView iForgetPwdView) {
        attachView(iForgetPwdView);
    }

    //重新设定密码
    public void forgetPassWord() {
        mvpView.showLoading("正在修改...");
        ForGetPasswordParams forGetPasswordParams = new ForGetPasswordParams(mvpView.getPhone(),
                mvpView.getVerifyCode(), mvpView.getPassWord(), mvpView.getConfirmPassword());
        addSubscription(mApiStores.forgetPassword(forGetPasswordParams), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The message and code are both forwarded, so a rejected reset with a non-"0" code
                // arrives here, not in getDataFaill.
                mvpView.forgetPasswordComplete(model.message, model.code);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFaill(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    //获取短信验证码
    public void sendVerCode() {
        mvpView.showLoading("正在发送...");
        // The phone number is read from the view at call time. Whatever the field holds then is
        // the number that receives the code.
        PhoneVerificationCodeParams params = new PhoneVerificationCodeParams(mvpView.getPhone());
        addSubscription(mApiStores.sendVerificationCode(params), new ApiCallback<HttpResult<SessionBean>>() {
            @Override
            public void onSuccess(HttpResult<SessionBean> model) {
                mvpView.sendVerificationCodeComplete(model.message);
                // The message above is shown for every response, but the session id is saved and
                // the countdown started only for code "0" with data.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.saveSessionIdAndCountDownTime(model.data.getSessionId());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFaill(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
