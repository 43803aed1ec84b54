/*
 * Request body for a password change. It holds four strings with no getters and does no checking
 * of its own.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

/**
 * Argument order is phone, oldPassword, newPassword, confirmPassword.
 */
public class ModifyPasswordParams {

    private String phone;
    private String oldPassword;
    private String newPassword;
    /**
     * confirmPassword is not compared with newPassword in this class.
     */
    private String confirmPassword;

    public ModifyPasswordParams(String phone, String oldPassword, String newPassword, String confirmPassword) {
        this.phone = phone;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
