/*
 * Connects a DrugInquiryActivity to its views and drawables. The constructor finds twenty-one
 * views by id under a root view, stores them in the activity's fields and loads two arrow
 * drawables from the root's context; unbind later clears every one of those view fields. The
 * one-argument constructor uses the activity's window decor view as the root, so it has to run
 * after setContentView. The base class is set up first and unbound last, wrapping this class's own
 * work.
 */
package cn.jk136.chufang.mvp.ui.healthreport;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class DrugInquiryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private DrugInquiryActivity target;

  @UiThread
  public DrugInquiryActivity_ViewBinding(DrugInquiryActivity target) {
    // Searching from the decor view covers the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugInquiryActivity_ViewBinding(DrugInquiryActivity target, View source) {
    super(target, source.getContext());
    this.target = target;

    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // These six are bound as plain View, so any view class at these ids is accepted; only their
    // presence is checked.
    target.mNyIsExpand = Utils.findRequiredView(source, R.id.rl_ny_isexpand, "field 'mNyIsExpand'");
    target.mSfIsExpand = Utils.findRequiredView(source, R.id.rl_sf_isexpand, "field 'mSfIsExpand'");
    target.mZzIsExpand = Utils.findRequiredView(source, R.id.rl_zz_isexpand, "field 'mZzIsExpand'");
    target.mNyll = Utils.findRequiredView(source, R.id.ll_ny, "field 'mNyll'");
    target.mSfll = Utils.findRequiredView(source, R.id.ll_sf, "field 'mSfll'");
    target.mZzll = Utils.findRequiredView(source, R.id.ll_zz, "field 'mZzll'");
    target.mNyIsExpandImageView = Utils.findRequiredViewAsType(source, R.id.iv_ny_isexpand, "field 'mNyIsExpandImageView'", ImageView.class);
    target.mSfIsExpandImageView = Utils.findRequiredViewAsType(source, R.id.iv_sf_isexpand, "field 'mSfIsExpandImageView'", ImageView.class);
    target.mZzIsExpandImageView = Utils.findRequiredViewAsType(source, R.id.iv_zz_isexpand, "field 'mZzIsExpandImageView'", ImageView.class);
    target.mTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_durg_type, "field 'mTypeTextView'", TextView.class);
    target.mProductAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_product_address, "field 'mProductAddressTextView'", TextView.class);
    target.mDurgNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_durg_name, "field 'mDurgNameTextView'", TextView.class);
    target.mBathNoTextView = Utils.findRequiredViewAsType(source, R.id.tv_bath_no, "field 'mBathNoTextView'", TextView.class);
    target.mPlantTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_plant_time, "field 'mPlantTimeTextView'", TextView.class);
    target.mHarvestTimeTextView = Utils.findRequiredViewAsType(source, R.id.tv_harvest_time, "field 'mHarvestTimeTextView'", TextView.class);
    target.mValidityTextView = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mValidityTextView'", TextView.class);
    target.mEffectTextView = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'mEffectTextView'", TextView.class);
    target.mPesticideResidueTextView = Utils.findRequiredViewAsType(source, R.id.tv_pesticide_residue, "field 'mPesticideResidueTextView'", TextView.class);
    target.mCheckImgImageView = Utils.findRequiredViewAsType(source, R.id.iv_check_img, "field 'mCheckImgImageView'", ImageView.class);

    // The drawables come from the root view's context and back the @BindDrawable fields; unbind
    // does not clear them.
    Context context = source.getContext();
    target.icArrowUp = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
    target.icArrowDown = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_gray);
  }

  @Override
  public void unbind() {
    DrugInquiryActivity target = this.target;
    // Throws on a second unbind rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.mNyIsExpand = null;
    target.mSfIsExpand = null;
    target.mZzIsExpand = null;
    target.mNyll = null;
    target.mSfll = null;
    target.mZzll = null;
    target.mNyIsExpandImageView = null;
    target.mSfIsExpandImageView = null;
    target.mZzIsExpandImageView = null;
    target.mTypeTextView = null;
    target.mProductAddressTextView = null;
    target.mDurgNameTextView = null;
    target.mBathNoTextView = null;
    target.mPlantTimeTextView = null;
    target.mHarvestTimeTextView = null;
    target.mValidityTextView = null;
    target.mEffectTextView = null;
    target.mPesticideResidueTextView = null;
    target.mCheckImgImageView = null;

    // The base unbind runs after this class's fields are cleared, mirroring the order the
    // constructor used.
    super.unbind();
  }
}
