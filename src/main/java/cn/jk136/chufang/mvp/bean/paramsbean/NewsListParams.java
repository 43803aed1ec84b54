/*
 * Requests one page of news for a user, filtered by infoType.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class NewsListParams {

    /**
     * uid : 1
     * pageNumber : 1
     * infoType : 0
     */

    private String uid;
    private int pageNumber;
    private String infoType;

    public NewsListParams(String uid, int pageNumber, String infoType) {
        this.uid = uid;
        this.pageNumber = pageNumber;
        this.infoType = infoType;
    }

    /**
     * Getters expose the values after construction. There are no setters, so fetching another page
     * needs a new instance.
     */
    public String getUid() {
        return uid;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getInfoType() {
        return infoType;
    }
}
