/*
 * Assigns and clears the view fields of ChooseTimeDialogFragment. The constructor looks up both
 * pickers and both buttons by id in the inflated source view and casts each to its field type;
 * unbind nulls all four fields and the stored target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import cn.jk136.chufang.R;

public class ChooseTimeDialogFragment_ViewBinding implements Unbinder {
    private ChooseTimeDialogFragment target;

    @UiThread
    public ChooseTimeDialogFragment_ViewBinding(ChooseTimeDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has another type, naming
        // the field in the message, so a layout without picker_time_start fails here instead of
        // with a later NullPointerException.
        target.mStartPicker = Utils.findRequiredViewAsType(source, R.id.picker_time_start, "field 'mStartPicker'", NumberPickerView.class);
        target.mEndPicker = Utils.findRequiredViewAsType(source, R.id.picker_time_end, "field 'mEndPicker'", NumberPickerView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Holding the target in a local lets the method forget it first and still clear the
        // fragment's fields afterwards.
        ChooseTimeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartPicker = null;
        target.mEndPicker = null;
        target.btnConfirm = null;
        target.btnCancel = null;
    }
}
