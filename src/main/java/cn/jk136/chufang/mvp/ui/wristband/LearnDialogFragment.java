/*
 * Shows a progress dialog whose text comes from the fragment arguments. newInstance stores the
 * message under the "message" key and onCreateDialog reads it back, so the text is kept when the
 * fragment is recreated from its arguments.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * 绑定、学习、解绑时的等待框
 */
public class LearnDialogFragment extends DialogFragment {

    public static LearnDialogFragment newInstance(String message) {
        LearnDialogFragment frag = new LearnDialogFragment();
        Bundle b = new Bundle();
        b.putString("message", message);
        frag.setArguments(b);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Arguments exist only when the fragment was made through newInstance; with the plain
        // constructor getArguments is null and this line throws.
        dialog.setMessage(getArguments().getString("message"));
        return dialog;
    }
}
