/*
 * Four String getters for phone and current, new and confirmed passwords, a callback taking a
 * result value and tips, and getDataDaill taking one String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IEditPwdView extends IBaseView {
    String getPhone();

    String getPassWord();

    String getNewPassWord();

    String getConfirmPassword();

    void modifyPasswordComplete(String resultValue, String resultTips);

    void getDataDaill(String s);
}
