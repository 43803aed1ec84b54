/*
 * Connects the activity's annotated view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * any view in the activity layout can be found. Each lookup throws an exception naming the field
 * if the id is missing or the view has another type, and the quoted field names exist for that
 * message.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public class MonitorTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonitorTrendActivity target;

  @UiThread
  public MonitorTrendActivity_ViewBinding(MonitorTrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorTrendActivity_ViewBinding(MonitorTrendActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mChartView'", LineChart.class);
    target.llWarningLine = Utils.findRequiredViewAsType(source, R.id.ll_warning_line, "field 'llWarningLine'", LinearLayout.class);
    target.mHoursChatViewGuideView = Utils.findRequiredView(source, R.id.hoursChatViewGuide, "field 'mHoursChatViewGuideView'");
    target.mIKnowImageView = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'mIKnowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MonitorTrendActivity target = this.target;
    // A second unbind throws. Clearing target first marks this binding as used before the fields
    // are nulled, and the parent binding is released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mChartView = null;
    target.llWarningLine = null;
    target.mHoursChatViewGuideView = null;
    target.mIKnowImageView = null;

    super.unbind();
  }
}
