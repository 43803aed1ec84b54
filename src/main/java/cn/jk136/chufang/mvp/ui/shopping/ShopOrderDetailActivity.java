/*
 * Shows one shop order. The starting intent carries the order number and a numeric state, and
 * onCreate uses the state at once to choose the header banner and whether the repair and return
 * buttons are enabled. It then asks the server for the order detail. A successful reply with data
 * reaches initHeadView, which fills the product, price, time and delivery views and records the
 * pay type and a loaded flag. Both buttons open ShopOrderDealApplyActivity with a request code of
 * 1, 2 or 3 and then close this screen.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.DeliverStepModel;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDetailParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.view.MyVerticalStepView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 说明：订单详情
 */
public class ShopOrderDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by newIntent and onCreate; both sides must use these same keys.
     */
    private static final String EXTRA = "orderNo";
    private static final String STATE = "state";

    @BindView(R.id.btnBack)             Button mBackButton;
    @BindView(R.id.tvTopTitle)          TextView mTopTitleTextView;
    @BindView(R.id.ll_order_remind)     LinearLayout llOrderRemind;
    @BindView(R.id.tv_order_info)       TextView tvOrderInfo;
    @BindView(R.id.tv_order_info_1)     TextView tvOrderInfo1;
    @BindView(R.id.iv_image_url)        ImageView ivImage;
    @BindView(R.id.tv_num)              TextView tvNum;
    @BindView(R.id.tv_title)            TextView tvTitle;
    @BindView(R.id.tv_description)      TextView tvDescription;
    @BindView(R.id.tv_pay_type)         TextView tvPayType;
    @BindView(R.id.tv_order_pay_type)   TextView tvOrderPayType;
    @BindView(R.id.tv_price_now)        TextView tvPriceNow;
    @BindView(R.id.tv_order_price)      TextView tvOrderPrice;
    @BindView(R.id.tv_order_deliver)    TextView tvOrderDeliver;
    @BindView(R.id.tv_order_price_total)    TextView tvOrderPriceTotal;
    @BindView(R.id.tv_order_create_time)    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)       TextView tvOrderPayTime;
    @BindView(R.id.tv_order_end_time)       TextView tvOrderEndTime;
    @BindView(R.id.tv_order_no)     TextView tvOrderNo;
    @BindView(R.id.tv_order_contact)    TextView tvOrderContact;
    @BindView(R.id.tv_order_deliver_info)   TextView tvOrderDeliverInfo;
    @BindView(R.id.btn_order_tuihuo)    Button btnTuihuo;
    @BindView(R.id.btn_order_fanxiu)    Button btnFanxiu;
    @BindView(R.id.deliver_step_view)   MyVerticalStepView stepView;

    /**
     * state only shapes the screen. payType and detailLoaded keep their defaults until
     * initHeadView runs on a successful reply.
     */
    private int state = 0;
    private int payType = 0;
    private boolean detailLoaded = false;
    private String orderNo;
    /**
     * Stores the extras under the keys onCreate reads. If an intent lacks the state extra,
     * onCreate reads it as 0.
     */
    public static Intent newIntent(Context packageContent, String orderNo, int state){
        Intent intent = new Intent(packageContent, ShopOrderDetailActivity.class);
        intent.putExtra(EXTRA, orderNo);
        intent.putExtra(STATE, state);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after this call, so they must already be bound when
        // setContentView returns.
        setContentView(R.layout.activity_shop_order_deliver);

        mTopTitleTextView.setText("订单信息");
        orderNo = getIntent().getStringExtra(EXTRA);
        state = getIntent().getIntExtra(STATE, 0);
        // States 1 and 2 show the same in-transit banner with both buttons disabled. Only 3
        // enables them, and the negative states show an after-sale banner. Any other value,
        // including the default 0, matches no case, so the banner and buttons stay as the layout
        // defines them.
        switch (state){
            case 1://已付款
                setTopRemind(R.drawable.ic_order_deliver,"买家已付款","等待货物送达中");
                setBtnState(btnFanxiu,false,0);
                setBtnState(btnTuihuo,false,0);
                break;
            case 2://已付款
                setTopRemind(R.drawable.ic_order_deliver,"买家已付款","等待货物送达中");
                setBtnState(btnFanxiu,false,0);
                setBtnState(btnTuihuo,false,0);
                break;
            case 3://交易完成
                // An empty second line makes setTopRemind hide the sub-text view instead of
                // showing blank text.
                setTopRemind(R.drawable.ic_order_apply_pass,"交易完成","");
                setBtnState(btnFanxiu,true,R.color.txt_color_blue);
                setBtnState(btnTuihuo,true,R.color.txt_color_orange);
                break;
            case -2://已退货
                setTopRemind(R.drawable.ic_order_pay,"已退货","");
                setBtnState(btnFanxiu,false,0);
                setBtnState(btnTuihuo,false,0);
                break;
            case -3://已退款
                setTopRemind(R.drawable.ic_order_pay,"已退款","");
                setBtnState(btnFanxiu,false,0);
                setBtnState(btnTuihuo,false,0);
                break;
            case -4://已退押金
                setTopRemind(R.drawable.ic_order_pay,"已退押金","");
                setBtnState(btnFanxiu,false,0);
                setBtnState(btnTuihuo,false,0);
                break;
            case -7://已返修
                setTopRemind(R.drawable.ic_order_pay,"已返修","");
                setBtnState(btnFanxiu,false,0);
                setBtnState(btnTuihuo,false,0);
                break;
        }
        setListener();
        // The listeners are attached before the detail arrives. Until initHeadView runs, payType
        // is unknown, so a tap on the return button is ignored.
        getDetail(orderNo);
    }

    private void setTopRemind(int drawable, String info, String info1){
        llOrderRemind.setBackground(getResources().getDrawable(drawable));
        tvOrderInfo.setText(info);
        if (TextUtils.isEmpty(info1)){
            tvOrderInfo1.setVisibility(View.GONE);
        }else {
            tvOrderInfo1.setVisibility(View.VISIBLE);
            tvOrderInfo1.setText(info1);
        }
    }

    /**
     * When disabled, the color argument is ignored and gray is used, which is why the disabled
     * calls pass 0. An enabled call must pass a real color resource, because getColor throws for
     * an unknown id.
     */
    private void setBtnState(Button btn, boolean isClickable, int color){
        if (isClickable){
            btn.setEnabled(isClickable);
            btn.setBackgroundColor(getResources().getColor(color));
        }else {
            btn.setEnabled(false);
            btn.setBackgroundColor(getResources().getColor(R.color.color_gray));
        }
    }

    /**
     * Finishes without calling super, so it behaves like the top back button.
     */
    @Override public void onBackPressed() {
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> {
            finish();
        });
        // Does not check detailLoaded, because request code 1 does not depend on the pay type.
        btnFanxiu.setOnClickListener(v -> {
            Intent intent = ShopOrderDealApplyActivity.newIntent(ShopOrderDetailActivity.this, orderNo, 1);
            startActivity(intent);
            finish();
        });
        btnTuihuo.setOnClickListener(v -> {
            if (!detailLoaded){
                return;
            }
            Intent intent;
            // Pay type 1 sends code 3, and any other pay type sends code 2. In both branches this
            // screen finishes after starting the apply screen, so going back from there does not
            // return here.
            if (payType == 1){
                //退押金
                intent = ShopOrderDealApplyActivity.newIntent(ShopOrderDetailActivity.this, orderNo, 3);
                startActivity(intent);
                finish();
            }else{
                //退货
                intent = ShopOrderDealApplyActivity.newIntent(ShopOrderDetailActivity.this, orderNo, 2);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initHeadView(ShopOrdersListModel model) {
        // The pay type arrives as a string. If Integer.valueOf throws for a non-numeric value,
        // detailLoaded is never set and the return button stays inert.
        payType = Integer.valueOf(model.getPayType());
        detailLoaded = true;
        //押金
        if (payType == 1){
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(R.string.shop_order_type_yajin);
            tvOrderPayType.setText(R.string.shop_order_type_yajin);
            mTopTitleTextView.setText("订单信息(" + getString(R.string.shop_order_type_yajin) + ")");
            btnTuihuo.setText(R.string.shop_order_tuiyajin);
        }else{//选购
            tvOrderPayType.setText(R.string.shop_order_type_xuangou);
            tvPayType.setVisibility(View.GONE);
            btnTuihuo.setText(R.string.shop_order_tuihuo);
        }

        // Images is a comma-separated list, and only the first entry is shown: "a.jpg,b.jpg" loads
        // a.jpg. An empty value uses the default picture. So does a value made only of commas,
        // such as ",,", because split drops trailing empty strings and returns a zero-length
        // array.
        if (TextUtils.isEmpty(model.getImages())) {
            Glide.with(this)
                    .load(R.drawable.ic_watch_def)
                    .into(ivImage);
        } else {
            String[] images = model.getImages().split(",");
            if (images.length == 0) {
                Glide.with(this)
                        .load(R.drawable.ic_watch_def)
                        .into(ivImage);
            } else {
                Glide.with(this)
                        .load(images[0])
                        .into(ivImage);
            }
        }

        tvTitle.setText(model.getTitle());
        tvDescription.setText("健康血压，触手可及");
        tvPriceNow.setText(String.valueOf("¥" + model.getWatchPrice()));
        tvNum.setText("X" + model.getWatchNum());
        tvOrderPrice.setText("¥" + model.getWatchPrice());
        // A shipping value containing 包邮 or exactly "0" is shown as it is. Any other value gets
        // the currency sign, so "10" becomes ¥10.
        if (model.getWatchExtra().contains("包邮") || model.getWatchExtra().equals("0")){
            tvOrderDeliver.setText(model.getWatchExtra());
        }else{
            tvOrderDeliver.setText("¥" + model.getWatchExtra());
        }
        tvOrderPriceTotal.setText("¥" + model.getWatchCost());
        tvOrderCreateTime.setText("创建时间：" + model.getCreatetime());
        tvOrderPayTime.setText("支付时间：" + model.getPayTime());
        tvOrderEndTime.setText("结束时间：" + model.getReceiveTime());
        tvOrderNo.setText("订单编号：" + model.getOrderNo());
        tvOrderContact.setText("联系商家：" + model.getTel());

        // deliverInfo holds a JSON array. The TypeToken gives Gson the full List<DeliverStepModel>
        // element type, which List.class alone cannot carry. When the value is empty, the step
        // view is left untouched and the no-logistics text is shown.
        if (!TextUtils.isEmpty(model.getDeliverInfo())){
            tvOrderDeliverInfo.setVisibility(View.GONE);
            Gson gson = new Gson();
            List<DeliverStepModel> stepModels = gson.fromJson(model.getDeliverInfo(), new TypeToken<List<DeliverStepModel>>() {}.getType());
            stepView.setmDatas(stepModels);
            // Only for state 3 is each step marked END. This happens after the list was handed to
            // stepView.setmDatas, on the same step objects.
            for (int i = 0 ; i < stepModels.size() ; i++){
                switch (state){
                    case 3:
                        stepModels.get(i).setCurrentState("END");
                        break;
                }
            }
        }else{
            tvOrderDeliverInfo.setVisibility(View.VISIBLE);
            tvOrderDeliverInfo.setText("暂无物流信息");
        }
    }

    private void getDetail(String orderNo) {
        ShopOrdersDetailParams params = new ShopOrdersDetailParams(orderNo);
        addSubscription(apiStores.getShopOrderDetail(params), new ApiCallback<HttpResult<ShopOrdersListModel>>() {
            @Override
            public void onSuccess(HttpResult<ShopOrdersListModel> model) {
                // "0" means success. A success with null data changes nothing, so the onCreate
                // banner remains and the return button stays inert. Any other code shows the
                // server message.
                if (model.code.equals("0")) {
                    if (model.data != null){
                        initHeadView(model.data);
                    }
                } else {
                    toastShow(model.message);
                }
            }
            @Override
            public void onFailure(String msg) {
                // A failed request only shows the message. Nothing is retried, and the detail
                // views keep their layout contents.
                toastShow(msg,false);
            }
            @Override
            public void onFinish() {
            }
        });
    }


}
