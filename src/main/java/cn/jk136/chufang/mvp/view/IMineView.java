/*
 * Supplies a uid and receives a UserModel, an AdjustBean, and an upload result or failure String,
 * each through its own callback.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.AdjustBean;
import cn.jk136.chufang.mvp.bean.UserModel;

public interface IMineView extends IBaseView{
    String getUid();

    void getUserInfoComplete(UserModel userModel);

    void getAdjustComplete(AdjustBean adjustBean);

    void onUploadSuccess(String resultValue);

    void onUploadFailure(String s);
}
