/*
 * Collects a user's identity, region, height, weight and reference blood pressure, uploads them to
 * the server through the presenter, and writes them to the bound BLE wristband so it can calibrate
 * and then learn. onResume registers the screen as the BLE callback and connects. Once
 * notifications are enabled, onNotifySuccess syncs the wristband's time. onCalibration validates
 * the form and then, using the isUploadSuccess and isLearnSuccess flags, resends only the part
 * that has not yet succeeded. Wristband replies pass through dataResult: code 4 goes to calResult,
 * which starts learning, and code 2 goes to learnResult, which ends learning with a success or
 * failure dialog. The shared calibrationState field and a 120-second Handler timeout guard that
 * sequence.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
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
import cn.jk136.chufang.mvp.bean.paramsbean.AccurateCalibrationParams;
import cn.jk136.chufang.mvp.presenter.MinePresenter;
import cn.jk136.chufang.mvp.ui.mine.ChooseHeightWeightDialogFragment;
import cn.jk136.chufang.mvp.ui.mine.ChooseSbpDbpDialogFragment;
import cn.jk136.chufang.mvp.ui.region.ChooseAreaActivity;
import cn.jk136.chufang.mvp.view.IMineView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.IdcardInfoExtractor;
import cn.jk136.chufang.utils.IdcardValidator;
import cn.jk136.chufang.utils.SPUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

/**
 * Serves as the MVP view for MinePresenter, receives the chosen values from the height/weight and
 * SBP/DBP dialogs, and receives every BLE event from AndroidBleUtils through BleCallback.
 */
