/*
 * Fills ServiceAgreementActivity's two view fields with views looked up by id, and nulls them
 * again on unbind; both steps also pass the target and its context up to BaseActivity_ViewBinding.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ServiceAgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceAgreementActivity target;

  /**
   * Passes the window's decor view as the root, so the lookups search the whole activity layout.
   */
  @UiThread
  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here instead of later as a null field.
    target.mBackackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceAgreementActivity target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackackButton = null;
    target.mTopTitleTextView = null;

    super.unbind();
  }
}
