/*
 * Looks up the five views the activity uses by their ids, stores them in its fields, and clears
 * those fields again on unbind. findRequiredViewAsType throws, naming the field, when an id is
 * missing or the view has the wrong type, so a layout that drops one of these ids fails at bind
 * time.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class MonitorRecordingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MonitorRecordingActivity target;

  @UiThread
  public MonitorRecordingActivity_ViewBinding(MonitorRecordingActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorRecordingActivity_ViewBinding(MonitorRecordingActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mActionImageView = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'mActionImageView'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonitorRecordingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mActionImageView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
