/*
 * Pages through the shop's product list and hands the results and errors back to the view.
 * refreshData restarts at page 1, and loadMoreData requests the next page, rolling the counter
 * back when that page is empty or fails.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopListParams;
import cn.jk136.chufang.mvp.view.IShopListView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.orhanobut.logger.Logger;

import java.util.List;

public class ShopListPresenter extends BasePresenter<IShopListView> {

    private String uid;
    /**
     * One-based page last requested; refresh and load-more both read and change it.
     */
    private int currentPage = 1;

    public ShopListPresenter(IShopListView view) {
        attachView(view);
    }

    public void setParams(String uid) {
        this.uid = uid;
    }

    public void refreshData() {
        currentPage = 1;
        getListData();
    }

    /**
     * 加载商品列表
     */
    public void getListData() {
        // The page number is sent as its decimal string; for example, page 2 is sent as "2".
        ShopListParams params = new ShopListParams(String.valueOf(currentPage));

        addSubscription(mApiStores.getShopList(params), new ApiCallback<HttpResult<List<ShopListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ShopListModel>> model) {
                // Code "0" with items shows them; code "1" is the empty-list case; any other
                // reply, including "0" with no items, shows the server message as an error.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    if (mvpView != null)
                        mvpView.getListDataSuccess(model);
                } else if (model.code.equals("1")) {
                    if (mvpView != null)
                        mvpView.noListData();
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

    public void loadMoreData() {
        currentPage++;

        Logger.d("pageNumber:" + currentPage);

        ShopListParams params = new ShopListParams(String.valueOf(currentPage));

        addSubscription(mApiStores.getShopList(params), new ApiCallback<HttpResult<List<ShopListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ShopListModel>> model) {
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    if (mvpView != null) {
                        mvpView.loadMoreDataSuccess(model);
                    }
                } else {
                    // Empty or failed next pages undo the increment, so repeated load-more calls
                    // ask for the same page until it has items.
                    changeCurrentPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                changeCurrentPage();
                // Unlike an empty page, a network failure is also reported to the view.
                getView().getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Decrements with a floor of 1: for example, 2 becomes 1, and 1 stays 1.
     */
    private void changeCurrentPage() {
        if (currentPage > 1) {
            currentPage = --currentPage;
        } else {
            currentPage = 1;
        }
    }

}
