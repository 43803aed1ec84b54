/*
 * Binds the back button, title and video player of a HelpVideoActivity to its fields from a root
 * view. unbind nulls them, then lets the base activity binding unbind.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jzvd.JZVideoPlayerStandard;

public class HelpVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpVideoActivity target;

  @UiThread
  public HelpVideoActivity_ViewBinding(HelpVideoActivity target) {
    // Without a root view, the ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpVideoActivity_ViewBinding(HelpVideoActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // Fails at bind time if the videoplayer id is absent or its view is not a
    // JZVideoPlayerStandard.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoView'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    HelpVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any repeat unbind hit the exception above.
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mVideoView = null;

    super.unbind();
  }
}
