/*
 * Shows one product's detail page. On creation it reads a product id from the launching intent and
 * requests that product through the shared API subscription. A successful response fills a header
 * (image banner, title, price, pay-type note, phone and shipping lines) and a web view that
 * renders the product's HTML introduction. The loading view stays up until the reply arrives; a
 * code other than "0", or a failed request, hides the content and the buy button and shows the
 * error view instead. The buy button hands the loaded product to the order submission screen and
 * closes this one, while the back key first steps back through the web view's history.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopDetailParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.view.RecyclerViewBanner;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.rv_banner)
    RecyclerViewBanner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_price_now)
    TextView tvPriceNow;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_deliver_cost)
    TextView tvDeliverCost;
    @BindView(R.id.tv_deliver_address)
    TextView tvDeliverAddress;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.loadding_view)
    View loaddingView;

    @BindView(R.id.ll_shop_detail_top)
    LinearLayout llShopDetailTop;
    @BindView(R.id.btn_shop_buy)
    Button btnBuy;

    /**
     * Read from the "productId" intent extra, falling back to 1 when the extra is absent, and sent
     * to the server as a string.
     */
    private int productId;
    /**
     * Assigned only when a response has code "0" and non-null data, so it stays null until a
     * product has loaded.
     */
    private ShopListModel shopBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);

        mTopTitleTextView.setText("商品详情");
        productId = getIntent().getIntExtra("productId", 1);
        setListener();
        onRefresh();
    }

    /**
     * Closes the screen at once; onKeyDown below consumes the back key first while the web view
     * has history, so this runs only when it has none.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void setListener() {
        //BACK  BUTTON
        mBackButton.setOnClickListener(v -> finish());

        btnBuy.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShopOrderSubmitActivity.class);
            // Passes whatever the last successful response stored, which is null if no product has
            // loaded yet.
            intent.putExtra("shopBean", shopBean);
            startActivity(intent);
            // Finishing here means leaving the order screen does not return to this detail page.
            finish();
        });
    }

    private void onRefresh() {
        // The web view stays hidden until reSetView shows it again after a successful reply.
        mWebView.setVisibility(View.GONE);
        loaddingView.setVisibility(View.VISIBLE);
        getDetail(String.valueOf(productId));
    }

    private void initHeadView(ShopListModel model) {
        // The images field is a comma-separated list of URLs; for example "a.jpg,b.jpg" splits
        // into two banner pages, in that order.
        String[] imgs_str = model.getImages().split(",");
        final List<String> images = Arrays.asList(imgs_str);
        banner.isShowIndicator(true);
        banner.setIndicatorInterval(2000);
        banner.setRvBannerData(images);
        // Called with a page index, it loads the URL at that same index of the split list through
        // Glide, showing the placeholder until the image arrives.
        banner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
            @Override
            public void switchBanner(int i, AppCompatImageView iv) {
                Glide.with(iv.getContext())
                        .load(images.get(i))
                        .placeholder(R.drawable.ic_def_image_none)
                        .into(iv);
            }
        });
        banner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
            @Override
            public void onClick(int i) {
            }
        });
        tvTitle.setText(model.getTitle());
        tvDescription.setText("健康血压，触手可及");
        // Pay type 1 shows the deposit label. Any other type shows a return-period note when
        // limitDays is nonzero (7 gives "7" plus the return suffix) and hides the note when it is
        // 0.
        if (model.getPayType() == 1) {
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(R.string.shop_order_type_yajin);
        } else {
            if (model.getLimitDays() != 0) {
                tvPayType.setVisibility(View.VISIBLE);
                tvPayType.setText(model.getLimitDays() + "天无理由退货");
            } else {
                tvPayType.setVisibility(View.GONE);
            }
        }
        tvPriceNow.setText(String.valueOf("¥" + model.getPrice()));
        tvTel.setText("咨询电话：" + model.getTel());
        tvDeliverCost.setText("运费：免运费");
        tvDeliverAddress.setText("发货地：" + model.getSourceAddress());
    }

    /**
     * Shows the header and web view and hides the error and loading views; the buy button's
     * visibility is left unchanged.
     */
    private void reSetView() {
        llShopDetailTop.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.VISIBLE);

        errorView.setVisibility(View.GONE);
        loaddingView.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(ShopListModel model) {
        WebSettings wSet = mWebView.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setSupportZoom(false);
        // Text is drawn at 250 percent of its normal size, on top of the wide-viewport and
        // overview scaling set above.
        wSet.setTextZoom(250);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Renders the introduction as an HTML string passed in memory rather than loading it from
        // a URL.
        mWebView.loadDataWithBaseURL(null, model.getIntroduce(), "text/html", "utf-8", null);
    }

    private void getDetail(String productId) {
        ShopDetailParams params = new ShopDetailParams(productId);
        addSubscription(apiStores.getShopDetail(params), new ApiCallback<HttpResult<ShopListModel>>() {
            @Override
            public void onSuccess(HttpResult<ShopListModel> model) {
                // Only code "0" counts as success; any other code is treated the same way as a
                // network failure.
                if (model.code.equals("0")) {
                    reSetView();
                    // A success without data still reveals the empty header and web view, but
                    // hides the buy button.
                    if (model.data != null) {
                        shopBean = model.data;
                        initHeadView(model.data);
                        initWebView(model.data);
                    } else {
                        btnBuy.setVisibility(View.GONE);
                    }
                } else {
                    mWebView.setVisibility(View.GONE);
                    llShopDetailTop.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    loaddingView.setVisibility(View.GONE);
                    btnBuy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                mWebView.setVisibility(View.GONE);
                llShopDetailTop.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                loaddingView.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Returning true consumes the back key, so onBackPressed is skipped while there is web history
     * to go back through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key navigates the web view history first
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The two- and three-argument openFileChooser forms both forward to the single-argument form
     * and ignore the accept type and capture values.
     */
    private class MyWebChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }
    }
}
