/*
 * Requests one page of a user's collected news; pageNumber is an int, and the sample starts at 1.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class CollectNewsListParams {

    /**
     * uid : 2
     * pageNumber : 1
     */

    private String uid;
    private int pageNumber;

    public CollectNewsListParams(String uid, int pageNumber) {
        this.uid = uid;
        this.pageNumber = pageNumber;
    }
}
