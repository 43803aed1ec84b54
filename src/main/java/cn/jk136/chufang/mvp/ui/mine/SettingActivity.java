/*
 * Settings screen that sends each row tap to its own sub-screen and offers a confirmed logout.
 * onCreate sets the layout and title, then attaches the click listeners. onResume re-reads the
 * saved BLE MAC address into the inherited macAddress field. The logout confirmation later uses
 * that field to find and disconnect the band. Logout then clears stored app state, finishes every
 * activity and opens the login screen.
 */
package cn.jk136.chufang.mvp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppManager;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.ui.login.LoginActivity;
import cn.jk136.chufang.mvp.ui.setting.AboutActivity;
import cn.jk136.chufang.mvp.ui.setting.EditPwdActivity;
import cn.jk136.chufang.mvp.ui.setting.NewMsgNActivity;
import cn.jk136.chufang.mvp.ui.setting.TTSsettingActivity;
import cn.jk136.chufang.mvp.ui.wristband.InitBandActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.new_msg_n)
    View mNewMsgNView;

    @BindView(R.id.init_band)
    View mInitBandView;

    @BindView(R.id.init_band_time)
    View mInitBandTime;

    @BindView(R.id.edit_pwd)
    View mEditPwdNView;

    @BindView(R.id.about_maidd)
    View mAboutMaiDNView;

    @BindView(R.id.rl_tts_setting)
    View rl_tts_setting;
    @BindView(R.id.tv_loginout)
    TextView mLoginOutTextView;

    private SweetAlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mTopTitleTextView.setText("设置");
        // Listeners are attached only after the layout is set, because the bound view fields refer
        // to views inside it.
        setListener();
    }

    private void setListener() {
        // Back only finishes this activity, returning to whichever screen started it.
        mBackButton.setOnClickListener((v)->{ finish(); });

        // Each row starts its sub-screen on top of this one, so this activity stays in the back
        // stack and onResume runs again on return.
        mNewMsgNView.setOnClickListener((v)->{
            startActivity(new Intent(this,NewMsgNActivity.class));
        });
        mInitBandView.setOnClickListener((v)->{
            startActivity(new Intent(this,InitBandActivity.class));
        });

        mEditPwdNView.setOnClickListener((v)->{
            startActivity(new Intent(this,EditPwdActivity.class));
        });
        rl_tts_setting.setOnClickListener((v)->{
            startActivity(new Intent(this,TTSsettingActivity.class));
        });
        mAboutMaiDNView.setOnClickListener((v)->{
            startActivity(new Intent(this,AboutActivity.class));
        });
        mLoginOutTextView.setOnClickListener((v)->{
            loginOut();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取 保存的 MacAddress
        macAddress = BLELab.getMacAddress(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    // 安全退出
    private void loginOut(){
        // A new dialog is built on each tap and kept in mDialog so the confirm callback can
        // dismiss it. Cancel only closes the dialog.
        mDialog=new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("退出登录");
        mDialog.setContentText("确定要退出登录吗？");
        mDialog.setCancelText("取消");
        mDialog.setConfirmText("确定");
        mDialog.showCancelButton(true);
        mDialog.setConfirmClickListener((swDialog) -> {
            // Stored app data is cleared first. The device lookup below relies on the macAddress
            // already held in memory, not on stored data.
            AppService.clearAll(this);
            // 取消蓝牙连接
            BleDevice bleDevice = AndroidBleUtils.getBle().getBleDevice(macAddress);
            AndroidBleUtils.getBle().disconnect(bleDevice);
            mDialog.dismiss();
            // 关闭全部activity
            AppManager.getAppManager().finishAllActivity();
            // 跳转到登录界面
            startActivity(new Intent(this, LoginActivity.class));
        }).show();
    }
}
