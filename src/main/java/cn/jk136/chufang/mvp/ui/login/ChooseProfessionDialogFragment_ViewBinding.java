/*
 * Binds the dialog fragment's RecyclerView to mRecyclerView and releases it on unbind. This
 * binding implements Unbinder directly, so there is no base binding to chain to.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class ChooseProfessionDialogFragment_ViewBinding implements Unbinder {
  private ChooseProfessionDialogFragment target;

  @UiThread
  public ChooseProfessionDialogFragment_ViewBinding(ChooseProfessionDialogFragment target,
      View source) {
    this.target = target;

    // Throws when R.id.recyclerview is missing or the view under it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProfessionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
