/*
 * Serializable record of thirteen fields describing a doctor entry, each with a getter and none
 * with a setter. Only id is an int, so it reads 0 when unset. The twelve String fields read null,
 * including age and signState, which callers must parse or compare themselves.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class SignDoctorModel implements Serializable {

    private String doctorCode;
    private int id;
    private String level;
    private String organize;
    private String orgid;
    private String phone;
    private String position;
    private String realName;
    private String sex;
    /**
     * Stored as free text; the class does not restrict which values it may hold.
     */
    private String signState;
    private String email;
    private String age;
    private String department;

    public String getAge() {
        return age;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getOrganize() {
        return organize;
    }

    public String getOrgid() {
        return orgid;
    }
    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getSignState() {
        return signState;
    }
}
