/*
 * Collects a person's profile for a doctor sign-up request, keyed by uid. It holds name, sex,
 * phone, ID card, marital status, address with area code, profession, company and drug allergy
 * history. All eleven fields are text, and no getters are declared.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class SignDoctorParams {

    private String uid;
    private String username;
    private String sex;
    private String phone;
    private String idcard;
    /**
     * isMarried is a String, so marital status passes through as whatever text the caller
     * supplies, not as a boolean.
     */
    private String isMarried;
    private String address;
    private String areaCode;
    private String profession;
    private String company;
    private String drugAllergyHistory;

    public SignDoctorParams() {
    }

    public SignDoctorParams(String uid, String username, String sex, String phone, String idcard, String isMarried, String address, String areaCode, String profession, String company, String drugAllergyHistory) {

        this.uid = uid;
        this.username = username;
        this.sex = sex;
        this.phone = phone;
        this.idcard = idcard;
        this.isMarried = isMarried;
        this.address = address;
        this.areaCode = areaCode;
        this.profession = profession;
        this.company = company;
        this.drugAllergyHistory = drugAllergyHistory;
    }
}
