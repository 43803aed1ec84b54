/*
 * A batch number String goes out as input and a DrugModel comes back through
 * getDrugDetailComplete.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;
import cn.jk136.chufang.mvp.bean.DrugModel;

public interface IDrugInquiryView extends IBaseView{
    String getBatchNo();

    void getDrugDetailComplete(DrugModel drugModel);
}
