/*
 * Supplies uid, dear id, phone, name and description as Strings and receives a DearRemarkInfo
 * result or a failure String.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.DearRemarkInfo;

public interface IConcernedRemarkInfoView extends IBaseView{

    void getRemarkInfoComplete(DearRemarkInfo dearRemarkInfo);

    void getDataFailure(String s);

    String getUid();

    String getDearId();

    String getDearPhone();

    String getDearName();

    String getDescription();

    /**
     * A void callback taking two Strings, unlike the String getters above it.
     */
    void improveRemarkInfo(String s, String s1);

}
