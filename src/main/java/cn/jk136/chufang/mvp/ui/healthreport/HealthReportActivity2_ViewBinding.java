/*
 * Binds the views of a HealthReportActivity2 layout to that activity's fields through ButterKnife
 * lookups, and later releases them. The constructor finds thirteen views under one root view and
 * assigns them to the activity. unbind nulls the same thirteen fields and then calls the base
 * binding. Each instance binds its target once and can be unbound once.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.NestedWebView;

public class HealthReportActivity2_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses this null to detect a repeated call.
   */
  private HealthReportActivity2 target;

  @UiThread
  public HealthReportActivity2_ViewBinding(HealthReportActivity2 target) {
    // Searches from the window's decor view, which covers the whole activity layout. The content
    // view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthReportActivity2_ViewBinding(HealthReportActivity2 target, View source) {
    // The base binding receives the activity and the root view's context before any lookup runs.
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or the view is not of
    // the given class. The quoted field text only labels that error.
    target.rl_back_top = Utils.findRequiredViewAsType(source, R.id.rl_back_top, "field 'rl_back_top'", RelativeLayout.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebView'", NestedWebView.class);
    // errorView and note_view are bound as plain View, so no type check applies to them.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.note_view = Utils.findRequiredView(source, R.id.note_view, "field 'note_view'");
    target.radioGroup_report = Utils.findRequiredViewAsType(source, R.id.radioGroup_report, "field 'radioGroup_report'", RadioGroup.class);
    target.btn_24_report = Utils.findRequiredViewAsType(source, R.id.btn_24_report, "field 'btn_24_report'", RadioButton.class);
    target.btn_week_report = Utils.findRequiredViewAsType(source, R.id.btn_week_report, "field 'btn_week_report'", RadioButton.class);
    target.btn_month_report = Utils.findRequiredViewAsType(source, R.id.btn_month_report, "field 'btn_month_report'", RadioButton.class);
    target.btn_session_report = Utils.findRequiredViewAsType(source, R.id.btn_session_report, "field 'btn_session_report'", RadioButton.class);
    target.btn_year_report = Utils.findRequiredViewAsType(source, R.id.btn_year_report, "field 'btn_year_report'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HealthReportActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind reaches the check above and throws instead of
    // running twice.
    this.target = null;

    target.rl_back_top = null;
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.progressBar = null;
    target.mWebView = null;
    target.errorView = null;
    target.note_view = null;
    target.radioGroup_report = null;
    target.btn_24_report = null;
    target.btn_week_report = null;
    target.btn_month_report = null;
    target.btn_session_report = null;
    target.btn_year_report = null;

    // Called last, after this class has released its own thirteen fields.
    super.unbind();
  }
}
