/*
 * Shows a release note in a dialog with update and cancel buttons and reports the user's choice
 * through DialogItemOnClickListener. newInstance puts the note in the fragment arguments.
 * onCreateDialog reads the note, inflates and binds the layout and wires both buttons, and onStart
 * widens the shown window. Callers create the fragment with newInstance and set the listener with
 * setOnItemClickListener; each button calls the listener when one is set and then dismisses the
 * dialog.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class UpdateRemindDialogFragment extends DialogFragment{

    private DialogItemOnClickListener mDialogItemOnClickListener;

    /**
     * Callbacks for the two buttons: onUpdate is called for the confirm button and onCancel for
     * the cancel button.
     */
    public interface DialogItemOnClickListener{
        void onUpdate();
        void onCancel();
    }
    private static final String ARG_RELEASENOTE = "releasenote";

    private String mReleaseNote;

    @BindView(R.id.tv_releasenote)
    TextView mReleaseNoteTextView;

    @BindView(R.id.confirm_button)
    Button btnConfirm;

    @BindView(R.id.cancel_button)
    Button btnCancel;

    /**
     * The note travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment; a fragment created any other way has null arguments and onCreateDialog throws.
     */
    public static UpdateRemindDialogFragment newInstance(String releaseNote){
        Bundle args= new Bundle();
        args.putString(ARG_RELEASENOTE, releaseNote);
        UpdateRemindDialogFragment dialogFragment = new UpdateRemindDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mReleaseNote = getArguments().getString(ARG_RELEASENOTE);
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_updateremind, null);

        ButterKnife.bind(this, view);

        // Null and empty notes both show as empty text.
        if(!TextUtils.isEmpty(mReleaseNote)) {
            mReleaseNoteTextView.setText(mReleaseNote);
        }else {
            mReleaseNoteTextView.setText("");
        }

        RxView.clicks(btnConfirm).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The listener is called only when set; a recreated fragment has none until
                // setOnItemClickListener runs again.
                if (mDialogItemOnClickListener != null) {
                    mDialogItemOnClickListener.onUpdate();
                }
                getDialog().dismiss();
            }
        });

        RxView.clicks(btnCancel).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (mDialogItemOnClickListener != null) {
                    mDialogItemOnClickListener.onCancel();
                }
                getDialog().dismiss();
            }
        });

        builder.setView(view);
        Dialog dialog=builder.create();
        // Touches outside the dialog do not close it; the back key still cancels it, and neither
        // listener method is called in that case.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent background lets the inflated layout's own background show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            DisplayMetrics dm= new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Set after super.onStart, which shows the dialog; the width is 85% of the screen, so
            // a 1080 px screen gives (int)918.0 = 918 px, and the height wraps the content.
            dialog.getWindow().setLayout((int)(dm.widthPixels*0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(DialogItemOnClickListener onItemClickListener){
        this.mDialogItemOnClickListener = onItemClickListener;
    }
}
