/*
 * Shows the progress of a repair, return or deposit-refund request for one shop order, and lets
 * the user submit a courier number or pay a repair fee. onCreate reads the order number and
 * request type from the intent that newIntent builds, sets labels for that type, wires the
 * listeners and then fetches the detail. The response goes to initView, which branches on the
 * audit status. For an approved request that already has the user's courier number, it goes on to
 * setStatus and, for repairs, initStepView. Paying creates an Alipay or WeChat order and passes
 * the result to the PayPresenter, and the success callback fetches the detail again so the screen
 * redraws for the new status. The fields applyType and pay are the state shared between the
 * listeners and the network callbacks.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.DeliverStepModel;
import cn.jk136.chufang.mvp.bean.ShopOrderAlipayCallbackModel;
import cn.jk136.chufang.mvp.bean.ShopOrderDealDetailModel;
import cn.jk136.chufang.mvp.bean.ShopOrderWechatCallbackModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrderAlipayParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealDetailParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealExpressParams;
import cn.jk136.chufang.mvp.presenter.PayPresenter;
import cn.jk136.chufang.mvp.view.IPayView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.view.MyVerticalStepView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 返修、退货、退押金处理进度
 */
public class ShopOrderDealDetailActivity extends MvpActivity<PayPresenter> implements IPayView {

