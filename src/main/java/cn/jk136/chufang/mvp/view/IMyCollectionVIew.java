/*
 * Supplies a uid and receives news lists for the first load, refresh and load-more, plus cancel
 * results and failure signals.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.NewsListModel;

import java.util.List;

public interface IMyCollectionVIew extends IBaseView{
    void getCollectNewsComplete(List<NewsListModel> newsListModels);

    void noNewsData();

    void getDataFaill(String s);

    void cancelCollectOrTopComplete(String s, String s1);

    /**
     * Takes no arguments, unlike getDataFaill, so the implementer gets no message in this case.
     */
    void onLoadMoreDataFaill();

    void onRefreshDataComplete(List<NewsListModel> mList);

    void onLoadMoreDataComplete(List<NewsListModel> mList);

    String getUid();

}
