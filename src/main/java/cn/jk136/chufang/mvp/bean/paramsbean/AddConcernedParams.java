/*
 * Bundles five Strings for one request: the caller's uid, another phone number with its
 * verifyCode, and the relationship and remarkName labels. All values are fixed at construction.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class AddConcernedParams {

    /**
     * uid : 1
     * phone : 13800138000
     * verifyCode : 1345
     * relationship : 父亲
     * remarkName : 我的父亲
     */

    private String uid;
    private String phone;
    private String verifyCode;
    private String relationship;
    private String remarkName;

    public AddConcernedParams(String uid, String phone, String verifyCode, String relationship, String remarkName) {
        this.uid = uid;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.relationship = relationship;
        this.remarkName = remarkName;
    }
}
