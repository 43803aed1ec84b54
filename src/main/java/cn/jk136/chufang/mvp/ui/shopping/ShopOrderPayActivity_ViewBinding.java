/*
 * Binds the order-payment screen's views into fields of the activity and clears them again. The
 * one-argument constructor searches from the activity window's decor view. The two-argument
 * constructor first hands the target and the source view's context to the base binding, then looks
 * up each id under source and casts the view to its field's type. unbind may run only once: it
 * nulls every field here and then unbinds the base binding, and a second call throws.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ShopOrderPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only until unbind; null here also marks that the bindings are already cleared.
   */
  private ShopOrderPayActivity target;

  @UiThread
  public ShopOrderPayActivity_ViewBinding(ShopOrderPayActivity target) {
    // The decor view is the window's root, so every id in the content layout lies under it; the
    // layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderPayActivity_ViewBinding(ShopOrderPayActivity target, View source) {
    // The base binding is set up with the target and the source view's context before any field of
    // this class is assigned.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name goes into that error; the first failure stops the remaining
    // lookups.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_order_info_1, "field 'tvOrderInfo1'", TextView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.llOrderRemind = Utils.findRequiredViewAsType(source, R.id.ll_order_remind, "field 'llOrderRemind'", LinearLayout.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_url, "field 'ivImage'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderDeliver = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver, "field 'tvOrderDeliver'", TextView.class);
    target.tvOrderPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_price_total, "field 'tvOrderPriceTotal'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
    // The radio group and its two radio buttons are bound as three separate fields; no listener or
    // checked state is set here.
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.btnZhifubao = Utils.findRequiredViewAsType(source, R.id.btn_zhifubao, "field 'btnZhifubao'", RadioButton.class);
    target.btnWeixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeixin'", RadioButton.class);
    target.btnOrderPay = Utils.findRequiredViewAsType(source, R.id.btn_order_pay, "field 'btnOrderPay'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released.
    ShopOrderPayActivity target = this.target;
    // A second unbind finds the field already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference stops the activity from holding on to the detached view tree.
    target.tvTitle = null;
    target.tvOrderInfo1 = null;
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.llOrderRemind = null;
    target.tvOrderInfo = null;
    target.tvPayType = null;
    target.ivImage = null;
    target.tvDescription = null;
    target.tvPriceNow = null;
    target.tvNum = null;
    target.tvOrderPrice = null;
    target.tvOrderDeliver = null;
    target.tvOrderPriceTotal = null;
    target.tvOrderPayType = null;
    target.tvRemark = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvOrderTime = null;
    target.tvOrderNo = null;
    target.tvOrderContact = null;
    target.rgPay = null;
    target.btnZhifubao = null;
    target.btnWeixin = null;
    target.btnOrderPay = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
