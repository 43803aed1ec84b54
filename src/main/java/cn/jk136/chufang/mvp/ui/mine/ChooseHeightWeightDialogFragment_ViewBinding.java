/*
 * Assigns and clears the view fields of ChooseHeightWeightDialogFragment. The constructor looks up
 * both pickers and both buttons by id in the inflated source view and casts each to its field
 * type; unbind nulls all four fields and the stored target, and a second unbind throws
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

public class ChooseHeightWeightDialogFragment_ViewBinding implements Unbinder {
    private ChooseHeightWeightDialogFragment target;

    @UiThread
    public ChooseHeightWeightDialogFragment_ViewBinding(ChooseHeightWeightDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has another type, naming
        // the field in the message, so a layout without picker_height fails here rather than later
        // with a NullPointerException.
        target.mHeightPicker = Utils.findRequiredViewAsType(source, R.id.picker_height, "field 'mHeightPicker'", NumberPickerView.class);
        target.mWeightPicker = Utils.findRequiredViewAsType(source, R.id.picker_weight, "field 'mWeightPicker'", NumberPickerView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Holding the target in a local lets the method forget it first and still clear the
        // fragment's fields afterwards.
        ChooseHeightWeightDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeightPicker = null;
        target.mWeightPicker = null;
        target.btnConfirm = null;
        target.btnCancel = null;
    }
}
