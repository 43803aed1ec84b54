/*
 * Pairs a uid with a dearId, both text, set once in the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class UidDearIdParams {

    private String uid;
    private String dearId;

    public UidDearIdParams(String uid, String dearId) {

        this.uid = uid;
        this.dearId = dearId;
    }
}
