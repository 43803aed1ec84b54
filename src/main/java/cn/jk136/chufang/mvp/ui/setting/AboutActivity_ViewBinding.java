/*
 * Fills AboutActivity's view fields from its layout and clears them again on unbind. Each lookup
 * uses ButterKnife's required-view helper, which throws when the id is absent. The typed lookups
 * also check that the view has the requested class. unbind refuses to run twice, nulls every field
 * it set, and then hands over to the base binding.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; it is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks up views in the window's decor view, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The base binding receives the activity and the context of the source view before any field
    // is set.
    super(target, source.getContext());

    this.target = target;

    // Typed lookups cast to the given class; the quoted field name appears in the exception if the
    // view cannot be found.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mShareImageView = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'mShareImageView'", ImageView.class);
    // These rows are only held as plain View, so they use the untyped lookup.
    target.mFeedbackView = Utils.findRequiredView(source, R.id.feed_back, "field 'mFeedbackView'");
    target.mCallMeView = Utils.findRequiredView(source, R.id.call_me, "field 'mCallMeView'");
    target.mCheckUpdateView = Utils.findRequiredView(source, R.id.version_update, "field 'mCheckUpdateView'");
    target.mFuWuXieYiView = Utils.findRequiredView(source, R.id.fuwuxieyi, "field 'mFuWuXieYiView'");
    target.rl_privacy_protect = Utils.findRequiredView(source, R.id.rl_privacy_protect, "field 'rl_privacy_protect'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvIsNewVersion = Utils.findRequiredViewAsType(source, R.id.is_having_new_version, "field 'tvIsNewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mShareImageView = null;
    target.mFeedbackView = null;
    target.mCallMeView = null;
    target.mCheckUpdateView = null;
    target.mFuWuXieYiView = null;
    target.rl_privacy_protect = null;
    target.tvVersion = null;
    target.tvIsNewVersion = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
