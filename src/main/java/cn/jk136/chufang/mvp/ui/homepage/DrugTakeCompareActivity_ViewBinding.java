/*
 * Looks up each view that DrugTakeCompareActivity needs by its id in a source view and stores it
 * in the matching field of the activity, then clears those fields again on unbind. The
 * one-argument constructor uses the activity's window decor view as the source, so every lookup
 * searches the whole window hierarchy. Both constructors end in the two-argument one, which hands
 * only the source's context to the base binding. unbind may run only once per binding, and it
 * calls the base unbind after the fields here are cleared.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.charts.MyLineChart;

public class DrugTakeCompareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DrugTakeCompareActivity target;

  @UiThread
  public DrugTakeCompareActivity_ViewBinding(DrugTakeCompareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugTakeCompareActivity_ViewBinding(DrugTakeCompareActivity target, View source) {
    // The base binding receives only the context, never the source view, so the lookups below are
    // all done here.
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws an IllegalStateException that names the quoted field if the id
    // is missing from the source or the view cannot be cast to the given class.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.addRecordTextView = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'addRecordTextView'", TextView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.ivRotate, "field 'ivRotate'", ImageView.class);
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_compare_day, "field 'mChartView'", MyLineChart.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_monitor, "field 'radioGroup'", RadioGroup.class);
    target.btnSbp = Utils.findRequiredViewAsType(source, R.id.btn_sbp, "field 'btnSbp'", RadioButton.class);
    target.btnDbp = Utils.findRequiredViewAsType(source, R.id.btn_dbp, "field 'btnDbp'", RadioButton.class);
    target.btnHeart = Utils.findRequiredViewAsType(source, R.id.btn_heart, "field 'btnHeart'", RadioButton.class);
    // This lookup has no cast, so any View type found under this id fills the field.
    target.mHoursChatViewGuideView = Utils.findRequiredView(source, R.id.hoursChatViewGuide, "field 'mHoursChatViewGuideView'");
    target.mIKnowImageView = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'mIKnowImageView'", ImageView.class);
    target.drugTakeListView = Utils.findRequiredViewAsType(source, R.id.drug_take_records, "field 'drugTakeListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrugTakeCompareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second call to unbind fails at the check
    // above instead of clearing fields again.
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.addRecordTextView = null;
    target.ivRotate = null;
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

    // The base unbind runs last, after every field declared here has been released.
    super.unbind();
  }
}
