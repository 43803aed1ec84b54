/*
 * Supplies uid and info type and receives whole HttpResult wrappers rather than bare lists, so the
 * implementer unwraps the list itself; empty, failure and per-item action results have their own
 * callbacks.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public interface INewsItemView extends IBaseView{
    String getUid();

    String getInfoType();

    void getNewsListDataSuccess(HttpResult<List<NewsListModel>> newsListModelHttpResult);

    void loadMoreDataSuccess(HttpResult<List<NewsListModel>> newsListModelHttpResult);

    void noNewsListData();

    void getDataFail(String s);

    /**
     * collectNews, toTopNews and cancelCollectOrTop each take only a type String.
     */
    void collectNews(String type);

    void toTopNews(String type);

    void cancelCollectOrTop(String type);
}
