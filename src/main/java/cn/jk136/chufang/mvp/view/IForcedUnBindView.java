/*
 * All four members are void callbacks taking one String each; none of them supplies input.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IForcedUnBindView extends IBaseView {
    void sendVerificationCodeComplete(String s);

    void deleteWristBindByPhoneCompleted(String s);

    void saveSessionIdAndCountDownTime(String sessionId);

    void getDataFailure(String s);

}
