/*
 * Shows a confirmation dialog inflated from dialogfragment_goto_calibration. Pressing its confirm
 * button notifies the listener given to setOnItemClickListener, when one is set, and then
 * dismisses the dialog, so the listener has to be set before the press to be notified.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jk136.chufang.R;

public class GotoCalibrationDialogFragment extends DialogFragment {

	@BindView(R.id.confirm)
	Button mConfirmButton;
	/**
	 * Null on a recreated fragment; the click handler calls it only when set.
	 */
	private DialogItemOnClickListener mDialogItemOnClickListener;
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		View view = inflater.inflate(R.layout.dialogfragment_goto_calibration, null);
		
		// Binding must happen before the click listener is set, because mConfirmButton stays null
		// until then.
		ButterKnife.bind(this, view);
		
		mConfirmButton.setOnClickListener(v -> {
			if (mDialogItemOnClickListener != null) {
				mDialogItemOnClickListener.onConfirm();
			}
			// Dismissing while allowing state loss keeps a press after state saving from throwing.
			dismissAllowingStateLoss();
		});
		
		return builder.setView(view).create();
	}
	
	public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener){
		mDialogItemOnClickListener = itemOnClickListener;
	}

	/**
	 * Callback for the confirm button, run before the dialog dismisses.
	 */
	public interface DialogItemOnClickListener {
		void onConfirm();
	}
}
