/*
 * Connects CalendarMultiSelectFragment to its inflated layout: the constructor looks up each
 * required view by id, checks its class and stores it in the fragment's matching field. unbind
 * clears those fields again. ButterKnife.bind locates this class by its name.
 */
package cn.jk136.chufang.view.calendarMultiSelect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jk136.chufang.R;

public class CalendarMultiSelectFragment_ViewBinding implements Unbinder {
    private CalendarMultiSelectFragment target;

    @UiThread
    public CalendarMultiSelectFragment_ViewBinding(CalendarMultiSelectFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another class, naming
        // the quoted field in the message.
        target.mLinear_ri_li = Utils.findRequiredViewAsType(source, R.id.linear_ri_li, "field 'mLinear_ri_li'", LinearLayout.class);
        target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_datetime_day, "field 'mTvCurrentDate'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_current_datetime_add_month, "field 'ivAdd'", ImageButton.class);
        target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_current_datetime_minus_month, "field 'ivMinus'", ImageButton.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarMultiSelectFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinear_ri_li = null;
        target.mTvCurrentDate = null;
        target.ivAdd = null;
        target.ivMinus = null;
        target.btnConfirm = null;
        target.btnCancel = null;
    }
}
