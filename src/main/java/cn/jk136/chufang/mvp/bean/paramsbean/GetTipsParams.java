/*
 * Asks for tips for user uid at a given level, which is kept as a String.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class GetTipsParams {

    /**
     * uid : 1
     * level : 0
     */

    private String uid;
    private String level;

    public GetTipsParams(String uid, String level) {
        this.uid = uid;
        this.level = level;
    }
}
