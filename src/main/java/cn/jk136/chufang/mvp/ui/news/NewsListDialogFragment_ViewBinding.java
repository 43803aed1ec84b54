/*
 * Connects the dialog's four option rows to its fields by resource id and clears them again. The
 * constructor keeps the dialog and stores each required row in its field; unbind nulls those
 * fields and can run only once.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class NewsListDialogFragment_ViewBinding implements Unbinder {
  private NewsListDialogFragment target;

  @UiThread
  public NewsListDialogFragment_ViewBinding(NewsListDialogFragment target, View source) {
    // The dialog is kept so unbind can later clear the same fields it fills here.
    this.target = target;

    target.mSetTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_settop, "field 'mSetTopLinearLayout'", LinearLayout.class);
    target.mCancleSetTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_cancle_settop, "field 'mCancleSetTopLinearLayout'", LinearLayout.class);
    target.mCollectLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'mCollectLinearLayout'", LinearLayout.class);
    target.mCancleCollectLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_cancle_collect, "field 'mCancleCollectLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListDialogFragment target = this.target;
    // A second call finds target already null and throws, so each binding is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetTopLinearLayout = null;
    target.mCancleSetTopLinearLayout = null;
    target.mCollectLinearLayout = null;
    target.mCancleCollectLinearLayout = null;
  }
}
