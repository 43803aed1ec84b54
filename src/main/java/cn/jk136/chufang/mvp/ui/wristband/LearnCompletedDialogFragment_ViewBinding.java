/*
 * Fills the dialog's button field from the inflated view and clears it on unbind; a missing
 * confirm id raises an error, and a second unbind throws.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class LearnCompletedDialogFragment_ViewBinding implements Unbinder {
  private LearnCompletedDialogFragment target;

  @UiThread
  public LearnCompletedDialogFragment_ViewBinding(LearnCompletedDialogFragment target, View source) {
    this.target = target;

    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCompletedDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; the click listener set in onCreateDialog stays on the view.
    target.mConfirmButton = null;
  }
}
