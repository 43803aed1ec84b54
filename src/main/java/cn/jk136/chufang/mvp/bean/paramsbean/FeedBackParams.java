/*
 * Pairs a user uid with the free-text feedback content; both are fixed at construction.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class FeedBackParams {

    /**
     * uid : 1
     * content : 让应用更方便好用
     */

    private String uid;
    private String content;

    public FeedBackParams(String uid, String content) {
        this.uid = uid;
        this.content = content;
    }
}
