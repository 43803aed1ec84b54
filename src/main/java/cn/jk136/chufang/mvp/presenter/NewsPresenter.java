/*
 * Supplies the news channel tabs to the view, first trying the local cache through a
 * business-layer object and asking the server only when the cache load fails. A server reply is
 * written back to the cache, so later cache reads can serve it without a network call.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.NewsChannelTabsBean;
import cn.jk136.chufang.mvp.biz.INewsBiz;
import cn.jk136.chufang.mvp.biz.OnLoadListener;
import cn.jk136.chufang.mvp.biz.impl.NewsBizImpl;
import cn.jk136.chufang.mvp.view.INewsView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public class NewsPresenter extends BasePresenter<INewsView> {

    private INewsBiz mINewsBiz;

    public NewsPresenter(INewsView view) {
        attachView(view);
        mINewsBiz = new NewsBizImpl();
    }

    /**
     * 查询缓存内有无新闻频道数据
     */
    public void getChannelTabsDataForCache() {
        // A cache miss or error reaches loadFailed, which starts the server request; on a hit, no
        // network call is made.
        mINewsBiz.getChannelTabsForCache(new OnLoadListener<List<NewsChannelTabsBean>>() {
            @Override
            public void loadSuccess(List<NewsChannelTabsBean> data) {
                mvpView.getChannelTabsDataComplete(data);
            }

            @Override
            public void loadFailed(String errMsg) {
                getChannelTabsDataFroServer();
            }
        });
    }

    /**
     * 获取顶部新闻频道
     */
    public void getChannelTabsDataFroServer() {
        addSubscription(mApiStores.getNewsType(), new ApiCallback<HttpResult<List<NewsChannelTabsBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<NewsChannelTabsBean>> model) {
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getChannelTabsDataComplete(model.data);
                }

                // The cache write sits outside the code check, so it runs for every server reply
                // and stores model.data as received.
                mINewsBiz.saveChannelTabsInCache(model.data);
            }

            @Override
            public void onFailure(String msg) {
                // Only network failures reach the view as errors; a non-"0" code makes no view
                // call.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
