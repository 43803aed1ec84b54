/*
 * Exercises the family-doctor contract: applying from the health tab, the waiting and signed
 * states of ApplySignActivity, calling and removing the doctor, SingDoctorActivity, and the order
 * of the form's field checks. setUp resets the Store, adds one user with profile fields already
 * filled, and puts Band and the BLE helper into a known state with Bluetooth LE reported present.
 * Tests click views directly, wait for server replies with TestApp.waitFor, and read back the
 * "signs" rows and the user map to see what the screens sent. The dialog and confirm helpers find
 * dialog fragments by tag after idling the main looper.
 */
package cn.jk136.chufang.signed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.Band;
import cn.jk136.chufang.R;
import cn.jk136.chufang.TestApp;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.signed.ApplySignActivity;
import cn.jk136.chufang.mvp.ui.signed.SingDoctorActivity;

import java.util.Map;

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
 * The family-doctor contract against the server stand-in and its doctors' areas.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * Login name for the test user; the apply form is expected to prefill et_phone with it.
     */
    private static final String ME = "13700000079";
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    private String uid;
    private Map<String, Object> user;

    @Before
    public void setUp() {
        store = TestApp.server();
        // The reset keeps sign rows from other tests out; addUser returns the user's map, and the
        // screens' writes show up in it (realname and isMarried are checked after submitting).
        store.reset();
        user = store.addUser(ME, "123456");
        uid = String.valueOf(user.get("uid"));
        // What the profile pickers (sex, area, profession) have already stored for this user.
        user.put("sex", "1");
        user.put("address", "北京市-北京市-东城区-东华门街道-多福巷社区");
        user.put("areaCode", "110101001001");
        user.put("profession", "教师");
        // Band and the AndroidBleUtils instance are static state shared across tests, so both are
        // reset, and Bluetooth is switched on with the LE feature reported present.
        Band.reset();
        Band.inRange = false;
        AndroidBleUtils.getInstance().detroyBle();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * The looper is idled first so that a dialog shown by the last click has been committed and
     * can be found by its tag; an unknown tag yields null.
     */
    private static DialogFragment dialog(FragmentActivity a, String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Presses the positive button of the AlertDialog inside the tagged fragment, the same as
     * confirming on screen.
     */
    private static void confirm(FragmentActivity a, String tag) {
        DialogFragment f = dialog(a, tag);
        ((AlertDialog) f.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Switches MainTabActivity to its second tab, taps the sign button there and returns the
     * ApplySignActivity that tap started.
     */
    private ApplySignActivity openFromHealthTab(MainTabActivity main) {
        main.findViewById(R.id.radio_button2).performClick();
        main.findViewById(R.id.btn_sign).performClick();
        return TestApp.next(ApplySignActivity.class);
    }

    @Test
    public void appliesSeesTheDoctorCallsAndCancels() throws Exception {
        MainTabActivity main = TestApp.mainTab(ME);
        ApplySignActivity apply = openFromHealthTab(main);
        // The form only becomes visible after the screen learns the sign state from the server, so
        // the test waits for ll_apply_sign before typing.
        TestApp.waitFor(() -> apply.findViewById(R.id.ll_apply_sign).getVisibility() == View.VISIBLE);
        assertEquals(ME, ((EditText) apply.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_username)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("110101198001010010");
        // Marital status is picked in a tagged dialog, not typed, so the dialog is looked up and
        // its married option clicked.
        apply.findViewById(R.id.choose_is_married).performClick();
        dialog(apply, "DialogIsMarried").getDialog().findViewById(R.id.married).performClick();
        ((EditText) apply.findViewById(R.id.et_company)).setText("第一中学");
        ((EditText) apply.findViewById(R.id.et_drug_allergy_history)).setText("无");
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        // After submit the screen switches to ll_sign_wait; the new sign row has signState "1",
        // and the user row has taken the name and married flag from the form.
        apply.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor(() -> apply.findViewById(R.id.ll_sign_wait).getVisibility() == View.VISIBLE);
        Map<String, Object> sign = store.find("signs", "uid", uid);
        assertEquals("1", sign.get("signState"));
        assertEquals("张三", user.get("realname"));
        assertEquals("1", user.get("isMarried"));

        // Opened again from the tab, the screen shows ll_sign_success with the doctor's name and
        // phone loaded from the server.
        ApplySignActivity signed = openFromHealthTab(main);
        TestApp.waitFor(() -> signed.findViewById(R.id.ll_sign_success).getVisibility() == View.VISIBLE);
        assertEquals("王建国", text(signed.findViewById(R.id.tv_sign_doctor)));
        assertEquals("13800000101", text(signed.findViewById(R.id.tv_sign_doctor_phone)));
        // CALL_PHONE is granted before the click, and the started intent must be ACTION_CALL with
        // a tel: URI of the doctor's number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        signed.findViewById(R.id.call_signdoctor).performClick();
        Intent call = TestApp.started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000101", call.getDataString());

        // Removing needs the confirm dialog; afterwards the sign row is gone and the screen falls
        // back to the apply form.
        signed.findViewById(R.id.remove_sign).performClick();
        confirm(signed, "dialogRemoveSignDoctor");
        TestApp.waitFor(() -> signed.findViewById(R.id.ll_apply_sign).getVisibility() == View.VISIBLE);
        assertNull(store.find("signs", "uid", uid));
        assertEquals(View.GONE, signed.findViewById(R.id.ll_sign_success).getVisibility());
    }

    @Test
    public void signedDoctorPageShowsRemovesAndOffersApplying() {
        // A sign row for doctor "2" is inserted directly, so the page has a signed doctor to show
        // without going through the form.
        store.insert("signs", "uid", uid, "doctorId", "2", "signState", "1", "createTime", "2024-01-01 08:00:00");
        TestApp.login(ME, "123456");
        // setup() runs create, start and resume, and the doctor's name arrives from the server
        // later, hence the waitFor.
        SingDoctorActivity page = Robolectric.buildActivity(SingDoctorActivity.class,
                new Intent(app, SingDoctorActivity.class)).setup().get();
        TestApp.waitFor(() -> "李秀英".equals(text(page.findViewById(R.id.signdoctor_name))));
        assertEquals("联系方式：13800000202", text(page.findViewById(R.id.signdoctor_phone)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.call_signdoctor).getVisibility());
        page.findViewById(R.id.remove_sign).performClick();
        confirm(page, "dialogRemoveSignDoctor");
        // After removal the name shows the placeholder text and remove_sign is hidden, while
        // apply_sign still starts ApplySignActivity.
        TestApp.waitFor(() -> "暂无".equals(text(page.findViewById(R.id.signdoctor_name))));
        assertNull(store.find("signs", "uid", uid));
        assertEquals(View.GONE, page.findViewById(R.id.remove_sign).getVisibility());
        page.findViewById(R.id.apply_sign).performClick();
        assertEquals(ApplySignActivity.class.getName(), TestApp.started().getComponent().getClassName());
    }

    @Test
    public void applyFormChecksItsFieldsInOrderAndSendsNothingUntilValid() {
        TestApp.login(ME, "123456");
        ApplySignActivity apply = Robolectric.buildActivity(ApplySignActivity.class,
                new Intent(app, ApplySignActivity.class)).setup().get();
        View submit = apply.findViewById(R.id.tv_submit);
        // Submit is disabled until the agreement checkbox is ticked.
        assertFalse(submit.isEnabled());
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        // The checks run in a fixed order: name, then phone (7 digits refused), then id (two
        // numbers differing only in the last digit, the first refused), then marital status.
        submit.performClick();
        assertEquals("请输入您的姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_username)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1370000");
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText(ME);
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("110101198001010011");
        submit.performClick();
        assertEquals("您输入的身份证号码格式不正确！", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("110101198001010010");
        submit.performClick();
        assertEquals("请选择您的婚否状态", ShadowToast.getTextOfLatestToast());
        // Every submit in this test stops at a check, so no sign row is ever created.
        assertNull(store.find("signs", "uid", uid));
    }
}
