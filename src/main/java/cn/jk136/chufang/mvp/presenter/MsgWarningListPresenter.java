/*
 * Pages through warning messages of one type for an IMsgWarningListView, keeping the current page
 * in pageNumber. refreshData resets the counter to page 1 and fetches that page. loadMore advances
 * to the next page before the request and steps back if the page brings nothing. Either way, the
 * counter matches the last page actually delivered.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.MsgWarningModel;
import cn.jk136.chufang.mvp.bean.paramsbean.MsgWarningParams;
import cn.jk136.chufang.mvp.view.IMsgWarningListView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.orhanobut.logger.Logger;

import java.util.List;

public class MsgWarningListPresenter extends BasePresenter<IMsgWarningListView> {

    /**
     * The page number is 1-based, and changeCurrentPage never lets it drop below 1.
     */
    private int pageNumber = 1;

    public MsgWarningListPresenter(IMsgWarningListView view) {
        attachView(view);
    }

    public void refreshData(String type) {
        pageNumber = 1;
        getListData(type);
    }

    private void getListData(String type) {
        MsgWarningParams params = new MsgWarningParams(getView().getUid(), type, String.valueOf(pageNumber));
        Logger.i("uid:" + params.getUid() + "type:" + params.getType());
        addSubscription(mApiStores_2.getWarningMessage(params), new ApiCallback<HttpResult<List<MsgWarningModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<MsgWarningModel>> model) {
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getListComplete(model.data);
                } else if (model.code.equals("1")) {
                    mvpView.noDataList();
                } else {
                    mvpView.getListError(model.message);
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

    public void loadMore(String type) {
        // Incremented before the request so the params carry the next page. For example, after
        // page 2, loadMore asks for "3". If that reply is not code "0" with data,
        // changeCurrentPage sets pageNumber back to 2.
        pageNumber = pageNumber + 1;
        MsgWarningParams params = new MsgWarningParams(getView().getUid(), type, String.valueOf(pageNumber));
        addSubscription(mApiStores_2.getWarningMessage(params), new ApiCallback<HttpResult<List<MsgWarningModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<MsgWarningModel>> model) {
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getMoreComplete(model.data);
                } else {
                    // A reply without data rolls the page back without telling the view. Only a
                    // failed request also calls getDataFailure.
                    changeCurrentPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                changeCurrentPage();
                mvpView.getDataFailure(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void changeCurrentPage() {
        // Steps back one page but clamps at 1. From 1 it stays 1, and from 4 it becomes 3.
        if(pageNumber>1) {
            pageNumber = pageNumber-1;
        }else {
            pageNumber = 1;
        }
    }
}
