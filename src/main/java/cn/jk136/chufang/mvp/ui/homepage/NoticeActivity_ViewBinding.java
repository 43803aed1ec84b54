/*
 * Connects the notice screen's back button, title and notice-content text to the activity's
 * fields. On unbind it nulls them before the base binding releases its own.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

/**
 * Binds the three views of NoticeActivity; it must run on the UI thread.
 */
public class NoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // The view under R.id.tv_notice_content must be an AppCompatTextView or a subclass, or the
    // lookup throws.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail at the check above.
    this.target = null;

    target.mBackackButton = null;
    target.mTopTitleTextView = null;
    target.textView = null;

    super.unbind();
  }
}
