/*
 * Shows a dialog asking the user to allow Bluetooth, built from an inflated layout inside an
 * AlertDialog. The two buttons are bound with ButterKnife and their clicks are observed through
 * RxView. Allow calls the registered listener, if one is set, and then dismisses. Not allow only
 * dismisses. The listener is read at click time, so it may be set any time before the user taps.
 */
package cn.jk136.chufang.mvp.ui.wristband;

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

import com.jakewharton.rxbinding.view.RxView;

public class EnableBluetoothDialogFragment extends DialogFragment{

	/**
	 * Stays null until setOnItemClickListener is called; while it is null, allow just dismisses.
	 */
	private DialogItemOnClickListener mDialogItemOnClickListener;

	/**
	 * These fields are null until ButterKnife.bind fills them in onCreateDialog.
	 */
	@BindView(R.id.allow) Button allowedButton;
	@BindView(R.id.not_allow) Button notAllowedButton;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Inflate the layout for the dialog
		View view = inflater.inflate(R.layout.dialogfragment_enable_bluetooth, null);

		// This must run before the RxView subscriptions, because the button fields are still null
		// until it does.
		ButterKnife.bind(this, view);

		// The listener, when setOnItemClickListener has set it, runs before the dismiss.
		RxView.clicks(allowedButton).subscribe(aVoid -> {

			if (mDialogItemOnClickListener != null) {
				mDialogItemOnClickListener.onAllowed();
			}
			// getDialog returns the dialog this method builds and returns below.
			getDialog().dismiss();

		});

		RxView.clicks(notAllowedButton).subscribe(aVoid -> getDialog().dismiss());

		return builder.setView(view).create();
	}

	/**
	 * Passing null removes the callback, and the null check above covers that case.
	 */
	public void setOnItemClickListener(DialogItemOnClickListener itemOnClickListener) {
		this.mDialogItemOnClickListener = itemOnClickListener;
	}

	public interface DialogItemOnClickListener {
		void onAllowed();
	}

}
