package cn.jk136.chufang.mvp.ui.homepage;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog. The picked day (yyyy-MM-dd) is handed to a TimePickerFragment as its
 * prefix, so the host's TimePickerListener gets "yyyy-MM-dd HH:mm".
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens at today
        final Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        timePickerFragment.setTime(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
        timePickerFragment.show(getFragmentManager(), "time_picker");
    }
}
