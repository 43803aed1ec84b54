/*
 * Declares one completion callback and one failure callback, each taking a single String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IMainTabView extends IBaseView{
    void modifyPasswordComplete(String resultTips);

    void getDataFailure(String s);
}
