/*
 * Supplies phone and password Strings and receives a LoginModel, with separate callbacks for login
 * failure, general failure, user info, code sending and a session id.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.LoginModel;

public interface ILoginView extends IBaseView{
    String getPhone();

    String getPassWord();

    void loginComplete(LoginModel mloginModel);

    void improveUserInfoComplete(String s, String s1);

    void getDataFailure(String s);

    void loginFailure(String s);

    void sendVerificationCodeComplete(String s);

    void saveSessionIdAndCountDownTime(String sessionId);
}
