/*
 * Shows an alert dialog built from a custom layout. Tapping its remove view calls an optional
 * listener and then closes the dialog. The host registers the listener through
 * setOnItemClickListener. The listener lives only in a plain field, so if the framework recreates
 * the fragment it comes back with no listener until the host sets one again.
 */
package cn.jk136.chufang.mvp.ui.concerned;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import cn.jk136.chufang.R;

public class RemoveConcernedMeDialogFragment extends DialogFragment {

    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_del_concerned_me, null);
        builder.setView(v);
        View removeConcernedView = v.findViewById(R.id.remove_concerned);

        removeConcernedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only if setOnItemClickListener was called; the
                // dialog closes only after the callback returns.
                if (mDialogItemOnClickListener != null) {
                    mDialogItemOnClickListener.onRemove();
                }
                getDialog().dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off, but a tap still
     * dismisses the dialog.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    /**
     * Implemented by the host to act on the remove choice. It carries no data, so the host must
     * track which item the dialog was opened for.
     */
    public interface DialogItemOnClickListener {
        void onRemove();
    }

}
