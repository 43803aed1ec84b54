/*
 * Submits user feedback. feedBack shows a loading indicator, builds the request from the view's
 * uid and content, and returns the server's message and code to feedBackComplete without checking
 * the code. onFinish hides the indicator, and onFailure reports nothing to the view.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.paramsbean.FeedBackParams;
import cn.jk136.chufang.mvp.view.IFeedBackView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    public FeedBackPresenter(IFeedBackView iFeedBackVie) {
        attachView(iFeedBackVie);
    }

    //提交意见反馈
    public void feedBack() {
        mvpView.showLoading("正在提交...");
        FeedBackParams feedBackParams = new FeedBackParams(mvpView.getUid(), mvpView.getContent());
        addSubscription(mApiStores.feedback(feedBackParams), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult models) {
                // The view receives the raw code, so a rejected submission with a non-"0" code is
                // still reported here and the view must tell it apart.
                mvpView.feedBackComplete(models.message, models.code);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
