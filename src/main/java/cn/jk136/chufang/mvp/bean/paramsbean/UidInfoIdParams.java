/*
 * Pairs a uid with an infoId, both text, fixed at construction.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class UidInfoIdParams {

    private String uid;
    private String infoId;

    public UidInfoIdParams(String uid, String infoId) {
        this.uid = uid;
        this.infoId = infoId;
    }

}
