/*
 * Runs the home-page blood pressure screen. It connects to the bound wristband over BLE, starts
 * instant measurements, syncs stored history from the band, and shows results, trends and followed
 * people supplied by HomePagePresenter. BLE callbacks are moved to the UI thread and decoded in
 * dataResult, which hands measurement and history packets to the presenter; the presenter answers
 * through the IHomePageView methods here. The shared fields mType and measuringState record
 * whether the band is syncing, measuring or connecting, so each failure path knows which views to
 * reset. Profile and vibration-alert settings from the server are written to the band as queued
 * WriteDataJobs, shortly after arrival when connected and otherwise after the next history sync.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.animation.Animator;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BluetoothLeService;
import cn.com.heaton.blelibrary.ble.L;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.MyApplication;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLEEncryptionUtil;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.ble.BleCallback;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.ble.WriteDataJobs;
import cn.jk136.chufang.mvp.base.MvpFragment;
import cn.jk136.chufang.mvp.bean.BloodWarningValueBean;
import cn.jk136.chufang.mvp.bean.ConcernedListModel;
import cn.jk136.chufang.mvp.bean.LatestMeasuringModel;
import cn.jk136.chufang.mvp.bean.MeasuringRecordBean;
import cn.jk136.chufang.mvp.bean.MsgModel;
import cn.jk136.chufang.mvp.bean.UserModel;
import cn.jk136.chufang.mvp.bean.WristVibarateValueBean;
import cn.jk136.chufang.mvp.bean.paramsbean.UidParams;
import cn.jk136.chufang.mvp.bean.paramsbean.UidTimeParams;
import cn.jk136.chufang.mvp.bloodwarning.alarm.AlarmManagerUtil;
import cn.jk136.chufang.mvp.bloodwarning.service.RepeatAlarmService;
import cn.jk136.chufang.mvp.presenter.HomePagePresenter;
import cn.jk136.chufang.mvp.ui.adapter.ConcernedAdapter;
import cn.jk136.chufang.mvp.ui.concerned.AddConcernedActivity;
import cn.jk136.chufang.mvp.ui.concerned.ConcernedDetailActivity;
import cn.jk136.chufang.mvp.ui.concerned.ConcernedListTabActivity;
import cn.jk136.chufang.mvp.ui.healthreport.HealthReportActivity2;
import cn.jk136.chufang.mvp.ui.healthreport.MonitorRecordingActivity;
import cn.jk136.chufang.mvp.ui.mine.MsgWarningListTabActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayActivity;
import cn.jk136.chufang.mvp.ui.wristband.BloodCalibrationActivity;
import cn.jk136.chufang.mvp.ui.wristband.EnableBluetoothDialogFragment;
import cn.jk136.chufang.mvp.ui.wristband.MyDeviceActivity;
import cn.jk136.chufang.mvp.view.IHomePageView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.DateUtils;
import cn.jk136.chufang.utils.PermissionUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.utils.TypeFaceOuter;
import cn.jk136.chufang.view.CircleProgressBar;
import cn.jk136.chufang.view.CustomDialog;
import cn.jk136.chufang.view.NoticeView;
import cn.jk136.chufang.view.dilatingdotsprogressbar.DilatingDotsProgressBar;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页血压测量
 */

public class HomePageMeasureFragment extends MvpFragment<HomePagePresenter> implements IHomePageView, SwipeRefreshLayout.OnRefreshListener, BleCallback {
    @BindView(R.id.bgaRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mConcernedRecyclerView;
    @BindView(R.id.tv_sync_text)
    TextView tvSync;
    @BindView(R.id.dots_progress)
    DilatingDotsProgressBar mDotsProgressBar;

    @BindView(R.id.sync_view)
    View mSyncView;

    @BindView(R.id.rate)
    TextView mRateTextView;
    @BindView(R.id.sbp)
    TextView mSbpTextView;
    @BindView(R.id.dbp)
    TextView mDbpTextView;
    @BindView(R.id.time)
    TextView mTimeTextView;
    @BindView(R.id.refresh_remind)
    TextView mRefreshRemindTextView;
    @BindView(R.id.ll_refresh_remind)
    View mRefreshRemindView;
    @BindView(R.id.measuring)
    TextView mMeasuringTextView;

    @BindView(R.id.circle_progressbar)
    CircleProgressBar cpbDemo;

    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.view_notice)
    NoticeView noticeFlipper;

    /**
     * Host activity, stored in onAttach and cleared in onDetach. It receives the status text shown
     * on the host's connect button.
     */
    public OnUpdateBleConnectStateListener bleConnectStateCallback;
    private EnableBluetoothDialogFragment enableBluetoothDialogFragment;

    /**
     * Connect button view handed in through onItemClick. While it is null, setPopWindowBtnState
     * only forwards the status text and changes no button state.
     */
    private View btnBleConnect;
    @BindString(R.string.txt_connected)
    String connected;
    @BindString(R.string.measurement_result)
    String measurement_result;
    @BindString(R.string.mesure_success)
    String mesure_success;

    @BindString(R.string.sync_measurement_data)
    String syncing_data;
    /**
     * Obtained lazily from AndroidBleUtils in initBle and onResume, so both entry points work
     * whichever runs first.
     */
    public Ble<BleDevice> mBle;
    /**
     * Current band. It is replaced by lookups on macAddress, by scan matches and by connection
     * callbacks, and stays null when the library knows no device for that address; connect then
     * falls back to connectByAddress.
     */
    private BleDevice mBleDevice;
    /**
     * Set when a scan finds the bound address. onScanStop reads it to decide whether to fall back
     * to the not-connected state.
     */
    private boolean isScanMatched = false;
    /**
     * Display density used to turn dp sizes into pixels for the progress ring; for example, a
     * radius of 80 at density 3 becomes 240 px.
     */
    private float density;

    /**
     * One request code serves both the concerned-list page and the add-concerned page;
     * onActivityResult reloads the list on RESULT_OK from either.
     */
    private static final int REQUEST_REFRESH_CONCERNED = 0x0001;
    private ConcernedAdapter mConcernedAdapter;
    /**
     * Bound band identifier, reread in onResume. Empty means no band is bound, and every button
     * that needs the band then opens the binding flow instead.
     */
    private String imei;
    private JobManager jobManager;

    @BindView(R.id.warning_view_isread)
    View isUnread;

    /**
     * Current BLE operation: 0 idle, 1 history sync, 2 instant measurement, 4 connecting. Failure
     * callbacks branch on it, reSetType puts it back to 0, and onPause clears it too.
     */
    private int mType = 0;
    private static final int STATE_DISMEASURING = 0X0005;
    private static final int STATE_MEASURINGING = 0X0006;
    /**
     * Blocks a second measurement while one runs. The animation-end listener, the timeout runnable
     * and both result callbacks act only while it equals STATE_MEASURINGING.
     */
    private int measuringState = STATE_DISMEASURING;

    /**
     * Static, so the listener passed to setHomepageLister is shared by every instance and outlives
     * this fragment until it is replaced. It receives the trend list and the recent-result lists.
     */
    private static HomepageListener homepageListener;

    /**
     * True while mBleReceiver is registered. onCreateView therefore registers it once, and
     * onDestroy unregisters only a receiver that is actually registered.
     */
    private boolean mReceiverTag = false;
    private Intent serviceIntent;

