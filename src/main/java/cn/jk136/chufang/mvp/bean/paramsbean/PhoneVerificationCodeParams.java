/*
 * Carries a phone number, optionally with the verifyCode sent to it.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class PhoneVerificationCodeParams {

    /**
     * phone : 13800138000
     * verifyCode : 1234
     */

    private String phone;
    private String verifyCode;

    /**
     * The phone-only form leaves verifyCode null.
     */
    public PhoneVerificationCodeParams(String phone) {
        this.phone = phone;
    }

    public PhoneVerificationCodeParams(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
