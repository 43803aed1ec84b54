/*
 * Adds one callback to IBaseView that receives an ArrayList of UidTimeParams; IHomePageView and
 * ISyncHisDataView both inherit it.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;

import java.util.ArrayList;

public interface IUploadAndWarningView extends IBaseView{
    void getWarningMsg(ArrayList<UidTimeParams> uidTimeParamses);
}
