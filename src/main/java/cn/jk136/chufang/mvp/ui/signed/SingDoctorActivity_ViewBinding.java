/*
 * Binds the title bar, the doctor name and phone texts, and the call, apply and remove views of
 * SingDoctorActivity, and clears them on unbind. Lookups run once, under the window's decor view
 * by default. The base binding is created first with the source view's context and released after
 * this class clears its fields. A missing or wrongly typed view makes construction throw, so the
 * layout set in onCreate must contain all seven ids.
 */
package cn.jk136.chufang.mvp.ui.signed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class SingDoctorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SingDoctorActivity target;

  @UiThread
  public SingDoctorActivity_ViewBinding(SingDoctorActivity target) {
    // The decor view is only searchable after setContentView, so this constructor must run after
    // the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingDoctorActivity_ViewBinding(SingDoctorActivity target, View source) {
    // The base binding gets the target and the source view's context before this class touches any
    // field.
    super(target, source.getContext());

    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mDoctorNameTextView = Utils.findRequiredViewAsType(source, R.id.signdoctor_name, "field 'mDoctorNameTextView'", TextView.class);
    target.mDoctorPhoneTextView = Utils.findRequiredViewAsType(source, R.id.signdoctor_phone, "field 'mDoctorPhoneTextView'", TextView.class);
    // The call icon must be an ImageView, and apply and remove must be TextViews, or the lookup
    // throws naming the field.
    target.mCallDoctorImageVIew = Utils.findRequiredViewAsType(source, R.id.call_signdoctor, "field 'mCallDoctorImageVIew'", ImageView.class);
    target.mApplySignTextView = Utils.findRequiredViewAsType(source, R.id.apply_sign, "field 'mApplySignTextView'", TextView.class);
    target.mRemoveSignTextView = Utils.findRequiredViewAsType(source, R.id.remove_sign, "field 'mRemoveSignTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingDoctorActivity target = this.target;
    // A repeated unbind throws, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mDoctorNameTextView = null;
    target.mDoctorPhoneTextView = null;
    target.mCallDoctorImageVIew = null;
    target.mApplySignTextView = null;
    target.mRemoveSignTextView = null;

    // Calling the base unbind last means the activity's own view fields are already null when the
    // base cleanup runs.
    super.unbind();
  }
}
