/*
 * Contract for showing a loading indicator, with or without a message, and hiding it.
 */
package cn.jk136.chufang.mvp.base;

/**
 * loadingDialog功能
 */
public interface IBaseView {

    void showLoading();
    void showLoading(String msg);
    void hideLoading();
}
