/*
 * Shows a wristband update prompt in a dialog built from an inflated layout. The version text goes
 * into the fragment arguments in newInstance and is read back in onCreateDialog. The cancel and
 * update buttons notify an optional listener, set through setOnItemClickListener, and then dismiss
 * the dialog.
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

public class BandUpdateDialogFragment extends DialogFragment{
    /**
     * Bundle key written by newInstance and read by onCreateDialog; the version shows only when
     * both use the same key.
     */
    private static final String ARG_VERSION = "args_version";

    private DialogItemOnClickListener mDialogItemOnClickListener;

    private String mVersion;

    public BandUpdateDialogFragment(){

    }

    public static BandUpdateDialogFragment newInstance(String version){
        Bundle args = new Bundle();
        args.putString(ARG_VERSION, version);
        BandUpdateDialogFragment fragment = new BandUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The value is read from the arguments rather than passed to a constructor, so it is still
        // there when the system recreates the fragment; getArguments() is null if the fragment was
        // built without newInstance.
        mVersion = getArguments().getString(ARG_VERSION);

        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_band_isupdate,null);
        TextView version = (TextView) view.findViewById(R.id.version);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        Button update = (Button) view.findViewById(R.id.update);

        // A null or empty version leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mVersion)){
            version.setText(mVersion);
        }

        // The listener is called only when set; the dialog is dismissed either way.
        cancel.setOnClickListener(v -> {
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onCancel();
            }
            getDialog().dismiss();
        });

        update.setOnClickListener(v -> {
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onUpdate();
            }
            getDialog().dismiss();
        });

        builder.setView(view);
        return builder.create();
    }

    public interface DialogItemOnClickListener{
        void onCancel();
        void onUpdate();
    }

    /**
     * The listener lives only in a field, so after the fragment is recreated it is null until set
     * again; the buttons still dismiss the dialog.
     */
    public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener){
        mDialogItemOnClickListener = itemOnClickListener;
    }
}
