/*
 * Drives the relatives screens under Robolectric against the Store from TestApp.server(), checking
 * both what the screens show and the rows kept in the Store's "relations" table. setUp resets the
 * Store, creates two accounts and gives the second a realname and sex, then clears the Band and
 * BLE helper state and enables Bluetooth LE. Each test either seeds a relation with follow() and
 * opens screens from MainTabActivity, or logs in with TestApp.login and builds one activity
 * directly. The static helpers read RecyclerView rows, fragments and dialog views, and relation()
 * reads back what the app wrote.
 */
package cn.jk136.chufang.concerned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.now;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.Band;
import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.mvp.bloodwarning.ui.BloodWarningSetActivity;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.concerned.AddConcernedActivity;
import cn.jk136.chufang.mvp.ui.concerned.AddConcernedRelationshipMoreActivity;
import cn.jk136.chufang.mvp.ui.concerned.ConcernedDetailActivity;
import cn.jk136.chufang.mvp.ui.concerned.ConcernedListTabActivity;
import cn.jk136.chufang.mvp.ui.concerned.ConcernedMeFragment;
import cn.jk136.chufang.mvp.ui.concerned.ConcernedRemarkInfoActivity;
import cn.jk136.chufang.mvp.ui.concerned.IConcernedListFragment;
import cn.jk136.chufang.mvp.ui.healthreport.BloodTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportActivity2;
import cn.jk136.chufang.mvp.ui.healthreport.HeartRateTrendActivity;
import cn.jk136.chufang.mvp.ui.healthreport.MonitorRecordingActivity;
import cn.jk136.chufang.mvp.ui.homepage.HomePageFragment;
import cn.jk136.chufang.mvp.ui.homepage.HomePageMeasureFragment;
import cn.jk136.chufang.mvp.ui.mine.DrugRecordActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Relatives: two accounts on the server stand-in, one following the other.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcernedTest {

    /**
     * Phone numbers used as login names: ME is the signed-in account and DEAR is the relative it
     * follows or is followed by.
     */
    private static final String ME = "13700000074";
    private static final String DEAR = "13700000075";
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Both uids are kept as strings because follow() and relation() pass them to the Store as the
     * uid and dearId values of a relations row.
     */
    private String uid;
    private String dearUid;
    /**
     * Only set by tests that start from the launcher; strip() reads from it, so detailFromHome
     * assigns it before calling strip().
     */
    private MainTabActivity main;

    @Before
    public void setUp() {
        store = TestApp.server();
        // Clears rows stored by an earlier test, so a leftover relation cannot satisfy or break
        // the lookups below.
        store.reset();
        uid = String.valueOf(store.addUser(ME, "123456").get("uid"));
        Map<String, Object> dear = store.addUser(DEAR, "123456");
        // The lists are expected to show this realname in tv_name, while the home strip and the
        // detail screen show the relation's remarkName instead.
        dear.put("realname", "李大山");
        dear.put("sex", "1");
        dearUid = String.valueOf(dear.get("uid"));
        // Resets Band and the BLE helper, marks the band out of range and enables Bluetooth with
        // the LE feature declared, so BLE-related screens start from the same state in every test.
        Band.reset();
        Band.inRange = false;
        AndroidBleUtils.getInstance().detroyBle();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /**
     * Inserts a relations row directly, skipping the add form, with a fixed relationship label,
     * remark name and remark phone. isHomePage "1" is what the home-strip tests seed, and "0"
     * leaves the list's home mark hidden.
     */
    private Map<String, Object> follow(String from, String to, String isHomePage) {
        return store.insert("relations", "uid", from, "dearId", to, "relationship", "爸爸", "remarkName", "老李",
                "remarkPhone", DEAR, "des", "", "isHomePage", isHomePage, "createTime", now(0));
    }

    /**
     * Returns null once the row is gone, which the unfollow and wrong-code tests assert on.
     */
    private Map<String, Object> relation(String from, String to) {
        return store.find("relations", "uid", from, "dearId", to);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns null while the row is not laid out or lacks the view, so waitFor lambdas can poll it
     * before the adapter has data without throwing.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        View v = h == null ? null : h.itemView.findViewById(id);
        return v == null ? null : text(v);
    }

    /**
     * Returns the first attached fragment of the type and fails the test with the type's name when
     * none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> page) {
        // Both list tabs use the same recyclerView id, so the fragment class decides which tab's
        // list is returned.
        return fragment(a, page).getView().findViewById(R.id.recyclerView);
    }

    private static View dialogView(FragmentActivity a, String tag, int id) {
        // A DialogFragment is added through a fragment transaction that runs on the main looper,
        // so without idling it first findFragmentByTag could still return null.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /** The relatives strip on the home measure page. */
    private RecyclerView strip() {
        HomePageFragment home = fragment(main, HomePageFragment.class);
        // The measure page is a child of HomePageFragment, so it is looked up in the child
        // fragment manager; its list uses the lowercase recyclerview id.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomePageMeasureFragment) return f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no measure page");
    }

    /** Starts at the launcher and taps the first relative on the home strip. */
    private ConcernedDetailActivity detailFromHome() throws Exception {
        main = TestApp.mainTab(ME);
        RecyclerView strip = strip();
        // Row 0 shows the seeded remark name only once the strip has loaded the relation from the
        // Store, so the tap waits for it.
        TestApp.waitFor(() -> "老李".equals(rowText(strip, 0, R.id.name)));
        // The false flag gives a short tap; the tests pass true for the long press that opens the
        // item dialog.
        TestApp.tapRow(strip, 0, false);
        return TestApp.next(ConcernedDetailActivity.class);
    }

    /**
     * The extra keys are not fixed here, so the check matches on value: it is true when any
     * extra's string form equals the value.
     */
    private static boolean carries(Intent intent, String value) {
        for (String key : intent.getExtras().keySet()) {
            if (value.equals(String.valueOf(intent.getExtras().get(key)))) return true;
        }
        return false;
    }

    @Test
    public void followsARelativeWithTheSmsCodeAndALabel() throws Exception {
        main = TestApp.mainTab(ME);
        main.findViewById(R.id.addConcerned).performClick();
        AddConcernedActivity add = TestApp.next(AddConcernedActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText(DEAR);
        add.findViewById(R.id.send_verify_code).performClick();
        // Disabling the send button is taken as the sign that the code request went through, after
        // which the Store holds the code sent to DEAR.
        TestApp.waitFor(() -> !add.findViewById(R.id.send_verify_code).isEnabled());
        ((EditText) add.findViewById(R.id.et_verify_code)).setText(store.lastCode(DEAR));
        ((EditText) add.findViewById(R.id.remark)).setText("老李");
        // Row 1 of the label grid is the label later asserted as the stored relationship.
        TestApp.tapRow(add.findViewById(R.id.recyclerview_add_concerned), 1, false);
        add.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(add::isFinishing);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("妈妈", relation(uid, dearUid).get("relationship"));
        assertEquals("老李", relation(uid, dearUid).get("remarkName"));
        // After the form finishes, the followed list opens, and its first row shows the relative's
        // realname.
        ConcernedListTabActivity tab = TestApp.next(ConcernedListTabActivity.class);
        RecyclerView rv = list(tab, IConcernedListFragment.class);
        TestApp.waitFor(() -> "李大山".equals(rowText(rv, 0, R.id.tv_name)));
    }

    @Test
    public void followedListSetsTheHomepageRelativeAndUnfollows() throws Exception {
        follow(uid, dearUid, "0");
        main = TestApp.mainTab(ME);
        main.findViewById(R.id.rl_myconcerned_more).performClick();
        ConcernedListTabActivity tab = TestApp.next(ConcernedListTabActivity.class);
        RecyclerView rv = list(tab, IConcernedListFragment.class);
        TestApp.waitFor(() -> "李大山".equals(rowText(rv, 0, R.id.tv_name)));
        View mark = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_ishome);
        // Hidden because the row was seeded with isHomePage "0".
        assertEquals(View.GONE, mark.getVisibility());
        TestApp.tapRow(rv, 0, false);
        // A short tap opens the detail screen; TestApp.started gives the intent that was fired.
        assertEquals(ConcernedDetailActivity.class.getName(), TestApp.started().getComponent().getClassName());

        TestApp.tapRow(rv, 0, true);
        // A long press opens the item dialog tagged "dialog.item.long"; this entry makes the
        // relative the home-page one.
        dialogView(tab, "dialog.item.long", R.id.ll_add_homepage).performClick();
        // The Store's row flips to isHomePage "1" and the row's home mark becomes visible.
        TestApp.waitFor(() -> "1".equals(relation(uid, dearUid).get("isHomePage")));
        TestApp.waitFor(() -> rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_ishome).getVisibility() == View.VISIBLE);

        TestApp.tapRow(rv, 0, true);
        dialogView(tab, "dialog.item.long", R.id.ll_delete).performClick();
        // Deleting removes the Store row and empties the adapter, so both must hold before the
        // test moves on.
        TestApp.waitFor(() -> relation(uid, dearUid) == null && ((BaseQuickAdapter) rv.getAdapter()).getData().isEmpty());
        tab.findViewById(R.id.btnBack).performClick();
        // Leaving the list after a change reports RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(tab).getResultCode());
    }

    /** Both lists closed before their loads begin: the pending loads do not run on the closed screen. */
    @Test
    public void listsClosedAtOnceLoadNothing() {
        TestApp.login(ME, "123456");
        // The activity is created and destroyed before any load can run; idling the looper for a
        // second then runs whatever was queued, and the test passes if none of it throws.
        Robolectric.buildActivity(ConcernedListTabActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void followersListRemovesAFollower() throws Exception {
        // The reverse direction: the relative follows ME, so the row appears on the
        // ConcernedMeFragment tab and not on the followed list.
        follow(dearUid, uid, "0");
        main = TestApp.mainTab(ME);
        main.findViewById(R.id.rl_myconcerned_more).performClick();
        ConcernedListTabActivity tab = TestApp.next(ConcernedListTabActivity.class);
        tab.findViewById(R.id.right).performClick();
        // The action icon is hidden while the followers tab is shown.
        assertEquals(View.GONE, tab.findViewById(R.id.ivAction).getVisibility());
        RecyclerView rv = list(tab, ConcernedMeFragment.class);
        TestApp.waitFor(() -> "李大山".equals(rowText(rv, 0, R.id.tv_name)));
        TestApp.tapRow(rv, 0, true);
        // Removing a follower deletes the relative's relation to ME, which is the row checked
        // below.
        dialogView(tab, "dialog.item.long", R.id.remove_concerned).performClick();
        TestApp.waitFor(() -> relation(dearUid, uid) == null
                && ((BaseQuickAdapter) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void detailHubOpensTheRelativesOwnRecords() throws Exception {
        // Seeded with isHomePage "1" so detailFromHome finds the relative on the home strip; the
        // reading is an hour old.
        follow(uid, dearUid, "1");
        store.addReading(dearUid, now(-3600_000), 152, 96, 77);
        ConcernedDetailActivity detail = detailFromHome();
        assertEquals("老李", text(detail.findViewById(R.id.tv_username)));
        assertEquals(DEAR, text(detail.findViewById(R.id.tv_userphone)));
        // Each pair maps an entry on the detail screen to the activity its click must start.
        Object[][] entries = {{R.id.blood_trend, BloodTrendActivity.class}, {R.id.heartrate_trend, HeartRateTrendActivity.class},
                {R.id.rl_healthreport, HealthReportActivity2.class}, {R.id.recording, DrugRecordActivity.class},
                {R.id.threshold_set, BloodWarningSetActivity.class}, {R.id.remarks, ConcernedRemarkInfoActivity.class},
                {R.id.monitor_recording, MonitorRecordingActivity.class}};
        Intent intent = null;
        for (Object[] e : entries) {
            detail.findViewById((Integer) e[0]).performClick();
            intent = TestApp.started();
            assertEquals(((Class<?>) e[1]).getName(), intent.getComponent().getClassName());
            // Every entry must pass the relative's uid, in any extra, so the opened screen shows
            // the relative's records and not ME's.
            assertTrue(carries(intent, dearUid));
        }
        // The loop leaves the monitor-recording intent in intent; started from it, the screen must
        // show the seeded reading's 152.
        MonitorRecordingActivity records = Robolectric.buildActivity(MonitorRecordingActivity.class, intent).setup().get();
        View root = records.getWindow().getDecorView();
        TestApp.waitFor(() -> TestApp.withText(root, "152") != null);
    }

    @Test
    public void remarkEditedOnTheServerAndShownOnTheDetail() throws Exception {
        follow(uid, dearUid, "1");
        ConcernedDetailActivity detail = detailFromHome();
        detail.findViewById(R.id.remarks).performClick();
        Intent request = TestApp.started();
        // The remark screen is built from the fired intent, so it receives the same extras the
        // detail screen sent.
        ConcernedRemarkInfoActivity remark = Robolectric.buildActivity(ConcernedRemarkInfoActivity.class, request).setup().get();
        EditText name = remark.findViewById(R.id.et_markname);
        // The name field is filled asynchronously from the Store, so the test waits before
        // checking and editing it.
        TestApp.waitFor(() -> "老李".equals(name.getText().toString()));
        assertEquals(DEAR, ((EditText) remark.findViewById(R.id.et_markphone)).getText().toString());
        name.setText("李叔");
        ((EditText) remark.findViewById(R.id.et_markdes)).setText("高血压三年");
        remark.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(remark::isFinishing);
        assertEquals("李叔", relation(uid, dearUid).get("remarkName"));
        assertEquals("高血压三年", relation(uid, dearUid).get("des"));
        // Handing the remark screen's result code back to the detail screen makes it reload and
        // show the new remark name.
        shadowOf(detail).receiveResult(request, shadowOf(remark).getResultCode(), null);
        TestApp.waitFor(() -> "李叔".equals(text(detail.findViewById(R.id.tv_username))));
    }

    @Test
    public void addFormChecksThePhoneTheCodeAndTakesMoreLabels() {
        TestApp.login(ME, "123456");
        // AddConcernedActivity.newIntent is called with "2" as its argument.
        AddConcernedActivity add = Robolectric.buildActivity(AddConcernedActivity.class,
                AddConcernedActivity.newIntent(app, "2")).setup().get();
        EditText phone = add.findViewById(R.id.et_phone);
        // With the phone field empty, the send click is refused with a toast.
        add.findViewById(R.id.send_verify_code).performClick();
        assertEquals("请输入您的手机号！", ShadowToast.getTextOfLatestToast());
        phone.setText(ME);
        add.findViewById(R.id.send_verify_code).performClick();
        // Following one's own number is refused before any code is sent.
        assertEquals("你不能将自己添加为关注人！", ShadowToast.getTextOfLatestToast());
        phone.setText("13799999999");
        // No send click follows setText, so the form checks the unregistered number once it is
        // typed.
        TestApp.waitFor(() -> "该亲人还没有注册APP，快去邀请他注册吧！".equals(ShadowToast.getTextOfLatestToast()));
        // No code was issued for ME by the refused attempts.
        assertNull(store.lastCode(ME));

        // A label from the "more" screen is put first and chosen.
        RecyclerView grid = add.findViewById(R.id.recyclerview_add_concerned);
        // Row 6 of the grid opens the screen with more labels.
        TestApp.tapRow(grid, 6, false);
        Intent request = TestApp.started();
        AddConcernedRelationshipMoreActivity more = Robolectric.buildActivity(AddConcernedRelationshipMoreActivity.class, request).setup().get();
        more.findViewById(R.id.nver).performClick();
        assertTrue(more.isFinishing());
        Intent picked = shadowOf(more).getResultIntent();
        // Returning the picked label makes the form put it at row 0 of the grid and select it.
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, picked);
        grid.scrollToPosition(0);
        TestApp.waitFor(() -> text(more.findViewById(R.id.nver)).equals(rowText(grid, 0, R.id.tv_relationship)));
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_relationship).isSelected());

        // A wrong code is refused by the server and nothing is stored.
        phone.setText(DEAR);
        add.findViewById(R.id.send_verify_code).performClick();
        TestApp.waitFor(() -> store.lastCode(DEAR) != null);
        ((EditText) add.findViewById(R.id.et_verify_code)).setText("000000".equals(store.lastCode(DEAR)) ? "111111" : "000000");
        ((EditText) add.findViewById(R.id.remark)).setText("小李");
        add.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(relation(uid, dearUid));
        // A refused code leaves the form open so the user can retry.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void addFormSendsNoDeselectedLabel() {
        TestApp.login(ME, "123456");
        AddConcernedActivity add = Robolectric.buildActivity(AddConcernedActivity.class,
                AddConcernedActivity.newIntent(app, "2")).setup().get();
        ((EditText) add.findViewById(R.id.et_phone)).setText(DEAR);
        add.findViewById(R.id.send_verify_code).performClick();
        TestApp.waitFor(() -> store.lastCode(DEAR) != null);
        ((EditText) add.findViewById(R.id.et_verify_code)).setText(store.lastCode(DEAR));
        ((EditText) add.findViewById(R.id.remark)).setText("老李");
        RecyclerView grid = add.findViewById(R.id.recyclerview_add_concerned);
        // The first tap selects label 0 and the second deselects it; idling in between lets the
        // first tap be handled before the second.
        TestApp.tapRow(grid, 0, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.tapRow(grid, 0, false);
        // A submit with no label selected; the later submit with label 1 selected must be the one
        // that ends up stored.
        add.findViewById(R.id.tv_submit).performClick();
        TestApp.tapRow(grid, 1, false);
        add.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(add::isFinishing);
        // The stored relationship is label 1's, so the deselected label 0 was not stored.
        assertEquals("妈妈", relation(uid, dearUid).get("relationship"));
    }

    @Test
    public void remarkNeedsAtLeastOneField() {
        follow(uid, dearUid, "0");
        TestApp.login(ME, "123456");
        ConcernedRemarkInfoActivity remark = Robolectric.buildActivity(ConcernedRemarkInfoActivity.class,
                ConcernedRemarkInfoActivity.newIntent(app, dearUid)).setup().get();
        EditText name = remark.findViewById(R.id.et_markname);
        TestApp.waitFor(() -> "老李".equals(name.getText().toString()));
        // An empty name and a whitespace-only phone both count as blank, so the submit is refused.
        name.setText("");
        ((EditText) remark.findViewById(R.id.et_markphone)).setText(" ");
        remark.findViewById(R.id.tv_submit).performClick();
        assertEquals("请至少备注一项！", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the seeded remark name on the Store unchanged.
        assertEquals("老李", relation(uid, dearUid).get("remarkName"));
    }
}
