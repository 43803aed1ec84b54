package cn.jk136.chufang.mvp.bean.paramsbean;

/**
 * The second value is the page of the message list, counted from 1.
 */
public class MsgIdParams {

    private String uid;
    private String pageNumber;

    public MsgIdParams(String uid, String pageNumber) {
        this.uid = uid;
        this.pageNumber = pageNumber;
    }
}
