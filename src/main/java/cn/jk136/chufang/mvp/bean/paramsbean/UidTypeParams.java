/*
 * Pairs a uid with a type and exposes both through getters.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class UidTypeParams {

    private String uid;
    private String type;

    public UidTypeParams(String uid, String type) {
        this.uid = uid;
        this.type = type;
    }

    /**
     * This type-only constructor leaves uid null, so getUid returns null for such instances.
     */
    public UidTypeParams(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

}
