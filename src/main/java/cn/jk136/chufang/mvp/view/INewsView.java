/*
 * Supplies a uid and receives either a list of NewsChannelTabsBean or a failure String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.NewsChannelTabsBean;

import java.util.List;

public interface INewsView extends IBaseView{
    String getUid();

    void getDataFail(String failureMsg);

    void getChannelTabsDataComplete(List<NewsChannelTabsBean> tabsModels);
}
