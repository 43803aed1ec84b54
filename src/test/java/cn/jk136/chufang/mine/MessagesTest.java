/*
 * Robolectric tests for the message list, the warning-message tabs, the diagnostic record list
 * with its detail screen, and two screens that are built directly. setUp resets the stub store and
 * adds the MineTest user with a real name, then keeps its uid so that test rows can point at that
 * user. List results are read through RecyclerView adapters and TestApp text lookups. Server
 * replies arrive asynchronously, so each check waits for its text to appear.
 */
package cn.jk136.chufang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.bean.MsgModel;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgListActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgWarningListTabActivity;
import cn.jk136.chufang.mvp.ui.mine.RecordActivity;
import cn.jk136.chufang.mvp.ui.mine.RecordDetailActivity;
import cn.jk136.chufang.mvp.ui.setting.HelpActivity;
import cn.jk136.chufang.mvp.ui.setting.WebSiteActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Store;

/**
 * Messages, warning messages and the screens nothing in the tree starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Store store;
    /**
     * This is the added user's uid as a string, as the store's insert rows and RecordActivity's
     * intent take it.
     */
    private String uid;

    @Before
    public void setUp() {
        store = TestApp.server();
        // The store is reset so that messages, warnings and records from earlier tests do not
        // appear in these lists.
        store.reset();
        Map<String, Object> user = store.addUser(MineTest.ME, "123456");
        user.put("realname", "李四");
        uid = String.valueOf(user.get("uid"));
    }

    private static int rows(RecyclerView rv) {
        // A RecyclerView has no adapter until its first data arrives, so this counts zero rows in
        // that case.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void messageListShowsNewestFirstAndLoadsMore() {
        // Fifteen messages are added, "消息10" to "消息24", each dated on the day of the month equal
        // to its number, so a higher number means a newer message.
        for (int i = 10; i < 25; i++) {
            store.insert("messages", "uid", uid, "title", "消息" + i, "content", "内容" + i, "sendType", "2",
                    "time", "2030-01-" + i + " 08:00:00");
        }
        MainTabActivity main = MineTest.mineTab();
        MineTest.tap(main, R.id.message);
        MsgListActivity list = TestApp.next(MsgListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        TestApp.waitFor(() -> TestApp.withText(rv, "消息24") != null);
        List<MsgModel> shown = ((BaseQuickAdapter<MsgModel, ?>) rv.getAdapter()).getData();
        // The first page holds ten messages, newest first: "消息24" down to "消息15".
        assertEquals(10, shown.size());
        // Scrolling to the last row asks for the next page.
        rv.scrollToPosition(rows(rv) - 1);
        // The wait reads shown's size again each time, so it relies on shown reflecting pages that
        // are added to the adapter later.
        TestApp.waitFor(() -> shown.size() > 10);
        // The eleventh entry is the next-newest message after the first page, "消息14".
        assertEquals("消息14", shown.get(10).getTitle());
    }

    @Test
    public void warningMessagesMineAndRelativesTabs() {
        Map<String, Object> dear = store.addUser("13600000086", "123456");
        // The relation makes the second user a relative, so that user's warning belongs on the
        // relatives' tab.
        store.insert("relations", "uid", uid, "dearId", dear.get("uid"));
        store.insert("warnings", "uid", uid, "username", "李四", "message", "收缩压偏高", "createtime", "2030-01-01 08:00:00");
        store.insert("warnings", "uid", dear.get("uid"), "username", "王五", "message", "心率偏快", "createtime", "2030-01-02 08:00:00");
        TestApp.login(MineTest.ME, "123456");
        // as a warning push is opened: straight to the relatives' tab
        Intent push = new Intent().setClassName("cn.jk136.chufang", MsgWarningListTabActivity.class.getName()).putExtra("index", 1);
        MsgWarningListTabActivity tabs = Robolectric.buildActivity(MsgWarningListTabActivity.class, push).setup().get();
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        TestApp.waitFor(() -> TestApp.withText(pager, "心率偏快") != null);
        // Tapping the left tab switches to the user's own warnings.
        tabs.findViewById(R.id.left).performClick();
        TestApp.waitFor(() -> TestApp.withText(pager, "收缩压偏高") != null);
    }

    @Test
    public void diagnosticRecordsOpenTheirDetail() {
        store.addReading(uid, "2030-01-01 09:00:00", 150, 95, 80);
        store.addReading(uid, "2030-01-01 15:00:00", 130, 85, 70);
        // The sign row links the user to a doctor, whose name and clinic are expected in each
        // record row.
        store.insert("signs", "uid", uid, "doctorId", "4", "signState", "1");
        store.insert("drugRecords", "uid", uid, "drugNum", "国药准字H20040217", "drugName", "缬沙坦胶囊", "dosage", "80mg",
                "datetime", "2030-01-01 08:00");
        TestApp.login(MineTest.ME, "123456");
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class,
                RecordActivity.newIntent(RuntimeEnvironment.getApplication(), null, uid)).setup().get();
        RecyclerView rv = records.findViewById(R.id.recyclerview);
        // The wait is for the later reading's time to appear.
        TestApp.waitFor(() -> TestApp.withText(rv, "2030-01-01 15:00") != null);
        assertNotNull(TestApp.withText(rv, "黄丽华 天河区五山街社区卫生服务中心"));
        assertNotNull(TestApp.withText(rv, "诊断结果参考：轻度高血压"));
        assertNotNull(TestApp.withText(rv, "开具处方：缬沙坦胶囊 80mg；"));
        // The first row is tapped to open its detail screen.
        TestApp.tapRow(rv, 0, false);
        RecordDetailActivity detail = TestApp.next(RecordDetailActivity.class);
        // The name is filled in asynchronously, so the test waits for it instead of reading it
        // once.
        TestApp.waitFor(() -> "李四".contentEquals(((android.widget.TextView) detail.findViewById(R.id.tv_username)).getText()));
        assertEquals("危险因素：无", TestApp.text(detail, R.id.riskFactor));
    }

    @Test
    public void websiteAndPdfManualShow() {
        WebSiteActivity site = Robolectric.buildActivity(WebSiteActivity.class).setup().get();
        // The test only requires that some URL was loaded into the web view, not which one.
        assertNotNull(((ShadowWebView) shadowOf((android.webkit.WebView) site.findViewById(R.id.webview))).getLastLoadedUrl());
        HelpActivity manual = Robolectric.buildActivity(HelpActivity.class).setup().get();
        PDFView pdf = manual.findViewById(R.id.pdfView);
        // The PDF renders asynchronously, so the test waits until it reports at least one page.
        TestApp.waitFor(() -> pdf.getPageCount() > 0);
        assertEquals(View.VISIBLE, pdf.getVisibility());
    }
}
