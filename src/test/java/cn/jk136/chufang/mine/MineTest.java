/*
 * Robolectric tests for the Mine tab and the screens its rows open, with the helpers that
 * MessagesTest and SettingsTest reuse. setUp resets the stub store and adds the ME user with a
 * name, sex, height and weight, so that the profile views have known values to show. mineTab opens
 * the main screen for ME through TestApp and switches to the fourth tab. The other tests tap rows
 * on that tab and check which activity was started, or follow the profile editor through to the
 * record that is saved on the server.
 */
package cn.jk136.chufang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.jk136.chufang.TestApp.dialog;
import static cn.jk136.chufang.TestApp.pickRow;
import static cn.jk136.chufang.TestApp.text;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.homepage.HelpActivity;
import cn.jk136.chufang.mvp.ui.mine.MineDetailActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgListActivity;
import cn.jk136.chufang.mvp.ui.mine.SettingActivity;
import cn.jk136.chufang.mvp.ui.region.ChooseAreaActivity;
import cn.jk136.chufang.mvp.ui.wristband.MyDeviceActivity;
import cn.jk136.chufang.utils.SPUtils;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The mine tab, the profile and the message list as a logged-in user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * This phone number is shared with the other test classes in this package, which add their own
     * user under it.
     */
    static final String ME = "13600000081";
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        store = TestApp.server();
        store.reset();
        user = store.addUser(ME, "123456");
        user.put("realname", "李四");
        user.put("sex", "1");
        user.put("height", "170");
        user.put("weight", "65");
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Finds the AlertDialog fragment with the given tag, clicks one of its buttons, then idles the
     * main looper so that the dismissal and the button's handling run before the caller checks
     * anything.
     */
    static void answer(FragmentActivity a, String tag, int button) {
        ((AlertDialog) dialog(a, tag).getDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The fourth radio button opens the Mine page; MainTabTest pairs index 3 with MineFragment.
     */
    static MainTabActivity mineTab() {
        MainTabActivity main = TestApp.mainTab(ME);
        tap(main, R.id.radio_button3);
        return main;
    }

    @Test
    public void mineTabShowsProfileFromServerAndBmiHelp() {
        MainTabActivity main = mineTab();
        // The profile is fetched from the server, so the test waits for the name before reading
        // the other fields.
        TestApp.waitFor(() -> "李四".equals(text(main, R.id.username)));
        assertEquals(ME, text(main, R.id.phone));
        assertEquals("170", text(main, R.id.tv_height));
        assertEquals("65", text(main, R.id.tv_weight));
        // BMI is the weight in kilograms over the height in metres squared: 65 / (1.70 × 1.70) =
        // 65 / 2.89 ≈ 22.49, which is shown as "22.5".
        assertEquals("22.5", text(main, R.id.tv_bmi));
        tap(main, R.id.tv_bmi_state);
        // Tapping the BMI state opens the BMI help dialog.
        assertNotNull(dialog(main, "DialogBmi"));
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        MainTabActivity main = mineTab();
        int[] rows = {R.id.mine_detail, R.id.help, R.id.message, R.id.device, R.id.settings};
        Class<?>[] screens = {MineDetailActivity.class, HelpActivity.class, MsgListActivity.class, MyDeviceActivity.class,
                SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            // Each tap is checked against the intent that was started most recently.
            assertEquals(screens[i].getName(), TestApp.started().getComponent().getClassName());
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAndForgetsDeviceVersion() throws Exception {
        MainTabActivity main = mineTab();
        File cached = new File(app.getCacheDir(), "old.tmp");
        // A file is placed in the cache directory so the test can check that clearing the cache
        // removes it.
        assertTrue(cached.createNewFile());
        SPUtils.put(app, "deviceVersion", "V1.2.0");
        tap(main, R.id.rl_clear_cache);
        TestApp.waitFor(() -> "清理完成！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // Clearing the cache also drops the stored band version; an empty string here is the
        // default, returned when the key is missing.
        assertEquals("", SPUtils.get(app, "deviceVersion", ""));
    }

    @Test
    public void editsProfileWithPhotoAndAreaAndSavesIt() {
        MainTabActivity main = mineTab();
        tap(main, R.id.mine_detail);
        MineDetailActivity detail = TestApp.next(MineDetailActivity.class);
        assertEquals("李四", text(detail, R.id.et_username));
        // The action button switches the form into edit mode, and its label changes to "完成".
        tap(detail, R.id.tv_action);
        assertEquals("完成", text(detail, R.id.tv_action));

        tap(detail, R.id.rl_head_img);
        AlertDialog photo = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item in the photo dialog is clicked; the test then waits until the head image
        // has reached the server record.
        shadowOf(photo.getListView()).performItemClick(0);
        TestApp.waitFor(() -> user.get("headimg") != null);

        ((EditText) detail.findViewById(R.id.et_username)).setText("李小四");
        ((EditText) detail.findViewById(R.id.et_idcard)).setText("110101198001010010");
        tap(detail, R.id.rl_choose_address);
        ChooseAreaActivity area = TestApp.next(ChooseAreaActivity.class);
        // The same picker is tapped once for each level: province, city, district and street.
        for (String level : new String[]{"北京市", "北京市", "东城区", "东华门街道"}) pickRow(area, level);
        RecyclerView villages = area.findViewById(R.id.recyclerview);
        // The village rows arrive asynchronously, so the test waits until the adapter has data and
        // rows are laid out.
        TestApp.waitFor(() -> villages.getAdapter().getItemCount() > 0 && villages.getChildCount() > 0);
        TestApp.tapRow(villages, 0, false);
        // Picking a village sets a result and finishes the picker.
        assertTrue(area.isFinishing());
        // Robolectric does not pass the result back on its own, so the picker's result code and
        // intent are handed to the profile screen by hand.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        // The address is the chosen levels joined with "-", followed by the village.
        assertTrue(text(detail, R.id.tv_address).startsWith("北京市-北京市-东城区-东华门街道-"));

        tap(detail, R.id.tv_action);
        // Saving switches the label back to "编辑" after the server replies; only then are the
        // fields compared on the server record.
        TestApp.waitFor(() -> "编辑".equals(text(detail, R.id.tv_action)));
        assertEquals("李小四", user.get("realname"));
        assertEquals("110101198001010010", user.get("idcard"));
        assertTrue(String.valueOf(user.get("address")).startsWith("北京市-北京市-东城区-东华门街道-"));
    }
}