    /**
     * Intent extra keys: newIntent writes them and onCreate reads them, so both sides must use the
     * same keys.
     */
    private static final String EXTRA = "orderNo";
    private static final String STATUS = "status";
    private static final String APPLYTYPE = "applyType";

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.ll_apply_price)
    LinearLayout llApplyPrice;//申请退货金额
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_txt_remark)
    TextView tvRemark;
    @BindView(R.id.iv_image_url)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_order_color)
    TextView tvOrderColor;
    @BindView(R.id.tv_apply_info)
    TextView tvApplyInfo;
    @BindView(R.id.tv_apply_price_total)
    TextView tvPrice;
    //申请状态
    @BindView(R.id.ll_apply_status_info)
    LinearLayout llApplyStatusInfo;
    @BindView(R.id.tv_apply_status_info)
    TextView tvStatusInfo;
    //审核状态
    @BindView(R.id.ll_apply_status)
    LinearLayout llApplyStatus;
    @BindView(R.id.tv_apply_status)
    TextView tvStatus;
    //订单创建时间等
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_contact)
    TextView tvOrderContact;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_end_time)
    TextView tvOrderEndTime;
    //快递单号
    @BindView(R.id.ll_order_deliver_no)
    LinearLayout llOrderDeliverNo;
    @BindView(R.id.et_order_deliver_no)
    EditText etOrderDeliverNo;
    //收货后进入的退款金额、折损费用及实际退款
    @BindView(R.id.ll_apply_zhejiu)
    LinearLayout llApplyZhejiu;
    @BindView(R.id.tv_order_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_order_price_zhejiu)
    TextView tvPriceZhejiu;
    @BindView(R.id.tv_order_price_return)
    TextView tvPriceReturn;
    //支付费用及状态
    @BindView(R.id.ll_repair_cost)
    RelativeLayout llRepairCost;
    @BindView(R.id.tv_repair_cost)
    TextView tvRepairCost;
    @BindView(R.id.ll_bottom_status)
    LinearLayout llBottomStatus;
    @BindView(R.id.btn_order_status)
    Button btnOrderStatus;
    @BindView(R.id.ll_bottom_pay)
    LinearLayout llBottomPay;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.tv_order_type)
    TextView tvOrderPayType;
    //进度图
    @BindView(R.id.ll_deliver_step_view)
    LinearLayout llStepView;
    @BindView(R.id.btn_zhifubao)
    RadioButton btnZhifubao;
    @BindView(R.id.btn_weixin)
    RadioButton btnWeixin;

    @BindView(R.id.deliver_step_view)
    MyVerticalStepView stepView;


    @BindView(R.id.btn_order_pay)
    Button btnOrderPay;

    /**
     * Order number from the intent; every request on this screen is sent with it.
     */
    private String orderNo;
    private int status;
    /**
     * Request type from the intent: 1 repair, 2 return, 3 deposit refund. It drives the labels,
     * the price shown and the setStatus branch, and it is sent as a string type to the detail and
     * courier requests.
     */
    private int applyType = 0;
    /**
     * Payment choice set by the radio group listener: 0 none chosen, 1 Alipay, 2 WeChat. The pay
     * button refuses to go on while it is 0.
     */
    private int pay = 0;


    /**
     * Builds the launch intent; onCreate falls back to 0 for status or applyType when either extra
     * is absent.
     */
    public static Intent newIntent(Context context, String orderNo, int status, int applyType) {
        Intent intent = new Intent(context, ShopOrderDealDetailActivity.class);
        intent.putExtra(EXTRA, orderNo);
        intent.putExtra(STATUS, status);
        intent.putExtra(APPLYTYPE, applyType);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_deal_detail);
        // A missing applyType extra gives 0, which matches no case below, so the title and labels
        // keep their layout defaults while the detail request is still sent with type "0".
        orderNo = getIntent().getStringExtra(EXTRA);
        status = getIntent().getIntExtra(STATUS, 0);
        applyType = getIntent().getIntExtra(APPLYTYPE, 0);
        switch (applyType) {
            case 1:
                mTopTitleTextView.setText("返修申请");
                tvRemark.setText("返修原因：");
                llApplyPrice.setVisibility(View.GONE);
                break;
            case 2:
                mTopTitleTextView.setText("退货申请");
                tvRemark.setText("退货原因：");
                llApplyPrice.setVisibility(View.VISIBLE);
                tvApplyInfo.setText("退款金额：");
                break;
            case 3:
                mTopTitleTextView.setText("退还押金");
                tvRemark.setText("退押金原因：");
                llApplyPrice.setVisibility(View.VISIBLE);
                tvApplyInfo.setText("押金金额：");//和退货申请不同的地方
                break;
        }
        // Listeners are set before the detail request so the buttons work as soon as initView
        // reveals them; getDetail sends applyType as a string, for example 2 becomes "2".
        setListener();
        getDetail(String.valueOf(applyType), orderNo);

    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void onBackPressed() {

        // Back closes the screen directly, the same as the top back button.
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the checkedId argument; any other id,
                // including none checked, resets pay to 0.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.btn_zhifubao:
                        pay = 1;
                        break;
                    case R.id.btn_weixin:
                        pay = 2;
                        break;
                    default:
                        pay = 0;
                        break;
                }
            }
        });

        btnOrderStatus.setOnClickListener(new View.OnClickListener() {//申请审核通过

            @Override
            public void onClick(View v) {
                // The number is trimmed, so input of only spaces counts as empty and shows the
                // prompt instead of sending a request.
                String deliverNo = etOrderDeliverNo.getText().toString().trim();
                if (TextUtils.isEmpty(deliverNo)) {
                    toastShow("请填写快递单号");
                } else {
                    submitExpress(String.valueOf(applyType), orderNo, deliverNo);
                }
            }
        });

        btnOrderPay.setOnClickListener(new View.OnClickListener() {//确认付款

            @Override
            public void onClick(View v) {
                // Only 1 and 2 start a payment, both with orderNo; the outcome arrives later
                // through the success or failed callback at the end of the class.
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
            }
        });
    }

    /**
     * Both branches leave the button enabled exactly when isClickable is true and set its
     * background from the given color resource id; the text is set first in either case.
     */
    private void setBtnState(Button btn, String text, boolean isClickable, int color) {

        btn.setText(text);
        if (isClickable) {
            btn.setEnabled(isClickable);
            btn.setBackgroundColor(getResources().getColor(color));
        } else {
            btn.setEnabled(false);
            btn.setBackgroundColor(getResources().getColor(color));
        }
    }

    private void initView(ShopOrderDealDetailModel model) {
        // Integer.valueOf throws NumberFormatException if payType is null or not a whole number,
        // which would stop initView before anything else is filled; 1 shows the deposit order-type
        // label, any other number the purchase label.
        int payType = Integer.valueOf(model.getPayType());
        if (payType == 1) {
            tvOrderPayType.setText("订单类型：" + getString(R.string.shop_order_type_yajin));
        } else {
            tvOrderPayType.setText("订单类型：" + getString(R.string.shop_order_type_xuangou));
        }
        // Only the first image of a comma-separated list is loaded, so "a.jpg,b.jpg" loads a.jpg.
        // split drops trailing empty strings, so a value of only commas such as "," yields an
        // empty array and falls back to the default image.
        if (TextUtils.isEmpty(model.getImages())) {

            Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
        } else {
            String[] images = model.getImages().split(",");

            if (images.length == 0) {
                Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
            } else {
                Glide.with(this).load(images[0]).into(ivImage);
            }

        }
        tvTitle.setText(model.getTitle());
        // The description is a fixed line, not taken from the model.
        tvDescription.setText("健康血压，触手可及");
        tvOrderColor.setText("产品颜色：" + model.getColor());
        tvReason.setText(model.getApplyWhy());
        // Type 2 shows the return cost and type 3 the deposit; repair shows no price, and onCreate
        // already hid that row.
        switch (applyType) {
            case 1://返修
                break;
            case 2://退货 价格
                tvPrice.setText("¥" + model.getReturnCost());
                break;
            case 3://退押金 价格
                tvPrice.setText("¥" + model.getDeposit());
                break;
        }
        // Branches on audit status: 0 pending, 1 approved, -1 refused. Any other value leaves this
        // section at its layout defaults, but the order number and contact below are still filled.
        // The same NumberFormatException rule as for payType applies.
        switch (Integer.valueOf(model.getApplyStatus())) {
            case 0://待审核
                llOrderTime.setVisibility(View.VISIBLE);
                tvOrderCreateTime.setText("创建时间：" + model.getCreatetime());
                tvOrderPayTime.setText("支付时间：" + model.getPayTime());
                // The end time shown is the model's receive time.
                tvOrderEndTime.setText("结束时间：" + model.getReceiveTime());
                llBottomStatus.setVisibility(View.VISIBLE);
                // Pending shows the timestamps and a grey disabled button, so no courier number
                // can be submitted yet.
                setBtnState(btnOrderStatus, "申请审核中", false, R.color.color_gray);
                break;
            case 1://审核通过
                llApplyStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("审核通过");
                tvStatus.setTextColor(getResources().getColor(R.color.shop_order_pass_green));
                Drawable drawablePass = getResources().getDrawable(R.drawable.ic_pass);
                // setCompoundDrawables draws a drawable at its set bounds, so the bounds must be
                // given first; the intrinsic size keeps the icon unscaled.
                drawablePass.setBounds(0, 0, drawablePass.getIntrinsicWidth(), drawablePass.getIntrinsicHeight());
                tvStatus.setCompoundDrawables(drawablePass, null, null, null);
                // An approved request without the user's courier number waits for one. The
                // instructions for the type, the editable number field and an enabled orange
                // button appear, and that button's listener posts the number through
                // submitExpress.
                if (TextUtils.isEmpty(model.getUserDeliverNo())) {//无快递单号
                    llApplyStatusInfo.setVisibility(View.VISIBLE);

                    switch (applyType) {
                        case 1://返修
                            tvStatusInfo.setText(R.string.shop_order_pass_repair_text);
                            break;
                        case 2://退货
                            tvStatusInfo.setText(R.string.shop_order_pass_tuihuo_text);
                            break;
                        case 3://退押金
                            tvStatusInfo.setText(R.string.shop_order_pass_tuiYajin_text);
                            break;
                    }
                    llOrderDeliverNo.setVisibility(View.VISIBLE);
                    llBottomStatus.setVisibility(View.VISIBLE);
                    setBtnState(btnOrderStatus, "下一步", true, R.color.txt_color_orange);
                } else {//有快递单号
                    // Once a courier number exists, progress comes from the separate status field;
                    // setStatus writes its label onto the button itself, so its return value is
                    // not needed here.
                    setStatus(applyType, Integer.valueOf(model.getStatus()), model);
                }
                break;
            case -1://审核拒绝
                llApplyStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("审核拒绝");
                tvStatus.setTextColor(getResources().getColor(R.color.shop_order_nopass_red));
                Drawable drawableUnPass = getResources().getDrawable(R.drawable.ic_nopass);
                drawableUnPass.setBounds(0, 0, drawableUnPass.getIntrinsicWidth(), drawableUnPass.getIntrinsicHeight());
                tvStatus.setCompoundDrawables(drawableUnPass, null, null, null);
                llApplyStatusInfo.setVisibility(View.VISIBLE);
                tvStatusInfo.setText("拒绝原因：" + model.getAuditRefuseWhy());
                // A refused request hides the bottom bar, so neither the courier submit nor the
                // payment can be reached.
                llBottomStatus.setVisibility(View.GONE);
                break;
        }
        // These two lines run for every audit status, including unknown ones.
        tvOrderNo.setText("订单编号：" + model.getOrderNo());
        tvOrderContact.setText("联系商家：" + model.getTel());
    }


    /**
     * Fetches the request detail. Only code "0" with non-null data redraws; code "0" with null
     * data does nothing, and any other code shows the server message. It is called from onCreate
     * and again after a payment succeeds.
     */
    private void getDetail(String type, String orderNo) {
        ShopOrdersDealDetailParams params = new ShopOrdersDealDetailParams(type, orderNo);
        addSubscription(apiStores.getReturnDetail(params), new ApiCallback<HttpResult<ShopOrderDealDetailModel>>() {
            @Override
            public void onSuccess(HttpResult<ShopOrderDealDetailModel> model) {
                if (model.code.equals("0")) {

                    if (model.data != null) {
                        initView(model.data);
                    }
                } else {
                    toastShow(model.message);
                }

            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg, false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Posts the user's courier number for this request. On code "0" it confirms and closes the
     * screen instead of reloading, so the new state shows only when the screen is opened again.
     */
    private void submitExpress(String type, String orderNo, String deliverNo) {
        ShopOrdersDealExpressParams params = new ShopOrdersDealExpressParams(type, orderNo, deliverNo);
        addSubscription(apiStores.returnExpress(params), new ApiCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult model) {
                if (model.code.equals("0")) {
                    toastShow("提交成功");
                    finish();
                } else {
                    toastShow(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg, false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the step list newest first. Index 0 is the current step, marked PROCESSING (END at
     * status 9), earlier steps are COMPLETED, and the oldest, awaiting merchant receipt, is START.
     * Status 7, for example, yields four entries: repair done awaiting return, under repair,
     * received, awaiting receipt. Statuses without a case, such as 4, yield an empty list.
     */
    private List<DeliverStepModel> initStepView(int status, ShopOrderDealDetailModel model) {


        List<DeliverStepModel> stepsBeanList = new ArrayList<>();
        switch (status) {

            case 2://商家待收货
                stepsBeanList.add(new DeliverStepModel("商家待收货", "PROCESSING"));
                break;
            case 3:
                stepsBeanList.add(new DeliverStepModel("商家已收货", "PROCESSING"));
                stepsBeanList.add(new DeliverStepModel("商家待收货", "START"));
                break;
            // Status 5 has no statements or break and falls through into 6, so a paid repair shows
            // the same three steps as one under repair.
            case 5://维修费用已支付


            case 6://设备维修中

                stepsBeanList.add(new DeliverStepModel("正在维修中...", "PROCESSING"));
                stepsBeanList.add(new DeliverStepModel("商家已收货", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家待收货", "START"));
                break;
            case 7://维修完成，待返货
                stepsBeanList.add(new DeliverStepModel("维修完成,等待商家返货", "PROCESSING"));
                stepsBeanList.add(new DeliverStepModel("正在维修中...", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家已收货", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家待收货", "START"));
                break;
            case 8://返货中
                // The merchant's return courier number is appended only when present; otherwise
                // the step text ends after the shipping note.
                stepsBeanList.add(new DeliverStepModel("维修完成,商家已发货" + (!TextUtils.isEmpty(model.getDeliverNo()) ? "，快递单号：" + model.getDeliverNo() : ""), "PROCESSING"));
                stepsBeanList.add(new DeliverStepModel("维修完成,等待商家返货", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("正在维修中...", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家已收货", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家待收货", "START"));
                break;
            case 9:
                // At status 9 the top step is marked END rather than PROCESSING.
                stepsBeanList.add(new DeliverStepModel("已收货，返修完成", "END"));
                stepsBeanList.add(new DeliverStepModel("维修完成,商家已发货" + (!TextUtils.isEmpty(model.getDeliverNo()) ? "，快递单号：" + model.getDeliverNo() : ""), "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("维修完成,等待商家返货", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("正在维修中...", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家已收货", "COMPLETED"));
                stepsBeanList.add(new DeliverStepModel("商家待收货", "START"));
                break;
        }
        return stepsBeanList;
    }

    /**
     * Draws the progress area for an approved request that already has the user's delivery number.
     * Status codes mean different steps per applyType: repair runs 2 to 9, return runs 2 to 5,
     * deposit refund runs 2 to 4. Codes outside these ranges change nothing. Apart from the repair
     * pay bar and cost row, views are only shown or filled here and never reset, so after a reload
     * any other section shown for the earlier state stays shown.
     */
    private String setStatus(int applyType, int status, ShopOrderDealDetailModel model) {
        String stat = "";
        switch (applyType) {
            case 1://返修
                // Hiding these first means that after a reload past status 4, for example once
                // payment succeeds, the pay bar and cost row from the earlier draw disappear; only
                // status 4 shows them again.
                llBottomPay.setVisibility(View.GONE);
                llRepairCost.setVisibility(View.GONE);
                switch (status) {
                    case 2:
                        stat = "待收货";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText(R.string.shop_order_pass_repair_text);
                        llOrderDeliverNo.setVisibility(View.VISIBLE);
                        // Making the field unfocusable shows the submitted number read-only; the
                        // button shows the status text and is disabled.
                        etOrderDeliverNo.setFocusable(false);
                        etOrderDeliverNo.setText(model.getUserDeliverNo());
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 3:
                        stat = "已收货";
                        llStepView.setVisibility(View.VISIBLE);
                        stepView.setmDatas(initStepView(status, model));
                        llOrderDeliverNo.setVisibility(View.GONE);
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 4:

                        // Status 4 waits for the repair fee: the cost row, fee note and pay bar
                        // appear and the step view is hidden. The bottom status bar is left as it
                        // was, and the pay button sends orderNo through the chosen channel.
                        stat = "维修费用待支付";
                        llRepairCost.setVisibility(View.VISIBLE);
                        // For example, a repair cost of 30 gives "¥30" inside a font tag, so
                        // Html.fromHtml colors only the amount after the label.
                        String valueCost = "¥" + model.getRepairCost();
                        tvRepairCost.setText(Html.fromHtml("返修费用：<font color='#FB4500'>" + String.valueOf(valueCost) + "</font>"));
                        llStepView.setVisibility(View.GONE);
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("费用说明：" + model.getRepairRemark());
                        llBottomPay.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        stat = "维修费用已支付";
                        llStepView.setVisibility(View.VISIBLE);
                        stepView.setmDatas(initStepView(status, model));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 6:
                        stat = "设备维修中";
                        llStepView.setVisibility(View.VISIBLE);
                        stepView.setmDatas(initStepView(status, model));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);

                        break;
                    case 7://维修完成
                        stat = "维修完成(待返货)";
                        llStepView.setVisibility(View.VISIBLE);
                        stepView.setmDatas(initStepView(status, model));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 8://返货中
                        stat = "返货中";
                        llStepView.setVisibility(View.VISIBLE);
                        stepView.setmDatas(initStepView(status, model));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 9://完成
                        stat = "完成";
                        llStepView.setVisibility(View.VISIBLE);
                        stepView.setmDatas(initStepView(status, model));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        // The finished state uses orange instead of grey, but the button stays
                        // disabled.
                        setBtnState(btnOrderStatus, stat, false, R.color.txt_color_orange);
                        break;
                }
                break;
            case 2://退货
                switch (status) {
                    case 2:
                        stat = "待收货";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("设备已寄出，待收货后为您安排退款处理...");
                        llOrderDeliverNo.setVisibility(View.VISIBLE);
                        etOrderDeliverNo.setFocusable(false);
                        etOrderDeliverNo.setText(model.getUserDeliverNo());
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 3:
                        stat = "已收货";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("已收货，将尽快为您安排退款处理...");
                        llOrderDeliverNo.setVisibility(View.GONE);
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 4:
                        stat = "待退款";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("已收货，将尽快为您安排退款处理...");
                        llOrderDeliverNo.setVisibility(View.GONE);
                        // Return status 4 swaps the single price row for the breakdown row: the
                        // refund amount from getReturnCost and the actual refund from
                        // getReturnFree, with the depreciation line hidden.
                        llApplyPrice.setVisibility(View.GONE);
                        llApplyZhejiu.setVisibility(View.VISIBLE);
                        tvPriceOld.setText("退款金额：¥" + model.getReturnCost());
                        tvPriceZhejiu.setVisibility(View.GONE);
                        tvPriceReturn.setText(Html.fromHtml("实际退款：<font color='#FB4500'>" + String.valueOf("¥" + model.getReturnFree()) + "</font>"));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 5:
                        // Completion repeats the status 4 breakdown with a success note and an
                        // orange, still disabled, button.
                        stat = "完成";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("退款成功！");
                        llOrderDeliverNo.setVisibility(View.GONE);
                        llApplyPrice.setVisibility(View.GONE);
                        llApplyZhejiu.setVisibility(View.VISIBLE);
                        tvPriceOld.setText("退款金额：¥" + model.getReturnCost());
                        tvPriceZhejiu.setVisibility(View.GONE);
                        tvPriceReturn.setText(Html.fromHtml("实际退款：<font color='#FB4500'>" + String.valueOf("¥" + model.getReturnFree()) + "</font>"));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.txt_color_orange);

                        break;
                }
                break;
            case 3://退押金
                switch (status) {
                    case 2:
                        stat = "待收货";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("设备已寄出，待收货后为您安排退款处理...");
                        llOrderDeliverNo.setVisibility(View.VISIBLE);
                        etOrderDeliverNo.setFocusable(false);
                        etOrderDeliverNo.setText(model.getUserDeliverNo());
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 3:
                        // Deposit status 3 shows the deposit, the depreciation fee from
                        // getDiscountFee and the actual refund; here the actual refund comes from
                        // getReturnFee, while the return branch reads getReturnFree.
                        stat = "待退款";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("已根据实际情况进行折损退费！");
                        llOrderDeliverNo.setVisibility(View.GONE);
                        llApplyPrice.setVisibility(View.GONE);
                        llApplyZhejiu.setVisibility(View.VISIBLE);
                        tvPriceOld.setText("押金金额：¥" + model.getDeposit());
                        tvPriceZhejiu.setText("折损费用：¥" + model.getDiscountFee());
                        tvPriceReturn.setText(Html.fromHtml("实际退款：<font color='#FB4500'>" + String.valueOf("¥" + model.getReturnFee()) + "</font>"));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.color_gray);
                        break;
                    case 4:
                        // Completion repeats the status 3 breakdown with a success note and an
                        // orange disabled button.
                        stat = "完成";
                        llApplyStatusInfo.setVisibility(View.VISIBLE);
                        tvStatusInfo.setText("退押金成功！");
                        llOrderDeliverNo.setVisibility(View.GONE);
                        llApplyPrice.setVisibility(View.GONE);
                        llApplyZhejiu.setVisibility(View.VISIBLE);
                        tvPriceOld.setText("押金金额：¥" + model.getDeposit());
                        tvPriceZhejiu.setText("折损费用：¥" + model.getDiscountFee());
                        tvPriceReturn.setText(Html.fromHtml("实际退款：<font color='#FB4500'>" + String.valueOf("¥" + model.getReturnFee()) + "</font>"));
                        llBottomStatus.setVisibility(View.VISIBLE);
                        setBtnState(btnOrderStatus, stat, false, R.color.txt_color_orange);
                        break;
                }
                break;
        }
        // Returns the label also shown on the button, or an empty string when the type or status
        // matched no case.
        return stat;
    }

    /**
     * 支付宝支付逻辑
     */
    private void createAlipayOrder(String orderNo) {
        // Requests an Alipay order for orderNo. On code "0" with data, the returned URL goes to
        // the presenter to start payment; null data does nothing, and other codes show the server
        // message.
        ShopOrderAlipayParams params = new ShopOrderAlipayParams(orderNo);
        addSubscription(apiStores.createAlipayOrder(params), new ApiCallback<HttpResult<ShopOrderAlipayCallbackModel>>() {

            @Override
            public void onSuccess(HttpResult<ShopOrderAlipayCallbackModel> model) {
                if (model.code.equals("0")) {

                    if (model.data != null) {
                        String url = model.data.getAlipayUrl();
                        // The URL is written to the error log under a fixed tag before it is used.
                        Log.e("gggg", url);
                        mvpPresenter.toAlipay(url, ShopOrderDealDetailActivity.this);
                    }
                } else {
                    toastShow(model.message);
                }

            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg, false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 微信支付逻辑
     */
    private void createWechatOrder(String orderNo) {
        // Uses the same parameter type as the Alipay order, built from orderNo alone; on code "0"
        // with data, the returned data goes unchanged to the presenter's WeChat payment call.
        ShopOrderAlipayParams params = new ShopOrderAlipayParams(orderNo);
        addSubscription(apiStores.createWechatOrder(params), new ApiCallback<HttpResult<ShopOrderWechatCallbackModel>>() {

            @Override
            public void onSuccess(HttpResult<ShopOrderWechatCallbackModel> model) {
                if (model.code.equals("0")) {

                    if (model.data != null) {
                        mvpPresenter.toWXPay(ShopOrderDealDetailActivity.this, model.data);
                    }
                } else {
                    toastShow(model.message);
                }

            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg, false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void success() {
        // IPayView callback after a payment completes: it shows a toast and fetches the detail
        // again, so setStatus redraws for the new status and, for a paid repair, hides the pay
        // bar.
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        getDetail(String.valueOf(applyType), orderNo);
    }

    @Override
    public void failed() {
        // A failed payment only shows a toast; pay and the current view stay as they were, so the
        // user can try again.
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();

    }
}
