/*
 * Lets the user pick an sbp and a dbp value on two number pickers and hands the pair to the
 * hosting activity. newInstance stores the starting values as string arguments; onCreateDialog
 * inflates the layout, binds the views, fills the sbp picker with 60 to 250 and the dbp picker
 * with 40 to 150, preselects the stored values and subscribes to both buttons. Confirm reads both
 * pickers into mSbp and mDbp, calls the activity through ChooseSbpDbpListener and dismisses;
 * cancel only dismisses.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import cn.jk136.chufang.R;

import com.jakewharton.rxbinding.view.RxView;

public class ChooseSbpDbpDialogFragment extends DialogFragment {
    @BindView(R.id.picker_sbp)
    NumberPickerView mSbpPicker;
    @BindView(R.id.picker_dbp)
    NumberPickerView mDbpPicker;
    @BindView(R.id.confirm_button)
    Button btnConfirm;
    @BindView(R.id.cancel_button)
    Button btnCancel;

    private int mSbp;
    private int mDbp;

    /**
     * The hosting activity must implement this, because the confirm handler casts getActivity() to
     * it.
     */
    public interface ChooseSbpDbpListener {
        void onChooseSbpDbpResult(int sbp, int dbp);
    }

    /**
     * The values are parsed with Integer.valueOf only when the dialog is built, so each must be a
     * plain decimal integer; null or non-numeric text throws NumberFormatException then.
     */
    public ChooseSbpDbpDialogFragment newInstance(String sbp,String dbp){

        ChooseSbpDbpDialogFragment f = new ChooseSbpDbpDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("sbp",sbp);
        bundle.putString("dbp",dbp);

        f.setArguments(bundle);

        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_choose_sbp_dbp,null);
        ButterKnife.bind(this,view);

        builder.setView(view);

        String defalutsbp = getArguments().getString("sbp");
        String defalutdbp = getArguments().getString("dbp");

        // Ranges give 250 - 60 + 1 = 191 sbp labels and 150 - 40 + 1 = 111 dbp labels; the two
        // pickers are set independently.
        initNumberPicker(mSbpPicker,60,250,Integer.valueOf(defalutsbp));
        initNumberPicker(mDbpPicker,40,150,Integer.valueOf(defalutdbp));

        RxView.clicks(btnConfirm).subscribe(avoid -> {

            // The pickers are read at click time, so the result reflects the user's last scroll.
            mSbp = mSbpPicker.getValue();
            mDbp = mDbpPicker.getValue();

            // Throws ClassCastException if the host activity does not implement
            // ChooseSbpDbpListener.
            ChooseSbpDbpListener listener = (ChooseSbpDbpListener) getActivity();
            listener.onChooseSbpDbpResult(mSbp,mDbp);

            getDialog().dismiss();

        });

        RxView.clicks(btnCancel).subscribe(aVoid -> {
            getDialog().dismiss();
        });

        return builder.create();
    }

    /**
     * Creates one label per integer in the inclusive range, index i holding i + minValue: for 60
     * to 250, index 0 is "60" and index 190 is "250".
     */
    private void initNumberPicker(NumberPickerView picker,int minValue,int maxValue,int selectValue){

        String[] height = new String[maxValue - minValue + 1];
        for(int i = minValue;i <= maxValue;i++){
            height[i - minValue] = String.valueOf(i);
        }

        picker.setDisplayedValues(height);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(selectValue);
        picker.setFocusable(false);
        picker.setFocusableInTouchMode(false);
    }
}
