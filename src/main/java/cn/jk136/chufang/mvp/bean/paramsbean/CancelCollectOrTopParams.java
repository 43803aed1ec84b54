/*
 * Names one info item by infoId for user uid. The type field chooses which mark is removed, and
 * the comment below lists the two type words.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class CancelCollectOrTopParams {

    /**
     * uid : 1
     * infoId : 1-23456
     * type : collect  collect：收藏  top：点赞
     */

    private String uid;
    private String infoId;
    private String type;

    public CancelCollectOrTopParams(String uid, String infoId, String type) {
        this.uid = uid;
        this.infoId = infoId;
        this.type = type;
    }
}
