/*
 * Shows a modal dialog with a dotted progress indicator, an optional message and a cancel button.
 * Cancel notifies an optional DialogItemOnClickListener and then closes the dialog. newInstance
 * stores the message in the fragment arguments, which are kept when the fragment is recreated. The
 * listener is a plain field and has to be set again through setOnItemClickListener.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;
import cn.jk136.chufang.view.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class SyncHisDataDialogFragment extends DialogFragment {
    @BindView(R.id.dots_progress)
    DilatingDotsProgressBar mDotsProgressBar;
    @BindView(R.id.tv_dialog_msg)
    TextView mDialogMsg;
    @BindView(R.id.btn_cancel)
    Button mCancelButton;
    private DialogItemOnClickListener mDialogItemOnClickListener;

    /**
     * onCreateDialog reads its message from the arguments bundle set here, so instances should be
     * created through this factory.
     */
    public static SyncHisDataDialogFragment newInstance(String message) {
        SyncHisDataDialogFragment frag = new SyncHisDataDialogFragment();
        Bundle b = new Bundle();
        // The key "message" has to match the one read back in onCreateDialog.
        b.putString("message", message);
        frag.setArguments(b);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_sync_hisdata, null);
        ButterKnife.bind(this, view);
        String message = getArguments().getString("message");
        // A null or empty message leaves the text from the layout in place.
        if (!TextUtils.isEmpty(message)) {
            mDialogMsg.setText(message);
        }
        mDotsProgressBar.showNow();
        mCancelButton.setOnClickListener(v -> {
            // The listener is called only when set.
            if (mDialogItemOnClickListener != null) {
                mDialogItemOnClickListener.onCancel();
            }
            // dismissAllowingStateLoss closes the dialog even if the host's state has already been
            // saved.
            dismissAllowingStateLoss();
        });
        return builder.setView(view).create();
    }

    public interface DialogItemOnClickListener {
        void onCancel();
    }

    public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener) {
        mDialogItemOnClickListener = itemOnClickListener;
    }
}
