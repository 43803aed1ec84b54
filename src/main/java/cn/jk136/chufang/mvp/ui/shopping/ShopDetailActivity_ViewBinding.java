/*
 * Binds ShopDetailActivity's annotated view fields to views found by id inside a source view,
 * which is the window's decor view unless another view is given. The constructor first hands the
 * source's context to the base binding, then assigns each field. unbind nulls the same fields and
 * then calls the base unbind. It can succeed only once: after the first call target is null, so a
 * second call throws.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;
import cn.jk136.chufang.view.RecyclerViewBanner;

public class ShopDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held from construction until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searches the whole window, so the layout must already be set when this runs, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBackButton'", Button.class);
    target.mTopTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTopTitleTextView'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'banner'", RecyclerViewBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPriceNow = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tvPriceNow'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvDeliverCost = Utils.findRequiredViewAsType(source, R.id.tv_deliver_cost, "field 'tvDeliverCost'", TextView.class);
    target.tvDeliverAddress = Utils.findRequiredViewAsType(source, R.id.tv_deliver_address, "field 'tvDeliverAddress'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // These two are bound as plain View, so no type check applies to them.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.loaddingView = Utils.findRequiredView(source, R.id.loadding_view, "field 'loaddingView'");
    target.llShopDetailTop = Utils.findRequiredViewAsType(source, R.id.ll_shop_detail_top, "field 'llShopDetailTop'", LinearLayout.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_shop_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeat call is stopped by the check above.
    this.target = null;

    target.mBackButton = null;
    target.mTopTitleTextView = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvPriceNow = null;
    target.tvPayType = null;
    target.tvTel = null;
    target.tvDeliverCost = null;
    target.tvDeliverAddress = null;
    target.mWebView = null;
    target.errorView = null;
    target.loaddingView = null;
    target.llShopDetailTop = null;
    target.btnBuy = null;

    // The base binding is released last, after this class's own fields have been set to null.
    super.unbind();
  }
}
