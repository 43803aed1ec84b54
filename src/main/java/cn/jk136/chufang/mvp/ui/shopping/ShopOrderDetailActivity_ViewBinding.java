/*
 * Connects a ShopOrderDetailActivity to its layout by looking up twenty-four views by id and
 * assigning them to the activity's fields, then clears every one of them in unbind. The
 * one-argument constructor uses the window's decor view as the search root and the two-argument
 * form takes any root, so the layout must be inflated before either runs. The base binding is
 * built first and released last, after this class has nulled its own fields.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.MyVerticalStepView;

public class ShopOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; nulling it is how a repeated unbind is detected.
   */
  private ShopOrderDetailActivity target;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup names its field in the description string, which findRequiredViewAsType puts in
    // the exception it throws when the id is absent from the layout or the view has another type.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    // Bound as LinearLayout, so ll_order_remind in the layout must be that type or a subclass.
    target.llOrderRemind = Utils.findRequiredViewAsType(source, R.id.ll_order_remind, "field 'llOrderRemind'", LinearLayout.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    target.tvOrderInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_order_info_1, "field 'tvOrderInfo1'", TextView.class);
    // The only ImageView among the bindings; the rest from here to tv_order_deliver_info are
    // TextViews.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_url, "field 'ivImage'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderDeliver = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver, "field 'tvOrderDeliver'", TextView.class);
    target.tvOrderPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_price_total, "field 'tvOrderPriceTotal'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
    target.tvOrderDeliverInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_info, "field 'tvOrderDeliverInfo'", TextView.class);
    target.btnTuihuo = Utils.findRequiredViewAsType(source, R.id.btn_order_tuihuo, "field 'btnTuihuo'", Button.class);
    target.btnFanxiu = Utils.findRequiredViewAsType(source, R.id.btn_order_fanxiu, "field 'btnFanxiu'", Button.class);
    // The step view is the custom MyVerticalStepView, so the layout must declare that class at
    // deliver_step_view.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.deliver_step_view, "field 'stepView'", MyVerticalStepView.class);
  }

  @Override
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // Throws if unbind runs twice, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity holds no view references
    // after unbinding; a field added above needs a matching line here.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.llOrderRemind = null;
    target.tvOrderInfo = null;
    target.tvOrderInfo1 = null;
    target.ivImage = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvPayType = null;
    target.tvOrderPayType = null;
    target.tvPriceNow = null;
    target.tvOrderPrice = null;
    target.tvOrderDeliver = null;
    target.tvOrderPriceTotal = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderEndTime = null;
    target.tvOrderNo = null;
    target.tvOrderContact = null;
    target.tvOrderDeliverInfo = null;
    target.btnTuihuo = null;
    target.btnFanxiu = null;
    target.stepView = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
