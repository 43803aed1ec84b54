/*
 * Picks where the app starts. On a first launch it opens the guide screen. Otherwise it shows the
 * splash layout, waits 500 ms, requests four runtime permissions and, whatever the result, tries
 * to log in with the phone and password saved in shared preferences. The presenter then calls back
 * loginComplete, loginFailure or getDataFailure. On success the user info is saved, and the app
 * opens wristband binding for a new user or the main tabs otherwise. On failure it opens the login
 * page. Each route out of this screen finishes it.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.LoginModel;
import cn.jk136.chufang.mvp.presenter.LoginPresenter;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayBleActivity;
import cn.jk136.chufang.mvp.view.ILoginView;
import cn.jk136.chufang.utils.SPUtils;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

public class WelcomeActivity extends MvpActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.view_need_offset)
    View mNeedOffsetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key defaults to true, so a fresh install counts as a first open.
        boolean isFirstOpen = (boolean) SPUtils.get(this, "first_open", true);
        if (isFirstOpen) {
            startActivity(new Intent(this, WelcomeGuideActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_welcome);
            StatusBarUtil.setTranslucentForImageView(this, 0, mNeedOffsetView);
            // This runs on the main thread 500 ms later, when the activity may already be gone,
            // hence the check at the start of initPermission.
            new Handler().postDelayed(() -> {
                initPermission();
            }, 500);
        }
    }

    private void initPermission() {
        // Skips the request if the user left during the delay, since RxPermissions needs a live
        // activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    // Both branches call autoLogin, so denied permissions never block startup.
                    if (aBoolean) {
                        autoLogin();
                        //权限申请成功
                    } else {
                        //权限申请失败
                        autoLogin();
                    }
                });
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // Both saved values must be non-empty to log in automatically; each getter rereads shared
        // preferences.
        if (!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getPassWord())) {
            mvpPresenter.login(true, getPhone(), getPassWord(), "2");
        } else {
            jumpLoginActivity();
        }
    }

    /**
     * 跳转登录页
     */
    private void jumpLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void loginComplete(LoginModel mLoginModel) {
        // User info is stored before navigating, so the next screen can read it.
        mvpPresenter.saveUserInfoForSP(this, mLoginModel.getToken(), mLoginModel.getUid(), mLoginModel.getMacAddress(), mLoginModel.getWristbandCode(), mLoginModel.getStatus());
        if (mLoginModel.getStatus().equals("0")) {//是新用户
            AppConfig.IS_NEW_USER = true;
            // The new-user flag is set in AppConfig before the wristband binding screen is opened.
            startActivity(new Intent(this, BindWristbandWayBleActivity.class));
        } else {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        finish();
    }

    @Override
    public void loginFailure(String resultMsg) {
        jumpLoginActivity();
    }

    /**
     * Verification-code, session and profile callbacks have no work on this screen, which only
     * triggers login.
     */
    @Override
    public void sendVerificationCodeComplete(String resultMsg) {

    }

    @Override
    public void saveSessionIdAndCountDownTime(String sessionId) {

    }

    @Override
    public void improveUserInfoComplete(String resultMsg, String resultCode) {

    }

    @Override
    public void getDataFailure(String resultMsg) {
        // Any data error falls back to the login page, just as a login failure does.
        jumpLoginActivity();
    }

    @Override
    public String getPhone() {
        // Returns "" when nothing is saved, which sends autoLogin to the login page.
        return (String) SPUtils.get(this, "userPhone", "");
    }

    @Override
    public String getPassWord() {
        return (String) SPUtils.get(this, "userPwd", "");
    }
}
