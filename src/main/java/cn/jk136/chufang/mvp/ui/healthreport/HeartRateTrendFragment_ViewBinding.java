/*
 * Fills the fragment's ten view fields by id from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType uses the quoted field name when it reports a view that is missing
 * or of the wrong type. The constructor fills the fields and unbind clears them, so unbind is
 * meant to run once, after construction.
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

public class HeartRateTrendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HeartRateTrendFragment target;

  @UiThread
  public HeartRateTrendFragment_ViewBinding(HeartRateTrendFragment target, View source) {
    // The base binding gets the fragment and the layout's Context before these fields are set.
    super(target, source.getContext());

    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_heart_current_datetime_add_day, "field 'ivAdd'", ImageButton.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_heart_current_datetime_plus_day, "field 'ivMinus'", ImageButton.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_heart_current_datetime_day, "field 'tvDatetime'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_day_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvLimitOver = Utils.findRequiredViewAsType(source, R.id.tv_heart_day_limit_over, "field 'tvLimitOver'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_heart_day_avg, "field 'tvAvg'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_heart_day_min, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_heart_day_max, "field 'tvMax'", TextView.class);
    target.llWarningLine = Utils.findRequiredViewAsType(source, R.id.ll_warning_line, "field 'llWarningLine'", LinearLayout.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_heart_day, "field 'mChartView'", LineChart.class);
  }

  @Override
  public void unbind() {
    HeartRateTrendFragment target = this.target;
    // A second unbind finds target already null and throws, so clearing cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The fragment's fields are cleared before the base binding unbinds.
    super.unbind();
  }
}
