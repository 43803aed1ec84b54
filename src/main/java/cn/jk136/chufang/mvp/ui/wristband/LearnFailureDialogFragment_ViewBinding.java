/*
 * Connects a LearnFailureDialogFragment to its inflated view: the constructor puts the confirm
 * button into the fragment's field, and unbind clears that field and the back reference.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class LearnFailureDialogFragment_ViewBinding implements Unbinder {
  private LearnFailureDialogFragment target;

  @UiThread
  public LearnFailureDialogFragment_ViewBinding(LearnFailureDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a Button.
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnFailureDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mConfirmButton = null;
  }
}
