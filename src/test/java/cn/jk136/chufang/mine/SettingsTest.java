/*
 * Robolectric tests for the settings screen and the screens reached from it: logout, notices, the
 * password, read-aloud, about, feedback and help. The last test groups the input rules, covering
 * what each form refuses locally and what the stub server refuses. setUp resets the stub store and
 * adds the ME user from MineTest. Most tests reach their screen through settings(), which goes
 * through the Mine tab, or through TestApp.next; a few build the screen directly. Outcomes are
 * read from toasts, SPUtils preferences, started intents and the stub server's records.
 */
package cn.jk136.chufang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.jk136.chufang.TestApp.type;
import static cn.jk136.chufang.TestApp.waitToast;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Switch;

import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.homepage.HelpActivity;
import cn.jk136.chufang.mvp.ui.homepage.HelpAppOperationActivity;
import cn.jk136.chufang.mvp.ui.homepage.HelpFQAActivity;
import cn.jk136.chufang.mvp.ui.homepage.HelpVideoActivity;
import cn.jk136.chufang.mvp.ui.homepage.HelpWristNoticeActivity;
import cn.jk136.chufang.mvp.ui.login.LoginActivity;
import cn.jk136.chufang.mvp.ui.mine.MineDetailActivity;
import cn.jk136.chufang.mvp.ui.mine.SettingActivity;
import cn.jk136.chufang.mvp.ui.setting.AboutActivity;
import cn.jk136.chufang.mvp.ui.setting.CallMeActivity;
import cn.jk136.chufang.mvp.ui.setting.EditPwdActivity;
import cn.jk136.chufang.mvp.ui.setting.FeedBackActivity;
import cn.jk136.chufang.mvp.ui.setting.NewMsgNActivity;
import cn.jk136.chufang.mvp.ui.setting.PrivacyProtectionActivity;
import cn.jk136.chufang.mvp.ui.setting.ServiceAgreementActivity;
import cn.jk136.chufang.mvp.ui.setting.TTSsettingActivity;
import cn.jk136.chufang.utils.SPUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pedant.SweetAlert.SweetAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * Settings, about, feedback and help, and the checks they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        store = TestApp.server();
        store.reset();
        // This map is the server-side record, so the tests can check the password the server
        // holds.
        user = store.addUser(MineTest.ME, "123456");
        user.put("realname", "李四");
        user.put("sex", "1");
    }

    private SettingActivity settings() {
        MainTabActivity main = MineTest.mineTab();
        MineTest.tap(main, R.id.settings);
        // Returns the settings activity that the tap started, as TestApp.next finds it.
        return TestApp.next(SettingActivity.class);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        SettingActivity settings = settings();
        MineTest.tap(settings, R.id.tv_loginout);
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the confirm button of the SweetAlert dialog performs the logout.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), TestApp.started().getComponent().getClassName());
        // The saved uid is cleared by the logout.
        assertEquals("", SPUtils.get(app, "uid", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void turningNoticesOffAsksFirst() {
        // Notices start as enabled, so the switch opens checked.
        SPUtils.put(app, AppConfig.isEnableNotice, "1");
        MineTest.tap(settings(), R.id.new_msg_n);
        NewMsgNActivity notice = TestApp.next(NewMsgNActivity.class);
        Switch sw = notice.findViewById(R.id.switch1);
        assertTrue(sw.isChecked());
        // Unchecking the switch does not take effect at once; it shows a confirmation dialog
        // first.
        sw.setChecked(false);
        MineTest.answer(notice, "dialogDisabledNotice", DialogInterface.BUTTON_NEGATIVE);
        // Cancelling turns the switch back on and leaves the stored value at "1".
        assertTrue(sw.isChecked());
        assertEquals("1", SPUtils.get(app, AppConfig.isEnableNotice, ""));
        sw.setChecked(false);
        // The test waits until the second confirmation dialog has been added before answering it.
        TestApp.waitFor(() -> notice.getSupportFragmentManager().findFragmentByTag("dialogDisabledNotice") != null);
        MineTest.answer(notice, "dialogDisabledNotice", DialogInterface.BUTTON_POSITIVE);
        assertFalse(sw.isChecked());
        assertEquals("0", SPUtils.get(app, AppConfig.isEnableNotice, ""));
    }

    @Test
    public void changesPasswordOnTheServer() {
        MineTest.tap(settings(), R.id.edit_pwd);
        EditPwdActivity edit = TestApp.next(EditPwdActivity.class);
        type(edit, R.id.et_phone, MineTest.ME);
        type(edit, R.id.et_oldpwd, "123456");
        type(edit, R.id.et_newpwd, "654321");
        type(edit, R.id.et_re_newpwd, "654321");
        MineTest.tap(edit, R.id.tv_submit);
        waitToast("密码修改成功");
        assertEquals("654321", user.get("password"));
        // The new password is also saved locally under "userPwd".
        assertEquals("654321", SPUtils.get(app, "userPwd", ""));
    }

    @Test
    public void readAloudSettingsAreKept() {
        MineTest.tap(settings(), R.id.rl_tts_setting);
        TTSsettingActivity tts = TestApp.next(TTSsettingActivity.class);
        ((Switch) tts.findViewById(R.id.tts_stop_switch)).setChecked(false);
        // Turning read-aloud off shows a toast immediately; the settings are checked only after
        // leaving the screen.
        waitToast("语音播报已关闭");
        ((RadioButton) tts.findViewById(R.id.btn_voice_male)).performClick();
        ((android.widget.SeekBar) tts.findViewById(R.id.seekBar_voice_speed)).setProgress(8);
        MineTest.tap(tts, R.id.btnBack);
        // Because the default is a Boolean, the stored flag is read back as false.
        assertEquals(false, SPUtils.get(app, "isEnableTTS", true));
        // The male voice is stored as "1", and the speed as the seek bar's progress, 8.
        assertEquals("1", SPUtils.get(app, "PARAM_SPEAKER", ""));
        assertEquals("8", SPUtils.get(app, "PARAM_SPEED", ""));
    }

    @Test
    public void aboutShowsVersionChecksUpdateAndOpensRows() {
        MineTest.tap(settings(), R.id.about_maidd);
        AboutActivity about = TestApp.next(AboutActivity.class);
        assertEquals("V1.0", TestApp.text(about, R.id.tv_version));
        MineTest.tap(about, R.id.version_update);
        // The store is reset in setUp, so the update check reports the app as up to date.
        waitToast("已是最新版本");
        int[] rows = {R.id.feed_back, R.id.call_me, R.id.fuwuxieyi, R.id.rl_privacy_protect};
        Class<?>[] screens = {FeedBackActivity.class, CallMeActivity.class, ServiceAgreementActivity.class,
                PrivacyProtectionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            MineTest.tap(about, rows[i]);
            assertEquals(screens[i].getName(), TestApp.started().getComponent().getClassName());
        }
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        MineTest.tap(settings(), R.id.about_maidd);
        MineTest.tap(TestApp.next(AboutActivity.class), R.id.feed_back);
        FeedBackActivity feedback = TestApp.next(FeedBackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        MineTest.tap(feedback, R.id.tv_submit);
        waitToast("提交成功");
        // Only one feedback row exists after the reset, so the first row is the one just sent.
        assertEquals("希望增加夜间模式", store.rows("feedbacks").get(0).get("content"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void helpCentreOpensEachHelpAndTheFaqExpands() {
        MainTabActivity main = MineTest.mineTab();
        MineTest.tap(main, R.id.help);
        HelpActivity help = TestApp.next(HelpActivity.class);
        int[] images = {R.id.iv_video, R.id.iv_operation, R.id.iv_wrist_notice};
        Class<?>[] screens = {HelpVideoActivity.class, HelpAppOperationActivity.class, HelpWristNoticeActivity.class};
        for (int i = 0; i < images.length; i++) {
            MineTest.tap(help, images[i]);
            assertEquals(screens[i].getName(), TestApp.started().getComponent().getClassName());
        }
        MineTest.tap(help, R.id.iv_fqa);
        HelpFQAActivity faq = TestApp.next(HelpFQAActivity.class);
        ExpandableListView list = faq.findViewById(R.id.listview);
        assertNotNull(TestApp.withText(list, "手环连接不上怎么办？"));
        // Expanding the first group shows its answer; the looper is idled so that the child rows
        // are laid out before the lookup.
        list.expandGroup(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(TestApp.withText(list, "请确认手机蓝牙已打开，手环电量充足，并靠近手机后重新连接。"));
    }

    @Test
    public void rules_emptyOrWrongInputIsCaughtBeforeOrByTheServer() {
        // profile: an empty name and a malformed ID card are refused before anything is sent
        MainTabActivity main = MineTest.mineTab();
        MineTest.tap(main, R.id.mine_detail);
        MineDetailActivity detail = TestApp.next(MineDetailActivity.class);
        MineTest.tap(detail, R.id.tv_action);
        // An empty name is refused locally, before any request is sent.
        type(detail, R.id.et_username, "");
        MineTest.tap(detail, R.id.tv_action);
        waitToast("请输入您的姓名！");
        type(detail, R.id.et_username, "李四");
        type(detail, R.id.et_phone, MineTest.ME);
        // An ID card of five digits is refused locally because its format is wrong.
        type(detail, R.id.et_idcard, "12345");
        MineTest.tap(detail, R.id.tv_action);
        waitToast("您输入的身份证号码格式不正确！");
        // leaving the form in edit mode asks first; cancelling keeps it open
        detail.onBackPressed();
        MineTest.answer(detail, "DialogIsSave", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(detail.isFinishing());
        // The malformed ID card never reached the server.
        assertNotEquals("12345", user.get("idcard"));

        // password: a wrong old password is refused by the server and nothing is stored
        EditPwdActivity edit = org.robolectric.Robolectric.buildActivity(EditPwdActivity.class).setup().get();
        type(edit, R.id.et_phone, MineTest.ME);
        type(edit, R.id.et_oldpwd, "000000");
        type(edit, R.id.et_newpwd, "654321");
        // Mismatched new passwords are refused before the server is asked.
        type(edit, R.id.et_re_newpwd, "654322");
        MineTest.tap(edit, R.id.tv_submit);
        waitToast("两次输入的新密码不一致，请重新输入！");
        type(edit, R.id.et_re_newpwd, "654321");
        MineTest.tap(edit, R.id.tv_submit);
        // The old password is wrong, so the server refuses the change.
        waitToast("原密码错误");
        assertEquals("123456", user.get("password"));
        // The locally saved password keeps its old value as well.
        assertEquals("123456", SPUtils.get(app, "userPwd", ""));

        // feedback: empty content is not sent
        FeedBackActivity feedback = org.robolectric.Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        MineTest.tap(feedback, R.id.tv_submit);
        waitToast("请输入您的意见或者建议！");
        // An empty submission adds no row.
        assertTrue(store.rows("feedbacks").isEmpty());
    }
}
