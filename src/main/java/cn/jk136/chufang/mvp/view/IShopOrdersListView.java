/*
 * Supplies a uid and receives HttpResult wrappers of ShopOrdersListModel lists for the first load
 * and for load-more, plus no-data and failure callbacks; deleteOrderResult takes a result and a
 * tips String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public interface IShopOrdersListView extends IBaseView{
    String getUid();

    void getListDataSuccess(HttpResult<List<ShopOrdersListModel>> result);

    void loadMoreDataSuccess(HttpResult<List<ShopOrdersListModel>> result);

    void noListData();

    void getDataFail(String s);

    void deleteOrderResult(String result,String resultTips);
}
