/*
 * Wires the help screen's back button, title and four image entries from its view tree into the
 * activity's fields. On unbind it nulls them again, so the activity no longer holds these views.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

/**
 * Binds the six views of HelpActivity; it must run on the UI thread.
 */
public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, with the field name
    // in the message. The five lookups after it follow the same rule.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.ivWristNotice = Utils.findRequiredViewAsType(source, R.id.iv_wrist_notice, "field 'ivWristNotice'", ImageView.class);
    target.ivFQA = Utils.findRequiredViewAsType(source, R.id.iv_fqa, "field 'ivFQA'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivOperation = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'ivOperation'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws above instead of nulling the fields twice.
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.ivWristNotice = null;
    target.ivFQA = null;
    target.ivVideo = null;
    target.ivOperation = null;

    // The base binding is released only after all six fields here are nulled.
    super.unbind();
  }
}
