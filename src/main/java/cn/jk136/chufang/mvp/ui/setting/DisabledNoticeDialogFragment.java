/*
 * Asks the user to confirm turning off new-message notifications and reports the choice to the
 * listener from setOnItemClickListener: the positive button calls onConfirm and the negative calls
 * onCancel.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 关闭新消息通知前确认
 */
public class DisabledNoticeDialogFragment extends DialogFragment {

    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both handlers check for a listener, so a dialog shown without one still closes on either
        // button without reporting.
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("关闭后将收不到新消息通知，确定关闭吗？")
                .setPositiveButton("确定", (dialog, which) -> {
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
     * Replaces any earlier listener; only taps made after this call reach the new one.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    public interface DialogItemOnClickListener {
        void onConfirm();

        void onCancel();
    }
}
