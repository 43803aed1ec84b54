/*
 * Password-reset screen where the user enters a phone number, asks for an SMS code, then enters
 * the code and a new password twice. The click handlers validate the input and then call the
 * presenter's sendVerCode or forgetPassWord. The presenter answers through
 * sendVerificationCodeComplete, saveSessionIdAndCountDownTime, forgetPasswordComplete or
 * getDataFaill. A stored session id starts a 60-second countdown that disables the resend button.
 * A successful reset saves the confirmed password under "userPwd" and closes the screen.
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.ForgetPwdPresenter;
import cn.jk136.chufang.mvp.view.IForgetPwdView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;

/**
 * 密码找回
 */
public class ForgetPwdActivity extends MvpActivity<ForgetPwdPresenter>
    implements IForgetPwdView {
  @BindView(R.id.btnBack) Button mBackButton;
  @BindView(R.id.tvTopTitle) TextView mTopTitleTextView;
  @BindView(R.id.et_phone) EditText mPhoneEditText;
  @BindView(R.id.et_verifycode) EditText mVerifyCodeEditText;
  @BindView(R.id.et_pwd) EditText mPwdEditText;
  @BindView(R.id.et_re_pwd) EditText mRePwdEditText;
  @BindView(R.id.send_verify_code) Button mSendVerifyCodeButton;
  @BindView(R.id.tv_submit) TextView mSubmitTextView;
  /**
   * grayBg marks the resend button's disabled countdown state and orangeBg its enabled state.
   */
  @BindDrawable(R.drawable.shape_round20_gray_bg) protected Drawable grayBg;
  @BindDrawable(R.drawable.shape_round20_orange_bg) protected Drawable orangeBg;
  /**
   * Stays null until a code request succeeds. onDestroy cancels it so that ticks stop updating the
   * button after the screen is gone.
   */
  private CountDownTimer timer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_pwd);
    mTopTitleTextView.setText("找回密码");
    setListener();
  }

  private void setListener() {
    mBackButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    //发送验证码
    mSendVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // An empty phone number already shows a toast inside getPhone, so only a non-empty number
        // reaches the format check.
        if (!TextUtils.isEmpty(getPhone())) {
          if (!AppUtils.isMobile(getPhone())) {
            toastShow("请输入正确的手机号码");
          } else {
            // The keyboard is hidden before the request is sent.
            AppUtils.hideInputMethod(ForgetPwdActivity.this, mSendVerifyCodeButton);
            mvpPresenter.sendVerCode();
          }
        }
      }
    });
    //提交
    mSubmitTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!TextUtils.isEmpty(getPhone())) {
          if (!AppUtils.isMobile(getPhone())) {
            toastShow("请输入正确的手机号码");
          } else {
            // Each getter toasts its own prompt when its field is empty. Because && stops at the
            // first empty field, only that field's prompt appears.
            if (!TextUtils.isEmpty(getVerifyCode())
                && !TextUtils.isEmpty(getPassWord())
                && !TextUtils.isEmpty(getConfirmPassword())) {
              // Both values are trimmed, so "abc " and "abc" count as matching.
              if (!getPassWord().equals(getConfirmPassword())) {
                toastShow("两次输入的密码不一致，请重新输入！");
              } else {
                mvpPresenter.forgetPassWord();
              }
            }
          }
        }
      }
    });
  }

  @Override protected ForgetPwdPresenter createPresenter() {
    return new ForgetPwdPresenter(this);
  }

  @Override protected void onDestroy() {
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  @Override public void forgetPasswordComplete(String resultMsg, String resultCode) {
    // The server message is shown whatever the outcome. Only code "0" saves the password and
    // closes the screen.
    toastShow(resultMsg, false);
    if (resultCode.equals("0")) {
      // The trimmed confirmation value is stored, which equals the password at this point because
      // the submit handler checked it.
      SPUtils.put(this, "userPwd", getConfirmPassword());
      finish();
    }
  }

  @Override public void sendVerificationCodeComplete(String resultMsg) {
    toastShow(resultMsg, false);
  }

  @Override public void saveSessionIdAndCountDownTime(String sessionId) {
    // The countdown starts here rather than on the click, so a request that fails leaves the
    // resend button enabled.
    AppService.putSessionId(this, sessionId);
    countDownTimer();
  }

  @Override public void getDataFaill(String msg) {
    toastShow(textNetWorkError);
  }

  @Override public String getPhone() {
    String phone = mPhoneEditText.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      toastShow("请输入您的手机号码！");
    }
    return phone;
  }

  @Override public String getVerifyCode() {
    String verifyCode = mVerifyCodeEditText.getText().toString().trim();
    if (TextUtils.isEmpty(verifyCode)) {
      toastShow("请输入您收到的验证码！");
    }
    return verifyCode;
  }

  @Override public String getPassWord() {
    String pwd = mPwdEditText.getText().toString().trim();
    if (TextUtils.isEmpty(pwd)) {
      toastShow("请输入密码！");
    }
    return pwd;
  }

  @Override public String getConfirmPassword() {
    String confirmPwd = mRePwdEditText.getText().toString().trim();
    if (TextUtils.isEmpty(confirmPwd)) {
      toastShow("请再次输入密码！");
    }
    return confirmPwd;
  }

  /**
   * 倒计时
   */
  public void countDownTimer() {
    // The timer runs 60000 ms and ticks every 1000 ms. The label is l / 1000 with integer
    // division, so l = 42700 shows "42s后重新发送".
    timer = new CountDownTimer(60000, 1000) {
      @Override public void onTick(long l) {
        //按钮显示：Ns后重新发送
        mSendVerifyCodeButton.setBackground(grayBg);
        mSendVerifyCodeButton.setText(l / 1000 + "s后重新发送");
        mSendVerifyCodeButton.setTextColor(txtColorGrayDark);
        mSendVerifyCodeButton.setEnabled(false);
      }

      @Override public void onFinish() {
        //按钮显示：重新获取验证码
        mSendVerifyCodeButton.setBackground(orangeBg);
        mSendVerifyCodeButton.setText("重新获取验证码");
        mSendVerifyCodeButton.setTextColor(txtColorWhite);
        mSendVerifyCodeButton.setEnabled(true);
      }
    };
    timer.start();
  }
}
