/*
 * Loads one news article's detail and sends collect and cancel requests for it, reading the
 * article id and user id from the attached view and passing results back to that view. Each method
 * builds a parameter object, hands the API call and an ApiCallback to addSubscription from the
 * base presenter, and reacts only inside the callback. The view is attached in the constructor and
 * must stay attached, since every method reads mvpView before sending anything.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.NewsDetailModel;
import cn.jk136.chufang.mvp.bean.paramsbean.CancelCollectOrTopParams;
import cn.jk136.chufang.mvp.bean.paramsbean.InfoIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidInfoIdParams;
import cn.jk136.chufang.mvp.view.INewsDetailView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {

    public NewsDetailPresenter(INewsDetailView view) {
        attachView(view);
    }

    /**
     * 获取详情
     */
    public void getNewsDetail() {
        // The article id is read from the view each time this runs; the presenter keeps no copy of
        // it.
        InfoIdParams params = new InfoIdParams(mvpView.getInfoId());

        addSubscription(mApiStores.getNewsDetail(params), new ApiCallback<HttpResult<NewsDetailModel>>() {
            @Override
            public void onSuccess(HttpResult<NewsDetailModel> model) {
                // Only code "0" with non-null data counts as success; any other code, or "0"
                // without data, shows the server message as a failure.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getNewsDetailComplete(model.data);
                } else {
                    mvpView.getDataFailure(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFailure(msg);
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

        // The response is not inspected: the server message reaches the view whatever the code,
        // and network failures make no view call.
        addSubscription(mApiStores.collectNews(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.collectNewsComplete(model.message);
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
     * 取消收藏
     */
    public void cancelCollectOrTop(String infoId, String cancelType) {
        // cancelType is passed to the server unchanged; nothing here checks its value.
        CancelCollectOrTopParams params = new CancelCollectOrTopParams(mvpView.getUid(), infoId, cancelType);

        addSubscription(mApiStores.cancelCollectOrTop(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.cancelCollectNewsComplete(model.message);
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
