/*
 * Shows a form for filing an after-sale request on one shop order, which is a repair, a return or
 * a deposit refund depending on the integer passed through newIntent. onCreate reads the order
 * number and type from the Intent, relabels the screen for that type, wires the listeners, then
 * calls getDetail, whose successful reply fills the order summary through initHeadView and sets
 * returnPrice. The submit button stays disabled until the reason field holds non-blank text.
 * Pressing it sends the type, order number, trimmed reason and amount through submitApply, which
 * closes the screen only on a zero result code.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.ShopOrdersListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealApplyParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDetailParams;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;

import com.bumptech.glide.Glide;

public class ShopOrderDealApplyActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.iv_image_url)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_order_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_color)
    TextView tvOrderColor;

    @BindView(R.id.tv_txt_remark)
    TextView tvRemark;
    @BindView(R.id.et_reason)
    EditText etReason;

    @BindView(R.id.ll_apply_price)
    LinearLayout llApplyPrice;
    @BindView(R.id.tv_apply_info)
    TextView tvApplyInfo;
    @BindView(R.id.tv_apply_price_total)
    TextView tvPrice;

    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_end_time)
    TextView tvOrderEndTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_contact)
    TextView tvOrderContact;

    @BindView(R.id.btn_order_apply)
    Button btnSubmit;

    /**
     * Intent extra keys. newIntent writes and onCreate reads with these same keys, so they must
     * stay in step.
     */
    private static final String EXTRA="orderNo";
    private static final String APPLYTYPE="applyType";
    private String orderNo;
    /**
     * Request kind: 1 is repair, 2 is return, 3 is deposit refund. Any other value, including the
     * default 0 when the extra is absent, leaves the layout's own labels untouched.
     */
    private int applyType = 0;
    /**
     * Amount sent with the request, kept as text. It starts as "0", is replaced by the order's
     * watch price once details load, and is forced back to "0" for repairs at submit time.
     */
    private String returnPrice="0";

    public static Intent newIntent(Context packageContent, String orderNo,int applyType){
        Intent intent = new Intent(packageContent,ShopOrderDealApplyActivity.class);
        intent.putExtra(EXTRA,orderNo);
        intent.putExtra(APPLYTYPE,applyType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_deal_apply);
        // Starts disabled and gray because the reason field is empty at this point. This relies on
        // btnSubmit already being bound once setContentView returns.
        setBtnState(btnSubmit,false,0);

        orderNo = getIntent().getStringExtra(EXTRA);
        applyType = getIntent().getIntExtra(APPLYTYPE,0);
        // Type 1 hides the amount row. Types 2 and 3 show it, labelled as the refund amount or the
        // deposit amount.
        switch (applyType){
            case 1:
                mTopTitleTextView.setText("返修申请");
                tvRemark.setText("返修原因：");
                etReason.setHint("请输入返修原因");
                llApplyPrice.setVisibility(View.GONE);
                break;
            case 2:
                mTopTitleTextView.setText("退货申请");
                tvRemark.setText("退货原因：");
                etReason.setHint("请输入退货原因");
                llApplyPrice.setVisibility(View.VISIBLE);
                tvApplyInfo.setText("退款金额：");
                break;
            case 3:
                mTopTitleTextView.setText("退还押金");
                tvRemark.setText("退押金原因：");
                etReason.setHint("请输入退押金原因");
                llApplyPrice.setVisibility(View.VISIBLE);
                tvApplyInfo.setText("押金金额：");
                break;
        }
        setListener();
        getDetail(orderNo);
    }

    /**
     * Enables the button with the given color resource id, or disables it in gray. color is only
     * looked up when isClickable is true, which is why callers pass 0 when disabling.
     */
    private void setBtnState(Button btn,boolean isClickable, int color) {
        if (isClickable){
            btn.setEnabled(isClickable);
            btn.setBackgroundColor(getResources().getColor(color));
        }else {
            btn.setEnabled(false);
            btn.setBackgroundColor(getResources().getColor(R.color.color_gray));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> finish());

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads and trims the whole field, not just the changed span, so text made only of
                // spaces keeps the button disabled.
                String str = etReason.getText().toString().trim();
                if (!TextUtils.isEmpty(str)){
                    setBtnState(btnSubmit, true, R.color.txt_color_orange);
                }else {
                    setBtnState(btnSubmit, false, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmit.setOnClickListener(v->{
            // The assignment sticks to the field. A return for an order whose price loaded as
            // "199" sends "199", while a repair sends "0" whatever loaded. If submit comes before
            // the details arrive, types 2 and 3 also send "0".
            returnPrice = applyType==1?"0":returnPrice;
            submitApply(new ShopOrdersDealApplyParams(String.valueOf(applyType),orderNo,etReason.getText().toString().trim(),returnPrice));
        });
    }

    private void initHeadView(ShopOrdersListModel model){
        // payType 1 gets the deposit order label, and every other value falls through to the
        // purchase label.
        if (Integer.valueOf(model.getPayType())==1){
            tvOrderPayType.setText("订单类型："+getString(R.string.shop_order_type_yajin));
        }else {
            tvOrderPayType.setText("订单类型："+getString(R.string.shop_order_type_xuangou));
        }
        if (TextUtils.isEmpty(model.getImages())){
            Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
        }else {
            // images is a comma-separated list, and only the first entry is shown, so
            // "a.jpg,b.jpg" shows a.jpg. A value of just "," splits to an empty array and falls
            // back to the default picture.
            String[]images = model.getImages().split(",");
            if (images.length == 0){
                Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
            }else {
                Glide.with(this).load(images[0]).into(ivImage);
            }
        }
        tvTitle.setText(model.getTitle());
        tvDescription.setText("健康血压，触手可及");
        tvOrderColor.setText("产品颜色："+model.getColor());
        tvOrderCreateTime.setText("创建时间："+model.getCreatetime());
        tvOrderPayTime.setText("支付时间："+model.getPayTime());
        tvOrderEndTime.setText("结束时间："+model.getReceiveTime());
        tvOrderNo.setText("订单编号："+model.getOrderNo());
        tvOrderContact.setText("联系商家："+model.getTel());
        // Sets the amount that submit will send for types 2 and 3 and shows it after a yuan sign,
        // so "199" is shown as ¥199.
        returnPrice = model.getWatchPrice();
        tvPrice.setText(String.valueOf("¥"+returnPrice));
    }

    private void getDetail(String orderNo){
        ShopOrdersDetailParams params = new ShopOrdersDetailParams(orderNo);
        addSubscription(apiStores.getShopOrderDetail(params), new ApiCallback<HttpResult<ShopOrdersListModel>>() {
            @Override
            public void onSuccess(HttpResult<ShopOrdersListModel> model) {
                // A code of "0" marks success. A success reply with null data leaves the header as
                // laid out and returnPrice at "0".
                if (model.code.equals("0")){
                    if (model.data!=null){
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

    private void submitApply(ShopOrdersDealApplyParams params){
        addSubscription(apiStores.returnApply(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                // Only a "0" code closes the screen. Any other code shows the server message and
                // keeps the form, with the button still enabled for another try.
                if (model.code.equals("0")){
                    toastShow("申请成功");
                     finish();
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

}
