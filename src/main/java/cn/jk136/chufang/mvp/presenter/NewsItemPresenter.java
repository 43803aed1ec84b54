/*
 * Pages through a news list for one user and news type, and sends top, collect and cancel requests
 * for single items. setParams stores the uid and type that every list request sends, so it should
 * run before the first load. refreshData restarts at page 1, and loadMore asks for the next page
 * and rolls the counter back when that page brings nothing.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.CancelCollectOrTopParams;
import cn.jk136.chufang.mvp.bean.paramsbean.NewsListParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidInfoIdParams;
import cn.jk136.chufang.mvp.view.INewsItemView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public class NewsItemPresenter extends BasePresenter<INewsItemView> {

    /**
     * Set only by setParams; the list requests send whatever is here, null if setParams never ran.
     */
    private String uid;
    private String infoType;
    /**
     * One-based page last requested; refreshData resets it and loadMore advances it.
     */
    private int pageNumber = 1;

    public NewsItemPresenter(INewsItemView view) {
        attachView(view);
    }

    public void setParams(String uid, String infoType) {
        this.uid = uid;
        this.infoType = infoType;
    }

    public void refreshData() {
        // Resetting before the request makes a refresh ask for page 1 even after several loadMore
        // calls.
        pageNumber = 1;
        getNewsListData();
    }

    /**
     * 加载新闻列表
     */
    public void getNewsListData() {
        NewsListParams params = new NewsListParams(uid, pageNumber, infoType);

        addSubscription(mApiStores.getNewsList(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                // Code "0" with at least one item passes the whole HttpResult to the view; code
                // "1" means no list data; anything else, including "0" with an empty list, shows
                // the server message as a failure.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    // Each view call checks mvpView for null first, so a reply that arrives after
                    // the view is gone is dropped.
                    if (mvpView != null)
                        mvpView.getNewsListDataSuccess(model);
                } else if (model.code.equals("1")) {
                    if (mvpView != null)
                        mvpView.noNewsListData();
                } else {
                    if (mvpView != null)
                        mvpView.getDataFail(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mvpView != null)
                    mvpView.getDataFail(msg);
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
        // pageNumber is advanced before the request and stepped back when the page brings no
        // items, unless a refresh has reset it meanwhile.
        pageNumber++;
        // Captures the page this request asked for, so the callbacks can tell whether pageNumber
        // has moved on. For example, 2 becomes 3 and requestedPage is 3; if refreshData sets the
        // counter to 1 before an empty reply arrives, 1 != 3 and the counter is left alone.
        final int requestedPage = pageNumber;
        NewsListParams params = new NewsListParams(uid, pageNumber, infoType);

        addSubscription(mApiStores.getNewsList(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                // Only a non-empty page reaches the view. Empty pages and other codes make no
                // view call; failures are passed to getDataFail.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    if (mvpView != null) {
                        mvpView.loadMoreDataSuccess(model);
                    }
                } else if (pageNumber == requestedPage) {
                    pageNumber--;
                }
            }

            @Override
            public void onFailure(String msg) {
                if (pageNumber == requestedPage)
                    pageNumber--;
                if (mvpView != null)
                    mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 标题置顶
     */
    public void toTopNews(String infoId) {
        // The uid for item actions comes from the view, not from the uid field set by setParams.
        UidInfoIdParams params = new UidInfoIdParams(mvpView.getUid(), infoId);

        addSubscription(mApiStores.toTopNews(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The server message is passed on whatever the code; failures make no view call.
                mvpView.toTopNews(model.message);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 收藏文章
     */
    public void collectNews(String infoId) {
        UidInfoIdParams params = new UidInfoIdParams(mvpView.getUid(), infoId);

        addSubscription(mApiStores.collectNews(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.collectNews(model.message);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消收藏或置顶
     */
    public void cancelCollectOrTop(String infoId, String cancelType) {
        CancelCollectOrTopParams params = new CancelCollectOrTopParams(mvpView.getUid(), infoId, cancelType);

        addSubscription(mApiStores.cancelCollectOrTop(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.cancelCollectOrTop(model.message);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
