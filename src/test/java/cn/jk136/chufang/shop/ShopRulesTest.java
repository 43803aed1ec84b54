/*
 * Drives the shop's order form, payment screen and return screens under Robolectric against the
 * in-process server's Store. It checks the toast each rule raises and that a refused order leaves
 * no row behind. setUp takes the shared Store and logs in through Shop, and the returned uid links
 * store queries to the user the screens act for. Products come from the API's shop detail call,
 * and orders and return requests come from Shop.order and Shop.apply. The return test changes
 * fields in the map Shop.apply returned and reopens a screen, which then shows the changed status.
 */
package cn.jk136.chufang.shop;

import static cn.jk136.chufang.shop.Shop.click;
import static cn.jk136.chufang.shop.Shop.open;
import static cn.jk136.chufang.shop.Shop.settle;
import static cn.jk136.chufang.TestApp.text;
import static cn.jk136.chufang.shop.Shop.waitText;
import static cn.jk136.chufang.TestApp.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.jk136.chufang.TestApp.type;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopDetailParams;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderDealApplyActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderDealDetailActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderPayActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderSubmitActivity;
import stubserver.Store;

/** The checks the shop screens and the server make before an order, a payment or a return goes on. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    /**
     * Context used to build the intents each screen is opened with.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Store store;
    private String uid;

    @Before
    public void setUp() {
        // The Store is what the screens' API calls read and write, and the uid from Shop.login is
        // the key used at the end of orderFormChecks to prove no order was stored.
        store = TestApp.server();
        uid = Shop.login();
    }

    /**
     * Each call in orderFormChecks fills one more field before this click, so exactly one rule
     * fails at a time and the latest toast names that rule.
     */
    private static void submitExpecting(android.app.Activity form, String toast) {
        click(form, R.id.btn_order_sumbit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The order form: agreement, quantity, empty or wrong fields each stop the order before it is sent. */
    @Test
    public void orderFormChecks() {
        // Product "1" is fetched blocking and passed whole as the "shopBean" extra; its form shows
        // the agreement checkbox, so submit starts disabled and only ticking checkbox_yajin
        // enables it.
        Intent intent = new Intent(app, ShopOrderSubmitActivity.class).putExtra("shopBean",
                Shop.api().getShopDetail(new ShopDetailParams("1")).toBlocking().first().data);
        ShopOrderSubmitActivity form = open(ShopOrderSubmitActivity.class, intent);
        assertFalse(form.findViewById(R.id.btn_order_sumbit).isEnabled());
        form.findViewById(R.id.checkbox_yajin).performClick();
        assertTrue(form.findViewById(R.id.btn_order_sumbit).isEnabled());

        // A quantity of 0 is not kept: the form raises the minimum-quantity toast, puts 1 back in
        // et_num and recomputes the total for one unit, giving 299.0.
        type(form, R.id.et_num, "0");
        settle();
        assertEquals("购买数量不能小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(form, R.id.et_num));
        assertEquals("合计金额：¥299.0", text(form, R.id.tv_total_account));

        // The rules fire in a fixed order: name, phone (10 digits refused, 11 accepted), id
        // number, then address. The first 18-character id is refused by format, and the one that
        // differs only in its last character passes.
        submitExpecting(form, "请输入收货人姓名！");
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_tel, "1380013800");
        submitExpecting(form, "请输入正确的手机号码");
        type(form, R.id.et_tel, "13800138000");
        submitExpecting(form, "请输入身份证号码！");
        type(form, R.id.et_idcard, "110105194912310021");
        submitExpecting(form, "您输入的身份证号码格式不正确！");
        type(form, R.id.et_idcard, "11010519491231002X");
        submitExpecting(form, "请选择收货地址！");
        // Pending work runs before the store is checked, so an order request posted late would
        // still show up as a row for uid.
        settle();
        assertTrue(store.select("orders", "userId", uid).isEmpty());
    }

    /** A bought (not deposit) product's form has no agreement row, so submit is on from the start. */
    @Test
    public void boughtProductFormCanBeSubmitted() {
        // Product "2" is the bought kind: the agreement row ll_yajin_xieyi is GONE, and nothing
        // has to be ticked before submit is enabled.
        Intent intent = new Intent(app, ShopOrderSubmitActivity.class).putExtra("shopBean",
                Shop.api().getShopDetail(new ShopDetailParams("2")).toBlocking().first().data);
        ShopOrderSubmitActivity form = open(ShopOrderSubmitActivity.class, intent);
        assertEquals(View.GONE, form.findViewById(R.id.ll_yajin_xieyi).getVisibility());
        assertTrue(form.findViewById(R.id.btn_order_sumbit).isEnabled());
    }

    /** Payment: a method must be picked; an expired order can't be paid. */
    @Test
    public void paymentChecks() {
        // The returned map carries the order number that the payment screen is opened with.
        Map<String, Object> order = Shop.order(uid, 2);
        String no = (String) order.get("orderNo");
        // A third argument of 0 opens the payable screen; waitText holds until the server's order
        // number is shown, so the click below acts on a loaded screen.
        ShopOrderPayActivity pay = open(ShopOrderPayActivity.class, ShopOrderPayActivity.newIntent(app, no, 0));
        waitText(pay, R.id.tv_order_no, "订单编号：" + no);
        click(pay, R.id.btn_order_pay);
        assertEquals("请选择支付宝或是微信付款", ShadowToast.getTextOfLatestToast());

        // Opened with -1 for the same order, the screen shows the failed-order text and disables
        // the pay button.
        ShopOrderPayActivity expired = open(ShopOrderPayActivity.class, ShopOrderPayActivity.newIntent(app, no, -1));
        assertEquals("订单失败", text(expired, R.id.tv_order_info));
        assertFalse(expired.findViewById(R.id.btn_order_pay).isEnabled());
    }

    /** Returns: a blank reason keeps "submit" off, a second request is refused, an empty express number is caught, a refusal shows its reason. */
    @Test
    public void returnChecks() {
        // Waiting for the total to show the price proves the order details have loaded before the
        // reason field is edited.
        String no = (String) Shop.order(uid, 1).get("orderNo");
        ShopOrderDealApplyActivity apply = open(ShopOrderDealApplyActivity.class, ShopOrderDealApplyActivity.newIntent(app, no, 3));
        waitText(apply, R.id.tv_apply_price_total, "¥299.00");
        // A reason made only of spaces counts as blank, so the apply button stays disabled.
        type(apply, R.id.et_reason, "   ");
        assertFalse(apply.findViewById(R.id.btn_order_apply).isEnabled());

        // A request recorded straight on the server makes the screen's own submit a second
        // request; the server refuses it, and the refusal toast arrives asynchronously, hence
        // waitToast.
        Map<String, Object> refund = Shop.apply(no, "3");
        type(apply, R.id.et_reason, "不再使用");
        click(apply, R.id.btn_order_apply);
        waitToast("已提交过申请");

        // With applyStatus set to "1" the detail screen shows the approved state; submitting it
        // without an express number raises the express-number toast and leaves userDeliverNo as
        // "".
        refund.put("applyStatus", "1");
        ShopOrderDealDetailActivity deal = open(ShopOrderDealDetailActivity.class, ShopOrderDealDetailActivity.newIntent(app, no, 6, 3));
        waitText(deal, R.id.tv_apply_status, "审核通过");
        click(deal, R.id.btn_order_status);
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        assertEquals("", refund.get("userDeliverNo"));

        // Status "-1" with auditRefuseWhy makes a freshly opened detail screen show the refusal
        // reason and hide ll_bottom_status.
        refund.put("applyStatus", "-1");
        refund.put("auditRefuseWhy", "设备有人为损坏");
        ShopOrderDealDetailActivity refused = open(ShopOrderDealDetailActivity.class, ShopOrderDealDetailActivity.newIntent(app, no, 6, 3));
        waitText(refused, R.id.tv_apply_status_info, "拒绝原因：设备有人为损坏");
        assertEquals(View.GONE, refused.findViewById(R.id.ll_bottom_status).getVisibility());
    }
}
