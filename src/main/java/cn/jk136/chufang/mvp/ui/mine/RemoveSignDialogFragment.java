/*
 * Builds a confirm-or-cancel alert and passes each button press to one optional listener. With no
 * listener set, either button just closes the dialog.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks before the signed doctor is removed; the caller supplies both answers through
 * setOnItemClickListener.
 */
public class RemoveSignDialogFragment extends DialogFragment {

    /**
     * A plain field, not saved in the fragment's arguments or state.
     */
    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定解除与签约医生的签约吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The null check lets the dialog work without a listener, and the button still
                    // dismisses it.
                    if (mDialogItemOnClickListener != null) {
                        mDialogItemOnClickListener.onConfirm();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (mDialogItemOnClickListener != null) {
                        mDialogItemOnClickListener.onCancel();
                    }
                })
                .create();
    }

    /**
     * The listener is read when a button is pressed, so it can be set or replaced any time before
     * a tap.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    /**
     * onConfirm follows the positive button and onCancel the negative one. Dismissing the dialog
     * in any other way calls neither.
     */
    public interface DialogItemOnClickListener {
        void onConfirm();

        void onCancel();
    }
}