    /**
     * Threshold settings from getWarningSet. They are passed with the seven-day data to the
     * listener and stay null until the presenter delivers them.
     */
    private BloodWarningValueBean mWarningValueBean = null;
    private WristVibarateValueBean mWristVibarateValueBean;

    // Caches
    private int mSex = 1;
    /**
     * Profile values written to the band by writePersonalInfo. These defaults apply until
     * getUserInfoComplete replaces them, and that method falls back to the same defaults when a
     * server field is empty.
     */
    private String mAge = "40";
    private String mHeight = "170";
    private String mWeight = "75";
    private String mSbp = "130";
    private String mDbp = "80";
    private int sbpRange = 10; // 最高血压上浮
    private int sbpLift = 0;  // 最高血压下浮
    private int dbpRange = 6; // 最低血压上浮
    private int dbpLift = 0;  // 最低血压下浮

    private boolean isWristVibarateValue = false;  // 个人信息和提醒通知都要蓝牙连接的时候去更新
    /**
     * Set when profile data arrives while the band is disconnected; writeData consumes the flag
     * after a history sync and clears it.
     */
    private boolean isUserInfoForServer = false;

    private boolean isSyncHisdata = false;     // 是否正在同步历史数据

    /**
     * Set when the user is sent to Bluetooth settings, so the next onResume skips its own state
     * check exactly once.
     */
    private boolean isStartBlutoothEnalbe = false;

    /**
     * Retry policy for failed connections: at most connectRetryCount retries per attempt, each
     * delayed by connectRetryInterval ms. connect and onItemClick reset the counter to 0. For
     * example, a first failure moves it from 0 to 1 and retries after 2000 ms, a second moves it
     * to 2, and a third schedules nothing.
     */
    private int connectRetryCount = 2;
    private int cuurentConnectRetryCount = 0;
    private int connectRetryInterval = 2000;
    public static final int MSG_CONNECT_RETRY = 5;


    private Typeface typeface;

    private CustomDialog bleConnectDialog;  //设备搜索到，并开始连接的时候的提醒弹出框

