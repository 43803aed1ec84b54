/*
 * Loads a user's shop orders page by page and deletes single orders, reporting each outcome to the
 * attached IShopOrdersListView. refreshData and getListData fetch the page held in currentPage.
 * loadMoreData moves to the next page before its request and steps back when that request yields
 * nothing. deleteOrder does not touch the paging state. setParams must run first, because every
 * list request is built from the stored uid.
 */
package cn.jk136.chufang.mvp.presenter;

import cn.jk136.chufang.mvp.base.BasePresenter;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDetailParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersListParams;
import cn.jk136.chufang.mvp.view.IShopOrdersListView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

/**
 * 商城 订单列表
 */

public class ShopOrdersListPresenter extends BasePresenter<IShopOrdersListView> {

    /**
     * Shared by every list request; it starts at 1 and refreshData resets it to 1.
     */
    private int currentPage = 1;//当前页码
    /**
     * Stays null until setParams is called.
     */
    private String uid;

    public ShopOrdersListPresenter(IShopOrdersListView view){
        attachView(view);
    }

    public void setParams(String uid) {
        this.uid = uid;
    }

    public void refreshData() {
        // Resetting the page here means a later loadMoreData continues from page 2.
        currentPage = 1;
        getListData();
    }

    public void getListData(){
        ShopOrdersListParams params = new ShopOrdersListParams(uid, String.valueOf(currentPage));
        addSubscription(mApiStores.getShopOrderList(params), new ApiCallback<HttpResult<List<ShopOrdersListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ShopOrdersListModel>> model) {
                // Only code "0" with a non-empty list counts as data, and code "1" means the list
                // is empty; anything else, including "0" with no rows, is reported as a failure
                // with the server message.
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    getView().getListDataSuccess(model);
                } else if (model.code.equals("1")) {
                    getView().noListData();
                } else {
                    getView().getDataFail(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadMoreData() {
        // The page is incremented before the request so that the new number is sent. For example,
        // page 3 becomes 4, and if page 4 returns nothing or fails, changeCurrentPage brings it
        // back to 3 so the next attempt asks for 4 again.
        currentPage++;
        ShopOrdersListParams params = new ShopOrdersListParams(uid, String.valueOf(currentPage));
        addSubscription(mApiStores.getShopOrderList(params), new ApiCallback<HttpResult<List<ShopOrdersListModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<ShopOrdersListModel>> model) {
                if (model.code.equals("0") && model.data != null && model.data.size() > 0) {
                    getView().loadMoreDataSuccess(model);
                }else {
                    changeCurrentPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                changeCurrentPage();
                getView().getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Undoes one loadMoreData increment but never lets the page go below 1.
     */
    private void changeCurrentPage() {
        if (currentPage > 1) {
            currentPage--;
        } else {
            currentPage = 1;
        }
    }

    public void deleteOrder(String orderNo) {
        ShopOrdersDetailParams params = new ShopOrdersDetailParams(orderNo);
        addSubscription(mApiStores.deleteOrder(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Passes the server code and message through unchecked, so the view decides
                // whether the delete succeeded.
                getView().deleteOrderResult(model.code, model.message);
            }

            @Override
            public void onFailure(String msg) {
                getView().getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
