/*
 * Four String getters for password, confirmation, phone and verify code, plus callbacks for the
 * reset result, code sending, a failure and a session id.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IForgetPwdView extends IBaseView {
    String getPassWord();

    String getConfirmPassword();

    String getPhone();

    String getVerifyCode();

    void forgetPasswordComplete(String resultValue, String resultTips);

    void sendVerificationCodeComplete(String s);

    void getDataFaill(String s);

    void saveSessionIdAndCountDownTime(String sessionId);
}
