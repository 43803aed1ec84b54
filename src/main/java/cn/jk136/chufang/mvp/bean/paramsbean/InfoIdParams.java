/*
 * Wraps the single infoId that names one information item.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

public class InfoIdParams {

    /**
     * infoId : 1-1234567
     */

    private String infoId;

    public InfoIdParams(String infoId) {
        this.infoId = infoId;
    }
}
