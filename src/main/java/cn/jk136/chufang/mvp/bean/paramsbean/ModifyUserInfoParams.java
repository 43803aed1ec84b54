/*
 * Carries a full profile update for uid: name, sex, phone, idcard, address, areaCode, height and
 * weight. All are Strings with no accessors.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ModifyUserInfoParams {

    /**
     * uid : 1
     * username :
     * sex : 男
     * phone : 13800138000
     * idcard :
     * address :
     * areaCode : 440106
     * height : 170.0
     * weight : 50.0
     */

    private String uid;
    private String username;
    private String sex;
    private String phone;
    private String idcard;
    private String address;
    private String areaCode;
    private String height;
    private String weight;

    /**
     * Takes nine positional String arguments. Height and weight come last and, per the sample, use
     * one decimal place.
     */
    public ModifyUserInfoParams(String uid, String username, String sex, String phone, String idcard, String address, String areaCode, String height, String weight) {
        this.uid = uid;
        this.username = username;
        this.sex = sex;
        this.phone = phone;
        this.idcard = idcard;
        this.address = address;
        this.areaCode = areaCode;
        this.height = height;
        this.weight = weight;
    }
}
