/*
 * Carries profile fields for uid: username, sex, idcard, address and areaCode. All are Strings
 * fixed at construction, and the sample areaCode is six digits.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ImproveUserInfo {

    /**
     * uid : 1
     * username :
     * sex : 男
     * idcard :
     * address :
     * areaCode : 440106
     */
    private String uid;
    private String username;
    private String sex;
    private String idcard;
    private String address;
    private String areaCode;

    public ImproveUserInfo(String uid, String username, String sex, String idcard, String address, String areaCode) {
        this.uid = uid;
        this.username = username;
        this.sex = sex;
        this.idcard = idcard;
        this.address = address;
        this.areaCode = areaCode;
    }
}
