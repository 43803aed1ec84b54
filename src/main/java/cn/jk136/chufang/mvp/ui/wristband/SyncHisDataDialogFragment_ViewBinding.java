/*
 * Binds three views of the history-sync dialog into fields of the fragment and clears them on
 * unbind. The caller must pass the root view to search, since there is no window-based
 * constructor; unbind may run once and throws if called again.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.view.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class SyncHisDataDialogFragment_ViewBinding implements Unbinder {
  private SyncHisDataDialogFragment target;

  @UiThread
  public SyncHisDataDialogFragment_ViewBinding(SyncHisDataDialogFragment target, View source) {
    this.target = target;

    // The view under dots_progress must be a DilatingDotsProgressBar or a subclass of it, or the
    // lookup throws.
    target.mDotsProgressBar = Utils.findRequiredViewAsType(source, R.id.dots_progress, "field 'mDotsProgressBar'", DilatingDotsProgressBar.class);
    target.mDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'mDialogMsg'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mCancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncHisDataDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated call fail at the null check above.
    this.target = null;

    target.mDotsProgressBar = null;
    target.mDialogMsg = null;
    target.mCancelButton = null;
  }
}
