/*
 * Wires LoginActivity's fields to the views under a root view and to a few drawables and strings
 * from resources, then clears the view fields again on unbind. The one-argument constructor takes
 * the window's decor view as the root and hands off to the two-argument one. That constructor
 * first runs the base binding and then looks up each view by id and expected type. unbind may run
 * only once per binding: it nulls the view fields and then runs the base unbind.
 */
package cn.jk136.chufang.mvp.ui.login;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; once it is null, the bindings count as cleared and a second unbind is
     * refused.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The base binding runs before any of this class's fields are set.
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws if the id is missing under the root or the view is not of the given
        // type; the quoted text names the field in that error.
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEditText'", EditText.class);
        target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEditText'", EditText.class);
        target.mPwdCheckBox = Utils.findRequiredViewAsType(source, R.id.check_pwd, "field 'mPwdCheckBox'", CheckBox.class);
        target.mVerifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'mVerifyCodeEditText'", EditText.class);
        target.mSendVerifyCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_verifycode, "field 'mSendVerifyCodeTextView'", TextView.class);
        target.btnForgetPsw = Utils.findRequiredViewAsType(source, R.id.btn_forget_psw, "field 'btnForgetPsw'", Button.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mServiceAgreementTextView = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'mServiceAgreementTextView'", TextView.class);
        target.tv_privacy_protect = Utils.findRequiredViewAsType(source, R.id.tv_privacy_protect, "field 'tv_privacy_protect'", TextView.class);
        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login, "field 'mLoginButton'", Button.class);
        target.checkLoginVercode = Utils.findRequiredViewAsType(source, R.id.btn_login_vercode, "field 'checkLoginVercode'", CheckBox.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", RelativeLayout.class);
        target.llVercode = Utils.findRequiredViewAsType(source, R.id.ll_vercode, "field 'llVercode'", LinearLayout.class);
        // Resources are read through the root view's context, and unbind leaves these two
        // drawables and two strings on the activity.
        target.grayBg = ContextCompat.getDrawable(source.getContext(), R.drawable.shape_round20_gray_bg);
        target.orangeBg = ContextCompat.getDrawable(source.getContext(), R.drawable.shape_round20_orange_bg);
        target.textLoginPsw = source.getContext().getResources().getString(R.string.login_psw);
        target.textLoginVercode = source.getContext().getResources().getString(R.string.login_vercode);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The first call nulls this.target, so any second call on the same binding reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEditText = null;
        target.mPwdEditText = null;
        target.mPwdCheckBox = null;
        target.mVerifyCodeEditText = null;
        target.mSendVerifyCodeTextView = null;
        target.btnForgetPsw = null;
        target.mCheckBox = null;
        target.mServiceAgreementTextView = null;
        target.tv_privacy_protect = null;
        target.mLoginButton = null;
        target.checkLoginVercode = null;
        target.llPwd = null;
        target.llVercode = null;

        // Base bindings are cleared only after this class's own view fields.
        super.unbind();
    }
}
