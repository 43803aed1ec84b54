/*
 * Looks up every view ApplySignActivity uses and stores each in a field of the activity: the title
 * bar, three state panels and the signed doctor's details, the form inputs with their clear icons
 * and chooser rows, the agreement checkbox and the submit button. Binding happens once in the
 * constructor, and unbind nulls the same fields in the same order. The base binding receives the
 * activity and the source view's context before any lookup, and its unbind runs only after this
 * class has cleared its own fields. Any missing or wrongly typed view fails the whole bind at
 * once.
 */
package cn.jk136.chufang.mvp.ui.signed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ApplySignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplySignActivity target;

  @UiThread
  public ApplySignActivity_ViewBinding(ApplySignActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySignActivity_ViewBinding(ApplySignActivity target, View source) {
    // The base binding is set up before any field lookup, so it exists even if a later lookup
    // throws.
    super(target, source.getContext());

    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException when the id is missing from the
    // layout, and the quoted field name goes into that message; a view of the wrong class also
    // fails here rather than later in the activity.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // findRequiredView returns a plain View with no cast, so these panel fields only need
    // visibility calls, not a specific widget type.
    target.llApplyWaitView = Utils.findRequiredView(source, R.id.ll_sign_wait, "field 'llApplyWaitView'");
    target.llApplySuccessView = Utils.findRequiredView(source, R.id.ll_sign_success, "field 'llApplySuccessView'");
    target.tvSignDoctor = Utils.findRequiredViewAsType(source, R.id.tv_sign_doctor, "field 'tvSignDoctor'", TextView.class);
    target.tvDoctorAddress = Utils.findRequiredViewAsType(source, R.id.tv_sign_doctor_address, "field 'tvDoctorAddress'", TextView.class);
    target.tvDoctorPhone = Utils.findRequiredViewAsType(source, R.id.tv_sign_doctor_phone, "field 'tvDoctorPhone'", TextView.class);
    target.ivCallDcotor = Utils.findRequiredViewAsType(source, R.id.call_signdoctor, "field 'ivCallDcotor'", ImageView.class);
    target.llApplySignView = Utils.findRequiredView(source, R.id.ll_apply_sign, "field 'llApplySignView'");
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsernameEditText'", EditText.class);
    target.mSexTextView = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTextView'", TextView.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
    target.mIdCardEditText = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mIdCardEditText'", EditText.class);
    target.mIsMarryTextView = Utils.findRequiredViewAsType(source, R.id.tv_is_marry, "field 'mIsMarryTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTextView'", TextView.class);
    target.mProfessionTextView = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mProfessionTextView'", TextView.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mCompanyEditText'", EditText.class);
    target.mDrugAllergyHistoryEditText = Utils.findRequiredViewAsType(source, R.id.et_drug_allergy_history, "field 'mDrugAllergyHistoryEditText'", EditText.class);
    target.mClearnameImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_name, "field 'mClearnameImageView'", ImageView.class);
    target.mClearPhoneImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'mClearPhoneImageView'", ImageView.class);
    target.mClearIdCardImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_idcard, "field 'mClearIdCardImageView'", ImageView.class);
    // The four chooser rows are bound as plain Views because only their click handling is needed,
    // while the matching TextViews above hold the chosen values.
    target.mChooseSexView = Utils.findRequiredView(source, R.id.choose_sex, "field 'mChooseSexView'");
    target.mChooseIsMarriedView = Utils.findRequiredView(source, R.id.choose_is_married, "field 'mChooseIsMarriedView'");
    target.mChooseAddressView = Utils.findRequiredView(source, R.id.choose_address, "field 'mChooseAddressView'");
    target.mChooseProfessionView = Utils.findRequiredView(source, R.id.choose_profession, "field 'mChooseProfessionView'");
    target.mClearDrugImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_drug, "field 'mClearDrugImageView'", ImageView.class);
    target.mClearCompayImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_company, "field 'mClearCompayImageView'", ImageView.class);
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mAgreeCheckBox'", CheckBox.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'mServiceAgreement'", TextView.class);
    // The submit control is cast to Button, so the layout's tv_submit must be a Button or a
    // subclass of it.
    target.mSubmitRippleButton = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitRippleButton'", Button.class);
  }

  @Override
  public void unbind() {
    ApplySignActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the view tree; any code in
    // ApplySignActivity touching these fields after unbind gets null.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.llApplyWaitView = null;
    target.llApplySuccessView = null;
    target.tvSignDoctor = null;
    target.tvDoctorAddress = null;
    target.tvDoctorPhone = null;
    target.ivCallDcotor = null;
    target.llApplySignView = null;
    target.mUsernameEditText = null;
    target.mSexTextView = null;
    target.mPhoneEditText = null;
    target.mIdCardEditText = null;
    target.mIsMarryTextView = null;
    target.mAddressTextView = null;
    target.mProfessionTextView = null;
    target.mCompanyEditText = null;
    target.mDrugAllergyHistoryEditText = null;
    target.mClearnameImageView = null;
    target.mClearPhoneImageView = null;
    target.mClearIdCardImageView = null;
    target.mChooseSexView = null;
    target.mChooseIsMarriedView = null;
    target.mChooseAddressView = null;
    target.mChooseProfessionView = null;
    target.mClearDrugImageView = null;
    target.mClearCompayImageView = null;
    target.mAgreeCheckBox = null;
    target.mServiceAgreement = null;
    target.mSubmitRippleButton = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
