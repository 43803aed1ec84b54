/*
 * Assigns BmiDescDialogFragment's confirm button field from an inflated view and clears it again.
 * The constructor looks the view up by id in source; unbind nulls both the fragment's field and
 * the stored target, so a second unbind call throws IllegalStateException.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class BmiDescDialogFragment_ViewBinding implements Unbinder {
    private BmiDescDialogFragment target;

    @UiThread
    public BmiDescDialogFragment_ViewBinding(BmiDescDialogFragment target, View source) {
        this.target = target;

        // The lookup throws if source has no view with id confirm or that view is not a Button,
        // and the quoted field name is put into the error message.
        target.mConfirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BmiDescDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConfirmButton = null;
    }
}
