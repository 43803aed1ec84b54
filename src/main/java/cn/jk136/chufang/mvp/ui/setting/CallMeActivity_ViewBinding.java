/*
 * Fills CallMeActivity's four view fields from the activity layout and nulls them on unbind. The
 * lookups are required, so a missing id throws while the binding is created. unbind can run only
 * once and finishes with the base binding.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class CallMeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; null after unbind, which marks the bindings as cleared.
   */
  private CallMeActivity target;

  @UiThread
  public CallMeActivity_ViewBinding(CallMeActivity target) {
    // Uses the decor view of the activity window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallMeActivity_ViewBinding(CallMeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // The two clickable rows only need View, so they use the untyped lookup.
    target.mCallView = Utils.findRequiredView(source, R.id.rl_call, "field 'mCallView'");
    target.mActionUrlView = Utils.findRequiredView(source, R.id.rl_intent_url, "field 'mActionUrlView'");
  }

  @Override
  public void unbind() {
    CallMeActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mCallView = null;
    target.mActionUrlView = null;

    super.unbind();
  }
}
