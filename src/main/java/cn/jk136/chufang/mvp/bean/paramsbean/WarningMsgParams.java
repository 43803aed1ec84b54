/*
 * Wraps a list of UidTimeParams entries under the name dataJson for one warning message request.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

import java.util.List;

public class WarningMsgParams {

    private List<UidTimeParams> dataJson;

    public WarningMsgParams(List<UidTimeParams> dataJson) {

        this.dataJson = dataJson;
    }

    /**
     * Relies on the list's own toString, so a null list prints as dataJson=null.
     */
    @Override
    public String toString() {
        return "WarningMsgParams{" +
                "dataJson=" + dataJson +
                '}';
    }
}
