/*
 * Shows a dialog with two choices, married and unmarried, built from an inflated layout inside an
 * AlertDialog. A caller registers a DialogItemOnClickListener with setOnItemClickListener before
 * showing it; tapping either view calls the matching method and then dismisses the dialog. The
 * listener lives only in a field, so it is not restored when the system recreates the fragment.
 */
package cn.jk136.chufang.mvp.ui.signed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

public class ChooseIsMarriedDialogFragment extends DialogFragment {

    @BindView(R.id.married)
    View mMarriedView;
    @BindView(R.id.unmarried)
    View mUnMarriedView;

    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_choose_ismarride,null);
        // Binding must come before the click setup below, because mMarriedView and mUnMarriedView
        // are null until ButterKnife fills them from v.
        ButterKnife.bind(this, v);
        mMarriedView.setOnClickListener(view -> {
            // The listener is called only when setOnItemClickListener has set it; a
            // recreated fragment has none.
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onMarried();
            }
            // Dismissal follows the callback, so the listener runs while the dialog is still
            // showing.
            getDialog().dismiss();
        });
        mUnMarriedView.setOnClickListener(view -> {
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onUnmarried();
            }
            getDialog().dismiss();
        });
        // The inflated layout becomes the dialog's whole content; no buttons or title are added by
        // the builder.
        return builder.setView(v).create();
    }

    /**
     * Only the latest listener is kept; calling again replaces it, and passing null makes taps
     * only dismiss.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    public interface DialogItemOnClickListener {
        void onUnmarried();
        void onMarried();
    }
}
