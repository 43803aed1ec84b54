/*
 * Supplies uid and dear id as String getters and receives either a DearRemarkInfo result or a
 * failure String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;

public interface IConcernedDetailView extends IBaseView {
    String getDearId();

    void getRemarkInfoComplete(DearRemarkInfo dearRemarkInfo);

    void getDataFailure(String s);

    String getUid();
}
