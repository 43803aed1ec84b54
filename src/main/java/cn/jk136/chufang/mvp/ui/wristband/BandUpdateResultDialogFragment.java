/*
 * Shows the result of a wristband update in a dialog with a single confirm button. The result text
 * travels through the fragment arguments set by newInstance and is read back each time
 * onCreateDialog builds the dialog. Tapping confirm notifies the optional listener from
 * setOnItemClickListener, then dismisses the dialog.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jk136.chufang.R;

public class BandUpdateResultDialogFragment extends DialogFragment {
    /**
     * Key shared by newInstance, which writes the result, and onCreateDialog, which reads it.
     */
    private static final String ARG_UPDATE_RESULT = "args_update_result";
    private DialogItemOnClickListener mDialogItemOnClickListener;

    private String mResult;

    /**
     * With no explicit constructor, the implicit no-arg one is used on recreation, and the
     * arguments Bundle carries the result across.
     */
    public static BandUpdateResultDialogFragment newInstance(String result){
        Bundle args = new Bundle();
        args.putString(ARG_UPDATE_RESULT,result);
        BandUpdateResultDialogFragment fragment = new BandUpdateResultDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mResult = getArguments().getString(ARG_UPDATE_RESULT);

        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_band_update_result,null);
        TextView updateResultTextView = (TextView) view.findViewById(R.id.update_result);
        Button confirmButton = (Button) view.findViewById(R.id.confirm);

        // A null or empty result keeps the layout's default text.
        if (!TextUtils.isEmpty(mResult)){
            updateResultTextView.setText(mResult);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only when set; the dismiss runs either way.
                if (mDialogItemOnClickListener != null) {
                    mDialogItemOnClickListener.onConfirm();
                }
                getDialog().dismiss();
            }
        });

        builder.setView(view);
        return builder.create();
    }

    public interface DialogItemOnClickListener{
        void onConfirm();
    }

    /**
     * Stored only in a field, so it is null after the fragment is recreated until set again.
     */
    public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener){
        mDialogItemOnClickListener = itemOnClickListener;
    }
}
