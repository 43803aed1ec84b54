/*
 * Connects a BloodTrendFragment to the views of its inflated layout. The constructor looks up ten
 * views by resource id inside the given root view and stores each one in a field of the fragment,
 * and unbind later clears those fields. The base class receives the target and the root's context
 * before any lookup, and its own unbind runs only after this class has cleared its fields, so
 * setup and teardown happen in reverse order.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public class BloodTrendFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Holds the fragment only from construction until unbind; null afterwards marks the binding as
     * already cleared.
     */
    private BloodTrendFragment target;

    @UiThread
    public BloodTrendFragment_ViewBinding(BloodTrendFragment target, View source) {
        super(target, source.getContext());
        this.target = target;

        // Each lookup fails at once with an error naming the field if the id is absent under
        // source or the view is not of the requested class, so a layout mismatch surfaces here
        // rather than as a later null field.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_blood_current_datetime_add_day, "field 'ivAdd'", ImageButton.class);
        target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_blood_current_datetime_plus_day, "field 'ivMinus'", ImageButton.class);
        target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_blood_current_datetime_day, "field 'tvDatetime'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_blood_day_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvLimitOver = Utils.findRequiredViewAsType(source, R.id.tv_blood_day_limit_over, "field 'tvLimitOver'", TextView.class);
        target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_blood_day_avg, "field 'tvAvg'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_blood_day_min, "field 'tvMin'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_blood_day_max, "field 'tvMax'", TextView.class);
        target.llWarningLine = Utils.findRequiredViewAsType(source, R.id.ll_warning_line, "field 'llWarningLine'", LinearLayout.class);
        target.mChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_blood_day, "field 'mChartView'", LineChart.class);
    }

    @Override
    public void unbind() {
        BloodTrendFragment target = this.target;
        // A second call to unbind throws instead of silently nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAdd = null;
        target.ivMinus = null;
        target.tvDatetime = null;
        target.tvTotalNum = null;
        target.tvLimitOver = null;
        target.tvAvg = null;
        target.tvMin = null;
        target.tvMax = null;
        target.llWarningLine = null;
        target.mChartView = null;

        // The base class is unbound last, after this class's fields are cleared.
        super.unbind();
    }
}
