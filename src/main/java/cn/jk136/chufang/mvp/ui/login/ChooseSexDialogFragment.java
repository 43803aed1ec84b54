/*
 * Shows a two-image dialog for picking sex. Tapping an image reports "1" for the man image or "2"
 * for the woman image to the hosting activity through ChooseSexListener, then dismisses the
 * dialog.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import cn.jk136.chufang.R;

/**
 * 用户选择性别弹框
 */
public class ChooseSexDialogFragment extends DialogFragment {


    public interface ChooseSexListener {
        void onChooseSexResult(String sexCode);
    }

    private ImageView mManImageView;
    private ImageView mWoManImageView;
    /**
     * Holds the last code picked. It stays null until an image is tapped.
     */
    String mSexCode;


    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_choosesex, null);
        mManImageView = (ImageView) view.findViewById(R.id.iv_man);
        mWoManImageView = (ImageView) view.findViewById(R.id.iv_woman);
        builder.setView(view);

        mManImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //男1女2
                mSexCode="1";
                // The hosting activity must implement ChooseSexListener, or this cast throws
                // ClassCastException. The same applies to the woman handler below.
                ChooseSexListener listener = (ChooseSexListener) getActivity();
                listener.onChooseSexResult(mSexCode);
                dismiss();

            }
        });
        mWoManImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //男1女2
                mSexCode="2";
                ChooseSexListener listener = (ChooseSexListener) getActivity();
                listener.onChooseSexResult(mSexCode);
                dismiss();

            }
        });

        return builder.create();


    }
}
