/*
 * Runs the app's four-tab main screen, where a bottom radio group switches a non-swiping view
 * pager and recolours the tab labels. On creation it wires the views and puts the update check and
 * speech setup behind a permission request. It also registers the device with the presenter, sets
 * a push alias, prompts for notifications and binds the Bluetooth service, all of which onDestroy
 * releases along with the speech engine. The presenter reports back through the view callbacks at
 * the end of the class, and Bluetooth state changes are passed on to the first page. Back must be
 * pressed twice within two seconds to close the screen.
 */
package cn.jk136.chufang.mvp.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.CommandLab;
import cn.jk136.chufang.jpush.TagAliasOperatorHelper;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.AppVersionBean;
import cn.jk136.chufang.mvp.presenter.MainTabPresenter;
import cn.jk136.chufang.mvp.ui.adapter.pageadapter.MainTabPageAdapter;
import cn.jk136.chufang.mvp.ui.homepage.HomePageFragment;
import cn.jk136.chufang.mvp.ui.homepage.OnUpdateBleConnectStateListener;
import cn.jk136.chufang.mvp.ui.setting.EnableNotificationDialogFragment;
import cn.jk136.chufang.mvp.view.IMainTabView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.PermissionUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.utils.UpdateManage;
import cn.jk136.chufang.view.NoScrollableViewPage;

public class MainTabActivity extends MvpActivity<MainTabPresenter> implements  IMainTabView, RadioGroup.OnCheckedChangeListener ,OnUpdateBleConnectStateListener {
    /**
     * Filled in initViews in page order, so index i matches pager item i in onCheckedChanged.
     */
    RadioButton[]  mTabs;
    @BindView(R.id.viewpage_main)
    NoScrollableViewPage             mMainViewPage;
    @BindView(R.id.radioGroup_main_tab)
    RadioGroup                       mBottomTabRadioGroup;
    private MainTabPageAdapter       mMainTabPageAdapter;
    private UpdateManage             updateManage;
    /**
     * 1 means no recent back press; 2 means one back press in the last 2000 ms, so the next one
     * closes the activity.
     */
    private int exitFlag=1;
    /**
     * Created in onCreate and used only by onKeyDown to reset exitFlag later on the main thread.
     */
    private Handler mHandler;

