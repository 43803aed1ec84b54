/*
 * Fills the fragment's three view fields from the inflated dialog layout and clears them on
 * unbind; it has no base binding class, so unbind only nulls these fields.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class UpdateRemindDialogFragment_ViewBinding implements Unbinder {
  private UpdateRemindDialogFragment target;

  @UiThread
  public UpdateRemindDialogFragment_ViewBinding(UpdateRemindDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout change
    // fails inside onCreateDialog.
    target.mReleaseNoteTextView = Utils.findRequiredViewAsType(source, R.id.tv_releasenote, "field 'mReleaseNoteTextView'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRemindDialogFragment target = this.target;
    // unbind may run only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReleaseNoteTextView = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
