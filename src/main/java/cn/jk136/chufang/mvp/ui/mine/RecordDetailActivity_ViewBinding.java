/*
 * Binds the views of a record-detail screen to fields of a RecordDetailActivity, then releases
 * them. A constructor first sets up the parent binding with the root view's context. It then looks
 * up each view by resource id under that root and casts it to the declared widget type. unbind
 * later nulls the same fields and then defers to the parent. The binding holds the activity only
 * between those two steps, so unbind must run exactly once, after binding.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class RecordDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; once it is null, the bindings count as released and a second unbind
   * fails.
   */
  private RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout, and lookups succeed only after that layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    // The parent binding is built first, from the root's context, before any field here is
    // assigned.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name goes into that exception's message. A failure partway through
    // leaves the earlier fields assigned.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.mUserheadImgImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'mUserheadImgImageView'", ImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameTextView'", TextView.class);
    target.mFinalSyndromeTextView = Utils.findRequiredViewAsType(source, R.id.finalSyndrome, "field 'mFinalSyndromeTextView'", TextView.class);
    target.mSexAgeIsmarride = Utils.findRequiredViewAsType(source, R.id.tv_sex_age_ismarried, "field 'mSexAgeIsmarride'", TextView.class);
    target.mdrugAllergyHistoryTextView = Utils.findRequiredViewAsType(source, R.id.tv_drugallergyhistory, "field 'mdrugAllergyHistoryTextView'", TextView.class);
    target.mProfessionTextView = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mProfessionTextView'", TextView.class);
    target.mRiskFactorTextView = Utils.findRequiredViewAsType(source, R.id.riskFactor, "field 'mRiskFactorTextView'", TextView.class);
    target.mRecordTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mRecordTimeTextView'", TextView.class);
    target.mActionChiefTextView = Utils.findRequiredViewAsType(source, R.id.tv_action_chief, "field 'mActionChiefTextView'", TextView.class);
    target.mHpiTextView = Utils.findRequiredViewAsType(source, R.id.tv_hpi, "field 'mHpiTextView'", TextView.class);
    target.mPersonalFeatureTextView = Utils.findRequiredViewAsType(source, R.id.tv_personal_feature, "field 'mPersonalFeatureTextView'", TextView.class);
    target.mHpmTextView = Utils.findRequiredViewAsType(source, R.id.tv_hpm, "field 'mHpmTextView'", TextView.class);
    target.mBloodTextView = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'mBloodTextView'", TextView.class);
    target.mRateTextView = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateTextView'", TextView.class);
    target.mDiseaseTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_disease_type, "field 'mDiseaseTypeTextView'", TextView.class);
    target.mTreatmentTextView = Utils.findRequiredViewAsType(source, R.id.tv_treatment, "field 'mTreatmentTextView'", TextView.class);
    target.mPrescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_prescription, "field 'mPrescriptionTextView'", TextView.class);
    target.mDosageTextView = Utils.findRequiredViewAsType(source, R.id.dosage, "field 'mDosageTextView'", TextView.class);
    target.mAdviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'mAdviceTextView'", TextView.class);
    target.mHeightTextView = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeightTextView'", TextView.class);
    target.mWeightTextView = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // Guards against a second unbind: the first call clears target, so a repeat throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled; the local copy keeps the activity reachable for
    // the rest of this method.
    this.target = null;

    // Nulls the same fields the constructor set, so the activity stops holding views of a
    // torn-down layout. A field added to the constructor needs a matching line here.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mUserheadImgImageView = null;
    target.mUserNameTextView = null;
    target.mFinalSyndromeTextView = null;
    target.mSexAgeIsmarride = null;
    target.mdrugAllergyHistoryTextView = null;
    target.mProfessionTextView = null;
    target.mRiskFactorTextView = null;
    target.mRecordTimeTextView = null;
    target.mActionChiefTextView = null;
    target.mHpiTextView = null;
    target.mPersonalFeatureTextView = null;
    target.mHpmTextView = null;
    target.mBloodTextView = null;
    target.mRateTextView = null;
    target.mDiseaseTypeTextView = null;
    target.mTreatmentTextView = null;
    target.mPrescriptionTextView = null;
    target.mDosageTextView = null;
    target.mAdviceTextView = null;
    target.mHeightTextView = null;
    target.mWeightTextView = null;

    // The parent is released last, after this class's own fields, which reverses the constructor's
    // order.
    super.unbind();
  }
}
