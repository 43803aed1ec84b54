/*
 * Assigns PrivacyProtectionActivity's back button and title view by id from a root view, and sets
 * both to null in unbind.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class PrivacyProtectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivacyProtectionActivity target;

  @UiThread public PrivacyProtectionActivity_ViewBinding(PrivacyProtectionActivity target) {
    // The window's decor view is used as the root, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PrivacyProtectionActivity_ViewBinding(PrivacyProtectionActivity target,
      View source) {
    super(target, source.getContext());
    this.target = target;
    // The lookup fails with an exception naming mBackackButton if btnBack is absent or is not a
    // Button.
    target.mBackackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
  }

  @Override public void unbind() {
    PrivacyProtectionActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackackButton = null;
    target.mTopTitleTextView = null;

    // The base class releases its own bindings after these fields are cleared.
    super.unbind();
  }
}
