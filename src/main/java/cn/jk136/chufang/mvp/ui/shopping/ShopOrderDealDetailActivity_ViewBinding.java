/*
 * Connects each view field of a ShopOrderDealDetailActivity to the view with the matching id under
 * a root view, and later clears those fields. The constructor runs the parent setup first, then
 * looks up every id, casts the result to the field's widget class and writes it into the target.
 * unbind undoes this in reverse order: it clears this class's fields first and runs the parent
 * teardown last. The target reference is the only state held here; it is set in the constructor
 * and nulled in unbind, so each binding object can be unbound once.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.MyVerticalStepView;

public class ShopOrderDealDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private ShopOrderDealDetailActivity target;

  /**
   * Searches the whole window, because every view set through the activity's content view sits
   * under the decor view. The content view must therefore be set before this runs.
   */
  @UiThread
  public ShopOrderDealDetailActivity_ViewBinding(ShopOrderDealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDealDetailActivity_ViewBinding(ShopOrderDealDetailActivity target, View source) {
    // The parent constructor receives only the root view's context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. The quoted field name
    // appears only in the error ButterKnife raises when the id is absent or has another type, so a
    // layout missing any of these ids fails here rather than at first use.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_url, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderColor = Utils.findRequiredViewAsType(source, R.id.tv_order_color, "field 'tvOrderColor'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_txt_remark, "field 'tvRemark'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llApplyPrice = Utils.findRequiredViewAsType(source, R.id.ll_apply_price, "field 'llApplyPrice'", LinearLayout.class);
    target.tvApplyInfo = Utils.findRequiredViewAsType(source, R.id.tv_apply_info, "field 'tvApplyInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price_total, "field 'tvPrice'", TextView.class);
    target.llApplyZhejiu = Utils.findRequiredViewAsType(source, R.id.ll_apply_zhejiu, "field 'llApplyZhejiu'", LinearLayout.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_order_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvPriceZhejiu = Utils.findRequiredViewAsType(source, R.id.tv_order_price_zhejiu, "field 'tvPriceZhejiu'", TextView.class);
    target.tvPriceReturn = Utils.findRequiredViewAsType(source, R.id.tv_order_price_return, "field 'tvPriceReturn'", TextView.class);
    target.llApplyStatus = Utils.findRequiredViewAsType(source, R.id.ll_apply_status, "field 'llApplyStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvStatus'", TextView.class);
    // The class must match the layout. This ll-prefixed id is cast to RelativeLayout, not
    // LinearLayout, so changing only the layout or only the field type breaks the cast.
    target.llRepairCost = Utils.findRequiredViewAsType(source, R.id.ll_repair_cost, "field 'llRepairCost'", RelativeLayout.class);
    target.tvRepairCost = Utils.findRequiredViewAsType(source, R.id.tv_repair_cost, "field 'tvRepairCost'", TextView.class);
    target.llStepView = Utils.findRequiredViewAsType(source, R.id.ll_deliver_step_view, "field 'llStepView'", LinearLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.deliver_step_view, "field 'stepView'", MyVerticalStepView.class);
    target.llApplyStatusInfo = Utils.findRequiredViewAsType(source, R.id.ll_apply_status_info, "field 'llApplyStatusInfo'", LinearLayout.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_apply_status_info, "field 'tvStatusInfo'", TextView.class);
    target.llOrderDeliverNo = Utils.findRequiredViewAsType(source, R.id.ll_order_deliver_no, "field 'llOrderDeliverNo'", LinearLayout.class);
    target.etOrderDeliverNo = Utils.findRequiredViewAsType(source, R.id.et_order_deliver_no, "field 'etOrderDeliverNo'", EditText.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.ll_order_time, "field 'llOrderTime'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
    target.llBottomStatus = Utils.findRequiredViewAsType(source, R.id.ll_bottom_status, "field 'llBottomStatus'", LinearLayout.class);
    target.btnOrderStatus = Utils.findRequiredViewAsType(source, R.id.btn_order_status, "field 'btnOrderStatus'", Button.class);
    target.llBottomPay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'llBottomPay'", LinearLayout.class);
    target.btnOrderPay = Utils.findRequiredViewAsType(source, R.id.btn_order_pay, "field 'btnOrderPay'", Button.class);
    // The group and its two RadioButtons are bound as separate fields, so each button can be read
    // or checked directly.
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.btnZhifubao = Utils.findRequiredViewAsType(source, R.id.btn_zhifubao, "field 'btnZhifubao'", RadioButton.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy so the fields can still be cleared after this.target is nulled.
    ShopOrderDealDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added above needs a matching
    // line in this list, or the activity keeps that view after unbinding.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvOrderPayType = null;
    target.tvOrderColor = null;
    target.tvRemark = null;
    target.tvReason = null;
    target.llApplyPrice = null;
    target.tvApplyInfo = null;
    target.tvPrice = null;
    target.llApplyZhejiu = null;
    target.tvPriceOld = null;
    target.tvPriceZhejiu = null;
    target.tvPriceReturn = null;
    target.llApplyStatus = null;
    target.tvStatus = null;
    target.llRepairCost = null;
    target.tvRepairCost = null;
    target.llStepView = null;
    target.stepView = null;
    target.llApplyStatusInfo = null;
    target.tvStatusInfo = null;
    target.llOrderDeliverNo = null;
    target.etOrderDeliverNo = null;
    target.llOrderTime = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderEndTime = null;
    target.tvOrderNo = null;
    target.tvOrderContact = null;
    target.llBottomStatus = null;
    target.btnOrderStatus = null;
    target.llBottomPay = null;
    target.btnOrderPay = null;
    target.rgPay = null;
    target.btnZhifubao = null;
    target.btnWeixin = null;

    // Parent teardown runs last, mirroring the constructor, where the parent ran first.
    super.unbind();
  }
}
