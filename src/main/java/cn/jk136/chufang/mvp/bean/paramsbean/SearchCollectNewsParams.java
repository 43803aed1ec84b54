/*
 * Searches a user's collected news by keyword and type, one page at a time; pageNumber is an int
 * while type stays a String.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class SearchCollectNewsParams {

    /**
     * uid : 1
     * keyword : 测试
     * type : 0
     * pageNumber : 1
     */

    private String uid;
    private String keyword;
    private String type;
    private int pageNumber;

    public SearchCollectNewsParams(String uid, String keyword, String type, int pageNumber) {
        this.uid = uid;
        this.keyword = keyword;
        this.type = type;
        this.pageNumber = pageNumber;
    }
}
