/*
 * Loads the user's collected news in pages for an IMyCollectionVIew, and cancels a collection or
 * pin. mUid comes from setParams, and mPageNumber holds the page last requested. getCollectNews
 * and onRefresh both restart at page 1. onLoadMoreData advances one page and steps back when
 * nothing arrives. The three list calls differ in which view callback receives the data and how an
 * empty result is handled.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.NewsListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.CancelCollectOrTopParams;
import cn.jk136.chufang.mvp.bean.paramsbean.CollectNewsListParams;
import cn.jk136.chufang.mvp.view.IMyCollectionVIew;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public class MyCollectionPresenter extends BasePresenter<IMyCollectionVIew> {

    /**
     * Null until setParams runs. Every request reads it when its params are built, so setParams
     * has to come first.
     */
    private String mUid;
    private int mPageNumber = 1;

    public MyCollectionPresenter(IMyCollectionVIew vIew) {
        attachView(vIew);
    }

    public void setParams(String uid) {
        this.mUid = uid;
    }

    //获取收藏资讯列表
    public void getCollectNews() {
        mPageNumber = 1;
        CollectNewsListParams params = new CollectNewsListParams(mUid, mPageNumber);
        addSubscription(mApiStores.getCollectNews(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                // A code "0" reply with a null or empty list fails this test. Since its code is
                // not "1", it falls through to getDataFaill with the server message.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    mvpView.getCollectNewsComplete(model.data);
                } else if (model.code.equals("1")) {
                    mvpView.noNewsData();
                } else {
                    mvpView.getDataFaill(model.message);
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

    public void onRefresh() {
        mPageNumber = 1;
        CollectNewsListParams params = new CollectNewsListParams(mUid, mPageNumber);
        addSubscription(mApiStores.getCollectNews(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    mvpView.onRefreshDataComplete(model.data);
                } else if (model.code.equals("0") || model.code.equals("1")) {
                    mvpView.noNewsData();
                } else {
                    mvpView.getDataFaill(model.message);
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

    public void onLoadMoreData() {
        // Incremented before the request so the next page is requested. From page 2 it asks for 3,
        // and an empty list, a non-"0" code or a failed request sets it back to 2.
        mPageNumber++;
        CollectNewsListParams params = new CollectNewsListParams(mUid, mPageNumber);
        addSubscription(mApiStores.getCollectNews(params), new ApiCallback<HttpResult<List<NewsListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsListModel>> model) {
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    mvpView.onLoadMoreDataComplete(model.data);
                } else {
                    // Rolled back without telling the view. Only a failed request also calls
                    // onLoadMoreDataFaill.
                    mPageNumber--;
                }
            }

            @Override
            public void onFailure(String msg) {
                mPageNumber--;
                mvpView.onLoadMoreDataFaill();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //取消收藏或置顶
    public void cancelCollectOrTop(String infoId, String cancelType) {
        CancelCollectOrTopParams params = new CancelCollectOrTopParams(mUid, infoId, cancelType);
        addSubscription(mApiStores.cancelCollectOrTop(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // The code and message are passed on unchanged, and the view decides the outcome.
                mvpView.cancelCollectOrTopComplete(model.message, model.code);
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
}
