/*
 * Searches the user's collected articles by keyword and search type, one page at a time.
 * refreshData restarts at page 1; loadMore asks for the next page and steps the counter back when
 * that page is empty or fails. Uid, keyword and search type are read from the view on every
 * request, so a new keyword takes effect on the next refresh.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.SearchCollectNewsParams;
import cn.jk136.chufang.mvp.view.INewsSearchView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public class NewsSearchPresenter extends BasePresenter<INewsSearchView> {

    /**
     * One-based page last requested; refresh and load-more share it.
     */
    private int pageNumber = 1;

    public NewsSearchPresenter(INewsSearchView view) {
        attachView(view);
    }

    public void refreshData() {
        pageNumber = 1;
        searchCollectNews();
    }

    /**
     * 搜索收藏的文章
     */
    private void searchCollectNews() {
        SearchCollectNewsParams params = new SearchCollectNewsParams(mvpView.getUid(), mvpView.getKeyWord(),
                mvpView.getSearchType(), pageNumber);

        addSubscription(mApiStores.searchCollectNews(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                // Any reply without items, whatever its code, is shown as no data rather than as
                // an error.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    mvpView.searchCollectNewsComplete(model.data);
                } else {
                    mvpView.searchCollectNewsNoData();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFaill(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        pageNumber++;

        SearchCollectNewsParams params = new SearchCollectNewsParams(mvpView.getUid(), mvpView.getKeyWord(),
                mvpView.getSearchType(), pageNumber);

        addSubscription(mApiStores.searchCollectNews(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    if (mvpView != null) {
                        mvpView.loadMoreDataSuccess(model.data);
                    }
                } else {
                    // An empty next page undoes the increment, so a later loadMore retries the
                    // same page number.
                    changeCurrentPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed load-more only rolls the page back; the view is not told.
                changeCurrentPage();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Decrements with a floor of 1: for example, 3 becomes 2, while 1 stays 1.
     */
    private void changeCurrentPage() {
        if (pageNumber > 1)
            pageNumber = --pageNumber;
        else
            pageNumber = 1;
    }

}
