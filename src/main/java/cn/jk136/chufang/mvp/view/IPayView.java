/*
 * Two argument-less callbacks, success and failed, so neither carries a result or a message.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IPayView extends IBaseView{
    void success();

    void failed();
}
