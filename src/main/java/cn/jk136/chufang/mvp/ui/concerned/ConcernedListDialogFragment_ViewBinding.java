/*
 * Finds the three menu entry views of ConcernedListDialogFragment by id in the inflated dialog
 * view given to ButterKnife.bind, and clears them again. Unlike the activity bindings it has no
 * base class, so unbind resets only these fields.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class ConcernedListDialogFragment_ViewBinding implements Unbinder {
    private ConcernedListDialogFragment target;

    @UiThread
    public ConcernedListDialogFragment_ViewBinding(ConcernedListDialogFragment target, View source) {
        this.target = target;

        // Throws if one of these ids is missing from the dialog layout.
        target.mAddHomePageView = Utils.findRequiredView(source, R.id.ll_add_homepage, "field 'mAddHomePageView'");
        target.mRemoveHomePageView = Utils.findRequiredView(source, R.id.ll_remove_homepage, "field 'mRemoveHomePageView'");
        target.mDeleteView = Utils.findRequiredView(source, R.id.ll_delete, "field 'mDeleteView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConcernedListDialogFragment target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddHomePageView = null;
        target.mRemoveHomePageView = null;
        target.mDeleteView = null;
    }
}
