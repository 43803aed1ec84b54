/*
 * Supplies a uid and receives a first list through getListComplete and later lists through
 * getMoreComplete, with the error, empty and failure cases each handled by its own callback.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.MsgWarningModel;

import java.util.List;

public interface IMsgWarningListView extends IBaseView{
    void getListComplete(List<MsgWarningModel> list);

    void getListError(String s);

    void noDataList();

    void getDataFailure(String s);

    void getMoreComplete(List<MsgWarningModel> list);

    String getUid();
}
