/*
 * Lets the user pick a height and a weight on two number pickers and hands the pair to the hosting
 * activity. newInstance stores the starting values as string arguments; onCreateDialog inflates
 * the layout, binds the views, fills the height picker with 50 to 220 and the weight picker with
 * 30 to 300, preselects the stored values and subscribes to both buttons. Confirm reads both
 * pickers into mHeight and mWeight, calls the activity through ChooseHeightWeightListener and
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

public class ChooseHeightWeightDialogFragment extends DialogFragment{

    @BindView(R.id.picker_height)
    NumberPickerView mHeightPicker;
    @BindView(R.id.picker_weight)
    NumberPickerView mWeightPicker;
    @BindView(R.id.confirm_button)
    Button btnConfirm;
    @BindView(R.id.cancel_button)
    Button btnCancel;

    private int mHeight;
    private int mWeight;

    /**
     * The hosting activity must implement this, because the confirm handler casts getActivity() to
     * it.
     */
    public interface ChooseHeightWeightListener{
        void onChooseHeightWeightResult(int height,int weight);
    }

    /**
     * Both values are kept as strings and parsed with Integer.valueOf only when the dialog is
     * built, so each must be a plain decimal integer; null or text such as "170cm" throws
     * NumberFormatException at that point.
     */
    public ChooseHeightWeightDialogFragment newInstance(String height,String weight){

        ChooseHeightWeightDialogFragment f = new ChooseHeightWeightDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("height",height);
        bundle.putString("weight",weight);

        f.setArguments(bundle);

        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_choose_height_weight,null);
        ButterKnife.bind(this,view);

        builder.setView(view);

        // Reading from the arguments bundle rather than fields means the starting values are still
        // there when the framework recreates the fragment.
        String defalutheight = getArguments().getString("height");
        String defalutweight = getArguments().getString("weight");

        initNumberPicker(mHeightPicker,50,220,Integer.valueOf(defalutheight));
        initNumberPicker(mWeightPicker,30,300,Integer.valueOf(defalutweight));

        RxView.clicks(btnConfirm).subscribe(aVoid -> {

            // The pickers are read at click time, so the result is what the user last scrolled to,
            // not the starting arguments.
            mHeight = mHeightPicker.getValue();
            mWeight = mWeightPicker.getValue();

            // Throws ClassCastException if the host activity does not implement
            // ChooseHeightWeightListener.
            ChooseHeightWeightListener listener = (ChooseHeightWeightListener) getActivity();
            listener.onChooseHeightWeightResult(mHeight,mWeight);

            getDialog().dismiss();
        });

        RxView.clicks(btnCancel).subscribe(aVoid -> {
            getDialog().dismiss();
        });

        return builder.create();
    }

    /**
     * Builds one label per integer in the inclusive range: for 50 to 220 the array has 220 - 50 +
     * 1 = 171 entries, index 0 holding "50" and index 170 holding "220", so the label at index i
     * is always i + minValue.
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
        // Both focus flags are cleared, so the picker cannot take focus either by keyboard or by
        // touch.
        picker.setFocusable(false);
        picker.setFocusableInTouchMode(false);
    }
}
