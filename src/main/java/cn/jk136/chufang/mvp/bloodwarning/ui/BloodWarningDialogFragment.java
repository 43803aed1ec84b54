/*
 * Shows the warning text in a dialog with a single confirm button and reports the press to an
 * optional listener before closing. getInstance stores the text in the fragment arguments.
 * onCreateDialog reads it back, inflates the layout, binds its views through ButterKnife, and
 * wires the button with RxView clicks.
 */
package cn.jk136.chufang.mvp.bloodwarning.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

import com.jakewharton.rxbinding.view.RxView;

public class BloodWarningDialogFragment extends DialogFragment {

    public static final String EXTRA_CONTENT_TEXT = "extra_content_text";

    @BindView(R.id.content_text)
    TextView mContextTextView;
    @BindView(R.id.confirm)
    Button mConfirmButton;
    private String mContentText;
    private DialogItemOnClickListener mDialogItemOnClickListener;

    /**
     * The text travels in the arguments Bundle, which the framework keeps when it rebuilds the
     * fragment; the listener is held only in a field and must be set on each instance.
     */
    public static BloodWarningDialogFragment getInstance(String contentText) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CONTENT_TEXT, contentText);
        BloodWarningDialogFragment dialogFragment = new BloodWarningDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is non-null only for instances created through getInstance.
        mContentText = getArguments().getString(EXTRA_CONTENT_TEXT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View viewDialog = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_bloodwarning, null);
        // Binding must happen before setText and the click wiring, because both read the bound
        // fields.
        ButterKnife.bind(this, viewDialog);
        mContextTextView.setText(mContentText);
        // The listener is called only when setOnItemClickListener has set it.
        RxView.clicks(mConfirmButton).subscribe(aVoid -> {
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onConfirm();
            }
            // The dialog is dismissed after the listener runs, so the host reacts while the dialog
            // is still attached.
            getDialog().dismiss();
        });

        return builder.setView(viewDialog).create();
    }

    public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener) {
        mDialogItemOnClickListener = itemOnClickListener;
    }

    public interface DialogItemOnClickListener {
        void onConfirm();
    }
}
