/*
 * Supplies a uid and receives whole HttpResult wrappers of ShopListModel lists for the first load
 * and for load-more, plus no-data and failure callbacks.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.net.model.HttpResult;

import java.util.List;

public interface IShopListView extends IBaseView{
    String getUid();

    void getListDataSuccess(HttpResult<List<ShopListModel>> result);

    void loadMoreDataSuccess(HttpResult<List<ShopListModel>> result);

    void noListData();

    void getDataFail(String s);
}
