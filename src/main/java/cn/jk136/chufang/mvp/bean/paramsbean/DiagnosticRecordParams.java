/*
 * Asks for a single page of a user's diagnostic records; the page is an int, and the sample begins
 * at 1.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class DiagnosticRecordParams {
    /**
     * uid : 1
     * pageNumber : 1
     */

    private String uid;
    private int pageNumber;

    public DiagnosticRecordParams(String uid, int pageNumber) {
        this.uid = uid;
        this.pageNumber = pageNumber;
    }
}
