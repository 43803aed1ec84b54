/*
 * Shows the saved wristband's IMEI, firmware version and Bluetooth link state, keeps the band
 * connected, and runs the unbind flow. onCreate loads the saved MAC, IMEI and version, and
 * onResume registers this activity as the BLE callback. bleStatusOn then connects by MAC, scans
 * for the band, or sends the user to binding. Unbinding goes from the button to permission code 8,
 * a history query, an optional history sync, a confirm dialog, the unbind command, the 0x0c reply
 * and a server delete. BLE callbacks post their work with runOnUiThread, and they share
 * mBleDevice, macAddress, mType and the unbind button's clickable state with the UI code.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.L;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLEEncryptionUtil;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.BleCallback;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.mvp.base.MvpMultiActivity;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.presenter.MyDevicePresenter;
import cn.jk136.chufang.mvp.presenter.SyncHisDataPresenter;
import cn.jk136.chufang.mvp.view.IMyDeviceView;
import cn.jk136.chufang.mvp.view.ISyncHisDataView;
import cn.jk136.chufang.utils.HexString;
import cn.jk136.chufang.utils.PermissionUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.view.CustomDialog;

import com.birbit.android.jobqueue.TagConstraint;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class MyDeviceActivity extends MvpMultiActivity<MyDevicePresenter, SyncHisDataPresenter>
        implements IMyDeviceView, ISyncHisDataView, BleCallback {

    /**
     * Request code for ForcedUnBindActivity; onActivityResult shows a success toast only when it
     * returns -1.
     */
    private final static int REQUEST_FORCED_UNBIND = 3;

    /**
     * Request code for the binding screen that bleStatusOn opens when no IMEI is saved; a result
     * code of 0 closes this screen as well.
     */
    private final static int REQUEST_BIND_WAY = 4;

    /**
     * One tag shared by the update prompt dialog and the update result dialog.
     */
    private static final String DIALOG_UPDATE = "dialog_update";

    /**
     * Kind of the last command written: 0x01 history query, 0x02 unbind, 0x03 time sync, 0x04
     * version request, 0 idle. Inside this class only onWriteFailure reads it, to restore the
     * unbind button after a failed 0x02 write.
     */
    private int mType = 0;

    /**
     * Band in use. It is null until it is resolved from the saved MAC, matched by a scan or passed
     * in by a connection callback; several handlers read null as "band not found yet" and start a
     * scan.
     */
    private BleDevice mBleDevice;

    /**
     * Obtained lazily in both onCreate and onResume, so code after those points can dereference
     * it.
     */
    public Ble<BleDevice> mBle;

    /**
     * Saved IMEI. When it is empty, bleStatusOn treats the user as unbound. scanResult also uses
     * it to build the advertised name it matches.
     */
    private String imei = null;

    @BindView(R.id.continue_update)
    Button mContinueUpdateButton;

    @BindView(R.id.update_log_detail)
    TextView mUpdateLogDetailTextView;

    @BindDrawable(R.drawable.shape_round5_gradient_orange_bg)
    protected Drawable orangeBg;

    @BindDrawable(R.drawable.shape_round5_gradient_green_bg)
    protected Drawable greenBg;

    @BindDrawable(R.drawable.shape_round5_gradient_red_bg)
    protected Drawable redBg;

    @BindView(R.id.connect_status)
    TextView mConnectStatusTextView;

    @BindString(R.string.wristband_version)
    String wristband_version;

    /**
     * 手环固件版本，为空时在连接上手环后获取一次
     */
    private String deviceVersion;

    private SyncHisDataDialogFragment syncHisDataDialog;

    /**
     * Set when the user is sent to system Bluetooth settings, so the next onResume skips its
     * Bluetooth check once; every onResume clears it.
     */
    private boolean isStartBlutoothEnalbe = false;

    /**
     * Reused between calls; onBluetoothStatusOn dismisses it and sets it to null.
     */
    private EnableBluetoothDialogFragment enableBluetoothDialogFragment;

    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.device_name)
    TextView mDeviceNameTextView;

    @BindView(R.id.device_imei)
    TextView mDeviceImeiTextView;

    @BindView(R.id.device_version)
    TextView mDeviceVersionTextView;

    @BindView(R.id.bind_view)
    View mBindView;

    @BindView(R.id.update_log)
    View mUpdateLogStateView;

    @BindView(R.id.none_bind_view)
    View mNoneBindView;

    @BindView(R.id.btn_connect_again)
    Button mConnectAgainButton;

    @BindView(R.id.go_bind)
    Button mGoBindButton;

    @BindView(R.id.un_bind)
    Button mUnBindButton;

    @BindView(R.id.btn_initialize)
    Button mInitialize;

    /**
     * Non-cancelable "unbinding" progress dialog, shown from permission code 8 and hidden by
     * haveHisData or noHisData.
     */
    LearnDialogFragment mLearnDialogFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenters get uid, air pressure and user model before any BLE work. Saved MAC, IMEI
        // and version load before showDeviceInfo so the views show them. mBle must be set before
        // initBleStatus, which dereferences it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device);
        mTopTitleTextView.setText(R.string.txt_device);
        mvpPresenter.setParams(AppService.getUid(MyDeviceActivity.this));
        mvpPresenter1.setAirPressure(getAirPressure());
        mvpPresenter1.setParams(getUid());
        mvpPresenter1.setUserModel(getUserModel());
        macAddress = BLELab.getMacAddress(MyDeviceActivity.this);
        imei = BLELab.getDeviceImei(MyDeviceActivity.this);
        deviceVersion = BLELab.getDeviceVersion(MyDeviceActivity.this);
        showDeviceInfo();
        if (mBle == null) {
            mBle = AndroidBleUtils.getBle();
        }
        initBleStatus();

    }

    /**
     * Registers for Bluetooth on/off events; onDestroy removes the listener. Turning Bluetooth on
     * closes any enable prompt and reruns bleStatusOn, and turning it off shows the "not
     * connected" state.
     */
    private void initBleStatus() {
        /**
         * 监听蓝牙的开启和关闭
         */
        mBle.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusOn() {
                L.i("gggg", "onBluetoothStatusOn: 蓝牙开启>>>>>");
                if (enableBluetoothDialogFragment != null) {
                    enableBluetoothDialogFragment.dismissAllowingStateLoss();
                    enableBluetoothDialogFragment = null;
                }

                bleStatusOn();
            }

            @Override
            public void onBluetoothStatusOff() {
                setConectState(0);
                L.i("gggg", "onBluetoothStatusOff: 蓝牙关闭>>>>>");
            }
        });


    }


    /**
     * The version row is left as laid out when no version is saved; getDeviceVersionResult fills
     * it after the band answers.
     */
    private void showDeviceInfo() {
        showBindView();
        mDeviceImeiTextView.setText(imei);
        if (!TextUtils.isEmpty(deviceVersion)) {
            mDeviceVersionTextView.setText(wristband_version + deviceVersion);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_WAY && resultCode == 0) {
            finish();
        }

        if (requestCode == REQUEST_FORCED_UNBIND && resultCode == -1) {
            toastShow("解绑成功");
        }
    }


    /**
     * The isAdded, isVisible and isRemoving guard stops repeated taps from adding the same
     * fragment twice. The listener is set again on each call, and choosing allow opens Bluetooth
     * settings.
     */
    private void showEnableBluetoothDialog() {
        if (enableBluetoothDialogFragment == null) {
            enableBluetoothDialogFragment = new EnableBluetoothDialogFragment();
        }
        enableBluetoothDialogFragment.setOnItemClickListener(new EnableBluetoothDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onAllowed() {
                MyDeviceActivity.this.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
                isStartBlutoothEnalbe = true;
            }
        });
        if (!enableBluetoothDialogFragment.isAdded() && !enableBluetoothDialogFragment.isVisible() && !enableBluetoothDialogFragment.isRemoving()) {
            dialogShow(enableBluetoothDialogFragment, "dialog_enable_bluetooth");
        }

    }


    @Override
    protected void onResume() {
        // The callback is set on every resume and cleared in onPause, so BLE events reach this
        // screen only while it is in front. Example: the user taps allow, changes settings and
        // comes back. This onResume sees the flag, skips the check and clears the flag; the
        // connection then starts from onBluetoothStatusOn.
        super.onResume();
        if (mBle == null) {
            mBle = AndroidBleUtils.getBle();
        }
        AndroidBleUtils.getInstance().setBleCallback(this);
        if (!isStartBlutoothEnalbe) {
            if (mBle != null && !mBle.isBleEnable()) {
                setConectState(0);
                showEnableBluetoothDialog();
            } else {
                bleStatusOn();
            }
        }
        isStartBlutoothEnalbe = false;

    }

    private void bleStatusOn() {
        // Example: IMEI "123" with an empty MAC shows state 0 and asks for permission 6, which
        // leads to a scan. An empty IMEI opens the binding screen instead.
        if (!TextUtils.isEmpty(imei)) {
            //已有设备imei时按mac地址连接，mac地址为空则扫描
            if (!TextUtils.isEmpty(macAddress)) {
                // getBleDevice can return null here; connectState handles null by asking for the
                // scan permission.
                mBleDevice = mBle.getBleDevice(macAddress);
                connectState();
            } else {
                setConectState(0);
                PermissionUtils.requestPermission(MyDeviceActivity.this, 6, mPermissionGrant);
            }
        } else {
            Intent intent = new Intent(MyDeviceActivity.this, BindWristbandWayActivity.class);
            startActivityForResult(intent, REQUEST_BIND_WAY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidBleUtils.getInstance().setBleCallback(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBle.setBleStatusCallback(null);
    }


    /**
     * Code 6 scans for the band. Code 8 starts an unbind: it records mType 0x01, asks the
     * presenter for the relatives threshold and shows the progress dialog. It also cancels queued
     * jobs tagged "WriteBleData", disables the unbind button and writes sByte_07, whose 0x07 reply
     * dataResult hands to the history presenter.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 6:
                    searchDeviceByScan();
                    break;

                case 8:
                    mType = 0x01;
                    mvpPresenter1.getRelativesThreshold();
                    unBindDialogShow();
                    MyApplication.getInstance().getJobManager()
                            .cancelJobsInBackground(null, TagConstraint.ANY, "WriteBleData");
                    mUnBindButton.setClickable(false);
                    AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sByte_07);
                    break;

            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The same grant object is passed on, so codes 6 and 8 continue in mPermissionGrant after
        // the system prompt returns.
        PermissionUtils.requestPermissionsResult(mActivity, requestCode, permissions,
                grantResults, mPermissionGrant);
    }

    /**
     * @param conectState 蓝牙连接状态
     */
    private void setConectState(int conectState) {
        // 0 not connected (red), 1 connecting (orange), 2 disconnected (red), 3 connected (green);
        // any other value leaves the label unchanged.
        switch (conectState) {
            case 0:
                mConnectStatusTextView.setText("未连接");
                mConnectStatusTextView.setBackground(redBg);
                break;
            case 1:
                mConnectStatusTextView.setText(R.string.txt_connect_ing);
                mConnectStatusTextView.setBackground(orangeBg);
                break;
            case 2:
                mConnectStatusTextView.setText("连接断开");
                mConnectStatusTextView.setBackground(redBg);
                break;
            case 3:
                mConnectStatusTextView.setText(R.string.txt_connected);
                mConnectStatusTextView.setBackground(greenBg);
                break;
        }
    }


    private void connectState() {
        // With a known band, the connected button set is shown before any link exists. A live link
        // turns the label green and fetches a missing version. Otherwise a connect starts, unless
        // one is already in progress, so repeated taps do not stack attempts. A null band leads to
        // a scan through permission code 6.
        if (mBleDevice != null) {
            setBtnStatus(true);
            if (mBleDevice.isConnected()) {
                setConectState(3);
                if (TextUtils.isEmpty(deviceVersion)) {
                    getDeviceVersion();
                }
            } else {
                if (!mBleDevice.isConnectting()) {
                    setConectState(1);
                    AndroidBleUtils.getInstance().connect(mBleDevice);
                }
            }
        } else {
            PermissionUtils.requestPermission(MyDeviceActivity.this, 6, mPermissionGrant);
        }
    }

    /**
     * Stops any scan and drops only a connection that is still being set up; an established link
     * stays open when this screen closes.
     */
    private void backPressed() {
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
    }

    @Override
    public void onBackPressed() {
        backPressed();
        super.onBackPressed();
    }

    @OnClick({R.id.btnBack, R.id.btn_connect_again, R.id.forced_unbind, R.id.btn_initialize})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                backPressed();
                break;
            case R.id.btn_connect_again:
                if (mBle != null && !mBle.isBleEnable()) {
                    showEnableBluetoothDialog();
                } else {
                    connectState();
                }
                break;
            case R.id.forced_unbind:
                Intent intent = new Intent(MyDeviceActivity.this, ForcedUnBindActivity.class);
                startActivityForResult(intent, REQUEST_FORCED_UNBIND);
                break;
            case R.id.btn_initialize:
                if (mBleDevice != null && mBleDevice.isConnectting()) {
                    toastShow("正在连接蓝牙,请稍候...");
                } else {
                    if (!TextUtils.isEmpty(macAddress)) {
                        Intent intent1 = new Intent(MyDeviceActivity.this, BloodInitCalibrationActivity.class);
                        intent1.putExtra("fromMyDevice", true);
                        startActivity(intent1);
                    } else {
                        toastShow("请先连接上手环蓝牙");
                    }
                }
                break;

        }
    }

    @OnClick(R.id.has_bind_jump)
    public void jumpBind() {
        startActivity(new Intent(MyDeviceActivity.this, BindWristbandWayActivity.class));
        finish();
    }

    @OnClick(R.id.un_bind)
    public void onUnBind() {
        if (mBleDevice != null && mBleDevice.isConnected()) {
            MyApplication.getInstance().getJobManager()
                    .cancelJobsInBackground(null, TagConstraint.ANY, "WriteBleData");
            mUnBindButton.setClickable(false);
            isHisData();
        } else {
            toastShow("请先连接上手环蓝牙");
        }
    }

    private void unBindDialogShow() {
        // Cannot be cancelled by the user; haveHisData or noHisData dismisses it through
        // unBindDialogHide.
        mLearnDialogFragment = new LearnDialogFragment().newInstance(
                "解绑中...");
        mLearnDialogFragment.setCancelable(false);
        dialogShow(mLearnDialogFragment, "dialog_unbind");
    }

    private void unBindDialogHide() {
        if (mLearnDialogFragment != null) {
            mLearnDialogFragment.dismissAllowingStateLoss();
            mLearnDialogFragment = null;
        }
    }

    @Override
    public void onDeleteWristBindCompleted() {
        BLELab.clearAllDeviceInfo(MyDeviceActivity.this);
        showNoneBindView();
        if (mBle != null && (mBleDevice != null && mBleDevice.isConnected())) {
            mBle.disconnect(mBleDevice);
        }
    }

    @Override
    public void onDeleteWristBindFailure(String msg) {
        toastShow("解绑数据上传失败，请检查网络！");
    }

    @Override
    protected MyDevicePresenter createPresenter() {
        return new MyDevicePresenter(this);
    }

    @Override
    protected SyncHisDataPresenter createPresenter1() {
        return new SyncHisDataPresenter(MyDeviceActivity.this);
    }

    /**
     * Shows the update prompt; choosing update switches to the firmware-update layout, and cancel
     * does nothing.
     */
    private void showUpdateRemind() {
        BandUpdateDialogFragment dialog = BandUpdateDialogFragment
                .newInstance("88");
        dialog.setOnItemClickListener(new BandUpdateDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onUpdate() {
                showUpdateLogView();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), DIALOG_UPDATE);
    }


    private void showUpdateResult() {
        BandUpdateResultDialogFragment dialog = BandUpdateResultDialogFragment
                .newInstance("88");
        dialog.setOnItemClickListener(new BandUpdateResultDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {

            }
        });
        dialog.show(getSupportFragmentManager(), DIALOG_UPDATE);
    }

    /**
     * 正在升级固件时显示的页面
     */
    private void showUpdateLogView() {
        mBindView.setVisibility(View.GONE);
        mNoneBindView.setVisibility(View.GONE);
        mUpdateLogStateView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示已绑定设备信息的页面
     */
    private void showBindView() {
        mBindView.setVisibility(View.VISIBLE);
        mNoneBindView.setVisibility(View.GONE);
        mUpdateLogStateView.setVisibility(View.GONE);
    }

    /**
     * Despite its name, it does not show mNoneBindView: it shows a success toast and leaves
     * through jumpBind.
     */
    private void showNoneBindView() {
        toastShow("解绑成功");
        jumpBind();
    }

    /**
     * true shows unbind and initialize and hides reconnect; false does the reverse.
     */
    private void setBtnStatus(boolean isConnected) {
        if (isConnected) {
            mConnectAgainButton.setVisibility(View.GONE);
            mUnBindButton.setVisibility(View.VISIBLE);
            mInitialize.setVisibility(View.VISIBLE);
        } else {
            mConnectAgainButton.setVisibility(View.VISIBLE);
            mUnBindButton.setVisibility(View.GONE);
            mInitialize.setVisibility(View.GONE);
        }
    }

    /**
     * 同步时间
     */
    public void syncTime() {
        // Called once notifications are on; dataResult only logs the 0x03 reply.
        byte[] sBytes_03 = CommandLab.getInstance().syncTime();
        mType = 0x03;
        AndroidBleUtils.getInstance().writeData(mBleDevice, sBytes_03);
    }

    /**
     * 解绑
     */
    private void unBind() {
        // mType 0x02 lets onWriteFailure restore the button if this write fails; the band's 0x0c
        // reply is handled by unBindResult.
        mType = 0x02;
        mUnBindButton.setClickable(false);
        mUnBindButton.setText("解绑中...");
        AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_12);
    }


    private void isHisData() {
        // Only asks for permission code 8; the unbind work itself runs in mPermissionGrant.
        PermissionUtils.requestPermission(mActivity, 8, mPermissionGrant);
    }

    /**
     * 扫描手环蓝牙
     */
    private void searchDeviceByScan() {
        // Does nothing while a scan is already running. Matches arrive through onScanResult, and
        // onScanStop or onScanFailed resets the UI when no band was found.
        if (mBle != null && !mBle.isScanning()) {
            setConectState(1);
            AndroidBleUtils.getInstance().startScan();
        }
    }


    private void getWristHistData(byte[] byteTooth) {
        // The sync dialog goes up before the write; syncHisDataComplete dismisses it.
        showSyncHisDataDialog();
        AndroidBleUtils.getInstance().writeData(mBleDevice, byteTooth);
    }

    private void showSyncHisDataDialog() {
        // Cancelling writes sByte_07_2, sets the app's unbind flag and goes straight to the unbind
        // confirmation, the same end state as a completed sync.
        syncHisDataDialog = SyncHisDataDialogFragment
                .newInstance("同步手环数据中...");
        syncHisDataDialog.setOnItemClickListener(new SyncHisDataDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onCancel() {
                AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sByte_07_2);
                myApp.setUnbind(true);
                showUnbindOkCancelDialog("确认解除绑定？");
            }
        });
        syncHisDataDialog.setCancelable(false);
        dialogShow(syncHisDataDialog, "sync_his_data");
    }


    private void dialogShow(DialogFragment dialogFragment, String tag) {
        // The fragment is removed and re-added in one transaction, so an instance that was already
        // added can be shown again. commitAllowingStateLoss lets this run after state is saved,
        // and nothing happens while the activity is finishing.
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (dialogFragment.isAdded()) {
                ft.remove(dialogFragment);
            }
            ft.add(dialogFragment, tag);
            ft.commitAllowingStateLoss();
        }
    }

    private void reSetType() {
        mType = 0;
    }

    @Override
    public void syncHisDataComplete(byte[] byteTooth) {
        // Closes the sync dialog, writes the final bytes to the band, sets the app's unbind flag
        // and asks for unbind confirmation.
        reSetType();
        if (syncHisDataDialog != null) {
            syncHisDataDialog.dismissAllowingStateLoss();
            syncHisDataDialog = null;
        }
        AndroidBleUtils.getInstance().writeData(mBleDevice, byteTooth);
        myApp.setUnbind(true);
        showUnbindOkCancelDialog("确认解除绑定？");

    }

    @Override
    public void getHisDataPackage(byte[] data) {
        // Forwards each history data package to the band unchanged.
        AndroidBleUtils.getInstance().writeData(mBleDevice, data);
    }

    @Override
    public void haveHisData(byte[] bytesToothPackage) {
        unBindDialogHide();
        //检测到手环中有历史测量数据未上传，请先进行同步
        showSyncHisOkCancelDialog("检测到您手环中有历史测量数据未上传，请先进行同步", bytesToothPackage);
    }

    @Override
    public void noHisData() {
        reSetType();
        unBindDialogHide();
        showUnbindOkCancelDialog("确认解除绑定？");
    }

    @Override
    public void onRefreshDataComplete(String resultMsg) {

    }

    @Override
    public void onRefreshMeasuringDataFailure(String resultMsg) {

    }

    @Override
    public void getTipsFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public String getUid() {
        return AppService.getUid(mActivity);
    }

    @Override
    public String getAirPressure() {
        // Returns "1013" when no value has been saved under "airPressure".
        return (String) SPUtils.get(mActivity, "airPressure", "1013");
    }

    private void showSyncHisOkCancelDialog(String message, final byte[] bytesToothPackage) {
        // Cannot be dismissed by touch or back. "同步" syncs the given package first, and "跳过" goes
        // straight to the unbind confirmation.
        CustomDialog.Builder builder = new CustomDialog.Builder(MyDeviceActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("同步", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getWristHistData(bytesToothPackage);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("跳过", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showUnbindOkCancelDialog("确认解除绑定？");
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showUnbindOkCancelDialog(String message) {
        // Confirm sends the unbind command. Cancel re-enables the unbind button, the only way back
        // once onUnBind or permission code 8 has disabled it.
        CustomDialog.Builder builder = new CustomDialog.Builder(MyDeviceActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                unBind();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mUnBindButton.setClickable(true);
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void scanResult(BleDevice bleDevice) {
        // Only an exact name match counts: IMEI "123" accepts "MD01-123", and devices with no name
        // are ignored. On a match the device and MAC are kept and the scan stops. The MAC is saved
        // locally and uploaded with the IMEI, then connectState connects.
        Logger.d("deviceName:" + bleDevice.getBleName() + " deviceMac:" + bleDevice.getBleAddress());
        String deviceAddress = bleDevice.getBleAddress();
        String deviceName = bleDevice.getBleName();
        if (!TextUtils.isEmpty(deviceName)) {
            if (deviceName.equals("MD01-" + imei)) {
                mBleDevice = bleDevice;
                macAddress = deviceAddress;
                mBle.stopScan();
                //macAddress 绑定
                if (!TextUtils.isEmpty(imei)) {
                    BLELab.putMacAddress(MyDeviceActivity.this, macAddress);
                    mvpPresenter.uploadWristBind(imei,
                            macAddress);
                    connectState();
                }


            }
        }
    }


    @Override
    public void onScanResult(final BleDevice bleDevice, int rssi, byte[] scanRecord) {
        // Posted to the UI thread because scanResult changes fields and views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanResult(bleDevice);
            }
        });
    }

    @Override
    public void onScanStop() {
        // Resets the UI only when no band was matched: not-connected label, unbind button
        // restored, reconnect button shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBleDevice == null) {
                    setConectState(0);
                    mUnBindButton.setClickable(true);
                    mUnBindButton.setText("解除绑定");
                    setBtnStatus(false);
                }
            }
        });
    }

    @Override
    public void onScanFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBleDevice == null) {
                    setConectState(0);
                    mUnBindButton.setClickable(true);
                    mUnBindButton.setText("解除绑定");
                    setBtnStatus(false);
                }
            }
        });
    }


    /**
     * This reports connection state changes. Only state 2503 is acted on. The
     * connected look is set in onNotifySuccess, not here, so the band is shown as connected only
     * once notifications are on.
     */
    @Override
    public void onConnectionChanged(final BleDevice bleDevice) {
        // Assigned on the callback thread before posting, so the next check of mBleDevice sees
        // this device even before the UI updates.
        mBleDevice = bleDevice;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (bleDevice.getConnectionState()) {
                    // 连接断开
                    case 2503:
                        mType = 0;
                        setConectState(2);
                        setBtnStatus(false);
                        mUnBindButton.setClickable(true);
                        mUnBindButton.setText("解除绑定");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onConnectionFailure(final BleDevice bleDevice) {
        // mType is cleared at once; the disconnected label and reconnect button follow on the UI
        // thread.
        reSetType();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setConectState(2);
                mUnBindButton.setClickable(true);
                mUnBindButton.setText("解除绑定");
                setBtnStatus(false);

            }
        });
    }

    @Override
    public void onNotifySuccess(BluetoothGatt gatt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The time sync is written first; when the version is missing a version request
                // follows, so mType ends as 0x04.
                setConectState(3);
                setBtnStatus(true);
                syncTime();
                if (TextUtils.isEmpty(deviceVersion)) {
                    getDeviceVersion();
                }
            }
        });
    }


    @Override
    public void onNotificationReceivedData(BleDevice bleDevice, final byte[] data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataResult(data);
            }
        });
    }

    @Override
    public void onWriteSuccess(byte[] bytes) {

    }

    /**
     * A null band triggers a new scan through permission code 6. A failed unbind write re-enables
     * the button. mType is always cleared.
     */
    @Override
    public void onWriteFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBleDevice == null) {
                    PermissionUtils.requestPermission(mActivity, 6, mPermissionGrant);
                    toastShow("蓝牙正在重新连接");
                }
                if (mType == 0x02) {
                    mUnBindButton.setClickable(true);
                    mUnBindButton.setText("解除绑定");
                }
                reSetType();
            }
        });
    }

    @Override
    public void getWarningMsg(ArrayList<UidTimeParams> warningMsg) {

    }

    private void dataResult(byte[] data) {

        // BLEEncryptionUtil decodes the frame; a null result is dropped, and element 0 picks the
        // handler. Codes not listed are ignored. Code 255 shows a toast and re-enables the unbind
        // button.
        int[] outData = BLEEncryptionUtil.resultData(data);
        if (outData != null) {
            switch (outData[0]) {
                case 0x0c:
                    unBindResult(outData);
                    break;
                case 0x03:
                    Logger.w("同步时间成功");
                    break;
                case 0x07:
                    Logger.w("同步历史数据");
                    mvpPresenter1.syncHisDataResponseNew(outData,mActivity);
                    break;

                case 0x09:
                    Logger.w("获取固件");
                    getDeviceVersionResult(outData);
                    break;
                case 255:
                    toastShow("手环状态失效，请到设置－格式化手环页面解除绑定后再重新绑定！");
                    mUnBindButton.setClickable(true);
                    break;
            }
        }
    }

    /**
     * 获取版本号
     */
    private void getDeviceVersion() {
        // The 0x09 reply comes back through dataResult to getDeviceVersionResult.
        mType = 0x04;
        AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_09);
    }


    private void getDeviceVersionResult(int[] outData) {
        // Reads characters from index 1 until a 0 value or the end of the array, each converted by
        // HexString.backChar. Example: {0x09, a, b, 0, c} yields two characters from a and b. If
        // outData[1] is 0, nothing is saved, so the version is requested again on the next
        // connection.
        mType = 0;
        StringBuilder sb = new StringBuilder();
        if (outData[1] != 0x00) {
            for (int i = 1; i < outData.length; i++) {
                if (outData[i] != 0x00) {
                    char c = HexString.backChar(outData[i]);
                    sb.append(c);
                } else {
                    break;
                }
            }


            BLELab.putDeviceVersion(MyDeviceActivity.this, sb.toString());
            deviceVersion = sb.toString();
            mDeviceVersionTextView.setText(wristband_version + sb.toString());
            Logger.d(sb.toString());
        }

    }


    private void unBindResult(int[] outData) {
        // A value of 0x01 at index 1 asks the server to delete the binding; any other value shows
        // the format hint. The button is restored either way, and on success the screen later
        // leaves from onDeleteWristBindCompleted.
        mType = 0x00;
        int result = outData[1];
        if (result == 0x01) {
            mvpPresenter.deleteWristBind(AppService.getUid(MyDeviceActivity.this));
        } else {
            Logger.d("解绑失败！");
            toastShow("解绑失败，可格式化方式解绑！");
        }
        mUnBindButton.setClickable(true);
        mUnBindButton.setText("解除绑定");
    }
}
