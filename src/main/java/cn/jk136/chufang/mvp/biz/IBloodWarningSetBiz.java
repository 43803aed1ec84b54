/*
 * Reads, updates and inserts a user's blood warning values. The read reports through an
 * OnLoadListener; update and insert return nothing and give the caller no result.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;

public interface IBloodWarningSetBiz {

    void getBloodWarningValue(String uid, OnLoadListener<BloodWarningValueBean> onLoadListener);

    void updateBloodWarningValue(BloodWarningValueBean bloodWarningValueBean);

    void insertBloodWarningValue(BloodWarningValueBean bloodWarningValueBean, String uid);

}
