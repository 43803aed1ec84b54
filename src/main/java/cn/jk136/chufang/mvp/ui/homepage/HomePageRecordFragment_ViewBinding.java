/*
 * Assigns HomePageRecordFragment's six view fields from views looked up by id in the inflated
 * layout, and clears them again on unbind. Each lookup throws if the id is missing or the view has
 * another type, so the layout and the fields must match. unbind works only once; a second call
 * throws because target is already null.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

public class HomePageRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomePageRecordFragment target;

  @UiThread
  public HomePageRecordFragment_ViewBinding(HomePageRecordFragment target, View source) {
    // The base class sets up its own bindings first, with the source view's context.
    super(target, source.getContext());

    this.target = target;

    target.rlFiveRecorddMore = Utils.findRequiredViewAsType(source, R.id.rl_fiverecord_more, "field 'rlFiveRecorddMore'", RelativeLayout.class);
    target.mFivesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_fives, "field 'mFivesRecyclerView'", RecyclerView.class);
    target.rlBloodMore = Utils.findRequiredViewAsType(source, R.id.rl_blood_more, "field 'rlBloodMore'", RelativeLayout.class);
    target.mChartViewBlood = Utils.findRequiredViewAsType(source, R.id.line_chart_blood, "field 'mChartViewBlood'", LineChart.class);
    target.rlHeartrateMore = Utils.findRequiredViewAsType(source, R.id.rl_heartrate_more, "field 'rlHeartrateMore'", RelativeLayout.class);
    target.mChartViewHeart = Utils.findRequiredViewAsType(source, R.id.line_chart_heartrate, "field 'mChartViewHeart'", LineChart.class);
  }

  @Override
  public void unbind() {
    HomePageRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target before clearing the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.rlFiveRecorddMore = null;
    target.mFivesRecyclerView = null;
    target.rlBloodMore = null;
    target.mChartViewBlood = null;
    target.rlHeartrateMore = null;
    target.mChartViewHeart = null;

    // The superclass unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
