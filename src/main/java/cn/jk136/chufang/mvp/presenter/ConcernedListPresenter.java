/*
 * Manages the list of people a user follows: it loads the list, lets the user set or clear one
 * person as shown on the home page, and lets the user stop following someone. Here uid and dearId
 * are passed in by the caller rather than read from the view, and none of the requests shows
 * loading.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.UidDearIdParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTypeParams;
import cn.jk136.chufang.mvp.view.IConcernedListView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.orhanobut.logger.Logger;

import java.util.List;

public class ConcernedListPresenter extends BasePresenter<IConcernedListView> {

    public ConcernedListPresenter(IConcernedListView mvpView) {
        attachView(mvpView);
    }

    public void getConcernedList(String uid, String type) {
        UidTypeParams params = new UidTypeParams(uid, type);
        Logger.i( "uid:" + params.getUid() + "type:" + params.getType());
        addSubscription(mApiStores.getConcernedList(params), new ApiCallback<HttpResult<List<ConcernedListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ConcernedListModel>> model) {
                // There are three outcomes. Code "0" with data gives the list, code "1" gives the
                // empty state, and anything else gives the error state. So code "0" with null data
                // counts as an error, as does a network failure.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getConcernedListComplete(model.data);
                } else if (model.code.equals("1")) {
                    mvpView.noDataConcernedList();
                } else {
                    mvpView.getConcernedListError();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getConcernedListError();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Setting and cancelling the home-page person both report through the same
     * modifyHomePageStatusComplete(message, code), so the view cannot tell from that callback
     * alone which one ran.
     */
    public void setConcernedHomePage(String uid, String dearId) {
        UidDearIdParams params = new UidDearIdParams(uid, dearId);
        addSubscription(mApiStores.setHomePageRelatives(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.modifyHomePageStatusComplete(model.message, model.code);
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

    public void cancelConcernedHomePage(String uid, String dearId) {
        UidDearIdParams params = new UidDearIdParams(uid, dearId);
        addSubscription(mApiStores.cancelRelativesHomepage(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                mvpView.modifyHomePageStatusComplete(model.message, model.code);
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
     * Stops following dearId through the cancleConcerned endpoint and passes message and code back
     * unchecked, leaving the view to judge success.
     */
    public void cancelAttentionConcerned(String uid, String dearId) {
        UidDearIdParams params = new UidDearIdParams(uid, dearId);
        addSubscription(mApiStores.cancleConcerned(params), new ApiCallback<HttpResult>() {

            @Override
            public void onSuccess(HttpResult model) {
                mvpView.cancelAttentionConcernedComplete(model.message, model.code);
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
}
