/*
 * Finds the two buttons of EnableBluetoothDialogFragment's layout in a given view and stores them
 * into its fields. unbind nulls both fields. It implements Unbinder directly, so there is no base
 * class to call. A second call throws.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class EnableBluetoothDialogFragment_ViewBinding implements Unbinder {
  private EnableBluetoothDialogFragment target;

  @UiThread
  public EnableBluetoothDialogFragment_ViewBinding(EnableBluetoothDialogFragment target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a Button throws IllegalStateException and names the field
    // in the message.
    target.allowedButton = Utils.findRequiredViewAsType(source, R.id.allow, "field 'allowedButton'", Button.class);
    target.notAllowedButton = Utils.findRequiredViewAsType(source, R.id.not_allow, "field 'notAllowedButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableBluetoothDialogFragment target = this.target;
    // target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allowedButton = null;
    target.notAllowedButton = null;
  }
}
