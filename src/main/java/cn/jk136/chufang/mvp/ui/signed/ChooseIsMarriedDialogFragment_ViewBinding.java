/*
 * Fills the two choice views of ChooseIsMarriedDialogFragment from a given root view and clears
 * them on unbind. It has no activity-level base, so it works with whatever view the fragment
 * inflates.
 */
package cn.jk136.chufang.mvp.ui.signed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class ChooseIsMarriedDialogFragment_ViewBinding implements Unbinder {
  private ChooseIsMarriedDialogFragment target;

  @UiThread
  public ChooseIsMarriedDialogFragment_ViewBinding(ChooseIsMarriedDialogFragment target,
      View source) {
    // The target is stored before lookups so unbind can clear the same instance later.
    this.target = target;

    // A missing married or unmarried id throws IllegalStateException naming the field.
    target.mMarriedView = Utils.findRequiredView(source, R.id.married, "field 'mMarriedView'");
    target.mUnMarriedView = Utils.findRequiredView(source, R.id.unmarried, "field 'mUnMarriedView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseIsMarriedDialogFragment target = this.target;
    // Unbinding twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarriedView = null;
    target.mUnMarriedView = null;
  }
}
