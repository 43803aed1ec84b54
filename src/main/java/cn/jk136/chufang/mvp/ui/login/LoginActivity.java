/*
 * Runs the login screen, which offers either phone plus password or phone plus SMS code, depending
 * on checkLoginVercode. Clicks are validated here and passed to LoginPresenter. The presenter
 * answers through the ILoginView callbacks: loginComplete routes to wristband binding or to the
 * main tabs, and saveSessionIdAndCountDownTime starts a 60-second resend lockout. On creation the
 * screen checks permission request 8 first, then queries the server for a newer app version and
 * initialises TTS. A grant that arrives later re-enters checkUpdate through mPermissionGrant.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.baidu_tts.TTSUtils;
import cn.jk136.chufang.base.AppConfig;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.bean.AppVersionBean;
import cn.jk136.chufang.mvp.bean.LoginModel;
import cn.jk136.chufang.mvp.presenter.LoginPresenter;
import cn.jk136.chufang.mvp.ui.MainTabActivity;
import cn.jk136.chufang.mvp.ui.setting.ForgetPwdActivity;
import cn.jk136.chufang.mvp.ui.setting.PrivacyProtectionActivity;
import cn.jk136.chufang.mvp.ui.setting.ServiceAgreementActivity;
import cn.jk136.chufang.mvp.ui.wristband.BindWristbandWayBleActivity;
import cn.jk136.chufang.mvp.view.ILoginView;
import cn.jk136.chufang.net.apicallback.ApiCallback;
import cn.jk136.chufang.net.model.HttpResult;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.PermissionUtils;
import cn.jk136.chufang.utils.SPUtils;
import cn.jk136.chufang.utils.UpdateManage;

import com.jakewharton.rxbinding.widget.RxCompoundButton;

import rx.functions.Action1;

/**
 * 登录Activity
 */

public class LoginActivity extends MvpActivity<LoginPresenter> implements ILoginView {

    /**
     * Login mode: "1" means verification code and "2" means password. RxBinding's checkedChanges
     * emits the current state as soon as it subscribes in setListener, so this is set before any
     * click. Any value other than "1" takes the password branch.
     */
    private String type = "";
    @BindDrawable(R.drawable.shape_round20_gray_bg)
    protected Drawable grayBg;

    @BindString(R.string.login_vercode)
    protected String textLoginVercode;

    @BindString(R.string.login_psw)
    protected String textLoginPsw;

    @BindDrawable(R.drawable.shape_round20_orange_bg)
    protected Drawable orangeBg;

    @BindView(R.id.et_phone)
    EditText mPhoneEditText;

    @BindView(R.id.et_pwd)
    EditText mPwdEditText;

    @BindView(R.id.et_verifycode)
    EditText mVerifyCodeEditText;

    @BindView(R.id.check_pwd)
    CheckBox mPwdCheckBox;

    @BindView(R.id.checkbox)
    CheckBox mCheckBox;


    @BindView(R.id.btn_login_vercode)
    CheckBox checkLoginVercode;

    @BindView(R.id.login)
    Button mLoginButton;

    @BindView(R.id.tv_send_verifycode)
    TextView mSendVerifyCodeTextView;

    @BindView(R.id.tv_service_agreement)
    TextView mServiceAgreementTextView;

    @BindView(R.id.tv_privacy_protect)
    TextView tv_privacy_protect;

    @BindView(R.id.btn_forget_psw)
    Button btnForgetPsw;

    @BindView(R.id.ll_pwd)
    RelativeLayout llPwd;

    @BindView(R.id.ll_vercode)
    LinearLayout llVercode;
    private UpdateManage updateManage;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        updateManage = new UpdateManage(this);

        // Update checking is gated on permission 8. Without it, only a permission request is made
        // here.
        checkUpdate();

