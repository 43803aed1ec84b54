/*
 * Wraps a list of WristbandsDataBeanParams under dataJson, so several measurements travel in one
 * request.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

import java.util.List;

public class WristbandsDataModelParams {

    private List<WristbandsDataBeanParams> dataJson;

    public WristbandsDataModelParams(List<WristbandsDataBeanParams> dataJson) {

        this.dataJson = dataJson;
    }
}
