/*
 * Connects MyCollectionNewsDialogFragment to its layout: the constructor finds the cancel-collect
 * view in source and stores it in the target's field, failing if the id is missing, and unbind
 * clears it.
 */
package cn.jk136.chufang.mvp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class MyCollectionNewsDialogFragment_ViewBinding implements Unbinder {
  private MyCollectionNewsDialogFragment target;

  @UiThread
  public MyCollectionNewsDialogFragment_ViewBinding(MyCollectionNewsDialogFragment target,
      View source) {
    this.target = target;

    target.mCancleCoolectView = Utils.findRequiredView(source, R.id.ll_cancle_collect, "field 'mCancleCoolectView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionNewsDialogFragment target = this.target;
    // Unbinding can happen only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancleCoolectView = null;
  }
}
