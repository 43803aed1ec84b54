/*
 * Supplies a uid and receives user info, a head image url and an update result; fetching user info
 * has its own failure callback apart from getDataFailure.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.UserModel;

public interface IMyInfoDetailView extends IBaseView{
    String getUid();

    void getUserInfoComplete(UserModel mUserModel);

    void updateUserHeadImgComplete(String url);

    void updateUserInfoComplete(String resultValue, String resultTips);

    void getDataFailure(String s);

    void getUserInfoFailure(String s);
}
