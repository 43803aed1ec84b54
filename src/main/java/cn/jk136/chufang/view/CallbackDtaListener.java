/*
 * Callback that delivers a query string together with its list of results.
 */
package cn.jk136.chufang.view;

import java.util.List;

public interface CallbackDtaListener<T> {

    void setPostData(String str, List<T> data);

}
