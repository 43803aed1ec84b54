/*
 * Holds a uid and a begin date, plus an optional type and page number, for date-based queries; any
 * field a constructor skips stays null.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class UidBeginDateParams {

    private String uid;
    private String beginDate;
    private String type;
    private String pageNumber;

    /**
     * Leaves pageNumber null.
     */
    public UidBeginDateParams(String uid, String beginDate, String type) {

        this.uid = uid;
        this.beginDate = beginDate;
        this.type = type;
    }

    /**
     * Leaves both type and pageNumber null.
     */
    public UidBeginDateParams(String uid, String beginDate) {

        this.uid = uid;
        this.beginDate = beginDate;
    }

    public UidBeginDateParams(String uid, String beginDate, String type, String pageNumber) {

        this.uid = uid;
        this.beginDate = beginDate;
        this.type = type;
        this.pageNumber = pageNumber;
    }
}
