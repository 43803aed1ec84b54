/*
 * Connects the activity's annotated fields to views in its layout and later releases them. The
 * one-argument constructor uses the window's decor view as the root, so its lookups find the
 * layout's views only once the content view has been set. The two-argument constructor hands the
 * root's context to the base binding, then looks up each view by id and casts it to the field's
 * type. An id that is absent, or that holds a view of another class, stops binding with an error
 * naming the field.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class ShopOrderDealApplyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind. A null value afterwards marks the binding as
   * released.
   */
  private ShopOrderDealApplyActivity target;

  @UiThread
  public ShopOrderDealApplyActivity_ViewBinding(ShopOrderDealApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDealApplyActivity_ViewBinding(ShopOrderDealApplyActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The quoted string only names the field in the error raised when the view is missing or of
    // the wrong class. It plays no part in the lookup itself.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_url, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderColor = Utils.findRequiredViewAsType(source, R.id.tv_order_color, "field 'tvOrderColor'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_txt_remark, "field 'tvRemark'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.llApplyPrice = Utils.findRequiredViewAsType(source, R.id.ll_apply_price, "field 'llApplyPrice'", LinearLayout.class);
    target.tvApplyInfo = Utils.findRequiredViewAsType(source, R.id.tv_apply_info, "field 'tvApplyInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price_total, "field 'tvPrice'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_order_apply, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ShopOrderDealApplyActivity target = this.target;
    // A second unbind fails at once rather than nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference means the activity no longer points into the view tree after
    // unbinding.
    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvOrderPayType = null;
    target.tvOrderColor = null;
    target.tvRemark = null;
    target.etReason = null;
    target.llApplyPrice = null;
    target.tvApplyInfo = null;
    target.tvPrice = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderEndTime = null;
    target.tvOrderNo = null;
    target.tvOrderContact = null;
    target.btnSubmit = null;

    // The base binding releases its own state only after this class's fields are cleared.
    super.unbind();
  }
}
