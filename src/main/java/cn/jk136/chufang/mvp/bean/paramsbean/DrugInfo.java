/*
 * Carries the single originCode string that identifies one drug, set once through the constructor.
 */
package cn.jk136.chufang.mvp.bean.paramsbean;

/**
 * 获取药品详情
 */
public class DrugInfo {

    /**
     * originCode : 70e7bd53c6d74bceac7547b2e0361a67
     */

    private String originCode;

    public DrugInfo(String originCode) {
        this.originCode = originCode;
    }
}
