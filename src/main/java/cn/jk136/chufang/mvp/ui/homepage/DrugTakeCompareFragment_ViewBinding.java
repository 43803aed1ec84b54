/*
 * Binds the views of DrugTakeCompareFragment from a root view supplied by the caller, usually the
 * fragment's inflated layout, and clears those fields on unbind. Unlike the activity binding, it
 * has only the two-argument constructor, because a fragment has no window to fall back on. The
 * fields filled here are the ones the fragment reads in onViewCreated, so binding must finish
 * before that code runs. Calling unbind a second time throws, and the base unbind runs after the
 * fields here are cleared.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;
import cn.jk136.chufang.charts.MyLineChart;

public class DrugTakeCompareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DrugTakeCompareFragment target;

  @UiThread
  public DrugTakeCompareFragment_ViewBinding(DrugTakeCompareFragment target, View source) {
    // Only the source's context reaches the base binding, so every lookup of a field is done here.
    super(target, source.getContext());

    this.target = target;

    // A missing id or a wrong view type throws an IllegalStateException that names the quoted
    // field.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_compare_day, "field 'mChartView'", MyLineChart.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_monitor, "field 'radioGroup'", RadioGroup.class);
    target.btnSbp = Utils.findRequiredViewAsType(source, R.id.btn_sbp, "field 'btnSbp'", RadioButton.class);
    target.btnDbp = Utils.findRequiredViewAsType(source, R.id.btn_dbp, "field 'btnDbp'", RadioButton.class);
    target.btnHeart = Utils.findRequiredViewAsType(source, R.id.btn_heart, "field 'btnHeart'", RadioButton.class);
    // No cast is applied, so any View type found under this id is accepted.
    target.mHoursChatViewGuideView = Utils.findRequiredView(source, R.id.hoursChatViewGuide, "field 'mHoursChatViewGuideView'");
    target.mIKnowImageView = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'mIKnowImageView'", ImageView.class);
    target.drugTakeListView = Utils.findRequiredViewAsType(source, R.id.drug_take_records, "field 'drugTakeListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrugTakeCompareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mChartView = null;
    target.tvChooseTime = null;
    target.tvChooseDate = null;
    target.radioGroup = null;
    target.btnSbp = null;
    target.btnDbp = null;
    target.btnHeart = null;
    target.mHoursChatViewGuideView = null;
    target.mIKnowImageView = null;
    target.drugTakeListView = null;

    // The base binding is released only after every field here is set to null.
    super.unbind();
  }
}
