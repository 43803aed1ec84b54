/*
 * A completion callback with no arguments and a failure callback taking one String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IMyDeviceView extends IBaseView{
    void onDeleteWristBindCompleted();

    void onDeleteWristBindFailure(String s);
}
