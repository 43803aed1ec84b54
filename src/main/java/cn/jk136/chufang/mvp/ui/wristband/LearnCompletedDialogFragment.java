/*
 * Shows a confirm-only dialog built from an inflated layout; the host may set a listener that runs
 * on confirm before the dialog dismisses itself. Views are bound with ButterKnife inside
 * onCreateDialog, so mConfirmButton is set only after that call.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

public class LearnCompletedDialogFragment extends DialogFragment {
    @BindView(R.id.confirm)
    Button mConfirmButton;

    private DialogItemOnClickListener mDialogItemOnClickListener;

    public interface DialogItemOnClickListener {
        void onConfirm();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_learn_completed, null);
        ButterKnife.bind(this, view);
        // Without a listener from setOnItemClickListener the button only dismisses.
        // dismissAllowingStateLoss also dismisses after the host state has been saved.
        mConfirmButton.setOnClickListener(v -> {
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onConfirm();
            }
            dismissAllowingStateLoss();
        });

        return dialogBuilder.setView(view).create();
    }

    /**
     * Can be called before or after the dialog is shown, because the click handler reads the field
     * at click time.
     */
    public void setOnItemClickListener(DialogItemOnClickListener listener) {
        this.mDialogItemOnClickListener = listener;
    }
}
