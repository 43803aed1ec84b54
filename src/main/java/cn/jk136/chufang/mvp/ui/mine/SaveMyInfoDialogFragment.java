/*
 * Shows a two-button alert with a title and passes each choice to an optional listener. The
 * listener is read when a button is tapped, and with none set, a tap only closes the dialog.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 个人信息编辑中按返回时询问是否放弃修改
 */
public class SaveMyInfoDialogFragment extends DialogFragment {

    /**
     * Held only in this field, and not saved in the fragment's arguments or state.
     */
    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("信息尚未保存，确定退出吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The null check keeps a tap without a listener from throwing, and the alert
                    // still dismisses.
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
     * Can be called any time before a button is tapped. A later call replaces the earlier
     * listener.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    /**
     * onConfirm follows the positive button and onCancel the negative one. Closing the dialog
     * without a button calls neither.
     */
    public interface DialogItemOnClickListener {
        void onConfirm();

        void onCancel();
    }
}
