/*
 * Collects buyer details for one shop product passed in the launching intent, keeps a running
 * total as the quantity changes, and posts the order. onCreate reads the product, wires the
 * listeners, then fills the header, which also decides whether the deposit-specific rows (identity
 * card, agreement) are shown. Quantity changes from the two buttons and the text field all flow
 * into buyNum and setTotalAccount, whose result is kept in totalAccount and sent with the order.
 * The area picker returns a region path and code through onActivityResult. A successful submit
 * hands the returned order number to the payment screen and closes this one.
 */
package cn.jk136.chufang.mvp.ui.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrderSubmitParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDetailParams;
import cn.jk136.chufang.mvp.ui.region.ChooseAreaActivity;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.IdcardValidator;
import cn.jk136.chufang.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

public class ShopOrderSubmitActivity extends BaseActivity {

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.ll_yajin_xieyi)
    LinearLayout llYajinXieyi;
    @BindView(R.id.tv_service_agreement)
    TextView mServiceAgreement;
    @BindView(R.id.checkbox_yajin)
    CheckBox mAgreeCheckBox;
    @BindView(R.id.iv_image_url)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_price_now)
    TextView tvPriceNow;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.btn_num_plus)
    Button btnNumPlus;
    @BindView(R.id.btn_num_add)
    Button btnNumAdd;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.ll_order_remind)
    LinearLayout llOrderRemind;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_village)
    EditText etAddressVillage;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.btn_order_sumbit)
    Button btnSubmit;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;

    /**
     * Kept at 1 or more by the decrement button and the text watcher, and read by the submit
     * checks and params.
     */
    private int buyNum = 1;//购买数量
    private String address = "";//收货地址
    /**
     * Code of the village chosen in the area picker. It stays empty until a pick returns and is
     * sent with the order.
     */
    private String areaCode = "";
    /**
     * Request code for the area picker, matched again in onActivityResult.
     */
    private int REQUEST_AREA = 10;
    private ShopListModel shopBean;
    /**
     * Last value computed by setTotalAccount, rounded to two decimals and sent as a string in the
     * order params, so it must be recomputed whenever buyNum changes.
     */
    private float totalAccount;/*总额*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_submit);
        mTopTitleTextView.setText("订单信息");
        // The product extra must be present, because initHeadView and setTotalAccount dereference
        // shopBean straight away.
        shopBean = (ShopListModel) getIntent().getSerializableExtra("shopBean");
        setListener();
        initHeadView(shopBean);
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen, like the top back button, and returns no result to the
        // caller.
        finish();
    }

    private void setListener() {
        mBackButton.setOnClickListener(v -> finish());
        // Despite its name, btnNumPlus decrements. At 1 the count stays at 1 and the button makes
        // itself unclickable; otherwise it decreases, e.g. 3 becomes 2.
        btnNumPlus.setOnClickListener(v -> {
            if (buyNum <= 1) {
                btnNumPlus.setClickable(false);
            } else {
                --buyNum;
                btnNumPlus.setClickable(true);
            }
            // Setting the text also fires the watcher below, which stores the same value in buyNum
            // and recomputes the total a second time.
            etNum.setText(String.valueOf(buyNum));
            setTotalAccount(buyNum);
        });
        // Increments and makes the decrement button clickable again once the count is above 1,
        // e.g. 1 becomes 2.
        btnNumAdd.setOnClickListener(v -> {
            ++buyNum;
            if (buyNum <= 1) {
                btnNumPlus.setClickable(false);
            } else {
                btnNumPlus.setClickable(true);
            }
            etNum.setText(String.valueOf(buyNum));
            setTotalAccount(buyNum);
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String numStr = etNum.getText().toString().trim();
                if (!TextUtils.isEmpty(numStr)) {
                    int num = Integer.parseInt(numStr);
                    // A zero or negative entry shows a toast and resets the field to "1". That
                    // setText re-enters this method, which then stores 1 and recomputes. Empty
                    // text is ignored, so buyNum keeps its previous value.
                    if (num <= 0) {
                        ShopOrderSubmitActivity.this.toastShow("购买数量不能小于1");
                        etNum.setText("1");
                    } else {
                        buyNum = num;
                        setTotalAccount(num);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The chosen region comes back in onActivityResult under REQUEST_AREA.
        rlSelectAddress.setOnClickListener(v -> {
            Intent intent = ChooseAreaActivity.newIntent(ShopOrderSubmitActivity.this);
            startActivityForResult(intent, REQUEST_AREA);
        });
        RxView.clicks(mServiceAgreement)
                .subscribe(v -> {
                    startActivity(new Intent(this, YajinServiceAgreementActivity.class));
                });
        // checkedChanges emits the current state on subscribe, so submit starts disabled until the
        // box is ticked. When the agreement row is hidden, initHeadView ticks the box.
        RxCompoundButton.checkedChanges(mAgreeCheckBox).subscribe(aBoolean -> {
            // The checkbox state is the only gate on the submit button: unchecked disables it with
            // a gray background, checked enables it with orange.
            if (aBoolean == false) {
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.color_gray));
            } else {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackgroundColor(getResources().getColor(R.color.txt_color_orange));
            }
        });
        btnSubmit.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, each with its own toast:
            // quantity, name, phone present, phone format, then the identity card only when its
            // row is visible, then the chosen region.
            String idCard = etIdcard.getText().toString().trim();
            String tel = etTel.getText().toString().trim();
            if (buyNum <= 0) {
                toastShow("请填写购买数量");
            } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                toastShow("请输入收货人姓名！");
            } else if (TextUtils.isEmpty(tel)) {
                toastShow("请输入联系电话！");
            } else if (!AppUtils.isMobile(tel)) {
                toastShow("请输入正确的手机号码");
            } else if (llIdcard.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(idCard)) {
                    toastShow("请输入身份证号码！");
                } else if (!IdcardValidator.getInstance().isValidatedAllIdcard(idCard)) {
                    toastShow("您输入的身份证号码格式不正确！");
                } else {
                    if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                        toastShow("请选择收货地址！");
                    } else {
                        if (TextUtils.isEmpty(etAddressVillage.getText().toString().trim())) {
                            // With no detail text, the address is just the picked region path,
                            // e.g. "A-B-C-D-E".
                            address = tvAddress.getText().toString().trim();
                        } else {
                            // With detail text, it is appended after a dash, e.g. "A-B-C-D-E" plus
                            // "Room 3" gives "A-B-C-D-E-Room 3".
                            address = tvAddress.getText().toString().trim() + "-" + etAddressVillage.getText().toString().trim();
                        }
                        // The user id comes from shared preferences with an empty default. Price,
                        // quantity, total and pay type are sent as strings, and the total is
                        // whatever setTotalAccount last stored.
                        ShopOrderSubmitParams params = new ShopOrderSubmitParams((String) SPUtils.get(ShopOrderSubmitActivity.this, "uid", ""),
                                String.valueOf(shopBean.getProductId()), etName.getText().toString().trim(),
                                tel, idCard, address, areaCode, String.valueOf(shopBean.getPrice()),
                                String.valueOf(buyNum), shopBean.getDeliveryCost(), String.valueOf(totalAccount), etRemark.getText().toString().trim(),
                                String.valueOf(shopBean.getPayType()));
                        submitOrder(params);
                    }
                }
            } else {
                // Path when the identity card row is hidden: the same address building and params,
                // with idCard taken from the hidden field as it stands.
                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    toastShow("请选择收货地址！");
                } else {
                    if (TextUtils.isEmpty(etAddressVillage.getText().toString().trim())) {
                        address = tvAddress.getText().toString().trim();
                    } else {
                        address = tvAddress.getText().toString().trim() + "-" + etAddressVillage.getText().toString().trim();
                    }
                    ShopOrderSubmitParams params = new ShopOrderSubmitParams((String) SPUtils.get(ShopOrderSubmitActivity.this, "uid", ""),
                            String.valueOf(shopBean.getProductId()), etName.getText().toString().trim(),
                            tel, idCard, address, areaCode, String.valueOf(shopBean.getPrice()),
                            String.valueOf(buyNum), shopBean.getDeliveryCost(), String.valueOf(totalAccount), etRemark.getText().toString().trim(),
                            String.valueOf(shopBean.getPayType()));
                    submitOrder(params);
                }
            }
        });
    }

    private void initHeadView(ShopListModel shopBean) {
        // payType 1 shows the type label, order reminder, identity card row and agreement row, and
        // leaves the checkbox for the user, so submit starts disabled.
        if (shopBean.getPayType() == 1) {
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText(R.string.shop_order_type_yajin);
            llOrderRemind.setVisibility(View.VISIBLE);
            llIdcard.setVisibility(View.VISIBLE);
            llYajinXieyi.setVisibility(View.VISIBLE);
        } else {
            // For other pay types the label shows limitDays as a return period when it is nonzero.
            // The deposit rows are hidden and the box is ticked, which enables submit through the
            // checkedChanges subscriber.
            if (shopBean.getLimitDays() != 0) {
                tvPayType.setVisibility(View.VISIBLE);
                tvPayType.setText(String.valueOf(shopBean.getLimitDays()) + "天无理由退货");
            } else {
                tvPayType.setVisibility(View.GONE);
            }
            llOrderRemind.setVisibility(View.GONE);
            llIdcard.setVisibility(View.GONE);
            llYajinXieyi.setVisibility(View.GONE);
            mAgreeCheckBox.setChecked(true);
        }
        // Loads the first comma-separated image URL. The default drawable is used when the string
        // is empty or holds only commas, e.g. "," splits to an empty array.
        if (TextUtils.isEmpty(shopBean.getImages())) {
            Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
        } else {
            String[] images = shopBean.getImages().split(",");
            if (images.length == 0) {
                Glide.with(this).load(R.drawable.ic_watch_def).into(ivImage);
            } else {
                Glide.with(this).load(images[0]).into(ivImage);
            }
        }
        tvTitle.setText(shopBean.getTitle());
        tvDescription.setText("健康血压，触手可及");
        tvPriceNow.setText(String.valueOf( "¥" + shopBean.getPrice()));
        // Shows the starting total for the initial quantity of 1.
        setTotalAccount(buyNum);
    }

    /**
     * The parameter shadows the field, and every caller passes the current count.
     */
    private void setTotalAccount(int buyNum) {
        // Delivery counts as free when the cost string contains the literal text checked here,
        // equals "0" or is empty. Otherwise it is parsed as a float and added once, whatever the
        // quantity. For price 99.9, quantity 2 and cost "10", the total is 199.8 + 10 = 209.8.
        if (shopBean.getDeliveryCost().contains("包邮") || shopBean.getDeliveryCost().equals("0") || shopBean.getDeliveryCost().equals("")) {
            totalAccount = shopBean.getPrice() * buyNum;
        } else {
            totalAccount = shopBean.getPrice() * buyNum + Float.parseFloat(shopBean.getDeliveryCost());
        }
        // Rounds to cents through an integer: 33.333 becomes Math.round(3333.3) = 3333, then 3333
        // / 100f = 33.33.
        totalAccount = Math.round(totalAccount * 100) / 100f;/*精确到小数点后两位*/
        tvTotalAccount.setText(Html.fromHtml("合计金额：<font color='#FB4500'>" + String.valueOf("¥" + totalAccount) + "</font>"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the area picker is handled. A cancelled pick leaves the previous
        // address and areaCode in place.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_AREA) {
            if (data != null) {
                // The five level names are joined with dashes into the shown address, and areaCode
                // is set from the village level code.
                String province = data.getStringExtra("extra.province.name") + "-";
                String city = data.getStringExtra("extra.city.name") + "-";
                String county = data.getStringExtra("extra.county.name") + "-";
                String town = data.getStringExtra("extra.town.name") + "-";
                String village = data.getStringExtra("extra.village.name");
                tvAddress.setText(province + city + county + town + village);
                areaCode = data.getStringExtra("extra.village.code");
            }
        }
    }

    private void submitOrder(ShopOrderSubmitParams params) {
        // Posts the params through apiStores.submitOrder, and the callback below decides where the
        // screen goes next.
        addSubscription(apiStores.submitOrder(params), new ApiCallback<HttpResult<ShopOrdersDetailParams>>() {
            @Override
            public void onSuccess(HttpResult<ShopOrdersDetailParams> model) {
                // Code "0" with data opens the payment screen with the order number and 0, then
                // finishes this screen so Back does not return to the filled form. Code "0" with
                // null data does nothing.
                if (model.code.equals("0")) {
                    if (model.data != null) {
                        String orderNo = model.data.getOrderNo();
                        Intent intent = ShopOrderPayActivity.newIntent(ShopOrderSubmitActivity.this, orderNo, 0);
                        startActivity(intent);
                        ShopOrderSubmitActivity.this.finish();
                    }
                } else {
                    // Any other code shows the server's message and keeps the form for another
                    // try.
                    toastShow(model.message);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Request failures show the callback's message, passing false as the toast's
                // second argument.
                toastShow(msg, false);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
