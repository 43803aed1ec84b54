/*
 * Fills the two view fields of BloodWarningDialogFragment from an inflated view by resource id,
 * and clears them again on unbind.
 */
package cn.jk136.chufang.mvp.bloodwarning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class BloodWarningDialogFragment_ViewBinding implements Unbinder {
  private BloodWarningDialogFragment target;

  @UiThread
  public BloodWarningDialogFragment_ViewBinding(BloodWarningDialogFragment target, View source) {
    this.target = target;

    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmButton'", Button.class);
    target.mContextTextView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'mContextTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodWarningDialogFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmButton = null;
    target.mContextTextView = null;
  }
}
