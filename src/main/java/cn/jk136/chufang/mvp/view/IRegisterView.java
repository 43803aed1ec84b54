/*
 * Supplies phone, code, password and confirmation Strings; registerComplete receives a result, a
 * message and a RegisterModel together, while failure, code sending, session id and haveUserResult
 * each have their own callback.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.RegisterModel;

public interface IRegisterView extends IBaseView{
    String getPhone();

    String getVerifyCode();

    String getPassWord();

    String getConfirmPassWord();

    void registerComplete(String result,String resultMsg,RegisterModel registerModel);

    void getDataFailure(String s);

    void sendVerificationCodeComplete(String s);

    void saveSessionIdAndCountDownTime(String sessionId);

    void haveUserResult(String result, String resultTips);

    void registerFailure(String msg);
}
