/*
 * Three void callbacks, each taking one String; onUploadfailed and onUploadFailure are distinct
 * methods that differ only in letter case, so an implementer must supply both.
 */
package cn.jk136.chufang.mvp.view;

import cn.jk136.chufang.mvp.base.IBaseView;

public interface IBindWristbandView extends IBaseView {
    void onUploadWristBindCompleted(String result);

    void onUploadFailure(String s);

    void onUploadfailed(String resultTips);
}
