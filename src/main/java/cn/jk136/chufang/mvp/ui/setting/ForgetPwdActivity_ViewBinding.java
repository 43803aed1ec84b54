/*
 * Assigns ForgetPwdActivity's eight view fields by id from a root view and loads its two
 * background drawables. unbind clears the view fields again.
 */
package cn.jk136.chufang.mvp.ui.setting;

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

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdActivity target;

  @UiThread public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the expected type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'mVerifyCodeEditText'", EditText.class);
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEditText'", EditText.class);
    target.mRePwdEditText = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mRePwdEditText'", EditText.class);
    target.mSendVerifyCodeButton = Utils.findRequiredViewAsType(source, R.id.send_verify_code, "field 'mSendVerifyCodeButton'", Button.class);
    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTextView'", TextView.class);
    // The drawables are resolved through ContextCompat from the root view's context, which works
    // across Android API levels.
    Context context = source.getContext();
    target.grayBg = ContextCompat.getDrawable(context, R.drawable.shape_round20_gray_bg);
    target.orangeBg = ContextCompat.getDrawable(context, R.drawable.shape_round20_orange_bg);
  }

  /**
   * Only the eight view fields are set to null. grayBg and orangeBg keep their drawables.
   */
  @Override public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mPhoneEditText = null;
    target.mVerifyCodeEditText = null;
    target.mPwdEditText = null;
    target.mRePwdEditText = null;
    target.mSendVerifyCodeButton = null;
    target.mSubmitTextView = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
