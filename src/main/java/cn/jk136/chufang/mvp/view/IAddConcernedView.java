/*
 * Declares String getters for phone, verification code, relationship, remark name and uid, and
 * void callbacks that take result and tip strings back.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IAddConcernedView extends IBaseView{
    String getPhone();

    String getVerificationCode();

    String getRelationship();

    String getRemarkName();

    String getUid();

    void sendVerificationCodeComplete(String resultJson);

    void addConcernedComplete(String result, String resultTips);

    void haveUserResult(String result, String resultTips);

    void getDataFailure(String s);

    void saveSessionIdAndCountDownTime(String sessionId);
}
