/*
 * Shows a 24-hour time picker preset to the current time. If the host activity implements
 * TimePickerListener, the chosen time is passed to it as text. setTime supplies leading text that
 * onTimeSet joins to the picked time.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private TimePickerListener mTimePickerListener;
    private String time = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), this, hour, minute,
                true) {
            @Override
            protected void onStop() {
            }
        };

        return dialog;
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (getActivity() instanceof TimePickerListener) {
            TimePickerListener dataCallBack = ((TimePickerListener) getActivity());
            StringBuffer sb = new StringBuffer();
            // For example, after setTime("X"), picking 9:05 gives "X 09:05"; without setTime it
            // gives " 09:05". The result is kept in time, so a later pick appends to it.
            sb.append(time+" ");
            sb.append(String.format("%02d:%02d", hourOfDay, minute));

            time  = sb.toString();
            dataCallBack.getData(time);
        }

    }

    public void setTime(String date){
       time = time+date;
    }

    public interface TimePickerListener {
        public void getData(String time);
    }


}
