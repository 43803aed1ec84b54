/*
 * Supplies uid and content Strings; feedBackComplete takes a result value and tips, getDataFaill a
 * single String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IFeedBackView extends IBaseView{
    String getUid();

    String getContent();

    void feedBackComplete(String resultValue, String resultTips);

    void getDataFaill(String s);
}
