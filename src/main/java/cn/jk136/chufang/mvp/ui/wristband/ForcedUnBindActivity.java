/*
 * Runs the forced-unbind screen, which releases the user's wristband binding after checking a
 * phone number and an SMS verification code. Typing a phone number enables the unbind button. The
 * send-code button validates the number, checks it against the stored user phone and asks the
 * presenter for a code; the presenter's callback stores a session id and starts a 60-second resend
 * countdown. The unbind button validates both fields and asks the presenter to delete the binding.
 * On success, stored device info is cleared and the activity exits through onBackPressed, which
 * disconnects the device and reports RESULT_OK.
 */
package cn.jk136.chufang.mvp.ui.wristband;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.jk136.chufang.R;
import cn.jk136.chufang.base.AppService;
import cn.jk136.chufang.ble.AndroidBleUtils;
import cn.jk136.chufang.ble.BLELab;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.ForcedUnBindPresenter;
import cn.jk136.chufang.mvp.view.IForcedUnBindView;
import cn.jk136.chufang.utils.AppUtils;
import cn.jk136.chufang.utils.SPUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

public class ForcedUnBindActivity extends MvpActivity<ForcedUnBindPresenter> implements IForcedUnBindView {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.send_verify_code)
    Button mSendVerifyCodeButton;
    @BindView(R.id.et_phone)
    EditText mPhoneEditText;
    @BindView(R.id.verify_code)
    EditText mVerifyCodeEditText;
    @BindView(R.id.forced_unbind)
    Button mForcedUnbindButton;

    @BindDrawable(R.drawable.touchable_background_blue_round)
    Drawable touchable_background_blue_round;
    @BindDrawable(R.drawable.shape_round7_blue_bg_no_click)
    Drawable shape_round7_blue_bg_noclick;

    /**
     * 蓝牙
     */
    public Ble<BleDevice> mBle;
    /**
     * 蓝牙连接
     */
    private BleDevice mBleDevice;
    /**
     * 是否解绑成功
     */
    private boolean isUnBindSuccess = false;
    /**
     * Created by countDownTimer and cancelled in onDestroy, so ticks do not keep updating the
     * button after the activity is destroyed.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forced_un_bind);

        mTopTitleTextView.setText("强制解绑");

        // Reuses the shared Ble instance from AndroidBleUtils when the field has not been set.
        if (mBle == null) {
            mBle = AndroidBleUtils.getBle();
        }

        // Looks up the device by the MAC address saved in BLELab; the result may be null, which is
        // why onBackPressed null-checks it.
        mBleDevice = mBle.getBleDevice(BLELab.getMacAddress(this));

        setListener();
    }

    @Override
    public void onBackPressed() {
        // Only after a successful unbind does leaving stop any scan, disconnect a connecting
        // device and report RESULT_OK; otherwise the activity closes without setting a result.
        if (isUnBindSuccess) {
            if (mBle != null) {
                if (mBle.isScanning()) {
                    mBle.stopScan();
                }

                if (mBleDevice != null && mBleDevice.isConnectting()) {
                    mBle.disconnect(mBleDevice);
                }
            }
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * 事件监听设置
     */
    private void setListener() {
        RxView.clicks(mBackButton).subscribe(aVoid -> onBackPressed());
        // throttleFirst passes the first click in each 3-second window and drops the rest, so
        // quick repeated taps send one request.
        RxView.clicks(mSendVerifyCodeButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(of -> onSendVerifyCode(of));
        RxView.clicks(mForcedUnbindButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(of -> onForcedUnBind(of));

        // Each text change re-evaluates whether the unbind button may be pressed.
        RxTextView.afterTextChangeEvents(mPhoneEditText).subscribe(of -> onPhoneEditTextAfterTextChange(of));
    }

    final void onPhoneEditTextAfterTextChange(TextViewAfterTextChangeEvent of) {
        String phone = of.editable().toString().trim();
        // Only emptiness of the trimmed text is checked here, so input of only spaces disables the
        // button; the full phone-format check waits until the button is clicked.
        if (phone.length() > 0) {
            mForcedUnbindButton.setEnabled(true);
            mForcedUnbindButton.setBackground(touchable_background_blue_round);
            mForcedUnbindButton.setTextColor(txtColorWhite);
        } else {
            mForcedUnbindButton.setEnabled(false);
            mForcedUnbindButton.setBackground(shape_round7_blue_bg_noclick);
            mForcedUnbindButton.setTextColor(txtColorBlueNoClick);
        }
    }

    /**
     * 强制解绑点击事件
     *
     * @param of Void
     */
    public void onForcedUnBind(Void of) {
        String phoneNumber = mPhoneEditText.getText().toString().trim();
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();

        // The checks run in order, and only the first failing one shows a toast; the presenter is
        // called only when the number is non-empty, passes AppUtils.isMobile and the code is
        // non-empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            toastShow(R.string.input_phone);
        } else if (!AppUtils.isMobile(phoneNumber)) {
            toastShow("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            toastShow(R.string.input_vercode);
        } else {
            mvpPresenter.deleteWristBindByPhone(phoneNumber, verifyCode);
        }
    }


    /**
     * 发送验证码
     *
     * @param of Void
     */
    final void onSendVerifyCode(Void of) {
        String phoneNumber = mPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            toastShow(R.string.input_phone);
        } else if (!AppUtils.isMobile(phoneNumber)) {
            toastShow("请输入正确的手机号码");
        } else {
            // The keyboard is hidden only once the number has passed both checks.
            AppUtils.hideInputMethod(this, mSendVerifyCodeButton);

            // Blocks requesting a code for a number other than the logged-in user's own.
            if (checkPhoneIsMe(phoneNumber)) {
                mvpPresenter.sendVerificationCode(phoneNumber);
            } else {
                toastShow("您不能解绑他人的手环！");
            }
        }
    }


    private boolean checkPhoneIsMe(String phone) {
        // An empty default is used when no "userPhone" preference exists; then any valid number is
        // accepted, while a stored number must match the typed one exactly.
        String myPhone = (String) SPUtils.get(ForcedUnBindActivity.this, "userPhone", "");

        if (TextUtils.isEmpty(myPhone)) {
            return true;
        } else {
            return myPhone.equals(phone);
        }
    }


    @Override
    protected ForcedUnBindPresenter createPresenter() {
        return new ForcedUnBindPresenter(ForcedUnBindActivity.this);
    }

    @Override
    public void deleteWristBindByPhoneCompleted(String value) {
        toastShow("强制解绑成功！");
        // Must be set before the onBackPressed call below so that it takes the success branch and
        // returns RESULT_OK.
        isUnBindSuccess = true;

        mPhoneEditText.setText("");
        mVerifyCodeEditText.setText("");

        // Drops the stored wristband details now that the server binding is gone.
        BLELab.clearAllDeviceInfo(this);
        onBackPressed();
    }

    @Override
    public void sendVerificationCodeComplete(String value) {
        toastShow(value);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void saveSessionIdAndCountDownTime(String value) {
        // Keeps the session id returned with the code request, then locks the send button for the
        // resend countdown.
        AppService.putSessionId(this, value);
        countDownTimer();
    }

    @Override
    public void getDataFailure(String error) {
        toastShow(error);
    }

    /**
     * 倒计时
     */
    public void countDownTimer() {
        // Counts down 60000 ms in 1000 ms ticks; for example, 59400 ms left shows "59s后重新发送". The
        // button stays unclickable during ticks and becomes clickable again in onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendVerifyCodeButton.setClickable(false);
                mSendVerifyCodeButton.setText(millisUntilFinished / 1000 + "s后重新发送");
                mSendVerifyCodeButton.setTextColor(txtColorGrayDark);
            }

            @Override
            public void onFinish() {
                mSendVerifyCodeButton.setClickable(true);
                mSendVerifyCodeButton.setText("重新获取验证码");
                mSendVerifyCodeButton.setTextColor(txtColorBlue);
            }
        }.start();
    }
}
