/*
 * Fills EditPwdActivity's seven view fields from its layout and nulls them on unbind. Every lookup
 * is required and typed, so a missing id or a view of another class throws while the binding is
 * created. The base binding receives the activity and the source context first and is released
 * last. unbind may be called only once.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class EditPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; cleared in unbind so that a repeated call can be detected.
   */
  private EditPwdActivity target;

  @UiThread
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    // Uses the window's decor view, so lookups cover the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPwdActivity_ViewBinding(EditPwdActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The string in each call names the field for the exception thrown when the view cannot be
    // found.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // The four input fields must all be EditText, because the activity reads and clears their
    // text.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mOldPwdEditText = Utils.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'mOldPwdEditText'", EditText.class);
    target.mNewPwdEditText = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mNewPwdEditText'", EditText.class);
    target.mReNewPwdEditText = Utils.findRequiredViewAsType(source, R.id.et_re_newpwd, "field 'mReNewPwdEditText'", EditText.class);
    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPwdActivity target = this.target;
    // Throws on a second unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mPhoneEditText = null;
    target.mOldPwdEditText = null;
    target.mNewPwdEditText = null;
    target.mReNewPwdEditText = null;
    target.mSubmitTextView = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
