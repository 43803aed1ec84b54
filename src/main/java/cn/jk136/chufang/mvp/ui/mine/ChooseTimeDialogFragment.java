/*
 * Lets the user pick a start hour and an end hour on two number pickers and hands the pair to the
 * hosting activity. newInstance stores the starting values as string arguments; onCreateDialog
 * inflates the layout, binds the views, fills the start picker with 0 to 12 and the end picker
 * with 12 to 24, preselects the stored values and subscribes to both buttons. Confirm reads both
 * pickers into mTimeStart and mTimeEnd, calls the activity through ChooseTimeListener and
 * dismisses; cancel only dismisses.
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

public class ChooseTimeDialogFragment extends DialogFragment {
    @BindView(R.id.picker_time_start)
    NumberPickerView mStartPicker;
    @BindView(R.id.picker_time_end)
    NumberPickerView mEndPicker;
    @BindView(R.id.confirm_button)
    Button btnConfirm;
    @BindView(R.id.cancel_button)
    Button btnCancel;

    private int mTimeStart;
    private int mTimeEnd;

    /**
     * The hosting activity must implement this, because the confirm handler casts getActivity() to
     * it.
     */
    public interface ChooseTimeListener {
        void onChooseTimeResult(int timeStart, int timeEnd);
    }

    /**
     * The values are parsed with Integer.valueOf only when the dialog is built, so each must be a
     * plain decimal integer; null or text such as "8:00" throws NumberFormatException then.
     */
    public ChooseTimeDialogFragment newInstance(String timeStart,String timeEnd){

        ChooseTimeDialogFragment f = new ChooseTimeDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("timeStart",timeStart);
        bundle.putString("timeEnd",timeEnd);

        f.setArguments(bundle);

        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_choose_time,null);
        ButterKnife.bind(this,view);

        builder.setView(view);

        String defalutStart = getArguments().getString("timeStart");
        String defalutEnd = getArguments().getString("timeEnd");

        // Each range holds 13 labels (12 - 0 + 1 and 24 - 12 + 1); since both include 12, start
        // and end can both come back as 12.
        initNumberPicker(mStartPicker,0,12,Integer.valueOf(defalutStart));
        initNumberPicker(mEndPicker,12,24,Integer.valueOf(defalutEnd));

        RxView.clicks(btnConfirm).subscribe(avoid -> {

            // The pickers are read at click time, so the result reflects the user's last scroll.
            mTimeStart = mStartPicker.getValue();
            mTimeEnd = mEndPicker.getValue();

            // Throws ClassCastException if the host activity does not implement
            // ChooseTimeListener.
            ChooseTimeListener listener = (ChooseTimeListener) getActivity();
            listener.onChooseTimeResult(mTimeStart,mTimeEnd);

            getDialog().dismiss();

        });

        RxView.clicks(btnCancel).subscribe(aVoid -> {
            getDialog().dismiss();
        });

        return builder.create();
    }

    /**
     * Creates one label per integer in the inclusive range, index i holding i + minValue: for 12
     * to 24, index 0 is "12" and index 12 is "24".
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
