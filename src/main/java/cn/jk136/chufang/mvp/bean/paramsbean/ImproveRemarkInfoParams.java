/*
 * Holds remark details that user uid sets for the person identified by dearId: a display username,
 * a phone (empty in the sample) and a description label.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class ImproveRemarkInfoParams {

    /**
     * uid : 2
     * dearId : 1
     * username : 张三
     * phone :
     * description : 爸爸
     */

    private String uid;
    private String dearId;
    private String username;
    private String phone;
    private String description;

    public ImproveRemarkInfoParams(String uid, String dearId, String username, String phone, String description) {
        this.uid = uid;
        this.dearId = dearId;
        this.username = username;
        this.phone = phone;
        this.description = description;
    }
}
