/*
 * Callback for loads: loadSuccess receives the result of type T, and loadFailed receives an error
 * message.
 */
package cn.jk136.chufang.mvp.biz;

public interface OnLoadListener<T> {

    void loadSuccess(T t);

    void loadFailed(String errorMsg);
}
