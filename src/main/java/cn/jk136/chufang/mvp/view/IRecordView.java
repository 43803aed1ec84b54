/*
 * Supplies a uid and receives RecordBean lists for the first load and for load-more, a no-data
 * signal carrying a year String, or a failure.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.RecordBean;

import java.util.List;

public interface IRecordView extends IBaseView{
    String getUid();

    void getRecordListComplete(List<RecordBean> recordBeans);

    void getRecordListNoData(String currentYear);

    void getDataFailure(String failureMsg);

    void onLoadMoreDataComplete(List<RecordBean> recordBeans);
}
