/*
 * Runs the wristband's initial calibration screen. It connects to the saved wristband over BLE,
 * lets the user pick systolic and diastolic pressure, and drives a calibrate-then-learn exchange
 * with the device. setConectState shows the link state, and calibrationState tracks progress:
 * onCalibration writes the personal-info command, a command 0x04 reply moves on to learn(), and a
 * command 0x02 reply ends in success or failure. BLE callbacks are moved to the UI thread before
 * dataResult decodes them. A learning result that arrives while the app is in the background or
 * the screen is locked is parked in foregroundInts and replayed in onResume, and a two-minute
 * Handler timeout fails learning that never reports back.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLEEncryptionUtil;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.BleCallback;
import cn.jk136.chufang.ble.BluetoothManager;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.AdjustBean;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.presenter.MinePresenter;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.mine.ChooseSbpDbpDialogFragment;
import cn.jk136.chufang.mvp.view.IMineView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.HexString;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import rx.functions.Action1;

/**
 * 手环标定
 */
public class BloodInitCalibrationActivity extends MvpActivity<MinePresenter> implements IMineView, ChooseSbpDbpDialogFragment.ChooseSbpDbpListener, BleCallback {

    @BindView(R.id.rl_choose_dbp)
    RelativeLayout mChooseDbp;
    @BindView(R.id.rl_choose_sbp)
    RelativeLayout mChooseSbp;
    @BindView(R.id.sbp)
    TextView mSbpTextView;
    @BindView(R.id.dbp)
    TextView mDbpTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.connect_status)
    TextView mConnectStatusTextView;
    @BindView(R.id.btn_connect_again)
    Button mConnectAgainButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btn_init_calibration)
    Button mCalibrationButton;
    @BindView(R.id.device_name)
    TextView mDeviceNameTextView;
    @BindView(R.id.device_imei)
    TextView mDeviceImeiTextView;
    @BindView(R.id.device_version)
    TextView mDeviceVersionTextView;

    /**
     * Backgrounds for the connection badge: green for connected, red for not connected or
     * disconnected, orange while connecting.
     */
    @BindDrawable(R.drawable.shape_round5_gradient_green_bg)
    protected Drawable greenBg;
    @BindDrawable(R.drawable.shape_round5_gradient_red_bg)
    protected Drawable redBg;
    @BindDrawable(R.drawable.shape_round5_gradient_orange_bg)
    protected Drawable orangeBg;
    /**
     * Used as a prefix that is concatenated with the firmware version string.
     */
    @BindString(R.string.wristband_version)
    String wristband_version;
    @BindString(R.string.studying)
    String studying;

    /**
     * Fetched in onResume from AndroidBleUtils, and only while it is still null.
     */
    public Ble<BleDevice> mBle;
    /**
     * Looked up by the saved MAC address in onResume, then replaced by whatever device each
     * connection-change callback reports.
     */
    private BleDevice mBleDevice;

    /**
     * Held as strings. Both must be non-empty before calibration can start; they are set from the
     * user model or from the picker dialog.
     */
    private String mSbp;
    private String mDbp;
    /**
     * setInfo maps a profile sex of "2" to 1 and anything else to 0.
     */
    private int mSex = 1;   //男 : 0,   女 :1
    /**
     * Fallbacks used when the user model lacks these values. mAge must stay a decimal integer
     * because onCalibration parses it.
     */
    private String mAge = "40";
    private String mHeight = "170";
    private String mWeight = "75";
    /**
     * Copied from the user model in setInfo and passed unchanged into the personal-info command.
     * They stay 0 until a model is loaded.
     */
    private int sbpLift;
    private int sbpRange;
    private int dbpLift;
    private int dbpRange;

    /**
     * Fragment tags passed to dialogShow.
     */
    private final static String DIALOG_LEAR = "dialog_lear";
    private final static String DIALOG_LEAR_FAILURE = "dialogLearFailure";
    private final static String DIALOG_LEAR_COMPLETED = "dialogLearCompleted";

    /**
     * Holds the learning progress dialog while it is shown. learningDialogHide dismisses it and
     * clears the reference, so null means no such dialog is up.
     */
    LearnDialogFragment mLearnDialogFragment;


    // 手环状态控制
    private static final int STATE_DIS_CALIBRATION = 5;  //未校准
    /**
     * The values move forward 5 → 6 → 7 → 8. Failure, timeout, disconnection, connection failure
     * or an invalid-binding reply sets the state back to 5 so the button works again.
     */
    private static final int STATE_CALIBRATION_ING = 6; //校准中
    private static final int STATE_CALIBRATION_ED = 7;  //学习中
    private static final int STATE_LEARN_ED = 8;  //已学习

    /**
     * onCalibration sends the command only in this starting state, so a second tap cannot start an
     * overlapping run.
     */
    private int calibrationState = STATE_DIS_CALIBRATION;

    /**
     * Used only to schedule and cancel the learning timeout runnable.
     */
    private Handler handler = new Handler();

    /**
     * Read from the launching intent; onBackPressed uses it to decide whether to open
     * MyDeviceActivity.
     */
    private boolean fromMyDevice = false;

    /**
     * Cached firmware version. While it is empty, a version query is sent once the device is
     * connected.
     */
    private String deviceVersion;

    // 0: 未连接, 1: 连接中, 2: 连接断开, 3: 已连接
    private void setConectState(int conectState) {

        // Codes are 0 not connected, 1 connecting, 2 disconnected and 3 connected. Codes 0 and 2
        // show the reconnect button and hide the calibrate button; codes 1 and 3 do the reverse.
        // Any other code leaves the views unchanged.
        switch (conectState) {
            case 0:

                mConnectStatusTextView.setText("未连接");
                mConnectStatusTextView.setBackground(redBg);
                mConnectAgainButton.setVisibility(View.VISIBLE);
                mCalibrationButton.setVisibility(View.GONE);

                break;
            case 1:
                mConnectStatusTextView.setText(R.string.txt_connect_ing);
                mConnectStatusTextView.setBackground(orangeBg);
                mConnectAgainButton.setVisibility(View.GONE);
                mCalibrationButton.setVisibility(View.VISIBLE);

                break;
            case 2:

                mConnectStatusTextView.setText("连接断开");
                mConnectStatusTextView.setBackground(redBg);
                mConnectAgainButton.setVisibility(View.VISIBLE);
                mCalibrationButton.setVisibility(View.GONE);

                break;
            case 3:

                mConnectStatusTextView.setText(R.string.txt_connected);
                mConnectStatusTextView.setBackground(greenBg);
                mConnectAgainButton.setVisibility(View.GONE);
                mCalibrationButton.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BLE service is bound first, ahead of the Ble lookup that onResume makes.
        AndroidBleUtils.getInstance().bindService();
        setContentView(R.layout.activity_blood_init_calibration);

        mTopTitleTextView.setText(R.string.initialize);

        fromMyDevice = getIntent().getBooleanExtra("fromMyDevice", false);

        setListener();

        // A stored user model fills the profile at once. Otherwise the presenter fetches it and
        // getUserInfoComplete applies it later, and until then the default age, height and weight
        // stay in effect.
        UserModel mUserModel = getUserModel();
        if (mUserModel != null) {
            setInfo(mUserModel);
        } else {
            mvpPresenter.getUserInfoForServer();
        }

        deviceVersion = BLELab.getDeviceVersion(this);
        showDeviceInfo();

        // New users hear the calibration instructions spoken aloud.
        if (AppConfig.IS_NEW_USER) {
            TTSUtils.getInstance(this).speak(getResources().getString(R.string.init_calibration_des));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The callback is registered again on every resume, so this activity receives BLE events
        // whenever it is in front.
        AndroidBleUtils.getInstance().setBleCallback(this);
        if (mBle == null)
            mBle = AndroidBleUtils.getBle();
        macAddress = BLELab.getMacAddress(this);
        mBleDevice = mBle.getBleDevice(macAddress);

        // This is only a warning. Calibration still goes ahead without a network, though the
        // pressure upload may fail.
        if (!AppUtils.isNetworkConnected(this)) {
            toastShow("当前无可用网络，请检查网络连接，以免影响您数据上传！");
        }

        // If Bluetooth is off, the enable dialog is shown and no connection is tried. A known,
        // connected device shows state 3 and asks for the version if it is unknown. A known, idle
        // device shows state 1 and reconnects. An unknown device is connected by MAC address. A
        // device that is already connecting gets no call and no state change.
        if (!BluetoothManager.isBluetoothEnabled()) {
            EnableBluetoothDialogFragment dialogFragment = new EnableBluetoothDialogFragment();
            dialogFragment.setOnItemClickListener(new EnableBluetoothDialogFragment.DialogItemOnClickListener() {
                @Override
                public void onAllowed() {
                    BluetoothManager.startBluetoothSettings(mActivity);
                }
            });
            dialogShow(dialogFragment, "dialog_enable_bluetooth");

        } else if (mBleDevice != null) {
            if (mBleDevice.isConnected()) {
                setConectState(3);
                if (TextUtils.isEmpty(deviceVersion))
                    getDeviceVersion();
            } else if (!mBleDevice.isConnectting()) {
                setConectState(1);
                AndroidBleUtils.getInstance().connect(mBleDevice);
            }
        } else {
            setConectState(1);
            AndroidBleUtils.getInstance().connectByAddress(macAddress);
        }

        // Replays a learning result that arrived in the background or while the screen was locked.
        // learnResult clears foregroundInts on success, or on a failure during an active run.
        if (foregroundInts != null && foregroundInts.length > 0) {
            Logger.d(foregroundInts.length);
            Logger.d(Arrays.toString(foregroundInts));
            learnResult(foregroundInts);
        }
    }

    /**
     * The saved IMEI is always shown; the version line is shown only when a version has been
     * cached.
     */
    private void showDeviceInfo() {
        String deviceIMEI = BLELab.getDeviceImei(this);

        mDeviceImeiTextView.setText(deviceIMEI);
        if (!TextUtils.isEmpty(deviceVersion)) {
            mDeviceVersionTextView.setText(wristband_version + deviceVersion);
        }
    }

    /**
     * The reply comes back as command 0x09 and is handled in getDeviceVersionResult.
     */
    private void getDeviceVersion() {
        AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_09);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Cancels any pending learning timeout so it cannot fire after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is routed to onBackPressed and reported as handled, so the navigation there
        // always runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {

        // A running scan is stopped and a connection still being set up is dropped. A connection
        // that is already established is left open.
        if (mBle != null) {
            if (mBle.isScanning()) {
                mBle.stopScan();
            }
            // 退出时断开正在进行的连接
            if (mBleDevice != null && mBleDevice.isConnectting())
                mBle.disconnect(mBleDevice);
        }

        // A new user clears the new-user flag and goes to the main tab. Otherwise MyDeviceActivity
        // opens, unless this screen was opened from the device page, in which case it just closes.
        if (AppConfig.IS_NEW_USER) {
            AppConfig.IS_NEW_USER = false;
            startActivity(new Intent(BloodInitCalibrationActivity.this, MainTabActivity.class));
        } else if (!fromMyDevice){
            Intent intent = new Intent(BloodInitCalibrationActivity.this, MyDeviceActivity.class);
            startActivity(intent);
        }
        finish();
        super.onBackPressed();
    }

    private void setListener() {

        // Back and reconnect taps go through RxView click streams. Both pressure rows open the
        // same picker.
        RxView.clicks(mBackButton)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onBackPressed();
                    }
                });

        RxView.clicks(mConnectAgainButton)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        connectAgain();
                    }
                });

        mChooseSbp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseSbpDbp();
            }
        });
        mChooseDbp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseSbpDbp();
            }
        });

    }

    /**
     * Opens the picker with the current pressures, or 138 over 88 when none are set. The choice
     * comes back through onChooseSbpDbpResult.
     */
    public void showChooseSbpDbp() {

        String defalutSbp;
        String defalutDbp;

        if (!TextUtils.isEmpty(mSbp)) {
            defalutSbp = mSbp;
        } else {
            defalutSbp = "138";
        }
        if (!TextUtils.isEmpty(mDbp)) {
            defalutDbp = mDbp;
        } else {
            defalutDbp = "88";
        }

        ChooseSbpDbpDialogFragment fragment = new ChooseSbpDbpDialogFragment().newInstance(defalutSbp, defalutDbp);
        fragment.show(getSupportFragmentManager(), "DialogSbpDbp");
    }

    /**
     * Shows "connecting" first. It then reconnects the known device unless that device is already
     * connecting, or connects by the saved MAC when no device is known.
     */
    private void connectAgain() {
        setConectState(1);

        if (mBleDevice != null) {
            if (!mBleDevice.isConnectting()) {
                AndroidBleUtils.getInstance().connect(mBleDevice);
            }
        } else {
            AndroidBleUtils.getInstance().connectByAddress(macAddress);
        }
    }

    @OnClick(R.id.btn_init_calibration)
    public void onCalibration() {
        // Checks run in order: systolic, then diastolic, then the connection. Only the first one
        // that fails is reported.
        if (TextUtils.isEmpty(mSbp)) {
            toastShow("请输入您的高压！");
        } else if (TextUtils.isEmpty(mDbp)) {
            toastShow("请输入您的低压！");
        } else if (mBleDevice != null && mBleDevice.isConnected()) {

            // mAge is parsed as an integer here; height, weight and the pressures go in as
            // strings.
            byte[] sBytes_04_1 = CommandLab.getInstance().writePersonalInfo(mSex, Integer.parseInt(mAge), mHeight, mWeight,
                    mSbp, mDbp, dbpLift, dbpRange, sbpLift, sbpRange);

            // The pressures are uploaded on every tap that passes the checks, even during a run,
            // but the command is written only from STATE_DIS_CALIBRATION. The button then stays
            // disabled until a reply or a failure re-enables it.
            mvpPresenter.uploadAdjust(mSbp, mDbp);

            if (calibrationState == STATE_DIS_CALIBRATION) {
                // 未校准
                calibrationState = STATE_CALIBRATION_ING;
                mCalibrationButton.setClickable(false);
                mCalibrationButton.setText("校准中...");

                AndroidBleUtils.getInstance().writeData(mBleDevice, sBytes_04_1);
            }

        } else {
            toastShow("请先连接上蓝牙!");
        }
    }

    private void dataResult(byte[] data) {

        // resultData turns the raw notification into ints. The first entry is the command code and
        // the rest depend on the command. Codes not listed are ignored.
        int[] values = BLEEncryptionUtil.resultData(data);
        int command = values[0];
        switch (command) {
            // When the app is not in front or the screen is locked, the result is stored for
            // onResume to replay.
            case 0x02:

                //学习结果
                if (AppUtils.isAppForeground() && !AppUtils.isScreenLock())
                    learnResult(values);
                else
                    foregroundInts = values;

                break;
            case 0x03:
                // 同步时间返回
                Logger.w("同步时间成功");

                break;
            case 0x04:

                calResult(values);
                break;
            case 0x09:
                Logger.w("获取固件");
                // 版本号
                getDeviceVersionResult(values);
                break;
            // Resets the run so calibration can be tried again after rebinding.
            case 255:
                // 手环绑定失效
                toastShow("手环状态失效，请到设置－格式化手环页面解除绑定后再重新绑定！");
                calibrationState = STATE_DIS_CALIBRATION;
                mCalibrationButton.setClickable(true);
                mCalibrationButton.setText("校准");
                break;

        }
    }

    /**
     * Builds the version from values[1] onward and stops at the first zero. For example, values
     * {9, a, b, 0, c} give two characters from a and b, and c is never read. A zero in values[1]
     * means nothing is saved or shown.
     */
    private void getDeviceVersionResult(int[] values) {

        StringBuilder builder = new StringBuilder();
        if (values[1] != 0) {
            for (int i = 1; i < values.length; i++) {
                if (values[i] == 0)
                    break;

                char c = HexString.backChar(values[i]);
                builder.append(c);
            }

            // Stored through BLELab, so later visits read it in onCreate and skip the query.
            BLELab.putDeviceVersion(this, builder.toString());
            mDeviceVersionTextView.setText(wristband_version + builder.toString());

            Logger.d(builder.toString());
        }
    }

    /**
     * values[1] equal to 1 means the calibration was accepted, and learning starts at once. Any
     * other value returns to state 5 and offers recalibration.
     */
    private void calResult(int[] values) {
        int state = values[1];
        if (state == 1) {
            calibrationState = STATE_CALIBRATION_ED;
            learn();
        } else {
            //校准失败
            calibrationState = STATE_DIS_CALIBRATION;
            mCalibrationButton.setClickable(true);
            mCalibrationButton.setText("重新校准");
        }
    }

    // 学习超时
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Acts only while learning is still pending. If a result or a disconnection has
            // already changed the state, a late run does nothing.
            if (calibrationState == STATE_CALIBRATION_ED) {
                calibrationState = STATE_DIS_CALIBRATION;
                mCalibrationButton.setClickable(true);
                mCalibrationButton.setText("重新校准");

                learningDialogHide();
                showLearnFailure();

            }
        }
    };

    /**
     * 开始学习
     */
    private void learn() {

        // Sends the learn command, shows a non-cancelable progress dialog, and restarts the
        // timeout at 2 * 60 * 1000 = 120000 ms. Any earlier timeout is removed first, so only one
        // is ever pending.
        AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_02);

        mLearnDialogFragment = new LearnDialogFragment().newInstance(studying);
        mLearnDialogFragment.setCancelable(false);
        dialogShow(mLearnDialogFragment, DIALOG_LEAR);

        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2 * 60 * 1000);
    }

    private void dialogShow(DialogFragment dialogFragment, String tag) {

        // Skipped while the activity is finishing. A fragment that is already added is removed and
        // re-added in the same transaction. commitAllowingStateLoss lets BLE callbacks show
        // dialogs after the instance state has been saved without throwing.
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (dialogFragment.isAdded())
                ft.remove(dialogFragment);
            ft.add(dialogFragment, tag);
            ft.commitAllowingStateLoss();
        }
    }

    private void learningDialogHide() {
        // Uses dismissAllowingStateLoss for the same reason, and nulls the reference so repeated
        // calls do nothing.
        if (mLearnDialogFragment != null) {
            mLearnDialogFragment.dismissAllowingStateLoss();
            mLearnDialogFragment = null;
        }
    }

    /**
     * The confirm listener is empty; each caller resets the button to recalibrate before showing
     * this dialog.
     */
    private void showLearnFailure() {
        LearnFailureDialogFragment dialogFragment = new LearnFailureDialogFragment();
        dialogFragment.setOnItemClickListener(new LearnFailureDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {
            }
        });
        dialogFragment.setCancelable(false);
        dialogShow(dialogFragment, DIALOG_LEAR_FAILURE);
    }

    /**
     * Confirming runs onBackPressed, so the same navigation rules as the back key apply.
     */
    private void showLearComplete() {
        LearnCompletedDialogFragment dialogFragment = new LearnCompletedDialogFragment();
        dialogFragment.setOnItemClickListener(new LearnCompletedDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }
        });
        dialogFragment.setCancelable(false);
        dialogShow(dialogFragment, DIALOG_LEAR_COMPLETED);
    }

    /**
     * A learning result held back while the app was not in front; null when nothing is pending.
     */
    int[] foregroundInts;

    private void learnResult(int[] values) {
        // values[1] carries the outcome: 0 failed, 1 succeeded, 2 still learning.
        int state = values[1];
        switch (state) {
            case 0:

                // A failure that arrives while no run is active leaves the state, the dialog and
                // the stored result as they are; only the timeout is cancelled.
                if (calibrationState != STATE_DIS_CALIBRATION) {
                    foregroundInts = null;

                    // 学习失败
                    Logger.d("学习失败");

                    calibrationState = STATE_DIS_CALIBRATION;
                    mCalibrationButton.setClickable(true);
                    mCalibrationButton.setText("重新校准");

                    learningDialogHide();

                    showLearnFailure();
                }

                // 任何一种结束取消handler
                handler.removeCallbacks(runnable);
                break;
            case 1:

                // Success ends the run at STATE_LEARN_ED, clears the new-user flag, and moves
                // straight to the main tab, closing this screen.
                foregroundInts = null;

                // 学习成功
                calibrationState = STATE_LEARN_ED;

                learningDialogHide();

                TTSUtils.getInstance(this).speak("校准成功");
                handler.removeCallbacks(runnable);

                AppConfig.IS_NEW_USER = false;

                startActivity(new Intent(BloodInitCalibrationActivity.this, MainTabActivity.class));
                finish();
                break;
            // A progress report only; the timeout keeps running.
            case 2:
                Logger.d("学习中");
                break;
        }
    }

    private void setInfo(final UserModel mUserModel) {

        // Age falls back to "40" when it is missing or "0". Height and weight fall back to "170"
        // and "75" when empty.
        if (!TextUtils.isEmpty(mUserModel.getAge()) && !mUserModel.getAge().equals("0"))
            mAge = mUserModel.getAge();
        else
            mAge = "40";

        if (!TextUtils.isEmpty(mUserModel.getSex()) && mUserModel.getSex().equals("2")) {
            mSex = 1;
        } else {
            mSex = 0;
        }
        mHeight = !TextUtils.isEmpty(mUserModel.getHeight()) ? mUserModel.getHeight() : "170";
        mWeight = !TextUtils.isEmpty(mUserModel.getWeight()) ? mUserModel.getWeight() : "75";

        // The pressures are taken as given, possibly empty, in which case onCalibration asks the
        // user to pick them.
        mSbp = mUserModel.getStandardSbp();
        mDbp = mUserModel.getStandardDbp();

        mSbpTextView.setText(mSbp);
        mDbpTextView.setText(mDbp);

        sbpRange = mUserModel.getSbpRange();
        sbpLift = mUserModel.getSbpLift();
        dbpRange = mUserModel.getDbpRange();
        dbpLift = mUserModel.getDbpLift();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Runs when the profile fetch started in onCreate completes.
     */
    @Override
    public void getUserInfoComplete(UserModel model) {
        setInfo(model);
    }

    @Override
    public void getAdjustComplete(AdjustBean adjustBean) {
    }

    /**
     * Sets flags that ask other screens to refresh, then passes setUserModel a new model holding
     * only the two pressures.
     */
    @Override
    public void onUploadSuccess(String msg) {

        AppUtils.isUpdateUserinfo = true;
        AppUtils.isRefreshWarningLine = true;

        UserModel userModel = new UserModel();
        userModel.setStandardDbp(mDbp);
        userModel.setStandardSbp(mSbp);
        setUserModel(userModel);
    }

    @Override
    public void onUploadFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public String getUid() {
        return AppService.getUid(this);
    }

    // 同步时间
    public void syncTime() {
        // Sent each time notifications are set up. The device answers with command 0x03, which is
        // only logged.
        byte[] sBytes_03 = CommandLab.getInstance().syncTime();
        AndroidBleUtils.getInstance().writeData(mBleDevice, sBytes_03);
    }

    @Override
    public void onChooseSbpDbpResult(int sbp, int dbp) {

        // String.valueOf of an int is never empty, so both labels are always updated.
        mSbp = String.valueOf(sbp);
        mDbp = String.valueOf(dbp);

        if (!TextUtils.isEmpty(mSbp)) {
            mSbpTextView.setText(mSbp);
        }
        if (!TextUtils.isEmpty(mDbp)) {
            mDbpTextView.setText(mDbp);
        }
    }

    @Override
    public void onScanResult(BleDevice bleDevice, int i, byte[] bytes) {

    }

    @Override
    public void onScanStop() {

    }

    @Override
    public void onScanFailed() {

    }

    @Override
    public void onConnectionChanged(final BleDevice device) {

        // The device reference is replaced before posting, so later writes use the device from
        // this callback. Only connection state 2503 is acted on.
        mBleDevice = device;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (device.getConnectionState()) {
                    case 2503:
                        // 连接断开
                        setConectState(2);
                        calibrationState = STATE_DIS_CALIBRATION;
                        mCalibrationButton.setClickable(true);
                        mCalibrationButton.setText("重新校准");

                        learningDialogHide();

                        break;
                }
            }
        });
    }

    @Override
    public void onConnectionFailure(BleDevice bleDevice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Handled the same way as a disconnection, with badge code 2.
                setConectState(2);

                calibrationState = STATE_DIS_CALIBRATION;
                mCalibrationButton.setClickable(true);
                mCalibrationButton.setText("重新校准");

                learningDialogHide();
            }
        });
    }

    @Override
    public void onNotifySuccess(BluetoothGatt bluetoothGatt) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once notifications are set up, the link counts as usable: the badge shows
                // connected, the time is synced, and the version is queried while it is unknown.
                setConectState(3);

                if (mLearnDialogFragment != null) {
                    mLearnDialogFragment.setCancelable(false);
                }

                // 连接成功 同步时间
                syncTime();

                if (TextUtils.isEmpty(deviceVersion))
                    getDeviceVersion();

            }
        });

    }

    @Override
    public void onNotificationReceivedData(BleDevice bleDevice, final byte[] data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Decoded on the UI thread because dataResult changes views and calibrationState.
                dataResult(data);
            }
        });

    }

    @Override
    public void onWriteSuccess(byte[] bytes) {

    }

    @Override
    public void onWriteFailure() {

    }
}