public class BloodCalibrationActivity extends MvpActivity<MinePresenter> implements IMineView
        , ChooseHeightWeightDialogFragment.ChooseHeightWeightListener
        , ChooseSbpDbpDialogFragment.ChooseSbpDbpListener
        , BleCallback {
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.btnBack)
    Button mBackButton;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tv_address)
    TextView tvAdress;

    @BindView(R.id.rl_choose_height)
    RelativeLayout mChooseHeight;
    @BindView(R.id.height)
    TextView mHeightTextView;
    @BindView(R.id.rl_choose_weight)
    RelativeLayout mChooseWeight;
    @BindView(R.id.bodyWeight)
    TextView mBodyWeightTextView;

    @BindView(R.id.rl_choose_sbp)
    RelativeLayout mChooseSbp;
    @BindView(R.id.sbp)
    TextView mSbpTextView;
    @BindView(R.id.rl_choose_dbp)
    RelativeLayout mChooseDbp;
    @BindView(R.id.dbp)
    TextView mDbpTextView;

    /**
     * Backgrounds for the connection status label: green for connected, orange for connecting, red
     * for not connected or disconnected.
     */
    @BindDrawable(R.drawable.shape_round5_gradient_green_bg)
    protected Drawable greenBg;
    @BindDrawable(R.drawable.shape_round5_gradient_red_bg)
    protected Drawable redBg;
    @BindDrawable(R.drawable.shape_round5_gradient_orange_bg)
    protected Drawable orangeBg;
    /**
     * Message text handed to the learning dialog that learn() shows.
     */
    @BindString(R.string.studying)
    String studying;
    @BindView(R.id.btn_connect_again)
    Button mConnectAgainButton;
    @BindView(R.id.connectStatus)
    TextView mConnectStateTextView;
    @BindView(R.id.calibration)
    Button mCalibrationButton;

    /**
     * Fragment tags for the two picker dialogs.
     */
    private static final String DIALOG_HEIGHT_WEIGHT = "DialogHeightWeight";
    private static final String DIALOG_SBP_DBP = "DialogSbpDbp";

    /**
     * name and idcard are read from the edit fields on each calibrate tap. address and areaCode
     * come from the profile or from the area picker.
     */
    private String name;
    private String idcard;
    private String address;
    private String areaCode;

    /**
     * Loaded from the profile by setInfo. The sex value sent to the wristband is mSex, which
     * onCalibration takes from the ID card instead.
     */
    private String mSexCode = "1";
    /**
     * Kept as the strings shown on screen. An empty value blocks calibration with a prompt.
     */
    private String mHeight;
    private String mBodyWeight;
    private String mDbp;
    private String mSbp;

    /**
     * Taken from the user profile in setInfo and passed unchanged to writePersonalInfo. They stay
     * 0 if no profile has been applied.
     */
    private int dbpRange;
    private int dbpLift;
    private int sbpRange;
    private int sbpLift;

    // 0 = male, 1 = female, as sent to the wristband
    private int mSex;
    /**
     * Age in years, derived from the ID card number in onCalibration.
     */
    private int mAge;

    private static final int REQUEST_AREA = 1;

    /**
     * Holds one of the STATE_ constants. 5 means idle, 6 means personal data written, 7 means the
     * wristband accepted calibration and learning is running, and 8 means learning succeeded.
     */
    private int calibrationState = STATE_DIS_CALIBRATION;

    /**
     * The two halves of a calibration succeed independently. These flags let a later tap redo only
     * the half that failed.
     */
    private boolean isUploadSuccess = false;
    private boolean isLearnSuccess = false;

    public Ble<BleDevice> mBle;
    private BleDevice mBleDevice;

    // Learning timed out without a result from the wristband
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Acts only while learning is still pending. learnResult removes this callback when a
            // success or failure arrives, so the timeout fires only after 120000 ms with no final
            // result.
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
     * Created during construction on the main thread, so the timeout runnable runs on the UI
     * thread and can touch views.
     */
    private Handler handler = new Handler();

    // Learn result received while the app was in background, handled on resume
    int[] foregroundInts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_calibration);

        mTopTitleTextView.setText(R.string.blood_calibration);

        setListener();

        // Uses the cached profile when one exists. Otherwise it asks the server, and the reply
        // arrives in getUserInfoComplete, which calls setInfo.
        UserModel mUserModel = getUserModel();
        if (mUserModel != null) {
            setInfo(mUserModel);
        } else {
            mvpPresenter.getUserInfoForServer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-registers as the callback each time the screen returns to the foreground, so
        // wristband events are delivered here.
        AndroidBleUtils.getInstance().setBleCallback(this);
        if (mBle == null) {
            mBle = AndroidBleUtils.getBle();
        }

        macAddress = BLELab.getMacAddress(this);
        mBleDevice = mBle.getBleDevice(macAddress);
        // Only a warning. Connecting goes ahead, but onCalibration refuses to start without a
        // network.
        if (!AppUtils.isNetworkConnected(this)) {
            toastShow("当前无可用网络，请检查网络连接，以免影响您数据上传！");
        }
        // With Bluetooth off, no connection is attempted. The attempt is repeated on the next
        // onResume, for example after returning from the settings screen.
        if (!BluetoothManager.isBluetoothEnabled()) {
            EnableBluetoothDialogFragment dialogFragment = new EnableBluetoothDialogFragment();
            dialogFragment.setOnItemClickListener(() -> BluetoothManager.startBluetoothSettings(mActivity));
            dialogShow(dialogFragment, "dialog_enable_bluetooth");
        } else {
            // Known and connected shows the connected state. Known but idle starts a connect,
            // while a connect already in progress is left alone. An unknown device is connected by
            // MAC address.
            if (mBleDevice != null) {
                if (mBleDevice.isConnected()) {
                    setConectState(3);
                } else {
                    if (!mBleDevice.isConnectting()) {
                        setConectState(1);
                        AndroidBleUtils.getInstance().connect(mBleDevice);
                    }
                }
            } else {
                setConectState(1);
                AndroidBleUtils.getInstance().connectByAddress(macAddress);
            }
        }
        // Replays a learning result that dataResult stored while the app was in the background or
        // the screen was locked.
        if (foregroundInts != null && foregroundInts.length > 0) {
            Logger.d(foregroundInts.length);
            Logger.d(Arrays.toString(foregroundInts));
            learnResult(foregroundInts);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d("onPause()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending learning timeout so it cannot update views after the activity is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        // Stops any scan, and drops the link only while it is still connecting. An established
        // connection is left as it is.
        if (mBle != null) {
            if (mBle.isScanning()) {
                mBle.stopScan();
            }
            if (mBleDevice != null) {
                if (mBleDevice.isConnectting()) {
                    mBle.disconnect(mBleDevice);
                }
            }
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers leave the current address untouched.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQUEST_AREA) {
            if (data == null) {
                return;
            }

            // Joins the five names with dashes. For example, the names A, B, C, D and E give
            // "A-B-C-D-E".
            String provinceName = data.getStringExtra("extra.province.name") + "-";
            String cityName = data.getStringExtra("extra.city.name") + "-";
            String countyName = data.getStringExtra("extra.county.name") + "-";
            String townName = data.getStringExtra("extra.town.name") + "-";
            String villageName = data.getStringExtra("extra.village.name");

            address = provinceName + cityName + countyName + townName + villageName;
            tvAdress.setText(address);

            // The stored area code is the village code, the most detailed level chosen.
            areaCode = data.getStringExtra("extra.village.code");
        }
    }

    /**
     * Copies the profile into both fields and views, so values picked earlier on this screen are
     * overwritten when a server profile arrives later.
     */
    private void setInfo(UserModel userModel) {
        mSexCode = userModel.getSex();
        address = userModel.getAddress();
        areaCode = userModel.getAreaCode();
        mHeight = userModel.getHeight();
        mBodyWeight = userModel.getWeight();

        etName.setText(userModel.getRealname());
        etIdcard.setText(userModel.getIdcard());

        tvAdress.setText(address);

        mHeightTextView.setText(mHeight);
        mBodyWeightTextView.setText(mBodyWeight);

        mSbp = userModel.getStandardSbp();
        mDbp = userModel.getStandardDbp();

        mSbpTextView.setText(mSbp);
        mDbpTextView.setText(mDbp);

        // Range and lift values are not displayed. They are only sent to the wristband in
        // sendBleData.
        sbpRange = userModel.getSbpRange();
        sbpLift = userModel.getSbpLift();
        dbpRange = userModel.getDbpRange();
        dbpLift = userModel.getDbpLift();
    }

    /**
     * The height and weight rows open the same dialog, as do the SBP and DBP rows. The back and
     * reconnect buttons use RxView click streams.
     */
    private void setListener() {
        RxView.clicks(mBackButton)
                .subscribe(aVoid -> onBackPressed());

        rlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseArea();
            }
        });
        mChooseHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseHeightWeight();
            }
        });
        mChooseWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseHeightWeight();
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

        RxView.clicks(mConnectAgainButton)
                .subscribe(aVoid -> connectAgain());
    }

    public void showChooseArea() {
        Intent intent = ChooseAreaActivity.newIntent(this);
        // The picked area returns in onActivityResult under REQUEST_AREA.
        startActivityForResult(intent, REQUEST_AREA);
    }

    public void showChooseHeightWeight() {
        // Opens the picker at the current values, or at 160 and 60 when none are set. The choice
        // returns through onChooseHeightWeightResult.
        String defalutHeight;
        if (!TextUtils.isEmpty(mHeight)) {
            defalutHeight = mHeight;
        } else {
            defalutHeight = "160";
        }
        String defalutWeight;
        if (!TextUtils.isEmpty(mBodyWeight)) {
            defalutWeight = mBodyWeight;
        } else {
            defalutWeight = "60";
        }
        ChooseHeightWeightDialogFragment dialogFragment = new ChooseHeightWeightDialogFragment()
                .newInstance(defalutHeight, defalutWeight);
        dialogFragment.show(getSupportFragmentManager(), DIALOG_HEIGHT_WEIGHT);
    }

    public void showChooseSbpDbp() {
        // Defaults to 140 over 90 when no reference pressure is set. The choice returns through
        // onChooseSbpDbpResult.
        String defalutSbp;
        if (!TextUtils.isEmpty(mSbp)) {
            defalutSbp = mSbp;
        } else {
            defalutSbp = "140";
        }
        String defalutDbp;
        if (!TextUtils.isEmpty(mDbp)) {
            defalutDbp = mDbp;
        } else {
            defalutDbp = "90";
        }

        ChooseSbpDbpDialogFragment dialogFragment = new ChooseSbpDbpDialogFragment().newInstance(defalutSbp, defalutDbp);
        dialogFragment.show(getSupportFragmentManager(), DIALOG_SBP_DBP);
    }

    /**
     * Always shows the connecting state. If the known device is already connecting, no second
     * connect is issued.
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

    /**
     * Requires a network, then checks the fields in a fixed order. Only the first missing or
     * invalid field gets a toast.
     */
    @OnClick(R.id.calibration)
    public void onCalibration() {
        if (!AppUtils.isNetworkConnected(this)) {
            toastShow("当前无可用网络，请检查网络连接，以免影响您数据上传！");
            return;
        }

        name = etName.getText().toString().trim();
        idcard = etIdcard.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            toastShow("请输入您的姓名！");
        } else if (TextUtils.isEmpty(idcard)) {
            toastShow("请输入您的身份证号码！");
        } else if (!IdcardValidator.getInstance().isValidatedAllIdcard(idcard)) {
            toastShow("您输入的身份证号码格式不正确！");
        } else if (TextUtils.isEmpty(address)) {
            toastShow("请选择您所在的地区！");
        } else if (TextUtils.isEmpty(mHeight)) {
            toastShow("请输入您的身高！");
        } else if (TextUtils.isEmpty(mBodyWeight)) {
            toastShow("请输入您的体重！");
        } else if (TextUtils.isEmpty(mSbp)) {
            toastShow("请输入您的高压！");
        } else if (TextUtils.isEmpty(mDbp)) {
            toastShow("请输入您的低压！");
        } else {
            // Age and gender come from the ID card. A gender of "男" maps to 0, and any other value
            // maps to 1.
            IdcardInfoExtractor idcardInfoExtractor = new IdcardInfoExtractor(idcard);
            mAge = idcardInfoExtractor.getAge();
            if (idcardInfoExtractor.getGender().equals("男")) {
                mSex = 0;
            } else {
                mSex = 1;
            }

            // The upload parameters are built on every valid tap, even when only the BLE step will
            // run.
            AccurateCalibrationParams params = new AccurateCalibrationParams(getUid(), name, idcard
                    , address, areaCode, mHeight, mBodyWeight, mSbp, mDbp);
            // With upload done and learning not, only the BLE step runs. With learning done and
            // upload not, only the upload runs. With neither done, both run. With both done,
            // nothing is sent.
            if (isUploadSuccess && !isLearnSuccess) {
                sendBleData();
            } else if (!isUploadSuccess && isLearnSuccess) {
                sendServiceData(params);
            } else if (!isUploadSuccess && !isLearnSuccess) {
                sendServiceData(params);
                sendBleData();
            }
        }
    }

    private void sendServiceData(AccurateCalibrationParams params) {
        mvpPresenter.accurateCalibration(params);
    }

    private void sendBleData() {
        // Needs a connected device. Otherwise it prompts and changes no state, so the tap can be
        // repeated after reconnecting.
        if (mBleDevice == null || !mBleDevice.isConnected()) {
            toastShow("请先连接上蓝牙!");
            return;
        }
        byte[] data = CommandLab.getInstance().writePersonalInfo(mSex, mAge, mHeight, mBodyWeight
                , mSbp, mDbp, dbpLift, dbpRange, sbpLift, sbpRange);
        // Writes only from the idle state and disables the button, so taps during a running
        // calibration do not send the personal data again.
        if (calibrationState == STATE_DIS_CALIBRATION) {
            calibrationState = STATE_CALIBRATION_ING;
            mCalibrationButton.setClickable(false);
            mCalibrationButton.setText("校准中...");

            AndroidBleUtils.getInstance().writeData(mBleDevice, data);
        }
    }

    private void dataResult(byte[] bytes) {
        // The decoded ints carry the message type in element 0 and a status in element 1, which
        // calResult and learnResult read.
        int[] toBytes = BLEEncryptionUtil.resultData(bytes);

        switch (toBytes[0]) {
            case 2:
                // Stores the result instead of showing dialogs now. onResume later passes it to
                // learnResult.
                if (!AppUtils.isAppForeground() || AppUtils.isScreenLock()) {
                    foregroundInts = toBytes;
                } else {
                    learnResult(toBytes);
                }
                break;
            case 3:
                Logger.w("同步时间成功");
                break;
            case 4:
                calResult(toBytes);
                break;
            // Resets to idle with the plain "校准" button text and shows a toast asking the user to
            // unbind and rebind the wristband.
            case 255:
                toastShow("手环状态失效，请到设置－格式化手环页面解除绑定后再重新绑定！");
                calibrationState = STATE_DIS_CALIBRATION;
                mCalibrationButton.setClickable(true);
                mCalibrationButton.setText("校准");
                break;
            default:
                break;
        }
    }

    private void calResult(int[] toBytes) {
        // Status 1 means the wristband accepted the calibration data, so learning starts. Any
        // other status returns to idle so the user can tap again.
        int stateCode = toBytes[1];
        switch (stateCode) {
            case 1:
                calibrationState = STATE_CALIBRATION_ED;
                Logger.d("校准成功，开始学习。。。");
                learn();
                break;
            default:
                calibrationState = STATE_DIS_CALIBRATION;
                mCalibrationButton.setClickable(true);
                mCalibrationButton.setText("重新校准");
                break;
        }
    }

    /**
     * Called from onNotifySuccess once notifications are enabled. The wristband's reply, type 3,
     * is only logged.
     */
    public void syncTime() {
        byte[] syncTime = CommandLab.getInstance().syncTime();
        AndroidBleUtils.getInstance().writeData(mBleDevice, syncTime);
    }

    private void learn() {
        // Sends the start-learning command, shows a learning dialog the user cannot dismiss, and
        // restarts the 120000 ms (two-minute) timeout.
        AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_02);
        mLearnDialogFragment = new LearnDialogFragment().newInstance(studying);
        mLearnDialogFragment.setCancelable(false);
        dialogShow(mLearnDialogFragment, DIALOG_LEAR);
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 120000);
    }

    /**
     * Skipped while finishing. An already added fragment is removed and re-added in the same
     * transaction. commitAllowingStateLoss lets it run from BLE callbacks after state has been
     * saved.
     */
    private void dialogShow(DialogFragment dialogFragment, String tag) {
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (dialogFragment.isAdded()) {
                transaction.remove(dialogFragment);
            }
            transaction.add(dialogFragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    LearnDialogFragment mLearnDialogFragment;

    /**
     * Clears the reference after dismissing, so repeated calls from disconnect or failure paths do
     * nothing.
     */
    private void learningDialogHide() {
        if (mLearnDialogFragment != null) {
            mLearnDialogFragment.dismissAllowingStateLoss();
            mLearnDialogFragment = null;
        }
    }

    private void showLearnFailure() {
        final LearnFailureDialogFragment dialogFragment = new LearnFailureDialogFragment();
        // The failure dialog's button triggers no extra action here. The screen is already reset
        // to idle for a retry.
        dialogFragment.setOnItemClickListener(() -> {
        });
        dialogFragment.setCancelable(false);
        dialogShow(dialogFragment, DIALOG_LEAR_FAILURE);
    }

    private static final String DIALOG_LEAR_FAILURE = "dialogLearFailure";

    private void showLearComplete() {
        final LearnCompletedDialogFragment dialogFragment = new LearnCompletedDialogFragment();
        dialogFragment.setOnItemClickListener(new LearnCompletedDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {
                // Leaves the screen only when both upload and learning have succeeded. Otherwise
                // it dismisses, and a new calibrate tap redoes just the upload because
                // isLearnSuccess is true.
                if (isUploadSuccess && isLearnSuccess) {
                    onBackPressed();
                } else {
                    toastShow("数据上传失败，请检查网络，建议点击校准重新上传数据");
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        });
        dialogFragment.setCancelable(false);
        dialogShow(dialogFragment, DIALOG_LEAR_COMPLETED);
    }

    private static final String DIALOG_LEAR_COMPLETED = "dialogLearCompleted";
    private static final String DIALOG_LEAR = "dialog_lear";

    /**
     * Status 0 is a failure and is acted on only while a calibration is in progress. In every case
     * it removes the timeout. Status 1 is success. Status 2 means still learning and leaves the
     * timeout running.
     */
    private void learnResult(int[] toBytes) {
        int state = toBytes[1];
        switch (state) {
            case 0:
                if (calibrationState != STATE_DIS_CALIBRATION) {
                    isLearnSuccess = false;
                    // Clearing the stored result keeps onResume from replaying it a second time.
                    foregroundInts = null;
                    Logger.d("学习失败");
                    calibrationState = STATE_DIS_CALIBRATION;
                    mCalibrationButton.setClickable(true);
                    mCalibrationButton.setText("重新校准");
                    learningDialogHide();
                    showLearnFailure();
                }
                handler.removeCallbacks(runnable);
                break;
            case 1:
                isLearnSuccess = true;
                foregroundInts = null;
                calibrationState = STATE_LEARN_ED;
                learningDialogHide();
                showLearComplete();
                // Saves through SPUtils that calibration has been done and resets the measure
                // count to 0.
                SPUtils.put(this, "isCalibration", true);
                SPUtils.put(mActivity, "isMeasureCount", 0);
                handler.removeCallbacks(runnable);
                break;
            case 2:
                Logger.d("学习中");
                break;
            default:
                break;
        }
    }

    /**
     * Values 5 to 8 only need to be distinct. calibrationState starts at 5, the idle state.
     */
    private static final int STATE_CALIBRATION_ING = 6;
    private static final int STATE_CALIBRATION_ED = 7;
    private static final int STATE_LEARN_ED = 8;
    private static final int STATE_DIS_CALIBRATION = 5;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void getUserInfoComplete(UserModel userModel) {
        setInfo(userModel);
    }

    @Override
    public void getAdjustComplete(AdjustBean adjustBean) {

    }

    /**
     * Marks the server half as done and sets two static flags on AppUtils.
     */
    @Override
    public void onUploadSuccess(String result) {
        isUploadSuccess = true;

        AppUtils.isUpdateUserinfo = true;
        AppUtils.isRefreshWarningLine = true;
    }

    /**
     * Clearing the flag makes the next calibrate tap upload again.
     */
    @Override
    public void onUploadFailure(String result) {
        isUploadSuccess = false;
        toastShow("数据上传失败，请检查网络！");
    }

    @Override
    public String getUid() {
        return AppService.getUid(this);
    }

    /**
     * The picker gives ints, which are stored as their decimal strings. For example, 170 becomes
     * "170".
     */
    @Override
    public void onChooseHeightWeightResult(int height, int weight) {
        mHeight = String.valueOf(height);
        mBodyWeight = String.valueOf(weight);
        if (!TextUtils.isEmpty(mHeight)) {
            mHeightTextView.setText(mHeight);
        }
        if (!TextUtils.isEmpty(mBodyWeight)) {
            mBodyWeightTextView.setText(mBodyWeight);
        }
    }

    @Override
    public void onChooseSbpDbpResult(int sbp, int dbp) {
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
    public void onScanResult(BleDevice bleDevice, int rssi, byte[] scanRecord) {
    }

    @Override
    public void onScanStop() {
    }

    @Override
    public void onScanFailed() {
    }

    /**
     * Keeps the latest device object, then handles the state on the UI thread. Only state code
     * 2503 is acted on: it shows the disconnected state, returns calibration to idle and closes
     * the learning dialog. Other codes are ignored.
     */
    @Override
    public void onConnectionChanged(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int connectionState = bleDevice.getConnectionState();
                switch (connectionState) {
                    case 2503:
                        setConectState(2);
                        calibrationState = STATE_DIS_CALIBRATION;
                        mCalibrationButton.setClickable(true);
                        mCalibrationButton.setText("重新校准");
                        learningDialogHide();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A failed connect resets the screen the same way as the handled disconnect, so calibration
     * can start again after reconnecting.
     */
    @Override
    public void onConnectionFailure(BleDevice bleDevice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setConectState(2);
                calibrationState = STATE_DIS_CALIBRATION;
                mCalibrationButton.setClickable(true);
                mCalibrationButton.setText("重新校准");
                learningDialogHide();
            }
        });
    }

    /**
     * Notifications are the channel for every wristband reply, so the screen counts as connected
     * only from this point, and the time sync is sent here.
     */
    @Override
    public void onNotifySuccess(BluetoothGatt bluetoothGatt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setConectState(3);
                syncTime();
                if (mLearnDialogFragment != null) {
                    mLearnDialogFragment.setCancelable(false);
                }
            }
        });
    }

    /**
     * Sends the payload to the UI thread, because dataResult updates views and shows dialogs.
     */
    @Override
    public void onNotificationReceivedData(BleDevice bleDevice, byte[] data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataResult(data);
            }
        });
    }

    @Override
    public void onWriteSuccess(byte[] data) {
    }

    @Override
    public void onWriteFailure() {
    }

    /**
     * Codes 0 and 2 hide the calibrate button and offer reconnect. Codes 1 and 3 show calibrate
     * and hide reconnect. Any other code changes nothing.
     */
    private void setConectState(int state) {
        switch (state) {
            case 0:
                mConnectStateTextView.setText("未连接");
                mConnectStateTextView.setBackground(redBg);
                mConnectAgainButton.setVisibility(View.VISIBLE);
                mCalibrationButton.setVisibility(View.GONE);
                break;
            case 1:
                mConnectStateTextView.setText(R.string.txt_connect_ing);
                mConnectStateTextView.setBackground(orangeBg);
                mConnectAgainButton.setVisibility(View.GONE);
                mCalibrationButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                mConnectStateTextView.setText("连接断开");
                mConnectStateTextView.setBackground(redBg);
                mConnectAgainButton.setVisibility(View.VISIBLE);
                mCalibrationButton.setVisibility(View.GONE);
                break;
            case 3:
                mConnectStateTextView.setText(R.string.txt_connected);
                mConnectStateTextView.setBackground(greenBg);
                mConnectAgainButton.setVisibility(View.GONE);
                mCalibrationButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
