/*
 * Walks through the shop screens against the shared stub server: product list and detail, order
 * form, payment, my orders, and return and repair applications. setUp logs in the shop user
 * through Shop.login, which also removes that user's earlier orders. Each test opens one screen
 * with an explicit intent, then follows the next screens from the intents they start. Orders and
 * applications are often created directly through the API helpers in Shop. The tests then put
 * values into the returned Store rows to move an order or repair into the state a screen should
 * show.
 */
package cn.jk136.chufang.shop;

import static cn.jk136.chufang.shop.Shop.click;
import static cn.jk136.chufang.shop.Shop.follow;
import static cn.jk136.chufang.shop.Shop.open;
import static cn.jk136.chufang.shop.Shop.rows;
import static cn.jk136.chufang.shop.Shop.settle;
import static cn.jk136.chufang.shop.Shop.tapRow;
import static cn.jk136.chufang.TestApp.text;
import static cn.jk136.chufang.shop.Shop.waitText;
import static cn.jk136.chufang.TestApp.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.bean.ShopListModel;
import cn.jk136.chufang.mvp.ui.shopping.ShopDetailActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopListActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderDealApplyActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderDealDetailActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderDetailActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderPayActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrderSubmitActivity;
import cn.jk136.chufang.mvp.ui.shopping.ShopOrdersListActivity;
import stubserver.Store;

