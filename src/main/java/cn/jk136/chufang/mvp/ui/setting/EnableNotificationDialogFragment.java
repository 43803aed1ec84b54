/*
 * Builds an alert dialog asking the user to go to settings. The positive button calls the listener
 * if one has been set, and both buttons dismiss the dialog. The listener lives only in a field and
 * is not stored in the arguments, so a fragment recreated by the system has none, and the positive
 * button then only dismisses.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import cn.jk136.chufang.R;

public class EnableNotificationDialogFragment extends DialogFragment {

    /**
     * Set through setOnItemClickListener; may be null, which the positive button checks for.
     */
    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示")
                .setMessage(R.string.text_text4)
                .setPositiveButton("去设置", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the button just closes the dialog.
                        if (mDialogItemOnClickListener != null) {
                            mDialogItemOnClickListener.toSetting();
                        }
                        // Closes the dialog this fragment shows, after the listener has run.
                        getDialog().dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDialog().dismiss();
                    }
                });
        return builder.create();
    }

    /**
     * Call this before the user can press the button, because the field is read at click time.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    /**
     * Implemented by the caller to open the relevant settings when the positive button is pressed.
     */
    public interface DialogItemOnClickListener {
        void toSetting();
    }
}