    /**
     * Built on the looper of the thread that constructs the fragment. MSG_CONNECT_RETRY reruns the
     * request for code 6, whose grant handler starts a fresh scan; the same handler also carries
     * the measurement timeout runnable.
     */
    private final Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_CONNECT_RETRY) {

                PermissionUtils.requestPermission(mActivity,6,mPermissionGrant);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Static setter; the listener stays in place for every instance until another call replaces
     * it.
     */
    public static void setHomepageLister(HomepageListener lister) {
        HomePageMeasureFragment.homepageListener = lister;
    }

    private static OnUpdateUserinfoListener onUpdateUserinfoListener;

    /**
     * Static like homepageListener; getUserInfoComplete passes each loaded UserModel to it when
     * one is set.
     */
    public static void setOnUpdateUserinfoListener(OnUpdateUserinfoListener onUpdateUserinfoListener) {
        HomePageMeasureFragment.onUpdateUserinfoListener = onUpdateUserinfoListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnUpdateBleConnectStateListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnUpdateBleConnectStateListener");
        }
        bleConnectStateCallback = (OnUpdateBleConnectStateListener) context;
    }

    /**
     * Entry point for the host's connect button. If Bluetooth is off it opens the enable dialog;
     * with no bound band it opens the binding page; with no saved address it opens the device
     * page. Otherwise it resets the retry counter and connects through the cached device or by
     * address.
     */
    public void onItemClick(View v) {
        if (mActivity != null) {
            btnBleConnect = v;

            if ((mBle != null && !mBle.isBleEnable() )) {
                showEnableBluetoothDialog();
            }else {
                if (!TextUtils.isEmpty(imei)) {
                    if (!TextUtils.isEmpty(macAddress)) {
                        mBleDevice = mBle.getBleDevice(macAddress);
                        cuurentConnectRetryCount = 0;

                        // Only a known device that is neither connected nor connecting gets the
                        // confirmation dialog and a direct connect. A missing, connected or
                        // connecting device goes through connectByAddress.
                        if (mBleDevice != null && !mBleDevice.isConnected()&&!mBleDevice.isConnectting()) {
                            mType = 4;
                            showMessageOK(mActivity, "尝试进行蓝牙连接...");
                            // The button is made unclickable while the attempt runs, so repeated
                            // taps cannot start parallel connections.
                            setPopWindowBtnState("连接中...", false);
                            AndroidBleUtils.getInstance().connect(mBleDevice);
                        } else {
                            mType = 4;
                            setPopWindowBtnState("连接中...", false);
                            AndroidBleUtils.getInstance().connectByAddress(macAddress);
                        }

                    } else {
                        startActivity(new Intent(mActivity, MyDeviceActivity.class));
                    }
                } else {
                    startActivity(new Intent(mActivity, BindWristbandWayActivity.class));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered on the activity rather than the view, so it survives view
        // recreation and is unregistered in onDestroy under the same flag.
        View view = inflater.inflate(R.layout.fragment_homepage_measure, container, false);
        if (!mReceiverTag) {
            mReceiverTag = true;
            mActivity.registerReceiver(mBleReceiver, BluetoothLeService.getIntentFilter());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic();
        initBle();
        jobManager = MyApplication.getInstance().getJobManager();
    }


    /**
     * Hardware without BLE support only gets a toast; the status callback is installed either way.
     */
    private void initBle() {
        if (mBle==null){
            mBle=AndroidBleUtils.getBle();
        }

        boolean isSupportBle = mBle.isSupportBle(mActivity);
        if (!isSupportBle) {
            toastShow(R.string.ble_not_supported);
        }
        initBleStatus();
    }

    private void initBleStatus() {
        // Turning Bluetooth on dismisses the enable dialog and reruns bleStatusOn to reconnect.
        // Turning it off makes the button clickable again with the off text.
        mBle.setBleStatusCallback(new BleStatusCallback() {
            @Override

            public void onBluetoothStatusOn() {
                L.i("gggg", "onBluetoothStatusOn: 蓝牙开启>>>>>");
                if (enableBluetoothDialogFragment!=null){
                    enableBluetoothDialogFragment.dismissAllowingStateLoss();
                    enableBluetoothDialogFragment=null;
                }
                bleStatusOn();
            }
            @Override
            public void onBluetoothStatusOff() {
                setPopWindowBtnState("蓝牙未开启",true);

                L.i("gggg", "onBluetoothStatusOff: 蓝牙关闭>>>>>");
            }
        });

    }

    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
       PermissionUtils.requestPermissionsResult(mActivity,requestCode,permissions,grantResults,mPermissionGrant);
    }

    /**
     * Startup sequence: it sets up the ring, refresh layout, list listener and adapter, then
     * passes the uid to the presenter before issuing its requests. It then loads notices and local
     * data, and finally starts the repeating alarm service.
     */
    private void processLogic() {
        density = getResources().getDisplayMetrics().density;
        typeface = TypeFaceOuter.get(mActivity.getAssets(), "fonts/korea_typeface.ttf");
        initMeasuringAnim();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(colorPrimary);
        setListener();
        initAdapter();
        // 获取数据
        mvpPresenter.setParams(getUid());

        mvpPresenter.getConcerned();
        mvpPresenter.getRelativesThreshold();
        mvpPresenter.getUserInfoForServer();
        getWristVibarateValue();
        getNoticeListData(getUid());

        refreshData();

        // 定时血压警报
        serviceIntent = new Intent(mActivity, RepeatAlarmService.class);
        // Started only when AppUtils reports that no RepeatAlarmService is running, so recreating
        // the page does not start a second one.
        startAlarmService();
    }

    /**
     * An empty msg leaves the host text unchanged. btnState true makes the button clickable and
     * unpressed; false makes it unclickable and drawn pressed, which is the busy look used while
     * connecting or connected.
     */
    private void setPopWindowBtnState(String msg, boolean btnState) {
        if (!TextUtils.isEmpty(msg) && bleConnectStateCallback != null) {
            bleConnectStateCallback.onUpdateBleConnectState(msg);
        }
        if (btnBleConnect != null ) {
            btnBleConnect.setClickable(btnState);
            btnBleConnect.setPressed(!btnState);
        }
    }

    private void showEnableBluetoothDialog() {
        // Reuses one dialog instance across calls. The isAdded, isVisible and isRemoving check
        // keeps repeated calls from adding it twice.
        if (enableBluetoothDialogFragment==null){
            enableBluetoothDialogFragment = new EnableBluetoothDialogFragment();
        }
        enableBluetoothDialogFragment.setOnItemClickListener(new EnableBluetoothDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onAllowed() {
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                // Marks that settings were opened, so onResume on return leaves the state update
                // to onBluetoothStatusOn.
                isStartBlutoothEnalbe = true;
            }
        });
        if (!enableBluetoothDialogFragment.isAdded() && !enableBluetoothDialogFragment.isVisible() && !enableBluetoothDialogFragment.isRemoving()) {
            dialogShow(enableBluetoothDialogFragment,"dialog_enable_bluetooth");
        }
    }
    /**
     * This overload works out the whole connection state again from the adapter: with Bluetooth
     * off it shows the off text and the enable dialog, otherwise it runs bleStatusOn.
     */
    private void setPopWindowBtnState() {
        if ((mBle != null && !mBle.isBleEnable())) {
            //如果蓝牙关闭
            setPopWindowBtnState("蓝牙未开启", true);

            showEnableBluetoothDialog();
        } else {
            bleStatusOn();
        }
    }

    /**
     * It connects only when Ble's service already exists. Without the service, the missing-address
     * branch still changes the text but skips the toast.
     */
    private void bleStatusOn() {
        BluetoothLeService bluetoothService = Ble.getInstance().getBleService();
        if (!TextUtils.isEmpty(imei)) {
            if (!TextUtils.isEmpty(macAddress)) {
                mBleDevice = mBle.getBleDevice(macAddress);
                if (bluetoothService != null) {

                    connect();
                }
            } else {
                setPopWindowBtnState("未连接", true);
                if (bluetoothService != null) {

                    toastShow("请到\"我的\"－\"我的手环\"页面中连接手环蓝牙！");
                }
            }
        } else {
            setPopWindowBtnState("未绑定", true);
        }
    }

    /**
     * Resets retries, then picks one path: an already connected device goes straight to history
     * sync, an idle device gets a direct connect, and a null device is connected by address. A
     * device that is already connecting is left alone.
     */
    private void connect() {
        cuurentConnectRetryCount = 0;
        if (mBleDevice != null) {

            if (mBleDevice.isConnected()) {

                setPopWindowBtnState(connected, false);

                // isSyncHisdata guards syncHisData against a second run, so reaching this line
                // again while a sync is running does nothing.
                syncHisData();
            } else {

                if (!mBleDevice.isConnectting()) {
                    mType = 4;
                    setPopWindowBtnState("连接中...", false);
                    AndroidBleUtils.getInstance().connect(mBleDevice);
                }
            }
        } else {
            mType = 4;
            setPopWindowBtnState("连接中...", false);
            AndroidBleUtils.getInstance().connectByAddress(macAddress);
        }
    }


    /**
     * The dialog is kept in bleConnectDialog so onNotifySuccess and onConnectionFailure can close
     * it; the OK button clears the field itself.
     */
    private void showMessageOK(Activity context, String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bleConnectDialog=null;
                    }
                });

        bleConnectDialog = builder.create();
        bleConnectDialog.setCanceledOnTouchOutside(true);
        bleConnectDialog.setCancelable(true);
        bleConnectDialog.show();
    }


    /**
     * Reloads trend data, the count of unsent records and the cached recent results. It also
     * clears the application's unbind flag, so onResume reloads these only once after an unbind.
     */
    private void refreshData() {
        // 获取最新七条数据，供首页血压趋势图使用
        mvpPresenter.findSevenAvgData();
        // 获取数据库未上传的测量数据
        mvpPresenter.findNotUpdateMeasuringData();
        // 首页最近5次测量结果更新
        mvpPresenter.findFiveMeasuringForCache();
        if (myApp.isUnbind()) {
            myApp.setUnbind(false);
        }

    }

    private void getWristVibarateValue() {
        // Vibration thresholds are fetched only for firmware code above 11, such as 12. Code 0
        // from a missing version skips the request.
        if (getDeviceVersionCode() > 11) {
            mvpPresenter.getWristVibarateValue();
        }
    }


    /**
     * Parses the last two characters of the stored version as an integer, so a version ending in
     * "12" gives 12. An empty version gives 0, a non-numeric tail throws NumberFormatException,
     * and a one-character version throws StringIndexOutOfBoundsException.
     */
    private int getDeviceVersionCode() {
        String versionNo = BLELab.getDeviceVersion(mActivity);
        int code = 0;
        if (!TextUtils.isEmpty(versionNo)) {
            String no = versionNo.substring(versionNo.length() - 2);
            code = Integer.valueOf(no);
        }
        return code;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("mType:" + mType);
        if (mBle==null){
            mBle=AndroidBleUtils.getBle();
        }
        AndroidBleUtils.getInstance().setBleCallback(this);
        imei = BLELab.getDeviceImei(mActivity);
        macAddress = BLELab.getMacAddress(mActivity);


        // 从蓝牙设置页返回时跳过一次，由蓝牙状态回调处理
        if (!isStartBlutoothEnalbe) {
            setPopWindowBtnState();
        }
        isStartBlutoothEnalbe = false;


        // With no saved address, the sync indicator is hidden and a measurement still marked as
        // running (mType 2) is failed, since no band is left to answer.
        if (TextUtils.isEmpty(macAddress)) {
            hideSyncView();
            if (mType == 2) {
                measuringFailure();
            }
            reSetType();
        }

        if (myApp.isUnbind()) {
            refreshData();
        }
        // Flags that other pages set in AppUtils are read here and reset, so each change triggers
        // exactly one reload.
        if (AppUtils.isRefreshHomepageConcernName) {
            AppUtils.isRefreshHomepageConcernName = false;
            mvpPresenter.getConcerned();
        }
        if (AppUtils.isRefreshWarningLine) {
            AppUtils.isRefreshWarningLine = false;
            // 获取数据
            mvpPresenter.getRelativesThreshold();
            // 获取七条平均数据，血压趋势图
            mvpPresenter.findSevenAvgData();
            mvpPresenter.getUserInfoForServer();
            getWristVibarateValue();
        }

        /**
         * 判断是否有血压报警未读数据
         */
        boolean isUnreadWarningMsg = (boolean) SPUtils.get(mActivity, "isUnreadWarningMsg", false);
        // The unread-warning flag lives in SPUtils and controls the red dot each time the page
        // resumes.
        if (isUnreadWarningMsg) {
            isUnread.setVisibility(View.VISIBLE);
        } else {
            isUnread.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mType = 0;
        hideSyncView();
    }

    @OnClick(R.id.measuring)
    public void onMeasuring() {


        if (!TextUtils.isEmpty(imei)) {
            if (TextUtils.isEmpty(macAddress)) {

                startActivity(new Intent(mActivity, MyDeviceActivity.class));
            } else {
                if (PermissionUtils.isPermission(mActivity,8)) {
                    if (measuringState == STATE_MEASURINGING) {
                        toastShow("请等待当前测量完成！");
                    } else {

                        if (mBleDevice != null && mBleDevice.isConnected()) {
                            setPopWindowBtnState(connected, false);
                            MyApplication.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, "WriteBleData");
                            mType = 2;
                            measuringState = STATE_MEASURINGING;
                            mMeasuringTextView.setClickable(false);
                            AndroidBleUtils.getInstance().writeData(mBleDevice, CommandLab.sBytes_01);

                            // 测量动画
                            cpbDemo.setShowProgressValue(true);
                            // Value text is twice the success size while measuring: at density 3
                            // it is 150 px, against 75 px after success.
                            cpbDemo.setProgressValueTextSize(25 * density * 2);
                            cpbDemo.animationToProgress(0, cpbDemo.getProgress());
                            mMeasuringTextView.setVisibility(View.GONE);

                            // 开始测量
                            TTSUtils.getInstance(mActivity).speak("开始测量，请保持静止");
                        } else {
                            // While a connection attempt runs (mType 4), the button keeps its busy
                            // state and only the toast appears.
                            if (mType != 4) {
                                setPopWindowBtnState("未连接", true); // 未连接时恢复手环连接按钮
                            }
                            toastShow("蓝牙未连接，请先连接蓝牙！");
                        }

                    }
                } else {
                    PermissionUtils.requestPermission(mActivity,8,mPermissionGrant);
                }

            }
        } else {
            startActivity(new Intent(mActivity, BindWristbandWayActivity.class));
        }
    }

    // 同步数据
    private void syncHisData() {
        if (!isSyncHisdata) {
            mType = 1;

            if(PermissionUtils.isPermission(mActivity,8)) {
                isSyncHisdata = true;
                showSyncView(syncing_data);
                // Queued through jobManager rather than written directly, so jobManager must
                // already be set by onViewCreated.
                jobManager.addJobInBackground(new WriteDataJobs(2,mBleDevice,CommandLab.sByte_07));

            } else {
                PermissionUtils.requestPermission(mActivity, 8, mPermissionGrant);
            }
        }
    }

    private void showSyncView(String txtSync) {
        mSyncView.setVisibility(View.VISIBLE);
        tvSync.setText(txtSync);
        mDotsProgressBar.showNow();
    }

    private void hideSyncView() {
        mSyncView.setVisibility(View.GONE);
        mDotsProgressBar.hideNow();
    }


    @Override
    public void updateOneMeasuringUI(String mHeartRate, String mSBP, String mDBP, String mTime) {
        // 测量成功后返回的数据
        StringBuffer mSptBuffer = new StringBuffer();
        mSptBuffer.append("本次测量结果:高压" + mSBP + ",低压" + mDBP + ",心率" + mHeartRate);
        // 心率预警
        if (Integer.valueOf(mHeartRate) > 100 || Integer.valueOf(mHeartRate) < 45) {
            mSptBuffer.append(",心率异常");
        }
        // 血压预警
        if (Integer.valueOf(mSBP) >= 140 || Integer.valueOf(mDBP) >= 90) {
            mSptBuffer.append(",测量血压偏高，请关注血压健康");
        }
        if (Integer.valueOf(mSBP) < 90 || Integer.valueOf(mDBP) < 60) {
            mSptBuffer.append(",测量血压偏低，请加强饮食调理");
        }
        TTSUtils.getInstance(mActivity).speak(mSptBuffer.toString());

        // Users who have not calibrated add one to isMeasureCount for each successful measurement.
        boolean isCalibration = (boolean) SPUtils.get(mActivity, "isCalibration", false);
        if (!isCalibration) {
            int measureCount = (int) SPUtils.get(mActivity, "isMeasureCount", 0);
            SPUtils.put(mActivity, "isMeasureCount", ++measureCount);
        }

        mRateTextView.setText(mHeartRate);
        mSbpTextView.setText(mSBP);
        mDbpTextView.setText(mDBP);
        try {
            // On a ParseException the time line keeps its previous text while the three values
            // above are already updated.
            mTimeTextView.setText(DateUtils.getYearMonthDayHHmm(mTime) + " "+measurement_result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //  更新七条数据
        mvpPresenter.findSevenAvgData();
    }

    @Override
    public void instantMeasuringComplete() {
        if (measuringState == STATE_MEASURINGING) {
            reSetType();
            measuringState = STATE_DISMEASURING;
            cpbDemo.setProgressValueTextSize(25 * density);
            cpbDemo.setTypeface(Typeface.DEFAULT);
            cpbDemo.setEndAminatorSuccess(mesure_success, 0xff90dd68);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity check keeps the delayed reset from touching views after the
                    // activity is finishing or destroyed.
                    if (mActivity != null && !mActivity.isFinishing()&&!mActivity.isDestroyed()) {
                        mMeasuringTextView.setVisibility(View.VISIBLE);
                        mMeasuringTextView.setClickable(true);
                        cpbDemo.setShowProgressValue(false);
                        cpbDemo.animationToProgress(0, -1); /*测量完成后复原当前的圆环*/
                        cpbDemo.setEndAminatorSuccess("", 0xff61cded);  /*测量完成后复原当前的圆环*/
                    }
                }
            }, 3000);
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void instantMeasuringFailure() {
        if (measuringState == STATE_MEASURINGING) {
            measuringFailure();
        }
        handler.removeCallbacks(runnable);
    }

    /**
     * 测量失败
     */
    private void measuringFailure() {
        reSetType();
        measuringState = STATE_DISMEASURING;
        cpbDemo.setProgressValueTextSize(18 * density);
        cpbDemo.setTypeface(Typeface.DEFAULT);
        cpbDemo.setEndAminatorFail("哎呀，失败了再试一次吧", 0xfff77370);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity!=null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    mMeasuringTextView.setVisibility(View.VISIBLE);
                    mMeasuringTextView.setClickable(true);
                    cpbDemo.setShowProgressValue(false);
                    cpbDemo.animationToProgress(0, -1);
                    cpbDemo.setEndAminatorFail("", 0xff61cded);
                }
            }
        }, 3000);
        toastShow("测量失败，请重试");
    }


    /**
     * Writes the time-sync command directly rather than through the job queue; the band's reply
     * arrives as command 3 in dataResult and is only logged.
     */
    private void syncTime() {
        byte[] sBytes_03 = CommandLab.getInstance().syncTime();
        AndroidBleUtils.getInstance().writeData(mBleDevice, sBytes_03);
    }

    /**
     * Sends the settings held back while the band was disconnected: the profile after 1000 ms and
     * the vibration thresholds after 2000 ms on an io thread, so the two jobs are queued one
     * second apart. Each flag is cleared at once, so a second call sends nothing new.
     */
    private void writeData() {
        if (isUserInfoForServer) {
           //rx方式开启一个线程去延迟运行
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                @Override
                public void call(Object aLong) {
                    writePersonalInfo();
                }
            });

            isUserInfoForServer = false;
        }

        if (isWristVibarateValue) {

            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                @Override
                public void call(Object aLong) {
                    writeWarningInfo(mWristVibarateValueBean);
                }
            });
            isWristVibarateValue = false;
        }
    }

    @Override
    public void onWholePointOrUrgentMeasuringComplete(byte[] bytes) {
        jobManager.addJobInBackground(new WriteDataJobs(1,mBleDevice,bytes));
        mvpPresenter.findSevenAvgData();
        onRefreshDataComplete("");

    }

    /**
     * Calculation timeout, posted 5000 ms after the ring animation ends. It fails a measurement
     * that is still running; both result callbacks remove it first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (measuringState == STATE_MEASURINGING) {
                measuringFailure();
            }

        }
    };

    @Override
    public void syncHisDataComplete(byte[] bytes) {
        reSetType();
        hideSyncView();
        AndroidBleUtils.getInstance().writeData(mBleDevice, bytes);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity !=null && !mActivity.isFinishing()&& !mActivity.isDestroyed()) {
                    writeData();
                    mvpPresenter.findSevenAvgData();
                }
            }
        }, 500);

    }

    @Override
    public void getHisDataPackage(byte[] bytes) {
        AndroidBleUtils.getInstance().writeData(mBleDevice, bytes);
    }

    @Override
    public void noHisData() {
        isSyncHisdata = false;
        writeData();
        reSetType();
        hideSyncView();
    }

    /**
     * 自测
     */
    @OnClick(R.id.self_test)
    public void selfTest() {
        startActivity(new Intent(mActivity, SelfTestActivity.class));
    }

    @OnClick(R.id.ll_drugcompare)
    public void selfTestRecord() {
        Intent intent =new Intent(mActivity,DrugTakeCompareActivity.class);
        startActivity(intent);
    }

    /**
     * 家庭医生报告
     */
    @OnClick(R.id.healthreport)
    public void healthreport() {
        startActivity(HealthReportActivity2.newIntent(mActivity,null,getUid()));
    }

    /**
     * 血压校准
     */
    @OnClick(R.id.jiaozhun)
    public void jiaozhun() {
        if (!TextUtils.isEmpty(imei)) {
            if (TextUtils.isEmpty(macAddress)) {
                startActivity(new Intent(mActivity, MyDeviceActivity.class));
            } else {
                startActivity(new Intent(mActivity, BloodCalibrationActivity.class));
            }
        } else {
            startActivity(new Intent(mActivity, BindWristbandWayActivity.class));
        }
    }


    /**
     * 首页测量记录
     */
    @OnClick(R.id.ll_measuring_record)
    public void onHistoryRecord() {

        startActivity(MonitorRecordingActivity.newIntent(mActivity,getUid(),"0"));

    }

    /**
     * 血压预警记录
     */
    @OnClick(R.id.ll_bloodwarning_record)
    public void onBloodwarningRecord() {
        startActivity(new Intent(mActivity, MsgWarningListTabActivity.class));
    }

    /**
     * 关注列表
     */
    @OnClick(R.id.concerned_list)
    public void onConcernedList() {
        Intent intent = new Intent(mActivity, ConcernedListTabActivity.class);
        startActivityForResult(intent, REQUEST_REFRESH_CONCERNED);
    }

    /**
     * 加入我的关注
     */
    @OnClick(R.id.imageview)
    public void onAddConcerned() {

        jumpAddConcerned();
    }

    /**
     * Placeholder entries (isExample) open the add page, while real entries open their detail
     * page.
     */
    private void setListener(){
        mConcernedRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConcernedListModel model = (ConcernedListModel) adapter.getItem(position);

                if (model.isExample()) {
                    jumpAddConcerned();
                }else {
                    Intent concernedDetailIntent = ConcernedDetailActivity.newIntent(mActivity,model);
                    startActivity(concernedDetailIntent);
                }

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH_CONCERNED && resultCode == Activity.RESULT_OK) {
            // 刷新列表
            mvpPresenter.getConcerned();

        }
    }

    /**
     * A horizontal list. The adapter starts with no data until getConcernedComplete or
     * noConcernedData fills it.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mConcernedRecyclerView.setLayoutManager(linearLayoutManager);
        mConcernedAdapter = new ConcernedAdapter(mActivity, R.layout.recyclerview_item_follow, null);
        mConcernedAdapter.openLoadAnimation();
        mConcernedRecyclerView.setAdapter(mConcernedAdapter);
    }

    /**
     * 跳转关注添加页面
     */
    private void jumpAddConcerned() {
        Intent intent = AddConcernedActivity.newIntent(mActivity, "1");
        startActivityForResult(intent, REQUEST_REFRESH_CONCERNED);
    }

    @Override
    public void reSetType() {
        mType = 0;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter(this);
    }

    @Override
    public void getConcernedComplete(List<ConcernedListModel> result) {
        setConcerned(result);

    }

    /**
     * Keeps only entries whose isHomePage is "1", then appends one add placeholder when five or
     * fewer remain. For example, 3 kept entries show 4 items, 5 show 6, and 6 show 6 with no
     * placeholder. A null isHomePage throws.
     */
    private void setConcerned(List<ConcernedListModel> result) {

        List<ConcernedListModel> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getIsHomePage().equals("1")) {
                list.add(result.get(i));
            }
        }
        if (list.size()<=5){// 追加一个添加关注的入口
            list.add(new ConcernedListModel("其他","待关注",true));
        }
        mConcernedAdapter.setNewData(list);
        mConcernedAdapter.notifyDataSetChanged();
    }

    @Override
    public void noConcernedData() {

        List<ConcernedListModel> list = new ArrayList<>();
        list.add(new ConcernedListModel("亲人","待关注",true));
        list.add(new ConcernedListModel("朋友","待关注",true));
        mConcernedAdapter.setNewData(list);
        mConcernedAdapter.notifyDataSetChanged();

    }

    @Override
    public void findFiveMeasuringForCacheComplete(List<MeasuringRecordBean> result) {
        if (result.size() > 0) {
            MeasuringRecordBean model = result.get(0);
            try {
                setOneMeasuringForCache(model.getHeartRate(), model.getSbp(),
                        model.getDbp(), DateUtils.getYearMonthDayHHmm(DateUtils.dateToString(model.getMeasureTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        setFiveMeasuringForCache(result);

    }

    @Override
    public void getFiveMeasuringDataForServeComplete(List<LatestMeasuringModel> result) {

        if (result.size() > 0) {
            LatestMeasuringModel model = result.get(0);
            setOneMeasuringForCache(model.getHeartRate(), model.getSbp(),
                    model.getDbp(), model.getMeasureTime());
        }

        setFiveMeasuringForServer(result);
    }

    /**
     * 首页用户测量部分结果更新
     */
    private void setOneMeasuringForCache(String rate, String mSBP, String mDBP, String measureTime) {
        mRateTextView.setText(rate.equals("0") ? "--" : rate);
        mSbpTextView.setText(mSBP.equals("0") ? "--" : mSBP);
        mDbpTextView.setText(mDBP.equals("0") ? "--" : mDBP);

        mTimeTextView.setText((TextUtils.isEmpty(measureTime) ? "--" : measureTime) + " "+measurement_result);
    }

    @Override
    public void getSevenDataComplete(List<LatestMeasuringModel> result) {
        if (homepageListener != null) {
            homepageListener.getSevenData(result, mWarningValueBean);
        }
    }

    @Override
    public void noLatestData(String message, String type) {
        if (type.equals("1") && homepageListener != null) {

            homepageListener.getSevenData(null, mWarningValueBean);
        }
        if (type.equals("3")) {
            setFiveMeasuringEmpty();
        }

    }

    @Override
    public void findNotUpdateMeasuringDataComplete(int count) {
        mRefreshRemindView.setVisibility(View.VISIBLE);
        mRefreshRemindTextView.setText("您有" + count + "条数据未同步，" + "请下拉首页进行同步！");
    }

    @Override
    public void onRefreshDataComplete(String message) {
        isSyncHisdata = false;
    }

    @Override
    public void onRefreshMeasuringDataFailure(String msg) {   // 同步服务器部分失败，再次执行数据库同步方法
        mvpPresenter.findNotUpdateMeasuringData();
        //上传失败也要更新
        isSyncHisdata = false;
    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg, false);
    }

    @Override
    public String getUid() {
        return AppService.getUid(mActivity);
    }

    @Override
    public String getNowDate() {
        return DateUtils.getNowDate();
    }



    @Override
    public void getWarningSet(BloodWarningValueBean warningValueBean) {
        mWarningValueBean = warningValueBean;
    }

    @Override
    public void getWarningMsg(ArrayList<UidTimeParams> warningMsg) {
        showWarningMsgDialog(warningMsg);
    }

    @Override
    public void getUserInfoComplete(UserModel userModel) {
        if (onUpdateUserinfoListener!=null){
            onUpdateUserinfoListener.onUpdateUserinfo(userModel);
        }

        setUserModel(userModel);
        // 1.性别 2.年龄
        if (!TextUtils.isEmpty(userModel.getAge()) && !userModel.getAge().equals("0")) {
            mAge = userModel.getAge();
        } else {
            mAge = "40";
        }
        // Server sex "2" maps to 1 and anything else, including empty, maps to 0, so the initial
        // default of 1 lasts only until the first load.
        if (!TextUtils.isEmpty(userModel.getSex()) && userModel.getSex().equals("2")) {
            mSex = 1;
        } else {
            mSex = 0;
        }

        // 3.身高 4.体重
        mHeight = !TextUtils.isEmpty(userModel.getHeight()) ? userModel.getHeight()  : "170";
        mWeight = !TextUtils.isEmpty(userModel.getWeight()) ? userModel.getWeight() : "75";
        // 标准血压
        mSbp = !TextUtils.isEmpty(userModel.getStandardSbp()) ? userModel.getStandardSbp() : "130";
        mDbp = !TextUtils.isEmpty(userModel.getStandardDbp()) ? userModel.getStandardDbp() : "80";

        // 估算血压阈值
        sbpRange = userModel.getSbpRange(); // 最高血压上浮
        sbpLift = userModel.getSbpLift(); // 最高血压下浮
        dbpRange = userModel.getDbpRange(); // 最低血压上浮
        dbpLift = userModel.getDbpLift(); // 最低血压下浮

        // When connected, the profile is written after 1000 ms on an io thread; otherwise it is
        // held for writeData after the next history sync.
        if (mBleDevice != null && mBleDevice.isConnected()) {
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                @Override
                public void call(Object aLong) {
                    writePersonalInfo();
                }
            });
        } else {
            isUserInfoForServer = true;
        }

    }

    @Override
    public void getWristVibarate(WristVibarateValueBean wristVibarateValueBean) {

        mWristVibarateValueBean = wristVibarateValueBean;

        if (mBleDevice != null && mBleDevice.isConnected()) {

            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                @Override
                public void call(Object aLong) {
                    writeWarningInfo(mWristVibarateValueBean);
                }
            });
        } else {
            isWristVibarateValue = true;
        }
    }

    private void writePersonalInfo() {


        // Integer.parseInt(mAge) needs a numeric age; the other values go to CommandLab as strings
        // or ints. The band's reply is logged as command 4 in dataResult.
        byte[] sByte_04_1 = CommandLab.getInstance().writePersonalInfo(mSex, Integer.parseInt(mAge), mHeight, mWeight, mSbp, mDbp, dbpLift, dbpRange, sbpLift, sbpRange);
        jobManager.addJobInBackground(new WriteDataJobs(4,mBleDevice,sByte_04_1));

    }

    private void writeWarningInfo(WristVibarateValueBean wristVibarateValueBean) {

        // A null bean sends nothing. The band's reply is logged as command 18 in dataResult.
        if (wristVibarateValueBean != null) {
            byte[] sByte_18_1 = CommandLab.getInstance().writeWarningInfo(wristVibarateValueBean.getDbpLt(), wristVibarateValueBean.getDbpGt(),
                    wristVibarateValueBean.getSbpLt(), wristVibarateValueBean.getSbpGt(), wristVibarateValueBean.getRateLt(), wristVibarateValueBean.getRateGt());
            jobManager.addJobInBackground(new WriteDataJobs(5,mBleDevice,sByte_18_1));
        }
    }

    /**
     * Five placeholder rows, so the recent-results list keeps its full height when the server has
     * no data.
     */
    private void setFiveMeasuringEmpty() {
        List<LatestMeasuringModel> list = new ArrayList<>();
        list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));


        if (homepageListener != null ){
             homepageListener.latestFiveDataFromServer(list);
        }
    }


    private void setFiveMeasuringForServer(List<LatestMeasuringModel> list) {

        // Pads the server list in place up to five rows: 1 entry gets 4 rows, 2 get 3, 3 get 2, 4
        // get 1, and 5 or more are left as they are. An empty list falls into the first branch and
        // ends with four rows.
        if (list.size() < 2) {
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        } else if (list.size() < 3) {
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        } else if (list.size() < 4) {
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        } else if (list.size() < 5) {
            list.add(new LatestMeasuringModel("--", "--", "--", "--", "--"));
        }


        if (homepageListener != null ){
            homepageListener.latestFiveDataFromServer(list);
        }
    }


    private void setFiveMeasuringForCache(List<MeasuringRecordBean> result) {
        // Drops records whose heart rate, SBP or DBP is "0", then pads to five. For example, four
        // records, one with SBP "0", leave 3 and get 2 placeholders; no valid records give 5
        // placeholders. Lists with more than five valid records pass through whole.
        List<MeasuringRecordBean> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            MeasuringRecordBean model = result.get(i);
            if (!model.getHeartRate().equals("0") && !model.getSbp().equals("0") && !model.getDbp().equals("0")) {
                list.add(model);
            }
        }
        if (list.size() < 1) {
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
        } else if (list.size() < 2) {
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
        } else if (list.size() < 3) {
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));

        } else if (list.size() < 4) {
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));

        } else if (list.size() < 5) {
            list.add(new MeasuringRecordBean("--", "--", "--", "--", "--"));
        }

        if (homepageListener != null ){
            homepageListener.latestFiveDataFromCache(list);
        }
    }


    /**
     * Sets up the progress ring: max 600, a 270-degree arc starting at 135 degrees, sizes scaled
     * by density, a gradient fill, and a progress duration of 90 000 ms. The animation-end
     * listener moves a running measurement into the calculating state.
     */
    private void initMeasuringAnim() {

        int max = 600;
        int progressWidth = 15;
        int backgroundWith = 15;
        int backgroundColor = 0xffd1d2d3;
        int gradientColors[] = new int[]{0xfff0ba78, 0xffe3c081, 0xff28bca8, 0xfff0ba78};
        float gradientPositions[] = new float[]{0, 0.3F, 0.6F, 1};
        int loadingPointWidth = 10;
        int dialMaxValue = 60;
        int dialColor = 0xff61cded;
        int dialSpecialColor = 0xff61cded;
        int dialHeight = 12;
        int dialWidth = 3;

        cpbDemo.setMax(max);
        cpbDemo.setGradientPoint(true);
        cpbDemo.setProgressMode(CircleProgressBar.ProgressMode.PROGRESS);

        // 全局设置
        cpbDemo.setRadius(80 * density);
        cpbDemo.setGravity(Gravity.CENTER); // 内容居中
        cpbDemo.setScaleType(1); // 拉伸模式
        cpbDemo.setStartAngle(135); // 起始角度 从右下角开始
        cpbDemo.setSweepAngle(270);  // 扫过角度
        cpbDemo.setBackgroundColor(backgroundColor);
        cpbDemo.setBackgroundSize(backgroundWith * density);
        cpbDemo.setProgressSize(progressWidth * density);
        cpbDemo.setGradientLoadingPointSize(loadingPointWidth * density);
        // Fills the ring to max at startup, so the idle page shows a full arc.
        cpbDemo.animationToProgress(max);

        // 进度条渐变颜色
        cpbDemo.setGradientColors((gradientColors[0]), (gradientColors[1]), (gradientColors[2]), gradientColors[3]);       // 进度条渐变颜色
        cpbDemo.setGradientPositions((gradientPositions[0]), (gradientPositions[1]), gradientPositions[2], (gradientPositions[3])); // 渐变点的位置
        cpbDemo.setShowProgressValue(false);

        cpbDemo.setProgressValueTextColor(-13388315);
        cpbDemo.setProgressValueTextSize(50 * density);


        // progress的duration时间
        cpbDemo.setProgressDuration(90 * 1000);

        // 进度条动画插值器
        cpbDemo.setLoadingStartAngle(135);
        cpbDemo.setLoadingSweepAngle(270);
        cpbDemo.setLoadingRepeatMode(1);
        cpbDemo.setProgressInterpolator(new LinearInterpolator());

        // 刻度数
        cpbDemo.setDialColor(dialColor);        // 普通进度刻度颜色
        cpbDemo.setDialGap(density * 10);               // 普通进度刻度之间的间距
        cpbDemo.setDialAngle(4.5f);             // 普通进度界度之间的夹角
        cpbDemo.setDialHeight(density * dialHeight);                // 普通进度刻度高
        cpbDemo.setDialWidth(density * dialWidth);                  // 普通进度刻度宽
        // With max 600 and a special unit of 60, the ring is marked every 60 progress units.
        cpbDemo.setDialSpecialUnit(dialMaxValue);    // 特殊进度最大值
        cpbDemo.setDialSpecialColor(dialSpecialColor);
        // 进度刻度文本设置
        cpbDemo.setShowSpecialDialValue(true);                                // 特殊进度的值是否显示
        cpbDemo.setSpecialDialValueTextSize(density * 10);       // 特殊进度值文本的大小
        cpbDemo.setSpecialDialValueTextColor(dialSpecialColor);          // 特殊进度值文本的颜色
        cpbDemo.setDialSpecialHeight(density * dialHeight);        // 特殊进度刻度高
        cpbDemo.setDialSpecialWidth(density * dialWidth);          // 特殊进度刻度宽
        cpbDemo.setSpecialDialValueGap(density * 2);         // 特殊进度刻度值距离进度的距离
        cpbDemo.setDialGravity(Gravity.BOTTOM); // 刻度布局位置
        cpbDemo.setOutTypeface(typeface);
        cpbDemo.setTypeface(Typeface.DEFAULT);
        cpbDemo.setTopText("");
        cpbDemo.setBottomText("");
        cpbDemo.setAnimatorListener(new CircleProgressBar.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The ring ran to its end while the band is still working: the page shows the
                // calculating text and arms the 5000 ms timeout. A result that arrives first
                // removes the timeout.
                if (measuringState == STATE_MEASURINGING) {
                    cpbDemo.setProgressDesc("正在计算结果...");
                    cpbDemo.setShowProgressValue(false);
                    cpbDemo.setProgressValueTextSize(18 * density);
                    cpbDemo.setTypeface(Typeface.DEFAULT);
                    cpbDemo.setEndProgressDesc("正在计算结果...", 0xffffbb33);
                    // Posted on the field handler, so instantMeasuringComplete and
                    // instantMeasuringFailure can remove it through that same handler.
                    handler.postDelayed(runnable, 5000);
                }
            }
        });
    }


    private void startAlarmService() {
        // Looks the service up by simple class name, so any running RepeatAlarmService counts and
        // no second copy is started.
        if (!AppUtils.isServiceExisted(mActivity, RepeatAlarmService.class.getSimpleName())) {
            mActivity.startService(serviceIntent);
        }
    }

    private void stopAlarmService() {
        // serviceIntent is set only in processLogic; before that, nothing is cancelled or stopped.
        if (serviceIntent != null) {
            AlarmManagerUtil.cancelAlarmRepeat(mActivity, 10);
            mActivity.stopService(serviceIntent);
        }
    }

    private void showWarningMsgDialog(ArrayList<UidTimeParams> warningMsg) {
        // Not cancelable, so the user has to act through the dialog's own controls.
        WarningMsgFragment fragment = new WarningMsgFragment().newInstance(warningMsg);
        fragment.setCancelable(false);
        dialogShow(fragment,"dialog_warning_msg");
    }

    private void showGotoCalibrationDialog() { // 首页多次测量后的血压校准弹出框
        final GotoCalibrationDialogFragment dialogFragment = new GotoCalibrationDialogFragment();
        dialogFragment.setOnItemClickListener(new GotoCalibrationDialogFragment.DialogItemOnClickListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(mActivity, BloodCalibrationActivity.class));
                dialogFragment.dismissAllowingStateLoss();
            }
        });
        dialogFragment.setCancelable(false);
        dialogShow(dialogFragment,"dialog_goto_calibration");
    }

    /**
     * Skipped while the activity is finishing. A fragment that is already added is removed and
     * added again under the given tag in one transaction, and commitAllowingStateLoss lets this
     * run even after state has been saved.
     */
    private void dialogShow(DialogFragment dialogFragment,String dialogTags){
        if (!mActivity.isFinishing()){
            // The page's own manager is idle while the page resumes, so the add takes effect at once.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (dialogFragment.isAdded()) {
                ft.remove(dialogFragment);
            }
            ft.add(dialogFragment, dialogTags).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity !=null && !mActivity.isFinishing()&& !mActivity.isDestroyed()) {
                    mRefreshRemindView.setVisibility(View.GONE);
                    // 下拉刷新：上传未同步的测量数据并刷新用户信息和连接状态
                    mvpPresenter.findNotUpdateMeasuringDataAndUpload();
                    mvpPresenter.getUserInfoForServer();
                    getWristVibarateValue();
                    setPopWindowBtnState();

                    mRefreshLayout.setRefreshing(false);
                }

            }
        }, 1000);
    }

    /**
     * Builds one flipping text view per notice by index. A click looks up the notice at the same
     * position and opens NoticeActivity with its content, so the notices list must stay the same
     * size while it is shown.
     */
    public void addNoticeView(final List<MsgModel> notices) {
        noticeFlipper.removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            Log.e("gggg", "---" + notices.get(i).getTitle());
            noticeFlipper.createTextView(notices.get(i).getTitle(), i);

        }
        noticeFlipper.startFlipping();
        noticeFlipper.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNotieClick(int position, Object param) {
                String content = notices.get(position).getContent();
                Intent intent = new Intent(mActivity, NoticeActivity.class);
                intent.putExtra("content", content );
                startActivity(intent);
            }
        });
    }

    private void getNoticeListData(String uid){
        // Shows the banner only for code "0" with non-empty data and hides it otherwise. A failed
        // request leaves the banner as it was.
        UidParams bean = new UidParams(uid);
        addSubscription(apiStores_2.getNoticeList(bean), new ApiCallback<HttpResult<List<MsgModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<MsgModel>> model) {

                if (model.code.equals("0") && model.data!=null && model.data.size()>0) {
                    rlNotice.setVisibility(View.VISIBLE);
                    noticeFlipper.setData(model.data);
                   addNoticeView(model.data);
                }else {
                    rlNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void onDestroy() {
        TTSUtils.getInstance(mActivity).stop();
        super.onDestroy();

        stopAlarmService();


        if (mReceiverTag) {
            mReceiverTag = false;
            mActivity.unregisterReceiver(mBleReceiver);
        }
        // jobManager is the application's instance from MyApplication. Tagged BLE writes are
        // cancelled, and the queue itself stays alive for the rest of the application.
        jobManager.cancelJobsInBackground(null, TagConstraint.ANY, "WriteBleData");
        AndroidBleUtils.getInstance().setBleCallback(null);
        if (mBle != null) {
            mBle.setBleStatusCallback(null);
        }


    }

    @Override
    public void onDetach() {
        // Drops the host reference, so later setPopWindowBtnState calls skip the text update.
        super.onDetach();
        bleConnectStateCallback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private final BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reacts only to the service-start action: once the BLE service is up, the connection
            // state is checked again. Other actions in the filter are ignored.
            switch (action) {
                case "cn.jk136.chufang.ble.serviceStart":
                    setPopWindowBtnState();
                    break;
            }
        }
    };

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Code 8 resumes a history sync only if mType still marks one as pending.
            switch (requestCode) {
                case 8:
                    if (mType == 1){
                        syncHisData();
                    }
                    break;
                case 6:
                    // For code 6, when not already scanning, the page switches to connecting,
                    // looks up the device by address again, resets the match flag and starts a
                    // scan; scanResult connects when the bound address appears.
                    if (mBle !=null && !mBle.isScanning()){
                        mType = 4;
                        setPopWindowBtnState("连接中...", false);
                        mBleDevice = mBle.getBleDevice(macAddress);
                        isScanMatched = false;
                        AndroidBleUtils.getInstance().startScan();
                    }
                    break;
            }
        }
    };


    /**
     * Only a device whose address equals the saved one is used: scanning stops and that device is
     * connected directly. Any other device is only logged.
     */
    private void scanResult(BleDevice bleDevice) {
        Logger.d("deviceName:" + bleDevice.getBleName() + " deviceMac:" + bleDevice.getBleAddress());

        String deviceAddress = bleDevice.getBleAddress();
        //如果mac地址一样的话，就进行连接

        if (deviceAddress.equals(macAddress)) {
            isScanMatched = true;
            mBleDevice = bleDevice;
            mBle.stopScan();
            AndroidBleUtils.getInstance().connect(mBleDevice);
        }
    }

    @Override
    public void onScanResult(final BleDevice device, int rssi, byte[] scanRecord) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanResult(device);
            }
        });

    }

    @Override
    public void onScanStop() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isScanMatched){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPopWindowBtnState("未连接", true); // 未连接时恢复手环连接按钮
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onScanFailed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPopWindowBtnState("未连接", true);
            }
        });
    }


    @Override
    public void onConnectionChanged(BleDevice device) {
        mBleDevice = device;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mType==2){
                    mMeasuringTextView.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onConnectionFailure(BleDevice bleDevice) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cuurentConnectRetryCount < connectRetryCount) {
                    cuurentConnectRetryCount++;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_CONNECT_RETRY, connectRetryInterval);
                    }
                }

                Logger.d("BLE_CONNECTION_FAILURE");
                if (mType == 0) {
                    hideSyncView();
                }
                if (mType == 1) {
                    hideSyncView();
                    isSyncHisdata = false;
                }

                if (mType == 2) {


                    measuringFailure();
                }

                setPopWindowBtnState("未连接", true);
                if (bleConnectDialog!=null){
                    bleConnectDialog.dismiss();
                    bleConnectDialog=null;
                }
                reSetType();
            }
        });
    }

    @Override
    public void onNotifySuccess(BluetoothGatt gatt) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    Logger.d("BLE_NOTIFICATION_HAS_BEENSETUP---------mtype------" + mType);
                    setPopWindowBtnState(connected, false);
                    syncHisData();
                    if (bleConnectDialog!=null){
                        bleConnectDialog.dismiss();
                        bleConnectDialog=null;
                    }
            }
        });
    }

    @Override
    public void onNotificationReceivedData(BleDevice bleDevice, final byte[] bytes) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataResult(bytes);
            }
        });

    }

    @Override
    public void onWriteSuccess(byte[] bytes) {
    }

    @Override
    public void onWriteFailure() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mType == 0) {
                    hideSyncView();
                }
                if (mType == 1) {
                    hideSyncView();
                    isSyncHisdata = false;
                }

                if (mType == 2) {
                    mMeasuringTextView.setClickable(true);
                }
                reSetType();
                if (mBleDevice==null){
                    PermissionUtils.requestPermission(mActivity,6,mPermissionGrant);
                    toastShow("蓝牙正在重新连接");
                }
            }
        });

    }

    /**
     * BLEEncryptionUtil.resultData turns the raw packet into ints: index 0 is the command number
     * and index 1 the result. A null result ignores the packet. Measurement (1) and history (7)
     * packets go to the presenter, 3, 4, 18 and 19 are only logged, and 0xff is an error report.
     */
    private void dataResult(final byte[] bytes) {
        int[] byte2 = BLEEncryptionUtil.resultData(bytes);
        if (byte2 == null) {
            return;
        }
        int cmdNo = byte2[0];
        int resultNo = byte2[1];
        switch (cmdNo) {
            case 1:
                mvpPresenter.measuringResult(byte2, mActivity);
                break;
            case 3:
                Logger.w("同步时间成功");
                break;
            case 4:
                if (resultNo == 1) {
                    Logger.w("写入用户个人信息成功");
                } else {
                    Logger.w("写入用户个人信息失败");
                }
                break;
            case 7:
                Logger.e("case 7:  同步历史数据 bytesToInts:" + Arrays.toString(byte2));
                mvpPresenter.syncHisDataResponseNew(byte2, mActivity);
                // Result 255 on a history packet clears isSyncHisdata, ending the sync as far as
                // this page is concerned.
                if (byte2[1] == 255) {
                    isSyncHisdata = false;
                    Logger.w("同步历史数据成功");
                }
                break;
            case 18:
                if (resultNo == 1) {
                    Logger.w("写入预警信息成功");
                } else {
                    Logger.w("写入预警信息失败");
                }
                break;
            case 19:
                Logger.w("获取步数成功");
                break;
            // Error report from the band: it resets the current operation the same way
            // onWriteFailure does, except that a running measurement is failed outright.
            case 0xff:
                Logger.w("写入失败");

                if (mType == 0) {
                    hideSyncView();
                }
                if (mType == 1) {
                    hideSyncView();
                    isSyncHisdata = false;
                }
                if (mType == 2) {
                    measuringFailure();
                }
                reSetType();
                break;
        }
    }


}
