/*
 * Supplies uid and info id Strings and receives a NewsDetailModel, collect and cancel-collect
 * results, or a failure String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.NewsDetailModel;

public interface INewsDetailView extends IBaseView{
    String getUid();

    String getInfoId();

    void getNewsDetailComplete(NewsDetailModel newsDetailModel);

    void getDataFailure(String s);

    void collectNewsComplete(String s);

    void cancelCollectNewsComplete(String s);
}
