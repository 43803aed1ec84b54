/*
 * Shows one shop order, fetched by its order number, and lets the user pay it with one of two
 * payment methods. A caller builds the launch intent with newIntent; onCreate reads the order
 * number and state from it, enables or dims the payment controls, wires the listeners and starts
 * the detail request, whose reply fills the views. The radio group records the chosen method in
 * the pay field, and the pay button uses that field to pick which order-creation request to send.
 * A successful reply hands its payload to PayPresenter, which reports back through success() or
 * failed().
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.ShopOrderAlipayCallbackModel;
import cn.jk136.chufang.mvp.bean.ShopOrderWechatCallbackModel;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrderAlipayParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDetailParams;
import cn.jk136.chufang.mvp.presenter.PayPresenter;
import cn.jk136.chufang.mvp.view.IPayView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.bumptech.glide.Glide;

public class ShopOrderPayActivity extends MvpActivity<PayPresenter> implements IPayView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_info_1)
    TextView tvOrderInfo1;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.ll_order_remind)
    LinearLayout llOrderRemind;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_image_url)
    ImageView ivImage;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_price_now)
    TextView tvPriceNow;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_deliver)
    TextView tvOrderDeliver;
    @BindView(R.id.tv_order_price_total)
    TextView tvOrderPriceTotal;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_contact)
    TextView tvOrderContact;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.btn_zhifubao)
    RadioButton btnZhifubao;
    @BindView(R.id.btn_weixin)
    RadioButton btnWeixin;
    @BindView(R.id.btn_order_pay)
    Button btnOrderPay;

    /**
     * Copy of the launch state: -1 disables paying and 0 enables it; any other value leaves the
     * controls as the layout defines them.
     */
    private int state = 0;
    private String orderNo;
    /**
     * Chosen payment method: 0 none, 1 btn_zhifubao, 2 btn_weixin. Only the radio group listener
     * writes it, and only the pay button reads it.
     */
    private int pay = 0;
    /**
     * Extra keys shared by newIntent and onCreate, so both must use the same constants.
     */
    private final static String EXTRA = "orderNo";
    private final static String STATE = "state";

    /**
     * Packs the order number and state under the keys that onCreate reads back.
     */
    public static Intent newIntent(Context packageContent, String orderNo, int state) {
        Intent intent = new Intent(packageContent, ShopOrderPayActivity.class);
        intent.putExtra(EXTRA,orderNo);
        intent.putExtra(STATE,state);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_pay);
        mTopTitleTextView.setText("订单信息");
        orderNo=getIntent().getStringExtra(EXTRA);
        // A missing state extra defaults to 0, so a caller that omits it gets the payable layout.
        state=getIntent().getIntExtra(STATE,0);
        switch (state){
            case -1:
                setTopRemind(R.drawable.ic_order_apply_nopass,"订单失败","24小时内未支付");
                // Alpha 100 out of 255 dims the button and group so they look inactive while
                // clicks are blocked.
                btnOrderPay.getBackground().setAlpha(100);
                rgPay.getBackground().setAlpha(100);
                btnOrderPay.setEnabled(false);
                btnWeixin.setClickable(false);
                btnZhifubao.setClickable(false);
                break;
            case 0:
                btnOrderPay.getBackground().setAlpha(255);
                rgPay.getBackground().setAlpha(255);
                btnOrderPay.setEnabled(true);
                btnWeixin.setClickable(true);
                btnZhifubao.setClickable(true);
                break;
        }
        // Listeners are wired before the request, which completes asynchronously, so the order
        // views are filled only later in initHeadView.
        setListener();
        getDetail(orderNo);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    /**
     * Sets the reminder banner background and first line; a null or empty second line hides its
     * view instead of showing blank text.
     */
    private void setTopRemind(int drawable, String info, String info1) {
        llOrderRemind.setBackground(getResources().getDrawable(drawable));
        tvOrderInfo.setText(info);
        if (TextUtils.isEmpty(info1)) {
            tvOrderInfo1.setVisibility(View.GONE);
        } else {
            tvOrderInfo1.setVisibility(View.VISIBLE);
            tvOrderInfo1.setText(info1);
        }
    }

    /**
     * Finishes directly, so the back key and the back button behave the same.
     */
    @Override public void onBackPressed() {
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> finish());
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked id from the group rather than the argument; when the check is
                // cleared the id is -1, which takes the default branch and resets pay to 0.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.btn_zhifubao:
                        pay = 1;
                        break;
                    case R.id.btn_weixin:
                        pay =2;
                        break;
                    default:
                        pay = 0;
                        break;
                }
            }
        });
        // With pay 0 the user gets a prompt; values other than 0, 1 and 2 match no case and the
        // click does nothing.
        btnOrderPay.setOnClickListener(v -> {
            switch (pay) {
                case 0:
                    toastShow("请选择支付宝或是微信付款");
                    break;
                case 1:
                    createAlipayOrder(orderNo);
                    break;
                case 2:
                    createWechatOrder(orderNo);
                    break;
            }

        });
    }

    /**
     * Fills the order views from the detail model. payType is parsed with Integer.valueOf, so a
     * non-numeric value throws NumberFormatException; a value of 1 shows the extra type tag, and
     * anything else hides it.
     */
    private void initHeadView(ShopOrdersListModel model) {
        if (Integer.valueOf(model.getPayType()) == 1) {
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(R.string.shop_order_type_yajin);
            tvOrderPayType.setText(R.string.shop_order_type_yajin);
        } else {
            tvOrderPayType.setText(R.string.shop_order_type_xuangou);
            tvPayType.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(model.getImages())){
            Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
        }else {
            // images holds comma-separated URLs and only the first is shown, e.g. "a.jpg,b.jpg"
            // loads a.jpg. A string such as "," splits to an empty array, which falls back to the
            // default image.
            String[] images = model.getImages().split(",");
            if (images.length == 0){
                Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
            }else {
                Glide.with(this).load(images[0]).into(ivImage);
            }
        }
        tvTitle.setText(model.getTitle());
        tvDescription.setText("健康血压，触手可及");
        // Price, unit price and total are shown as returned, with only the currency sign
        // prepended; nothing is computed here.
        tvPriceNow.setText(String.valueOf("¥" + model.getWatchPrice()));
        tvNum.setText("X"+model.getWatchNum());
        tvOrderPrice.setText("¥"+ model.getWatchPrice());
        // Shipping text is shown unchanged when it contains the marker text or is exactly "0";
        // otherwise it is treated as an amount, so "10" becomes "¥10".
        if(model.getWatchExtra().contains("包邮")||model.getWatchExtra().equals("0")){
            tvOrderDeliver.setText(model.getWatchExtra());
        }else {
            tvOrderDeliver.setText("¥"+ model.getWatchExtra());
        }
        tvOrderPriceTotal.setText("¥"+model.getWatchCost());
        tvRemark.setText(model.getRemark());
        tvName.setText(model.getReceiveName());
        tvTel.setText(model.getReceiveTel());
        tvAddress.setText(model.getReceiveAddress());
        tvOrderTime.setText("创建订单：" + model.getCreatetime());
        tvOrderNo.setText("订单编号：" + model.getOrderNo());
        tvOrderContact.setText("联系商家：" + model.getTel());
    }

    /**
     * Requests the order detail. Code "0" means success: a null data field is ignored without a
     * message, and any other code shows the server's message.
     */
    private void getDetail(String orderNo) {
        ShopOrdersDetailParams params = new ShopOrdersDetailParams(orderNo);
        addSubscription(apiStores.getShopOrderDetail(params),new ApiCallback<HttpResult<ShopOrdersListModel>>() {
            @Override
            public void onSuccess(HttpResult<ShopOrdersListModel> model) {
                if (model.code.equals("0")) {
                    if(model.data!=null){
                        initHeadView(model.data);
                    }
                }else {
                    toastShow(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg,false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Asks the server to create a payment order and passes the returned URL, together with this
     * activity, to the presenter's toAlipay. A null data field on code "0" does nothing.
     */
    private void createAlipayOrder(String orderNo){
        ShopOrderAlipayParams params = new ShopOrderAlipayParams(orderNo);
        addSubscription(apiStores.createAlipayOrder(params), new ApiCallback<HttpResult<ShopOrderAlipayCallbackModel>>() {
            @Override public void onSuccess(HttpResult<ShopOrderAlipayCallbackModel> model) {
                if(model.code.equals("0")){
                    if (model.data!=null) {
                        String url = model.data.getAlipayUrl();
                        Log.e("gggg",url);
                        mvpPresenter.toAlipay(url,ShopOrderPayActivity.this);
                    }
                }else {
                    toastShow(model.message);
                }
            }

            @Override public void onFailure(String msg) {
                toastShow(msg, false);
            }

            @Override public void onFinish() {

            }
        });
    }

    /**
     * Sends the same parameter type as the other payment request, but to createWechatOrder, and
     * passes the whole returned model to the presenter's toWXPay.
     */
    private void createWechatOrder(String orderNo){
        ShopOrderAlipayParams params = new ShopOrderAlipayParams(orderNo);
        addSubscription(apiStores.createWechatOrder(params), new ApiCallback<HttpResult<ShopOrderWechatCallbackModel>>() {
            @Override public void onSuccess(HttpResult<ShopOrderWechatCallbackModel> model) {
                if(model.code.equals("0")){
                    if(model.data!=null){
                        mvpPresenter.toWXPay(ShopOrderPayActivity.this,model.data);
                    }
                }else{
                    toastShow(model.message);
                }
            }

            @Override public void onFailure(String msg) {
                toastShow(msg,false);
            }

            @Override public void onFinish() {

            }
        });

    }


    /**
     * Called by the presenter after payment. It opens the order list and finishes, so the back key
     * does not return to this screen.
     */
    @Override public void success() {
        Toast.makeText(this, "支付成功",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(ShopOrderPayActivity.this, ShopOrdersListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Only shows a toast and keeps the screen open, so the user can pick a method and pay again.
     */
    @Override public void failed() {
        Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
    }
}