    private static final String DIALOG_UPDATE   = "DialogUpdate";
    private static final String DIALOG_SETTING = "DialogSetting";
    @Override
    protected void onRestart() {
        super.onRestart();
        // Forces portrait again each time the activity comes back from being stopped.
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("gggg","MainTabActivity oncreate");
        setContentView(R.layout.activity_main_tab);
        // initViews must run after setContentView so findViewById can find the four tab buttons.
        initViews();
        initViewPage();
        // Must exist before checkPermission runs, because its granted branch can reach the update
        // callback, which writes into updateManage.
        updateManage = new UpdateManage(this);
        checkPermission();
        mHandler = new Handler();
        mvpPresenter.setParams(AppService.getUid(this));
        // The presenter params and the command setup both use the stored user id.
        CommandLab.getInstance().initCommand(AppService.getUid(this));

        SPUtils.put(this,"airPressure","1013");

        checkNotificationsEnable();
        String rid = (String)SPUtils.get(this,"registrationID","");
        mvpPresenter.improveDeviceInfo(rid);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action =2;
        // The shared sequence is bumped before it is passed, so this alias request gets a number
        // distinct from earlier ones.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias=(String)SPUtils.get(this,"userPhone","");
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),TagAliasOperatorHelper.sequence,tagAliasBean);
        // Paired with unbindService in onDestroy.
        AndroidBleUtils.getInstance().bindService();
    }

    /**
     * Only the enabled case is recorded. When notifications are disabled, the stored flag is left
     * untouched and a dialog offers a jump to the app's system settings.
     */
    private void checkNotificationsEnable(){
        if(!AppUtils.isNotificationsEnabled(this)){
            EnableNotificationDialogFragment fragment = new EnableNotificationDialogFragment();
            fragment.setOnItemClickListener(new EnableNotificationDialogFragment.DialogItemOnClickListener() {
                @Override
                public void toSetting() {
                    AppUtils.jumpAppSetting(MainTabActivity.this);
                }
            });
            fragment.show(getSupportFragmentManager(),DIALOG_SETTING);
        }
        else {
            SPUtils.put(this, AppConfig.isEnableNotice,"1");
        }
    }
    @Override
    protected MainTabPresenter createPresenter() {
        return new MainTabPresenter(this);
    }

    private void initViews() {
        // Four buttons, one per pager page; the first starts highlighted to match
        // setCurrentItem(0) in initViewPage.
        mTabs = new RadioButton[4];
        mTabs[0] = (RadioButton) findViewById(R.id.radio_button0);
        mTabs[1] = (RadioButton) findViewById(R.id.radio_button1);
        mTabs[2] = (RadioButton) findViewById(R.id.radio_button2);
        mTabs[3] = (RadioButton) findViewById(R.id.radio_button3);

        mTabs[0].setTextColor(txtColorBlue);
        mBottomTabRadioGroup.setOnCheckedChangeListener(this);
    }

    private void initViewPage() {
        mMainTabPageAdapter = new MainTabPageAdapter(getSupportFragmentManager());
        mMainViewPage.setAdapter(mMainTabPageAdapter);
        mMainViewPage.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive, so with four tabs no page
        // is torn down when switching.
        mMainViewPage.setOffscreenPageLimit(4);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.radio_button0 :
                mMainViewPage.setCurrentItem(0,false);
                mTabs[0].setTextColor(txtColorBlue);
                mTabs[1].setTextColor(txtColorGrayDark);
                mTabs[2].setTextColor(txtColorGrayDark);
                mTabs[3].setTextColor(txtColorGrayDark);
                break;
            case R.id.radio_button1:
                mMainViewPage.setCurrentItem(1,false);
                mTabs[0].setTextColor(txtColorGrayDark);
                mTabs[1].setTextColor(txtColorBlue);
                mTabs[2].setTextColor(txtColorGrayDark);
                mTabs[3].setTextColor(txtColorGrayDark);
                break;
            case R.id.radio_button2:
                mMainViewPage.setCurrentItem(2,false);
                mTabs[0].setTextColor(txtColorGrayDark);
                mTabs[1].setTextColor(txtColorGrayDark);
                mTabs[2].setTextColor(txtColorBlue);
                mTabs[3].setTextColor(txtColorGrayDark);
                break;
            case R.id.radio_button3:
                mMainViewPage.setCurrentItem(3,false);
                mTabs[0].setTextColor(txtColorGrayDark);
                mTabs[1].setTextColor(txtColorGrayDark);
                mTabs[2].setTextColor(txtColorGrayDark);
                mTabs[3].setTextColor(txtColorBlue);
                break;
                default:
                    break;
        }
    }

    /**
     * Re-runs checkPermission once request code 8 is granted, so the update check and speech init
     * happen at that point; other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    checkPermission();
                    break;
            }
        }
    };

    /**
     * When permission is already held, it checks for updates and starts speech at once; otherwise
     * it asks and continues through mPermissionGrant.
     */
    private void checkPermission() {
        if(PermissionUtils.isPermission(mActivity,8)) {
            checkAppUpdateFromServer();
            TTSUtils.getInstance(this);
        }else{
            PermissionUtils.requestPermission(mActivity,8,mPermissionGrant);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's answer to PermissionUtils, which reports grants to mPermissionGrant.
        PermissionUtils.requestPermissionsResult(mActivity, requestCode, permissions, grantResults, mPermissionGrant);
    }

/**
 * 调用后台接口检测是否有新版本
 */
private void checkAppUpdateFromServer(){
    addSubscription(apiStores.checkAppUpdate(), new ApiCallback<HttpResult<AppVersionBean>>() {
        @Override
        public void onSuccess(HttpResult<AppVersionBean> model) {
            // Only code "0" is acted on; onFailure and onFinish do nothing, so a network error
            // shows no dialog.
            if(model.code.equals("0")){
                if(null == model.data){ //无可用更新
                    return;
                }
                int localAppVersion = AppUtils.getVersionCode(MainTabActivity.this);
                AppVersionBean bean = model.data;
                // Version data is stored even when it is not newer. The dialog shows only for a
                // higher code: local 12 with server 13 shows it, while server 12 does not.
                updateManage.setUpdateVersion(bean.getVersionCode());
                updateManage.setVersionBean(bean);
                if(bean.getVersionCode() > localAppVersion){
                    updateManage.showUpdateDialogFragment(MainTabActivity.this,bean.getDowloadUrl(),bean.getMark());
                }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held-down repeats skip this branch and fall to the else, which resets the flag.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount()==0){
            // A second press inside the window finishes the activity; because the flag is 2, the
            // next check is skipped and no toast appears.
            if(exitFlag == 2){
                MainTabActivity.this.finish();
            }
            if (exitFlag == 1) {
                exitFlag++;
                // Opens the window: after 2000 ms without a second press, the flag drops back to
                // 1.
                mHandler.postDelayed(() -> exitFlag = 1, 2000);
                Toast.makeText(getApplicationContext(), "再次点击退出",Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        else exitFlag = 1;
        if(keyCode == KeyEvent.KEYCODE_MENU){//拦截物理按键“menu”
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down speech and unbinds the Bluetooth service bound at the end of onCreate.
        TTSUtils.getInstance(mActivity).release();
        AndroidBleUtils.getInstance().unbindService();
    }

    /**
     * Page 0 must be a HomePageFragment, or the cast throws.
     */
    @Override
    public void onUpdateBleConnectState(String state) {
        ((HomePageFragment)mMainTabPageAdapter.getItem(0)).onUpdateBleConnectState(state);
    }

    @Override
    public void modifyPasswordComplete(String resultMsg) {
        toastShow(resultMsg,false);
    }

    @Override
    public void getDataFailure(String msg) {
        // Ignores msg and always shows the same fixed hint.
        toastShow("密码修改失败，可到设置－修改密码，默认密码为123456");
    }
}
