/*
 * Assigns HomepageStepFragment's four text views and its circular progress bar from views looked
 * up by id. Each lookup throws if the id is missing or the view has another type. unbind clears
 * the fields, and a second call throws because target is already null.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseFragment_ViewBinding;
import cn.jk136.chufang.view.CircleProgressBar;

public class HomepageStepFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomepageStepFragment target;

  @UiThread
  public HomepageStepFragment_ViewBinding(HomepageStepFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mSbpTextView = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mSbpTextView'", TextView.class);
    target.mDbpTextView = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'mDbpTextView'", TextView.class);
    target.mRateTextView = Utils.findRequiredViewAsType(source, R.id.tv_isComplete, "field 'mRateTextView'", TextView.class);
    target.tv_step_count = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'tv_step_count'", TextView.class);
    target.cpbDemo = Utils.findRequiredViewAsType(source, R.id.circle_progressbar, "field 'cpbDemo'", CircleProgressBar.class);
  }

  @Override
  public void unbind() {
    HomepageStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mSbpTextView = null;
    target.mDbpTextView = null;
    target.mRateTextView = null;
    target.tv_step_count = null;
    target.cpbDemo = null;

    // The superclass unbind runs after this class's own fields are cleared.
    super.unbind();
  }
}
