/*
 * Supplies a uid and receives a UserModel; declares no failure callback.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.UserModel;

public interface IRecordDetailView extends IBaseView{

    String getUid();

    void getUserModelComplete(UserModel userModel);
}
