/*
 * Holds a phone, its verifyCode and a new password entered twice. The class stores both password
 * copies as given and never compares them.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ForGetPasswordParams {
    /**
     * password : 123456
     * confirmPassword : 123456
     * phone : 13800138000
     * verifyCode : 1234
     */

    private String phone;
    private String verifyCode;
    private String password;
    private String confirmPassword;

    public ForGetPasswordParams(String phone, String verifyCode, String password, String confirmPassword) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }
}
