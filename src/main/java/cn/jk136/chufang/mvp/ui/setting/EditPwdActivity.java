/*
 * Password-change screen where the user enters the phone number, the old password and the new
 * password twice. The submit click checks that all four are filled, that the new password differs
 * from the old one and that both entries of it match, and only then calls the presenter. The phone
 * field is held to the signed-in account: once it holds 11 characters that differ from the stored
 * "userPhone" value, it is cleared. When the result code is "0", the confirmed new password is
 * saved under "userPwd".
 */
package cn.jk136.chufang.mvp.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.mvp.base.MvpActivity;
import cn.jk136.chufang.mvp.presenter.EditPwdPresenter;
import cn.jk136.chufang.mvp.view.IEditPwdView;
import cn.jk136.chufang.utils.SPUtils;

import com.orhanobut.logger.Logger;

/**
 * 修改密码Activity
 */
public class EditPwdActivity extends MvpActivity<EditPwdPresenter> implements IEditPwdView {

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;
    @BindView(R.id.et_phone)
    EditText mPhoneEditText;
    @BindView(R.id.et_oldpwd)
    EditText mOldPwdEditText;
    @BindView(R.id.et_newpwd)
    EditText mNewPwdEditText;
    @BindView(R.id.et_re_newpwd)
    EditText mReNewPwdEditText;
    @BindView(R.id.tv_submit)
    TextView mSubmitTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);
        mTopTitleTextView.setText("修改密码");
        setListener();
    }

    private void setListener() {

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each getter toasts when its field is empty, and || stops at the first empty
                // field, so only that field's prompt is shown.
                if (TextUtils.isEmpty(getPhone()) || TextUtils.isEmpty(getPassWord()) ||
                        TextUtils.isEmpty(getNewPassWord()) || TextUtils.isEmpty(getConfirmPassword())) {
                    return;
                }

                // The getters trim, so " abc" and "abc" count as the same password here.
                if (getNewPassWord().equals(getPassWord())) {
                    toastShow("新密码不能和旧密码一致，请重新输入！");
                    return;
                }

                // Getting past this check means all four fields are non-empty, the new password
                // differs from the old one and both new entries match.
                if (!getNewPassWord().equals(getConfirmPassword())) {
                    toastShow("两次输入的新密码不一致，请重新输入！");
                    return;
                }

                // modifyPassword takes no arguments; the presenter was given this view in
                // createPresenter.
                mvpPresenter.modifyPassword();
            }
        });

        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs only when the trimmed text is exactly 11 characters long, so
                // shorter, partly typed numbers are left alone.
                String phone = s.toString().trim();
                Logger.d(phone.length());
                if (phone.length() == 11 && !checkPhoneIsMe(phone)) {
                    toastShow("您只能修改自己账号的密码！");
                    // Clearing the field calls afterTextChanged again with length 0, which skips
                    // the check, so this does not loop.
                    mPhoneEditText.setText("");
                }
            }
        });
    }

    @Override
    protected EditPwdPresenter createPresenter() {
        return new EditPwdPresenter(this);
    }

    @Override
    public void modifyPasswordComplete(String resultMsg, String resultCode) {
        toastShow(resultMsg);
        // The confirmation field is read when the result arrives, and that text is what gets
        // stored.
        if ("0".equals(resultCode)) SPUtils.put(EditPwdActivity.this, "userPwd", getConfirmPassword());
    }

    @Override
    public void getDataDaill(String msg) {
        // The message passed in is ignored, and a shared network-error text is shown instead.
        toastShow(textNetWorkError);
    }

    /**
     * These four getters return the trimmed text even when it is empty. The toast is their only
     * side effect, so callers must test for emptiness themselves.
     */
    @Override
    public String getPhone() {
        String phone = mPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastShow("请输入您的手机号！");
            return phone;
        }
        return phone;
    }

    @Override
    public String getPassWord() {
        String passWord = mOldPwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            toastShow("请输入您的旧密码！");
            return passWord;
        }
        return passWord;
    }

    @Override
    public String getNewPassWord() {
        String newPwd = mNewPwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            toastShow("请输入您的新密码！");
            return newPwd;
        }
        return newPwd;
    }

    @Override
    public String getConfirmPassword() {
        String confirmPwd = mReNewPwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            toastShow("请再次输入您的新密码！");
            return confirmPwd;
        }
        return confirmPwd;
    }

    private boolean checkPhoneIsMe(String inputPhone) {
        // The stored phone defaults to "" when absent, and "" never equals an 11-character input,
        // so every full number is then rejected.
        String phone = (String) SPUtils.get(this, "userPhone", "");
        return inputPhone.equals(phone);
    }
}
