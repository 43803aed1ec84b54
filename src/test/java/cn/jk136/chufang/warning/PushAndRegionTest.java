/*
 * Sends the broadcasts the push SDK would deliver (registration, notification received,
 * notification opened) and checks their effects. The checks cover the registration id reaching the
 * user row, the warning service and unread flags kept in SPUtils, and which message list opens.
 * Two tests walk the region chooser from the sign form and on its own, checking its labels, going
 * back to a level and cancelling. setUp resets the Store and adds the user from WarningTest.ME, so
 * both classes use the same account.
 */
package cn.jk136.chufang.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.pickRow;
import static cn.jk136.chufang.TestApp.text;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.bloodwarning.service.BloodWarningService;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgListActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgWarningListTabActivity;
import cn.jk136.chufang.mvp.ui.region.ChooseAreaActivity;
import cn.jk136.chufang.mvp.ui.signed.ApplySignActivity;
import cn.jk136.chufang.utils.SPUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * Push messages as the push SDK broadcasts them and the region chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndRegionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        store = TestApp.server();
        store.reset();
        // Same account as WarningTest, via its package-private ME.
        user = store.addUser(WarningTest.ME, "123456");
    }

    /** A push SDK broadcast to the app, with its alert and extras. */
    private void push(String action, String alert, String extras) {
        // The action is built from the SDK's prefix; category and package are set to the app's own
        // so the broadcast reaches only this app, with the alert and extras under the SDK's keys.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extras);
        // Only the registration broadcast carries an id; the test later expects this exact value
        // as the user's deviceToken.
        if (action.equals("REGISTRATION")) intent.putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8b3c2d");
        app.sendBroadcast(intent);
        // An already-true waitFor lets the receiver's queued work run before the caller checks
        // results.
        TestApp.waitFor(() -> true);
    }

    @Test
    public void pushRegistersWarnsAndOpensTheRightList() {
        // The registration arrives before login, and the id still reaches the user row once the
        // main tab is up. clearStartedServices then leaves only what the next push starts.
        push("REGISTRATION", null, null);
        TestApp.mainTab(WarningTest.ME);
        TestApp.waitFor(() -> "1a0018970a8b3c2d".equals(user.get("deviceToken")));
        shadowOf(app).clearStartedServices();

        String alert = "王五的高压超出预警值，测量结果如下：高压170mmHg";
        // Extras with type "1" start BloodWarningService carrying the alert text and set
        // isUnreadWarningMsg.
        push("NOTIFICATION_RECEIVED", alert, "{\"type\":\"1\"}");
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BloodWarningService.class.getName(), service.getComponent().getClassName());
        assertEquals(alert, service.getStringExtra(BloodWarningService.EXTRA_MESSAGE_CONTENT));
        assertTrue((boolean) SPUtils.get(app, "isUnreadWarningMsg", false));

        // Opening a type "1" notification shows the warning list on page 1 and clears the
        // unread-warning flag; the default true passed to get proves it was stored as false.
        push("NOTIFICATION_OPENED", alert, "{\"type\":\"1\"}");
        MsgWarningListTabActivity warnings = TestApp.next(MsgWarningListTabActivity.class);
        assertEquals(1, ((ViewPager) warnings.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse((boolean) SPUtils.get(app, "isUnreadWarningMsg", true));

        // Type "2" only sets isUnreadMsg and starts no service; opening it shows MsgListActivity.
        push("NOTIFICATION_RECEIVED", "新消息", "{\"type\":\"2\"}");
        assertTrue((boolean) SPUtils.get(app, "isUnreadMsg", false));
        assertNull(shadowOf(app).getNextStartedService());
        push("NOTIFICATION_OPENED", "新消息", "{\"type\":\"2\"}");
        TestApp.next(MsgListActivity.class);
    }

    @Test
    public void pushWithoutExtrasChangesNothing() {
        // Extras without a type, or empty extras, start nothing and set neither flag; false is
        // passed as the default, so a missing key also reads as false.
        TestApp.login(WarningTest.ME, "123456");
        push("NOTIFICATION_RECEIVED", "测试", "{}");
        push("NOTIFICATION_OPENED", "测试", "");
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse((boolean) SPUtils.get(app, "isUnreadMsg", false));
        assertFalse((boolean) SPUtils.get(app, "isUnreadWarningMsg", false));
    }

    @Test
    public void choosesTheRegionForTheSignApplication() {
        MainTabActivity main = TestApp.mainTab(WarningTest.ME);
        main.findViewById(R.id.radio_button2).performClick();
        main.findViewById(R.id.btn_sign).performClick();
        ApplySignActivity apply = TestApp.next(ApplySignActivity.class);
        apply.findViewById(R.id.choose_address).performClick();
        ChooseAreaActivity area = TestApp.next(ChooseAreaActivity.class);
        // One row is picked per level. The province label carries no separator and the city,
        // district and town labels each start with " - ", so joining the four gives the expected
        // string.
        for (String level : new String[]{"北京市", "北京市", "朝阳区", "建外街道"}) pickRow(area, level);
        assertEquals("北京市 - 北京市 - 朝阳区 - 建外街道", text(area, R.id.tv_province) + text(area, R.id.tv_city)
                + text(area, R.id.tv_country) + text(area, R.id.tv_town));
        // Picking the community ends the chooser. Robolectric does not pass results between
        // activities, so the chooser's result code and intent are handed to the sign form by hand,
        // which then shows the full path joined with "-".
        pickRow(area, "永安里社区");
        assertTrue(area.isFinishing());
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent,
                shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("北京市-北京市-朝阳区-建外街道-永安里社区", text(apply, R.id.tv_address));
    }

    @Test
    public void tappingALevelLabelReopensThatLevelAndBackGivesNoResult() {
        TestApp.login(WarningTest.ME, "123456");
        ChooseAreaActivity area = Robolectric.buildActivity(ChooseAreaActivity.class,
                ChooseAreaActivity.newIntent(app)).setup().get();
        for (String level : new String[]{"浙江省", "杭州市", "西湖区"}) pickRow(area, level);
        // Waiting for a town of the chosen district proves the list has moved to the town level
        // before the city label is tapped.
        TestApp.waitFor(() -> TestApp.withText(area.findViewById(R.id.recyclerview), "三墩镇") != null);
        // Tapping the city label clears the district and town labels and lists cities again;
        // picking another city then lists only that city's districts.
        area.findViewById(R.id.tv_city).performClick();
        assertEquals("", text(area, R.id.tv_country) + text(area, R.id.tv_town));
        pickRow(area, "宁波市");
        assertEquals(" - 宁波市", text(area, R.id.tv_city));
        TestApp.waitFor(() -> TestApp.withText(area.findViewById(R.id.recyclerview), "鄞州区") != null);
        assertNull(TestApp.withText(area.findViewById(R.id.recyclerview), "西湖区"));
        // Leaving with btnBack finishes the chooser with RESULT_CANCELED, so the caller receives
        // no area.
        area.findViewById(R.id.btnBack).performClick();
        assertTrue(area.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(area).getResultCode());
    }
}
