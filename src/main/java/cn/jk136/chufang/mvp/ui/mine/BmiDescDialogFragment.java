/*
 * Shows a dialog built from the dialogfragment_bmi_desc layout whose only wired control is a
 * confirm button that closes it. onCreateDialog inflates the layout, binds mConfirmButton through
 * ButterKnife, attaches the close handler and hands the view to an AlertDialog.Builder.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

public class BmiDescDialogFragment extends DialogFragment{

    @BindView(R.id.confirm)
    Button mConfirmButton;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_bmi_desc,null);
        // Binding has to happen before the listener is attached below, because mConfirmButton
        // stays null until ButterKnife fills it from the inflated view.
        ButterKnife.bind(this,view);

        mConfirmButton.setOnClickListener(v -> {
            // dismissAllowingStateLoss lets the click close the dialog even after the host has
            // saved its instance state, where a plain dismiss would throw IllegalStateException.
            dismissAllowingStateLoss();
        });

        builder.setView(view);
        return builder.create();
    }
}
