/*
 * Shows a modal alert built from the learn-failure layout, with one confirm button that notifies
 * an optional DialogItemOnClickListener and then closes the dialog. The listener is held only in a
 * plain field, so the host passes it in through setOnItemClickListener.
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

public class LearnFailureDialogFragment extends DialogFragment {
    @BindView(R.id.confirm)
    Button mConfirmButton;
    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The parent is null because the AlertDialog supplies the container through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_learn_failure, null);
        // Binding must come before the click handler is attached, because mConfirmButton stays
        // null until this call fills it.
        ButterKnife.bind(this, view);

        // setOnItemClickListener must be called before the user can tap confirm; the click skips
        // the listener when none is set, as after recreation.
        mConfirmButton.setOnClickListener(v -> {
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onConfirm();
            }
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where plain dismiss would throw.
            dismissAllowingStateLoss();
        });
        return builder.setView(view).create();
    }

    public interface DialogItemOnClickListener {
        void onConfirm();
    }

    public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener) {
        mDialogItemOnClickListener = itemOnClickListener;
    }
}
