/*
 * Holds the phone, password, confirmPassword and verifyCode values for registration.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class RegisterParams {

    /**
     * phone : 13800138000
     * password : 123456
     * confirmPassword : 123456
     * verifyCode : 1234
     */

    private String phone;
    private String password;
    private String confirmPassword;
    private String verifyCode;

    /**
     * The order here is phone, password, confirmPassword, verifyCode, unlike ForGetPasswordParams.
     * All are Strings, so a swapped call still compiles.
     */
    public RegisterParams(String phone, String password, String confirmPassword, String verifyCode) {
        this.phone = phone;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.verifyCode = verifyCode;
    }
}
