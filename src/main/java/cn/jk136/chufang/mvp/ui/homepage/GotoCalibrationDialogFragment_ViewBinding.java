/*
 * Attaches the confirm button of a GotoCalibrationDialogFragment to its field from a given root
 * view, and clears it on unbind so the fragment holds no view afterwards.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class GotoCalibrationDialogFragment_ViewBinding implements Unbinder {
  private GotoCalibrationDialogFragment target;

  @UiThread
  public GotoCalibrationDialogFragment_ViewBinding(GotoCalibrationDialogFragment target,
      View source) {
    this.target = target;

    // Throws at bind time if the root has no view with the confirm id, or if that view is not a
    // Button.
    target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoCalibrationDialogFragment target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmButton = null;
  }
}
