/*
 * Paging request for warnings of one type. pageNumber is kept as text and, unlike uid and type,
 * has no getter.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class MsgWarningParams {

    private String uid;
    private String type;
    private String pageNumber;

    public MsgWarningParams(String uid, String type, String pageNumber) {
        this.uid = uid;
        this.type = type;
        this.pageNumber = pageNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }
}
