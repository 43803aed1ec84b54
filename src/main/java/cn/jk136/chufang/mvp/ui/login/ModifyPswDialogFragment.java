/*
 * Shows a dialog with a new-password field and a confirm button, and hands the trimmed text to a
 * listener when confirm is pressed. The listener is set through setOnItemClickListener, and
 * without one confirm does nothing. Confirm does not dismiss the dialog here.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jk136.chufang.R;

public class ModifyPswDialogFragment extends DialogFragment {
    private DialogItemOnClickListener mDialogItemOnClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null parent is passed because the AlertDialog takes this view as its content.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_first_modify_psw, null);
        builder.setView(view);
        Button confirm = (Button) view.findViewById(R.id.confirm);
        EditText pswEdittext = (EditText) view.findViewById(R.id.et_newpwd);
        confirm.setOnClickListener(v -> {
            // Trimming turns "  abc " into "abc", and blank input becomes "".
            String psw = pswEdittext.getText().toString().trim();
            if (mDialogItemOnClickListener != null) mDialogItemOnClickListener.onConfirm(psw);
        });

        return builder.create();
    }

    /**
     * The click lambda reads this field at click time, so setting it after the dialog is shown
     * still takes effect.
     */
    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener) {
        mDialogItemOnClickListener = onItemClickListener;
    }

    public interface DialogItemOnClickListener {
        void onConfirm(String psw);
    }
}
