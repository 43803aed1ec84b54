/*
 * Holds the adjustSbp and adjustDbp values for a user uid. The fields are package-private and have
 * no accessors.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class AdjustParams {
    String adjustSbp;
    String adjustDbp;
    String uid;

    public AdjustParams(String adjustSbp, String adjustDbp, String uid) {
        this.adjustSbp = adjustSbp;
        this.adjustDbp = adjustDbp;
        this.uid = uid;
    }
}
