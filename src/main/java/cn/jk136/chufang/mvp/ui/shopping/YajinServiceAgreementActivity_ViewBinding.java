/*
 * Binds the back button and the title text of YajinServiceAgreementActivity to views found under
 * the window's decor view, and clears those two fields again on unbind. The base binding is built
 * first and released last, so its own work wraps this class's two fields.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class YajinServiceAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YajinServiceAgreementActivity target;

  @UiThread
  public YajinServiceAgreementActivity_ViewBinding(YajinServiceAgreementActivity target) {
    // The decor view is the window's root, so the lookups search the whole activity layout, which
    // must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YajinServiceAgreementActivity_ViewBinding(YajinServiceAgreementActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    YajinServiceAgreementActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackackButton = null;
    target.mTopTitleTextView = null;

    super.unbind();
  }
}
