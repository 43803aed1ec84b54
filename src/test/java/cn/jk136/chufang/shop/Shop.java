package cn.jk136.chufang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrderSubmitParams;
import cn.jk136.chufang.mvp.bean.paramsbean.ShopOrdersDealApplyParams;
import cn.jk136.chufang.net.retrofit.ApiClient;
import cn.jk136.chufang.net.retrofit.ApiStores;
import stubserver.Store;

/** Steps the shop tests share: screens opened as the system does, taps on rows, orders made through the app's API. */
final class Shop {

    static final String PHONE = "13900000013";

    private Shop() {
    }

    /** Logs the shop's test user in with no orders left from an earlier test. */
    static String login() {
        Store store = TestApp.server();
        String uid = TestApp.login(PHONE, "123456");
        synchronized (store) {
            store.rows("orders").removeIf(o -> uid.equals(o.get("userId")));
        }
        return uid;
    }

    static <A extends Activity> A open(Class<A> c, Intent intent) {
        A a = Robolectric.buildActivity(c, intent).setup().get();
        settle();
        return a;
    }

    /** Opens the screen the activity asked for last, checking it is the expected one. */
    static <A extends Activity> A follow(Activity from, Class<A> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return open(c, intent);
    }

    /** Lets the screens' delayed posts (300/500 ms) run. */
    static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static void waitText(Activity a, int id, String expected) {
        TestApp.waitFor(() -> expected.equals(TestApp.text(a, id)));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** The rows of the list as the user sees them (footer and empty view left out). */
    static int rows(RecyclerView rv, int rowTextId) {
        settle();
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(rowTextId) != null) n++;
        }
        return n;
    }

    /** A finger tap on the row at this position. */
    static void tapRow(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A tap on v, received by the nearest view that listens for clicks (v or one holding it). */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Taps the view showing this text inside v (e.g. a swipe menu item); false if there is none. */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            tap(v);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the row's right-hand swipe menu and taps its item with this text, as a swipe and a tap would. */
    static void swipeMenu(SwipeMenuRecyclerView rv, int position, String item) {
        rv.smoothOpenRightMenu(position);
        settle();
        View row = rv.getLayoutManager().findViewByPosition(position);
        row.computeScroll(); // the frame that ends the menu's opening animation
        assertTrue(clickText(row, item));
    }

    /** Taps a row of a swipe-menu list: its click listener sits on the row inside the menu layout. */
    static void clickRow(RecyclerView rv, int position, int textId) {
        tap(rv.getLayoutManager().findViewByPosition(position).findViewById(textId));
    }

    static ApiStores api() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    /** An order of one product as the order form sends it; returns the server's order row. */
    static Map<String, Object> order(String uid, int productId) {
        String no = api().submitOrder(new ShopOrderSubmitParams(uid, String.valueOf(productId), "张三", "13800138000",
                "11010519491231002X", "浙江省-杭州市-西湖区-北山街道-曙光社区", "330106001001", "0", "1", "0", "0", "", "2"))
                .toBlocking().first().data.getOrderNo();
        return TestApp.server().find("orders", "orderNo", no);
    }

    /** A return/repair asked for as the apply screen sends it; returns the server's row. */
    static Map<String, Object> apply(String orderNo, String type) {
        api().returnApply(new ShopOrdersDealApplyParams(type, orderNo, "屏幕不亮", "0")).toBlocking().first();
        return TestApp.server().find("returns", "orderNo", orderNo, "type", type);
    }
}
