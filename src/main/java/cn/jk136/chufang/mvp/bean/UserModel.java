/*
 * The user's profile as one object. Most values are strings, and four threshold values are ints.
 * Only the two standard pressure values can be changed after the object is built. Because the
 * object is stored in serialized form, changing an instance in memory does not change a copy that
 * was stored earlier.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

/**
 * Kept in SPUtils under "user" as a serialized object, so it stays Serializable.
 */
public class UserModel implements Serializable {

    private String realname;
    private String sex;
    private String age;
    private String phone;
    private String idcard;
    private String address;
    private String areaCode;
    /**
     * height, weight, bmi and bmiDesc all arrive as text; bmi is not computed from height and
     * weight here.
     */
    private String height;
    private String weight;
    private String bmi;
    private String bmiDesc;
    private String headimg;
    private String company;
    private String profession;
    private String isMarried;
    private String drugAllergyHistory;
    /**
     * standardSbp and standardDbp are the only fields with setters. After they are changed, the
     * object has to be stored again for the new values to be kept.
     */
    private String standardSbp;
    private String standardDbp;
    /**
     * The range and lift values are ints that stay 0 when they are absent from the source data,
     * while the standard values are strings that stay null.
     */
    private int sbpRange;
    private int dbpRange;
    private int sbpLift;
    private int dbpLift;

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBmi() {
        return bmi;
    }

    public String getBmiDesc() {
        return bmiDesc;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getCompany() {
        return company;
    }

    public String getProfession() {
        return profession;
    }

    public String getIsMarried() {
        return isMarried;
    }

    public String getDrugAllergyHistory() {
        return drugAllergyHistory;
    }

    public String getStandardSbp() {
        return standardSbp;
    }

    public void setStandardSbp(String standardSbp) {
        this.standardSbp = standardSbp;
    }

    public String getStandardDbp() {
        return standardDbp;
    }

    public void setStandardDbp(String standardDbp) {
        this.standardDbp = standardDbp;
    }

    public int getSbpRange() {
        return sbpRange;
    }

    public int getDbpRange() {
        return dbpRange;
    }

    public int getSbpLift() {
        return sbpLift;
    }

    public int getDbpLift() {
        return dbpLift;
    }
}
