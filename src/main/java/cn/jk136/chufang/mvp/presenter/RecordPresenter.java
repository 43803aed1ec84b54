/*
 * Pages through a user's diagnostic records. onRefreshData restarts at page 1, and onLoadMoreData
 * advances the shared currentPage before requesting; a load-more that returns nothing usable, or
 * fails, moves the counter back. Both requests take the uid from the view at call time.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.RecordBean;
import cn.jk136.chufang.mvp.bean.paramsbean.DiagnosticRecordParams;
import cn.jk136.chufang.mvp.view.IRecordView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public class RecordPresenter extends BasePresenter<IRecordView> {

    /**
     * One-based page last requested; refresh and load-more both read and change it.
     */
    private int currentPage = 1;

    public RecordPresenter(IRecordView view) {
        attachView(view);
    }

    /**
     * 刷新
     */
    public void onRefreshData() {
        currentPage = 1;

        getRecord();
    }

    /**
     * 加载更多
     */
    public void onLoadMoreData() {
        currentPage++;

        getMoreData();
    }

    /**
     * 查询诊断记录
     */
    private void getRecord() {
        DiagnosticRecordParams params = new DiagnosticRecordParams(getView().getUid(), currentPage);

        addSubscription(mApiStores.getDiagnosticRecord(params), new ApiCallback<HttpResult<List<RecordBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<RecordBean>> model) {
                // Code "0" with non-null data, even an empty list, goes to getRecordListComplete;
                // code "1" is the no-data case with the server message; any other code is reported
                // as a failure.
                if (model.code.equals("0") && model.data != null) {
                    mvpView.getRecordListComplete(model.data);
                } else if (model.code.equals("1")) {
                    mvpView.getRecordListNoData(model.message);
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
                // After each request, the view also receives getDataFailure with an empty string,
                // in addition to the outcome handled above.
                getView().getDataFailure("");
            }
        });
    }

    /**
     * 加载更多
     */
    private void getMoreData() {
        // No request is made while no view is attached.
        if (getView() != null) {
            DiagnosticRecordParams params = new DiagnosticRecordParams(getView().getUid(), currentPage);

            addSubscription(mApiStores.getDiagnosticRecord(params), new ApiCallback<HttpResult<List<RecordBean>>>() {
                @Override
                public void onSuccess(HttpResult<List<RecordBean>> model) {
                    if (model.code.equals("0") && model.data != null) {
                        getView().onLoadMoreDataComplete(model.data);
                    } else {
                        // Anything other than code "0" with data rolls the page back, so the next
                        // load-more repeats the same page.
                        changeCurrentPage();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    changeCurrentPage();
                    getView().getDataFailure(msg);
                }

                @Override
                public void onFinish() {
                    getView().getDataFailure("");
                }
            });
        }
    }

    /**
     * Decrements with a floor of 1: for example, 4 becomes 3, and 1 stays 1.
     */
    private void changeCurrentPage() {
        if (currentPage > 1)
            currentPage = --currentPage;
        else
            currentPage = 1;
    }

}