/**
 * The shop screens. Nothing in the app starts the shop, so each begins with an explicit intent
 * to a shop screen (as the system would deliver one) and goes on through the screens a user taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The stub server's data, shared with the running app's requests.
     */
    private Store store;
    private String uid;

    @Before
    public void setUp() {
        store = TestApp.server();
        // Shop.login leaves this user with no orders, so the row counts passed to ordersList start
        // from zero.
        uid = Shop.login();
    }

    private static Intent to(Class<?> c) {
        // An explicit intent built on the application context, like one the system would deliver
        // to the screen.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * Opens the order list and waits for exactly rows entries, each counted by its tv_state view,
     * so callers never act on a list that is still loading.
     */
    private static ShopOrdersListActivity ordersList(int rows) {
        ShopOrdersListActivity list = open(ShopOrdersListActivity.class, to(ShopOrdersListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> rows(rv, R.id.tv_state) == rows);
        return list;
    }

    /** The product grid, a tap on a product, then load more once the server has a second page. */
    @Test
    public void browseProducts() {
        // content returns the server's own product list, so adding to it changes what the product
        // list screen receives.
        List<Map<String, Object>> products = store.content("products", null);
        for (int i = 5; i <= 12; i++) {
            // Copies the third product so the original keeps its id and title. The eight copies
            // take ids 5 to 12, bringing the list from four products to twelve.
            Map<String, Object> p = new HashMap<>(products.get(2));
            p.put("productId", i);
            p.put("title", "腕带" + i);
            products.add(p);
        }
        // The finally block removes every product above id 4, even when an assertion fails, so
        // other tests see the original four.
        try {
            ShopListActivity list = open(ShopListActivity.class, to(ShopListActivity.class));
            RecyclerView rv = list.findViewById(R.id.recyclerview);
            TestApp.waitFor(() -> rows(rv, R.id.tv_title) > 0);
            TextView first = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title);
            assertEquals("智能血压手环 MD01（押金租用）", first.getText().toString());
            // The adapter counts one extra item for the footer, so 11 items mean 10 products on
            // the first page.
            assertEquals(10, rv.getAdapter().getItemCount() - 1);

            // Scrolling to the footer requests the next page, which brings the products to all 12.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            settle();
            TestApp.waitFor(() -> rv.getAdapter().getItemCount() - 1 == 12);

            rv.scrollToPosition(0);
            settle();
            // The row at position 1 is product 2, as the productId extra shows.
            tapRow(rv, 1);
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The default of 0 makes a missing extra fail the check.
            assertEquals(2, detail.getIntExtra("productId", 0));
        } finally {
            products.removeIf(p -> ((Number) p.get("productId")).intValue() > 4);
        }
    }

    /** The detail of a deposit product, then "buy" hands it to the order form. */
    @Test
    public void productDetailAndBuy() {
        ShopDetailActivity detail = open(ShopDetailActivity.class, to(ShopDetailActivity.class).putExtra("productId", 1));
        waitText(detail, R.id.tv_title, "智能血压手环 MD01（押金租用）");
        assertEquals("¥299.0", text(detail, R.id.tv_price_now));
        assertEquals("押金", text(detail, R.id.tv_pay_type));
        assertEquals("发货地：浙江省杭州市西湖区", text(detail, R.id.tv_deliver_address));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.webview).getVisibility());

        click(detail, R.id.btn_shop_buy);
        Intent submit = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopOrderSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(1, ((ShopListModel) submit.getSerializableExtra("shopBean")).getProductId());
        // The detail screen finishes itself once it has started the order form.
        assertTrue(detail.isFinishing());
    }

    /** A product the server doesn't have shows the error view alone, with no buy button. */
    @Test
    public void missingProductShowsOnlyTheErrorView() {
        ShopDetailActivity detail = open(ShopDetailActivity.class, to(ShopDetailActivity.class).putExtra("productId", 99));
        // The error view appears after the failed load, with the loading view hidden and no buy
        // button.
        TestApp.waitFor(() -> detail.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.loadding_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_shop_buy).getVisibility());
    }

    /** The order form of a deposit product filled in and sent; the order is stored, payment opens. */
    @Test
    public void submitOrder() {
        ShopDetailActivity detail = open(ShopDetailActivity.class, to(ShopDetailActivity.class).putExtra("productId", 1));
        waitText(detail, R.id.tv_title, "智能血压手环 MD01（押金租用）");
        click(detail, R.id.btn_shop_buy);
        ShopOrderSubmitActivity form = follow(detail, ShopOrderSubmitActivity.class);

        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13800138000");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        // Raising the count from 1 to 2 doubles the product's 299.0 to 598.0. The stored order
        // later shows watchNum "2" and watchCost "598.00".
        click(form, R.id.btn_num_add);
        assertEquals("合计金额：¥598.0", text(form, R.id.tv_total_account));
        click(form, R.id.rl_select_address);
        // The area picker is started for a result, and the test answers it directly with the
        // chosen names and village code instead of running the picker.
        Intent area = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(area, Activity.RESULT_OK, new Intent()
                .putExtra("extra.province.name", "浙江省").putExtra("extra.city.name", "杭州市")
                .putExtra("extra.county.name", "西湖区").putExtra("extra.town.name", "北山街道")
                .putExtra("extra.village.name", "曙光社区").putExtra("extra.village.code", "330106001001"));
        ((EditText) form.findViewById(R.id.et_address_village)).setText("3号楼");
        form.findViewById(R.id.checkbox_yajin).performClick();
        click(form, R.id.btn_order_sumbit);

        // Submitting is asynchronous, so the test waits until the order row exists before reading
        // it.
        TestApp.waitFor(() -> !store.select("orders", "userId", uid).isEmpty());
        Map<String, Object> order = store.find("orders", "userId", uid);
        assertEquals("李四", order.get("receiveName"));
        assertEquals("浙江省-杭州市-西湖区-北山街道-曙光社区-3号楼", order.get("receiveAddress"));
        assertEquals("330106001001", order.get("areaCode"));
        assertEquals("2", order.get("watchNum"));
        assertEquals("598.00", order.get("watchCost"));
        // After the order is stored, the form closes and starts payment with the new order's
        // number.
        TestApp.waitFor(form::isFinishing);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(ShopOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("orderNo"), pay.getStringExtra("orderNo"));
    }

    /** Paying an unpaid order by Alipay and by WeChat; no payment goes through, the order stays unpaid. */
    @Test
    public void payOrder() {
        // An order for product 1, whose price of 299 shows as the total on the payment screen.
        String no = (String) Shop.order(uid, 1).get("orderNo");
        ShopOrderPayActivity pay = open(ShopOrderPayActivity.class, ShopOrderPayActivity.newIntent(RuntimeEnvironment.getApplication(), no, 0));
        waitText(pay, R.id.tv_order_no, "订单编号：" + no);
        assertEquals("¥299.00", text(pay, R.id.tv_order_price_total));
        assertEquals("张三", text(pay, R.id.tv_name));

        pay.findViewById(R.id.btn_zhifubao).performClick();
        click(pay, R.id.btn_order_pay);
        waitToast("支付失败");
        // Clearing the recorded toasts keeps the second wait from matching the first failure's
        // toast.
        ShadowToast.reset();
        pay.findViewById(R.id.btn_weixin).performClick();
        click(pay, R.id.btn_order_pay);
        waitToast("支付失败");

        assertFalse(pay.isFinishing());
        // Neither failed payment changes the stored orderStatus, which stays "0".
        assertEquals("0", store.find("orders", "orderNo", no).get("orderStatus"));
    }

    /** My orders listed with their state; one deleted by its swipe menu; tapping an unpaid one opens payment. */
    @Test
    public void myOrders() {
        String older = (String) Shop.order(uid, 2).get("orderNo");
        // Two orders are made so one can be deleted. Row 0 is the newer order, as the deletion
        // check below shows.
        String newer = (String) Shop.order(uid, 3).get("orderNo");
        ShopOrdersListActivity list = ordersList(2);
        SwipeMenuRecyclerView rv = list.findViewById(R.id.recyclerview);
        TextView state = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_state);
        assertEquals("订单状态：待付款", state.getText().toString());

        // Opens the first row's swipe menu and taps the delete item. The newer order leaves the
        // store and one row remains.
        Shop.swipeMenu(rv, 0, "删除订单");
        waitToast("删除成功");
        assertNull(store.find("orders", "orderNo", newer));
        assertEquals(1, rows(rv, R.id.tv_state));

        // The row's click listener sits inside the menu layout, so clickRow taps it from the text
        // view. The older order is unpaid, so payment opens for it.
        Shop.clickRow(rv, 0, R.id.tv_state);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(older, pay.getStringExtra("orderNo"));
    }

    /** A received order (marked so by the test) with its delivery steps; a return is applied for. */
    @Test
    public void orderDetailAndReturn() {
        Map<String, Object> order = Shop.order(uid, 2);
        String no = (String) order.get("orderNo");
        // Marks the stored order received by setting status "3", a pay time and two delivery
        // steps. The detail screen shows these as a completed deal with a return button.
        order.put("orderStatus", "3");
        order.put("payTime", "2024-05-01 10:00:00");
        order.put("deliverInfo", "[{\"name\":\"已签收\",\"currentState\":\"PROCESSING\"},{\"name\":\"已发货\",\"currentState\":\"START\"}]");

        ShopOrdersListActivity list = ordersList(1);
        Shop.clickRow(list.findViewById(R.id.recyclerview), 0, R.id.tv_state);
        ShopOrderDetailActivity detail = follow(list, ShopOrderDetailActivity.class);
        waitText(detail, R.id.tv_order_no, "订单编号：" + no);
        assertEquals("交易完成", text(detail, R.id.tv_order_info));
        assertEquals("支付时间：2024-05-01 10:00:00", text(detail, R.id.tv_order_pay_time));
        ViewGroup steps = detail.findViewById(R.id.deliver_step_view);
        // One step view is created per delivery step, in the order given, so the first child is
        // the first JSON entry.
        assertEquals(2, steps.getChildCount());
        assertEquals("已签收", ((TextView) steps.getChildAt(0)).getText().toString());
        assertEquals("退货", text(detail, R.id.btn_order_tuihuo));

        click(detail, R.id.btn_order_tuihuo);
        ShopOrderDealApplyActivity apply = follow(detail, ShopOrderDealApplyActivity.class);
        // The return form shows product 2's order total, 599.00, which is also stored as
        // returnCost.
        waitText(apply, R.id.tv_apply_price_total, "¥599.00");
        assertEquals("退货申请", text(apply, R.id.tvTopTitle));
        ((EditText) apply.findViewById(R.id.et_reason)).setText("尺寸不合适");
        click(apply, R.id.btn_order_apply);
        waitToast("申请成功");
        // Type "2" is the return row here; the repair test applies with type "1".
        Map<String, Object> ret = store.find("returns", "orderNo", no, "type", "2");
        assertEquals("尺寸不合适", ret.get("applyWhy"));
        assertEquals("599.00", ret.get("returnCost"));
        // Applying for a return changes the same stored order's status from "3" to "4".
        assertEquals("4", order.get("orderStatus"));
    }

    /** An order whose images field holds only commas still opens its return form. */
    @Test
    public void returnFormOfAnOrderWithOnlyCommasForImages() {
        Map<String, Object> order = Shop.order(uid, 2);
        // An images field of only a comma. The check is that the form still loads, shown by its
        // price appearing.
        order.put("images", ",");
        ShopOrderDealApplyActivity apply = open(ShopOrderDealApplyActivity.class,
                ShopOrderDealApplyActivity.newIntent(RuntimeEnvironment.getApplication(), (String) order.get("orderNo"), 2));
        waitText(apply, R.id.tv_apply_price_total, "¥599.00");
    }

    /** An approved repair: the express number sent back (then awaiting receipt), then the repair cost paid (never paid). */
    @Test
    public void repairProgressAndPayment() {
        String no = (String) Shop.order(uid, 2).get("orderNo");
        // Creates a repair application (type "1") with the reason fixed in Shop.apply. Setting
        // applyStatus "1" then marks it approved.
        Map<String, Object> repair = Shop.apply(no, "1");
        repair.put("applyStatus", "1");

        ShopOrdersListActivity list = ordersList(1);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        Shop.clickRow(rv, 0, R.id.tv_state);
        ShopOrderDealDetailActivity deal = follow(list, ShopOrderDealDetailActivity.class);
        waitText(deal, R.id.tv_apply_status, "审核通过");
        assertEquals("返修申请", text(deal, R.id.tvTopTitle));
        assertEquals("屏幕不亮", text(deal, R.id.tv_reason));
        ((EditText) deal.findViewById(R.id.et_order_deliver_no)).setText("SF1234567890");
        // Submitting the express number saves it to the repair row's userDeliverNo.
        click(deal, R.id.btn_order_status);
        waitToast("提交成功");
        assertEquals("SF1234567890", repair.get("userDeliverNo"));
        // rv still belongs to the order list, so tapping it again opens a fresh detail screen that
        // reads the saved state.
        Shop.clickRow(rv, 0, R.id.tv_state);
        ShopOrderDealDetailActivity sent = follow(list, ShopOrderDealDetailActivity.class);
        waitText(sent, R.id.btn_order_status, "待收货");
        assertEquals("SF1234567890", text(sent, R.id.et_order_deliver_no));

        // Status "4" with a cost and remark makes the detail show the cost and the pay bar. The
        // failed payment leaves the status at "4".
        repair.put("status", "4");
        repair.put("repairCost", "50");
        repair.put("repairRemark", "更换主板");
        Shop.clickRow(rv, 0, R.id.tv_state);
        ShopOrderDealDetailActivity cost = follow(list, ShopOrderDealDetailActivity.class);
        waitText(cost, R.id.tv_repair_cost, "返修费用：¥50");
        assertEquals("费用说明：更换主板", text(cost, R.id.tv_apply_status_info));
        assertEquals(View.VISIBLE, cost.findViewById(R.id.ll_bottom_pay).getVisibility());
        cost.findViewById(R.id.btn_zhifubao).performClick();
        click(cost, R.id.btn_order_pay);
        waitToast("支付失败");
        assertEquals("4", repair.get("status"));
    }
}
