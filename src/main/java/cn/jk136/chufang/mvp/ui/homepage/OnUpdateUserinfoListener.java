/*
 * Callback that hands an updated UserModel to its listener.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import cn.jk136.chufang.mvp.bean.UserModel;

/**
 * Activity的监听事件
 */
public interface OnUpdateUserinfoListener {
    void onUpdateUserinfo(UserModel userModel);
}
