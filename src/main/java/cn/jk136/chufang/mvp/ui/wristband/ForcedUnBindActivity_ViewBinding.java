/*
 * Binds the activity's annotated fields to its layout. The constructor finds six views by id in
 * the source view and assigns them to the activity, and it loads two drawables from the source
 * context. unbind clears the view fields and the stored target, so calling it a second time
 * throws.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ForcedUnBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForcedUnBindActivity target;

  @UiThread
  public ForcedUnBindActivity_ViewBinding(ForcedUnBindActivity target) {
    // With no source given, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForcedUnBindActivity_ViewBinding(ForcedUnBindActivity target, View source) {
    // The base binding gets the source context to bind the base-class fields.
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mSendVerifyCodeButton = Utils.findRequiredViewAsType(source, R.id.send_verify_code, "field 'mSendVerifyCodeButton'", Button.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCodeEditText'", EditText.class);
    target.mForcedUnbindButton = Utils.findRequiredViewAsType(source, R.id.forced_unbind, "field 'mForcedUnbindButton'", Button.class);

    Context context = source.getContext();
    target.touchable_background_blue_round = ContextCompat.getDrawable(context, R.drawable.touchable_background_blue_round);
    target.shape_round7_blue_bg_noclick = ContextCompat.getDrawable(context, R.drawable.shape_round7_blue_bg_no_click);
  }

  @Override
  public void unbind() {
    ForcedUnBindActivity target = this.target;
    // The target is nulled below, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mSendVerifyCodeButton = null;
    target.mPhoneEditText = null;
    target.mVerifyCodeEditText = null;
    target.mForcedUnbindButton = null;

    // The base-class bindings are released after this class's view fields are cleared.
    super.unbind();
  }
}