        setListener();
        // The fields are prefilled from stored values. Password-mode logins store both the phone
        // and the password.
        mPhoneEditText.setText((String) SPUtils.get(this, "userPhone", ""));
        mPwdEditText.setText((String) SPUtils.get(this, "userPwd", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from updating views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void setListener() {
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type.equals("1")){


                    // getPhone and getVerifyCode show a toast when their field is invalid. Because
                    // && short-circuits, a bad phone skips the code check, so only the phone
                    // message appears.
                    if(AppUtils.isMobile(getPhone()) && !TextUtils.isEmpty(getVerifyCode())) {
                        // Code mode stores only the phone, while password mode below stores both
                        // the phone and the password.
                        mvpPresenter.saveUserPhone(LoginActivity.this,getPhone());
                        mvpPresenter.login(false,getPhone(), getVerifyCode(),type);
                    }
                }else {

                    if(AppUtils.isMobile(getPhone()) && !TextUtils.isEmpty(getPassWord())) {
                        mvpPresenter.saveUserPhonePwd(LoginActivity.this,getPhone(), getPassWord());
                        mvpPresenter.login(false,getPhone(), getPassWord(),type);
                    }

                }
            }
        });

        RxCompoundButton.checkedChanges(mPwdCheckBox).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Checked masks the password. Unchecked shows it as plain text.
                if (aBoolean) {
                    mPwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // The agreement checkbox gates login. Unchecking it disables the button, and checking it
        // enables the button again.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLoginButton.setClickable(true);
                    mLoginButton.setEnabled(true);
                    mLoginButton.setPressed(false);
                } else {
                    mLoginButton.setClickable(false);
                    mLoginButton.setEnabled(false);
                    mLoginButton.setPressed(true);
                }
            }
        });

        mServiceAgreementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, ServiceAgreementActivity.class));
            }
        });
        tv_privacy_protect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, PrivacyProtectionActivity.class));
            }
        });

        RxCompoundButton.checkedChanges(checkLoginVercode).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // In code mode the toggle's text switches to the password label, so it always
                // names the mode the user can switch to. The forgot-password button appears only
                // in password mode.
                if (aBoolean) {
                    type = "1";
                    checkLoginVercode.setText(textLoginPsw);
                    llPwd.setVisibility(View.GONE);
                    llVercode.setVisibility(View.VISIBLE);
                    btnForgetPsw.setVisibility(View.GONE);
                } else {
                    type = "2";
                    checkLoginVercode.setText(textLoginVercode);
                    llPwd.setVisibility(View.VISIBLE);
                    llVercode.setVisibility(View.GONE);
                    btnForgetPsw.setVisibility(View.VISIBLE);
                }
            }
        });

        mSendVerifyCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone does nothing here except the toast that getPhone shows.
                if (!TextUtils.isEmpty(getPhone())) {
                    if (AppUtils.isMobile(getPhone())) {
                        AppUtils.hideInputMethod(LoginActivity.this, mSendVerifyCodeTextView);
                        mvpPresenter.sendVerCode(getPhone());
                    } else {
                        toastShow("请输入正确的手机号码");
                    }
                }
            }
        });
        btnForgetPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
            }
        });


    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 登录成功
     */
    @Override
    public void loginComplete(LoginModel model) {

        // Token, uid, device fields and status are persisted before navigating, so the next screen
        // can read them.
        mvpPresenter.saveUserInfoForSP(this, model.getToken(), model.getUid(), model.getMacAddress(), model.getWristbandCode(), model.getStatus());
        // Status "0" marks a new user. That user gets the global flag and the wristband binding
        // flow, and any other status goes straight to the main tabs.
        if (model.getStatus().equals("0")) {  //status = 0   表示新用户   需要注册流程
            AppConfig.IS_NEW_USER = true;
            startActivity(new Intent(this, BindWristbandWayBleActivity.class));
        } else {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        // Finishing removes login from the back stack, so Back does not return to it.
        finish();
    }

    /**
     * 登录失败
     */
    @Override
    public void loginFailure(String msg) {
        toastShow(msg);
    }

    /**
     * Left empty: this screen does not use the profile-completion callback from ILoginView.
     */
    @Override
    public void improveUserInfoComplete(String msg, String code) {
    }

    @Override
    public void getDataFailure(String msg) {
        toastShow(msg, false);
    }

    /**
     * Every call re-reads the field and may show a toast. The trimmed text is returned either way,
     * so callers must validate it themselves.
     */
    @Override
    public String getPhone() {
        String phone = mPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastShow("请输入您的手机号！");
        } else if (!AppUtils.isMobile(phone)) {
            toastShow("您输入的手机号不正确，请重新输入！");
        }
        return phone;
    }

    @Override
    public String getPassWord() {
        String pwd = mPwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toastShow("请输入您的密码！");
        }

        return pwd;
    }

    private String getVerifyCode() {
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            toastShow("请输入您收到的验证码！");
        }
        return verifyCode;
    }

    @Override
    public void sendVerificationCodeComplete(String resultMsg) {
        toastShow(resultMsg);
    }

    @Override
    public void saveSessionIdAndCountDownTime(String sessionId) {
        // The session id is stored before the countdown starts. The presenter calls this after a
        // code has been sent.
        AppService.putSessionId(this, sessionId);
        countDownTimer();
    }

    /**
     * 倒计时60s
     */
    public void countDownTimer() {
        // The countdown runs for 60000 ms with a tick every 1000 ms. Integer division turns, for
        // example, 45300 ms into "45s". The button stays disabled until onFinish.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendVerifyCodeTextView.setBackground(grayBg);
                mSendVerifyCodeTextView.setText(millisUntilFinished / 1000 + "s后重新发送");
                mSendVerifyCodeTextView.setTextColor(txtColorGrayDark);
                mSendVerifyCodeTextView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                mSendVerifyCodeTextView.setBackground(orangeBg);
                mSendVerifyCodeTextView.setText("重新获取验证码");
                mSendVerifyCodeTextView.setTextColor(txtColorWhite);
                mSendVerifyCodeTextView.setEnabled(true);//获取验证码
            }
        }.start();
    }


    private void checkUpdate() {
        // Request code 8 is shared with mPermissionGrant. A grant reruns this method, which then
        // finds the permission held and continues.
        if (PermissionUtils.isPermission(mActivity, 8)) {
            checkAppUpdateFromServer();
            TTSUtils.getInstance(this);
        } else {
            PermissionUtils.requestPermission(mActivity, 8, mPermissionGrant);
        }
    }

    private void checkAppUpdateFromServer() {
        addSubscription(apiStores.checkAppUpdate(), new ApiCallback<HttpResult<AppVersionBean>>() {
            @Override
            public void onSuccess(HttpResult<AppVersionBean> model) {
                // The server version is handed to updateManage whenever valid data arrives. The
                // dialog appears only when that version is strictly greater than the local one: 12
                // against 11 shows it, and 11 against 11 does not.
                if (model.code.equals("0") && model.data!=null) {
                    int localAppVersion = AppUtils.getVersionCode(LoginActivity.this);
                    AppVersionBean bean = model.data;

                    updateManage.setUpdateVersion(bean.getVersionCode());
                    updateManage.setVersionBean(bean);
                    if (bean.getVersionCode() > localAppVersion) {
                        updateManage.showUpdateDialogFragment(LoginActivity.this, bean.getDowloadUrl(), bean.getMark());
                    }
                }
            }

            // A failed update check is ignored and login continues normally.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }



    /**
     * This is initialised during construction, before onCreate, so checkUpdate can pass it on the
     * first call.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

            switch (requestCode) {
                case 8:
                    checkUpdate();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is forwarded to PermissionUtils, which calls mPermissionGrant for
        // granted requests.
        PermissionUtils.requestPermissionsResult(mActivity, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
