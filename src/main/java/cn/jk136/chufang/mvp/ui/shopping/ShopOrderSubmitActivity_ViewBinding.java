/*
 * Binds the order-submit screen's views onto the fields of a ShopOrderSubmitActivity, and later
 * clears them. The constructor looks up each layout id under a root view and stores the typed view
 * in the matching field. unbind nulls those same fields and then hands over to the base binding's
 * unbind. A binding must be built after the activity's layout is set, and it can be unbound only
 * once.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ShopOrderSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also marks this binding as
   * already released.
   */
  private ShopOrderSubmitActivity target;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the activity's
   * whole view hierarchy.
   */
  @UiThread
  public ShopOrderSubmitActivity_ViewBinding(ShopOrderSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderSubmitActivity_ViewBinding(ShopOrderSubmitActivity target, View source) {
    // The base binding gets the source view's context before any field here is filled.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // is not of the given class. The layout must therefore hold all twenty-four ids below, each
    // with a view of the matching type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.llOrderRemind = Utils.findRequiredViewAsType(source, R.id.ll_order_remind, "field 'llOrderRemind'", LinearLayout.class);
    target.llYajinXieyi = Utils.findRequiredViewAsType(source, R.id.ll_yajin_xieyi, "field 'llYajinXieyi'", LinearLayout.class);
    target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_url, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnNumPlus = Utils.findRequiredViewAsType(source, R.id.btn_num_plus, "field 'btnNumPlus'", Button.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.btnNumAdd = Utils.findRequiredViewAsType(source, R.id.btn_num_add, "field 'btnNumAdd'", Button.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAddressVillage = Utils.findRequiredViewAsType(source, R.id.et_address_village, "field 'etAddressVillage'", EditText.class);
    target.rlSelectAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_order_sumbit, "field 'btnSubmit'", Button.class);
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_yajin, "field 'mAgreeCheckBox'", CheckBox.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'mServiceAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopOrderSubmitActivity target = this.target;
    // A second call throws here instead of clearing the fields again, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every reference in the same order as the constructor lets the views be collected
    // even while the activity object is still held elsewhere.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.llOrderRemind = null;
    target.llYajinXieyi = null;
    target.llIdcard = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvPriceNow = null;
    target.tvPayType = null;
    target.btnNumPlus = null;
    target.etNum = null;
    target.btnNumAdd = null;
    target.etRemark = null;
    target.etName = null;
    target.etTel = null;
    target.tvAddress = null;
    target.etAddressVillage = null;
    target.rlSelectAddress = null;
    target.etIdcard = null;
    target.tvTotalAccount = null;
    target.btnSubmit = null;
    target.mAgreeCheckBox = null;
    target.mServiceAgreement = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
