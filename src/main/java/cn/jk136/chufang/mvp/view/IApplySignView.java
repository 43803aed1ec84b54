/*
 * Pairs one uid getter with a completion callback and a failure callback, both taking Strings.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IApplySignView extends IBaseView {
    String getUid();

    void applySignComplete(String s, String applyResult);

    void getDataFailure(String s);
}
