/*
 * Supplies keyword, uid and search type as Strings and receives a first list, a load-more list, a
 * no-data signal or a failure String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.NewsListModel;

import java.util.List;

public interface INewsSearchView extends IBaseView {
    String getKeyWord();

    String getUid();

    void searchCollectNewsComplete(List<NewsListModel> newsListModels);

    void loadMoreDataSuccess(List<NewsListModel> newsListModels);

    void searchCollectNewsNoData();

    void getDataFaill(String s);

    String getSearchType();
}
