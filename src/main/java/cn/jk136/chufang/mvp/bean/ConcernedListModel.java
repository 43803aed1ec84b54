/*
 * Describes one followed person in a list: ids, name, age, sex, head image, doctor name and phone,
 * cellphone, remark details, relationship and a home-page flag. It is Serializable, so an entry
 * can be placed in a Bundle or written to a Java object stream whole.
 */
package cn.jk136.chufang.mvp.bean;

import java.io.Serializable;

public class ConcernedListModel implements Serializable {

    private String id;
    private String uid;
    private String uuid;
    private String userName;
    private String age;
    private String sex;
    private String headImg;
    private String doctorName;
    private String doctorPhone;
    private String cellphone;
    private String des;
    private String isHomePage;
    private String relationship;
    private String remarkName;
    private String remarkPhone;
    /**
     * Changed only through the constructor or setExample, and it is the only non-string field.
     */
    private boolean isExample;//自己添加的

    /**
     * The only constructor fills just relationship, remarkName and isExample. All other fields
     * stay null, so code reading names, phones or ids from such an entry must handle null.
     */
    public ConcernedListModel(String relationship, String remarkName, boolean isExample) {
        this.relationship = relationship;
        this.remarkName = remarkName;
        this.isExample = isExample;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    public String getAge() {
        return age;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getDes() {
        return des;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorPhone() {
        return doctorPhone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getIsHomePage() {
        return isHomePage;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getRemarkPhone() {
        return remarkPhone;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * isHomePage is the only string field with a setter, so it is the only string value that can
     * change after construction.
     */
    public void setIsHomePage(String isHomePage) {
        this.isHomePage = isHomePage;
    }
}
