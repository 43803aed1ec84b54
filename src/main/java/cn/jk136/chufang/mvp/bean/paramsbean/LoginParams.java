/*
 * Holds the phone, firstPassport and type values for a login request.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class LoginParams {

    /**
     * phone : 13800138000
     * firstPassport : 123456
     * type : 1
     */

    private String phone;
    private String firstPassport;
    private String type;

    /**
     * Leaves all three fields null; only the three-argument constructor sets them.
     */
    public LoginParams() {
    }

    public LoginParams(String phone, String firstPassport, String type) {
        this.phone = phone;
        this.firstPassport = firstPassport;
        this.type = type;
    }
}
