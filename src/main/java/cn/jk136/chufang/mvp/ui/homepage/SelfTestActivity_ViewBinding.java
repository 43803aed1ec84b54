/*
 * Binds SelfTestActivity's four annotated view fields to views found by id and clears them again
 * in unbind. The one-argument constructor searches the activity's window decor view. The base
 * class gets the target and context first and is unbound last.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class SelfTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelfTestActivity target;

  @UiThread
  public SelfTestActivity_ViewBinding(SelfTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestActivity_ViewBinding(SelfTestActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name appears in that error.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.selfTest = Utils.findRequiredViewAsType(source, R.id.btn_self_test1, "field 'selfTest'", Button.class);
    target.selfTestRecord = Utils.findRequiredViewAsType(source, R.id.btn_self_test_record1, "field 'selfTestRecord'", Button.class);
  }

  @Override
  public void unbind() {
    SelfTestActivity target = this.target;
    // A second unbind fails at once instead of clearing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.selfTest = null;
    target.selfTestRecord = null;

    super.unbind();
  }
}
