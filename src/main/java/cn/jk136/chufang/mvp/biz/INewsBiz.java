/*
 * Loads news channel tabs from the cache through an OnLoadListener and saves a whole list of them
 * back.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.NewsChannelTabsBean;

import java.util.List;

public interface INewsBiz {


    void getChannelTabsForCache(OnLoadListener<List<NewsChannelTabsBean>> onLoadListener);

    void saveChannelTabsInCache(List<NewsChannelTabsBean> channelTabsBeanList);
}
