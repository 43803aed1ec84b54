/*
 * Reads a cached blood warning value by title through an OnLoadListener, and inserts one along
 * with a message string, returning nothing.
 */
package cn.jk136.chufang.mvp.biz;

import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;

public interface IMainTabBiz {

    void getBloodWarningValueForCache(String title, OnLoadListener<BloodWarningValueBean> onLoadListener);

    void insertBloodWarningValue(BloodWarningValueBean bloodWarningValueBean, String message);
}
