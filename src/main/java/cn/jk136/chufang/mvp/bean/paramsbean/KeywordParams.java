/*
 * Wraps one search keyword string, set once through the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class KeywordParams {

    /**
     * keyword : 高血压
     */

    private String keyword;

    public KeywordParams(String keyword) {
        this.keyword = keyword;
    }
}
